/*
 * Creates or edits a survey subject from a title, a description, a survey kind and a start/end
 * date range, then posts it as a DtoSubjectSurvey through apiInterface.insertSubjectServey. Setup
 * runs onCreate, then checkInternet, then define, and define runs only when a connection is
 * reported and no debugger is attached. The "state" intent extra picks the mode: 0 seeds both ends
 * of the range with one day through init, and 1 loads an existing subject through setData and
 * locks its kind. Both date pickers feed setDate, which keeps the choose_* fields, the date labels
 * and the startDateSend/endDateSend strings in step and never leaves the end before the start.
 * onClick reads those shared fields and sends them with the token string built by setToken or
 * setTokenManagement.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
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
import ir.mimelin.karaproject.classPackage.ErrorUtils;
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

import java.util.Date;

import callback.SingleDayPickCallback;

import retrofit2.Response;

import toast.FeedbackToast;

import theme.CalendarTheme;
import calendar.PrimeCalendar;
import datepicker.PrimeDatePicker;
import persiancalendar.PersianCalendar;
import saman.zamani.persiandate.PersianDate;

public class InsertSubjectSurveyActivity extends BaseActivity implements ApiTokenView {

    /**
     * Form values and session data shared by the setup, picker and submit methods. startDateSend
     * and endDateSend are the exact strings placed in the DTO, and token is always token_type and
     * token_access joined by a single space.
     */
    private String titleSurvey,
            descSurvey,
            strDate,
            startDateSend, endDateSend,
            username, password, token, result,
            token_access, token_type, refreshToken,
            name, family,
            customerId;
    /**
     * kindSurvey is 0 for the grade radio and 1 for the select radio, and it starts at 0, so a new
     * subject defaults to the first kind. state is 0 for new and 1 for edit. connect holds the
     * connectivity result, where 0 disables the form. The choose_* fields hold the year, month and
     * day last set for each end of the range.
     */
    private int kindSurvey,
            empNo,
            state,
            connect,
            choose_day_start,
            choose_month_start,
            choose_year_start,
            choose_day_end,
            choose_month_end,
            choose_year_end,
            duration;

    /**
     * isManager decides which main screen the back navigation returns to. It stays false unless
     * setEmpNo runs, and setEmpNo runs only inside define.
     */
    private boolean isManager = false,
            filled = false;
    private DtoSubjectSurvey dtoSubjectSurvey;
    /**
     * Created on the first click of each date row and then reused, so a reopened picker starts
     * from the day stored into it last.
     */
    private PrimeCalendar selectedDateStart;
    private PrimeCalendar selectedDateEnd;
    /**
     * Rebuilt by setDate from the choose_* fields. persianDateToday is the reference that the
     * chosen day is compared against when the date labels are colored.
     */
    private PersianDate persianDateStart, persianDateEnd, persianDate, persianDateToday;
    /**
     * Tells setDate which end a call is for. It is "start" or "end" after a picker click, and
     * "none" only for the first call from init, which sets both ends.
     */
    private String whichOne = "none";
    /**
     * Written only by the "none" branch of setDate.
     */
    private String year_str, month_str, day_str, dateToday, input_date;

    @BindView(R.id.date_start)
    AppCompatTextView date_start;
    @BindView(R.id.date_end)
    AppCompatTextView date_end;
    @BindView(R.id.name_date_start)
    AppCompatTextView name_date_start;
    @BindView(R.id.name_date_end)
    AppCompatTextView name_date_end;
    @BindView(R.id.radioGradeState)
    RadioButton radioGradeState;
    @BindView(R.id.radioSelectState)
    RadioButton radioSelectState;
    @BindView(R.id.kindSurveyGroup)
    RadioGroup kindSurveyGroup;
    @BindView(R.id.titlePage)
    AppCompatTextView titlePage;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    @BindView(R.id.edtTitleSurvey)
    AppCompatEditText edtTitleSurvey;
    @BindView(R.id.lay_date_start)
    LinearLayout lay_date_start;
    @BindView(R.id.lay_date_end)
    LinearLayout lay_date_end;
    @BindView(R.id.edtDescSurvey)
    AppCompatEditText edtDescSurvey;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.lay_radios)
    LinearLayout lay_radios;

    //service
    private UserDbAccess userDbAccess;
    /**
     * These service objects are created only in define, so they stay null when the device is
     * offline at startup. checkInternet then makes the submit button unclickable, so onClick
     * cannot reach them.
     */
    private CompositeDisposable compositeDisposable;
    private ApiTokenPresenterImpl tokenPresenter;
    private ApiInterface apiInterface;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    /**
     * Digits-only forms of the chosen days, with zero-padded month and day, written by setDate.
     */
    private String strStartDate;
    private String strEndDate;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a debugger attached, only the blocking dialog is shown and none of the form setup
        // runs. The dialog cannot be dismissed by tapping outside it, and its single button
        // finishes the activity and ends the process.
        boolean debuggerConnected = Debug.isDebuggerConnected();
        if (debuggerConnected) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // if this button is clicked, close
                                    // current activity
                                    InsertSubjectSurveyActivity.this.finish();
                                    // System.exit(0) stops the whole process, not just this
                                    // screen.
                                    System.exit(0);
                                }
                            });
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        } else if (!debuggerConnected){
            // Hidden here as well as in define because define is skipped when checkInternet finds
            // no connection.
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.btn_homeFooter);
            checkInternet();
        }
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    private void define() {
        // setEmpNo reads the user's record through this instance, so it must be assigned before
        // the calls under Actions.
        userDbAccess = new UserDbAccess(getApplicationContext());

        UIHelper.setFont(this, this, R.id.titleCloud);

        icon_search.setVisibility(View.GONE);

        //service
        compositeDisposable = new CompositeDisposable();
        // The presenter reports back through this activity's ApiTokenView methods, setErrorShow
        // and setTokenManagement.
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        apiInterface = setApiInterface(this);

        persianDate = new PersianDate();

        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());


        // Turns the date rows and the submit button back on; checkInternet disables them when
        // offline.
        lay_date_start.setClickable(true);
        lay_date_end.setClickable(true);

        btn_submit.setClickable(true);
        btn_submit.setBackgroundResource(R.drawable.article_bg);

        //Actions
        setToken();
        // Needs userDbAccess from above, and sets isManager, which the back handlers below read.
        setEmpNo();
        setTodayDate();
        setFontText();

        // Seeds the start fields from a fresh PersianDate instance. For new subjects, init passes these
        // values to setDate.
        choose_day_start = persianDate.getShDay();
        choose_month_start = persianDate.getShMonth();
        choose_year_start = persianDate.getShYear();

        // A missing extra reads as 0, so the screen opens in new mode by default. Any value other
        // than 0 or 1 leaves the form without initial data.
        state = getIntent().getIntExtra("state", 0);

        // In cloud mode the stored customer code is used and the cloud title is shown. Otherwise
        // customerId is empty and the title is hidden. The two logos are passed as raw resource
        // numbers.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.kara_cloud4));

            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.kara_logo1));

            titleCloud.setVisibility(View.GONE);
        }

        // Handle the back button event
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Uses the same target choice as btnBack: managers return to MainActivityModir and
                // everyone else to MainActivityPersonel. CLEAR_TOP with SINGLE_TOP reuses an
                // existing instance of that screen instead of stacking a new one. This screen then
                // finishes with no transition animation.
                Intent i;
                if (isManager)
                    i = new Intent(InsertSubjectSurveyActivity.this, MainActivityModir.class);
                else
                    i = new Intent(InsertSubjectSurveyActivity.this, MainActivityPersonel.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        // Registered only inside define, so when define is skipped because the device is offline,
        // the system back button keeps its default behavior.
        getOnBackPressedDispatcher().addCallback(this, callback);

        switch (state) {
            case 0://new
                titlePage.setText("نظرسنجی جدید");
                init();
                break;
            case 1://edit
                titlePage.setText("ویرایش نظرسنجی");

                // Edit mode expects a parcelable "subject" extra; setData reads fields from it
                // immediately.
                dtoSubjectSurvey = getIntent().getParcelableExtra("subject");

                setData();
                break;
            default:
                break;

        }
    }

    @Override
    public int setContentView() {
        return R.layout.insert_subjectsurvey_activity;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @OnClick
    public void btnBack() {
        // isManager is false whenever define never ran, so a user who opened the screen offline
        // always lands on MainActivityPersonel.
        Intent i;
        if (isManager)
            i = new Intent(InsertSubjectSurveyActivity.this, MainActivityModir.class);
        else
            i = new Intent(InsertSubjectSurveyActivity.this, MainActivityPersonel.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    //footer
    @OnClick
    public void btnBackFooter() {
        // The footer back button goes to the subject list instead of a main screen, clearing the
        // screens above it.
        Intent i = new Intent(InsertSubjectSurveyActivity.this, SurveySubjectsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    public void checkInternet() {
        // A result of 0 makes the date rows and the submit button unclickable and greys the
        // button, so no request can start while the service fields are unset. Any other value
        // hides the disconnect icon and runs define.
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            lay_date_start.setClickable(false);
            lay_date_end.setClickable(false);
            btn_submit.setClickable(false);
            btn_submit.setBackgroundResource(R.drawable.article_bg_none);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    @OnClick
    public void clickCancel() {
        // Leaves without sending anything and returns to the subject list, clearing the screens
        // above it.
        Intent intent = new Intent(InsertSubjectSurveyActivity.this, SurveySubjectsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick
    public void click_radio(RadioButton button) {
        // The two buttons are kept mutually exclusive by hand. Clicking one sets kindSurvey only
        // if that button ended up checked, and always unchecks the other one. In edit mode setData
        // disables both, and onClick uses the original type instead of kindSurvey.
        boolean checked = button.isChecked();
        switch (button.getId()) {
            case R.id.grade_state:
                if (checked) {
                    kindSurvey = 0;
                }
                radioSelectState.setChecked(false);
                break;
            case R.id.select_state:
                if (checked) {
                    kindSurvey = 1;
                }
                radioGradeState.setChecked(false);
        }
    }

    @OnClick
    public void endDateClick() {
        // Set before the picker opens, so the picker callback is routed to the "end" branch of
        // setDate.
        whichOne = "end";
        if (selectedDateEnd == null) {
            selectedDateEnd = new PersianCalendar();
        }
        CalendarTheme defaultTheme = UIHelper.getDefaultTheme();
        // Builds the picker around selectedDateEnd with the default theme and shows it under the
        // tag "PrimeDatePicker". The chosen day arrives in onSingleDayPicked.
        PrimeDatePicker.Companion
                .dialogWith(selectedDateEnd)
                .pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar picked) {
                        // setDate receives picked.getMonth() plus one, while selectedDateEnd.setDate receives
                        // the unchanged getMonth(), so the two values always differ by exactly one. Keep
                        // that offset if either side changes.
                        setDate(picked.getYear(), picked.getMonth() + 1, picked.getDayOfMonth());
                        selectedDateEnd.setDate(picked.getYear(), picked.getMonth(), picked.getDayOfMonth());
                    }
                })
                .initiallyPickedSingleDay(selectedDateEnd)
                .applyTheme(defaultTheme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    public void init() {
        // Called only for new subjects while whichOne is still "none". setDate therefore copies
        // the seeded start day into both ends and sets duration to 1.
        setDate(choose_year_start, choose_month_start, choose_day_start);
    }

    public DisposableObserver<Response<Boolean>> observerInsertSubject() {
        // A 200 response with a true body opens the subject list, and a 200 with a false body
        // shows a retry toast. A 400 or 404 goes to ErrorUtils.parseError. Any other status, and
        // any error delivered to onError, ends with nothing shown to the user.
        return new DisposableObserver<Response<Boolean>>() {

            @Override
            public void onNext(Response<Boolean> booleanResponse) {
                if (booleanResponse.code() == (200)) {
                    if (booleanResponse.body()) {
                        Intent intent = new Intent(InsertSubjectSurveyActivity.this, SurveySubjectsActivity.class);
                        // Starts the list screen without flags and does not finish this activity.
                        startActivity(intent);
                    } else {
                        FeedbackToast.makeText(getApplicationContext(), "موضوع اضافه نشد. لطفا مجددا سعی نمایید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                    }
                } else if (booleanResponse.code() == (404) || booleanResponse.code() == (400)) {
                    ErrorUtils.parseError(getApplicationContext(), booleanResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
                FeedbackToast.makeText(getApplicationContext(), "موضوع اضافه نشد. لطفا مجددا سعی نمایید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @OnClick
    public void onClick() {

        filled = true;

        // A blank title marks the field with an error and blocks the submit. The description may
        // be left empty.
        titleSurvey = edtTitleSurvey.getText().toString();

        if (titleSurvey.equalsIgnoreCase("")) {
            filled = false;
            edtTitleSurvey.setError("لطفا عنوان نظرسنجی را وارد کنید.");
        }

        descSurvey = edtDescSurvey.getText().toString();

        // filled is recomputed from the title alone, so the title is the only field that decides
        // whether a request is sent.
        filled = !titleSurvey.equalsIgnoreCase("");

        if (filled) {
            switch (state) {
                case 0://new
                    // New subjects take the kind from the radios and the dates last written by
                    // setDate.
                    DtoSubjectSurvey dto = new DtoSubjectSurvey();
                    dto.setSubjectSurveyTitle(titleSurvey);
                    dto.setSubjectSurveyType(kindSurvey);
                    dto.setSubjectDesc(descSurvey);
                    dto.setStartDate(startDateSend);
                    dto.setEndDate(endDateSend);

                    // Both modes call the same insert endpoint; the subject ID is set only for
                    // edits. The subscription is kept in compositeDisposable.
                    compositeDisposable.add(insertSubjectSurvey(token, dto));
                    break;
                case 1://edit
                    dto = new DtoSubjectSurvey();
                    // Edits keep the ID and type from the intent's DTO, because the radios are
                    // disabled. The dates are the server strings loaded by setData unless the user
                    // picked new days.
                    dto.setSubjectSurveyId(dtoSubjectSurvey.getSubjectSurveyId());
                    dto.setSubjectSurveyTitle(titleSurvey);
                    dto.setSubjectSurveyType(dtoSubjectSurvey.getSubjectSurveyType());
                    dto.setSubjectDesc(descSurvey);
                    dto.setStartDate(startDateSend);
                    dto.setEndDate(endDateSend);

                    compositeDisposable.add(insertSubjectSurvey(token, dto));
                    break;
                default:
                    break;
            }
        }
    }

    public void serviceToken() {
        // Requests a new token with the stored refresh token, passing empty strings in the
        // username and password slots. The outcome arrives in setTokenManagement or setErrorShow.
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    private void setEmpNo() {
        // Looks up the logged-in username, then reads the employee number, the manager flag and
        // the name parts from the local user store.
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);

        name = userDbAccess.getName(username);
        family = userDbAccess.getFamily(username);
    }

    private void setToken() {

        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        // For example, type "T" and access "X" give "T X". This string is passed unchanged as the
        // first argument of the insert call.
        token = token_type + " " + token_access;

        refreshToken = tokenManagement.getRefreshToken();

    }

    private DisposableObserver insertSubjectSurvey(String token, DtoSubjectSurvey dto) {
        // Runs the request on the io scheduler and delivers the response on the main thread, so
        // the observer can start activities and show toasts. Returns the subscribed observer so
        // the caller can store it.
        return apiInterface.insertSubjectServey(token, dto).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observerInsertSubject());
    }

    @Override
    public void setErrorShow(String error) {
    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {
        TokenManagement management = new TokenManagement(this);
        // Saves the refreshed token, then reloads the same three values that setToken reads, so
        // later submits use the new token.
        management.saveData(modelToken);
        token_access = management.getAccessToken();
        token_type = management.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = management.getRefreshToken();

    }

    @OnClick
    public void startDateClick() {
        // Routes the picker callback to the "start" branch of setDate. Otherwise this mirrors
        // endDateClick, including the one-unit month offset between setDate and H.
        whichOne = "start";
        if (selectedDateStart == null) {
            selectedDateStart = new PersianCalendar();
        }
        CalendarTheme defaultTheme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion
                .dialogWith(selectedDateStart)
                .pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar picked) {
                        setDate(picked.getYear(), picked.getMonth() + 1, picked.getDayOfMonth());
                        selectedDateStart.setDate(picked.getYear(), picked.getMonth(), picked.getDayOfMonth());
                    }
                })
                .initiallyPickedSingleDay(selectedDateStart)
                .applyTheme(defaultTheme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    public void setDate(int year, int month, int day) {
        // Single sink for both pickers and for init. Each branch stores the new day in its
        // choose_* fields, rebuilds the range ends from the choose_* fields and refreshes the
        // matching labels. The send strings are the getGrgYear(), getGrgMonth() and getGrgDay() values of PersianDate joined by
        // "-" with "T00:00:00" appended.
        switch (whichOne) {
            case "start":

                choose_year_start = year;
                choose_month_start = month;
                choose_day_start = day;

                // slash-separated text for display, digits only in strDate
                String startText = (year + "/");
                strDate = year + "";
                // A month or day below 10 gets a leading zero. For example, month 3 and day 12
                // give "/03/12" in the display text and "0312" after the year in strDate.
                if (month > 9) {
                    startText += month + "/";
                    strDate += month + "";
                } else {
                    startText += "0" + month + "/";
                    strDate += "0" + month + "";
                }
                if (day > 9) {
                    startText += day;
                    strDate += day + "";
                } else {
                    startText = startText + "0" + day;
                    strDate += "0" + day + "";
                }

                startText = UIHelper.number2persian(startText);

                // setHour, setMinute and setSecond are called with 0 on every rebuilt date before its send string or
                // Date is taken.
                persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
                persianDateStart.setHour(0);
                persianDateStart.setMinute(0);
                persianDateStart.setSecond(0);
                startDateSend = (persianDateStart.getGrgYear() + "-" + persianDateStart.getGrgMonth() + "-" + persianDateStart.getGrgDay() + "T00:00:00");
                strStartDate = strDate;

                // The end is rebuilt from its own choose_* fields. Those fields must already hold
                // a day, which init does for new subjects and setData does for edits.
                persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);
                persianDateEnd.setHour(0);
                persianDateEnd.setMinute(0);
                persianDateEnd.setSecond(0);
                endDateSend = (persianDateEnd.getGrgYear() + "-" + persianDateEnd.getGrgMonth() + "-" + persianDateEnd.getGrgDay() + "T00:00:00");

                persianDate = new PersianDate().initJalaliDate(year, month, day);

                persianDateToday = new PersianDate();
                persianDateToday.setHour(0);
                persianDateToday.setMinute(0);
                persianDateToday.setSecond(0);

                Log.i("insertSubject","untilStartToToday: "+persianDateStart.getDayUntilToday());
                // Colors the start labels green when persianDate.after(persianDateToday) holds, and
                // grey otherwise.
                if (persianDate.after(persianDateToday)) {
                    date_start.setTextColor(getApplicationContext().getResources().getColor(R.color.green_main));
                    name_date_start.setTextColor(getApplicationContext().getResources().getColor(R.color.green_main));
                } else {
                    date_start.setTextColor(getApplicationContext().getResources().getColor(R.color.btn_disable));
                    name_date_start.setTextColor(getApplicationContext().getResources().getColor(R.color.btn_disable));
                }

                try {
                    UIHelper.displayText(this, R.id.day_start, startText);

                    Date dateStart = persianDateStart.toDate();
                    Date dateEnd = persianDateEnd.toDate();
                    long different = dateEnd.getTime() - dateStart.getTime();

                    // These multiply out to 86,400,000 milliseconds per day.
                    long secondsInMilli = 1000;
                    long minutesInMilli = secondsInMilli * 60;
                    long hoursInMilli = minutesInMilli * 60;
                    long daysInMilli = hoursInMilli * 24;

                    // Integer division truncates toward zero. An end exactly one day before the
                    // start gives -86,400,000 ms and then -1, which triggers the snap below. A
                    // negative gap shorter than a whole day gives 0 and does not trigger it.
                    long elapsedDays = different / daysInMilli;

                    // end before start: move the end date to the start date
                    if (elapsedDays < 0) {
                        // Takes the start date text, which is then shown in day_end.
                        String temp = startText;
                        choose_year_end = choose_year_start;
                        choose_month_end = choose_month_start;
                        choose_day_end = choose_day_start;

                        // The end now refers to the same object as the start, and endDateSend
                        // equals startDateSend, so a one-day range is sent.
                        persianDateEnd = persianDateStart;
                        endDateSend = startDateSend;
                        duration = 1;
                        if (persianDateEnd.after(persianDateToday)) {
                            date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.green_main));
                            name_date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.green_main));
                        } else {
                            date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.btn_disable));
                            name_date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.btn_disable));
                        }
                        UIHelper.displayText(this, R.id.day_end, temp);
                        UIHelper.displayText(this, R.id.date_start, persianDateStart.dayName());
                        UIHelper.displayText(this, R.id.date_end, persianDateEnd.dayName());
                    }else {
                        // When the range is still valid, only the start label changes.
                        UIHelper.displayText(this, R.id.date_start, persianDate.dayName());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "end":

                // Mirrors the start branch, but an end earlier than the start also shows a toast
                // before the end is snapped back to the start.
                choose_year_end = year;
                choose_month_end = month;
                choose_day_end = day;

                // slash-separated text for display, digits only in strDate
                String endText = (year + "/");
                strDate = year + "";
                if (month > 9) {
                    endText += month + "/";
                    strDate += month + "";
                } else {
                    endText += "0" + month + "/";
                    strDate += "0" + month + "";
                }
                if (day > 9) {
                    endText += day;
                    strDate += day + "";
                } else {
                    endText = endText + "0" + day;
                    strDate += "0" + day + "";
                }

                endText = UIHelper.number2persian(endText);

                persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
                persianDateStart.setHour(0);
                persianDateStart.setMinute(0);
                persianDateStart.setSecond(0);
                startDateSend = (persianDateStart.getGrgYear() + "-" + persianDateStart.getGrgMonth() + "-" + persianDateStart.getGrgDay() + "T00:00:00");


                persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);
                persianDateEnd.setHour(0);
                persianDateEnd.setMinute(0);
                persianDateEnd.setSecond(0);
                endDateSend = (persianDateEnd.getGrgYear() + "-" + persianDateEnd.getGrgMonth() + "-" + persianDateEnd.getGrgDay() + "T00:00:00");
                // strEndDate holds the picked day even when the snap below moves the end back to
                // the start.
                strEndDate = strDate;

                persianDate = new PersianDate().initJalaliDate(year, month, day);

                persianDateToday = new PersianDate();
                persianDateToday.setHour(0);
                persianDateToday.setMinute(0);
                persianDateToday.setSecond(0);


                try {
                    UIHelper.displayText(this, R.id.day_end, endText);

                    Date dateStart = persianDateStart.toDate();
                    Date dateEnd = persianDateEnd.toDate();
                    long different = dateEnd.getTime() - dateStart.getTime();

                    long secondsInMilli = 1000;
                    long minutesInMilli = secondsInMilli * 60;
                    long hoursInMilli = minutesInMilli * 60;
                    long daysInMilli = hoursInMilli * 24;

                    long elapsedDays = different / daysInMilli;


                    Log.i("insertSubject","untilEndToToday: "+persianDateEnd.getDayUntilToday());
                    // The color test uses the picked day in persianDate, which is the same as the
                    // end before any snap.
                    if (persianDate.after(persianDateToday)) {
                        date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.green_main));
                        name_date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.green_main));
                    } else {
                        date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.btn_disable));
                        name_date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.btn_disable));
                    }

                    // end before start: warn and move the end date to the start date
                    if (elapsedDays < 0) {
                        FeedbackToast.makeText(getApplicationContext(), "تاریخ وارد شده صحیح نیست.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();

                        String temp = UIHelper.number2persian(choose_year_start + "/" + (choose_month_start > 9 ? "" : "0") + choose_month_start + "/" + (choose_day_start > 9 ? "" : "0") + choose_day_start);
                        choose_year_end = choose_year_start;
                        choose_month_end = choose_month_start;
                        choose_day_end = choose_day_start;

                        // After the snap, the end shares the start's object and send string, and
                        // duration becomes 1, as in the start branch.
                        persianDateEnd = persianDateStart;
                        Log.i("insertSubject","untilEndToToday: "+persianDateEnd.getDayUntilToday());
                        if (persianDateEnd.after(persianDateToday)) {
                            date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.green_main));
                            name_date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.green_main));
                        } else {
                            date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.btn_disable));
                            name_date_end.setTextColor(getApplicationContext().getResources().getColor(R.color.btn_disable));
                        }
                        endDateSend = startDateSend;
                        duration = 1;
                        UIHelper.displayText(this, R.id.day_end, temp);
                        UIHelper.displayText(this, R.id.date_end, persianDateEnd.dayName());
                        UIHelper.displayText(this, R.id.date_start, persianDateStart.dayName());
                    }else {
                        UIHelper.displayText(this, R.id.date_end, persianDate.dayName());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "none":
                // Both ends get the same day, so the first range a new subject shows is one day
                // long: duration is 1, and result is UIHelper.number2persian("1").
                choose_year_start = choose_year_end = year;
                choose_month_start = choose_month_end = month;
                choose_day_start = choose_day_end = day;

                year_str = "";
                month_str = "";
                day_str = "";

                dateToday = (year + "/");
                year_str = year + "";

                if (month > 9) {
                    dateToday += month + "/";
                    month_str += month + "";
                } else {
                    dateToday += "0" + month + "/";
                    month_str += "0" + month + "";
                }

                if (day > 9) {
                    dateToday += day;
                    day_str = day + "";
                } else {
                    dateToday += "0" + day;
                    day_str = "0" + day + "";
                }

                // The digits-only form; for example, month 3 and day 12 put "0312" after the year.
                // It is stored in both strStartDate and strEndDate.
                input_date = year_str + month_str + day_str;


                persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
                startDateSend = (persianDateStart.getGrgYear() + "-" + persianDateStart.getGrgMonth() + "-" + persianDateStart.getGrgDay() + "T00:00:00");
                // Both send strings are identical until a picker changes one end.
                endDateSend = startDateSend;

                strStartDate = strEndDate = input_date;
                duration = 1;
                result = UIHelper.number2persian("1");

                persianDate = new PersianDate().initJalaliDate(year, month, day);

                // The same zero-padded text goes into both day rows, converted with
                // number2persian.
                UIHelper.displayText(this, R.id.day_start, UIHelper.number2persian(dateToday));
                UIHelper.displayText(this, R.id.day_end, UIHelper.number2persian(dateToday));
                UIHelper.displayText(this, R.id.date_start, persianDate.dayName());
                UIHelper.displayText(this, R.id.date_end, persianDate.dayName());

                break;
        }
    }

    public void setData() {

        // Fills the form from the "subject" DTO. The title passes through number2persian before it
        // is shown.
        edtTitleSurvey.setText(UIHelper.number2persian(dtoSubjectSurvey.getSubjectSurveyTitle()));

        edtDescSurvey.setText(dtoSubjectSurvey.getSubjectDesc());

        // A type other than 0 or 1 leaves both radios as they were. Either way, both are then
        // disabled and greyed, which matches onClick keeping the original type.
        if (dtoSubjectSurvey.getSubjectSurveyType() == 0) {
            this.radioGradeState.setChecked(true);
            this.radioSelectState.setChecked(false);
        } else if (dtoSubjectSurvey.getSubjectSurveyType() == 1) {
            this.radioSelectState.setChecked(true);
            this.radioGradeState.setChecked(false);
        }
        radioGradeState.setEnabled(false);
        radioSelectState.setEnabled(false);
        lay_radios.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.tv_back_disable));

        // changeMiladiToShamsi must return text that splits on "/" into at least three integer
        // parts; otherwise the indexing or parseInt throws and setup stops.
        String startDate = UIHelper.changeMiladiToShamsi(dtoSubjectSurvey.getStartDate());
        String startYear = startDate.split("/")[0];
        String startMonth = startDate.split("/")[1];
        String startDay = startDate.split("/")[2];

        choose_year_start = Integer.parseInt(startYear);
        choose_month_start = Integer.parseInt(startMonth);
        choose_day_start = Integer.parseInt(startDay);

        persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);


        UIHelper.displayText(this, R.id.date_start, persianDateStart.dayName());
        // The day_start text is rebuilt from getShYear(), getShMonth() and getShDay() joined with "/", with no zero
        // padding, and then converted with number2persian.
        startDate = persianDateStart.getShYear() + "/" + persianDateStart.getShMonth() + "/" + persianDateStart.getShDay();


        UIHelper.displayText(this, R.id.day_start, UIHelper.number2persian(startDate));
        // Keeps the server's original string, so a start that is not picked again goes back
        // exactly as it was received.
        startDateSend = dtoSubjectSurvey.getStartDate();//miladi


        String endDate = UIHelper.changeMiladiToShamsi(dtoSubjectSurvey.getEndDate());

        String endYear = endDate.split("/")[0];
        String endMonth = endDate.split("/")[1];
        String endDay = endDate.split("/")[2];

        choose_year_end = Integer.parseInt(endYear);
        choose_month_end = Integer.parseInt(endMonth);
        choose_day_end = Integer.parseInt(endDay);

        // Built the same way as the start, so the date pickers' setDate branches can later rebuild
        // both ends from the choose_* fields.
        persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);


        UIHelper.displayText(this, R.id.date_end, persianDateEnd.dayName());
        endDate = persianDateEnd.getShYear() + "/" + persianDateEnd.getShMonth() + "/" + persianDateEnd.getShDay();


        UIHelper.displayText(this, R.id.day_end, UIHelper.number2persian(endDate));
        // As with the start, an end that is not picked again is sent back unchanged.
        endDateSend = dtoSubjectSurvey.getEndDate();//miladi
    }


    public void setFontText() {

        // Applies the app font to header, date and label views by id. One id is passed as a raw
        // resource number, and titleCloud is set both first and last.
        UIHelper.setFont(this, this, R.id.titleCloud);
        UIHelper.setFont(this, this, R.id.titlePage);
        UIHelper.setFont(this, this, R.id.userID);
        UIHelper.setFont(this, this, R.id.date_big);
        UIHelper.setFont(this, this, R.id.date_day);

        UIHelper.setFont(this, this, R.id.day_start);
        UIHelper.setFont(this, this, R.id.date_start);

        UIHelper.setFont(this, this, R.id.title_end_date_survey);
        UIHelper.setFont(this, this, R.id.day_end);
        UIHelper.setFont(this, this, R.id.date_end);

        UIHelper.setFont(this, this, R.id.name_date_start);
        UIHelper.setFont(this, this, R.id.name_date_end);

        UIHelper.setFont(this, this, R.id.titleCloud);
    }

}
