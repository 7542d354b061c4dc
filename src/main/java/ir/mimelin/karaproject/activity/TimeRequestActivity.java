/*
 * Shows the logged-in employee's time requests for one Jalali date, lets the adapter callbacks
 * queue requests to send or delete, and submits the queue as one group. Startup runs onCreate,
 * then checkInternet, then define. define calls showSpinnerMojavez, which builds the card lists
 * and then loads either today (through init and setDate) or the date passed in the intent. Each
 * request builder sends through apiInterface on the io scheduler, delivers to a DisposableObserver
 * on the main thread, and is added to compositeDisposable. A 401 in any observer records
 * stateAction and calls serviceToken, and setTokenManagement repeats the named call with the new
 * token. listMobileRequestForSave and listModelTable hold the queue in step; setDate and a
 * completed group send empty both.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.TimeRequestAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CardListManagement;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.enumPackage.DayStatusCalenEnum;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.interfacePackage.IRefreshItem;
import ir.mimelin.karaproject.interfacePackage.IRefreshSendRequest;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataDaySummaryInfo;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataSummaryInfo;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoMobileDataFile;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoResult;
import ir.mimelin.karaproject.model.ModelTableInfo;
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
 * Implements the list and token callback interfaces itself. define passes this instance to
 * ApiTokenPresenterImpl in both arguments, and observerGetDataTime passes it to each new
 * TimeRequestAdapter in the context slot and in several callback slots, so those objects receive
 * this instance as each callback type they take.
 */
