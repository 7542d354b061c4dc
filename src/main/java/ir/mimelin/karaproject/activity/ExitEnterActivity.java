/*
 * Shows one employee's clock records for a chosen Shamsi date and lets the user pick another day,
 * either from a calendar picker or from a monthly summary dialog. onCreate calls checkInternet,
 * which calls define when online; define loads the token, employee number, card list and customer
 * id, then loads today (state 0) or the yyyyMMdd date from the intent (state 2). Both paths end in
 * getDataTimeRequestRx, and observerGetDataTime then fills the RecyclerView through
 * ExitEnterAdapter. Any 401 response stores stateAction and calls serviceToken, and
 * setTokenManagement then replays the failed request, using stateChoise for monthly requests. The
 * selected date lives in shared fields (choose_*, date, input_date and the *_str pieces) that
 * makeDate and setDate overwrite, so define must finish before any request is made.
 */
package ir.mimelin.karaproject.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.ExitEnterAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CardListManagement;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.enumPackage.DayStatusCalenEnum;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IAdapterGetRequestId;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.interfacePackage.IRefreshSendRequest;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataDaySummaryInfo;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataSummaryInfo;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoMobileDataFile;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import callback.SingleDayPickCallback;

import retrofit2.Response;

import toast.FeedbackToast;

import theme.CalendarTheme;
import calendar.PrimeCalendar;
import datepicker.PrimeDatePicker;
import persiancalendar.PersianCalendar;
import saman.zamani.persiandate.PersianDate;

/**
 * Receives adapter callbacks, the token presenter result and picker events. Several interface
 * methods have empty bodies, so those events have no effect on this screen.
 */
