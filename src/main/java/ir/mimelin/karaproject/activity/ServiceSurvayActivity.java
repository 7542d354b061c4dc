/*
 * Shows one survey subject, received in the intent extra "subject", and lets the logged-in
 * employee grade it and send the opinion. onCreate either blocks the screen when a debugger is
 * attached or checks connectivity. When online, define() loads the token, the employee data and
 * the cloud mode, then init() fills the form. Type 0 subjects use a 0–100 slider plus a "no idea"
 * checkbox, and type 1 subjects use three radio buttons. The slider, radio, checkbox and text
 * listeners each compare the current input with the saved points and description and swap the
 * submit background between an enabled and a disabled drawable. saveSurvay reads that background
 * to decide whether to send, and a 401 reply triggers a refresh-token request whose result is
 * stored through setTokenManagement.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.SeekBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoServOpinion;
import ir.mimelin.karaproject.model.DtoSubjectSurvey;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import saman.zamani.persiandate.PersianDate;

import retrofit2.Response;

import toast.FeedbackToast;

/**
 * Implements ApiTokenView so the ApiTokenPresenterImpl built in define() can hand a refreshed
 * token back through setTokenManagement and reach this screen through getActivity.
 */
public class ServiceSurvayActivity extends BaseActivity implements ApiTokenView {
    @BindView(R.id.survayName)
    AppCompatTextView survayName;
    @BindView(R.id.dateSurvay)
    AppCompatTextView dateSurvay;
    @BindView(R.id.titleCheckbox)
    AppCompatTextView titleCheckbox;
    @BindView(R.id.descSurvay)
    AppCompatEditText descSurvay;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    @BindView(R.id.btn_cancel)
    AppCompatButton btn_cancel;

    /**
     * Grade slider, shown only for type 0 subjects; its left thumb value is copied into indexScore
     * by getProgressColor on every change.
     */
    @BindView(R.id.scoreSurvay)
    RangeSeekBar scoreSurvay;
    /**
     * When checked, the slider is hidden and saveSurvay sends 0 points whatever the slider holds.
     */
    @BindView(R.id.selectedNoIdea)
    AppCompatCheckBox selectedNoIdea;
    @BindView(R.id.layGradeSurvay)
    RelativeLayout layGradeSurvay;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    /**
     * Container for the agree, disagree and no-idea radios, visible only for type 1 subjects.
     */
    @BindView(R.id.laySelectSurvay)
    RelativeLayout laySelectSurvay;
    @BindView(R.id.layRadios)
    RadioGroup layRadios;
    @BindView(R.id.stateDisagree)
    RadioButton stateDisagree;
    @BindView(R.id.stateAgree)
    RadioButton stateAgree;
    @BindView(R.id.stateNoIdea)
    RadioButton stateNoIdea;

    /**
     * Made visible by checkInternet when no connection is found.
     */
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    /**
     * Collects save-request subscriptions so onDestroy can drop any still running.
     */
    private CompositeDisposable mCompositeDisposable;
    private ApiInterface mApiInterface;
    private ApiTokenPresenterImpl tokenPresenter;
    private UserDbAccess userDbAccess;
    private DtoSubjectSurvey dtoSubjectSurvey;
    private PersianDate persianDate;
    private TokenManagement tokenManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private LoginManagement loginManagement;