public class TimeRequestActivity extends BaseActivity implements IRecyclerItemId, IRefresh, IRefreshItem, ApiTokenView, IRefreshSendRequest {
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.list_time_request)
    RecyclerView list_time_request;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.btnSubmit_requests)
    AppCompatButton btnSubmit_requests;
    @BindView(R.id.lay_date)
    LinearLayout lay_date;
    @BindView(R.id.lay_message_no_taradod)
    LinearLayout lay_message_no_taradod;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.btn_taradod_month)
    AppCompatButton btn_taradod_month;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.btn_submit_taradod)
    AppCompatButton btn_submit_taradod;
    @BindView(R.id.date_message_no_taradod)
    AppCompatTextView date_message_no_taradod;

    /**
     * connect is 0 when checkInternet finds no connection. choose_year, choose_month and
     * choose_day hold the Jalali date on screen, with a 1-based month. index counts the insert
     * responses handled so far and is reset to 0 whenever the request list is reloaded. state
     * comes from the intent: 0 loads today and 2 loads the date in date_send.
     */
    private int connect, choose_year, choose_month, choose_day, today_year, today_month, today_day, index, state;
    /**
     * Replaced, not refilled, by the body of each successful data-time response;
     * observerGetDataTime hands this list to a new TimeRequestAdapter.
     */
    private List<DtoMobileDataFile> list_mobile_datafile = new ArrayList<>();
    private List<DtoMobileCard> list_mojavez = new ArrayList<>();
    /**
     * names, status and cardnums are filled by showSpinnerMojavez and passed to the adapter. names
     * and cardnums start with two fixed entries (card numbers 0 and 1) that status lacks, so
     * status index i lines up with names index i + 2.
     */
    private List<String> names = new ArrayList<>();
    private List<Short> status = new ArrayList<>();
    private List<Short> cardnums = new ArrayList<>();
    private TimeRequestAdapter adapter;
    /**
     * input_date is the yyyyMMdd form sent to the server and date is the yyyy/MM/dd form shown on
     * screen. token is the header value, built as token_type, a space, then token_access.
     */
    private String input_date, token_access, refreshToken, date_send, username, password, token, token_type, day_str, month_str, year_str, date;
    private ApiInterface apiInterface;
    private ApiTokenPresenterImpl tokenPresenter;
    private CompositeDisposable compositeDisposable;
    private LinearLayoutManager linearLayoutManager;
    /**
     * dialog belongs to the month summary fetch and dialogSendRequest to the group send. Each
     * observer dismisses whichever dialog its show method stored last, so a second show before
     * dismissal replaces the reference.
     */
    private ProgressDialog dialog, dialogSendRequest;
    private LoginManagement loginManagement;
    /**
     * dtoDayInfo stays null until the first month summary response arrives; showAlert points
     * listCurrentMonth at it when drawing rows.
     */
    private List<DtoEmployeeWorkDataDaySummaryInfo> dtoDayInfo, listCurrentMonth = new ArrayList<>();
    private UserDbAccess userDbAccess;
    private PersianDate persianDate, dayNamePersianDate;
    private TokenManagement tokenManagement;
    private PrimeCalendar selectedDate;
    /**
     * Requests queued by the adapter callbacks and sent together by sendRequest. setDate clears
     * it, so a queue never spans two dates.
     */
    private List<DtoMobileRequestForSave> listMobileRequestForSave = new ArrayList<>();
    private List<String> listError = new ArrayList<>();
    private CardListManagement cardListManagement;
    private CloudManagement cloudManagement;
    /**
     * stateChoise is "current" or "prev" and decides which month label showAlert highlights.
     * stateAction names the call that setTokenManagement repeats after a 401. customerId is the
     * stored code when cloud mode is on and empty otherwise.
     */
    private String stateChoise = "current", stateAction = "", customerId = "";
    private CustomerIdManagement customerIdManagement;
    /**
     * empNo comes from the user table for the logged-in username. tableId is handed to insert
     * retries and checked against 0 before a local row is deleted.
     */
    private int empNo, tableId = 0;
    private RequestDbAccess dbAdapter;
    /**
     * Holds one ModelTableInfo per queued request, pairing its local table id with its start hour
     * as a string. Entries are added and removed together with listMobileRequestForSave.
     */
    private List<ModelTableInfo> listModelTable = new ArrayList<>();
    /**
     * stateGetTaradod records whether the last month summary response succeeded. getNewToken is
     * set false on a 401 from a send and back to true once a new token is saved.
     */
    private boolean isManager = false, stateGetTaradod = false, getNewToken = true;

    @Override
    public int setContentView() {
        return R.layout.activity_time_request;
    }

    /**
     * Returns this instance; onCreate uses it as the context for the debugger alert.
     */
    @Override
    public AppCompatActivity getActivity() {
        return TimeRequestActivity.this;
    }

    @Override
    public void onRecyclerItem(int postiion) {
    }

    /**
     * Fetches the data files for empNo on the yyyyMMdd date on the io scheduler and reports to
     * observerGetDataTime on the main thread. Callers add the returned disposable to
     * compositeDisposable so onDestroy can dispose it, which requires define to have run.
     */
    private DisposableObserver getDataTimeRequestRx(String token, String customerId, int empNo, String date, boolean state) {
        return apiInterface.getDataTimeRequest(token, customerId, empNo, date, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetDataTime());
    }

    /**
     * Requests a month of daily summaries. The shift argument is 4 from the month button, the
     * current-month label and the token retry, and 5 from the previous-month label.
     */
    private DisposableObserver getTaradodRx(String token, String customerId, int shift) {
        return apiInterface.getTaradod(token, customerId, shift)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetTaradod());
    }

    /**
     * Sends one request. tableId and startHour are not part of the call; they only reach
     * observerRequestInsert, which uses them to delete the local row and to word error messages.
     * setTokenManagement is its only caller.
     */
    private DisposableObserver insertRequestRx(String token, String customerId, DtoMobileRequestForSave dtoMobileRequestForSave, int tableId, int startHour) {
        return apiInterface.insertRequest(token, customerId, dtoMobileRequestForSave)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestInsert(tableId, startHour));
    }

    /**
     * Sends the whole queue in one call and reads customerId from the field. The observer captures
     * listTableId, and sendRequest passes listModelTable itself, so the observer's deletions and
     * its clear act directly on that field.
     */
    private DisposableObserver sendGroupRequest(String token, List<DtoMobileRequestForSave> listMobileRequestForSave, List<ModelTableInfo> listTableId) {
        return apiInterface.sendGroupRequest(token, customerId, listMobileRequestForSave)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerSendGroupRequest(listTableId));
    }

    /**
     * Reads the logged-in username and looks up its employee number and manager flag. userDbAccess
     * must already exist, which is why checkInternet creates it before calling this.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Builds the header value (a type T and access A give "T A") and keeps the refresh token for
     * serviceToken.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Opens a single-day picker preselected on selectedDate, which is created on first use.
     */
    @OnClick(R.id.lay_date)
    public void DateClick() {
        if (selectedDate == null) {
            selectedDate = new PersianCalendar();
        }

        CalendarTheme theme = UIHelper.getDefaultTheme();

        PrimeDatePicker.Companion
                .dialogWith(selectedDate)

                .pickSingleDay(new SingleDayPickCallback() {

                    @Override
                    public void onSingleDayPicked(PrimeCalendar cal) {
                        // The picker's month is treated as zero-based: setDate receives it plus
                        // one while selectedDate keeps the raw value. So picking a day whose
                        // getMonth is 6 loads month 7, and the picker reopens on that same day.
                        setDate(cal.getYear(), cal.getMonth() + 1, cal.getDayOfMonth());
                        selectedDate.setDate(cal.getYear(), cal.getMonth(), cal.getDayOfMonth());
                    }
                })

                .initiallyPickedSingleDay(selectedDate)
                .applyTheme(theme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");


    }

    /**
     * Returns to MainActivityModir for managers and MainActivityPersonel otherwise, passing
     * stateDialog "saati". CLEAR_TOP with SINGLE_TOP reuses an existing instance of that screen
     * instead of stacking a new one, and finish removes this one. btnBackFooter and the back-press
     * callback in define repeat these steps.
     */
    @OnClick(R.id.icon_back)
    public void btnBack() {
        Intent intent;
        if (isManager)
            intent = new Intent(TimeRequestActivity.this, MainActivityModir.class);
        else
            intent = new Intent(TimeRequestActivity.this, MainActivityPersonel.class);
        intent.putExtra("stateDialog", "saati");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    /**
     * Same navigation as btnBack, for the footer icon.
     */
    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        Intent intent;
        if (isManager)
            intent = new Intent(TimeRequestActivity.this, MainActivityModir.class);
        else
            intent = new Intent(TimeRequestActivity.this, MainActivityPersonel.class);

        intent.putExtra("stateDialog", "saati");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Creates both database helpers and loads the user before checking the connection, so
     * onDestroy has helpers to close either way. Offline, the disconnect icon shows, the date row
     * stops accepting clicks and define is skipped, which leaves compositeDisposable, apiInterface
     * and the token unset.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        dbAdapter = new RequestDbAccess(getApplicationContext());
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
     * compositeDisposable is null when checkInternet found no connection, so the button does
     * nothing then.
     */
    @OnClick(R.id.btn_taradod_month)
    public void getCurrentMonth() {
        if (compositeDisposable == null) {
            return;
        }
        // The progress dialog is stored in the dialog field before the fetch, because
        // observerGetTaradod dismisses that field.
        showDialog();
        compositeDisposable.add(getTaradodRx(token, customerId, 4));
    }

    /**
     * Sets up everything the fetches need. The order matters: showSpinnerMojavez, called near the
     * end, may start the first fetch, and that fetch uses apiInterface, compositeDisposable,
     * token, empNo, customerId and the intent extras read above.
     */
    public void define() {
        apiInterface = setApiInterface(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        persianDate = new PersianDate();
        compositeDisposable = new CompositeDisposable();
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cardListManagement = new CardListManagement(TimeRequestActivity.this);
        cloudManagement = new CloudManagement(TimeRequestActivity.this);
        customerIdManagement = new CustomerIdManagement(TimeRequestActivity.this);
        // showSpinnerMojavez reads both of these intent values when choosing the first day to
        // load.
        date_send = getIntent().getStringExtra("date_send");
        state = getIntent().getIntExtra("state", 0);
        icon_search.setVisibility(View.GONE);
        setToken();
        setEmpNo();
        setTodayDate();
        // The chosen date and today's date both start at the current Jalali date, so init loads
        // today.
        choose_year = persianDate.getShYear();
        choose_month = persianDate.getShMonth();
        choose_day = persianDate.getShDay();
        today_year = persianDate.getShYear();
        today_month = persianDate.getShMonth();
        today_day = persianDate.getShDay();
        UIHelper.getIcon(this,
                R.id.icon_info);

        // The card list read here feeds the names, status and cardnums lists built in
        // showSpinnerMojavez.
        list_mojavez = cardListManagement.getListSaati();

        // Cloud mode decides the customerId sent with every request and which logo and title show.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.ic_cloud_green));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_cloud_red));
            titleCloud.setVisibility(View.GONE);
        }
        showSpinnerMojavez();

        // Back presses follow the same route as the two back buttons; the callback is tied to this
        // activity's lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager)
                    intent = new Intent(TimeRequestActivity.this, MainActivityModir.class);
                else
                    intent = new Intent(TimeRequestActivity.this, MainActivityPersonel.class);

                intent.putExtra("stateDialog", "saati");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /** Removes the table entry of a dropped request: the first one with the start time it was queued with. */
    private void removeTableEntry(Integer startHour) {
        // Start times are stored as strings, so the hour is turned into text before comparing; for
        // example, startHour 830 matches the entry whose start time is "830".
        for (int k = 0; k < listModelTable.size(); k++) {
            if (String.valueOf(startHour).equals(listModelTable.get(k).getStartTime())) {
                listModelTable.remove(k);
                return;
            }
        }
    }

    /**
     * Removes only the first queued request whose start hour matches, along with its table entry,
     * then shows the submit button only while requests remain.
     */
    @Override
    public void deleteRequestBeforeSendServer(int startHour) {
        if (listMobileRequestForSave.size() != 0) {
            for (int i = 0; i < listMobileRequestForSave.size(); i++) {
                if (listMobileRequestForSave.get(i).getStartHour() == startHour) {
                    listMobileRequestForSave.remove(listMobileRequestForSave.get(i));
                    removeTableEntry(startHour);
                    break;
                }
            }
        }

        // A size cannot be negative, so these two branches cover every case.
        if (listMobileRequestForSave.size() > 0) {
            btnSubmit_requests.setVisibility(View.VISIBLE);
        } else if (listMobileRequestForSave.size() == 0) {
            btnSubmit_requests.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the date held in the choose fields, which define sets to today.
     */
    public void init() {
        setDate(choose_year, choose_month, choose_day);
    }

    /**
     * Opens the insert screen with state 0 without finishing this one.
     */
    @OnClick(R.id.icon_add)
    public void insertTimeRequest() {
        Intent intent = new Intent(TimeRequestActivity.this, InsertTimeRequestActivity.class);
        intent.putExtra("state", 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * A success keeps the first summary's daily list. Any other status empties the list, so
     * showAlert then shows its no-details view.
     */
    public DisposableObserver<Response<List<DtoEmployeeWorkDataSummaryInfo>>> observerGetTaradod() {
        return new DisposableObserver<Response<List<DtoEmployeeWorkDataSummaryInfo>>>() {
            @Override
            public void onError(Throwable e) {
                // On a transport failure the summary dialog is not shown; only the error info
                // dialog appears.
                e.printStackTrace();
                dialog.dismiss();
                List<String> errors = new ArrayList<>();
                errors.add("خطا در برقراری ارتباط با سرور.");
                UIHelper.showDialogInfo(TimeRequestActivity.this, errors);
            }

            @Override
            public void onComplete() {
                // The progress dialog is dismissed on completion or error; the summary is shown
                // only on completion.
                dialog.dismiss();
                showAlert();
            }

            @Override
            public void onNext(Response<List<DtoEmployeeWorkDataSummaryInfo>> response) {
                if (response.isSuccessful()) {
                    stateGetTaradod = true;
                    // Only the daily information of the first element of the body is used.
                    dtoDayInfo = response.body().get(0).getDailyInformation();
                } else {
                    // dtoDayInfo is null until the first successful response, so an empty list is
                    // created for an error on the first request.
                    if (dtoDayInfo == null) {
                        dtoDayInfo = new ArrayList<>();
                    }
                    dtoDayInfo.clear();
                    stateGetTaradod = false;
                    // A 401 also starts a token refresh with stateAction "taradod", and
                    // setTokenManagement then repeats the fetch with shift 4. Statuses other than
                    // 400, 401 and 404 only leave the list empty.
                    if (response.code() == 400) {
                        ErrorUtils.parseError(getApplicationContext(), response);
                    } else if (response.code() == 401) {
                        stateGetTaradod = false;
                        stateAction = "taradod";
                        FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                        serviceToken();
                    } else if (response.code() == 404) {
                        ErrorUtils.parseError(getApplicationContext(), response);
                    }
                }
            }
        };
    }

    /**
     * Feeds the request list for the chosen date. onNext replaces list_mobile_datafile or starts a
     * token refresh with stateAction "timeRequest", and onComplete draws the result. Transport
     * errors are ignored, leaving the previous list on screen.
     */
    public DisposableObserver<Response<List<DtoMobileDataFile>>> observerGetDataTime() {
        return new DisposableObserver<Response<List<DtoMobileDataFile>>>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Errors gathered by the insert and group-send observers are shown here, after the
                // reload those sends trigger. They are cleared only when the list is non-null.
                if (listError.size() != 0) {
                    UIHelper.showDialogInfo(TimeRequestActivity.this, listError);
                }
                btnSubmit_requests.setVisibility(View.GONE);
                if (list_mobile_datafile != null) {
                    listError.clear();
                    // index goes back to 0 so the next run of insert responses counts from the
                    // start of the queue; the submit button is hidden on every reload.
                    index = 0;
                    if (list_mobile_datafile.size() != 0) {
                        lay_message_no_taradod.setVisibility(View.GONE);
                        list_time_request.setVisibility(View.VISIBLE);

                        // A new adapter is built on each reload with the current list and the
                        // three card lists, and this activity fills the context and callback
                        // arguments.
                        adapter = new TimeRequestAdapter(TimeRequestActivity.this, getApplicationContext(), list_mobile_datafile, TimeRequestActivity.this, names, status, cardnums, list_mojavez, TimeRequestActivity.this, TimeRequestActivity.this, TimeRequestActivity.this, TimeRequestActivity.this);
                        adapter.notifyDataSetChanged();
                        list_time_request.setAdapter(adapter);
                        // reverseLayout draws the items in the opposite order from the list, and
                        // stackFromEnd sets the edge the items are stacked from.
                        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        linearLayoutManager.setStackFromEnd(true);
                        linearLayoutManager.setReverseLayout(true);
                        list_time_request.setLayoutManager(linearLayoutManager);
                    } else {
                        // With no data files, the list is hidden and the empty message shows the
                        // chosen date in Persian digits.
                        list_time_request.setVisibility(View.GONE);
                        lay_message_no_taradod.setVisibility(View.VISIBLE);
                        date_message_no_taradod.setText(UIHelper.number2persian(String.valueOf(date)));
                    }
                }
            }

            @Override
            public void onNext(Response<List<DtoMobileDataFile>> value) {
                // The list object from the previous response is cleared before the field is
                // pointed at the new body.
                if (value.isSuccessful()) {
                    if (list_mobile_datafile != null) {
                        list_mobile_datafile.clear();
                    }
                    list_mobile_datafile = value.body();
                } else if (value.code() == 401) {
                    stateAction = "timeRequest";
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                } else if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), value);
                }
            }
        };
    }

    /**
     * Handles the reply to one insert. index advances for every outcome except 401, and onComplete
     * reloads the list and clears the queue only once index reaches the queue size. A 401 leaves
     * index in place so setTokenManagement resends the same queued element.
     */
    public DisposableObserver<Response<DtoResult>> observerRequestInsert(int tableId, int startHour) {
        return new DisposableObserver<Response<DtoResult>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                if (index >= listMobileRequestForSave.size()) {
                    dialogSendRequest.dismiss();
                    compositeDisposable.add(getDataTimeRequestRx(token, customerId, empNo, input_date, true));
                    listMobileRequestForSave.clear();
                }
            }

            @Override
            public void onNext(Response<DtoResult> response) {
                if (response.code() == 200) {
                    DtoResult dtoResult = response.body();
                    // A row id of 0 means the request has no local row, so nothing is deleted.
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    if (dtoResult.isSuccessful()) {
                        FeedbackToast.makeText(getApplicationContext(), "درخواست با موفقیت ثبت شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                    } else {
                        // A rejected request is reported with its start time, formatted by
                        // getTimeSplit in Persian digits, plus the server message; the entry is
                        // shown on the next reload.
                        listError.add("در ساعت " + UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(startHour))) + "خطا وجود دارد: " + dtoResult.getErrorMessage());
                    }
                    index++;
                } else if (response.code() == 400 || response.code() == 404) {
                    index++;
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    ErrorUtils.parseError(getApplicationContext(), response);
                } else if (response.code() == 401) {
                    getNewToken = false;
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    stateAction = "insert";
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                } else if (response.code() == 409) {
                    index++;
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                    if (!listError.contains(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(startHour))))) {
                        listError.add("در ساعت " + UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(startHour))) + " خطا وجود دارد.");
                    }
                }
            }
        };

    }

    /**
     * Handles the reply to the group send. tokenExpired belongs to this observer, so only this
     * send's completion is affected. After a 401, onComplete only dismisses the dialog and leaves
     * the queue and listTableId intact for the resend in setTokenManagement.
     */
    public DisposableObserver<Response<List<DtoResult>>> observerSendGroupRequest(List<ModelTableInfo> listTableId) {
        return new DisposableObserver<Response<List<DtoResult>>>() {
            private boolean tokenExpired = false;

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dialogSendRequest.dismiss();
            }

            @Override
            public void onComplete() {
                // The dialog is dismissed in both outcomes.
                dialogSendRequest.dismiss();
                if (tokenExpired) {
                    return;
                }
                // Otherwise the list is reloaded and the queue and table list are emptied; because
                // listTableId is listModelTable, this clear empties the field.
                compositeDisposable.add(getDataTimeRequestRx(token, customerId, empNo, input_date, true));
                listMobileRequestForSave.clear();
                listTableId.clear();
            }

            @Override
            public void onNext(Response<List<DtoResult>> response) {
                if (response.code() == 200) {
                    List<DtoResult> listResult = response.body();
                    // An empty result list counts as full success: every local row sent with the
                    // group is deleted.
                    if (listResult.size() == 0) {
                        for (int i = 0; i < listTableId.size(); i++) {
                            dbAdapter.deleteRequestWithTableId(listTableId.get(i).getTableId());
                        }
                    } else {
                        for (int i = 0; i < listResult.size(); i++) {
                            if (!listResult.get(i).isSuccessful()) {
                                // Each failed result that has a message adds that message, in
                                // Persian digits, to listError.
                                if (listResult.get(i).getErrorMessage() != null) {
                                    listError.add(UIHelper.number2persian(listResult.get(i).getErrorMessage()));
                                }
                            }
                            if (listResult.get(i).getErrorCode() == 30028) {
                                // the third word of the message is the start time the error refers to
                                String[] message = listResult.get(i).getErrorMessage().split(" ");
                                // For each table entry, the start time is formatted, put in
                                // English digits, trimmed and compared with that word. A match
                                // deletes the local row and removes the entry from listTableId.
                                for (int j = 0; j < listTableId.size(); j++) {
                                    if (UIHelper.number2english(UIHelper.getTimeSplit(listTableId.get(j).getStartTime()).trim()).equalsIgnoreCase(message[2])) {
                                        dbAdapter.deleteRequestWithTableId(listTableId.get(j).getTableId());
                                        ModelTableInfo modelTableInfo = new ModelTableInfo();
                                        modelTableInfo.setTableId(listTableId.get(j).getTableId());
                                        modelTableInfo.setStartTime(listTableId.get(j).getStartTime());
                                        // List.remove(Object) drops the entry only when
                                        // ModelTableInfo.equals treats this new copy, with the
                                        // same id and start time, as equal to it.
                                        listTableId.remove(modelTableInfo);
                                    }
                                }

                            }
                        }

                        // With no errors gathered, every remaining local row is deleted.
                        if (listError.size() == 0) {
                            for (int i = 0; i < listTableId.size(); i++) {
                                dbAdapter.deleteRequestWithTableId(listTableId.get(i).getTableId());
                            }

                        } else {
                            // Otherwise the third word of each error entry is taken as a start
                            // time. Start times are put in Persian digits here to match the
                            // converted messages. Rows whose start time appears among those words
                            // are kept, and all others are deleted.
                            if (listError.size() != 0) {
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < listError.size(); i++) {
                                    list.add(listError.get(i).split(" ")[2]);
                                }

                                for (int j = 0; j < listTableId.size(); j++) {
                                    if (!list.contains(UIHelper.number2persian(UIHelper.getTimeSplit(listTableId.get(j).getStartTime())).trim())) {
                                        dbAdapter.deleteRequestWithTableId(listTableId.get(j).getTableId());
                                    }
                                }
                            }
                        }
                    }
                } else if (response.code() == 400 || response.code() == 404) {
                    // These branches use the tableId and index fields, not values from the group.
                    index++;
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                } else if (response.code() == 401) {
                    getNewToken = false;
                    tokenExpired = true;
                    stateAction = "sendGroup";
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                } else if (response.code() == 409) {
                    index++;
                    if (tableId != 0) {
                        dbAdapter.deleteRequestWithTableId(tableId);
                    }
                }
            }
        };
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the app refuses to run while a debugger is attached
        boolean debuggerConnected = Debug.isDebuggerConnected();
        // The alert cannot be cancelled, so its button is the only way out; it finishes the
        // activity and ends the process with System.exit.
        if (debuggerConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)

                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                            System.exit(0);
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (!debuggerConnected) {
            // Without a debugger, the screen is set up through checkInternet, which runs define
            // when online.
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this,
                    R.id.icon_info);

            checkInternet();

        }
    }

    /**
     * Every queued request with a matching request id is removed.
     */
    @Override
    public void onDeleteRequest(DtoMobileRequestForSave dtoMobileRequestForSaves) {
        // After a removal, i steps back so the element that moved into slot i is checked too; with
        // request ids [5, 5, 7] and 5 to delete, both 5s are removed.
        for (int i = 0; i < listMobileRequestForSave.size(); i++) {
            if (listMobileRequestForSave.get(i).getRequestId() == dtoMobileRequestForSaves.getRequestId()) {
                // The removed request's start hour is used to find its table entry.
                removeTableEntry(listMobileRequestForSave.remove(i).getStartHour());
                i--;
            }
        }
        if (listMobileRequestForSave.size() > 0) {
            btnSubmit_requests.setVisibility(View.VISIBLE);
        } else if (listMobileRequestForSave.size() == 0) {
            btnSubmit_requests.setVisibility(View.GONE);
        }
    }

    /**
     * The database helpers are closed here and the RxJava subscriptions in compositeDisposable are
     * disposed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each of these may be null when checkInternet or define did not run, so each is checked
        // first.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        if (userDbAccess != null)
            userDbAccess.close();
        if (dbAdapter != null)
            dbAdapter.close();

    }

    /**
     * Only a true flag acts: the refresh token is re-read, the list for input_date is fetched
     * again and the current adapter is told to redraw. The new adapter arrives when that fetch
     * completes.
     */
    @Override
    public void onRefresh(boolean statusRefresh) {
        if (statusRefresh) {
            refreshToken = tokenManagement.getRefreshToken();
            compositeDisposable.add(getDataTimeRequestRx(token, customerId, empNo, input_date, true));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSendRequest(DtoMobileRequestForSave dtoMobileRequestForSave) {
        // The request and its table entry are added as a pair, so removeTableEntry can later find
        // the entry by the same start hour.
        listMobileRequestForSave.add(dtoMobileRequestForSave);
        ModelTableInfo ModelTableInfo = new ModelTableInfo();
        ModelTableInfo.setTableId(dtoMobileRequestForSave.getTableId());
        ModelTableInfo.setStartTime(String.valueOf(dtoMobileRequestForSave.getStartHour()));
        listModelTable.add(ModelTableInfo);
        if (listMobileRequestForSave.size() > 0) {
            btnSubmit_requests.setVisibility(View.VISIBLE);
        } else if (listMobileRequestForSave.size() == 0) {
            btnSubmit_requests.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSendRequestDelete(DtoMobileRequestForSave dtoMobileRequestForSave, int stateRequest) {
        // stateRequest replaces the start hour, and empNo is set to 0 on the passed object itself.
        // The same stateRequest becomes the table entry's start time, so
        // deleteRequestBeforeSendServer(stateRequest) finds both.
        dtoMobileRequestForSave.setStartHour(stateRequest);
        dtoMobileRequestForSave.setEmpNo(0);
        listMobileRequestForSave.add(dtoMobileRequestForSave);
        ModelTableInfo ModelTableInfo = new ModelTableInfo();
        ModelTableInfo.setTableId(dtoMobileRequestForSave.getTableId());
        ModelTableInfo.setStartTime(String.valueOf(stateRequest));
        listModelTable.add(ModelTableInfo);

        if (listMobileRequestForSave.size() > 0) {
            btnSubmit_requests.setVisibility(View.VISIBLE);
        } else if (listMobileRequestForSave.size() == 0) {
            btnSubmit_requests.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnSubmit_requests)
    public void sendRequest() {
        // The progress dialog is shown first because observerSendGroupRequest dismisses
        // dialogSendRequest.
        showDialogSendRequest();
        compositeDisposable.add(sendGroupRequest(token, listMobileRequestForSave, listModelTable));
    }

    @Override
    public void onRefreshItem(int postiion) {
    }

    @Override
    public void setErrorShow(String errorName) {

    }

    /**
     * Asks the presenter for a new token using the stored refresh token and an empty username and
     * password; setTokenManagement is the method here that stores a new token and repeats the call
     * named by stateAction.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {
        // The new token is saved, then read back to rebuild token the same way setToken does.
        TokenManagement management = new TokenManagement(TimeRequestActivity.this);
        management.saveData(modelToken);
        token_access = management.getAccessToken();
        token_type = management.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = management.getRefreshToken();
        getNewToken = true;

        // stateAction picks the call to repeat. "taradod" fetches the summary with shift 4,
        // "timeRequest" reloads the list, "sendGroup" resends the queue with listModelTable, and
        // "insert" resends the queued request at index with the tableId field. Any other value
        // repeats nothing.
        if (stateAction.equalsIgnoreCase("taradod")) {
            compositeDisposable.add(getTaradodRx(token, customerId, 4));
        } else if (stateAction.equalsIgnoreCase("timeRequest")) {
            compositeDisposable.add(getDataTimeRequestRx(token, customerId, empNo, input_date, true));
        } else
            if (stateAction.equalsIgnoreCase("sendGroup")) {
            compositeDisposable.add(sendGroupRequest(token, listMobileRequestForSave, listModelTable));
        } else if (stateAction.equalsIgnoreCase("insert")) {
            compositeDisposable.add(insertRequestRx(token, customerId, listMobileRequestForSave.get(index), tableId, listMobileRequestForSave.get(index).getStartHour()));
        }
    }

    /**
     * Clears the queue, since queued requests belong to the previous date, then builds both date
     * strings with the month and day padded to two digits and the year left as given. For 1402, 7,
     * 5, date becomes "1402/07/05" and input_date becomes "14020705". It then shows the date and
     * day name and fetches that day, so compositeDisposable must exist.
     */
    public void setDate(int year, int month, int day) {
        listMobileRequestForSave.clear();
        listModelTable.clear();
        choose_year = year;
        choose_month = month;
        choose_day = day;
        year_str = "";
        month_str = "";
        day_str = "";
        date = "";
        date += String.valueOf(year) + "/";
        year_str += String.valueOf(year);
        if (month > 9) {
            date += String.valueOf(month) + "/";
            month_str += String.valueOf(month);
        } else {
            date += "0" + String.valueOf(month) + "/";
            month_str += "0" + String.valueOf(month);
        }
        if (day > 9) {
            date += String.valueOf(day);
            day_str += String.valueOf(day);
        } else {
            date += "0" + String.valueOf(day);
            day_str += "0" + String.valueOf(day);
        }

        input_date = year_str + month_str + day_str;
        // This Jalali date is built only to read its day name.
        dayNamePersianDate = new PersianDate();
        dayNamePersianDate = dayNamePersianDate.initJalaliDate(year, month, day);
        UIHelper.displayText(this, R.id.text_calender, UIHelper.number2persian(date));
        UIHelper.displayText(this, R.id.text_day, dayNamePersianDate.dayName());
        compositeDisposable.add(getDataTimeRequestRx(token, customerId, empNo, input_date, true));
    }


    /**
     * Builds and shows the month summary dialog from dtoDayInfo, one row per day; tapping a row
     * opens that day.
     */
    public void showAlert() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.border_corner_background);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_taradod_month);
        final LinearLayout layout_taradod = dialog.findViewById(R.id.layout_taradod);
        final AppCompatTextView back = dialog.findViewById(R.id.back_in_dialog);
        final AppCompatTextView current_month = dialog.findViewById(R.id.current_month);
        final AppCompatTextView before_month = dialog.findViewById(R.id.before_month);
        final AppCompatTextView no_taradod_details = dialog.findViewById(R.id.no_taradod_details);

        // The back key closes the dialog on release, unless the press was cancelled, and resets
        // the highlighted month to current.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        stateChoise = "current";
                        dialog.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        // colorWhite3 marks the month last chosen; the other label and back stay colorWhite.
        if (stateChoise.equalsIgnoreCase("current")) {
            before_month.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
            current_month.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite3));
            back.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
        } else if (stateChoise.equalsIgnoreCase("prev")) {
            before_month.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite3));
            current_month.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
            back.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
        }

        // The fetch is queued before showDialog, yet the dialog field is set in time: results are
        // delivered on the main thread, so observerGetTaradod cannot run until this click handler
        // returns.
        current_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compositeDisposable.add(getTaradodRx(token, customerId, 4));
                stateChoise = "current";
                showDialog();
                dialog.dismiss();
            }
        });
        // The previous-month label requests shift 5 and remembers "prev" for the highlight.
        before_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                compositeDisposable.add(getTaradodRx(token, customerId, 5));
                stateChoise = "prev";
                showDialog();
                dialog.dismiss();
            }
        });

        // Closing through back resets the highlight to current.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateChoise = "current";
                dialog.dismiss();
            }
        });


        // A non-empty list draws one row per day; an empty one hides the row container and shows
        // the no-details text instead.
        if (dtoDayInfo.size() != 0) {
            no_taradod_details.setVisibility(View.GONE);
            PersianDate persianDate = new PersianDate();
            int year_now = persianDate.getShYear();
            int month_now = persianDate.getShMonth();
            int day_now = persianDate.getShDay();

            // The list left from the previous call is emptied, then listCurrentMonth is pointed at
            // dtoDayInfo, so both fields share one list.
            listCurrentMonth.clear();
            listCurrentMonth = dtoDayInfo;

            for (int i = 0; i < listCurrentMonth.size(); i++) {
                // Each day gets a horizontal right-to-left row, followed by a divider one pixel
                // high added with vertical margins.
                LinearLayout layout = new LinearLayout(getApplicationContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                LinearLayout.LayoutParams LayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LayoutParam.setMargins(15, 0, 15, 0);

                LinearLayout layout_2 = new LinearLayout(getApplicationContext());
                layout_2.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                LinearLayout.LayoutParams layout2Param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                layout2Param.setMargins(0, 20, 0, 20);

                LinearLayout layout_3 = new LinearLayout(getApplicationContext());
                layout_3.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                LinearLayout.LayoutParams layout3Param = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                layout3Param.setMargins(15, 0, 15, 0);

                TextView line_right = new TextView(getApplicationContext());


                TextView name_day = new TextView(getApplicationContext());
                UIHelper.setMargins(name_day, 15, 15, 10, 10);
                name_day.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                name_day.setTextSize(20);

                TextView dash_title = new TextView(getApplicationContext());


                TextView date_day = new TextView(getApplicationContext());
                UIHelper.setMargins(date_day, 15, 15, 10, 10);
                date_day.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                date_day.setTextSize(20);

                TextView dash_title2 = new TextView(getApplicationContext());

                TextView shift_text = new TextView(getApplicationContext());


                UIHelper.setMargins(shift_text, 15, 15, 10, 10);
                shift_text.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
                shift_text.setTextSize(20);
                TextView dash_title3 = new TextView(getApplicationContext());

                // The day's date goes through changeDateShamsiToMiladi and is split on "/" or "-"
                // into year, month and day. With neither separator the parts stay empty, and the
                // parseInt calls below throw NumberFormatException.
                String changeDay = UIHelper.changeDateShamsiToMiladi(listCurrentMonth.get(i).getDate());
                String year_shamsi;
                String month_shamsi;
                String day_shamsi;
                if (changeDay.contains("/")) {
                    String[] dateParts = changeDay.split("/");
                    year_shamsi = dateParts[0];
                    month_shamsi = dateParts[1];
                    day_shamsi = dateParts[2];
                } else if (changeDay.contains("-")) {
                    String[] dateParts = changeDay.split("-");
                    year_shamsi = dateParts[0];
                    month_shamsi = dateParts[1];
                    day_shamsi = dateParts[2];
                } else {
                    year_shamsi = "";
                    day_shamsi = "";
                    month_shamsi = "";
                }

                // These hidden views carry the year, month and day into the row's click listener.
                TextView name_day_shamsi = new TextView(getApplicationContext());
                name_day_shamsi.setText(String.valueOf(year_shamsi));
                name_day_shamsi.setVisibility(View.GONE);

                TextView date_day_shamsi = new TextView(getApplicationContext());
                date_day_shamsi.setText(String.valueOf(month_shamsi));
                date_day_shamsi.setVisibility(View.GONE);

                TextView date2_day_shamsi = new TextView(getApplicationContext());
                date2_day_shamsi.setText(day_shamsi);
                date2_day_shamsi.setVisibility(View.GONE);

                // The day name of that date is reduced to a short label. The two exact names are
                // checked first, then the substring tests, and a name matching none leaves the
                // label empty.
                PersianDate persianDate2 = new PersianDate();
                dayNamePersianDate = persianDate2.initJalaliDate(Integer.parseInt(year_shamsi), Integer.parseInt(month_shamsi), Integer.parseInt(day_shamsi));
                String title_day = "";
                if (dayNamePersianDate.dayName().equalsIgnoreCase("شنبه")) {
                    title_day = "شنبه";
                } else if (dayNamePersianDate.dayName().equalsIgnoreCase("جمعه")) {
                    title_day = "جمعه";
                } else if (dayNamePersianDate.dayName().contains("یک")) {
                    title_day = "1شنبه";
                } else if (dayNamePersianDate.dayName().contains("دو")) {
                    title_day = "2شنبه";
                } else if (dayNamePersianDate.dayName().contains("سه")) {
                    title_day = "3شنبه";
                } else if (dayNamePersianDate.dayName().contains("چهار")) {
                    title_day = "4شنبه";
                } else if (dayNamePersianDate.dayName().contains("پنج")) {
                    title_day = "5شنبه";
                }

                line_right.setText(" ");
                name_day.setText(UIHelper.number2persian(title_day));
                dash_title.setText("  ");
                date_day.setText(UIHelper.number2persian(month_shamsi + "/" + day_shamsi));
                dash_title2.setText("    ");
                // A non-zero calendar day status colours the date with colorRequestSaati.
                if (listCurrentMonth.get(i).getCalendarDayStatus() != 0) {
                    date_day.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRequestSaati));
                } else {
                    date_day.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                }
                // Shift numbers 1 to 499 show as a prefix plus the number in colorShiftTitle, 0
                // shows "-", and 500 to 503 show the DayStatusCalenEnum text in
                // colorStatusHoliday. Any other value, such as 504 or a negative number, leaves
                // shift_text empty.
                if (listCurrentMonth.get(i).getShiftNo() < 500 && listCurrentMonth.get(i).getShiftNo() > 0) {
                    shift_text.setText("ش" + UIHelper.number2persian(String.valueOf(listCurrentMonth.get(i).getShiftNo())));
                    shift_text.setTextColor(getApplicationContext().getResources().getColor(R.color.colorShiftTitle));
                    dash_title3.setText("  ");
                } else if (listCurrentMonth.get(i).getShiftNo() == 0) {
                    shift_text.setText("-");
                    dash_title3.setText("  ");
                } else if (listCurrentMonth.get(i).getShiftNo() == 500) {
                    shift_text.setText(DayStatusCalenEnum.getValueShift(listCurrentMonth.get(i).getShiftNo()));
                    shift_text.setTextColor(getApplicationContext().getResources().getColor(R.color.colorStatusHoliday));
                    dash_title3.setText("  ");
                } else if (listCurrentMonth.get(i).getShiftNo() == 501) {
                    shift_text.setText(DayStatusCalenEnum.getValueShift(listCurrentMonth.get(i).getShiftNo()));
                    shift_text.setTextColor(getApplicationContext().getResources().getColor(R.color.colorStatusHoliday));
                    dash_title3.setText("  ");
                } else if (listCurrentMonth.get(i).getShiftNo() == 502) {
                    shift_text.setText(DayStatusCalenEnum.getValueShift(listCurrentMonth.get(i).getShiftNo()));
                    shift_text.setTextColor(getApplicationContext().getResources().getColor(R.color.colorStatusHoliday));
                    dash_title3.setText("  ");
                } else if (listCurrentMonth.get(i).getShiftNo() == 503) {
                    shift_text.setText(DayStatusCalenEnum.getValueShift(listCurrentMonth.get(i).getShiftNo()));
                    shift_text.setTextColor(getApplicationContext().getResources().getColor(R.color.colorStatusHoliday));
                    dash_title3.setText("  ");
                }
                LinearLayout status_layout = new LinearLayout(getApplicationContext());
                TextView no_status = new TextView(getApplicationContext());
                no_status.setVisibility(View.GONE);
                // A non-zero MorMamCode shows its card title instead of times. With code 0 and no
                // data files the status text is empty; otherwise the times are listed.
                if (listCurrentMonth.get(i).getMorMamCode() != 0) {
                    no_status.setVisibility(View.VISIBLE);
                    status_layout.setVisibility(View.GONE);
                    no_status.setText(UIHelper.number2persian(UIHelper.getCardNoRoozanehTitle(getApplicationContext(), listCurrentMonth.get(i).getMorMamCode())));
                } else if (listCurrentMonth.get(i).getMorMamCode() == 0) {
                    if (listCurrentMonth.get(i).getDataFiles() == null) {
                        no_status.setVisibility(View.VISIBLE);
                        status_layout.setVisibility(View.GONE);
                        no_status.setText("");
                    } else if (listCurrentMonth.get(i).getDataFiles() != null) {
                        no_status.setVisibility(View.GONE);
                        status_layout.setVisibility(View.VISIBLE);
                        status_layout.removeAllViews();

                        // One empty TextView per data file is added first, ahead of the time
                        // views.
                        for (int y = 0; y < listCurrentMonth.get(i).getDataFiles().size(); y++) {
                            TextView message = new TextView(getApplicationContext());
                            status_layout.addView(message);
                        }
                        // At most four times are shown: with six data files the first four appear
                        // followed by the more icon, while three files show all three and no icon.
                        if (listCurrentMonth.get(i).getDataFiles().size() >= 4) {
                            for (int y = 0; y < 4; y++) {
                                TextView message_time = new TextView(getApplicationContext());
                                message_time.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                                message_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                message_time.setGravity(Gravity.CENTER_VERTICAL);
                                message_time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(listCurrentMonth.get(i).getDataFiles().get(y).getTime()))));
                                // Status 0 keeps the time white; any other status takes its colour
                                // from getColorStatus.
                                if (listCurrentMonth.get(i).getDataFiles().get(y).getStatus() == 0) {
                                    message_time.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                                } else {
                                    message_time.setTextColor(UIHelper.getColorStatus(getApplicationContext(), listCurrentMonth.get(i).getDataFiles().get(y).getStatus()));
                                }
                                status_layout.addView(message_time);
                            }
                            ImageView imageView = new ImageView(getApplicationContext());
                            imageView.setBackgroundResource(R.drawable.ic_more_white);
                            status_layout.addView(imageView);
                        } else if (listCurrentMonth.get(i).getDataFiles().size() < 4) {
                            for (int y = 0; y < listCurrentMonth.get(i).getDataFiles().size(); y++) {
                                TextView message_time = new TextView(getApplicationContext());
                                message_time.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                                message_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                message_time.setGravity(Gravity.CENTER_VERTICAL);
                                message_time.setText(UIHelper.number2persian(UIHelper.getTimeSplit(String.valueOf(listCurrentMonth.get(i).getDataFiles().get(y).getTime()))));
                                if (listCurrentMonth.get(i).getDataFiles().get(y).getStatus() == 0) {
                                    message_time.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                                } else {
                                    message_time.setTextColor(UIHelper.getColorStatus(getApplicationContext(), listCurrentMonth.get(i).getDataFiles().get(y).getStatus()));
                                }
                                status_layout.addView(message_time);
                            }
                        }

                    }

                }
                layout.addView(line_right);
                layout.addView(name_day);
                layout.addView(dash_title);
                layout.addView(date_day);
                layout.addView(dash_title2);
                layout.addView(shift_text);
                layout.addView(dash_title3);
                layout.addView(status_layout);

                layout_taradod.addView(layout, LayoutParam);
                layout_taradod.addView(layout_2, layout2Param);

                // Tapping a row reloads that day through setDate, which also clears the queue,
                // then closes the dialog.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        choose_year = Integer.parseInt(name_day_shamsi.getText().toString());
                        choose_month = Integer.parseInt(date_day_shamsi.getText().toString());
                        choose_day = Integer.parseInt(date2_day_shamsi.getText().toString());
                        setDate(choose_year, choose_month, choose_day);
                        dialog.dismiss();

                    }
                });

            }
        } else if (dtoDayInfo.size() == 0) {
            layout_taradod.setVisibility(View.GONE);
            no_taradod_details.setVisibility(View.VISIBLE);
        }

        dialog.show();
    }

    public void showDialog() {
        // Shows an indeterminate, non-cancelable progress dialog and keeps it in the dialog field
        // for observerGetTaradod to dismiss.
        dialog = ProgressDialog.show(this, "", "در حال دریافت اطلاعات...", true);
    }

    public void showDialogSendRequest() {
        // Same as showDialog, but stored in dialogSendRequest for the send observers.
        dialogSendRequest = ProgressDialog.show(this, "", "در حال دریافت اطلاعات...", true);
    }

    /**
     * Builds the card lists for the adapter and then loads the first day; a null card list skips
     * both steps and nothing is fetched.
     */
    public void showSpinnerMojavez() {
        if (list_mojavez != null) {
            // Two fixed entries with card numbers 0 and 1 go first, in names and cardnums only.
            names.add("هیچکدام");
            cardnums.add((short) 0);
            names.add("مجوز نامعتبر");
            cardnums.add((short) 1);
            for (int i = 0; i < list_mojavez.size(); i++) {
                // Cards of type 11 are left out of all three lists.
                if (!(list_mojavez.get(i).getCardType() == 11)) {
                    names.add(list_mojavez.get(i).getTitle());
                    status.add(list_mojavez.get(i).getCardNo());
                    cardnums.add(list_mojavez.get(i).getCardNo());
                }
            }
            // state 0 loads today through init, state 2 loads date_send, and any other state
            // fetches nothing at start.
            if (state == 0) {
                init();
            }else if(state == 2){
                // date_send is read as yyyyMMdd: "14020705" gives year 1402, month 7 and day 5,
                // since parseInt drops the leading zero. Unlike setDate, this path neither clears
                // the queue nor sets the date field.
                input_date = date_send;

                String year = input_date.substring(0,4);
                String month = input_date.substring(4,6);
                String day = input_date.substring(6,8);
                choose_year = Integer.parseInt(year);
                choose_month = Integer.parseInt(month);
                choose_day = Integer.parseInt(day);

                dayNamePersianDate = new PersianDate();
                dayNamePersianDate = dayNamePersianDate.initJalaliDate(choose_year, choose_month, choose_day);
                UIHelper.displayText(this, R.id.text_calender, UIHelper.number2persian(UIHelper.changeFormatDate(input_date)));
                UIHelper.displayText(this, R.id.text_day, dayNamePersianDate.dayName());
                compositeDisposable.add(getDataTimeRequestRx(token, customerId, empNo, input_date, true));

            }
        }

    }


}