public class ExitEnterActivity
        extends BaseActivity
        implements IRecyclerItemId,
        IAdapterGetRequestId,
        IRefresh,
        ApiTokenView,
        TimePickerDialog.OnTimeSetListener,
        IRefreshSendRequest {

    /**
     * stateAction holds one of these values when a 401 arrives, and setTokenManagement compares
     * against ACTION_TIME_REQUEST and ACTION_TARADOD to choose which request to send again.
     */
    public static final String ACTION_TIME_REQUEST = "timeRequest";
    public static final String ACTION_TARADOD = "taradod";
    public static final String ACTION_CARD = "card";
    @BindView(R.id.title_mojavez)
    AppCompatTextView title_mojavez;
    @BindView(R.id.time_mojavez_old)
    AppCompatTextView time_mojavez_old;
    @BindView(R.id.time_mojavez_new)
    AppCompatTextView time_mojavez_new;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.btn_mojavez)
    AppCompatButton btn_mojavez;
    @BindView(R.id.date_message_no_taradod)
    AppCompatTextView date_message_no_taradod;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.lay_message_no_taradod)
    LinearLayout lay_message_no_taradod;
    @BindView(R.id.icon_other_mojavez)
    AppCompatImageView icon_other_mojavez;
    @BindView(R.id.btn_insert_taradod)
    AppCompatButton btn_insert_taradod;
    @BindView(R.id.list_time_request)
    RecyclerView list_time_request;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.edt_date)
    AppCompatTextView edt_date;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    /**
     * Assigned only in define, so it stays null when the screen starts offline and no request can
     * be made.
     */
    private ApiInterface apiInterface;
    @BindView(R.id.lay_row_time_request)
    LinearLayout lay_row_time_request;
    @BindView(R.id.lay_date)
    LinearLayout lay_date;
    @BindView(R.id.lay_added)
    RelativeLayout lay_added;
    /**
     * Created in define and holds the network subscriptions. getCurrentMonth returns early while
     * it is null, and onDestroy disposes it only when it exists.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Progress dialog created by showDialog. It is dismissed by observerGetTaradod (in onComplete
     * or onError) and at the start of showAlert.
     */
    private ProgressDialog dialog;
    private ExitEnterAdapter adapter;
    private LoginManagement loginManagement;
    /**
     * Result of UIHelper.checkInternetConnect; checkInternet treats 0 as offline and skips define.
     */
    private int connect;
    /**
     * The selected Shamsi date with a 1-based month, because DateClick adds 1 to the picker month
     * before calling setDate.
     */
    private int choose_day, choose_year, choose_month;
    /**
     * date is the "yyyy/MM/dd" text, input_date is the "yyyyMMdd" form sent to the server, and
     * receive_date is compared with input_date in setDate. While receive_date is null,
     * equalsIgnoreCase returns false and the request row stays hidden.
     */
    private String date, input_date, receive_date;
    /**
     * Body of the last successful record response. The same list object is handed to each
     * ExitEnterAdapter, and onComplete rebuilds list_time from it.
     */
    private List<DtoMobileDataFile> list_mobile_datafile = new ArrayList<>();
    /**
     * Times of the loaded records, passed to InsertExitEnterActivity as the "list" extra.
     */
    private ArrayList<Integer> list_time = new ArrayList<>();
    private UserDbAccess userDbAccess;
    /**
     * Zero-padded pieces written by makeDate; input_date is their concatenation.
     */
    private String username, day_str, month_str, year_str;
    /**
     * Today's Shamsi date captured in define. setDate treats it as the latest date that can be
     * selected.
     */
    private int today_day, today_month, today_year;
    private PersianDate persianDate;
    private int empNo;
    /**
     * token is token_type, a space, then token_access. For example, type T and access A give "T
     * A". Every request here sends that string.
     */
    private String time, timeHour, timeMinute, input_time, token_access, token, token_type, refreshToken;
    /**
     * state comes from the "state" intent extra: 0 loads today and 2 loads date_send.
     */
    private int actionId, state;
    private LinearLayoutManager linearLayoutManager;
    private TokenManagement tokenManagement;
    private ApiTokenPresenterImpl tokenPresenter;
    private PersianDate dayNamePersianDate;

    /**
     * Either "current" or "prev". It picks summary type 4 or 5 when setTokenManagement replays a
     * monthly request, and it decides which option showAlert highlights.
     */
    private String stateChoise = "current";

    private String password;

    /**
     * Set to an empty string before many of the date requests; nothing else in this class changes
     * it.
     */
    private String stateServiceToken = "";
    private String stateAction = "";
    /**
     * Position reported by the adapter through onRequestId, passed back into each new
     * ExitEnterAdapter.
     */
    private int position_time_new = 0;
    /**
     * Picker state, created lazily on the first DateClick and updated with each picked day.
     */
    private PrimeCalendar selectedDate;
    /**
     * isManager selects the home screen for back navigation, accessInsertExitEnter controls the
     * insert button, and stateGetTaradod records whether the last monthly summary request
     * succeeded.
     */
    private boolean isManager = false, accessInsertExitEnter = false, stateGetTaradod = false;
    /**
     * The "date_send" intent extra. In state 2 it is read as yyyyMMdd, so it must have at least
     * eight digit characters or substring and parseInt throw.
     */
    private String date_send;
    private CardListManagement cardListManagement;
    private List<DtoMobileCard> list_card = new ArrayList<>();
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;

    /**
     * dtoDayInfo starts null and holds the daily entries of the first summary; listCurrentMonth
     * holds only those entries dated up to today.
     */
    private List<DtoEmployeeWorkDataDaySummaryInfo> dtoDayInfo, listCurrentMonth = new ArrayList<>();
    private Dialog dialogTaradod;
    /**
     * The cloud customer code, or an empty string when cloud mode is off. Every request sends it.
     */
    private String customerId = "";

    /**
     * Requests made here are added to compositeDisposable, like the ones from getTaradodRx,
     * so they are cleared with it.
     */
    private DisposableObserver getDataTimeRequestRx(String user, String customerId, int empNo, String date, boolean state) {
        // The call runs on the io scheduler and its result is observed on the main thread, so the
        // observer can change views. Each call gets a new observer from observerGetDataTime.
        DisposableObserver observer = apiInterface.getDataTimeRequest(user, customerId, empNo, date, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetDataTime());
        compositeDisposable.add(observer);
        return observer;
    }

    /**
     * Summary types used in this class: 4 for the "current" choice and 5 for "prev". The returned
     * observer is not yet registered, so each caller wraps it in compositeDisposable.add.
     */
    private DisposableObserver getTaradodRx(String user, String customerId, int type) {
        return apiInterface.getTaradod(user, customerId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetTaradod());
    }

    /**
     * Any card numbered 1100 enables the insert button. An empty list, or a list with no such
     * card, leaves the flag false and hides the button with INVISIBLE, which keeps its layout
     * space. The flag is only set to true here, never back to false.
     */
    private void searchItemsMojaves(List<DtoMobileCard> listItem) {

        for (int i = 0; i < listItem.size(); i++) {

            if (listItem.get(i).getCardNo() == 1100) {
                accessInsertExitEnter = true;
            }
        }

        if (accessInsertExitEnter) {
            btn_insert_taradod.setVisibility(View.VISIBLE);
        } else if (!accessInsertExitEnter) {
            btn_insert_taradod.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requires userDbAccess to exist, which is why checkInternet and define create it before
     * calling this. The employee number and manager flag are looked up in the local database by
     * the logged-in username.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Reads the stored access token, type and refresh token. It must run before the first request,
     * because every request sends the combined token string.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Opens the single-day picker on the last picked day, or on today the first time.
     */
    @OnClick(R.id.lay_date)
    public void DateClick() {

        if (selectedDate == null) {
            selectedDate = new PersianCalendar();
        }
        CalendarTheme theme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion
                .dialogWith(selectedDate)
                .pickSingleDay(
                        new SingleDayPickCallback() {
                            @Override
                            public void onSingleDayPicked(PrimeCalendar calendar2) {
                                // setDate gets the month plus 1, while selectedDate keeps the
                                // calendar's own month numbering. For example, getMonth() 2
                                // becomes month 3 in setDate. setDate may replace a future day
                                // with today, but selectedDate still keeps the picked day, so the
                                // picker reopens on it.
                                setDate(
                                        calendar2.getYear(),
                                        calendar2.getMonth() + 1,
                                        calendar2.getDayOfMonth());
                                selectedDate.setDate(
                                        calendar2.getYear(),
                                        calendar2.getMonth(),
                                        calendar2.getDayOfMonth());
                            }
                        })
                .initiallyPickedSingleDay(selectedDate)
                .applyTheme(theme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    /**
     * Gives the token presenter this activity.
     */
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

    }

    @Override
    public void onRecyclerItem(int position) {

    }

    /**
     * Goes back to MainActivityModir for managers and to MainActivityPersonel for everyone else,
     * with the "stateDialog" extra. CLEAR_TOP with SINGLE_TOP reuses that activity if it is
     * already in the task and closes everything above it. btnBackFooter and the back callback in
     * define repeat this logic, so a change must be made in all three.
     */
    @OnClick(R.id.btn_back)
    public void btnBack() {

        Intent intent;
        if (isManager) {
            intent = new Intent(ExitEnterActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(ExitEnterActivity.this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "saati");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Passing 0 for both animations switches off the transition animation.
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Same navigation as btnBack, triggered from the footer icon.
     */
    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        Intent intent;
        if (isManager) {
            intent = new Intent(ExitEnterActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(ExitEnterActivity.this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "saati");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Sends the slash date, the yyyyMMdd input date, the text shown in edt_date and the record
     * times from the last load, with state 0. list_time reflects only what the last onComplete
     * built.
     */
    @OnClick(R.id.btn_insert_taradod)
    public void btnInsert() {

        String date_send = edt_date.getText().toString();
        Intent intent = new Intent(this, InsertExitEnterActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("input", input_date);
        intent.putExtra("dateSend", date_send);
        intent.putIntegerArrayListExtra("list", list_time);
        intent.putExtra("state", 0);
        startActivity(intent);
    }

    /**
     * When a debugger is attached, none of the screen's setup runs and only a non-cancelable
     * dialog is shown; its button finishes the activity and System.exit(0) ends the whole process.
     * Otherwise setup continues through checkInternet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Refuse to run while a debugger is attached
        boolean debuggerConnected = Debug.isDebuggerConnected();
        if (debuggerConnected) {
            AlertDialog.Builder builer = new AlertDialog.Builder(this);
            builer.setMessage(
                    "به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه",
                            (dialog, id) -> {
                                finish();
                                System.exit(0);
                            });
            AlertDialog alert = builer.create();
            alert.show();
        } else if (!debuggerConnected) {
            // Runs only when no debugger is attached.
            UIHelper.getIcon(this, R.id.icon_info);
            icon_search.setVisibility(View.GONE);
            checkInternet();
        }
    }

    /**
     * Layout id used for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_exit_enter;
    }

    /**
     * userDbAccess is created before setEmpNo because setEmpNo reads from it. When offline, the
     * disconnect icon is shown, the date row stops taking taps, and define is skipped, so
     * apiInterface, compositeDisposable and the token remain unset.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            lay_date.setClickable(false);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    /**
     * The order matters. The API interface, disposable container and token presenter come first,
     * setToken and setEmpNo fill the values every request needs, and only then are the first date
     * and records loaded.
     */
    public void define() {

        apiInterface = setApiInterface(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        persianDate = new PersianDate();
        compositeDisposable = new CompositeDisposable();
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cardListManagement = new CardListManagement(this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        setToken();
        setEmpNo();
        setTodayDate();

        UIHelper.getIcon(this, R.id.icon_info);
        icon_search.setVisibility(View.GONE);

        // choose_* and today_* both come from the same PersianDate, so init() starts on today and
        // passes setDate's future-date checks.
        choose_year = persianDate.getShYear();
        choose_month = persianDate.getShMonth();
        choose_day = persianDate.getShDay();

        today_year = persianDate.getShYear();
        today_month = persianDate.getShMonth();
        today_day = persianDate.getShDay();
        state = getIntent().getIntExtra("state", 0);
        date_send = getIntent().getStringExtra("date_send");
        // The card list decides whether the insert button is shown.
        list_card = cardListManagement.getListSaati();
        searchItemsMojaves(list_card);

        // In cloud mode every request carries the stored customer code and the cloud logo and
        // title are shown; otherwise customerId is empty.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.icon_logo_mimelin));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_logo_mimelin_user));
            titleCloud.setVisibility(View.GONE);
        }

        // This is registered only in define, so when the screen starts offline the system back key
        // keeps its default behaviour. Once registered and enabled, it replaces the default back
        // handling with the same navigation as btnBack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager) {
                    intent = new Intent(ExitEnterActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(ExitEnterActivity.this, MainActivityPersonel.class);
                }
                intent.putExtra("stateDialog", "saati");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        this.getOnBackPressedDispatcher()
                .addCallback(this, callback);

        // State 0 loads today through setDate. State 2 loads date_send. Any other state loads
        // nothing.
        if (state == 0) {
            init();
        } else if (state == 2) {

            // A value such as 12340506 is split into "1234", "05" and "06", which parse to 1234, 5
            // and 6.
            input_date = date_send;
            String year = input_date.substring(0, 4);
            String month = input_date.substring(4, 6);
            String day = input_date.substring(6, 8);
            choose_year = Integer.parseInt(year);
            choose_month = Integer.parseInt(month);
            choose_day = Integer.parseInt(day);
            // makeDate rebuilds date and input_date from the parsed numbers, so input_date keeps
            // the same yyyyMMdd value.
            makeDate(choose_year, choose_month, choose_day);

            dayNamePersianDate = new PersianDate().initJalaliDate(
                    choose_year,
                    choose_month,
                    choose_day);
            // This path does not apply setDate's future-date checks or update the visibility of
            // the request row.
            UIHelper.displayText(ExitEnterActivity.this, R.id.date_choose, UIHelper.number2persian(UIHelper.changeFormatDate(input_date)));
            UIHelper.displayText(ExitEnterActivity.this, R.id.day_choose, dayNamePersianDate.dayName());
            stateServiceToken = "";
            getDataTimeRequestRx(token, customerId, empNo, input_date, false);
        }
    }

    /**
     * Returns without doing anything when the screen started offline. Otherwise it shows the
     * progress dialog and asks for summary type 4, and the result opens showAlert through
     * observerGetTaradod.
     */
    @OnClick(R.id.btn_calendar)
    public void getCurrentMonth() {

        if (compositeDisposable == null) {
            return;
        }
        showDialog();
        compositeDisposable.add(getTaradodRx(token, customerId, 4));
    }

    /**
     * Loads the date held in choose_*, which define has set to today.
     */
    public void init() {
        setDate(choose_year, choose_month, choose_day);
    }

    /**
     * Pads month and day to two digits but leaves the year as given. For example, makeDate(1234,
     * 5, 6) returns "1234/05/06" and sets input_date to "12340506". It overwrites year_str,
     * month_str, day_str and input_date as side effects.
     */
    public String makeDate(int year, int month, int day) {

        date = String.valueOf(year) + "/";
        year_str = String.valueOf(year);
        if (month > 9) {
            date += String.valueOf(month) + "/";
            month_str = String.valueOf(month);
        } else {
            date += "0" + String.valueOf(month) + "/";
            month_str = "0" + String.valueOf(month);
        }
        if (day > 9) {
            date += String.valueOf(day);
            day_str = String.valueOf(day);
        } else {
            date += "0" + String.valueOf(day);
            day_str = "0" + String.valueOf(day);
        }
        input_date = year_str + month_str + day_str;
        return date;
    }


    /**
     * On a successful response the adapter is detached, the list is replaced, and either the empty
     * message or a new adapter is shown. Codes 400 and 404 are passed to ErrorUtils. A 401 records
     * ACTION_TIME_REQUEST and refreshes the token. Other codes leave the screen unchanged.
     */
    public DisposableObserver<Response<List<DtoMobileDataFile>>> observerGetDataTime() {
        return new DisposableObserver<Response<List<DtoMobileDataFile>>>() {
            @Override
            public void onNext(Response<List<DtoMobileDataFile>> listResponse) {

                if (listResponse.isSuccessful()) {
                    list_time_request.setAdapter(null);
                    list_mobile_datafile = listResponse.body();
                    // An empty body shows the message together with the current date in Persian
                    // digits.
                    if (list_mobile_datafile.size() == 0) {
                        list_time_request.setVisibility(View.GONE);
                        lay_message_no_taradod.setVisibility(View.VISIBLE);
                        date_message_no_taradod.setText(UIHelper.number2persian(String.valueOf(date)));
                    } else {
                        lay_message_no_taradod.setVisibility(View.GONE);
                        list_time_request.setVisibility(View.VISIBLE);
                        // A freshly loaded list starts with no time selected; setTime later builds
                        // an adapter with a chosen time.
                        input_time = "";
                        adapter = new ExitEnterAdapter(
                                ExitEnterActivity.this,
                                getApplicationContext(),
                                list_mobile_datafile,
                                ExitEnterActivity.this,
                                input_time,
                                ExitEnterActivity.this,
                                position_time_new,
                                ExitEnterActivity.this);
                        list_time_request.setAdapter(adapter);
                        linearLayoutManager =
                                new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        // reverseLayout draws the items in reverse order, and stackFromEnd anchors
                        // them to the end of the list.
                        linearLayoutManager.setStackFromEnd(true);
                        linearLayoutManager.setReverseLayout(true);
                        list_time_request.setLayoutManager(linearLayoutManager);

                    }
                } else if ((listResponse.code() == 400) || (listResponse.code() == 404)) {
                    ErrorUtils.parseError(getApplicationContext(), listResponse);
                } else if (listResponse.code() == 401) {
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    stateAction = ACTION_TIME_REQUEST;
                    // setTokenManagement resends the request for input_date once the new token is
                    // stored.
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors are only logged. The previous list and message stay on screen.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // onComplete rebuilds list_time from the loaded records, so the list passed to
                // InsertExitEnterActivity holds only the times of the current load.
                list_time.clear();
                if (list_mobile_datafile.size() != 0) {
                    for (int i = 0; i < list_mobile_datafile.size(); i++) {
                        // Records without a data file are skipped, so list_time can be shorter
                        // than the list of records.
                        if (list_mobile_datafile.get(i).getDtoDataFile() != null) {
                            list_time.add(list_mobile_datafile.get(i).getDtoDataFile().getTime());
                        }
                    }
                }
            }
        };
    }


    /**
     * A successful response stores the daily entries, a failure clears stateGetTaradod, and
     * onComplete decides whether the summary dialog opens.
     */
    public DisposableObserver<Response<List<DtoEmployeeWorkDataSummaryInfo>>> observerGetTaradod() {
        return new DisposableObserver<Response<List<DtoEmployeeWorkDataSummaryInfo>>>() {
            @Override
            public void onNext(Response<List<DtoEmployeeWorkDataSummaryInfo>> listResponse) {

                if (listResponse.isSuccessful()) {
                    stateGetTaradod = true;
                    // Only the first summary entry's daily information is used. An empty
                    // successful list leaves dtoDayInfo null, so no alert is shown.
                    dtoDayInfo = listResponse.body().isEmpty() ? null : listResponse.body().get(0).getDailyInformation();
                } else {
                    stateGetTaradod = false;
                    // Any failure other than 401 resets the selection to the current period; on
                    // 401 the selection is kept so the retry after a token refresh asks for it.
                    if (listResponse.code() != 401) {
                        stateChoise = "current";
                    }
                    if ((listResponse.code() == 400) || (listResponse.code() == 404)) {
                        ErrorUtils.parseError(getApplicationContext(), listResponse);
                    } else if (listResponse.code() == 401) {
                        stateGetTaradod = false;
                        stateAction = ACTION_TARADOD;
                        FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                        serviceToken();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The progress dialog is closed here because onComplete is not called after
                // onError, so no summary dialog is shown.
                e.printStackTrace();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onComplete() {
                // The progress dialog is closed after every completed response. The summary opens
                // only when the request succeeded and the first summary had daily entries.
                dialog.dismiss();
                if (stateGetTaradod) {
                    if (dtoDayInfo != null) {
                        showAlert();
                    }
                }
            }
        };
    }

    /**
     * The adapter calls this with true to reload the same date. The list is cleared in place, so
     * the adapter holding it sees an empty list until the new response arrives.
     */
    @Override
    public void onRefresh(boolean receive) {

        if (receive) {
            list_mobile_datafile.clear();
            refreshToken = tokenManagement.getRefreshToken();
            stateServiceToken = "";
            getDataTimeRequestRx(token, customerId, empNo, input_date, false);
        }
    }

    /**
     * The adapter reports the chosen row and time, and setTime rebuilds the adapter with them.
     */
    @Override
    public void onRequestId(int position, int h, int m) {

        this.position_time_new = position;
        setTime(h, m);
    }

    /**
     * setTime(7, 5) sets time to "07:05" and input_time to "0705", then shows the time in Persian
     * digits. Each call creates a new adapter with the current list, input_time and
     * position_time_new.
     */
    @SuppressLint("SetTextI18n")
    public void setTime(int h, int m) {

        if (h > 9) {
            time = String.valueOf(h) + ":";
            timeHour = String.valueOf(h);
        } else {
            time = "0" + String.valueOf(h) + ":";
            timeHour = "0" + String.valueOf(h);
        }
        if (m > 9) {
            time += String.valueOf(m);
            timeMinute = String.valueOf(m);
        } else {
            time += "0" + String.valueOf(m);
            timeMinute = "0" + String.valueOf(m);
        }
        String time_digits = UIHelper.number2persian(time);
        input_time = timeHour + timeMinute;
        UIHelper.displayText(this, R.id.time_choose, time_digits);


        adapter = new ExitEnterAdapter(ExitEnterActivity.this, getApplicationContext(), list_mobile_datafile, ExitEnterActivity.this, input_time, ExitEnterActivity.this, position_time_new, this);
        list_time_request.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);
        list_time_request.setLayoutManager(linearLayoutManager);
    }

    /**
     * Asks the presenter for a new token using the stored refresh token and the "refToken" mode,
     * with two empty strings as the other arguments. The result comes back through
     * setTokenManagement.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    // Dates after today are rejected and replaced by today
    @SuppressLint("SetTextI18n")
    public void setDate(int year, int month, int day) {
        choose_year = year;
        choose_month = month;
        choose_day = day;
        // The pieces are cleared here and refilled by makeDate on the next line.
        year_str = "";
        month_str = "";
        day_str = "";
        date = makeDate(year, month, day);
        // This compares the requested date before any clamping, so the row visibility reflects the
        // picked day even when today is loaded instead.
        if (input_date.equalsIgnoreCase(receive_date)) {
            lay_row_time_request.setVisibility(View.VISIBLE);
        } else {
            lay_row_time_request.setVisibility(View.GONE);
        }
        // With today at 1234/05/06: year 1235 fails the first check, 1234/06/01 fails the second,
        // 1234/05/09 fails the third, and in each case today is loaded after a warning.
        // 1234/05/06, 1234/04/31 and 1233/12/30 are all accepted.
        if (choose_year > today_year) {
            FeedbackToast.makeText(getApplicationContext(), "تاریخ انتخاب شده صحیح نیست.", Toast.LENGTH_LONG, FeedbackToast.WARNING, false).show();
            choose_year = today_year;
            choose_month = today_month;
            choose_day = today_day;
            dayNamePersianDate = new PersianDate().initJalaliDate(choose_year, choose_month, choose_day);
            date = makeDate(choose_year, choose_month, choose_day);

            UIHelper.displayText(this, R.id.date_choose, UIHelper.number2persian(date));
            UIHelper.displayText(this, R.id.day_choose, dayNamePersianDate.dayName());
            // Every path that replaces the date with today loads today's records, so the list
            // matches the date shown.
            getDataTimeRequestRx(token, customerId, empNo, input_date, false);
        } else if (choose_year <= today_year) {
            if (choose_year == today_year && choose_month > today_month) {
                FeedbackToast.makeText(getApplicationContext(), "تاریخ انتخاب شده صحیح نیست.", Toast.LENGTH_LONG, FeedbackToast.WARNING, false).show();
                choose_year = today_year;
                choose_month = today_month;
                choose_day = today_day;
                dayNamePersianDate = new PersianDate().initJalaliDate(choose_year, choose_month, choose_day);
                date = makeDate(choose_year, choose_month, choose_day);

                UIHelper.displayText(this, R.id.date_choose, UIHelper.number2persian(date));
                UIHelper.displayText(this, R.id.day_choose, dayNamePersianDate.dayName());
                getDataTimeRequestRx(token, customerId, empNo, input_date, false);
            } else if (choose_year == today_year && choose_month == today_month) {
                if (choose_day > today_day) {
                    FeedbackToast.makeText(getApplicationContext(), "تاریخ انتخاب شده صحیح نیست.", Toast.LENGTH_LONG, FeedbackToast.WARNING, false).show();
                    choose_year = today_year;
                    choose_month = today_month;
                    choose_day = today_day;
                    dayNamePersianDate = new PersianDate().initJalaliDate(choose_year, choose_month, choose_day);
                    date = makeDate(choose_year, choose_month, choose_day);

                    UIHelper.displayText(this, R.id.date_choose, UIHelper.number2persian(date));
                    UIHelper.displayText(this, R.id.day_choose, dayNamePersianDate.dayName());
                    getDataTimeRequestRx(token, customerId, empNo, input_date, false);
                } else if (choose_day <= today_day) {
                    date = makeDate(year, month, day);
                    dayNamePersianDate = new PersianDate().initJalaliDate(year, month, day);
                    UIHelper.displayText(this, R.id.date_choose, UIHelper.number2persian(date));
                    UIHelper.displayText(this, R.id.day_choose, dayNamePersianDate.dayName());
                    stateServiceToken = "";
                    getDataTimeRequestRx(token, customerId, empNo, input_date, false);
                }
            } else if (choose_year < today_year || choose_month < today_month) {
                date = makeDate(year, month, day);
                dayNamePersianDate = new PersianDate().initJalaliDate(year, month, day);
                UIHelper.displayText(this, R.id.date_choose, UIHelper.number2persian(date));
                UIHelper.displayText(this, R.id.day_choose, dayNamePersianDate.dayName());
                stateServiceToken = "";
                getDataTimeRequestRx(token, customerId, empNo, input_date, false);
            }
        }
    }

    /**
     * These request callbacks have empty bodies, so delete and send events from the adapter do
     * nothing on this screen.
     */
    @Override
    public void onDeleteRequest(DtoMobileRequestForSave dtoMobileRequestForSave) {

    }

    @Override
    public void onSendRequest(DtoMobileRequestForSave dtoMobileRequestForSave) {

    }

    @Override
    public void deleteRequestBeforeSendServer(int mPosition) {
    }

    @Override
    public void onSendRequestDelete(DtoMobileRequestForSave dtoMobileRequestForSave, int mPosition) {
    }


    /**
     * Saves the new token and rebuilds the token string, then resends whichever request got the
     * 401, as recorded in stateAction. stateAction keeps its value after the resend. A resent
     * monthly request opens no progress dialog, because the progress dialog from the first attempt
     * was already closed in onComplete.
     */
    @Override
    public void setTokenManagement(ModelToken token) {
        // This local TokenManagement hides the field of the same name; both read the same stored
        // values.
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(token);
        refreshToken = "";
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        this.token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
        if (stateAction.equalsIgnoreCase(ACTION_TIME_REQUEST)) {
            getDataTimeRequestRx(this.token, customerId, empNo, input_date, false);
        } else if (stateAction.equalsIgnoreCase(ACTION_TARADOD)) {
            if (stateChoise.equalsIgnoreCase("current")) {
                compositeDisposable.add(getTaradodRx(this.token, customerId, 4));
            } else if (stateChoise.equalsIgnoreCase("prev")) {
                compositeDisposable.add(getTaradodRx(this.token, customerId, 5));
            }

        }
    }

    /**
     * Token errors reported by the presenter are not shown on this screen.
     */
    @Override
    public void setErrorShow(String msg) {

    }


    /**
     * Builds the monthly summary dialog with one row per day up to today. The dialog cannot be
     * cancelled by touching outside it; only the back key and its own buttons close it. Choosing
     * "current" or "prev" starts a new request, and the result opens a fresh dialog through
     * observerGetTaradod.
     */
    @SuppressLint("SetTextI18n")
    public void showAlert() {
        dialogTaradod = new Dialog(this);
        dialogTaradod.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTaradod.getWindow().setBackgroundDrawableResource(R.drawable.custom_background_dialog);
        dialogTaradod.setCancelable(false);
        dialogTaradod.setContentView(R.layout.dialog_taradod);


        LinearLayout layTaradod = (LinearLayout) dialogTaradod.findViewById(R.id.lay_taradod);
        AppCompatTextView close_taradod_dialog = (AppCompatTextView) dialogTaradod.findViewById(R.id.close_taradod_dialog);
        AppCompatTextView btnYesMin = (AppCompatTextView) dialogTaradod.findViewById(R.id.yes_min);
        AppCompatTextView prev_taradod = (AppCompatTextView) dialogTaradod.findViewById(R.id.prev_taradod);
        AppCompatTextView message_girdil_girmi = (AppCompatTextView) dialogTaradod.findViewById(R.id.message_girdil_girmi);
        // Closes the progress dialog the caller opened. This needs dialog to be non-null, which
        // holds because each path that leads here first calls showDialog.
        dialog.dismiss();

        dialogTaradod.setOnKeyListener((dialog, keyCode, event) -> {
            // Acting only on an uncancelled ACTION_UP handles each back press once. Returning true
            // stops the key from reaching the default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {

                stateChoise = "current";
                dialogTaradod.dismiss();
                return true;
            }
            return false;
        });

        // The option matching stateChoise is drawn in black and the other in gray.
        if (stateChoise.equalsIgnoreCase("current")) {
            prev_taradod.setTextColor(getApplicationContext().getResources().getColor(R.color.Gray));
            btnYesMin.setTextColor(getApplicationContext().getResources().getColor(R.color.Black));
            close_taradod_dialog.setTextColor(getApplicationContext().getResources().getColor(R.color.Gray));
        } else if (stateChoise.equalsIgnoreCase("prev")) {
            prev_taradod.setTextColor(getApplicationContext().getResources().getColor(R.color.Black));
            btnYesMin.setTextColor(getApplicationContext().getResources().getColor(R.color.Gray));
            close_taradod_dialog.setTextColor(getApplicationContext().getResources().getColor(R.color.Gray));
        }


        btnYesMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is only queued here; its response arrives on the main thread after
                // this handler returns. So stateChoise is already "current" when a 401 retry reads
                // it.
                compositeDisposable.add(getTaradodRx(token, customerId, 4));
                stateChoise = "current";
                showDialog();
                dialogTaradod.dismiss();
            }
        });

        prev_taradod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks for summary type 5 and records "prev", so a 401 retry asks for the same
                // type.
                compositeDisposable.add(getTaradodRx(token, customerId, 5));
                stateChoise = "prev";
                showDialog();
                dialogTaradod.dismiss();
            }
        });


        close_taradod_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateChoise = "current";
                dialogTaradod.dismiss();
            }
        });

        // stateGetTaradod is true whenever onComplete opens this dialog.
        if (stateGetTaradod) {

            message_girdil_girmi.setVisibility(View.GONE);

            // Today's Shamsi date is the upper bound used by the filter below.
            PersianDate p = new PersianDate();
            int yearL = p.getShYear();
            int monthL = p.getShMonth();
            int dayL = p.getShDay();

            // Keep only the days up to today
            listCurrentMonth.clear();
            for (int i = 0; i < dtoDayInfo.size(); i++) {

                // The converted date is split on "/" or "-" into year, month and day. If the text
                // contains neither, the pieces stay empty and parseInt throws.
                String miladiDate = UIHelper.changeDateShamsiToMiladi(dtoDayInfo.get(i).getDate());
                String year = "", month = "", day = "";
                if (miladiDate.contains("/")) {
                    String[] mDate = miladiDate.split("/");
                    year = mDate[0];
                    month = mDate[1];
                    day = mDate[2];
                } else if (miladiDate.contains("-")) {
                    String[] mDate = miladiDate.split("-");
                    year = mDate[0];
                    month = mDate[1];
                    day = mDate[2];
                }

                int y = Integer.parseInt(year);
                int m = Integer.parseInt(month);
                int d = Integer.parseInt(day);

                // With today at 1234/05/06: 1234/04/30 and 1234/05/06 are kept, while 1234/05/07
                // and 1235/01/01 are dropped.
                if (y <= yearL) {
                    if (y < yearL || m < monthL) {
                        listCurrentMonth.add(dtoDayInfo.get(i));
                    } else if (m == monthL) {
                        if (d <= dayL) {
                            listCurrentMonth.add(dtoDayInfo.get(i));
                        }
                    }
                }
            }

            // Each kept day becomes one horizontal row showing the day name, month/day, shift
            // status and times, followed by a one-pixel black separator.
            for (int i = 0; i < listCurrentMonth.size(); i++) {

                LinearLayout li = new LinearLayout(getApplicationContext());
                li.setOrientation(LinearLayout.HORIZONTAL);
                li.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes raw pixels, so these margins are not scaled for screen density.
                params.setMargins(15, 0, 15, 0);

                LinearLayout line = new LinearLayout(getApplicationContext());
                line.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.Black));
                LinearLayout.LayoutParams paramLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                paramLine.setMargins(0, 20, 0, 20);

                LinearLayout lineV = new LinearLayout(getApplicationContext());
                lineV.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.Black));
                LinearLayout.LayoutParams paramLineV = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                paramLineV.setMargins(15, 0, 15, 0);

                TextView spaceText = new TextView(getApplicationContext());
                TextView txDayNameShamsi = new TextView(getApplicationContext());
                UIHelper.setMargins(txDayNameShamsi, 15, 15, 10, 10);
                txDayNameShamsi.setTextColor(getApplicationContext().getResources().getColor(R.color.Black));
                txDayNameShamsi.setTextSize(20);

                TextView sp1 = new TextView(getApplicationContext());
                TextView txDateShamsi = new TextView(getApplicationContext());
                UIHelper.setMargins(txDateShamsi, 15, 15, 10, 10);
                txDateShamsi.setTextColor(getApplicationContext().getResources().getColor(R.color.Black));
                txDateShamsi.setTextSize(20);

                TextView sp2 = new TextView(getApplicationContext());
                TextView txStatusDay = new TextView(getApplicationContext());
                UIHelper.setMargins(txStatusDay, 15, 15, 10, 10);
                txStatusDay.setTextColor(getApplicationContext().getResources().getColor(R.color.Black));
                txStatusDay.setTextSize(20);

                TextView sp3 = new TextView(getApplicationContext());


                String miladiDate = UIHelper.changeDateShamsiToMiladi(listCurrentMonth.get(i).getDate());
                String year = "", month = "", day = "";
                if (miladiDate.contains("/")) {
                    String[] mDate = miladiDate.split("/");
                    year = mDate[0];
                    month = mDate[1];
                    day = mDate[2];
                } else if (miladiDate.contains("-")) {
                    String[] mDate = miladiDate.split("-");
                    year = mDate[0];
                    month = mDate[1];
                    day = mDate[2];
                }

                // These hidden views are not added to any layout. They only hold the year, month
                // and day text so the row's click listener can parse the values back.
                TextView txtYear = new TextView(getApplicationContext());
                txtYear.setText(year);
                txtYear.setVisibility(View.GONE);

                TextView txtMonth = new TextView(getApplicationContext());
                txtMonth.setText(month);
                txtMonth.setVisibility(View.GONE);


                TextView txtday = new TextView(getApplicationContext());
                txtday.setText(day);
                txtday.setVisibility(View.GONE);

                // The weekday name from initJalaliDate(...).dayName() is matched by substring and shortened to a
                // digit plus "شنبه". A name that matches none of the branches leaves nameDay
                // empty.
                dayNamePersianDate = new PersianDate().initJalaliDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));

                String nameDay = "";
                if (dayNamePersianDate.dayName().equalsIgnoreCase("شنبه")) {
                    nameDay = "شنبه";
                } else if (dayNamePersianDate.dayName().equalsIgnoreCase("جمعه")) {
                    nameDay = "جمعه";
                } else if (dayNamePersianDate.dayName().contains("یک")) {
                    nameDay = "1شنبه";
                } else if (dayNamePersianDate.dayName().contains("دو")) {
                    nameDay = "2شنبه";
                } else if (dayNamePersianDate.dayName().contains("سه")) {
                    nameDay = "3شنبه";
                } else if (dayNamePersianDate.dayName().contains("چهار")) {
                    nameDay = "4شنبه";
                } else if (dayNamePersianDate.dayName().contains("پنج")) {
                    nameDay = "5شنبه";
                }

                spaceText.setText(" ");
                txDayNameShamsi.setText(UIHelper.number2persian(nameDay));
                sp1.setText("  ");

                // Only month/day is shown, in Persian digits; the year is left out.
                txDateShamsi.setText(UIHelper.number2persian(month + "/" + day));
                sp2.setText("    ");

                // A non-zero calendar day status draws the date in red.
                if (listCurrentMonth.get(i).getCalendarDayStatus() != 0) {
                    txDateShamsi.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Red));
                } else {
                    txDateShamsi.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Black));
                }
                // Shifts 1 to 499 show a prefix and the number in green. Shift 0 shows "-". Shifts
                // 500 to 503 use the text from DayStatusCalenEnum. Any other value leaves the
                // status text empty.
                if ((listCurrentMonth.get(i).getShiftNo() < 500) && (listCurrentMonth.get(i).getShiftNo() > 0)) {
                    txStatusDay.setText("ش" + UIHelper.number2persian(String.valueOf(listCurrentMonth.get(i).getShiftNo())));
                    txStatusDay.setTextColor(getApplicationContext().getResources().getColor(R.color.Green));
                    sp3.setText("  ");
                } else if (listCurrentMonth.get(i).getShiftNo() == 0) {
                    txStatusDay.setText("-");
                    txStatusDay.setTextColor(getApplicationContext().getResources().getColor(R.color.Gray_Semi_dark));
                    sp3.setText("  ");
                } else if (listCurrentMonth.get(i).getShiftNo() == 500) {
                    txStatusDay.setText(DayStatusCalenEnum.getValueShift(listCurrentMonth.get(i).getShiftNo()));
                    txStatusDay.setTextColor(getApplicationContext().getResources().getColor(R.color.Gray_Semi_dark));
                    sp3.setText("  ");

                } else if (listCurrentMonth.get(i).getShiftNo() == 501) {
                    txStatusDay.setText(DayStatusCalenEnum.getValueShift(listCurrentMonth.get(i).getShiftNo()));
                    txStatusDay.setTextColor(getApplicationContext().getResources().getColor(R.color.Gray_Semi_dark));
                    sp3.setText("  ");

                } else if (listCurrentMonth.get(i).getShiftNo() == 502) {
                    txStatusDay.setText(DayStatusCalenEnum.getValueShift(listCurrentMonth.get(i).getShiftNo()));
                    txStatusDay.setTextColor(getApplicationContext().getResources().getColor(R.color.Gray_Semi_dark));
                    sp3.setText("  ");

                } else if (listCurrentMonth.get(i).getShiftNo() == 503) {
                    txStatusDay.setText(DayStatusCalenEnum.getValueShift(listCurrentMonth.get(i).getShiftNo()));
                    txStatusDay.setTextColor(getApplicationContext().getResources().getColor(R.color.Gray_Semi_dark));
                    sp3.setText("  ");
                }
                LinearLayout lGirdiGirmi = new LinearLayout(getApplicationContext());

                TextView txStatus = new TextView(getApplicationContext());
                txStatus.setVisibility(View.GONE);
                // A non-zero MorMamCode replaces the times with its title. When the code is zero
                // and there are no data files, an empty text is shown instead.
                if (listCurrentMonth.get(i).getMorMamCode() != 0) {
                    txStatus.setVisibility(View.VISIBLE);
                    lGirdiGirmi.setVisibility(View.GONE);
                    txStatus.setText(UIHelper.number2persian(UIHelper.getCardNoRoozanehTitle(getApplicationContext(), listCurrentMonth.get(i).getMorMamCode())));
                } else {
                    if (listCurrentMonth.get(i).getMorMamCode() == 0) {
                        if (listCurrentMonth.get(i).getDataFiles() == null) {
                            txStatus.setVisibility(View.VISIBLE);
                            lGirdiGirmi.setVisibility(View.GONE);
                            txStatus.setText("");
                        } else if (listCurrentMonth.get(i).getDataFiles() != null) {
                            txStatus.setVisibility(View.GONE);
                            lGirdiGirmi.setVisibility(View.VISIBLE);
                            lGirdiGirmi.removeAllViews();
                            for (int g = 0; g < listCurrentMonth.get(i).getDataFiles().size(); g++) {

                                TextView tv = new TextView(getApplicationContext());
                                lGirdiGirmi.addView(tv);

                            }
                            // At most four times are shown per row. Six records show four times
                            // plus a "more" icon; three records show three times and no icon.
                            if (listCurrentMonth.get(i).getDataFiles().size() >= 4) {
                                for (int j = 0; j < 4; j++) {

                                    TextView tvGirdilti = new TextView(getApplicationContext());
                                    tvGirdilti.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Black));
                                    tvGirdilti.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                    tvGirdilti.setGravity(Gravity.CENTER_VERTICAL);
                                    Integer integer = listCurrentMonth.get(i).getDataFiles().get(j).getTime();
                                    // Each stored time integer is formatted by
                                    // UIHelper.getTimeSplit and shown in Persian digits. Status 0
                                    // is drawn in black; any other status takes its color from
                                    // UIHelper.getColorStatus.
                                    String time = UIHelper.getTimeSplit(String.valueOf(integer));
                                    String currentTime = UIHelper.number2persian(time);
                                    tvGirdilti.setText(currentTime);

                                    if (listCurrentMonth.get(i).getDataFiles().get(j).getStatus() == 0) {
                                        tvGirdilti.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Black));
                                    } else {
                                        tvGirdilti.setTextColor(UIHelper.getColorStatus(getApplicationContext(), listCurrentMonth.get(i).getDataFiles().get(j).getStatus()));
                                    }
                                    lGirdiGirmi.addView(tvGirdilti);

                                }

                                ImageView liMore = new ImageView(getApplicationContext());
                                liMore.setBackgroundResource(R.drawable.ic_more_vert_black_24dp_blue);
                                lGirdiGirmi.addView(liMore);

                            } else if (listCurrentMonth.get(i).getDataFiles().size() < 4) {
                                for (int j = 0; j < listCurrentMonth.get(i).getDataFiles().size(); j++) {

                                    TextView tvGirdilti = new TextView(getApplicationContext());
                                    tvGirdilti.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Black));
                                    tvGirdilti.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                    tvGirdilti.setGravity(Gravity.CENTER_VERTICAL);
                                    Integer integer = listCurrentMonth.get(i).getDataFiles().get(j).getTime();
                                    String time = UIHelper.getTimeSplit(String.valueOf(integer));
                                    String currentTime = UIHelper.number2persian(time);
                                    tvGirdilti.setText(currentTime);

                                    if (listCurrentMonth.get(i).getDataFiles().get(j).getStatus() == 0) {
                                        tvGirdilti.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Black));
                                    } else {
                                        tvGirdilti.setTextColor(UIHelper.getColorStatus(getApplicationContext(), listCurrentMonth.get(i).getDataFiles().get(j).getStatus()));
                                    }

                                    lGirdiGirmi.addView(tvGirdilti);
                                }
                            }
                        }
                    }
                }

                // The row uses right-to-left layout direction, so the first child added appears at
                // the right edge.
                li.addView(spaceText);
                li.addView(txDayNameShamsi);
                li.addView(sp1);
                li.addView(txDateShamsi);
                li.addView(sp2);
                li.addView(txStatusDay);
                li.addView(sp3);
                li.addView(lGirdiGirmi);

                layTaradod.addView(li, params);
                layTaradod.addView(line, paramLine);


                // Tapping a row loads that day through setDate, which applies the same future-date
                // checks, and then closes the dialog.
                li.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        choose_year = Integer.parseInt(txtYear.getText().toString());
                        choose_month = Integer.parseInt(txtMonth.getText().toString());
                        choose_day = Integer.parseInt(txtday.getText().toString());

                        setDate(choose_year, choose_month, choose_day);
                        dialogTaradod.dismiss();
                    }
                });
            }

        } else {

            // When no monthly data was loaded, the list is hidden and the message is shown
            // instead.
            layTaradod.setVisibility(View.GONE);
            message_girdil_girmi.setVisibility(View.VISIBLE);
        }
        dialogTaradod.show();
    }

    /**
     * Shows an indeterminate progress dialog that cannot be cancelled, and stores it in dialog so
     * the observers and showAlert can close it.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(this, "", "در حال دریافت اطلاعات...", true);
    }

    /**
     * Disposing cancels pending requests, so their observers no longer touch this activity's
     * views. The null check covers a screen that started offline and never ran define.
     */
    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
