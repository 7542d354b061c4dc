/*
 * Displays one system message handed over in the intent as a DtoResponseSystemMessage. When the
 * message has no read date yet, it calls readMessage on the server and, on success, shows the
 * current Persian date and time as its read date. define runs once from onCreate and prepares the
 * database, preferences, API client and token before init fills the views, because init may
 * already send the request. The pending request is held in compositeDisposable and cleared in
 * onDestroy. The header back button opens a home screen chosen by the user's manager flag, while
 * the footer button and the system back both finish with RESULT_OK and hand selectDate back to the
 * caller.
 */
package ir.mimelin.karaproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoResponseSystemMessage;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import saman.zamani.persiandate.PersianDate;

import retrofit2.Response;

/**
 * Also implements ApiTokenView, so a token presenter can hand back a refreshed token through
 * setTokenManagement.
 */
public class ShowContentSystemMessagesActivity extends BaseActivity implements ApiTokenView {
    @BindView(R.id.idMessage)
    AppCompatTextView idMessage;
    @BindView(R.id.kindMessage)
    AppCompatTextView kindMessage;
    @BindView(R.id.date)
    AppCompatTextView date;
    @BindView(R.id.contentMessage)
    AppCompatTextView contentMessage;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    /**
     * Holds the readMessage subscription so onDestroy can cancel it if the screen closes before
     * the reply arrives.
     */
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    private CloudManagement cloudManagement;
    private DtoResponseSystemMessage dtoResponseSystemMessage;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private ApiTokenPresenterImpl tokenPresenter;
    private CustomerIdManagement customerIdManagement;
    /**
     * Read from the local user table in setEmpNo; it decides which home activity btnBack opens.
     */
    private boolean isManager;
    private UserDbAccess userDbAccess;
    /**
     * token is the full header value built from token_type, a space and token_access. selectDate
     * is only carried from the starting intent to the result.
     */
    private String token, username, token_access, token_type, refreshToken, customerId, selectDate;

    /**
     * Subscribes on the io scheduler and delivers on the main thread, because the observer writes
     * to the date view. The returned observer is the handle that init adds to compositeDisposable.
     */
    private DisposableObserver getContentMessage(String authdata, int messageId) {
        return apiInterface.readMessage(authdata, messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListMessageSystem());
    }

