/*
 * Shows the list of active service surveys and returns the user to the manager or staff home
 * screen on any back action. On create it first checks for an attached debugger; if none is
 * attached it checks connectivity. When online, define() loads the saved user, token and cloud
 * settings and then fetches the survey list through Retrofit and RxJava. The list is sorted newest
 * first and bound to a ListView adapter. Token fields, customerId and compositeDisposable are
 * shared between setup, the request, and the token-refresh callback, so define() must run before
 * any request or refresh.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.adapter.SurvayServicesAdapter;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRefreshSurvay;
import ir.mimelin.karaproject.model.DtoSearchInfoMeals;
import ir.mimelin.karaproject.model.DtoServOpinion;
import ir.mimelin.karaproject.model.DtoSubjectSurvey;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

import toast.FeedbackToast;

public class ServiceSurvayListActivity extends BaseActivity implements IRefreshSurvay, ApiTokenView {
    public static final String defaultDate = "0001-01-01T00:00:00";
    private int connect;
    private SurvayServicesAdapter survayServicesAdapter;
    private String customerId;
    private List<DtoServOpinion> listServices;
    private SurvayServicesAdapter adapter;
    /**
     * Sort-direction flags; nothing in this class reads them.
     */
    private boolean ascending = true , ascending_point = true;
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    private ConfigManagement configManagement;
    private TokenManagement tokenManagement;
    private ApiTokenPresenterImpl tokenPresenter;
    private String username, password;
    private int empNo;
    private boolean isManager;

    private String urlSelf;
    private List<DtoSubjectSurvey> listServiceSurvay;
    private DtoSearchInfoMeals dtoSearchInfoMeals;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.text_service_suravay)
    AppCompatTextView text_service_suravay;
    @BindView(R.id.list_service_survay)
    ListView list_service_survay;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    /**
     * token is the full authorization header value built from token_type and token_access;
     * refreshToken is held for serviceToken().
     */
    private String token , token_access , token_type , refreshToken;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;

    @Override
    public int setContentView() {
        return R.layout.activity_show_survay_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a debugger attached the screen never sets up its views or data; it shows a
        // non-cancelable alert whose only button finishes the activity and ends the process.
        if (Debug.isDebuggerConnected())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(ServiceSurvayListActivity.this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ServiceSurvayListActivity.this.finish();
                                    System.exit(0);
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }
        else {
        // Normal start path; everything else depends on checkInternet().
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(ServiceSurvayListActivity.this, R.id.icon_info);
        checkInternet();
        }
    }

    public void checkInternet() {
        // UIHelper returns 0 when there is no connection; any other value counts as online.
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        tokenPresenter = new ApiTokenPresenterImpl(this,this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        // setEmpNo reads through userDbAccess, so the database helper must be created on the line
        // above first.
        setEmpNo();

        // The system back gesture does the same as btnBack: it reopens the home screen for the
        // user's role with CLEAR_TOP and SINGLE_TOP, passes stateDialog=survay, and finishes this
        // screen without animation.
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager) {
                    intent = new Intent(ServiceSurvayListActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(ServiceSurvayListActivity.this, MainActivityPersonel.class);
                }
                intent.putExtra("stateDialog", "survay");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, backCallback);
        // Offline, only the disconnect icon is shown; define() is skipped, so no request is made
        // and apiInterface and compositeDisposable stay null.
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }

    }

    /**
     * Builds everything a request needs, in order: the disposable container, the API client, user
     * data, the auth header and the customer code. Only then does it start the request through
     * init(). It relies on cloudManagement and customerIdManagement already created by
     * checkInternet().
     */
    public void define() {
        compositeDisposable = new CompositeDisposable();
        userDbAccess = new UserDbAccess(getApplicationContext());
        apiInterface = setApiInterface(ServiceSurvayListActivity.this);
        UIHelper.getIcon(ServiceSurvayListActivity.this, R.id.icon_info);
        icon_search.setVisibility(View.GONE);
        setEmpNo();
        setToken();
        setTodayDate();
        // In cloud mode the stored customer code is sent as buCode and the cloud title is shown;
        // otherwise an empty buCode is sent.
        if(cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.icon_wordpress));
            titleCloud.setVisibility(View.VISIBLE);
        }else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.icon_login_365));
            titleCloud.setVisibility(View.GONE);
        }
        init();
    }

    public void init(){
        // The returned observer is added to compositeDisposable, which must already exist.
        compositeDisposable.add(getSurveyList(token,customerId,true));
    }

    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        // empNo and isManager are looked up by the saved username; isManager decides which home
        // screen the back actions open.
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access =  tokenManagement.getAccessToken();
        token_type =  tokenManagement.getTokenType();
        // Joins type and value with one space; for example, type "Bearer" and access "abc" give
        // "Bearer abc".
        token =  token_type + " " + token_access;
        refreshToken =   tokenManagement.getRefreshToken();
    }

    // =================== Listener =============================
    @OnClick(R.id.btnBack)
    public void btnBack() {
        Intent intent;
        // Same navigation as the back callback registered in checkInternet().
        if (isManager) {
            intent = new Intent(ServiceSurvayListActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(ServiceSurvayListActivity.this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "survay");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.btnBackFooter)
    public void btnBackFooter() {
        Intent intent;
        // Same navigation as btnBack().
        if (isManager) {
            intent = new Intent(ServiceSurvayListActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(ServiceSurvayListActivity.this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "survay");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    // ================Service===========================
    private DisposableObserver getSurveyList(String token , String buCode , boolean active) {
        // The request runs on the IO scheduler, and results are delivered on the main thread, so
        // onNext can touch the ListView directly.
        return apiInterface.getSurveyList(token ,buCode , active)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetSurveyList());
    }

    public DisposableObserver<Response<List<DtoSubjectSurvey>>> observerGetSurveyList() {
        return new DisposableObserver<Response<List<DtoSubjectSurvey>>>() {
            @Override
            public void onNext(@NonNull Response<List<DtoSubjectSurvey>> listResponse) {
                if (listResponse.code() == 401) {
                    serviceToken();
                    return;
                }
                // An empty body leaves the current adapter untouched, so nothing new is shown.
                if (listResponse.body() != null && listResponse.body().size() != 0) {
                    listServiceSurvay = listResponse.body();
                    // newest register date first
                    Collections.sort(listServiceSurvay, new Comparator<DtoSubjectSurvey>() {
                        @Override
                        public int compare(DtoSubjectSurvey o1, DtoSubjectSurvey o2) {

                            // Takes the part of registerDate before "T" and strips the dashes,
                            // giving an eight-digit year-month-day number; a later day always
                            // yields a larger number.
                            String dateString1 = o1.getRegisterDate().split("T")[0];
                            String[] arr1 = dateString1.split("-");
                            String date1 = arr1[0]+arr1[1]+arr1[2];


                            String dateString2 = o2.getRegisterDate().split("T")[0];
                            String[] arr2 = dateString2.split("-");
                            String date2 = arr2[0]+arr2[1]+arr2[2];
                            // Returns date2 minus date1, so the result is positive when o2 is
                            // later, which places later surveys first; surveys from the same day
                            // compare equal.
                            return (Integer.parseInt(date2) - Integer.parseInt(date1));
                        }
                    });
                    // A new adapter is built on every non-empty response, replacing the previous
                    // one.
                    survayServicesAdapter = new SurvayServicesAdapter(ServiceSurvayListActivity.this, ServiceSurvayListActivity.this, listServiceSurvay, ServiceSurvayListActivity.this);
                    list_service_survay.setAdapter(survayServicesAdapter);

                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {
            }

        };
    }


    // --------------------- Interface --------------------

    @Override
    public void onRefresh(boolean isRefresh, int position, DtoServOpinion dtoServOpinion) {
        // Replaces the item at the reported position and redraws the list.
        listServices.set(position, dtoServOpinion);
        adapter.notifyDataSetChanged();
    }

    public void serviceToken() {
        // Asks the token presenter for a new token using only the stored refresh token, with empty
        // username and password and the "refToken" mode.
        tokenPresenter.getToken(false,apiInterface,"","",refreshToken,"refToken");
    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {
        // ApiTokenView callback: saves the new token, rebuilds the header exactly as setToken()
        // does, then repeats the survey request with the same customerId.
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(modelToken);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();

        compositeDisposable.add(getSurveyList(token,customerId,true));

    }

    @Override
    public void setErrorShow(String message) {

    }

    @Override
    public AppCompatActivity getActivity() {
        // Gives the presenter this activity for its own UI and context work.
        return this;
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
