/*
 * Shows the list of survey subjects with a total count and a count of surveys still open, after
 * checking for a debugger and for network access. Startup runs onCreate, then checkInternet, then
 * define, then init. define loads the user's employee data and manager flag, builds the
 * authorization string from stored tokens, picks the customer id from the cloud setting and
 * registers the back handler. init then subscribes to the survey request, whose observer sorts,
 * counts and displays the results. Refreshed tokens come back through the ApiTokenView callbacks,
 * which rewrite the token fields for later requests.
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
import androidx.appcompat.widget.AppCompatButton;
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
import ir.mimelin.karaproject.adapter.SurveySubjectsAdapter;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoSubjectSurvey;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import saman.zamani.persiandate.PersianDate;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

import toast.FeedbackToast;

/**
 * Acts as the ApiTokenView for its own ApiTokenPresenterImpl, so that presenter reports refreshed
 * tokens and errors back to this activity.
 */
public class SurveySubjectsActivity extends BaseActivity implements ApiTokenView {

    /**
     * Read by every back path to choose the home screen. It stays false until setEmpNo loads it,
     * so btnBack and btnBackFooter go to MainActivityPersonel before define has run.
     */
    private boolean isManager = false;
    private ApiInterface apiInterface;
    private PersianDate persianDateToday, persianDate;
    /**
     * allSurvayCount and activeSurvayCount are set only by the survey observer. connect holds the
     * last result of UIHelper.checkInternetConnect, where 0 means no connection.
     */
    private int empNo,  allSurvayCount=0, activeSurvayCount=0, connect;
    /**
     * token is the combined authorization value passed to requests. customerId is either the
     * stored cloud code or an empty string.
     */
    private String username, name, family, token, token_type, token_access, refreshToken, customerId;
    private List<DtoSubjectSurvey> listSubjectSurvey;
    private UserDbAccess userDbAccess;
    private CompositeDisposable compositeDisposable;
    private ApiTokenPresenterImpl tokenPresenter;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private SurveySubjectsAdapter surveySubjectsAdapter;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.list_survey_subjects)
    ListView listSurvey;
    @BindView(R.id.all_count)
    AppCompatTextView allCount;
    @BindView(R.id.active_count)
    AppCompatTextView activeCount;
    @BindView(R.id.title_samaneh_cloud)
    AppCompatTextView titleCloud;

    @BindView(R.id.btn_new_survey)
    AppCompatButton btnNewSurvey;

    @Override
    public int setContentView() {
        return R.layout.layout_subjects_survey;
    }

    /**
     * Runs only when checkInternet finds a connection. setEmpNo and setToken must run before init,
     * because init sends token and the back handler reads isManager. compositeDisposable and
     * apiInterface must also exist before init subscribes.
     */
    private void define() {

        userDbAccess = new UserDbAccess(getApplicationContext());

        UIHelper.setFont(this, this, R.id.titlePage);
        icon_search.setVisibility(View.GONE);
        compositeDisposable = new CompositeDisposable();
        apiInterface = setApiInterface(SurveySubjectsActivity.this);
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);

        setEmpNo();
        setToken();
        setTodayDate();

        // In cloud mode the stored customer code is sent as the request's cloud parameter, with
        // the red logo and the cloud title shown. Otherwise the parameter is empty, the gray logo
        // is used and the title is hidden.
        if ( cloudManagement.getState() ) {

            customerId = customerIdManagement.getCode();

            setLogo(getResources().getDrawable(R.drawable.intro_icon_red));

            titleCloud.setVisibility(View.VISIBLE);

        } else {

            customerId = "";

            setLogo(getResources().getDrawable(R.drawable.intro_icon_gray));

            titleCloud.setVisibility(View.GONE);

        }

        // Registered with this activity as lifecycle owner, so system back does the same as
        // btnBack. It picks the home activity by isManager, passes stateDialog=survay, and reuses
        // an existing instance through CLEAR_TOP with SINGLE_TOP instead of stacking a new one.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager) {
                    intent = new Intent(SurveySubjectsActivity.this, MainActivityModir.class);
                }
                else {
                    intent = new Intent(SurveySubjectsActivity.this, MainActivityPersonel.class);
                }
                intent.putExtra("stateDialog", "survay");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Zero resource ids turn off the transition animation.
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        init();
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread, which the
     * observer needs because onNext writes to views. The returned observer is the Disposable the
     * caller registers, and init always passes false for save.
     */
    private DisposableObserver getSurveyList(String token, String cloudToken, boolean save) {

        DisposableObserver disposableObserver = apiInterface.getSurveyList(token, cloudToken, save)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetSurveyList());

        return disposableObserver;
    }

    private void setEmpNo(){

        // All four user lookups are keyed on the logged-in username, so they reflect whoever
        // LoginManagement holds when define runs.
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
        name = userDbAccess.getName(username);
        family = userDbAccess.getFamily(username);

    }

    private void setToken(){

        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        // Joins type and value with one space: a type of Bearer and an access value of abc give
        // the token Bearer abc.
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();

    }

    /**
     * Same navigation as the back callback in define and btnBackFooter, so all three copies must
     * change together.
     */
    @OnClick
    public void btnBack(){
        Intent intent;
        if (isManager) {
            intent = new Intent(SurveySubjectsActivity.this, MainActivityModir.class);
        }
        else {
            intent = new Intent(SurveySubjectsActivity.this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "survay");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick
    public void btnBackFooter(){
        Intent intent;
        if (isManager) {
            intent = new Intent(SurveySubjectsActivity.this, MainActivityModir.class);
        }
        else {
            intent = new Intent(SurveySubjectsActivity.this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "survay");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Opens InsertSubjectSurveyActivity with state 0 and does not finish this activity, so it
     * stays on the back stack.
     */
    @OnClick
    public void btnNewSurvey(){

        Intent intent = new Intent(SurveySubjectsActivity.this, InsertSubjectSurveyActivity.class);
        intent.putExtra("state", 0);
        startActivity(intent);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The debugger check runs once, at creation. When a debugger is attached nothing else is
        // set up, and the only way out of the non-cancelable dialog is its button, which finishes
        // the activity and ends the process with System.exit.
        boolean isDebuggable = Debug.isDebuggerConnected();
        if (isDebuggable) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            System.exit(0);
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show alert dialog
            alertDialog.show();
        } else {

            // Hidden here as well as in define, because define is skipped when there is no
            // connection.
            icon_search.setVisibility(View.GONE);

            UIHelper.getIcon(this,R.id.icon_disconnect);

            checkInternet();

        }

    }

    public void checkInternet(){

        // userDbAccess is created before the branch, so it exists whether or not define runs. When
        // offline, only the disconnect icon appears, no request is made and this method does not
        // retry.
        connect = UIHelper.checkInternetConnect(SurveySubjectsActivity.this);
        userDbAccess = new UserDbAccess(getApplicationContext());

        if (connect == 0){//not connect
            icon_disconnect.setVisibility(View.VISIBLE);
        }
        else{
            icon_disconnect.setVisibility(View.GONE);
            define();
        }

    }

    /**
     * The subscription goes into compositeDisposable so it can be disposed as a group.
     * compositeDisposable is created in define, so init must only be called after define.
     */
    public void init(){

        compositeDisposable.add(getSurveyList(token, customerId, false));
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Builds a new observer for each request. A 401 refreshes the token and setTokenManagement repeats
     * the request; an empty body leaves the counts, labels and list unchanged; an error shows the
     * disconnect icon and a message.
     */
    public DisposableObserver<Response<List<DtoSubjectSurvey>>> observerGetSurveyList(){
        DisposableObserver<Response<List<DtoSubjectSurvey>>> d = new DisposableObserver<Response<List<DtoSubjectSurvey>>>() {
            @Override
            public void onNext(@NonNull Response<List<DtoSubjectSurvey>> response) {
                    if (response.code() == 401) {
                        serviceToken();
                        return;
                    }
                    if(response.body() != null && response.body().size()!=0) {

                        // The response list is sorted in place and then handed to the adapter, so
                        // the adapter sees the sorted order.
                        listSubjectSurvey = response.body();
                        allSurvayCount = listSubjectSurvey.size();

                        // newest end date first
                        Collections.sort(listSubjectSurvey, new Comparator<DtoSubjectSurvey>() {
                            @Override
                            public int compare(DtoSubjectSurvey o1, DtoSubjectSurvey o2) {
                                // Takes the end date before any T, splits it on dashes and
                                // concatenates the parts, so YYYY-MM-DD becomes the integer
                                // YYYYMMDD. Subtracting o1 from o2 puts later dates first: two end
                                // dates one day apart in the same month differ by 1. For
                                // eight-digit values the subtraction stays well inside int range,
                                // and each end date needs three numeric dash-separated parts or
                                // this throws.
                                String[] Date0 = o1.getEndDate().split("T")[0].split("-");
                                String converted_date01 = Date0[0] + Date0[1] + Date0[2];
                                String[] Date1 = o2.getEndDate().split("T")[0].split("-");
                                String converted_date02 = Date1[0] + Date1[1] + Date1[2];
                                return Integer.parseInt(converted_date02) - Integer.parseInt(converted_date01);
                            }
                        });

                        allCount.setText(UIHelper.number2persian(String.valueOf(allSurvayCount)));

                        // persianDateToday is a fresh PersianDate with setHour, setMinute and setSecond each called with 0.
                        // Each end date goes through the same three calls, so m compares both
                        // sides alike.
                        persianDateToday = new PersianDate();
                        persianDateToday.setHour(0);
                        persianDateToday.setMinute(0);
                        persianDateToday.setSecond(0);
                        for (int i = 0 ; i < listSubjectSurvey.size() ; i++){
                            String[] Date1 = listSubjectSurvey.get(i).getEndDate().split("T")[0].split("-");
                            String year = Date1[0];
                            String month = Date1[1];
                            String day = Date1[2];

                            // initGrgDate receives the year, month and day parsed from the end date, with
                            // the same format needs as the sort.
                            persianDate = new PersianDate().initGrgDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                            persianDate.setHour(0);
                            persianDate.setMinute(0);
                            persianDate.setSecond(0);
                            // A survey counts as active whenever m returns false when given
                            // today's value.
                            if(!persianDate.after(persianDateToday))
                                activeSurvayCount++;
                        }

                        activeCount.setText(UIHelper.number2persian(String.valueOf(activeSurvayCount)));

                        // Replaces any earlier adapter with one built over the sorted list.
                        surveySubjectsAdapter = new SurveySubjectsAdapter(SurveySubjectsActivity.this, SurveySubjectsActivity.this, listSubjectSurvey, SurveySubjectsActivity.this);
                        listSurvey.setAdapter(surveySubjectsAdapter);

                    }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                icon_disconnect.setVisibility(View.VISIBLE);
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
            }

            @Override
            public void onComplete() {

            }
        };
        return d;
    }

    /**
     * Asks for a new token with only the stored refreshToken, the refToken mode and two empty
     * string arguments. The result arrives in setTokenManagement.
     */
    public void serviceToken(){

        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    @Override
    public void setTokenManagement(ModelToken token) {

        TokenManagement tokenManagement = new TokenManagement(SurveySubjectsActivity.this);
        tokenManagement.saveData(token);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        this.token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
        compositeDisposable.add(getSurveyList(this.token, customerId, false));
    }

    @Override
    public void setErrorShow(String m) {

    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }


}