    /**
     * Only a successful response changes the screen. An unsuccessful response, an error or
     * completion leaves the date view as init left it.
     */
    private DisposableObserver<Response<Void>> observerListMessageSystem() {
        return new DisposableObserver<Response<Void>>() {
            @Override
            public void onNext(Response<Void> value) {
                if (value.isSuccessful()) {
                    // the message has just been marked read, so show the current time as its read date
                    PersianDate d = new PersianDate();
                    // Parts are joined without zero padding, so month 3 and day 7 print as 3/7,
                    // and minute 5 prints as 5 after the hour and colon.
                    date.setText(UIHelper.number2persian(d.getShYear() + "/" + d.getShMonth() + "/" + d.getShDay()) + "  " +
                            UIHelper.number2persian(d.getHour() + ":" + d.getMinute()));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Needs userDbAccess to exist, so define creates it first. The manager flag is looked up by
     * the stored login username.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * For a stored type T and access value A the header becomes "T A". The refresh token is kept
     * alongside it but is not used by this activity's request.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Bound to R.id.btnBackHeader by the view binding class. CLEAR_TOP together with SINGLE_TOP
     * reuses a home activity already in the task and removes the screens above it instead of
     * stacking a new copy. overridePendingTransition(0, 0) suppresses the animation.
     */
    @OnClick
    public void btnBack() {
        Intent goToback;
        if (isManager) {
            goToback = new Intent(ShowContentSystemMessagesActivity.this, MainActivityModir.class);
        } else {
            goToback = new Intent(ShowContentSystemMessagesActivity.this, MainActivityPersonel.class);
        }
        goToback.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goToback);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Bound to R.id.btnBackFooter. It does the same as the system back callback in define: it
     * returns RESULT_OK and hands the caller the selectDate it passed in.
     */
    @OnClick
    public void btnBackFooter() {
        Intent goToback = new Intent();
        goToback.putExtra("selectDate", selectDate);
        setResult(Activity.RESULT_OK, goToback);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        define();
    }

    @Override
    public void onDestroy() {
        // clear disposes the pending readMessage call, so its observer cannot touch views after
        // destruction.
        compositeDisposable.clear();
        super.onDestroy();
    }

    public void define() {
        // userDbAccess is created before setEmpNo. apiInterface, compositeDisposable and the token
        // are set before init, because init may subscribe to readMessage with that token.
        userDbAccess = new UserDbAccess(getApplicationContext());
        icon_search.setVisibility(View.GONE);
        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        compositeDisposable = new CompositeDisposable();
        apiInterface = setApiInterface(this);
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        // getStringExtra returns null when the caller sent no such extra, and that null is passed
        // back unchanged.
        selectDate = getIntent().getStringExtra("selectDate");
        setEmpNo();
        setToken();
        setTodayDate();
        setFont();
        init();
        // Cloud mode takes the customer code and the cloud logo and shows titleCloud; otherwise
        // customerId is empty. readMessage is not given customerId in this activity.
        if (cloudManagement.getState() == true) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.cod2));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo));
            titleCloud.setVisibility(View.GONE);
        }
        // Registered with this activity as its lifecycle owner, so the callback is removed
        // automatically on destroy.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent goToback = new Intent();
                goToback.putExtra("selectDate", selectDate);
                setResult(Activity.RESULT_OK, goToback);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    public void init() {
        // The containMessage extra is required: without it, the getMessageId call below throws a
        // NullPointerException.
        dtoResponseSystemMessage = getIntent().getParcelableExtra("containMessage");
        idMessage.setText(UIHelper.number2persian(String.valueOf(dtoResponseSystemMessage.getMessageId())));
        // getMt values 0 and 1 pick one of two fixed labels. Any other value leaves kindMessage
        // with its layout text.
        if (dtoResponseSystemMessage.getMt() == 0) {
            kindMessage.setText("پیام های گردش کار");
        } else if (dtoResponseSystemMessage.getMt() == 1) {
            kindMessage.setText("سوابق ورود");
        }
        contentMessage.setText(UIHelper.number2persian(dtoResponseSystemMessage.getMessageBody()));
        // A stored read date is shown through UIHelper.changeMiladiToShamsi and
        // UIHelper.getTimefromDateTime. Only when it is null does the screen call the server, and
        // the success handler then fills the date.
        if (dtoResponseSystemMessage.getReadDate() != null) {
            date.setText(UIHelper.number2persian(UIHelper.changeMiladiToShamsi(dtoResponseSystemMessage.getReadDate())) + "  " +
                    UIHelper.number2persian(UIHelper.getTimefromDateTime(dtoResponseSystemMessage.getReadDate())));
        } else {
            compositeDisposable.add(getContentMessage(token, dtoResponseSystemMessage.getMessageId()));
        }
    }

    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_back);
        UIHelper.setFont(this, this, R.id.txt_back);
        UIHelper.setFont(this, this, R.id.icon_msg);
        UIHelper.setFont(this, this, R.id.idMessage);
        UIHelper.setFont(this, this, R.id.icon_calendar);
        UIHelper.setFont(this, this, R.id.kindMessage);
        UIHelper.setFont(this, this, R.id.icon_date);
        UIHelper.setFont(this, this, R.id.date);
        UIHelper.setFont(this, this, R.id.contentMessage);
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * The refreshed ModelToken is saved first and then read back, so token and refreshToken
     * reflect what TokenManagement stored. Requests made later use the new header, while a request
     * already in flight keeps the old one.
     */
    @Override
    public void setTokenManagement(ModelToken token) {
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(token);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        this.token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    @Override
    public void setErrorShow(String token) {

    }

    @Override
    public int setContentView() {
        return R.layout.activity_show_specific_data;
    }
}
