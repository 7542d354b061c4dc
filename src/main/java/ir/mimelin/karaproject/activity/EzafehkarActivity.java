/*
 * Lets a user file a timed request for a chosen Jalali day against one of two cards, numbered 111
 * and 303, with an hour-and-minute duration and, for cards that need it, a verified taker employee
 * number. On start, an internet check either locks the form or calls define, which loads the token
 * and user, fills the spinner, shows a wait dialog and runs init; init's delayed task then sets
 * the date to today. Each date or card change fetches the user's interval data for that day, and
 * its onComplete shows any current value and sets stateCurrent, which makes submission ask for
 * confirmation first. Submission builds model_json and posts it; a 401 refreshes the token through
 * the presenter, and setTokenManagement posts the same model_json again.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.classPackage.DataManagement;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.FontManager;
import ir.mimelin.karaproject.classPackage.JalaliCalendar;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CardListManagement;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoEmployee;
import ir.mimelin.karaproject.model.DtoEmployeeInInterval;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoMobileDataFile;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoResult;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import callback.SingleDayPickCallback;
import toast.FeedbackToast;

import theme.CalendarTheme;

import retrofit2.Response;
import calendar.PrimeCalendar;
import datepicker.PrimeDatePicker;
import persiancalendar.PersianCalendar;
import saman.zamani.persiandate.PersianDate;

/**
 * The fields below are shared between the click handlers, the Rx observers and the date and
 * spinner callbacks, all of which run on the main thread because every request is observed on
 * AndroidSchedulers.mainThread().
 */
public class EzafehkarActivity extends BaseActivity implements ApiTokenView {

    /**
     * Stored in stateAction when an insert gets a 401, so setTokenManagement knows to resend
     * model_json after the token refresh.
     */
    public static final String ACTION_INSERT_MORAKHASI = "insert";

