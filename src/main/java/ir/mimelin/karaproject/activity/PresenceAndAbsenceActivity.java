/*
 * Shows which employees were present, absent or flagged at a chosen day and time, using data
 * fetched from the server and split into four lists that share one ListView. On creation it checks
 * the connection, and only when one exists does define set up the services, the token and today's
 * date. init then sets the default time before the default date, so the first request carries both
 * values. Each change of date or time shows a progress dialog and subscribes a request; its
 * observer sorts the response into the present, absent and error lists in onNext and sets each
 * row's display fields in onComplete. A 401 answer refreshes the token and repeats the same
 * request, and taps on the headers or the count panels swap the adapter between the shared lists.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.adapter.PresenceApsentAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagementBaseUrl;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.ReqStaticsManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.dataHolder.DataHolderPresent;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.model.DtoEmployeeHozour;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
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
 * Acts as the IRecyclerItemId and ApiTokenView callback target for the adapter and the token
 * presenter, and also implements the time-set listener, although the picker opened in getTime
 * reports through its own lambda.
 */
public class PresenceAndAbsenceActivity extends BaseActivity implements IRecyclerItemId, ApiTokenView, TimePickerDialog.OnTimeSetListener{

    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;

    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;

    @BindView(R.id.edt_day_name)
    AppCompatTextView edt_day_name;

    @BindView(R.id.edt_time)
    AppCompatTextView edt_time;

    @BindView(R.id.lay_date_day)
    LinearLayout lay_date_day;

    @BindView(R.id.icon_sort_name)
    AppCompatImageView icon_sort_name;

