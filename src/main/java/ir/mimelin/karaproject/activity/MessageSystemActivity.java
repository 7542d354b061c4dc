/*
 * Shows system messages fetched from the server, filtered by new or all, by subject text and by a
 * start date. onCreate checks connectivity; when online, define sets up the services, token and
 * user role, sends a first request with no start date, and wires the radio buttons and search box
 * in init. Every request goes through getListMessageSystem. Its observer stores the body in
 * listAll, sorts it by send date, updates the two counters and replaces the adapter. The stateLoad
 * string decides whether a response seeds the date and whether a date change triggers another
 * request. Back navigation from three paths returns to the manager or personnel main screen
 * depending on isManager.
 */
package ir.mimelin.karaproject.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.MessageSystemAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.DateMessageSystemManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.IGetListMessage;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.model.DtoResponseSystemMessage;
import ir.mimelin.karaproject.model.DtoSearchSystemMessage;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import toast.FeedbackToast;
import calendar.PrimeCalendar;
import callback.SingleDayPickCallback;
import datepicker.PrimeDatePicker;
import persiancalendar.PersianCalendar;
import saman.zamani.persiandate.PersianDate;
import theme.CalendarTheme;

public class MessageSystemActivity extends BaseActivity implements IRecyclerItemId, IGetListMessage {
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.liste_message_system)
    ListView listMessageSystem;
    @BindView(R.id.select_all)
    RadioButton selectAll;
    @BindView(R.id.select_new)
    RadioButton selectNew;
    @BindView(R.id.edt_subject_message)
    AppCompatEditText edtSubject;

    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.txt_title_cloud)
    AppCompatTextView titleCloud;

    private UserDbAccess userDbAccess;

    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    private MessageSystemAdapter messageSystemAdapter;

    /**
     * connect holds the result of UIHelper.checkInternetConnect; 0 means offline, and then define
     * is skipped.
     */
    private int empNo, connect, countNew, countAll;

    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;

    private DateMessageSystemManagement dateMessageSystemManagement;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    /**
     * Start date of the next search. setDate replaces it, and setDateSearch reads it to build
     * fromDate.
     */
    private PersianDate persianDate;
    private boolean isManager;
    private String customerId, token_access, token_type, token, username, date;
    /**
     * Latest successful response body. It is replaced on each success and cleared in place before
     * a filter change reloads.
     */
    private List<DtoResponseSystemMessage> listAll;

    /**
     * Zero-padded parts of the last date passed to setDate.
     */
    private String sendDate, input_date, year_str, month_str, day_str, strSelectDate;

    /**
     * Picker state with a zero-based month. The first load seeds it from the oldest message;
     * otherwise getDate creates it on first use.
     */
    private PrimeCalendar selectedDate;
    private int choose_year, choose_month, choose_day;

    /**
     * Load phase marker. "init" is the first request, "changeDate" is set once the picker opens,
     * and "backFromContent" after a returned result. onComplete seeds the date only for "init",
     * and setDate re-queries only in the other two phases.
     */
    private String stateLoad = "";
    private boolean isShowNotCount = false;
    /**
     * True while the New radio is chosen. It is sent as getUnread and decides which counter a
     * response updates.
     */
    private boolean getUnreadState = true;

    /**
     * Handles results from a screen started through the adapter, which receives this launcher. A
     * returned selectDate of three slash-separated integers is split and passed to setDate.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK &&
                        result.getData() != null) {
                    String data = result.getData()
                            .getStringExtra("selectDate");
                    // Must be set before setDate runs, so that setDate's state check sends a new
                    // request.
                    stateLoad = "backFromContent";
                    strSelectDate = data;
                    if (strSelectDate != null) {
                        String[] dataDate = strSelectDate.split("/");
                        setDate(Integer.parseInt(dataDate[0])
                                , Integer.parseInt(dataDate[1])
                                , Integer.parseInt(dataDate[2]));
                    } else {
                        // Without a returned date, the list is reloaded with a null start date as
                        // on the first load. stateLoad stays backFromContent, so the oldest
                        // message does not reseed the date.
                        DtoSearchSystemMessage object = new DtoSearchSystemMessage();
                        object.setGetUnread(getUnreadState);
                        object.setMt(0);
                        object.setSubject(edtSubject.getText()
                                .toString());
                        object.setFromDate(strSelectDate);
                        compositeDisposable.add(getListMessageSystem(token, object));
                    }

                    Log.i("messageeSystem", "stateLoad: " + stateLoad);
                }
            });


    /**
     * Subscribes on the io scheduler and delivers on the main thread, so the observer can update
     * views. Every caller adds the returned disposable to compositeDisposable.
     */
    private DisposableObserver getListMessageSystem(String token, DtoSearchSystemMessage object) {
        return apiInterface.getSystemMessages(token, object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListMessageSystem());
    }

    private DisposableObserver<Response<List<DtoResponseSystemMessage>>> observerListMessageSystem() {
        return new DisposableObserver<Response<List<DtoResponseSystemMessage>>>() {
            @Override
            public void onNext(Response<List<DtoResponseSystemMessage>> value) {
                // Only a successful response replaces listAll. On other codes listAll keeps its
                // previous value, and onComplete then redisplays whatever that is.
                if (value.isSuccessful()) {
                    listAll = value.body();
                } else if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), value);
                } else if (value.code() == 401) {
                    FeedbackToast.makeText(getApplicationContext(),
                            "در حال دریافت اطلاعات، لطفا منتظر بمانید.",
                            Toast.LENGTH_LONG, FeedbackToast.INFO, false)
                            .show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures only print the trace. onComplete does not follow onError, so the list
                // and counters stay as they were.
                e.printStackTrace();

            }

            @Override
            public void onComplete() {
                // A null or empty list clears the adapter and shows zero on both counters.
                if (listAll != null &&
                        listAll.size() != 0) {
                    Locale locale = Locale.getDefault();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", locale);
                    // Sorts oldest first by the full timestamp. If a sendDate fails to parse, that
                    // pair compares equal and the sort is not aborted.
                    Collections.sort(listAll, (o1, o2) -> {
                        try {
                            return dateFormat.parse(o1.getSendDate()).compareTo(dateFormat.parse(o2.getSendDate()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return 0;
                    });

                    Log.i("messageeSystem", "onComplete,stateLoad: " + stateLoad);
                    // Only the first load seeds the date. The oldest message's send date is
                    // converted to the Shamsi calendar and split on '/'. It then feeds both the
                    // picker state and setDate, which does not re-query because stateLoad is still
                    // init.
                    if (stateLoad.equalsIgnoreCase("init")) {
                        String[] data = UIHelper.changeMiladiToShamsi(listAll.get(0)
                                .getSendDate())
                                .split("/");

                        int year = Integer.parseInt(data[0]);
                        int month = Integer.parseInt(data[1]);
                        int day = Integer.parseInt(data[2]);

                        // month - 1 because the picker state uses zero-based months, matching the
                        // + 1 in getDate's callback.
                        selectedDate = new PersianCalendar();
                        selectedDate.setDate(year,
                                month - 1,
                                day);
                        setDate(year, month, day);
                    }
                    // When only unread messages were requested, the list size is shown as the new
                    // count and the All label keeps its last value. Otherwise unread messages are
                    // counted by a null readDate: 5 messages, 2 without readDate, give New (2) and
                    // All (5).
                    countNew = 0;
                    if (getUnreadState) {
                        selectNew.setText("جدید (" + UIHelper.number2persian(String.valueOf(listAll.size())) + ")");
                    } else {
                        for (int i = 0; i < listAll.size(); i++) {
                            if (listAll.get(i)
                                    .getReadDate() == null)
                                countNew++;
                        }
                        selectNew.setText("جدید (" + UIHelper.number2persian(String.valueOf(countNew)) + ")");
                        selectAll.setText("همه (" + UIHelper.number2persian(String.valueOf(listAll.size())) + ")");
                    }

                    // The adapter is rebuilt, not updated. It receives the current date string and
                    // this launcher, whose result handler above reloads the list.
                    listMessageSystem.setAdapter(null);
                    messageSystemAdapter = new MessageSystemAdapter(MessageSystemActivity.this, MessageSystemActivity.this, listAll, date, launcher);
                    listMessageSystem.setAdapter(messageSystemAdapter);
                } else {
                    listMessageSystem.setAdapter(null);
                    selectNew.setText("جدید (" + UIHelper.number2persian("0") + ")");
                    selectAll.setText("همه (" + UIHelper.number2persian("0") + ")");
                }
            }
        };
    }

    /**
     * Joins three parts of persianDate with '-' and appends T00:00:00 to form the fromDate sent
     * with each filtered request. No padding is added here.
     */
    private String setDateSearch() {
        return persianDate.getGrgYear() + "-" + persianDate.getGrgMonth() + "-" + persianDate.getGrgDay() + "T00:00:00";
    }

    @Override
    public int setContentView() {
        return R.layout.activity_message_system;
    }

    /**
     * Reads the logged-in username and looks up empNo and isManager. checkInternet calls this
     * before its connectivity check, so isManager is set even offline and back navigation still
     * picks the right screen.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * token is the type, a single space, then the access token. This combined value is what every
     * request sends.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(MessageSystemActivity.this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
    }

    /**
     * Returns to the role's main screen. SINGLE_TOP with CLEAR_TOP reuses an existing instance and
     * removes activities above it, and the zero transition plus finish switch screens without
     * animation.
     */
    @OnClick
    public void btnBack() {
        Intent intent;
        if (isManager) {
            intent = new Intent(MessageSystemActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(MessageSystemActivity.this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Same navigation as btnBack, for the footer button.
     */
    @OnClick
    public void btnBackFooter() {
        Intent intent;

        if (isManager) {
            intent = new Intent(MessageSystemActivity.this, MainActivityModir.class);

        } else {
            intent = new Intent(MessageSystemActivity.this, MainActivityPersonel.class);

        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * All further setup waits on checkInternet, so when offline no request, listener or back
     * callback is installed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.icon_notification);
        checkInternet();
    }

    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(MessageSystemActivity.this);
        // Created here because setEmpNo needs it right away; define later creates another one.
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    /**
     * Order matters: apiInterface and persianDate must exist before the first request, setToken
     * runs before token is used, and stateLoad is set to init so the first response seeds the
     * date.
     */
    public void define() {
        setFont();
        setTodayDate();
        userDbAccess = new UserDbAccess(MessageSystemActivity.this);
        compositeDisposable = new CompositeDisposable();
        apiInterface = setApiInterface(this);
        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        dateMessageSystemManagement = new DateMessageSystemManagement(getApplicationContext());
        persianDate = new PersianDate();

        setToken();
        setEmpNo();
        icon_search.setVisibility(View.GONE);
        stateLoad = "init";
        DtoSearchSystemMessage object = new DtoSearchSystemMessage();
        object.setGetUnread(getUnreadState);
        object.setMt(0);
        object.setSubject(edtSubject.getText()
                .toString());
        // The first request sends a null fromDate; the displayed date comes afterwards from the
        // oldest message returned.
        object.setFromDate(null);
        compositeDisposable.add(getListMessageSystem(token, object));

        // In cloud mode the customer id comes from storage and the cloud title is shown; otherwise
        // customerId is empty and the title is hidden.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.kara_cloud4));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.kara_logo1));
            titleCloud.setVisibility(View.GONE);
        }
        // on back button model
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager) {
                    intent = new Intent(MessageSystemActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(MessageSystemActivity.this, MainActivityPersonel.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };

        // Registered with this activity as lifecycle owner, so system back follows the same
        // role-based navigation as the buttons.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // init runs after the first request is queued. The radio listeners react only to later
        // check changes.
        init();
    }


    /**
     * Opens the picker on selectedDate, creating it if no load has seeded it. Picking a day calls
     * setDate with a one-based month, which re-queries because stateLoad is changeDate, and then
     * stores the zero-based month back into selectedDate.
     */
    @OnClick
    public void getDate() {
        stateLoad = "changeDate";
        if (selectedDate == null)
            selectedDate = new PersianCalendar();
        CalendarTheme theme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion.dialogWith(selectedDate)
                .pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar selectedDate1) {
                        setDate(selectedDate1.getYear(), selectedDate1.getMonth() + 1, selectedDate1.getDayOfMonth());
                        selectedDate.setDate(selectedDate1.getYear(), selectedDate1.getMonth(), selectedDate1.getDayOfMonth());
                    }
                })
                .initiallyPickedSingleDay(selectedDate)
                .applyTheme(theme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    /**
     * Returns the message with the earliest send date, compared by day only because the pattern
     * stops at yyyy-MM-dd. On ties the first seen wins, an empty list gives null, and an
     * unparsable date throws ParseException to the caller.
     */
    public DtoResponseSystemMessage getMinDateSystemMessage(List<DtoResponseSystemMessage> list) throws ParseException {
        DtoResponseSystemMessage minPerson = null;
        Date minDate = null;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        for (DtoResponseSystemMessage person : list) {
            Date personDate = dateFormat.parse(person.getSendDate());
            if (minDate == null || personDate.before(minDate)) {
                minDate = personDate;
                minPerson = person;
            }
        }
        return minPerson;
    }


    /**
     * Each radio listener acts only when its button becomes checked, so a switch sends exactly one
     * request. It sets getUnreadState, swaps bold styling, clears the view and listAll, then
     * queries with the current subject and setDateSearch's date.
     */
    public void init() {
        selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getUnreadState = false;
                    selectAll.setTypeface(null, Typeface.BOLD);
                    selectNew.setTypeface(null, Typeface.NORMAL);

                    DtoSearchSystemMessage object = new DtoSearchSystemMessage();
                    object.setGetUnread(getUnreadState);
                    object.setMt(0);
                    object.setSubject(edtSubject.getText()
                            .toString());
                    object.setFromDate(setDateSearch());
                    listMessageSystem.setAdapter(null);
                    // listAll stays null until a successful response arrives.
                    if (listAll != null)
                        listAll.clear();
                    compositeDisposable.add(getListMessageSystem(token, object));
                }
            }
        });

        selectNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getUnreadState = true;
                    selectNew.setTypeface(null, Typeface.BOLD);
                    selectAll.setTypeface(null, Typeface.NORMAL);

                    DtoSearchSystemMessage object = new DtoSearchSystemMessage();
                    object.setGetUnread(getUnreadState);
                    object.setMt(0);
                    object.setSubject(edtSubject.getText()
                            .toString());
                    object.setFromDate(setDateSearch());
                    listMessageSystem.setAdapter(null);
                    if (listAll != null)
                        listAll.clear();
                    compositeDisposable.add(getListMessageSystem(token, object));
                }
            }
        });

        edtSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Typing filters the loaded list through the adapter without a request; the subject
            // text reaches the server only with the next query.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no adapter exists until a non-empty list has been loaded
                if (messageSystemAdapter != null)
                    messageSystemAdapter.getFilter()
                            .filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Takes a one-based month and stores the parts. It builds date as year/MM/dd and input_date as
     * the digits joined, padding single digits, so month 3 and day 7 become 03 and 07.
     */
    public void setDate(int year, int month, int day) {
        choose_year = year;
        choose_month = month;
        choose_day = day;

        year_str = "";
        month_str = "";
        day_str = "";

        date = String.valueOf(year) + "/";
        year_str = String.valueOf(year);

        if (month > 9) {
            date += String.valueOf(month) + "/";
            month_str += String.valueOf(month);
        } else {
            date += "0" + String.valueOf(month) + "/";
            month_str += "0" + String.valueOf(month);
        }
        if (day > 9) {
            date = date + String.valueOf(day);
            day_str = String.valueOf(day);
        } else {
            date += "0" + String.valueOf(day);
            day_str = "0" + String.valueOf(day);
        }

        input_date = year_str + month_str + day_str;
        // persianDate is rebuilt from these values and shown in two text views along with date in
        // Persian digits. setDateSearch reads it next.
        persianDate = new PersianDate().initJalaliDate(year, month, day);
        UIHelper.displayText(this, R.id.edt_day_name, persianDate.dayName());
        UIHelper.displayText(this, R.id.edt_date, UIHelper.number2persian(date));
        Log.i("messageeSystem", "setDate,stateLoad: " + stateLoad);
        // Only picker or returned-screen changes reload. During init this runs inside onComplete,
        // so querying here would send another request from the response handler.
        if (stateLoad.equalsIgnoreCase("backFromContent") || stateLoad.equalsIgnoreCase("changeDate")) {
            DtoSearchSystemMessage object = new DtoSearchSystemMessage();
            object.setGetUnread(getUnreadState);
            object.setMt(0);
            object.setSubject(edtSubject.getText()
                    .toString());
            object.setFromDate(setDateSearch());
            compositeDisposable.add(getListMessageSystem(token, object));
        }
    }

    /**
     * Refreshes the notification icon and applies the font to four views by raw id.
     */
    public void setFont() {

        UIHelper.getIcon(this, R.id.icon_notification);
        UIHelper.setFont(this, this, R.id.txt_title_page);
        UIHelper.setFont(this, this, R.id.title_subject);
        UIHelper.setFont(this, this, R.id.title_sender);
        UIHelper.setFont(this, this, R.id.title_send_date);
    }

    @Override
    public void onRecyclerItem(int position) {

    }


    /**
     * Refills listAll in place instead of replacing it, then asks the current adapter to redraw.
     * It expects both listAll and messageSystemAdapter to exist, so a non-empty list must have
     * loaded first.
     */
    @Override
    public void onGetList(List<DtoResponseSystemMessage> list) {
        listAll.clear();
        listAll.addAll(list);
        messageSystemAdapter.notifyDataSetChanged();
    }

}
