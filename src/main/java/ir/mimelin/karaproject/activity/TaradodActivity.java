/*
 * Shows the signed-in user's daily summaries for a date period chosen from a spinner. onCreate
 * stops at a dialog while a debugger is attached; otherwise checkInternet runs, and only when
 * online does define load tokens, the customer id and user details before init fills the spinner.
 * Each selection sends apiInterface.getTaradod, and the observer stores the rows in dtoDayInfo,
 * which onComplete wraps in a TaradodAdapter. A 401 asks tokenPresenter for a new token, and
 * setTokenManagement saves it and repeats the request with the last period. Requests collect in
 * compositeDisposable until onDestroy, and every back path returns to the manager or personnel
 * main screen by isManager.
 */
package ir.mimelin.karaproject.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Debug;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.TaradodAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagementBaseUrl;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.enumPackage.PartitionDateEnum;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataDaySummaryInfo;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataSummaryInfo;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;
import ir.mimelin.karaproject.spinnerData.SpinnerListPartitionDate;

import java.util.ArrayList;
import java.util.List;

import toast.FeedbackToast;

import retrofit2.Response;

public class TaradodActivity extends BaseActivity implements ApiTokenView {
    private TokenManagement tokenManagement;
    private ApiTokenPresenterImpl tokenPresenter;
    private SpinnerListPartitionDate spinnerListPartitionDate;
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    private TaradodAdapter taradodAdapter;
    private UserDbAccess userDbAccess;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private LoginManagement loginManagement;
    private int width;
    /**
     * Value from UIHelper.checkInternetConnect; 0 is handled as offline, any other value as
     * online.
     */
    private int connect;
    /**
     * token is what each request sends, built as token_type, a space, then token_access;
     * refreshToken is only used when a 401 arrives.
     */
    private String customerId, token_access, token_type, token, refreshToken;
    /**
     * Last period value picked in the spinner; setTokenManagement reuses it to repeat the request
     * after a refresh.
     */
    private int date_partition;
    private int empNo;
    @BindView(R.id.list_taradod)
    ListView list_taradod;
    @BindView(R.id.spinner_partition_date)
    RelativeLayout spinner_partition_date;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.spinner_taradod_man)
    AppCompatSpinner spinner_taradod_man;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.txt_taradod_man)
    AppCompatTextView txt_taradod_man;
    @BindView(R.id.disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.test_memory)
    AppCompatTextView txtTest;
    @BindView(R.id.title_samaneh_cloud)
    AppCompatTextView titleCloud;
    private String username, family, name;
    /**
     * Spinner labels, one per PartitionDateEnum constant in declared order; spinner positions
     * index straight into this list.
     */
    private ArrayList<String> names = new ArrayList<>();
    private boolean isManager = false;
    private ConfigManagementBaseUrl configManagementBaseUrl;

    /**
     * Starts empty, so the error path can clear it even before any success; a successful response
     * replaces the whole list.
     */
    private List<DtoEmployeeWorkDataDaySummaryInfo> dtoDayInfo = new ArrayList<>();
    @Override
    public int setContentView() {
        return R.layout.activity_taradod;
    }

    /**
     * Both back buttons and the system back callback build the same intent, so a change to the
     * target screen belongs in all three places.
     */
    @OnClick
    public void btnBack() {
        Intent intent_back=null;
        // isManager comes from setEmpNo; if that lookup yields false, the personnel screen is
        // chosen.
        if (isManager) {
            intent_back=new Intent(this, MainActivityModir.class);
        } else {
            intent_back=new Intent(this, MainActivityPersonel.class);
        }
        intent_back.putExtra("stateDialog", "taradod");
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the main screen already in the task and
        // removes the activities above it, instead of stacking a new one.
        intent_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent_back);
        // Zero for both animations turns the transition off.
        this.overridePendingTransition(0, 0);
        finish();

    }

    /**
     * Same navigation as btnBack, reached from the footer view.
     */
    @OnClick
    public void btnBackFooter() {
        Intent intent_back=null;
        if (isManager) {
            intent_back=new Intent(this, MainActivityModir.class);
        } else {
            intent_back=new Intent(this, MainActivityPersonel.class);
        }
        intent_back.putExtra("stateDialog", "taradod");
        intent_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent_back);
        this.overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked once at creation; while a debugger is attached no view is set up and no request
        // is sent.
        final boolean attached = Debug.isDebuggerConnected();
        if (attached) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی").setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The dialog's only button ends the activity and then the whole
                            // process.
                            finish();
                            System.exit(0);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (!attached) {
            // The search icon stays hidden on this screen whether or not the device is online.
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.icon_menu);
            checkInternet();
        }
    }

    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        // Created here because setEmpNo reads from it even on the offline path, before define
        // runs.
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        // Offline, only the disconnect icon and a non-clickable label are shown; define never
        // runs, so the spinner, tokens and system back callback are not set up.
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            txt_taradod_man.setVisibility(View.VISIBLE);
            txt_taradod_man.setClickable(false);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    /**
     * Creates every collaborator the network path needs, and it must finish before init, whose
     * spinner listener uses compositeDisposable, token and customerId.
     */
    public void define() {
        spinnerListPartitionDate = new SpinnerListPartitionDate();
        userDbAccess = new UserDbAccess(getApplicationContext());
        compositeDisposable = new CompositeDisposable();
        apiInterface = setApiInterface(this);
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        configManagementBaseUrl=new ConfigManagementBaseUrl(this);
        icon_search.setVisibility(View.GONE);
        setToken();
        setEmpNo();
        setTodayDate();
        Display d = getWindowManager().getDefaultDisplay();
        Point p = new Point();
        d.getSize(p);
        width = p.x;

        UIHelper.setFont(this, this,R.id.parent);
        // In cloud mode the stored customer code goes with each request; otherwise customerId is
        // empty. The mode also picks the logo drawable and whether the cloud title shows.
        if (cloudManagement.getState()){
            customerId=customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.kara_cloud4));
            titleCloud.setVisibility(View.VISIBLE);
        }else {
            customerId="";
            setLogo(getResources().getDrawable(R.drawable.kara_logo1));
            titleCloud.setVisibility(View.GONE);
        }
        // Registered with this activity as lifecycle owner, so it acts only while the activity is
        // started and is removed when it is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                Intent intent_back=null;
                if (isManager) {
                    intent_back=new Intent(TaradodActivity.this, MainActivityModir.class);
                } else {
                    intent_back=new Intent(TaradodActivity.this, MainActivityPersonel.class);
                }
                intent_back.putExtra("stateDialog", "taradod");
                intent_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent_back);
                TaradodActivity.this.overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        init();

    }

    public void init() {
        // Fills names in place; the adapter below wraps that same list, so both show the same
        // labels.
        showItemsDates();
        ArrayAdapter<String> arrayAdapter_date = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_spinner, names);
        arrayAdapter_date.setDropDownViewResource(R.layout.layout_spinner_dropdown);
        spinner_taradod_man.setAdapter(arrayAdapter_date);
        // getPosition returns -1 when no label equals the text given here.
        int spinnerPosition = arrayAdapter_date.getPosition("هفته جاری");
        spinner_taradod_man.setSelection(spinnerPosition);
        // The spinner reports its current selection to this listener once laid out, which sends
        // the first request without a user tap.
        spinner_taradod_man.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long L) {
                // Earlier requests are cancelled on a new selection, so only the latest period
                // can fill the list.
                date_partition = selectSpinnerDates(names.get(i));
                compositeDisposable.clear();
                compositeDisposable.add(getTaradodRx(token, customerId, date_partition));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Shows the configured base URL and self URL on two lines.
        txtTest.setText(configManagementBaseUrl.getKaraBaseUrl());
        txtTest.append("\n"+configManagementBaseUrl.getKaraSelfUrl());
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Appends to names instead of rebuilding it, so labels accumulate if called again.
     */
    private List<String> showItemsDates() {
        for (PartitionDateEnum item : PartitionDateEnum.values()) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * The call runs on the io scheduler and results come back on the main thread, because the
     * observer touches views.
     */
    private DisposableObserver getTaradodRx(String token, String customerId, int date_partition) {
        return apiInterface.getTaradod(token, customerId,date_partition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetTaradod());
    }

    public DisposableObserver<Response<List<DtoEmployeeWorkDataSummaryInfo>>> observerGetTaradod() {
        return new DisposableObserver<Response<List<DtoEmployeeWorkDataSummaryInfo>>>() {
            @Override
            public void onNext(Response<List<DtoEmployeeWorkDataSummaryInfo>> response) {
                // Only the first summary's daily list is used; the list view is shown here but
                // filled in onComplete.
                if (response.isSuccessful()) {
                    dtoDayInfo = response.body().get(0).getDailyInformation();
                    list_taradod.setVisibility(View.VISIBLE);
                } else {
                    // Any failed status empties the rows so onComplete clears the list. 400 and
                    // 404 go to ErrorUtils.parseError, 401 shows a waiting toast and starts a
                    // token refresh, and other codes show nothing.
                    dtoDayInfo.clear();
                    if (response.code() == 400 || response.code() == 404) {
                        ErrorUtils.parseError(getApplicationContext(), response);
                    } else if (response.code() == 401) {
                        dtoDayInfo.clear();
                        FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                        // The retry happens later in setTokenManagement, once the presenter hands
                        // back a token.
                        serviceToken();
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport failures are logged and reported; RxJava skips onComplete after
                // onError, so the list is emptied here.
                e.printStackTrace();
                dtoDayInfo = new ArrayList<>();
                list_taradod.setAdapter(null);
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {
                // Every completion builds a new adapter from dtoDayInfo; a null or empty list
                // removes the adapter, so the view shows nothing.
                if (dtoDayInfo != null) {
                    if (dtoDayInfo.size() != 0) {
                        taradodAdapter = new TaradodAdapter(TaradodActivity.this, getApplicationContext(), dtoDayInfo);
                        list_taradod.setAdapter(taradodAdapter);
                    } else {
                        list_taradod.setAdapter(null);
                    }
                } else {
                    list_taradod.setAdapter(null);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels requests still in flight, so no observer updates views of the
        // destroyed activity.
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
        }
        if (taradodAdapter != null) {
            taradodAdapter.clearData();
            taradodAdapter.release();
        }
        list_taradod.setAdapter(null);
        tokenPresenter = null;
        apiInterface = null;
        userDbAccess = null;
        cloudManagement=null;
        customerIdManagement=null;
    }

    /**
     * date_partition changes only when select_item matches a label, ignoring case; otherwise the
     * previous value comes back. With three labels and the second selected, the loop stops at i =
     * 1 after reading PartitionDateEnum.getValue for that label.
     */
    public int selectSpinnerDates(String select_item) {
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equalsIgnoreCase(select_item)) {
                date_partition = PartitionDateEnum.getValue(select_item);
                break;
            }
        }
        return date_partition;
    }


    public void serviceToken() {
        // Passes refreshToken with the "refToken" mode argument; the result arrives in
        // setTokenManagement.
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {
        // This local shadows the field. The token is saved first and then read back, so token and
        // refreshToken match storage before the last request is repeated.
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(modelToken);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
        compositeDisposable.add(getTaradodRx(token, customerId, date_partition));
    }

    @Override
    public void setErrorShow(String err) {

    }

    /**
     * token joins type and access with a space, so type "Bearer" and access "abc" give "Bearer
     * abc".
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }
    /**
     * Reads the employee number, manager flag and names for the logged-in username from the local
     * database; userDbAccess must already exist.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
        name = userDbAccess.getName(username);
        family = userDbAccess.getFamily(username);

    }
}
