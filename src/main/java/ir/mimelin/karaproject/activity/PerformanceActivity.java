/*
 * Shows request statistics for the logged-in employee over a period chosen either from a spinner
 * of preset periods or from two date pickers: in kartable, expired, accepted, rejected, revoked,
 * error and moved up. onCreate stops at a blocking alert when a debugger is attached. Otherwise
 * define loads the cloud mode, token and employee data, and init then fills the spinner, whose
 * listener loads data for each period selected. Preset periods take their bounds from UIHelper.
 * The custom period goes through setDate, which keeps the chosen dates in shared fields keyed by
 * whichOne and sends them as yyyymmdd integers. Requests go through getKartableStatics into
 * compositeDisposable, and an observer writes the seven counters on the main thread.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.enumPackage.PartitionDatePerformanceEnum;
import ir.mimelin.karaproject.model.DtoReqStaticsKartable;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Date;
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
 * The fields below are shared by the spinner listener, the date-picker callbacks, setDate and the
 * request observers. All of these run on the main thread, because results are observed on
 * AndroidSchedulers.mainThread().
 */
public class PerformanceActivity extends BaseActivity {

    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.date_start)
    TextView date_start;
    @BindView(R.id.date_end)
    TextView date_end;
    @BindView(R.id.spinner_performance)
    AppCompatSpinner spinner_performance;
    @BindView(R.id.count_in_kartable)
    AppCompatButton countInKartable;
    @BindView(R.id.count_expire)
    AppCompatButton countExpire;
    @BindView(R.id.count_accept)
    AppCompatButton countAccept;
    @BindView(R.id.count_reject)
    AppCompatButton countReject;
    @BindView(R.id.count_revoke)
    AppCompatButton countRevoke;
    @BindView(R.id.count_error)
    AppCompatButton countError;
    @BindView(R.id.count_move_up)
    AppCompatButton countMoveUp;
    @BindView(R.id.lay_from_date_to_date)
    LinearLayout layFromDateToDate;
    @BindView(R.id.btn_back_toolbar)
    ImageView btn_back_toolbar;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;

    /**
     * Holds every in-flight statistics request so that onDestroy can dispose them together.
     */
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    /**
     * empNo is read from the local user table in setEmpNo and sent with each request.
     */
    private int duration, empNo;
    private PersianDate persianDate, persianDateStart, persianDateEnd;
    private UserDbAccess userDbAccess;
    /**
     * Created lazily on the first picker opening and reused after that, so each picker reopens on
     * the day last picked.
     */
    private PrimeCalendar selectedDateStart, selectedDateEnd;
    private DtoReqStaticsKartable dtoReqStaticsKartable;
    private TokenManagement tokenManagement;
    private LoginManagement loginManagement;
    private boolean isManager;
    /**
     * token holds the token type and the access token joined by a space, and is sent with each
     * request.
     */
    private String username, token, refreshToken, token_access, token_type;
    /**
     * strStartDate holds the start date as unpadded digits, for example 14020705, and setDate
     * parses it into the request's start integer.
     */
    private String strDate, strStartDate, name, result, startDateSend, endDateSend;
    private String strEndDate;
    /**
     * Selects the branch of setDate. "start" and "end" are set by the two pickers, and "none" is
     * set when the custom partition is chosen in the spinner.
     */
    private String whichOne = "none";
    private String year_str;
    private String month_str;
    private String day_str;
    private String dateToday;
    private String input_date;
    /**
     * These start as today's Jalali date, set in define. The end fields stay at their default of
     * zero until setDate first assigns them.
     */
    private int choose_year_start, choose_month_start, choose_day_start;
    private int choose_year_end, choose_month_end, choose_day_end;
    /**
     * The enum value of the spinner entry last selected. selectSpinnerDates keeps it unchanged
     * when no name matches.
     */
    private int date_partition;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private String customerId = "";
    /**
     * Only the most recent progress dialog is referenced here, because showDialog overwrites the
     * field on each call.
     */
    private ProgressDialog dialog;
    /**
     * Spinner labels, built from PartitionDatePerformanceEnum in showItemsDates and also used to
     * map a position back to a partition.
     */
    private ArrayList<String> names = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Refuse to run while a debugger is attached
        boolean mustBeClosed = Debug.isDebuggerConnected();

        // The alert cannot be cancelled, and define is never called on this path. No data is
        // loaded, and the only way out is the button.
        if (mustBeClosed) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder
                    .setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            PerformanceActivity.this.finish();
                            // finish alone would close only this activity, while System.exit(0)
                            // ends the whole process.
                            System.exit(0);
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else
            define();
    }

    @OnClick(R.id.btn_back)
    public void btnBack() {
        Intent intent = new Intent(this, KartableActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing KartableActivity and
        // hands this intent to that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Passing zero for both animations shows the switch with no transition.
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.btn_back_toolbar)
    public void btnBackToolbar() {
        Intent intent;
        // isManager comes from setEmpNo, so this button returns managers and staff to different
        // main screens.
        if (isManager)
            intent = new Intent(this, MainActivityModir.class);
        else
            intent = new Intent(this, MainActivityPersonel.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    public void define() {
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        userDbAccess = new UserDbAccess(this);
        compositeDisposable = new CompositeDisposable();
        persianDate = new PersianDate();
        // Every statistics request in this activity goes through this ApiInterface.
        apiInterface = ApiClient.getRetrofit(getApplicationContext(), 30, 30, true).create(ApiInterface.class);

        // In cloud mode the stored customer code is sent with each request and the cloud logo and
        // title are shown. Otherwise an empty customerId is sent.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.logo_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo_hozour));
            titleCloud.setVisibility(View.GONE);
        }

        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.icon_calendar);

        // These must run before init, because its listener and setDate send token, customerId and
        // empNo with every request.
        setToken();
        setTodayDate();
        setFontText();
        setEmpNo();

        // Seeds the start date with today, so choosing the custom partition first shows today as
        // both start and end.
        choose_day_start = persianDate.getShDay();
        choose_month_start = persianDate.getShMonth();
        choose_year_start = persianDate.getShYear();

        // The system back key behaves like btnBack and returns to KartableActivity without
        // animation.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(PerformanceActivity.this, KartableActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        init();
    }

    /**
     * The match ignores case. With names built from the enum, a spinner label always finds itself.
     * For a name not in the list, the previous date_partition is returned unchanged.
     */
    public int selectSpinnerDates(String partitionName) {
        for (int i = 0; i < names.size(); i++) {

            if (names.get(i).equalsIgnoreCase(partitionName)) {
                date_partition = PartitionDatePerformanceEnum.getValue(partitionName);
                break;
            }
        }
        return date_partition;
    }

    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        // For example, token type "Bearer" and access token "x" give "Bearer x".
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Appends to names without clearing it first, so each call adds every enum name again. Only
     * init calls it here.
     */
    private List<String> showItemsDates() {
        for (PartitionDatePerformanceEnum partition : PartitionDatePerformanceEnum.values()) {
            names.add(partition.getName());
        }

        return names;
    }

    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        // Both the manager flag and the employee number are looked up in the local database by the
        // stored username.
        isManager = userDbAccess.getIsManager(username);
        empNo = userDbAccess.getEmpNo(username);
    }

    /**
     * The request runs on the IO scheduler, and its callbacks run on the main thread so they can
     * touch views. subscribeWith returns the observer itself as a Disposable for the caller to add
     * to compositeDisposable.
     */
    private DisposableObserver getKartableStatics(String token, String customerId, int empNo, int intStartDate, int intEndDate) {
        return apiInterface.getManagerKartablStatistics(token, customerId, empNo, intStartDate, intEndDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerKartableStatics());
    }

    @OnClick(R.id.start_date_click)
    public void startDateClick() {

        // Set before the picker opens, so the callback's setDate call updates the start fields.
        whichOne = "start";

        if (selectedDateStart == null) {
            selectedDateStart = new PersianCalendar();
        }
        CalendarTheme pickerTheme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion.dialogWith(selectedDateStart)
                .pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar calendar) {
                        // The picker's month is zero-based, so it is raised by one for setDate,
                        // which formats one-based months. The calendar itself takes the
                        // unconverted month back.
                        setDate(calendar.getYear(), calendar.getMonth() + 1, calendar.getDayOfMonth());
                        selectedDateStart.setDate(calendar.getYear(), calendar.getMonth(), calendar.getDayOfMonth());
                    }
                })
                .initiallyPickedSingleDay(selectedDateStart)
                .applyTheme(pickerTheme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    @OnClick(R.id.end_date_click)
    public void endDateClick() {

        // Set before the picker opens, so the callback's setDate call updates the end fields.
        whichOne = "end";

        if (selectedDateEnd == null) {
            selectedDateEnd = new PersianCalendar();
        }
        CalendarTheme pickerTheme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion.dialogWith(selectedDateEnd)
                .pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar calendar) {
                        // The month is converted in the same way as for the start picker.
                        setDate(calendar.getYear(), calendar.getMonth() + 1, calendar.getDayOfMonth());
                        selectedDateEnd.setDate(calendar.getYear(), calendar.getMonth(), calendar.getDayOfMonth());
                    }
                })
                .initiallyPickedSingleDay(selectedDateEnd)
                .applyTheme(pickerTheme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    @Override
    public int setContentView() {
        return R.layout.performance_activity;
    }

    @Override
    public void onDestroy() {
        // Disposing stops pending requests from reaching the observer, and so from touching views,
        // after the activity is gone.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        // Dismisses the last progress dialog so that it does not outlive the activity's window.
        if (dialog != null)
            dialog.dismiss();
        super.onDestroy();
    }

    public void showDialog() {
        // Indeterminate and titled with an empty string. Each call creates a new dialog and
        // replaces the field.
        dialog = ProgressDialog.show(this, "", "در حال دریافت اطلاعات", true);
    }

    public void init() {

        // names must be filled before the adapter is built on it.
        showItemsDates();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this.getApplicationContext(), R.layout.customspinner, names);
        dataAdapter.setDropDownViewResource(R.layout.custom_appeal_item);
        spinner_performance.setAdapter(dataAdapter);
        // ArrayAdapter.getPosition returns the index of the first equal label, or -1 when no label
        // matches.
        int spinnerPosition = dataAdapter.getPosition("ماه جاری");
        spinner_performance.setSelection(spinnerPosition);

        spinner_performance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is mapped back through names to the partition. Both branches below
                // end in a statistics request, and the observer dismisses the dialog shown here.
                String name = names.get(position);
                date_partition = selectSpinnerDates(name);
                showDialog();
                // Partition 8 lets the user pick the start and end dates
                if (date_partition == 8) {
                    // With "none", setDate puts start and end on the same day and sends the
                    // request for that day.
                    whichOne = "none";

                    layFromDateToDate.setVisibility(View.VISIBLE);
                    // The start date is today at first, or the last start date picked afterwards.
                    setDate(choose_year_start, choose_month_start, choose_day_start);

                } else {
                    layFromDateToDate.setVisibility(View.GONE);
                    // UIHelper supplies the bounds of a preset period as two strings, which are
                    // parsed into the request's start and end integers.
                    String[] dates = UIHelper.getStartAndEndDates(date_partition);
                    compositeDisposable.add(getKartableStatics(token, customerId, empNo, Integer.parseInt(dates[0]), Integer.parseInt(dates[1])));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * getKartableStatics creates a new observer for each request, but every observer writes the
     * same fields and views.
     */
    public DisposableObserver<Response<DtoReqStaticsKartable>> observerKartableStatics() {
        return new DisposableObserver<Response<DtoReqStaticsKartable>>() {
            @Override
            public void onNext(Response<DtoReqStaticsKartable> objectResponse) {
                // Only a successful body updates dtoReqStaticsKartable. Any other response clears
                // the field, so onComplete shows zero for every counter.
                if (objectResponse.isSuccessful()) {
                    dtoReqStaticsKartable = objectResponse.body();
                } else {
                    dtoReqStaticsKartable = null;
                    if (objectResponse.code() == 400) {

                    } else
                        objectResponse.code();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Dismisses the dialog and clears the data before the toast, so a failed request
                // shows zeros for every counter.
                dialog.dismiss();
                e.printStackTrace();
                dtoReqStaticsKartable = null;
                // Calls onComplete directly to reuse its display code. With the field now null,
                // onComplete takes the zero branch.
                onComplete();
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {
                dialog.dismiss();
                if (dtoReqStaticsKartable != null) {
                    // Each count is turned into a string and passed through
                    // UIHelper.number2persian before it is shown.
                    countInKartable.setText(UIHelper.number2persian(String.valueOf(dtoReqStaticsKartable.getInKartableCount())));
                    countExpire.setText(UIHelper.number2persian(String.valueOf(dtoReqStaticsKartable.getExpireCount())));
                    countAccept.setText(UIHelper.number2persian(String.valueOf(dtoReqStaticsKartable.getAcceptCount())));
                    countReject.setText(UIHelper.number2persian(String.valueOf(dtoReqStaticsKartable.getRejectCount())));
                    countRevoke.setText(UIHelper.number2persian(String.valueOf(dtoReqStaticsKartable.getRevokeCount())));
                    countError.setText(UIHelper.number2persian(String.valueOf(dtoReqStaticsKartable.getErrorCount())));
                    countMoveUp.setText(UIHelper.number2persian(String.valueOf(dtoReqStaticsKartable.getMoveUpCount())));
                } else {
                    countInKartable.setText(UIHelper.number2persian("0"));
                    countExpire.setText(UIHelper.number2persian("0"));
                    countAccept.setText(UIHelper.number2persian("0"));
                    countReject.setText(UIHelper.number2persian("0"));
                    countRevoke.setText(UIHelper.number2persian("0"));
                    countError.setText(UIHelper.number2persian("0"));
                    countMoveUp.setText(UIHelper.number2persian("0"));
                }
            }
        };
    }

    public void setFontText() {

        UIHelper.setFont(this, this, R.id.textPerformanceActivity);
    }

    /**
     * Stores a picked Jalali date, with a one-based month, into the start or end fields chosen by
     * whichOne, and shows it. It then always sends a request using strStartDate and strEndDate as
     * integers. An end date earlier than the start date is pulled back to the start date.
     */
    public void setDate(int year, int month, int day) {
        switch (whichOne) {
            case "start":
                choose_year_start = year;
                choose_month_start = month;
                choose_day_start = day;

                // Month and day are zero-padded to two digits. For example, 1402, 7, 5 gives
                // strDate "1402/07/05" and strStartDate "14020705".
                strDate = String.valueOf(year) + "/";
                strStartDate = String.valueOf(year);
                if (month > 9) {
                    strDate += String.valueOf(month) + "/";
                    strStartDate += (String.valueOf(month));
                } else {
                    strDate += "0" + String.valueOf(month) + "/";
                    strStartDate += ("0" + String.valueOf(month));
                }
                if (day > 9) {
                    strDate += String.valueOf(day);
                    strStartDate += String.valueOf(day);
                } else {
                    strDate += "0" + String.valueOf(day);
                    strStartDate += ("0" + String.valueOf(day));
                }

                strDate = UIHelper.number2persian(strDate);
                // Both bounds are rebuilt from the current fields so that the two days can be
                // compared below.
                persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
                persianDateStart.setHour(0);
                persianDateStart.setMinute(0);
                persianDateStart.setSecond(0);
                // Gregorian parts are joined without padding, so Gregorian year 2023, month 9 and
                // day 27 give "2023/9/27T00:00:00".
                startDateSend = persianDateStart.getGrgYear() + "/" + persianDateStart.getGrgMonth() + "/" + persianDateStart.getGrgDay() + "T00:00:00";
                persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);
                persianDateEnd.setHour(0);
                persianDateEnd.setMinute(0);
                persianDateEnd.setSecond(0);
                endDateSend = persianDateEnd.getGrgYear() + "/" + persianDateEnd.getGrgMonth() + "/" + persianDateEnd.getGrgDay() + "T00:00:00";
                // persianDate now holds the picked day, and its day name is shown in the labels
                // below.
                persianDate = new PersianDate().initJalaliDate(year, month, day);
                try {
                    UIHelper.displayText(this, R.id.date_start, strDate);
                    Date dateStart = persianDateStart.toDate();
                    Date dateEnd = persianDateEnd.toDate();
                    // 86400000 is the number of milliseconds in a day. Rounding absorbs a
                    // daylight-saving hour, so l is negative whenever the end day is before the
                    // start day.
                    long l = Math.round((dateEnd.getTime() - dateStart.getTime()) / 86400000.0);
                    // End date before start date: move the end date to the start date
                    if (l < 0) {
                        // Copies the text of the start-date view into the end-date view, so both
                        // show the same day.
                        String temp = date_start.getText().toString();
                        choose_year_end = choose_year_start;
                        choose_month_end = choose_month_start;
                        choose_day_end = choose_day_start;

                        endDateSend = startDateSend;
                        strEndDate = strStartDate;
                        UIHelper.displayText(this, R.id.date_end, temp);
                        UIHelper.displayText(this, R.id.main_date_txt_start, persianDate.dayName());
                        UIHelper.displayText(this, R.id.main_date_txt, persianDate.dayName());
                        // This break leaves the switch, not just the try, so the request at the
                        // end still runs with strEndDate equal to strStartDate.
                        break;
                    }
                    UIHelper.displayText(this, R.id.main_date_txt_start, persianDate.dayName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "end":
                // Mirrors the start case, except that a too-early end date also shows an error
                // toast.
                choose_year_end = year;
                choose_month_end = month;
                choose_day_end = day;

                strDate = String.valueOf(year) + "/";
                strEndDate = String.valueOf(year);
                if (month > 9) {
                    strDate += String.valueOf(month) + "/";
                    strEndDate += String.valueOf(month);
                } else {
                    strDate += "0" + String.valueOf(month) + "/";
                    strEndDate += ("0" + String.valueOf(month));
                }
                if (day > 9) {
                    strDate += String.valueOf(day);
                    strEndDate += String.valueOf(day);
                } else {
                    strDate += "0" + String.valueOf(day);
                    strEndDate += ("0" + String.valueOf(day));
                }

                strDate = UIHelper.number2persian(strDate);
                persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
                persianDateStart.setHour(0);
                persianDateStart.setMinute(0);
                persianDateStart.setSecond(0);
                startDateSend = persianDateStart.getGrgYear() + "/" + persianDateStart.getGrgMonth() + "/" + persianDateStart.getGrgDay() + "T00:00:00";
                persianDateEnd = new PersianDate().initJalaliDate(choose_year_end, choose_month_end, choose_day_end);
                persianDateEnd.setHour(0);
                persianDateEnd.setMinute(0);
                persianDateEnd.setSecond(0);
                endDateSend = persianDateEnd.getGrgYear() + "/" + persianDateEnd.getGrgMonth() + "/" + persianDateEnd.getGrgDay() + "T00:00:00";
                persianDate = new PersianDate().initJalaliDate(year, month, day);
                try {
                    UIHelper.displayText(this, R.id.date_end, strDate);
                    Date dateStart = persianDateStart.toDate();
                    Date dateEnd = persianDateEnd.toDate();
                    // l is the difference in whole days between the two bounds, and it is negative
                    // when the end comes first.
                    long l = Math.round((dateEnd.getTime() - dateStart.getTime()) / 86400000.0);

                    // A negative l means the end is before the start. The end then reverts to the
                    // start values, and the request below covers that single day.
                    if (l < 0) {
                        FeedbackToast.makeText(getApplicationContext(), "تاریخ وارد شده صحیح نیست.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();

                        String temp = date_start.getText().toString();
                        choose_year_end = choose_year_start;
                        choose_month_end = choose_month_start;
                        choose_day_end = choose_day_start;

                        endDateSend = startDateSend;
                        strEndDate = strStartDate;
                        UIHelper.displayText(this, R.id.date_end, temp);
                        UIHelper.displayText(this, R.id.main_date_txt, persianDate.dayName());
                        UIHelper.displayText(this, R.id.main_date_txt_start, persianDate.dayName());
                        break;
                    }
                    UIHelper.displayText(this, R.id.main_date_txt, persianDate.dayName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case "none":
                // The picked day becomes both bounds, with no comparison needed.
                choose_year_start = year;
                choose_month_start = month;
                choose_day_start = day;

                choose_year_end = year;
                choose_month_end = month;
                choose_day_end = day;

                year_str = "";
                month_str = "";
                day_str = "";
                dateToday = String.valueOf(year) + "/";
                year_str += String.valueOf(year);
                if (month > 9) {
                    dateToday += String.valueOf(month) + "/";
                    month_str += String.valueOf(month);
                } else {
                    dateToday += "0" + String.valueOf(month) + "/";
                    month_str += ("0" + String.valueOf(month));
                }
                if (day > 9) {
                    dateToday += String.valueOf(day);
                    day_str += String.valueOf(day);
                } else {
                    dateToday += "0" + String.valueOf(day);
                    day_str += ("0" + String.valueOf(day));
                }
                // For example, 1402, 7, 5 gives input_date "14020705", which is used for both
                // strStartDate and strEndDate.
                input_date = year_str + month_str + day_str;
                persianDateStart = new PersianDate().initJalaliDate(choose_year_start, choose_month_start, choose_day_start);
                startDateSend = persianDateStart.getGrgYear() + "/" + persianDateStart.getGrgMonth() + "/" + persianDateStart.getGrgDay() + "T00:00:00";
                endDateSend = startDateSend;
                strStartDate = input_date;
                strEndDate = input_date;
                persianDate = new PersianDate().initJalaliDate(year, month, day);
                UIHelper.displayText(this, R.id.date_start, UIHelper.number2persian(dateToday));
                UIHelper.displayText(this, R.id.date_end, UIHelper.number2persian(dateToday));
                UIHelper.displayText(this, R.id.main_date_txt_start, persianDate.dayName());
                UIHelper.displayText(this, R.id.main_date_txt, persianDate.dayName());

                break;
        }
        // Reached by every branch, including the early breaks. For example, a start of 1402/07/01
        // and an end of 1402/07/05 send 14020701 and 14020705.
        compositeDisposable.add(getKartableStatics(token, customerId, empNo, Integer.parseInt(strStartDate), Integer.parseInt(strEndDate)));
    }
}
