/*
 * Fetches service quality survey statistics from the remote API and shows them in a list, newest
 * end date first, or shows a placeholder text when nothing usable arrives. onCreate stops at a
 * blocking dialog when a debugger is attached. Otherwise checkInternet loads the user and cloud
 * branding, and it calls define only when a connection exists; define reads the stored token,
 * registers the back callback and calls init, which adds the request to compositeDisposable. The
 * observer stores the body in onNext and draws it in onComplete. On a 401 it calls serviceToken,
 * and setTokenManagement saves the new token and repeats the request.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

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
import ir.mimelin.karaproject.adapter.ResultSurvayAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoSearchInfoMeals;
import ir.mimelin.karaproject.model.DtoSurveyServStatistics;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import toast.FeedbackToast;
import retrofit2.Response;

public class ResultSurvayActivity extends BaseActivity implements ApiTokenView {

    private DtoSearchInfoMeals dtoSearchInfoMeals;
    private ApiInterface apiInterface;
    /**
     * Set only by a successful response and null until one arrives; onComplete treats null the
     * same as an empty list.
     */
    private List<DtoSurveyServStatistics> listServices;
    /**
     * connect holds UIHelper.checkInternetConnect's result; 0 shows the disconnect icon and skips
     * define, so no request is sent.
     */
    private int empNo, connect;
    private UserDbAccess userDbAccess;
    private boolean ascending = true, ascending_point = true, isManager;
    private ResultSurvayAdapter adapter;
    private CompositeDisposable compositeDisposable;
    private TokenManagement tokenManagement;
    /**
     * token is the authorization value sent with every request; customerId holds the cloud
     * customer code, or is empty when cloud mode is off.
     */
    private String token, refreshToken, token_access, token_type, urlSelf, username, password, customerId;
    private ConfigManagement configManagement;
    private LoginManagement loginManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private ApiTokenPresenterImpl tokenPresenter;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;

    @BindView(R.id.list_service_result)
    ListView list_service_result;

    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;

    @BindView(R.id.text_survay_result)
    AppCompatTextView text_survay_result;


    @Override
    public int setContentView() {
        return R.layout.activity_result_survay;
    }

    /**
     * Needs userDbAccess to exist already, which checkInternet and define both ensure by creating
     * it first. isManager decides which main screen every back path returns to.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(this.getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        // A token type of Bearer with access value abc gives "Bearer abc"; setTokenManagement
        // rebuilds it the same way after a refresh.
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();

    }

    /**
     * Returns to the manager or staff main screen with stateDialog "survay". CLEAR_TOP with
     * SINGLE_TOP brings an existing instance of that screen forward instead of stacking a new one,
     * and finish removes this screen with no transition animation.
     */
    @OnClick(R.id.btn_back_toolbar)
    public void btnBack() {
        Intent i;
        if (isManager)
            i = new Intent(this, MainActivityModir.class);
        else
            i = new Intent(this, MainActivityPersonel.class);

        i.putExtra("stateDialog", "survay");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }



    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        Intent i;
        if (isManager)
            i = new Intent(this, MainActivityModir.class);
        else
            i = new Intent(this, MainActivityPersonel.class);

        i.putExtra("stateDialog", "survay");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Runs on every start without a debugger. When offline, define never runs, so
     * compositeDisposable stays null and no back callback is registered here; the toolbar and
     * footer buttons still navigate.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        tokenPresenter = new ApiTokenPresenterImpl(this, this);

        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        setEmpNo();

        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.main_logo_cloud_cartable));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.main_logo_cartable));
            titleCloud.setVisibility(View.GONE);
        }

        if (connect == 0)
            icon_disconnect.setVisibility(View.VISIBLE);
        else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    /**
     * compositeDisposable must exist before init adds to it, and setToken must run before init so
     * the first request carries the stored token.
     */
    public void define() {
        compositeDisposable = new CompositeDisposable();
        userDbAccess = new UserDbAccess(getApplicationContext());

        apiInterface = setApiInterface(this);

        UIHelper.getIcon(this, R.id.icon_reload);
        icon_search.setVisibility(View.GONE);

        setEmpNo();
        setToken();
        setTodayDate();

        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent i;
                if (isManager)
                    i = new Intent(ResultSurvayActivity.this, MainActivityModir.class);
                else
                    i = new Intent(ResultSurvayActivity.this, MainActivityPersonel.class);

                i.putExtra("stateDialog", "survay");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        // Registering with this activity as lifecycle owner removes the callback when the activity
        // is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        init();
    }

    /**
     * The request runs on the io scheduler and delivers results on the main thread, so the
     * observer can change views. Callers add the returned observer to compositeDisposable so that
     * onDestroy can cancel it.
     */
    public DisposableObserver getQualityServices(int point) {
        return apiInterface.getQualityServices(token, point)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerQualityServices());
    }

    public void init() {
        compositeDisposable.add(getQualityServices(1));
    }

    /**
     * For 400, 404, 401 and any other failing code, listServices keeps its earlier value, so on a
     * first load onComplete shows the placeholder. On a 401 the observer also shows an info toast
     * and asks for a new token.
     */
    public DisposableObserver<Response<List<DtoSurveyServStatistics>>> observerQualityServices() {
        return new DisposableObserver<Response<List<DtoSurveyServStatistics>>>() {

            @Override
            public void onNext(Response<List<DtoSurveyServStatistics>> response) {
                if (response.isSuccessful()) {
                    listServices = response.body();
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), response);

                } else if (response.code() == 401) {
                    FeedbackToast.makeText(getApplicationContext(), "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                }
            }

            // In RxJava, onComplete does not follow onError, so this is the only view update after
            // a network or conversion failure.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.i("listServices", String.valueOf(e.getMessage()));
                text_survay_result.setVisibility(View.VISIBLE);
                list_service_result.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                if (listServices != null) {
                    if (listServices.size() != 0) {

                        text_survay_result.setVisibility(View.GONE);
                        list_service_result.setVisibility(View.VISIBLE);

                        // newest end date first
                        Collections.sort(listServices, new Comparator<DtoSurveyServStatistics>() {
                            @Override
                            public int compare(DtoSurveyServStatistics lhs, DtoSurveyServStatistics rhs) {

                                // The comparator takes the end date before "T", splits it on "-"
                                // and joins the three parts, so a yyyy-MM-dd value becomes the
                                // number yyyyMMdd, and numeric order then matches date order.
                                // Every end date must be non-null and have at least three numeric
                                // dash parts; otherwise compare throws and the sort fails.
                                String[] data = lhs.getEndDate().split("T")[0].split("-");
                                String date_lhs = data[0] + data[1] + data[2];

                                data = rhs.getEndDate().split("T")[0].split("-");
                                String date_rhs = data[0] + data[1] + data[2];

                                // Subtracting lhs from rhs puts the later date first. Eight-digit
                                // values keep the difference well inside int range.
                                return Integer.parseInt(date_rhs) - Integer.parseInt(date_lhs);
                            }
                        });

                        adapter = new ResultSurvayAdapter(ResultSurvayActivity.this, ResultSurvayActivity.this, listServices);
                        list_service_result.setAdapter(adapter);

                    } else {

                        text_survay_result.setVisibility(View.VISIBLE);
                        list_service_result.setVisibility(View.GONE);

                    }

                } else {
                    text_survay_result.setVisibility(View.VISIBLE);
                    list_service_result.setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a debugger attached, the screen shows a dialog that the user can't cancel, and its
        // only button finishes the activity and ends the process; nothing else is set up.
        boolean debugConnected = Debug.isDebuggerConnected();
        if (debugConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("\u0628\u0647 \u062f\u0644\u06cc\u0644 \u0646\u0642\u0636 \u0645\u0633\u0627\u0626\u0644 \u0627\u0645\u0646\u06cc\u062a\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0646\u062f\u0627\u0631\u062f.")
                    .setTitle("\u062e\u0637\u0627\u06cc \u0627\u0645\u0646\u06cc\u062a\u06cc")
                    .setCancelable(false)
                    .setPositiveButton("\u0628\u0627\u0634\u0647",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                    System.exit(0);
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (!debugConnected) {
            // These steps run before checkInternet, so they apply even when the device is offline
            // and define never runs.
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.icon_reload);
            checkInternet();
        }
    }

    @Override
    public void setErrorShow(String url) {

    }

    /**
     * Requests a new token with only the stored refresh token, an empty username and password, and
     * the tag "refToken".
     */
    public void serviceToken() {
        String tag = "refToken";
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, tag);
    }

    /**
     * Saves the new token and reads all three token values back from storage. It then repeats the
     * request with point 1, which needs compositeDisposable, and define creates that before any
     * request is made.
     */
    @Override
    public void setTokenManagement(ModelToken model) {
        TokenManagement management = new TokenManagement(this);
        management.saveData(model);

        token_access = management.getAccessToken();
        token_type = management.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = management.getRefreshToken();

        compositeDisposable.add(getQualityServices(1));
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Cancels any running request so that its observer never touches a destroyed screen. The
        // null check covers starts where define never ran.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        super.onDestroy();
    }

}