    @BindView(R.id.spinner_ezafehkar)
    AppCompatSpinner spinner_ezafehkar;
    @BindView(R.id.txt_date_taradod)
    AppCompatTextView txt_date_taradod;
    @BindView(R.id.btn_cancel)
    AppCompatButton btn_cancel;
    @BindView(R.id.btn_submit)
    AppCompatButton btn_submit;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.txt_titlePage)
    AppCompatTextView txtTitlePage;
    @BindView(R.id.txt_hour_duration)
    AppCompatEditText txt_hour_duration;
    @BindView(R.id.txt_minute_duration)
    AppCompatEditText txt_minute_duration;
    @BindView(R.id.lay_date)
    LinearLayout lay_date;
    @BindView(R.id.layCurrentDuration)
    LinearLayout layCurrentDuration;
    @BindView(R.id.currentDuration)
    AppCompatTextView currentDuration;
    @BindView(R.id.edtTaker)
    AppCompatEditText edtTaker;
    @BindView(R.id.txtTaker)
    AppCompatTextView txtTaker;
    @BindView(R.id.layTakerEmpNo)
    RelativeLayout layTakerEmpNo;
    @BindView(R.id.btnCheckTaker)
    AppCompatButton btnCheckTaker;

    private UserDbAccess userDbAccess;
    /**
     * choose_*_start hold the picked Jalali day and choose_*_grg its Gregorian form; duration is
     * the HHMM number sent with the request, e.g. 2 h 5 min becomes 205.
     */
    private int today_year,choose_year_grg ,choose_month_grg, today_month, today_day, choose_day_grg,choose_hour, choose_day_start,choose_year_start, choose_month_start,choose_minute, duration,empNo, requestId_update;
    /**
     * card_no and position both end up holding the card number of the selected spinner item, and
     * card_no drives the 111/303 branches; tableId is the local row id from the built model, 0
     * meaning there is nothing to delete.
     */
    private int connect,position,card_no,tableId,cardno_send,startDateUpdate,actionId;
    /**
     * Employee number of the verified taker; 0 until a check succeeds, and it keeps its last value
     * after a later failed check.
     */
    private int takerEmpNo = 0;
    /**
     * selectedDateGrg is the unpadded "year-month-day" Gregorian day used for the interval query,
     * e.g. month 3 day 7 gives "...-3-7"; stateAction is set to ACTION_INSERT_MORAKHASI on a 401.
     */
    private String token, stateEzafehkar,func="", strDate, strStartDate, selectedDateGrg,stateAction = "";
    /**
     * customerId stays empty unless the cloud state is on; it is passed as the cardCode argument
     * of every API call.
     */
    private String token_type,username,desc,timeMinute,timeHour,customerId = "";
    private String token_access;
    private String name;
    private String input_date;
    /**
     * startDateSend is null until setDate first runs, and submitEzafehkar sends it as both start
     * and end.
     */
    private String input_time,name_mojavez,txt_duration,txt_h,txt_m,startDateSend,password,date,refreshToken,time, year_str,month_str,day_str,nameTaker="";
    private TokenManagement tokenManagement;
    private ProgressDialog progressDialog;
    private LoginManagement loginManagement;
    private RequestDbAccess dbAdapter;
    private CompositeDisposable compositeDisposable;
    /**
     * Kept after submission so the same body can be posted again once a 401 has led to a token
     * refresh.
     */
    private DtoMobileRequestForSave model_json;
    /**
     * The spinner's backing list; its indexes line up with listEzafehkar because both are filled
     * in the same loop.
     */
    private ArrayList<String> names_mojavez = new ArrayList<>();
    private ArrayList<Integer> cardNo_mojavez = new ArrayList<>();
    private ApiInterface apiInterface;
    private JalaliCalendar.gDate startDateMiladi, startDateShamsi;
    private PersianDate persianDate, dayNamePersianDate, persianDateStart;
    private CardListManagement cardListManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private ApiTokenPresenterImpl tokenPresenter;
    /**
     * Null until the picker is first opened; afterwards it holds the last picked day so the picker
     * opens on it.
     */
    private PrimeCalendar selectedDate;


    private boolean isManager = false;
    private boolean canSubmitMojavez = true;
    /**
     * True when the interval data shows a non-zero value for the selected card on the chosen day;
     * insertRequest then asks before replacing it.
     */
    private boolean stateCurrent=false;
    /**
     * Copied from the selected card's isNeedTaker and used both to show the taker row and to
     * demand a verified taker on submit.
     */
    private boolean showTaker=false;
    /**
     * Only a successful employee lookup sets this true, and every new check resets it to false
     * first.
     */
    private boolean correctTaker=false;


    private List<DtoMobileDataFile> list_mobile_datafile = new ArrayList<>();
    private List<DtoMobileCard> listCard = new ArrayList<>();
    private List<DtoMobileCard> listEzafehkar = new ArrayList<>();
    private List<DtoMobileRequest> request_in_progress = new ArrayList<>();
    /**
     * Overwritten by each interval response body, which may be null; only its first element is
     * ever read.
     */
    private List<DtoEmployeeInInterval> listEmployeeInInterval = new ArrayList<>();

    /**
     * Needs userDbAccess to exist already; both checkInternet and define create it before calling
     * this.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Builds the authorization value as the token type, a space, then the access token; it is
     * called again after a refresh so token holds the new value.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Appends each card's title and card number in list order and then builds the spinner; because
     * it only appends, calling it twice would duplicate the entries.
     */
    private void showItemsMojaves(List<DtoMobileCard> list) {
        for (int i = 0; i < list.size(); i++) {
            name_mojavez = list.get(i).getTitle();
            names_mojavez.add(name_mojavez);
            // The card number is narrowed through shortValue before it is stored.
            cardNo_mojavez.add(Integer.valueOf(list.get(i).getCardNo().shortValue()));
        }
        showSpinnerMojavez();
    }

    /**
     * Returns to the manager or staff main screen depending on isManager; CLEAR_TOP with
     * SINGLE_TOP reuses an existing instance, and the transition animation is suppressed before
     * this activity finishes. cancel and the back callback do exactly the same.
     */
    @OnClick
    public void btnBack(){
        Intent intent;
        if (isManager){
            intent = new Intent(EzafehkarActivity.this, MainActivityModir.class);
        }else{
            intent = new Intent(EzafehkarActivity.this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }

    @OnClick
    public void btnCheckTaker(){
        // Cleared first so that a failed or unanswered lookup cannot leave an earlier success in
        // force.
        correctTaker = false;
        try {
            // An empty or non-numeric entry throws here before any request is made, and the same
            // invalid-code message is shown as for an unknown employee.
            compositeDisposable.add(checkTaker(token, Integer.parseInt(edtTaker.getText().toString())));
        } catch (NumberFormatException e) {
            txtTaker.setText("کد معتبر نمی باشد.");
            txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.duration_remaining_err));
        }
    }

    @OnClick
    public void cancel() {
        Intent intent;
        if (isManager){
            intent = new Intent(EzafehkarActivity.this, MainActivityModir.class);
        }else{
            intent = new Intent(EzafehkarActivity.this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }

    /**
     * With no connection the form is made unclickable and define never runs, so apiInterface,
     * compositeDisposable and the token stay unset, which is why onDestroy checks for null;
     * otherwise define sets up everything.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(EzafehkarActivity.this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            lay_date.setClickable(false);
            txt_minute_duration.setClickable(false);
            txt_hour_duration.setClickable(false);
            btn_submit.setClickable(false);
            btn_submit.setBackgroundResource(R.drawable.btn_submit_off_background);
        }else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    /**
     * Order matters here: the token and employee number must be ready before any request, and
     * showDialog must run before init because init's delayed task dismisses progressDialog.
     */
    public void define() {
        //api
        apiInterface = setApiInterface(this);

        //dateTime
        persianDate = new PersianDate();

        userDbAccess = new UserDbAccess(getApplicationContext());
        compositeDisposable = new CompositeDisposable();
        dbAdapter = new RequestDbAccess(this);
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cardListManagement = new CardListManagement(this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        model_json = new DtoMobileRequestForSave();
        back_footer.setVisibility(View.GONE);
        setToken();
        setEmpNo();
        setTodayDate();
        UIHelper.getIcon(this, R.id.icon_ezafehkar);

        // The start date begins at today's Jalali day and its Gregorian form, so the first
        // interval query in init covers today.
        choose_year_start = persianDate.getShYear();
        choose_month_start = persianDate.getShMonth();
        choose_day_start = persianDate.getShDay();
        choose_year_grg = persianDate.getGrgYear();
        choose_month_grg = persianDate.getGrgMonth();
        choose_day_grg = persianDate.getGrgDay();
        selectedDateGrg = choose_year_grg + "-" + choose_month_grg + "-" + choose_day_grg;


        today_year = persianDate.getShYear();
        today_month = persianDate.getShMonth();
        today_day = persianDate.getShDay();
        choose_hour = persianDate.getHour();
        choose_minute = persianDate.getMinute();
        input_time = String.valueOf(choose_hour) + String.valueOf(choose_minute);
        // The launching intent must carry extras; otherwise getExtras() returns null and this line
        // throws.
        stateEzafehkar = getIntent().getExtras().getString("stateEzafehkar");
        requestId_update = getIntent().getExtras().getInt("requestId");

        icon_search.setVisibility(View.GONE);
        // In cloud mode the stored customer code is sent with every call and the cloud logo and
        // title are shown; otherwise an empty code is sent.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.mipmap.logo_b));
            titleCloud.setVisibility(View.VISIBLE);
        }else {
            customerId = "";
            setLogo(getResources().getDrawable(R.mipmap.logo_tab));
            titleCloud.setVisibility(View.GONE);
        }
        // Routes the system back gesture to the same navigation as btnBack and cancel instead of
        // simply finishing.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager){
                    intent = new Intent(EzafehkarActivity.this, MainActivityModir.class);
                }else{
                    intent = new Intent(EzafehkarActivity.this, MainActivityPersonel.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        };
        // Register the back press callback
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Keeps only cards numbered 111 or 303 from the stored hourly list; these are the two
        // numbers submitEzafehkar and the interval observer branch on.
        listCard = cardListManagement.getListSaati();
        for (int i = 0; i < listCard.size(); i++) {
            if (listCard.get(i).getCardNo() == 111 || listCard.get(i).getCardNo() == 303) {
                listEzafehkar.add(listCard.get(i));
            }
        }
        showItemsMojaves(listEzafehkar);

        // The wait dialog covers the three-second delay started in init.
        showDialog(this);
        init();
    }

    @OnClick
    public void getDate() {
        if (selectedDate == null)
            selectedDate = new PersianCalendar();
        CalendarTheme theme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion
                .dialogWith(selectedDate)
                .pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar date) {
                        // setDate expects a one-based month, so 1 is added here, while
                        // selectedDate gets the picker's own month value back so the next opening
                        // preselects the same day.
                        setDate(date.getYear(), date.getMonth() + 1, date.getDayOfMonth());
                        selectedDate.setDate(date.getYear(), date.getMonth(), date.getDayOfMonth());
                    }
                })
                .initiallyPickedSingleDay(selectedDate)
                .applyTheme(theme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    /**
     * Fetches today's interval data, then after a fixed 3000 ms, whether or not any response has
     * arrived, dismisses the wait dialog and runs setDate on the stored start date, which queries
     * again and fills the date labels. It also installs the input limits on the hour and minute
     * fields.
     */
    public void init() {

        // Requests still held in the local database are read into request_in_progress.
        request_in_progress = dbAdapter.getRequestInProgress();
        compositeDisposable.add(getListInInterval(token, customerId, empNo, selectedDateGrg, selectedDateGrg));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                progressDialog.dismiss();
                setDate(choose_year_start, choose_month_start, choose_day_start);
            }
        }, 3000);

        txt_hour_duration.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Keeps the hour field to at most two characters and a value up to 24, moving focus to
            // minutes once a valid two-digit hour is typed. setText inside this callback fires it
            // again with the shortened text, which is checked by the same rules. Example: typing
            // "3" then "0" gives "30", which is over 24 and is cut back to "3"; typing "1" then
            // "2" moves focus to the minute field.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is cleared.
                if (txt_hour_duration.getText().toString().length() == 1) {
                    if (txt_hour_duration.getText().toString().contains(".")) {
                        txt_hour_duration.setText("");
                    }
                } else if (txt_hour_duration.getText().toString().length() == 2) {
                    // A "." in a two-character entry is dropped, e.g. "5." becomes "5", and focus
                    // moves on to the minutes.
                    if (txt_hour_duration.getText().toString().contains(".")) {
                        String text = txt_hour_duration.getText().toString();
                        txt_hour_duration.setText(text.substring(0, text.length() - 1));
                        txt_hour_duration.clearFocus();
                        txt_minute_duration.requestFocus();
                    } else {
                        // Only values up to 24 are kept; the last digit of a larger value is
                        // removed and the cursor is put back at the end.
                        if (Integer.parseInt(txt_hour_duration.getText().toString()) > 24) {
                            String text = txt_hour_duration.getText().toString();
                            txt_hour_duration.setText(text.substring(0, text.length() - 1));
                            txt_hour_duration.setSelection(txt_hour_duration.getText().length());
                        } else {
                            txt_hour_duration.clearFocus();
                            txt_minute_duration.requestFocus();
                        }
                    }
                } else if (txt_hour_duration.getText().toString().length() > 2) {
                    // A third character is removed and focus moves to minutes, e.g. "123" becomes
                    // "12".
                    String text = txt_hour_duration.getText().toString();
                    txt_hour_duration.setText(text.substring(0, text.length() - 1));
                    txt_hour_duration.setSelection(txt_hour_duration.getText().length());
                    txt_hour_duration.clearFocus();
                    txt_minute_duration.requestFocus();
                }
            }
        });

        txt_minute_duration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The same limits apply to minutes with a ceiling of 59: "75" is cut back to "7",
                // while a valid two-digit minute just drops focus; unlike the hour field, a single
                // "." is left in place.
                if (txt_minute_duration.getText().toString().length() == 2) {
                    if (txt_minute_duration.getText().toString().contains(".")) {
                        String text = txt_minute_duration.getText().toString();
                        txt_minute_duration.setText(text.substring(0, text.length() - 1));
                        txt_minute_duration.clearFocus();
                    } else {
                        if (Integer.parseInt(txt_minute_duration.getText().toString()) > 59) {
                            String text = txt_minute_duration.getText().toString();
                            txt_minute_duration.setText(text.substring(0, text.length() - 1));
                            txt_minute_duration.setSelection(txt_minute_duration.getText().length());
                        } else {
                            txt_minute_duration.clearFocus();
                        }
                    }
                } else if (txt_minute_duration.getText().toString().length() > 2) {
                    // A third character is removed, so at most two remain.
                    String text = txt_minute_duration.getText().toString();
                    txt_minute_duration.setText(text.substring(0, text.length() - 1));
                    txt_minute_duration.setSelection(txt_minute_duration.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
    /**
     * If the day already has a value for this card, a dialog asks before submitting: Yes submits
     * and closes, No only closes; otherwise the request is submitted straight away.
     */
    @OnClick
    public void insertRequest() {

        if (stateCurrent) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_error_dialog);
            // Because the dialog is cancelable, dismissing it outside the buttons submits nothing.
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.custom_dialog_error);
            final AppCompatTextView textDialog = dialog.findViewById(R.id.titleErrorDialog);
            textDialog.setText("درخواست اضافه کار جایگزین قبلی می شود، آیا مطمئن هستید؟");
            final AppCompatButton okButton = dialog.findViewById(R.id.btn_ok);
            final AppCompatButton cancelButton = dialog.findViewById(R.id.btn_cancel);
            okButton.setText("بله");
            cancelButton.setText("خیر");
            textDialog.setTypeface(FontManager.getTypeface(this, "fonts/FontAwesomeSolid900.otf"));
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitEzafehkar();
                    dialog.dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            submitEzafehkar();
        }
    }

    /**
     * Looks up the typed employee number; observerCheckTaker handles the reply on the main thread.
     */
    private DisposableObserver checkTaker(String token, int empNo) {

        return apiInterface.getDataByEmpNo(token, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerCheckTaker());
    }

    /**
     * Fetches one employee's data for a date range; this activity always passes the same day as
     * start and end.
     */
    private DisposableObserver getListInInterval(String token, String cardCode, int empNo, String sDate, String eDate) {

        return apiInterface.getListForEmployeeInInterval(token, cardCode, empNo, sDate, eDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListInInterval());
    }

    /**
     * Posts the built request; the network work runs on the io scheduler and observerRequestInsert
     * handles the reply on the main thread.
     */
    private DisposableObserver insertRequestRx(String token, String cardCode, DtoMobileRequestForSave dtoMobileRequestForSave) {

        return apiInterface.insertRequest(token, cardCode, dtoMobileRequestForSave)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestInsert());
    }

    //region Observers

    public DisposableObserver<Response<DtoEmployee>> observerCheckTaker() {
        // A successful response with a body marks the taker valid, stores its name and number and
        // shows the name with its digits converted; an empty body, 400 or 404 show the
        // invalid-code message. Any other code changes nothing, so correctTaker stays false from
        // btnCheckTaker, and transport errors are only printed.
        return new DisposableObserver<Response<DtoEmployee>>() {
            @Override
            public void onNext(@NonNull Response<DtoEmployee> response) {
                if(response.isSuccessful()){
                    if(response.body() != null){
                        correctTaker = true;
                        nameTaker = response.body().getNameFamily();
                        takerEmpNo = response.body().getEmpNo();
                        txtTaker.setText(UIHelper.number2persian(nameTaker));
                        txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.black2));
                    }else{
                        correctTaker = false;
                        txtTaker.setText("کد معتبر نمی باشد.");
                        txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.duration_remaining_err));
                    }
                }else if(response.code() == 400 || response.code() == 404){
                    correctTaker = false;
                    txtTaker.setText("کد معتبر نمی باشد.");
                    txtTaker.setTextColor(getApplicationContext().getResources().getColor(R.color.duration_remaining_err));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * For one day's data, onNext stores the body and onComplete sets the current-value label from
     * the first entry, using getOverTime for card 303 and getOutOfWork for card 111.
     */
    public DisposableObserver<Response<List<DtoEmployeeInInterval>>> observerListInInterval() {

        return new DisposableObserver<Response<List<DtoEmployeeInInterval>>>() {
            @Override
            public void onNext(@NonNull Response<List<DtoEmployeeInInterval>> response) {

                // body() is null for non-successful responses, which onComplete treats like an
                // empty list.
                listEmployeeInInterval = response.body();

            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }

            // Runs only when the request completes without error; after an error the label and
            // stateCurrent keep their previous state.
            @Override
            public void onComplete() {

                // On a null or empty body the label is hidden and stateCurrent is cleared.
                if (listEmployeeInInterval != null) {
                    if (listEmployeeInInterval.size() != 0) {

                        // card_no is read at completion time, so if the spinner changed while the
                        // request was in flight, the new card's branch is applied to this
                        // response. For any other card number the label and stateCurrent are left
                        // as they were.
                        if (card_no == 303) {
                            if (listEmployeeInInterval.get(0).getOverTime() != 0) {
                                layCurrentDuration.setVisibility(View.VISIBLE);
                                // The value gets a trailing space, is formatted by
                                // UIHelper.setTime and then has its digits converted before being
                                // shown after the prefix.
                                currentDuration.setText("جاری " + UIHelper.number2persian(UIHelper.setTime(String.valueOf(listEmployeeInInterval.get(0).getOverTime()) + " ")));
                                stateCurrent=true;
                            } else {
                                layCurrentDuration.setVisibility(View.GONE);
                                stateCurrent=false;
                            }
                        } else if (card_no == 111) {
                            if (listEmployeeInInterval.get(0).getOutOfWork() != 0) {
                                layCurrentDuration.setVisibility(View.VISIBLE);
                                currentDuration.setText("جاری " + UIHelper.number2persian(UIHelper.setTime(String.valueOf(listEmployeeInInterval.get(0).getOutOfWork()) + " ")));
                                stateCurrent=true;
                            } else {
                                layCurrentDuration.setVisibility(View.GONE);
                                stateCurrent=false;
                            }
                        }
                    } else {
                        layCurrentDuration.setVisibility(View.GONE);
                        stateCurrent=false;
                    }
                } else {
                    layCurrentDuration.setVisibility(View.GONE);
                    stateCurrent=false;
                }



            }
        };
    }

    /**
     * Handles the insert reply by status code: 200 checks the result body, 400 and 404 delete the
     * local copy and show the parsed server error, 401 starts a token refresh that leads to a
     * resend, and any other code only reaches the completion log.
     */
    public DisposableObserver<Response<DtoResult>> observerRequestInsert() {

        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onNext(@NonNull Response<DtoResult> response) {

                if (response.code() == 200) {
                    DtoResult resultModel = response.body();

                    // A non-zero tableId is a locally stored copy of this request. It is deleted
                    // on 200 and on 400/404; a 401 or any other code leaves it in place.
                    if (tableId != 0)
                        dbAdapter.deleteRequestWithTableId(tableId);

                    // The HTTP 200 only means the call went through; the result body still says
                    // whether the request was accepted, and a rejection shows its error message
                    // and keeps the user on this screen.
                    if (resultModel.isSuccessful()) {
                        FeedbackToast.makeText(getApplicationContext(), "درخواست با موفقیت ثبت شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();

                        if(isManager){
                            // The main screen is opened with the "roozaneh" extra and this
                            // activity is then finished.
                            Intent i = new Intent(EzafehkarActivity.this, MainActivityModir.class);
                            i.putExtra("stateDialog", "roozaneh");
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }else {
                            Intent i = new Intent(EzafehkarActivity.this, MainActivityPersonel.class);
                            i.putExtra("stateDialog", "roozaneh");
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                        finish();

                    } else {
                        FeedbackToast.makeText(getApplicationContext(), resultModel.getErrorMessage(), Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                    }
                } else if (response.code() == 400 || response.code() == 404) {
                    Log.i("insertLog", "" + response.code());
                    if (tableId != 0)
                        dbAdapter.deleteRequestWithTableId(tableId);
                    ErrorUtils.parseError(getApplicationContext(), response);
                } else if (response.code() == 401) {
                    Log.i("insertLog", "401");
                    // Recorded before the refresh so setTokenManagement knows which call to
                    // repeat.
                    stateAction = ACTION_INSERT_MORAKHASI;
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();

                    // Asks for a new token using the stored refresh token.
                    serviceToken();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                // A network failure shows a retry message; the local copy is neither deleted nor
                // resent.
                FeedbackToast.makeText(getApplicationContext(), "خطا در ارتباط با سرور، لطفا دوباره تلاش کنید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {

                Log.i("insertLog", "insertOnComplete");
            }
        };
    }

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views are touched directly after super.onCreate returns, before checkInternet
        // decides whether to set up the rest.
        super.onCreate(savedInstanceState);
        back_footer.setVisibility(View.GONE);
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.icon_ezafehkar);
        checkInternet();
    }

    @Override
    public void onDestroy() {
        // compositeDisposable is null when the activity started offline; clear disposes every
        // pending request so no observer touches the views after destruction.
        if (compositeDisposable != null)
            compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_request_ezafekar;
    }

    /**
     * Finds the first card whose title matches item, ignoring case, and copies its card number,
     * workflow action id and taker flag into fields; if none matches, the previous position is
     * returned and the other fields keep their values. Repeated titles always resolve to the first
     * entry.
     */
    public int selectSpinnerMojavez(String item, List<DtoMobileCard> listItemMojavez) {
        for (int i = 0; i < listItemMojavez.size(); i++) {
            if (listItemMojavez.get(i).getTitle().equalsIgnoreCase(item)) {
                position = listItemMojavez.get(i).getCardNo();
                actionId = listItemMojavez.get(i).getWfActionId();
                if (listItemMojavez.get(i).isNeedTaker()){
                    showTaker = true;
                }else {
                    showTaker = false;
                }
                break;
            }
        }
        return position;
    }

    public void serviceToken() {
        // Username and password are passed empty because only the refresh token is used;
        // setTokenManagement, which this activity implements from ApiTokenView, is where a new
        // token is handled.
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {
        // The new token is saved and the insert that got the 401 is sent again with it.
        new TokenManagement(this).saveData(modelToken);
        setToken();
        // Only a refresh that followed an insert 401 resends the request.
        if (stateAction.equalsIgnoreCase(ACTION_INSERT_MORAKHASI)) {
            compositeDisposable.add(insertRequestRx(token, customerId, model_json));
        }
    }

    @Override
    public void setErrorShow(String errorMessage) {

    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Takes a Jalali day with a one-based month and derives a padded "Y/MM/DD" label, the compact
     * strDate and strStartDate, and startDateSend, the Gregorian day at midnight as
     * "Y/MM/DDT00:00:00". It also recomputes selectedDateGrg, queries the interval data for that
     * day and updates the date and weekday labels. Example: month 5 and day 9 give "/05/09" in the
     * label and "0509" at the end of strDate.
     */
    public void setDate(int myYear, int month, int day) {
        choose_year_start = myYear;
        choose_month_start = month;
        choose_day_start = day;
        String displayDate = String.valueOf(myYear) + "/";
        strDate = String.valueOf(myYear);
        if (month > 9) {
            displayDate = displayDate + String.valueOf(month) + "/";
            strDate = strDate + String.valueOf(month);
        } else {
            displayDate = displayDate + "0" + String.valueOf(month) + "/";
            strDate = strDate + "0" + String.valueOf(month);
        }
        if (day > 9) {
            displayDate = displayDate + String.valueOf(day);
            strDate = strDate + String.valueOf(day);
        } else {
            displayDate = displayDate + "0" + String.valueOf(day);
            strDate = strDate + "0" + String.valueOf(day);
        }
        UIHelper.number2persian(displayDate);
        // A separate PersianDate with its time zeroed is used so the sent start is always midnight
        // of the chosen day.
        persianDateStart = new PersianDate();
        persianDateStart = persianDateStart.initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
        persianDateStart.setHour(0);
        persianDateStart.setMinute(0);
        persianDateStart.setSecond(0);

        // The Gregorian month and day are zero-padded here, unlike in selectedDateGrg below.
        String month_send = persianDateStart.getGrgMonth() > 9 ? String.valueOf(persianDateStart.getGrgMonth()) : "0" + String.valueOf(persianDateStart.getGrgMonth());
        String day_send = persianDateStart.getGrgDay() > 9 ? String.valueOf(persianDateStart.getGrgDay()) : "0" + String.valueOf(persianDateStart.getGrgDay());
        startDateSend = persianDateStart.getGrgYear() + "/" + month_send + "/" + day_send + "T00:00:00";
        strStartDate = strDate;


        // persianDate is replaced by the chosen day, so the following Gregorian fields and
        // dayName() refer to it rather than to today.
        persianDate = new PersianDate().initJalaliDate(myYear, month, day);
        choose_year_grg = persianDate.getGrgYear();
        choose_month_grg = persianDate.getGrgMonth();
        choose_day_grg = persianDate.getGrgDay();
        selectedDateGrg = choose_year_grg + "-" + choose_month_grg + "-" + choose_day_grg;
        // Each date change refreshes the current-value label and stateCurrent for the new day.
        compositeDisposable.add(getListInInterval(token, customerId, empNo, selectedDateGrg, selectedDateGrg));

        UIHelper.displayText(this, R.id.txt_date_soroo, UIHelper.number2persian(displayDate));
        UIHelper.displayText(this, R.id.txt_date_start, persianDate.dayName());


    }

    /**
     * Does nothing when no 111 or 303 card exists, which leaves the spinner empty and card_no at
     * 0.
     */
    public void showSpinnerMojavez() {

        if (listEzafehkar.size() != 0) {
            ArrayAdapter<String> dataAdapterMojavez = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, names_mojavez);
            dataAdapterMojavez.setDropDownViewResource(R.layout.spinner_dropdown_item);
            spinner_ezafehkar.setAdapter(dataAdapterMojavez);
            spinner_ezafehkar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, final View view, int posii, long l) {
                    // The item is resolved by title rather than by index, then the taker row is
                    // shown or hidden and the day's data is fetched again so the current value
                    // matches the new card.
                    card_no = selectSpinnerMojavez(names_mojavez.get(posii), listEzafehkar);
                    if (showTaker){
                        layTakerEmpNo.setVisibility(View.VISIBLE);
                    }else {
                        layTakerEmpNo.setVisibility(View.GONE);
                    }
                    compositeDisposable.add(getListInInterval(token, customerId, empNo, selectedDateGrg, selectedDateGrg));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    /**
     * Toggles every input property of the minute field together so it is either fully editable or
     * fully locked.
     */
    public void setEnableMin(boolean enable) {
        if (!enable) {
            txt_minute_duration.setClickable(false);
            txt_minute_duration.setFocusable(false);
            txt_minute_duration.setEnabled(false);
            txt_minute_duration.setCursorVisible(false);
            txt_minute_duration.setFocusableInTouchMode(false);
        } else if (enable) {
            txt_minute_duration.setClickable(true);
            txt_minute_duration.setFocusable(true);
            txt_minute_duration.setEnabled(true);
            txt_minute_duration.setCursorVisible(true);
            txt_minute_duration.setFocusableInTouchMode(true);
        }
    }

    /**
     * Indeterminate and kept in progressDialog; init's delayed task dismisses it.
     */
    public void showDialog(Context context) {
        progressDialog = ProgressDialog.show(context, "", "لطفا منتظر بمانید...", true);
    }

    /**
     * Validates the duration and the taker and posts the request. Card 303 forces action 5 and
     * card 111 forces action 15, overriding the action id taken from the spinner item.
     */
    public void submitEzafehkar() {

        if (card_no == 303) {
            actionId = 5;
        } else if (card_no == 111) {
            actionId = 15;
        }

        // With both fields empty the error goes on the hour field and nothing is sent.
        if (txt_hour_duration.getText().toString().equalsIgnoreCase("") && txt_minute_duration.getText().toString().equalsIgnoreCase("")) {
            txt_hour_duration.setError("لطفا مدت را مشخص کنید.");
        }else {
            // Each part is padded to two digits, with empty counting as "00", then the two are
            // joined and parsed. Example: hour "2" and minute "5" give "02" + "05" = "0205", sent
            // as duration 205; an empty hour and minute "30" give 30.
            if (txt_hour_duration.getText().toString().equalsIgnoreCase("")) {
                txt_h = "00";
            } else if (!txt_hour_duration.getText().toString().equalsIgnoreCase("")) {
                if (txt_hour_duration.getText().toString().length() == 1) {
                    txt_h = "0" + txt_hour_duration.getText().toString();
                } else {
                    txt_h = txt_hour_duration.getText().toString();
                }
            }
            if (txt_minute_duration.getText().toString().equalsIgnoreCase("")) {
                txt_m = "00";
            } else if (!txt_minute_duration.getText().toString().equalsIgnoreCase("")) {
                if (txt_minute_duration.getText().toString().length() == 1) {
                    txt_m = "0" + txt_minute_duration.getText().toString();
                } else {
                    txt_m = txt_minute_duration.getText().toString();
                }
            }
            txt_duration = txt_h + txt_m;

            // A part that is not all digits, such as a single "." left in the minute field, makes
            // parsing fail; the error is shown on the minute field and nothing is sent.
            try {
                duration = Integer.parseInt(txt_duration);
            } catch (NumberFormatException e) {
                txt_minute_duration.setError("لطفا مدت را مشخص کنید.");
                return;
            }

            // Checked only after the duration, and only when the card needs a taker, which must
            // already have been verified through btnCheckTaker.
            if (showTaker && !correctTaker) {
                edtTaker.setError("کد معتبر نمی باشد.");
                return;
            }

            // startDateSend is used as both start and end, and takerEmpNo is passed even when no
            // taker is needed, being 0 unless a check has succeeded.
            model_json = DataManagement.insertRequestTime(this, actionId, empNo, position, startDateSend, startDateSend, 0, "", duration, takerEmpNo);
            // tableId is kept so the local copy can be deleted when the server answers 200, 400 or
            // 404.
            tableId = model_json.getTableId();
            compositeDisposable.add(insertRequestRx(token, customerId, model_json));
        }




    }

}