    @BindView(R.id.icon_sort_emp)
    AppCompatImageView icon_sort_emp;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.list_presence_absent)
    ListView list_presence_absent;

    @BindView(R.id.txt_test)
    AppCompatTextView txtTest;

    @BindView(R.id.count_hozour)
    AppCompatTextView count_hozour;

    @BindView(R.id.countAll)
    AppCompatTextView countAll;

    @BindView(R.id.count_absent)
    AppCompatTextView count_absent;

    @BindView(R.id.countError)
    AppCompatTextView countError;

    @BindView(R.id.lay_header_title_state)
    RelativeLayout lay_header_title_state;

    @BindView(R.id.lay_header_title_emp_no)
    RelativeLayout lay_header_title_emp_no;

    @BindView(R.id.lay_search)
    RelativeLayout lay_search;

    @BindView(R.id.search)
    AppCompatEditText search;

    @BindView(R.id.close_search)
    AppCompatImageView close_search;

    @BindView(R.id.lay_header_name)
    RelativeLayout lay_header_name;

    @BindView(R.id.layCountHozour)
    RelativeLayout layCountHozour;

    @BindView(R.id.layCountError)
    RelativeLayout layCountError;

    @BindView(R.id.layCountAll)
    RelativeLayout layCountAll;

    @BindView(R.id.layCountAbsent)
    RelativeLayout layCountAbsent;

    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    /**
     * Rebuilt from the chosen year, month and day on every setDate; define reads its T, U, V, J
     * and K values as the initial day, month, year, hour and minute.
     */
    private PersianDate persianDate;
    /**
     * Created on first use in getDate and handed back to the picker each time, so the picker
     * reopens on the last picked value.
     */
    private PrimeCalendar selectedDate;
    private LinearLayoutManager layoutManager;
    private UserDbAccess userDbAccess;
    private TokenManagement tokenManagement;

    private ReqStaticsManagement reqStaticsManagement;
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    /**
     * token_access and token_type are joined with a single space into token, which is the header
     * value sent with every request.
     */
    private String token_access;
    private String token_type;
    private String token;
    private String refreshToken;
    private PresenceApsentAdapter adapter;
    private ApiTokenPresenterImpl tokenPresenter;
    private String time;
    private ProgressDialog dialog;
    private ConfigManagementBaseUrl configManagementBaseUrl;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private LoginManagement loginManagement;

    /**
     * Holds the rows of the last response, empty after a failed one; it stays null until the first
     * response, and the decorating and sorting code checks or depends on that.
     */
    private List<DtoEmployeeHozour> listAll;
    /**
     * The three sub-lists are cleared and refilled on each successful response, so each row
     * appears in exactly one of them; their sizes feed the count labels.
     */
    private List<DtoEmployeeHozour> listHozour = new ArrayList<>();
    private List<DtoEmployeeHozour> listAbsent = new ArrayList<>();
    private List<DtoEmployeeHozour> listNoProgrammWork = new ArrayList<>();
    /**
     * choose_year, choose_month and choose_day hold the date being viewed, while choose_hour and
     * choose_minute hold the time last passed to setTime.
     */
    private int choose_year, choose_month, choose_day, empNo, choose_hour, choose_minute;
    /**
     * input_date is the eight-digit year, month and day string sent to the server and compared
     * with record dates; input_time is the four-digit hour and minute string.
     */
    private String year_str, month_str, day_str, input_date, date, input_time;
    private String timeHour, timeMinute;
    /**
     * The *_today fields are built once in define and are only used to tell whether the viewed
     * date is today before the absent count is saved.
     */
    private String year_str_today, month_str_today, day_str_today, input_date_today;
    private int choose_year_today, choose_month_today, choose_day_today;
    /**
     * Holds the checkInternet result; zero is treated as offline, which disables the date and time
     * controls and skips define.
     */
    private int connect;
    /**
     * While this stays "init", setTime only stores and displays the time; getTime switches it so
     * that a picked time also triggers a request.
     */
    private String stateTime = "init";
    private String customerId="";
    private String username;
    private String password;
    /**
     * Position in the state-header cycle: 0 shows present next, 1 shows absent next, 2 shows all
     * next; each successful response resets it to 0.
     */
    private int clickNum=0;
    /**
     * ascending starts true, so the first tap on the name header sorts; ascending_emp is set false
     * after each load because the loaded list is already sorted by employee number in ascending
     * order.
     */
    private boolean ascending = true, ascending_emp=true, isManager = false, isShowCountPresent=false, isShowCountAbsent=false;

    @Override
    public int setContentView() {
        return R.layout.activity_presence_absent;
    }

    @Override
    public void setErrorShow(String text) {

    }

    /**
     * Runs the request on the IO scheduler and delivers the results on the main thread, because
     * the observer writes to views and dismisses the dialog. Callers add the returned disposable
     * to compositeDisposable so onDestroy can cancel it.
     */
    private DisposableObserver getListPresenceRx(String token_access, String customerId, String input_date, String input_time){
        return apiInterface.checkHozour(token_access, customerId, input_date, input_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListHozour());
    }

    private PrimeCalendar getSelectedDate() {
        SharedPreferences sharedPref  = getSharedPreferences("date_prefs", MODE_PRIVATE);
        int year = sharedPref.getInt("selected_year", -1);
        int month = sharedPref.getInt("selected_month", -1);
        int day = sharedPref.getInt("selected_day", -1);
        if (year != -1 && month != -1 && day != -1) {
            PrimeCalendar selected = new PersianCalendar();
            selected.setDate(year, month, day);
            return selected;
        }
        return new PersianCalendar(); // هیچ تاریخی ذخیره نشده
    }


    private void saveSelectedDate(PrimeCalendar date) {
        SharedPreferences prefs = getSharedPreferences("date_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("selected_year", date.getYear());
        editor.putInt("selected_month", date.getMonth());
        editor.putInt("selected_day", date.getDayOfMonth());
        editor.apply();
    }


    /**
     * Reads the logged-in username and looks up the employee number and manager flag locally;
     * isManager decides which main screen the back actions return to.
     */
    private void setEmpNo(){
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Returns a new observer for each request. onNext only fills lists and counts, while
     * onComplete, which follows it, sets each row's display fields and attaches the adapter.
     */
    private DisposableObserver<Response<List<DtoEmployeeHozour>>> observerListHozour() {
        return new DisposableObserver<Response<List<DtoEmployeeHozour>>>() {
            @Override
            public void onNext(@NonNull Response<List<DtoEmployeeHozour>> response) {
                // A successful response replaces listAll with its rows, and a failed one empties
                // the lists and counts, so onComplete never shows rows from an earlier request.
                if (response.isSuccessful()) {
                    listAll = response.body();
                    // Resets the state-header cycle so the next tap on that header starts again
                    // from the present list.
                    clickNum=0;

                    listAbsent.clear();
                    listHozour.clear();
                    listNoProgrammWork.clear();

                    // Rows with a non-null error value go to the error list whatever their
                    // presence flag; the rest split on isHasHozour. Example: 10 rows, 2 flagged, 5
                    // present and 3 absent give counts of 5, 3, 10 and 2.
                    for (int i = 0; i < listAll.size(); i++) {
                        if (listAll.get(i).getErrorsAndFlags() != null)
                            listNoProgrammWork.add(listAll.get(i));
                        else if (listAll.get(i).isHasHozour())
                            listHozour.add(listAll.get(i));
                        else
                            listAbsent.add(listAll.get(i));
                    }
                    // The absent count is saved only when the viewed date string equals today's,
                    // so browsing other days leaves the stored figure unchanged.
                    if (input_date.equalsIgnoreCase(input_date_today))
                        reqStaticsManagement.saveDataAbsent(listAbsent.size());

                    // Counts pass through number2persian before display, so the labels show
                    // Persian digits.
                    count_hozour.setText(UIHelper.number2persian(String.valueOf(listHozour.size())));
                    count_absent.setText(UIHelper.number2persian(String.valueOf(listAbsent.size())));
                    count_absent.setTextColor(Color.RED);
                    countAll.setText(UIHelper.number2persian(String.valueOf(listAll.size())));
                    // The error panel is only shown when at least one flagged row exists, and it
                    // is hidden again when a later response has none.
                    if (listNoProgrammWork.size() != 0) {
                        layCountError.setVisibility(View.VISIBLE);
                        countError.setText(UIHelper.number2persian(String.valueOf(listNoProgrammWork.size())));
                    } else if (listNoProgrammWork.size() == 0) {
                        layCountError.setVisibility(View.GONE);
                    }

                    dialog.dismiss();
                } else {
                    listAll = new ArrayList<>();
                    listAbsent.clear();
                    listHozour.clear();
                    listNoProgrammWork.clear();
                    count_hozour.setText(UIHelper.number2persian("0"));
                    count_absent.setText(UIHelper.number2persian("0"));
                    countAll.setText(UIHelper.number2persian("0"));
                    layCountError.setVisibility(View.GONE);
                    // 400 and 404 are handed to ErrorUtils, 401 starts a token refresh, and other
                    // codes only close the dialog.
                    if (response.code() == 400 || response.code() == 404) {
                        ErrorUtils.parseError(getApplicationContext(), response);
                    } else if (response.code() == 401) {
                        // Builds a message with the waiting text and shows it, then refreshes the
                        // token; setTokenManagement later repeats the request.
                        FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                        serviceToken();
                    }
                    dialog.dismiss();
                }
            }

            // A network or parsing failure only logs the error and closes the dialog; the lists
            // keep their previous contents.
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                dialog.dismiss();
            }

            @Override
            public void onComplete() {
                // listAll is null only when no request has succeeded yet, in which case there is
                // nothing to decorate or show.
                if (listAll != null) {
                    for (int i = 0; i < listAll.size(); i++) {
                        DtoEmployeeHozour dto = listAll.get(i);

                        // A MorMamType of 0 gets a per-row time cell. Any other type shows no time
                        // and only a title taken from the row's sub-title, coloured by that type.
                        if (dto.getMorMamType() == 0) {
                            dto.setStateShowTaradod(true);
                            dto.setStateShowTaradodTitle(false);
                            // Flagged rows show "-" with the unknown icon and the error
                            // background, and no exit button.
                            if (dto.getErrorsAndFlags() != null) {
                                dto.setTaradodStr("-");
                                dto.setShowBtnExit(false);
                                dto.setStateSrc(R.drawable.ic_unknown_1);
                                dto.setViewColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_error_list));
                            } else if (dto.getErrorsAndFlags() == null) {
                                dto.setViewColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                if (dto.isHasHozour()) {
                                    dto.setShowBtnExit(false);
                                    dto.setStateSrc(R.drawable.ic_check_circle);
                                    dto.setTaradodColor(Color.BLACK);
                                    if (dto.getEnteranceRecord() != null) {
                                        // The entrance record is only shown when its date equals
                                        // the viewed input_date parsed as an integer; a record
                                        // from another day shows "-".
                                        if (dto.getEnteranceRecord().getDate() != Integer.parseInt(input_date)){
                                            dto.setTaradodStr("-");
                                        }else {
                                            // Status 0 shows the entrance time in dark gray; any
                                            // other status takes its colour and title from
                                            // UIHelper for that status.
                                            if (dto.getEnteranceRecord().getStatus() == 0) {
                                                dto.setTaradodStr((UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(dto.getEnteranceRecord().getTime())))));
                                                dto.setTaradodColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_dark));
                                            } else {
                                                dto.setTaradodColor(UIHelper.getColorStatus(getApplicationContext(), dto.getEnteranceRecord().getStatus()));
                                                dto.setTaradodTitleColor(UIHelper.getColorStatus(getApplicationContext(), dto.getEnteranceRecord().getStatus()));
                                                dto.setTaradodStr(UIHelper.number2persian(UIHelper.getCardNoSaatiTitle(getApplicationContext(), dto.getEnteranceRecord().getStatus())));
                                                dto.setStatusStr(UIHelper.number2persian(UIHelper.getCardNoSaatiTitle(getApplicationContext(), dto.getEnteranceRecord().getStatus())));
                                                // A status title containing the first keyword gets
                                                // the one-letter tag "م" and the second gets "خ",
                                                // each with the entrance time; an empty title shows
                                                // only the time, and any other title stays as the
                                                // time cell text.
                                                if (dto.getStatusStr().contains("ماموریت")) {
                                                    dto.setStateShowTaradodTitle(true);
                                                    dto.setTaradodTitleStr("م");
                                                    dto.setTaradodStr((UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(dto.getEnteranceRecord().getTime())))));
                                                } else if (dto.getStatusStr().contains("مرخصی")) {
                                                    dto.setStateShowTaradodTitle(true);
                                                    dto.setTaradodTitleStr("خ");
                                                    dto.setTaradodStr((UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(dto.getEnteranceRecord().getTime())))));
                                                } else if (dto.getStatusStr().equalsIgnoreCase("")) {
                                                    dto.setTaradodStr((UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(dto.getEnteranceRecord().getTime())))));
                                                }
                                            }
                                        }
                                    } else {
                                        dto.setTaradodStr("-");
                                    }
                                } else if (!dto.isHasHozour()) {
                                    // Absent rows get the cancel icon in red, and the exit record,
                                    // not the entrance record, decides what the time cell shows.
                                    dto.setStateSrc(R.drawable.ic_cancel);
                                    dto.setTaradodColor(Color.RED);
                                    dto.setStateShowTaradodTitle(false);
                                    if (dto.getExitRecord() != null) {
                                        // Only an exit record dated on the viewed day shows its
                                        // time and enables the exit button; status 0 uses dark
                                        // gray, and other statuses use their own colour.
                                        if (dto.getExitRecord().getDate() != Integer.parseInt(input_date))
                                            dto.setTaradodStr("-");
                                        else if (dto.getExitRecord().getStatus() == 0) {
                                            dto.setTaradodStr((UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(dto.getExitRecord().getTime())))));
                                            dto.setTaradodColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_dark));
                                            dto.setShowBtnExit(true);
                                        } else {
                                            dto.setTaradodColor(UIHelper.getColorStatus(getApplicationContext(), dto.getExitRecord().getStatus()));
                                            dto.setShowBtnExit(true);
                                            dto.setTaradodStr((UIHelper.getTimeSplit(UIHelper.number2persian(String.valueOf(dto.getExitRecord().getTime())))));
                                        }
                                    } else if (dto.getExitRecord() == null) {
                                        dto.setTaradodStr("-");
                                        dto.setShowBtnExit(false);
                                    }
                                }
                            }
                        } else {
                            // Non-zero types hide the exit button and time cell and rely on the
                            // title and icon; the icon still follows isHasHozour.
                            dto.setShowBtnExit(false);
                            dto.setStateShowTaradod(false);
                            dto.setStateShowTaradodTitle(true);
                            dto.setTaradodTitleStr(dto.getMorMamSubTitle());
                            dto.setTaradodTitleColor(UIHelper.getColorStatusRoozaneh(getApplicationContext(), dto.getMorMamType()));
                            dto.setViewColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                            if (dto.isHasHozour())
                                dto.setStateSrc(R.drawable.ic_check_circle);
                            else if (!dto.isHasHozour())
                                dto.setStateSrc(R.drawable.ic_cancel);
                        }
                    }

                    // The adapter gets the current token and input_date, so a list shown later
                    // through the headers uses whatever values were current when it was built.
                    adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this, getApplicationContext(), listAll, PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
                    list_presence_absent.setAdapter(adapter);

                    // After each load listAll ends up ordered by employee number from small to
                    // large; the subtraction orders the rows by the sign of the difference.
                    Collections.sort(listAll, new Comparator<DtoEmployeeHozour>() {
                        @Override
                        public int compare(DtoEmployeeHozour o1, DtoEmployeeHozour o2) {
                            return (o1.getEmpNo() - o2.getEmpNo());
                        }
                    });
                    ascending_emp=false;
                }
                // Also reached after a failed response, where the dialog has already been
                // dismissed in onNext.
                dialog.dismiss();
            }
        };
    }

    @Override
    public void onRecyclerItem(int position) {

    }

    /**
     * Reads the stored token parts; for example, type T and access A give the header value "T A".
     * The refresh token is kept for serviceToken.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Opens the local user database and reads the manager flag before checking the connection, so
     * the back buttons pick the right screen even offline, where define never runs.
     */
    public void checkInternet(){
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            lay_date_day.setClickable(false);
            edt_time.setClickable(false);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    /**
     * Must run before any request: it creates the disposable container, the API client, the date
     * object and the token presenter that setDate and serviceToken use, and it ends by calling
     * init.
     */
    public void define() {
        userDbAccess = new UserDbAccess(getApplicationContext());
        compositeDisposable = new CompositeDisposable();
        reqStaticsManagement = new ReqStaticsManagement(this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        configManagementBaseUrl = new ConfigManagementBaseUrl(this);
        apiInterface = ApiClient.getRetrofit(getApplicationContext(), 30, 30, true).create(ApiInterface.class);
        persianDate = new PersianDate();
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        setToken();
        setEmpNo();
        setTodayDate();

        setFontText();
        UIHelper.getIcon(this, R.id.back);

        // Today's day, month and year become the initial choice that init passes to setDate.
        choose_day = persianDate.getShDay();
        choose_month = persianDate.getShMonth();
        choose_year = persianDate.getShYear();

        // Builds today's eight-digit string with the same zero-padding as setDate so the two can
        // be compared with equalsIgnoreCase in onNext.
        year_str_today = "";
        month_str_today = "";
        day_str_today = "";
        year_str_today += String.valueOf(choose_year);
        if (choose_month > 9)
            month_str_today += String.valueOf(choose_month);
        else
            month_str_today += "0"+ String.valueOf(choose_month);
        if (choose_day > 9)
            day_str_today += String.valueOf(choose_day);
        else
            day_str_today += "0"+ String.valueOf(choose_day);
        input_date_today = year_str_today + month_str_today + day_str_today;
        choose_hour =persianDate.getHour();
        choose_minute =persianDate.getMinute();

        // A set present-display flag is cleared on entry, so it only takes effect once.
        isShowCountPresent =DataHolderPresent.getInstance().isPresentShow();
        if (isShowCountPresent){
            isShowCountPresent =false;
            DataHolderPresent.getInstance().setPresentShowShow(isShowCountPresent);
        }

        // In cloud mode the stored customer code goes with each request and the cloud logo and
        // title are shown; otherwise an empty customer id is sent.
        if (cloudManagement.getState()){
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.ic_cloud_enable));
            titleCloud.setVisibility(View.VISIBLE);
        }else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_cloud_disable));
            titleCloud.setVisibility(View.GONE);
        }

        // The system back gesture follows the same route as both back buttons.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager)
                    intent= new Intent(PresenceAndAbsenceActivity.this, MainActivityModir.class);
                else
                    intent= new Intent(PresenceAndAbsenceActivity.this, MainActivityPersonel.class);
                // CLEAR_TOP with SINGLE_TOP removes the screens above an existing main screen and
                // reuses it instead of stacking a new one; the zero animations make the switch
                // without a transition.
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
     * A new indeterminate dialog is created on each call and only the newest is kept in the field,
     * which the observer dismisses.
     */
    public void showDialog(){
        dialog = ProgressDialog.show(this, "", "در حال دریافت اطلاعات...", true);
    }

    /**
     * Each list button builds a new adapter over one of the shared lists, so the list it shows
     * changes on the next successful load.
     */
    @OnClick
    public void showListHozour(){
        adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this, getApplicationContext(), listHozour, PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
        list_presence_absent.setAdapter(adapter);
    }

    @OnClick
    public void showListError(){
        adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this, getApplicationContext(), listNoProgrammWork, PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
        list_presence_absent.setAdapter(adapter);
    }

    @OnClick
    public void showListAll(){
        adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this, getApplicationContext(), listAll, PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
        list_presence_absent.setAdapter(adapter);
    }

    @OnClick
    public void showListAbsent(){
        adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this, getApplicationContext(), listAbsent, PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
        list_presence_absent.setAdapter(adapter);
    }

    /**
     * Formats the date with zero-padding: year Y with month 3 and day 9 gives the display text
     * "Y/03/09" and the request string "Y0309". It always starts a request using the current
     * input_time.
     */
    public void setDate(int year, int month, int day){
        choose_year = year;
        choose_month = month;
        choose_day = day;

        year_str = "";
        month_str = "";
        day_str = "";
        date = String.valueOf(year)+"/";
        year_str += String.valueOf(year);
        if (choose_month > 9){
            date += String.valueOf(month) + "/";
            month_str += String.valueOf(month);
        }
        else{
            date += "0"+String.valueOf(month) + "/";
            month_str += "0"+ String.valueOf(month);
        }
        if (choose_day > 9) {
            date += String.valueOf(day);
            day_str += String.valueOf(day);
        }
        else {
            date += "0"+String.valueOf(day);
            day_str += "0"+ String.valueOf(day);
        }

        input_date = year_str + month_str + day_str;

        // The date object is rebuilt from the chosen values, and its dayName() text is shown in the
        // day-name field.
        persianDate = new PersianDate().initJalaliDate(year,month,day);
        UIHelper.displayText(this, R.id.edt_day_name, persianDate.dayName());
        UIHelper.displayText(this, R.id.edt_date, UIHelper.number2persian(date));
        // The dialog has to exist before the request starts, because every observer path calls
        // dismiss on it.
        showDialog();
        compositeDisposable.add(getListPresenceRx(token, customerId, input_date, input_time));
    }

    /**
     * Opens the picker on the last choice; the result reaches setDate through the
     * onSingleDayPicked callback.
     */
    @OnClick
    public void getDate(){
        if (selectedDate == null) {
            selectedDate = new PersianCalendar();
        }

        CalendarTheme datePickerTheme = UIHelper.getDefaultTheme();

        PrimeDatePicker.Companion.dialogWith(selectedDate).pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar selectedDate) {
                        // getYear(), getMonth() + 1 and getDayOfMonth() are passed to setDate as year, month and day, while selectedDate.setDate
                        // receives getMonth() unchanged, so the stored choice keeps the picker's own
                        // value.
                        setDate(selectedDate.getYear(), selectedDate.getMonth() + 1, selectedDate.getDayOfMonth());
                        PresenceAndAbsenceActivity.this.selectedDate.setDate(selectedDate.getYear(), selectedDate.getMonth(),selectedDate.getDayOfMonth());
                    }
                }).initiallyPickedSingleDay(selectedDate).applyTheme(datePickerTheme).build().show(getSupportFragmentManager(), "PrimeDatePicker");
    }


    /**
     * Pads both parts to two digits: hour 8 and minute 5 give "08:05" on screen and "0805" as
     * input_time. The request only runs once stateTime has left "init".
     */
    public void setTime(int hour, int min){
        choose_hour = hour;
        choose_minute = min;

        if (hour > 9){
            time = String.valueOf(hour)+":";
            timeHour = String.valueOf(hour);
        }
        else {
            time = "0"+String.valueOf(hour) + ":";
            timeHour = "0"+String.valueOf(hour);
        }
        if (min > 9){
            time += String.valueOf(min);
            timeMinute = String.valueOf(min);
        }
        else {
            time += "0"+String.valueOf(min);
            timeMinute = "0"+String.valueOf(min);
        }

        String persianTime = UIHelper.number2persian(time);
        input_time = timeHour + timeMinute;
        UIHelper.displayText(this, R.id.edt_time, persianTime);
        if (!stateTime.equalsIgnoreCase("init")) {
            showDialog();
            compositeDisposable.add(getListPresenceRx(token, customerId, input_date, input_time));
        }
    }

    /**
     * Setting stateTime before the picker opens makes the picked time start a request; the picker
     * opens on the current clock time in 24-hour mode.
     */
    @OnClick
    public void getTime(){
        stateTime="changeTime";
        Calendar now = Calendar.getInstance();
        // The listener ignores the seconds value and passes only hour and minute to setTime.
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePickerDialog = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> setTime(hourOfDay,minute),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);

        timePickerDialog.show(getSupportFragmentManager(), "Timepickerdialog");

    }

    /**
     * Applies the stored hour and minute without a request, because stateTime is still "init"
     * during init, then overwrites the text setTime wrote with the number2persian form.
     */
    public void getTimeDefault(){
        String defTime ="";
        if (choose_hour > 9){
            defTime = String.valueOf(choose_hour)+":";
        }
        else {
            defTime = "0"+String.valueOf(choose_hour) + ":";
        }
        if (choose_minute > 9){
            defTime += String.valueOf(choose_minute);
        }
        else {
            defTime += "0"+String.valueOf(choose_minute);
        }
        setTime(choose_hour,choose_minute);
        UIHelper.displayText(this, R.id.edt_time, UIHelper.number2persian(defTime));
    }

    /**
     * Shows the search row, focuses the field and raises the keyboard.
     */
    @OnClick
    public void search(){
        lay_search.setVisibility(View.VISIBLE);
        search.requestFocus();
        UIHelper.showKeyboard(this);
    }

    /**
     * Clearing the text runs onTextChanged with an empty string, which resets the filter.
     */
    @OnClick
    public void closeSearch(){
        search.setText("");
        UIHelper.hideKeyboardFrom(this,close_search);
        lay_search.setVisibility(View.GONE);
    }

    private void setFontText() {
        UIHelper.setFont(this,this, R.id.txt_test);
        UIHelper.setFont(this,this,R.id.edt_day_name);
        UIHelper.setFont(this,this,R.id.edt_time);
        UIHelper.setFont(this,this,R.id.edt_date);
        UIHelper.setFont(this,this,R.id.title);
        UIHelper.setFont(this,this,R.id.titleapp);
        UIHelper.setFont(this,this,R.id.countAll);
        UIHelper.setFont(this,this,R.id.count_absent);
        UIHelper.setFont(this,this,R.id.count_hozour);
        UIHelper.setFont(this,this,R.id.countError);
        UIHelper.setFont(this,this,R.id.titleCloud);

    }

    /**
     * getTimeDefault must run before setDate so input_time is set when setDate sends the first
     * request.
     */
    public void init(){

        txtTest.setText(configManagementBaseUrl.getKaraBaseUrl());
        getTimeDefault();
        setDate(choose_year, choose_month, choose_day);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text resets the filter; non-empty text is converted to English
                // digits first, so Persian digits typed by the user still match.
                if (!s.toString().equalsIgnoreCase("")) {
                    adapter.getFilter().filter(UIHelper.number2english(s.toString()));
                } else if (adapter != null) {
                    adapter.getFilter().filter("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each tap moves to the next list in the cycle present, absent, all, following clickNum.
        lay_header_title_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickNum ==0){
                    adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this,getApplicationContext(),listHozour, PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
                    list_presence_absent.setAdapter(adapter);
                    clickNum=1;
                }else if (clickNum ==1){
                    adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this,getApplicationContext(),listAbsent,PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
                    list_presence_absent.setAdapter(adapter);
                    clickNum=2;
                }
                else if (clickNum ==2){
                    adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this,getApplicationContext(),listAll,PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
                    list_presence_absent.setAdapter(adapter);
                    clickNum=0;
                }
            }
        });
        // The direction is read before it is toggled, so taps alternate starting from an ascending
        // sort by family name.
        lay_header_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByName(ascending);
                ascending=!ascending;
            }
        });
        // Because loading leaves ascending_emp false, the first tap after a load sorts from large
        // to small.
        lay_header_title_emp_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByEmp(ascending_emp);
                ascending_emp=!ascending_emp;
            }
        });

    }

    /**
     * Requests a new token with the stored refresh token; the result comes back through
     * setTokenManagement.
     */
    public void serviceToken(){
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    /**
     * Saves the new token, rebuilds the header value and repeats the request for the same date,
     * time and customer id without showing a new dialog.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        TokenManagement tokenManagement = new TokenManagement(PresenceAndAbsenceActivity.this);
        tokenManagement.saveData(modelToken);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type+ " " +token_access;
        refreshToken = tokenManagement.getRefreshToken();

        compositeDisposable.add(getListPresenceRx(token, customerId, input_date, input_time));
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * The search icon is hidden at start, and checkInternet decides whether define and the first
     * request run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.back);
        checkInternet();

    }
    /**
     * Returns to the manager or staff main screen according to isManager, the same way as the
     * footer button and the back gesture.
     */
    @OnClick
    public void btnBack(){
        Intent intent;
        if (isManager)
            intent= new Intent(PresenceAndAbsenceActivity.this, MainActivityModir.class);
        else
            intent= new Intent(PresenceAndAbsenceActivity.this, MainActivityPersonel.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick
    public void btnBackFooter(){
        Intent intent;
        if (isManager)
            intent= new Intent(PresenceAndAbsenceActivity.this, MainActivityModir.class);
        else
            intent= new Intent(PresenceAndAbsenceActivity.this, MainActivityPersonel.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * The ascending branch sorts by family name; the other branch only reverses the current order,
     * so it gives descending names only when the list was last sorted by name.
     */
    private void sortByName(boolean ascending) {
        if (listAll == null)
            return;
        if (ascending) {
            Collections.sort(listAll, (o1, o2) -> o1.getFamily().compareTo(o2.getFamily()));
            icon_sort_name.setVisibility(View.VISIBLE);
            icon_sort_name.setImageResource(R.drawable.ic_arrow_down);
            adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this,getApplicationContext(),listAll, PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
            list_presence_absent.setAdapter(adapter);
        } else {
            Collections.reverse(listAll);
            icon_sort_name.setVisibility(View.VISIBLE);
            icon_sort_name.setImageResource(R.drawable.ic_arrow_up);
            adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this,getApplicationContext(),listAll, PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
            list_presence_absent.setAdapter(adapter);
        }
    }

    /**
     * Both directions order by the difference of employee numbers, and the arrow icon shows which
     * direction was applied.
     */
    private void sortByEmp(boolean ascending) {
        if (listAll == null)
            return;
        if (ascending) {//small to large
            Collections.sort(listAll, new Comparator<DtoEmployeeHozour>() {
                @Override
                public int compare(DtoEmployeeHozour o1, DtoEmployeeHozour o2) {
                    return (o1.getEmpNo() - o2.getEmpNo());
                }
            });
            icon_sort_emp.setVisibility(View.VISIBLE);
            icon_sort_emp.setImageResource(R.drawable.ic_arrow_down);
            adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this,getApplicationContext(),listAll, PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
            list_presence_absent.setAdapter(adapter);
        } else {// large to small
            Collections.sort(listAll, new Comparator<DtoEmployeeHozour>() {
                @Override
                public int compare(DtoEmployeeHozour o1, DtoEmployeeHozour o2) {
                    return (o2.getEmpNo() - o1.getEmpNo());
                }
            });
            icon_sort_emp.setVisibility(View.VISIBLE);
            icon_sort_emp.setImageResource(R.drawable.ic_arrow_up);
            adapter = new PresenceApsentAdapter(PresenceAndAbsenceActivity.this,getApplicationContext(),listAll, PresenceAndAbsenceActivity.this, token, input_date, PresenceAndAbsenceActivity.this);
            list_presence_absent.setAdapter(adapter);
        }
    }

    /**
     * Disposing cancels any request still running, so no observer writes to views after the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // not created when the activity was opened without a connection
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        if (adapter != null)
            adapter.release();
    }

    @Override
    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePickerDialog, int hour, int minute, int second) {

    }
}
