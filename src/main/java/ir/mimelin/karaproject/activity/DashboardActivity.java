/*
 * Shows a dashboard of request counters fetched from the server and drawn as coloured badge
 * buttons. onCreate first checks whether a debugger is attached; if one is, it shows a blocking
 * dialog whose only button ends the process, and define() never runs. Otherwise define() builds
 * the helpers and the Retrofit API, reads the token and username, registers a back-press callback
 * and calls init(), which subscribes to getReqStatics(). onNext stores the response body in
 * dtoReqStatics and onComplete draws it into the eight counters. The back actions open another
 * activity and finish this one.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.model.DtoReqStatics;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DashboardActivity extends BaseActivity {

    /**
     * Filled by setEmpNo() from the local user database for the stored username; it stays false if
     * define() never ran, and it picks the destination of btnBackToolbar().
     */
    private boolean isManager;
    @BindView(R.id.btn_back_toolbar)
    ImageView btn_back_toolbar;
    @BindView(R.id.countCtReq)
    AppCompatButton countCtReq;
    @BindView(R.id.countMyReq)
    AppCompatButton countMyReq;
    @BindView(R.id.countMamReq)
    AppCompatButton countMamReq;
    @BindView(R.id.countMorReq)
    AppCompatButton countMorReq;
    @BindView(R.id.countOwnFile)
    AppCompatButton countOwnFile;
    @BindView(R.id.countNoti)
    AppCompatButton countNoti;
    @BindView(R.id.countPresent)
    AppCompatButton countPresent;
    @BindView(R.id.countAbsent)
    AppCompatButton countAbsent;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    /**
     * token holds the header value built by setToken() as the token type and access token joined
     * by a space, and it is sent with every statistics request.
     */
    private String token, token_type, token_access, refreshToken, username, customerId = "";
    private TokenManagement tokenManagement;
    private ApiInterface apiInterface;
    private CompositeDisposable compositeDisposable;
    /**
     * Written only by onNext for a successful response with a body and read by onComplete; while
     * it is null the badges are never touched.
     */
    private DtoReqStatics dtoReqStatics;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;

    @Override
    public int setContentView() {
        return R.layout.activity_dashboard;
    }

    /**
     * Requires userDbAccess, which define() creates before calling this method.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * With type "T" and access "A" the token becomes "T A"; if either part is null, Java string
     * concatenation puts the literal text "null" in its place.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing KartableActivity forward and removes the
     * activities above it rather than stacking a new one; the zero transitions remove the
     * animation, and finish() drops this screen.
     */
    @OnClick
    public void btnBack() {
        Intent intent = new Intent(this, KartableActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Returns to the manager or the personnel main screen according to isManager, with the same
     * flags and transition as btnBack().
     */
    @OnClick()
    public void btnBackToolbar() {
        Intent intent;
        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick
    public void showMyReq() {

    }

    @OnClick
    public void showCtReq() {

    }

    @OnClick
    public void showMamReq() {

    }

    @OnClick
    public void showMorReq() {

    }

    @OnClick
    public void showOwnFile() {

    }

    @OnClick
    public void showNoti() {

    }

    @OnClick
    public void showPresent() {

    }

    @OnClick
    public void showAbsent() {

    }

    /**
     * The order matters: userDbAccess must exist before setEmpNo(), and apiInterface,
     * compositeDisposable and the token must all be ready before init() sends the request.
     */
    public void define() {
        cloudManagement=new CloudManagement(this);
        customerIdManagement=new CustomerIdManagement(this);
        userDbAccess = new UserDbAccess(this);
        compositeDisposable = new CompositeDisposable();
        Retrofit retrofit = ApiClient.getRetrofit(getApplicationContext(), 30, 30, true);
        apiInterface = retrofit.create(ApiInterface.class);

        // The stored cloud state picks the logo and decides whether the titleCloud label is shown.
        if(cloudManagement.getState())
        {
            setLogo(getResources().getDrawable(R.drawable.logo_mimelin_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        }
        else
        {
            setLogo(getResources().getDrawable(R.drawable.logo_mimelin));
            titleCloud.setVisibility(View.GONE);
        }

        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.btn_back);
        setToken();
        setTodayDate();
        setFontText();
        setEmpNo();
        // The system back action gets the same navigation as btnBack(): KartableActivity is
        // brought forward without animation and this activity finishes.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(DashboardActivity.this, KartableActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                DashboardActivity.this.startActivity(intent);
                DashboardActivity.this.overridePendingTransition(0, 0);
                DashboardActivity.this.finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        // Called last because the request depends on everything set up above.
        init();
    }

    /**
     * The call runs on the io scheduler and its results arrive on the main thread, so the observer
     * can update views directly; the subscribed observer is returned as the disposable.
     */
    public DisposableObserver getReqStatics() {
        return apiInterface.getReqStatics(token, customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeReqStatics());
    }

    public void init() {
        // Adding the subscription to compositeDisposable groups it so it can be disposed together
        // with any others.
        compositeDisposable.add(getReqStatics());
    }

    public DisposableObserver<Response<DtoReqStatics>> observeReqStatics() {
        return new DisposableObserver<Response<DtoReqStatics>>() {
            @Override
            public void onNext(Response<DtoReqStatics> response) {

                // A successful response with a body replaces dtoReqStatics; a null body keeps the
                // earlier value, codes 400 and 404 go to ErrorUtils.parseError, and any other code
                // shows the generic error.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        dtoReqStatics = response.body();
                    }
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), response);
                } else {
                    UIHelper.showToast(getApplicationContext(), "مشکلی پیش آمده لطفا مجددا سعی نمایید.", "error");
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the stream without onComplete, so the badges keep whatever they
                // showed before.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // Each counter is drawn the same way: for example, a getCtReq() of 5 gives a blue
                // badge showing number2persian("5"), while 0 gives a green badge showing
                // number2persian("0").
                if (dtoReqStatics != null) {
                    if (dtoReqStatics.getCtReq() != 0) {
                        countCtReq.setBackgroundResource(R.drawable.circle_blue);
                        countCtReq.setText(UIHelper.number2persian(String.valueOf(dtoReqStatics.getCtReq())));
                    } else {
                        countCtReq.setBackgroundResource(R.drawable.circle_green);
                        countCtReq.setText(UIHelper.number2persian("0"));
                    }

                    if (dtoReqStatics.getMyReq() != 0) {
                        countMyReq.setBackgroundResource(R.drawable.circle_blue);
                        countMyReq.setText(UIHelper.number2persian(String.valueOf(dtoReqStatics.getMyReq())));
                    } else {
                        countMyReq.setBackgroundResource(R.drawable.circle_green);
                        countMyReq.setText(UIHelper.number2persian("0"));
                    }

                    if (dtoReqStatics.getMamReq() != 0) {
                        countMamReq.setBackgroundResource(R.drawable.circle_blue);
                        countMamReq.setText(UIHelper.number2persian(String.valueOf(dtoReqStatics.getMamReq())));
                    } else {
                        countMamReq.setBackgroundResource(R.drawable.circle_green);
                        countMamReq.setText(UIHelper.number2persian("0"));
                    }

                    if (dtoReqStatics.getMorReq() != 0) {
                        countMorReq.setBackgroundResource(R.drawable.circle_blue);
                        countMorReq.setText(UIHelper.number2persian(String.valueOf(dtoReqStatics.getMorReq())));
                    } else {
                        countMorReq.setBackgroundResource(R.drawable.circle_green);
                        countMorReq.setText(UIHelper.number2persian("0"));
                    }

                    if (dtoReqStatics.getOwnFile() != 0) {
                        countOwnFile.setBackgroundResource(R.drawable.circle_blue);
                        countOwnFile.setText(UIHelper.number2persian(String.valueOf(dtoReqStatics.getOwnFile())));
                    } else {
                        countOwnFile.setBackgroundResource(R.drawable.circle_green);
                        countOwnFile.setText(UIHelper.number2persian("0"));
                    }

                    if (dtoReqStatics.getNotCount() != 0) {
                        countNoti.setBackgroundResource(R.drawable.circle_blue);
                        countNoti.setText(UIHelper.number2persian(String.valueOf(dtoReqStatics.getNotCount())));
                    } else {
                        countNoti.setBackgroundResource(R.drawable.circle_green);
                        countNoti.setText(UIHelper.number2persian("0"));
                    }
                    // Present and absent counts follow the same blue-for-nonzero, green-for-zero
                    // rule.
                    if (dtoReqStatics.getPresent() != 0) {
                        countPresent.setBackgroundResource(R.drawable.circle_blue);
                        countPresent.setText(UIHelper.number2persian(String.valueOf(dtoReqStatics.getPresent())));
                    } else {
                        countPresent.setBackgroundResource(R.drawable.circle_green);
                        countPresent.setText(UIHelper.number2persian("0"));
                    }
                    if (dtoReqStatics.getAbsent() != 0) {
                        countAbsent.setBackgroundResource(R.drawable.circle_blue);
                        countAbsent.setText(UIHelper.number2persian(String.valueOf(dtoReqStatics.getAbsent())));
                    } else {
                        countAbsent.setBackgroundResource(R.drawable.circle_green);
                        countAbsent.setText(UIHelper.number2persian("0"));
                    }
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Despite its name, this is true only while a debugger is attached to the process at this
        // moment.
        boolean isDebugBuild = Debug.isDebuggerConnected();

        // The dialog cannot be cancelled, so its button is the only way out; that button finishes
        // the activity and then calls System.exit(0), which ends the whole process.
        if (isDebugBuild) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("\u0628\u0647 \u062f\u0644\u06cc\u0644 \u0646\u0642\u0636 \u0645\u0633\u0627\u0626\u0644 \u0627\u0645\u0646\u06cc\u062a\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0646\u062f\u0627\u0631\u062f.")
                    .setTitle("\u062e\u0637\u0627\u06cc \u0627\u0645\u0646\u06cc\u062a\u06cc")
                    .setCancelable(false)
                    .setPositiveButton("\u0628\u0627\u0634\u0647", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            System.exit(0);
                        }
                    });

            AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }
        // When a debugger is attached, define() is skipped, so no helpers, request or back
        // callback are set up, and isManager stays false.
        if (!isDebugBuild) {
            define();
        }
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Applies the UIHelper font to the dashboard's title views by their ids; define() calls it
     * after the token is read and before the user lookup.
     */
    public void setFontText() {
        UIHelper.setFont(this, this, R.id.titleCtReq);
        UIHelper.setFont(this, this, R.id.titleMyReq);
        UIHelper.setFont(this, this, R.id.titleMamReq);
        UIHelper.setFont(this, this, R.id.titleMorReq);
        UIHelper.setFont(this, this, R.id.titleOwnFile);
        UIHelper.setFont(this, this, R.id.titlePresent);
        UIHelper.setFont(this, this, R.id.titleAbsent);
        UIHelper.setFont(this, this, R.id.titleNoti);
        UIHelper.setFont(this, this, R.id.title_absent);
    }
}