    private String customerId;
    private String username;
    private String refreshToken;
    /**
     * token is the combined "type access" value passed as the first argument of
     * saveSurveyServices; it is rebuilt whenever a new token is stored.
     */
    private String token, token_access, token_type;
    /**
     * Current answer: the slider value (0–100, may be fractional) for type 0, or 0 = no idea, 1 =
     * agree, 2 = disagree for type 1. It is cast to short when sent.
     */
    private float indexScore;
    /**
     * Saved grade for type 0 comparisons: 50 when no opinion was saved, the saved points
     * otherwise, and left at 0 when the saved answer was "no idea".
     */
    private int scoreOld;
    private int empNo, connect, kindSurvey, state, duration;
    private int colorProgress;
    private String name, family;
    private PersianDate persianDateStart, persianDateEnd, persianDateToday;
    private int choose_year_start, choose_year_end;
    private int choose_month_start, choose_month_end;
    private int choose_day_start, choose_day_end;
    private String startDateSend, endDateSend;
    private String day_str, month_str, year_str;
    private String input_date;
    private String result;
    private String whichOne = "none";
    private boolean isManager = false, filled = false;
    private String descSurvey, titleSurvey, dateToday;
    private String strDate, strStartDate, strEndDate;

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_service_survay;
    }

    /**
     * Full setup that runs only when checkInternet finds a connection. The token and employee
     * number must be loaded before any submit, and dtoSubjectSurvey must be read before init(),
     * which dereferences it without a null check.
     */
    private void define() {
        userDbAccess = new UserDbAccess(getApplicationContext());
        UIHelper.setFont(this, this, R.id.toolbarAppbarLayout);
        icon_search.setVisibility(View.GONE);

        mCompositeDisposable = new CompositeDisposable();
        mApiInterface = setApiInterface(this);
        tokenPresenter = new ApiTokenPresenterImpl(this,this);
        persianDate = new PersianDate();

        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());

        // From here the enabled or disabled look is carried only by the background drawable, which
        // saveSurvay inspects; clickability itself stays on.
        btn_submit.setClickable(true);
        btn_submit.setBackgroundResource(R.drawable.btn_submit_background);

        setToken();
        setEmpNo();
        setTodayDate();

        // In cloud mode the customer id comes from the stored code and the cloud logo and title
        // are shown. Otherwise the id is the empty string and the normal logo is used.
        if (cloudManagement.getState()){
            customerId = customerIdManagement.getCode();

            setLogo(getResources().getDrawable(R.drawable.img_logo_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        }else {
            customerId = "";

            setLogo(getResources().getDrawable(R.drawable.img_logo));
            titleCloud.setVisibility(View.GONE);
        }

        dtoSubjectSurvey = getIntent().getParcelableExtra("subject");

        // System back returns to the survey list. CLEAR_TOP with SINGLE_TOP reuses an existing
        // list instance and removes activities above it instead of stacking a new one.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent svi = new Intent(ServiceSurvayActivity.this, ServiceSurvayListActivity.class);
                svi.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(svi);
                // Zero resource ids turn off the transition animation; the same call follows every
                // navigation in this screen.
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        init();
    }

    /**
     * Despite its name, this method has side effects. It stores the slider value in indexScore,
     * writes the Persian-digit indicator text, swaps the thumb drawable, and toggles the submit
     * background against the saved opinion (grade and description). It returns the colour for that band.
     */
    private int getProgressColor(SeekBar rangeSeekBarView, float progress) {

        // Rounds only for display, so a slider value of 72.6 is shown as 73 in Persian digits
        // while indexScore keeps 72.6.
        indexScore = progress;
        rangeSeekBarView.setIndicatorText(UIHelper.number2persian(String.valueOf(Math.round(indexScore))));


        // Bands on the float value: up to 20 red, above 20 to 40 orange, above 40 to 70 yellow,
        // above 70 to 80 yellow-green, above 80 to 100 green. A value above 100 matches no band
        // and returns the previous colorProgress.
        if (progress<=20){
            colorProgress = getBaseContext().getResources().getColor(R.color.colorRate5);

            rangeSeekBarView.setThumbDrawableId(R.drawable.thumb_red, rangeSeekBarView.getThumbWidth(), rangeSeekBarView.getThumbHeight());
        }else if (progress<=40){
            colorProgress = getBaseContext().getResources().getColor(R.color.colorRate4);

            rangeSeekBarView.setThumbDrawableId(R.drawable.thumb_orange, rangeSeekBarView.getThumbWidth(), rangeSeekBarView.getThumbHeight());
        }else if (progress<=70){
            colorProgress = getBaseContext().getResources().getColor(R.color.colorRate3);

            rangeSeekBarView.setThumbDrawableId(R.drawable.thumb_yellow, rangeSeekBarView.getThumbWidth(), rangeSeekBarView.getThumbHeight());
        }else if (progress<=80){
            colorProgress = getBaseContext().getResources().getColor(R.color.colorRate2);

            rangeSeekBarView.setThumbDrawableId(R.drawable.thumb_yellow_green, rangeSeekBarView.getThumbWidth(), rangeSeekBarView.getThumbHeight());
        } else if (progress<=100){
            colorProgress = getBaseContext().getResources().getColor(R.color.colorRate1);

            rangeSeekBarView.setThumbDrawableId(R.drawable.thumb_green, rangeSeekBarView.getThumbWidth(), rangeSeekBarView.getThumbHeight());
        }

        // Submit is disabled only while both the grade (isScoreUnchanged) and the description equal
        // the saved ones; a fractional slider value never equals the int scoreOld, so it counts as changed.
        if (isScoreUnchanged() && descSurvay.getText().toString().equalsIgnoreCase(dtoSubjectSurvey.getSubjectDesc())){
            btn_submit.setBackgroundResource(R.drawable.btn_disable);
        } else {
            btn_submit.setBackgroundResource(R.drawable.btn_selector);
        }


        return colorProgress;
    }

    /**
     * Decides whether the current grade equals what is saved. It treats a subject as saved when
     * init did not replace the date with "-". For type 0 with the checkbox checked, it is
     * unchanged only if the saved answer was "no idea" (saved with 0 points). With the checkbox
     * cleared, the slider must equal scoreOld and the saved answer must not be "no idea". Example:
     * an unanswered subject has scoreOld 50, so a slider at 50 counts as unchanged and one at 60
     * counts as changed. Every other type falls to the radio rule on the last line.
     */
    private boolean isScoreUnchanged() {
        boolean saved = !"-".equals(dateSurvay.getText().toString());
        if (dtoSubjectSurvey.getSubjectSurveyType() == 0) {
            boolean savedNoIdea = saved && dtoSubjectSurvey.getPoinst() == 0;
            return selectedNoIdea.isChecked() ? savedNoIdea : !savedNoIdea && scoreOld == indexScore;
        }
        // The int points are widened to float for the comparison with indexScore.
        return indexScore == dtoSubjectSurvey.getPoinst() && (saved || !stateNoIdea.isChecked());
    }

    /**
     * Loads employee number, manager flag and name from the local database, keyed by the username
     * kept by LoginManagement. isManager later picks the screen btnBack opens.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();

        empNo = userDbAccess.getEmpNo(username);

        isManager = userDbAccess.getIsManager(username);
        name = userDbAccess.getName(username);
        family = userDbAccess.getFamily(username);
    }

    /**
     * Reads the stored token parts; for example type "T" and access "x" give the value "T x" used
     * on each save call.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Header back goes to the manager or the personnel main screen depending on isManager, passing
     * "survay" under "stateDialog".
     */
    @OnClick(R.id.btnBack)
    public void btnBack() {
        Intent s;

        if (isManager) {
            s = new Intent(this, MainActivityModir.class);
        } else {
            s = new Intent(this, MainActivityPersonel.class);
        }
        s.putExtra("stateDialog", "survay");
        s.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(s);
        overridePendingTransition(0, 0);
        finish();

    }

    /**
     * Footer back does the same as the system back callback: it returns to the cleared-top survey
     * list and closes this screen.
     */
    @OnClick(R.id.btnBackFooter)
    public void btnBackFooter() {
        Intent s = new Intent(this, ServiceSurvayListActivity.class);
        s.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(s);
        overridePendingTransition(0, 0);
        finish();

    }

    /**
     * Unlike the back handlers, it sets no intent flags and does not call finish(), so this screen
     * stays on the back stack beneath the list.
     */
    @OnClick(R.id.btn_cancel)
    public void btnCancel() {
        Intent serv_list = new Intent(this, ServiceSurvayListActivity.class);
        startActivity(serv_list);
        overridePendingTransition(0, 0);
    }

    /**
     * Offline, it shows the disconnect icon and disables submit. define() does not run then, so no
     * token or subject is loaded. Online, it hides the icon and runs the full setup.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());

        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            btn_submit.setClickable(false);
            btn_submit.setBackgroundResource(R.drawable.btn_disable);
        } else {

            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    /**
     * Checking "no idea" always lights submit, even if "no idea" was already the saved answer.
     * Clearing it shows the slider again and re-evaluates.
     */
    @OnClick(R.id.selectedNoIdea)
    public void checkboxNoIdea() {

        if (selectedNoIdea.isChecked()) {
            scoreSurvay.setVisibility(View.GONE);
            btn_submit.setBackgroundResource(R.drawable.btn_selector);
        } else {
            scoreSurvay.setVisibility(View.VISIBLE);
            // Guards the case where define() never ran because the device was offline.
            if (dtoSubjectSurvey == null) {
                return;
            }

            // When the checkbox is cleared and the saved points are 0, the subject was either
            // never answered or saved as "no idea". Any slider value is then a change. Otherwise
            // submit is enabled only if the slider moved away from scoreOld or the description changed.
            if (dtoSubjectSurvey.getPoinst()==0){
                btn_submit.setBackgroundResource(R.drawable.btn_selector);
            }else {
                if (scoreOld != indexScore || !descSurvay.getText().toString().equalsIgnoreCase(dtoSubjectSurvey.getSubjectDesc())) {
                    btn_submit.setBackgroundResource(R.drawable.btn_selector);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.btn_disable);
                }
            }

        }

    }

    /**
     * Maps the tapped radio to indexScore (disagree 2, agree 1, no idea 0) and clears the other
     * two so only one stays checked.
     */
    @OnClick({R.id.stateDisagree, R.id.stateAgree, R.id.stateNoIdea})
    public void click_radio(RadioButton v){
        boolean checked = v.isChecked();

        switch(v.getId()) {
            case R.id.stateDisagree:
                if (checked)
                    indexScore=2;

                stateNoIdea.setChecked(false);
                stateAgree.setChecked(false);
                break;

            case R.id.stateAgree:
                if (checked)
                    indexScore=1;

                stateNoIdea.setChecked(false);
                stateDisagree.setChecked(false);
                break;

            case R.id.stateNoIdea:
                if (checked)
                    indexScore=0;

                stateAgree.setChecked(false);
                stateDisagree.setChecked(false);
                break;

        }

        // Submit is enabled when the choice differs from the saved points. The exception is a
        // subject with no saved opinion (date shown as "-"). There, choosing "no idea" (0) still
        // enables submit even though it equals the default points. A changed description enables it too.
        if (dtoSubjectSurvey == null) {
            return;
        }
        if (isScoreUnchanged() && descSurvay.getText().toString().equalsIgnoreCase(dtoSubjectSurvey.getSubjectDesc())){
            btn_submit.setBackgroundResource(R.drawable.btn_disable);
        } else {
            btn_submit.setBackgroundResource(R.drawable.btn_selector);
        }



    }

    /**
     * Requires dtoSubjectSurvey to be set; it fills the title and converted date and picks the
     * layout by subject type. A type other than 0 or 1 toggles neither layout.
     */
    public void init() {
        survayName.setText(UIHelper.number2persian(dtoSubjectSurvey.getSubjectSurveyTitle()));
        dateSurvay.setText(UIHelper.number2persian(UIHelper.changeMiladiToShamsi(dtoSubjectSurvey.getRegisterDate())));
        // Submit starts disabled; only a later change through one of the listeners enables it.
        btn_submit.setBackgroundResource(R.drawable.btn_disable);

        //grade
        if (dtoSubjectSurvey.getSubjectSurveyType() == 0) {
            layGradeSurvay.setVisibility(View.VISIBLE);
            laySelectSurvay.setVisibility(View.GONE);

            // This fixed register date marks a subject with no saved opinion. The slider defaults
            // to 50, and the date text becomes "-", which isScoreUnchanged uses to tell saved from
            // unsaved.
            if (dtoSubjectSurvey.getRegisterDate().equalsIgnoreCase("0001-01-01T00:00:00") ){
                indexScore = 50;
                scoreOld = 50;
                dateSurvay.setText("-");
            }else {
                // A saved opinion with 0 points is a saved "no idea". The checkbox is checked and
                // the slider hidden, while indexScore and scoreOld keep their field default of 0.
                if (dtoSubjectSurvey.getPoinst()==0){
                    selectedNoIdea.setChecked(true);

                    scoreSurvay.setVisibility(View.GONE);
                }else {
                    indexScore = dtoSubjectSurvey.getPoinst();
                    scoreOld = (dtoSubjectSurvey.getPoinst());
                }
            }


            scoreSurvay.setIndicatorTextDecimalFormat("1");
            scoreSurvay.setProgress(indexScore);
            scoreSurvay.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                    // getProgressColor runs twice per change, once for the bar colour and once for
                    // the indicator background. Each call also updates indexScore and the submit
                    // background.
                    scoreSurvay.setProgressColor(getProgressColor(view.getLeftSeekBar(), leftValue));
                    scoreSurvay.getLeftSeekBar().setIndicatorBackgroundColor(getProgressColor(view.getLeftSeekBar(), leftValue));
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }
            });
        }
        //select
        else if (dtoSubjectSurvey.getSubjectSurveyType() == 1) {
            laySelectSurvay.setVisibility(View.VISIBLE);
            layGradeSurvay.setVisibility(View.GONE);

            // With no saved opinion, all three radios are cleared and indexScore keeps its current
            // value. Saved points other than 0, 1 or 2 leave the radios as the layout defines
            // them.
            if (dtoSubjectSurvey.getRegisterDate().equalsIgnoreCase("0001-01-01T00:00:00") ){
                dateSurvay.setText("-");
                stateNoIdea.setChecked(false);
                stateAgree.setChecked(false);
                stateDisagree.setChecked(false);
            }else {

                if (dtoSubjectSurvey.getPoinst() == 0) {
                    dateSurvay.setText(UIHelper.number2persian(UIHelper.changeMiladiToShamsi(dtoSubjectSurvey.getRegisterDate())));
                    stateNoIdea.setChecked(true);
                    stateAgree.setChecked(false);
                    stateDisagree.setChecked(false);

                    indexScore = 0;
                } else if (dtoSubjectSurvey.getPoinst() == 1) {
                    dateSurvay.setText(UIHelper.number2persian(UIHelper.changeMiladiToShamsi(dtoSubjectSurvey.getRegisterDate())));
                    stateNoIdea.setChecked(false);
                    stateAgree.setChecked(true);
                    stateDisagree.setChecked(false);

                    indexScore = 1;
                } else if (dtoSubjectSurvey.getPoinst() == 2) {
                    dateSurvay.setText(UIHelper.number2persian(UIHelper.changeMiladiToShamsi(dtoSubjectSurvey.getRegisterDate())));
                    stateNoIdea.setChecked(false);
                    stateAgree.setChecked(false);
                    stateDisagree.setChecked(true);

                    indexScore = 2;
                }
            }
        }

        // The saved description is set before the watcher is attached, so filling the field does
        // not run the comparison.
        descSurvay.setText(dtoSubjectSurvey.getSubjectDesc());
        descSurvay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence inlayLeaveRes, int start,int before, int vars) {

            }
            // equalsIgnoreCase means a change only in letter case still counts as unchanged text.
            @Override
            public void afterTextChanged(Editable s) {

                if (descSurvay.getText().toString().equalsIgnoreCase(dtoSubjectSurvey.getSubjectDesc()) && isScoreUnchanged()){
                    btn_submit.setBackgroundResource(R.drawable.btn_disable);
                }else {
                    btn_submit.setBackgroundResource(R.drawable.btn_selector);
                }
            }
        });
    }

    /**
     * Handles the save reply. A true body shows a success toast and opens the survey list. A 400
     * or 404 is passed to ErrorUtils.parseError. A 401 shows an info toast and requests a new
     * token, and the user must press submit again after it is stored. A false body with another
     * code produces no feedback.
     */
    public DisposableObserver<Response<Boolean>> observerSaveSurvay(DtoServOpinion dtoServOpinion) {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(@androidx.annotation.NonNull Response<Boolean> response) {
                if (Boolean.TRUE.equals(response.body())) {

                    FeedbackToast.makeText(getApplicationContext(), "\u0646\u0638\u0631\u0633\u0646\u062c\u06cc \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();

                    Intent ssl = new Intent(ServiceSurvayActivity.this, ServiceSurvayListActivity.class);
                    startActivity(ssl);


                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(),response);

                } else if (response.code() == 401) {

                    FeedbackToast.makeText(getApplicationContext(), "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();

                    serviceToken();
                }
            }

            @Override
            public void onError(@androidx.annotation.NonNull Throwable e) {
                e.printStackTrace();
                FeedbackToast.makeText(getApplicationContext(), "\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u0646\u0638\u0631", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When a debugger is attached, the screen shows a dialog that cannot be dismissed instead
        // of loading anything.
        boolean isDebug = Debug.isDebuggerConnected();
        if (isDebug) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ServiceSurvayActivity.this);
            builder.setMessage("\u0628\u0647 \u062f\u0644\u06cc\u0644 \u0646\u0642\u0636 \u0645\u0633\u0627\u0626\u0644 \u0627\u0645\u0646\u06cc\u062a\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0646\u062f\u0627\u0631\u062f.")
                    .setTitle("\u062e\u0637\u0627\u06cc \u0627\u0645\u0646\u06cc\u062a\u06cc")
                    .setCancelable(false)
                    .setPositiveButton("\u0628\u0627\u0634\u0647",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // finish() closes the activity and System.exit(0) then ends
                                    // the whole process.
                                    finish();
                                    System.exit(0);
                                }
                            });
            // Create the AlertDialog object and show it
            AlertDialog alert = builder.create();

            alert.show();

        } else if (!isDebug) {
            icon_search.setVisibility(View.GONE);
            // Without a debugger, it sets up the reload icon and continues to checkInternet, which
            // performs the real setup.
            UIHelper.getIcon(this, R.id.icon_reload);
            checkInternet();
        }
    }

    @OnClick(R.id.btn_submit)
    public void saveSurvay(){
        // Enabled state is read from the background: submit only proceeds when the current
        // drawable shares its ConstantState with btn_selector. Any path that sets that drawable
        // lets the save through.
        boolean val = btn_submit.getBackground().getConstantState() == getResources().getDrawable(R.drawable.btn_selector).getConstantState();

        if (val) {

            // Built from the Gregorian parts of the PersianDate created in define(), with no zero
            // padding, so month 3 and day 5 give ".../3/5T00:00:00". This local shadows the
            // input_date field.
            String input_date = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay() + "T00:00:00";

            DtoServOpinion dtoServOpinion = new DtoServOpinion();
            dtoServOpinion.setEmpNo(empNo);
            dtoServOpinion.setServID((short) dtoSubjectSurvey.getSubjectSurveyId());

            if (dtoSubjectSurvey.getSubjectSurveyType() == 0){
                //selectedNoIdea
                if (selectedNoIdea.isChecked()) {
                    dtoServOpinion.setPoints(0);
                }else{
                    // The short cast drops the fraction, so a slider at 72.9 is sent as 72 while
                    // the indicator showed 73.
                    dtoServOpinion.setPoints((short) indexScore);
                }
            }else if (dtoSubjectSurvey.getSubjectSurveyType() == 1){
                dtoServOpinion.setPoints((short) indexScore);
            }

            dtoServOpinion.setDescription(descSurvay.getText().toString());
            dtoServOpinion.setRegisterDate(input_date);

            // Adding the subscription lets onDestroy cancel it if the screen closes before the
            // reply.
            mCompositeDisposable.add(saveSurvayService(token, dtoServOpinion));
        }
    }
    /**
     * Runs the Retrofit call on the IO scheduler and delivers the reply on the main thread,
     * because the observer shows toasts and starts activities.
     */
    public DisposableObserver saveSurvayService(String token, DtoServOpinion dtoServOpinion) {
        return mApiInterface.saveSurveyServices(token, dtoServOpinion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerSaveSurvay(dtoServOpinion));
    }

    /**
     * Asks the presenter for a new token using only the stored refresh token; the result comes
     * back through setTokenManagement.
     */
    public void serviceToken(){
        tokenPresenter.getToken(false,mApiInterface,"","",refreshToken,"refToken");
    }

    /**
     * Applies the app font to the toolbar, the form labels, the inputs and both buttons.
     */
    public void setFontText() {
        UIHelper.setFont(this, this, R.id.toolbarAppbarLayout);
        UIHelper.setFont(this, this, R.id.titleToolbar);
        UIHelper.setFont(this, this, R.id.aboutTitle);
        UIHelper.setFont(this, this, R.id.survayName);
        UIHelper.setFont(this, this, R.id.titleCloud);
        UIHelper.setFont(this, this, R.id.dateSurvay);
        UIHelper.setFont(this, this, R.id.titleCheckbox);
        UIHelper.setFont(this, this, R.id.selectedNoIdea);
        UIHelper.setFont(this, this, R.id.descSurvay);
        UIHelper.setFont(this, this, R.id.date_title);
        UIHelper.setFont(this, this, R.id.btn_cancel);
        UIHelper.setFont(this, this, R.id.btn_submit);
        UIHelper.setFont(this, this,R.id.toolbarAppbarLayout);
    }

    /**
     * Persists the refreshed token, then rebuilds token and refreshToken from what was stored, so
     * the next submit sends the new header.
     */
    @Override
    public void setTokenManagement(ModelToken token) {
        TokenManagement tm = new TokenManagement(ServiceSurvayActivity.this);
        tm.saveData(token);

        token_access = tm.getAccessToken();
        token_type = tm.getTokenType();
        this.token = token_type + " " + token_access;
        refreshToken = tm.getRefreshToken();
    }

    @Override
    public void setErrorShow(String error) {

    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * clear() disposes pending save requests so their observer cannot touch views or start
     * activities after this screen is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }

}
