/*
 * Lets an employee view their attendance records for one location and date, and register a new
 * attendance entry from where they stand. define() loads the user, token, customer id and default
 * date, then init() reads the "statePage" extra: "main" fetches and caches the server's location
 * list and checks after 10 seconds whether the device is inside an allowed region, while
 * "location" works from the region already saved in checkWhitinRegionManagement. Sending goes
 * btnSendTaradod → confirmation dialog → optional fingerprint → getServerTime → sendAttendance →
 * getTaradodForLocId. After a send succeeds, that last call reloads the history list. All requests
 * share token, customerId, empNo, input_date and the location id stored in
 * checkWhitinRegionManagement, and each subscription is added to compositeDisposable.
 */
package ir.mimelin.karaproject.activity;

import sheet.FingerprintSheet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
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

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.AttendanceAdapter;
import ir.mimelin.karaproject.adapter.LocationAdapter;
import ir.mimelin.karaproject.classPackage.FontManager;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CheckWhitinRegionManagement;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.FingerPrintManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.ReqStaticsManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.AttendanceDbAccess;
import ir.mimelin.karaproject.database.LocationsDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterLocation;
import ir.mimelin.karaproject.model.DtoAttendance;
import ir.mimelin.karaproject.model.DtoListTaradodForLocId;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.model.DtoSendAttendance;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import callback.SingleDayPickCallback;

import retrofit2.Response;

import theme.CalendarTheme;

import calendar.PrimeCalendar;
import persiancalendar.PersianCalendar;
import saman.zamani.persiandate.PersianDate;
import toast.FeedbackToast;
import datepicker.PrimeDatePicker;
import fingerprint.FingerprintAuth;

/**
 * Implements ApiTokenView through getActivity, setErrorShow and setTokenManagement, and
 * IDataFromAdapterLocation through onItemClicked, which LocationAdapter calls when a location in
 * the picker dialog is chosen.
 */
public class AttendanceActivity extends BaseActivity implements ApiTokenView, IDataFromAdapterLocation {

    /**
     * ButterKnife bindings. btnSendTaradod and txtSendTaradod are always toggled as a pair, so the
     * screen shows either the send button or a status text, never both.
     */
    @BindView(R.id.btnSendTaradod)
    AppCompatButton btnSendTaradod;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.txtSendTaradod)
    AppCompatTextView txtSendTaradod;
    @BindView(R.id.txtCountDay)
    AppCompatTextView txtCountDay;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    private ApiInterface apiInterface;

    /**
     * Selected year, month and day. The month here is 1-based; PrimeCalendar objects receive
     * choose_month - 1.
     */
    private int choose_day;
    private int choose_month;
    private int choose_year;
    /**
     * Either "main" or "location". It is read from the intent in init and forced to "location" by
     * getListLocations, and it decides which branch observerListLocation's onComplete takes.
     */
    private String statePage;
    private String day_str;
    private String month_str;
    private String year_str;
    /**
     * Selected date as digits: four-digit year followed by two-digit month and day. setDate builds
     * it and it is passed through Integer.parseInt to getTaradodForLocId.
     */
    private String input_date;
    /**
     * Shared by two writers: setDate stores the padded "yyyy/MM/dd" form, and
     * getCurrentDateAndTime overwrites it with a "y-M-dT00:00:00" form. The value depends on which
     * of them ran last.
     */
    private String date;
    private String dateShamsi;
    /**
     * Persian year, month and day joined without separators or padding. btnSendTaradod compares it
     * as text with the latest record's date.
     */
    private String dateToday;
    /**
     * Raw body of the server-time response. It becomes the date of the attendance record that is
     * sent.
     */
    private String dateTime;
    private PersianDate persianDate;
    private PrimeCalendar selectedDate;
    private CompositeDisposable compositeDisposable;
    private List<DtoLocation> listLocations;
    private List<DtoAttendance> listAttendance;
    /**
     * Reused for each send. observerServerTime clears it first, so it always carries exactly one
     * record.
     */
    private List<DtoSendAttendance> listSendAttendance = new ArrayList<>();
    private AttendanceAdapter attendanceAdapter;
    private LocationAdapter locationAdapter;
    private DtoLocation dtoLocation;
    private String locationName;
    private boolean checkLocation;
    private boolean isManager;
    private CheckWhitinRegionManagement checkWhitinRegionManagement;
    private AttendanceDbAccess attendanceDbAccess;
    private LocationsDbAccess locationsDbAccess;
    private ProgressDialog dialog;
    private int[] state = new int[2];
    /**
     * Current time as an HHmm integer; for example 9:05 is padded to "0905" and parsed as 905.
     */
    private int time;
    private Dialog dialogLocation;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private String token_access;
    private String token_type;
    /**
     * Authorization value sent with every request: token type, a space, then the access token.
     */
    private String token;
    private int empNo;
    private UserDbAccess userDbAccess;
    private String username;
    private ReqStaticsManagement reqStaticsManagement;
    private String refreshToken;
    /**
     * History for the selected location and date. It starts empty and is replaced only by a
     * successful response; observerListTaradod sorts it newest first, so index 0 is the latest
     * record.
     */
    private List<DtoListTaradodForLocId> listTaradodForLocIds = new ArrayList<>();
    private FingerPrintManagement fingerPrintManagement;

    private CloudManagement cloudManagement;
    /**
     * Empty unless cloud mode is on, in which case define sets it to CustomerIdManagement's code.
     * It is sent with every request.
     */
    private String customerId = "";

    private String nameFamily = "";
    private CustomerIdManagement customerIdManagement;

    /**
     * Runs on the main looper, so runnableGPS can touch the activity's fields and views when it
     * fires.
     */
    private Handler handlerGPS = new Handler(Looper.getMainLooper());
    /**
     * Posted 10 seconds after the user is sent to the GPS settings, to retry loading locations
     * once they return.
     */
    private Runnable runnableGPS = new RunnableHandlerGPS(this);

    /**
     * Static, and holds the activity only through a WeakReference, so a pending delayed post does
     * not keep a closed screen in memory.
     */
    public static class RunnableHandlerGPS implements Runnable {
        private final WeakReference<AttendanceActivity> activityReferenceGPS;

        public RunnableHandlerGPS(AttendanceActivity activity) {
            this.activityReferenceGPS = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            AttendanceActivity activity = activityReferenceGPS.get();

            // The screen may have closed during the 10-second delay; in that case the retry is
            // dropped.
            if (activity == null || activity.isFinishing()) return;
            // Reads the activity's token when the runnable fires, not when it is posted. statePage
            // is still "location", so the result opens the picker dialog.
            activity.compositeDisposable.add(activity.getListLocation(activity.token));
        }

    }

    /**
     * Layout resource for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_attendance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // define() runs after super.onCreate, and it reads bound views such as icon_search and
        // titleCloud.
        super.onCreate(savedInstanceState);

        define();
    }

    @Override
    public void onDestroy() {
        handlerGPS.removeCallbacksAndMessages(null);
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Requests the location list for customerId and empNo. The network call runs on the io
     * scheduler and results come back on the main thread, so the observer can update views.
     * Callers add the returned disposable to compositeDisposable.
     */
    private DisposableObserver getListLocation(String token) {
        return apiInterface.getListLocations(token, customerId, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListLocation());
    }

    /**
     * First step of a send. The server's time, not the device clock, becomes the record's date.
     */
    private DisposableObserver getServerTime() {
        return apiInterface.getServerTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerServerTime());
    }

    /**
     * History request for one location. date is the numeric form of input_date, for example year,
     * "03" and "07" joined then parsed.
     */
    private DisposableObserver getTaradodForLocId(String token, int empNo, int locId, int date) {
        return apiInterface.getTaradodForLocId(token, customerId, empNo, locId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListTaradod());
    }

    /**
     * Caches the location list and then reacts according to statePage. A failed response leaves
     * listLocations unchanged, which is null on the first load, so onComplete then does nothing.
     */
    private DisposableObserver<Response<List<DtoLocation>>> observerListLocation() {
        return new DisposableObserver<Response<List<DtoLocation>>>() {
            @Override
            public void onNext(Response<List<DtoLocation>> listResponse) {
                if (listResponse.isSuccessful()) {
                    listLocations = listResponse.body();
                    // Clears the table before inserting, so the cache mirrors the latest server
                    // list instead of accumulating repeated rows.
                    locationsDbAccess.deleteLocations();
                    for (int i = 0; i < listLocations.size(); i++) {
                        DtoLocation location = listLocations.get(i);
                        locationsDbAccess.insertLocation(location);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت لیست مکان ها", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
            }

            @Override
            public void onComplete() {
                if (listLocations != null) {
                    // Main entry: starts a fresh position check and shows a waiting text in place
                    // of the button.
                    if (statePage.equalsIgnoreCase("main")) {
                        UIHelper.getDistanceToCurrentLocation(AttendanceActivity.this);
                        btnSendTaradod.setVisibility(View.GONE);
                        txtSendTaradod.setVisibility(View.VISIBLE);

                        // Clears the previous region result, so the check 10 seconds later does
                        // not read a state left over from an earlier visit.
                        checkWhitinRegionManagement.deleteInfo();
                        txtSendTaradod.setText("در حال دریافت موقعیت جاری");
                        txtSendTaradod.setTextColor(getApplicationContext().getResources().getColor(R.color.whiteNew));

                        // Fixed 10000 ms wait. The region state is read from
                        // checkWhitinRegionManagement afterwards and is not awaited directly.
                        handlerGPS.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (checkWhitinRegionManagement.getStateWhitin()) {

                                    btnSendTaradod.setVisibility(View.VISIBLE);
                                    txtSendTaradod.setVisibility(View.GONE);

                                    // An empty location name gives the generic button label;
                                    // otherwise the name is appended to it.
                                    if (checkWhitinRegionManagement.getLocationName().equalsIgnoreCase(""))
                                        btnSendTaradod.setText("ارسال تردد");
                                    else if (!checkWhitinRegionManagement.getLocationName().equalsIgnoreCase(""))
                                        btnSendTaradod.setText("ارسال تردد در " + checkWhitinRegionManagement.getLocationName());

                                    // History is requested only when a real location id (non-zero)
                                    // was stored. It uses input_date as set by setDate during
                                    // init.
                                    if (checkWhitinRegionManagement.getLocationId() != 0) {
                                        showDialog();
                                        compositeDisposable.add(getTaradodForLocId(token, empNo, checkWhitinRegionManagement.getLocationId(), Integer.parseInt(input_date)));
                                    }
                                } else {
                                    // Outside an allowed region: the button stays hidden and a red
                                    // status text is shown instead.
                                    btnSendTaradod.setVisibility(View.GONE);
                                    txtSendTaradod.setVisibility(View.VISIBLE);
                                    txtSendTaradod.setText("ارسال تردد در این مکان مجاز نمیباشد");
                                    txtSendTaradod.setTextColor(getApplicationContext().getResources().getColor(R.color.whiteNew));
                                    txtSendTaradod.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.red_600));
                                }
                            }
                        }, 10000);
                    } else if (statePage.equalsIgnoreCase("location")) {
                        // Builds the picker from the database rows just written in onNext.
                        // Choosing a row reaches onItemClicked, which dismisses dialogLocation.
                        locationAdapter = new LocationAdapter(AttendanceActivity.this, AttendanceActivity.this, locationsDbAccess.getLocations(), AttendanceActivity.this, AttendanceActivity.this);
                        dialogLocation = new Dialog(AttendanceActivity.this);
                        dialogLocation.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogLocation.getWindow().setBackgroundDrawableResource(R.drawable.rounded_corner_30);
                        dialogLocation.setCancelable(true);
                        dialogLocation.setContentView(R.layout.dialog_location);

                        final ListView mList = dialogLocation.findViewById(R.id.mList);
                        mList.setAdapter(locationAdapter);

                        AppCompatTextView txtTitle = dialogLocation.findViewById(R.id.txtTitle);
                        RelativeLayout layoutNo = dialogLocation.findViewById(R.id.layoutNo);
                        RelativeLayout layoutCancel = dialogLocation.findViewById(R.id.layoutCancel);
                        dialogLocation.show();
                    }
                }
            }
        };
    }

    /**
     * Posts the one-record list under token and customerId.
     */
    private DisposableObserver sendTaradodLocation(String token, List<DtoSendAttendance> listSendAttendance) {
        return apiInterface.sendAttendance(token, customerId, listSendAttendance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerSendTaradodLocation(listSendAttendance));
    }

    /**
     * On success, reloads the history so the new record appears at the top of the list. This only
     * happens when a location id is stored.
     */
    private DisposableObserver<Response<Boolean>> observerSendTaradodLocation(List<DtoSendAttendance> listSendAttendance) {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> responseBody) {
                if (responseBody.isSuccessful()) {
                    if (checkWhitinRegionManagement.getLocationId() != 0)
                        compositeDisposable.add(getTaradodForLocId(token, empNo, checkWhitinRegionManagement.getLocationId(), Integer.parseInt(input_date)));
                } else if (responseBody.code() != 400 && responseBody.code() != 404) {
                    dialog.dismiss();
                    FeedbackToast.makeText(getApplicationContext(), "خطا در ارسال تردد", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed send prints the stack trace, closes the progress dialog and tells the user.
                e.printStackTrace();
                dialog.dismiss();
                FeedbackToast.makeText(getApplicationContext(), "خطا در ارسال تردد", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Replaces the history on success. In onComplete it closes the progress dialog, sorts the list
     * and rebuilds the adapter, so the list refreshes even when the request returned nothing new.
     */
    private DisposableObserver<Response<List<DtoListTaradodForLocId>>> observerListTaradod() {
        return new DisposableObserver<Response<List<DtoListTaradodForLocId>>>() {
            @Override
            public void onNext(Response<List<DtoListTaradodForLocId>> listResponse) {
                if (listResponse.isSuccessful()) {
                    listTaradodForLocIds = listResponse.body();
                }
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
            }

            @Override
            public void onComplete() {
                // Closes the dialog opened by showDialog() before the request, in setDate, after
                // the region check or in the fingerprint success path.
                dialog.dismiss();
                // Sorts newest first, by date descending and then time descending. For example,
                // two records on the same date at 905 and 1730 are ordered 1730, 905.
                // btnSendTaradod relies on index 0 being the latest record.
                Collections.sort(listTaradodForLocIds, new Comparator<DtoListTaradodForLocId>() {
                    @Override
                    public int compare(DtoListTaradodForLocId p1, DtoListTaradodForLocId p2) {
                        if(p2.getDate() != p1.getDate())
                            return p2.getDate() - p1.getDate();
                        return p2.getTime() - p1.getTime();
                    }
                });
                attendanceAdapter = new AttendanceAdapter(AttendanceActivity.this, AttendanceActivity.this, listTaradodForLocIds);
                list.setAdapter(attendanceAdapter);
            }
        };
    }

    private DisposableObserver<Response<String>> observerServerTime() {
        return new DisposableObserver<Response<String>>() {
            @Override
            public void onNext(Response<String> listResponse) {
                // The body is stored whether or not the response succeeded; on failure it may be
                // null when onComplete builds the record.
                dateTime = listResponse.body();
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                FeedbackToast.makeText(getApplicationContext(), "خطا در ارسال تردد", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
            }

            @Override
            public void onComplete() {
                // Builds a single record: the employee, the server time as its date, 0 for time,
                // direction and status, and the location id stored in checkWhitinRegionManagement.
                DtoSendAttendance sendAttendance = new DtoSendAttendance();
                sendAttendance.setEmpNo(empNo);
                sendAttendance.setDate(dateTime);
                sendAttendance.setTime(0);
                sendAttendance.setDirection(0);
                sendAttendance.setStatus(0);
                sendAttendance.setLocId(checkWhitinRegionManagement.getLocationId());
                listSendAttendance.clear();
                listSendAttendance.add(sendAttendance);
                compositeDisposable.add(sendTaradodLocation(token, listSendAttendance));
            }
        };
    }

    /**
     * Goes back to the right main screen. In cloud mode a username matching "admin" in any case
     * goes to MainActivityAdmin; every other user goes to the manager or personnel screen
     * depending on isManager. CLEAR_TOP with SINGLE_TOP reuses an existing instance of that
     * screen, and finish() removes this one.
     */
    @OnClick(R.id.btn_Back)
    public void btnBack() {
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent intent = new Intent(this, MainActivityAdmin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent intent;
                if (isManager)
                    intent = new Intent(this, MainActivityModir.class);
                else
                    intent = new Intent(this, MainActivityPersonel.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent intent;
            if (isManager)
                intent = new Intent(this, MainActivityModir.class);
            else
                intent = new Intent(this, MainActivityPersonel.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Same routing as btnBack and the OnBackPressedCallback in define; all three must be changed
     * together.
     */
    @OnClick(R.id.btnBackFooter)
    public void btnBackFooter() {
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent intent = new Intent(this, MainActivityAdmin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent intent;
                if (isManager)
                    intent = new Intent(this, MainActivityModir.class);
                else
                    intent = new Intent(this, MainActivityPersonel.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent intent;
            if (isManager)
                intent = new Intent(this, MainActivityModir.class);
            else
                intent = new Intent(this, MainActivityPersonel.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Decides how to confirm a new send by comparing now with the latest record in
     * listTaradodForLocIds.
     */
    @OnClick(R.id.btnSendTaradod)
    public void btnSendTaradod() {
        showDialog();
        getCurrentDateAndTime();

        // Starts at {0,0}. An empty history, or a latest record from another day, therefore falls
        // through to the general confirmation.
        int[] state = new int[2];
        if (!(listTaradodForLocIds == null || listTaradodForLocIds.size() == 0)) {
            String dateTaradodLastTemp = String.valueOf(listTaradodForLocIds.get(0).getDate());
            int timeTaradodLastTemp = listTaradodForLocIds.get(0).getTime();

            // Same day: state[1] is the difference in minutes between the two HHmm times; for
            // example 1012 and 1005 give 7.
            if (dateTaradodLastTemp.equalsIgnoreCase(dateToday)) {
                state[0] = 1;
                state[1] = (time / 100 * 60 + time % 100) - (timeTaradodLastTemp / 100 * 60 + timeTaradodLastTemp % 100);
            } else if (!dateTaradodLastTemp.equalsIgnoreCase(date)) {
                state[0] = 0;
                state[1] = 0;
            }
        }

        // The progress dialog covers only this local check and is closed before any dialog or
        // toast appears.
        dialog.dismiss();
        // A difference of 0 means a record at this same HHmm already exists, so only a toast is
        // shown and nothing is sent.
        if (state[0] == 1 && state[1] == 0) {
            FeedbackToast.makeText(getApplicationContext(), "تردد شما قبلا ارسال شده", Toast.LENGTH_LONG, FeedbackToast.WARNING, false).show();
        } else if (state[0] == 1 && state[1] <= 10) {
            dialogSendTaradod("شما " + UIHelper.number2persian(state[1] + " دقیقه") + " قبل، تردد ثبت کردید. آیا مایلید تردد جاری ثبت شود؟");
        } else if (state[0] == 1 && state[1] > 10) {
            dialogSendTaradod(UIHelper.number2persian(UIHelper.number2persian(dateShamsi + " " + String.format("%d:%02d", persianDate.getHour(), persianDate.getMinute())) + "\n") + "آیا مایلید تردد در ساعت جاری ثبت شود؟");
        } else if (state[0] == 0) {
            dialogSendTaradod(UIHelper.number2persian(UIHelper.number2persian(dateShamsi + " " + String.format("%d:%02d", persianDate.getHour(), persianDate.getMinute())) + "\n") + "آیا مایلید تردد در ساعت جاری ثبت شود؟");
        }
    }

    @Override
    public void setErrorShow(String text) {
    }

    /**
     * Setup order matters. The managers are created first because setEmpNo, setToken and init use
     * them. setToken runs before init because init may send requests with the token. customerId is
     * chosen before init() so the first requests carry it.
     */
    public void define() {
        apiInterface = ApiClient.getRetrofit(getApplicationContext(), 30, 30, true).create(ApiInterface.class);

        checkWhitinRegionManagement = new CheckWhitinRegionManagement(this);
        attendanceDbAccess = new AttendanceDbAccess(this);
        locationsDbAccess = new LocationsDbAccess(this);
        reqStaticsManagement = new ReqStaticsManagement(this);
        fingerPrintManagement = new FingerPrintManagement(this);
        compositeDisposable = new CompositeDisposable();
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);

        persianDate = new PersianDate();

        icon_search.setVisibility(View.GONE);

        setFont();
        setEmpNo();
        setToken();

        final PrimeCalendar calendar = new PersianCalendar();
        calendar.addField(2, -1);
        choose_day = calendar.getDayOfMonth();
        // getMonth() + 1 keeps choose_month 1-based, matching setDate's parameters.
        choose_month = calendar.getMonth() + 1;
        choose_year = calendar.getYear();

        // The system back gesture follows the same routing as btnBack and btnBackFooter.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Determine the correct activity to navigate to
                if (cloudManagement.getState()) {
                    if (username.toLowerCase().equalsIgnoreCase("admin")) {
                        Intent intent = new Intent(AttendanceActivity.this, MainActivityAdmin.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        Intent intent;
                        if (isManager)
                            intent = new Intent(AttendanceActivity.this, MainActivityModir.class);
                        else
                            intent = new Intent(AttendanceActivity.this, MainActivityPersonel.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                } else {
                    Intent intent;
                    if (isManager)
                        intent = new Intent(AttendanceActivity.this, MainActivityModir.class);
                    else
                        intent = new Intent(AttendanceActivity.this, MainActivityPersonel.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        };
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // screen is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // Cloud mode sends the stored customer code, shows the green logo and shows the cloud
        // title. Otherwise customerId is an empty string and the title is hidden.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.logo_green));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo_2));
            titleCloud.setVisibility(View.GONE);
        }

        init();
    }

    /**
     * Confirmation step before a send. If fingerprint use is enabled the fingerprint sheet is
     * shown first; otherwise the send starts at once. The dialog closes in either case, and cancel
     * only dismisses it.
     */
    public void dialogSendTaradod(String message) {
        Dialog dialogU = new Dialog(this);
        dialogU.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogU.getWindow().setBackgroundDrawableResource(R.drawable.rounded_corner_30);
        dialogU.setCancelable(true);
        dialogU.setContentView(R.layout.dialog_send_taradod);

        final AppCompatTextView txtTitle = dialogU.findViewById(R.id.txtTitle);
        txtTitle.setText(message);
        final AppCompatButton btn_send_taradodU = dialogU.findViewById(R.id.btn_send_taradod);
        final AppCompatButton btn_cancelU = dialogU.findViewById(R.id.btn_cancel);

        Typeface typefaceAwesome = FontManager.getTypeface(this, "fonts/FontAwesomeSolid900.otf");
        txtTitle.setTypeface(typefaceAwesome);

        btn_send_taradodU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fingerPrintManagement.getStateActiveFinger()) {
                    showDialogFingerPrint();
                } else {
                    sendTaradod();
                }
                dialogU.dismiss();
            }
        });
        btn_cancelU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogU.dismiss();
            }
        });
        dialogU.show();
    }

    /**
     * Refreshes the current moment. date uses getYear/getMonth/getDay, while dateShamsi and
     * dateToday use the Persian fields. dateToday is yyyyMMdd, as the server's dates; time is
     * zero-padded: 9:05 becomes "0905" and then 905.
     */
    public void getCurrentDateAndTime() {
        persianDate = new PersianDate();
        date = persianDate.getGrgYear() + "-" + persianDate.getGrgMonth() + "-" + persianDate.getGrgDay() + "T00:00:00";
        dateShamsi = persianDate.getShYear() + "/" + persianDate.getShMonth() + "/" + persianDate.getShDay();
        dateToday = String.valueOf(persianDate.getShYear() * 10000 + persianDate.getShMonth() * 100 + persianDate.getShDay());
        time = Integer.parseInt((persianDate.getHour() < 10 ? "0" + persianDate.getHour() : String.valueOf(persianDate.getHour())) + "" + (persianDate.getMinute() < 10 ? "0" + persianDate.getMinute() : String.valueOf(persianDate.getMinute())));
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Opens the date picker on selectedDate. A pick calls setDate with a 1-based month, which
     * reloads the history, and stores a 0-based month back into selectedDate. The day counter then
     * shows the "today" text for a difference of 0, and otherwise the number of days before.
     */
    @OnClick(R.id.swipe_select_date)
    public void getDate() {
        final CalendarTheme theme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion.dialogWith(selectedDate)
                .pickSingleDay(
                        new SingleDayPickCallback() {
                            @Override
                            public void onSingleDayPicked(PrimeCalendar calendar) {
                                setDate(calendar.getYear(), calendar.getMonth() + 1, calendar.getDayOfMonth());
                                selectedDate.setDate(calendar.getYear(), calendar.getMonth(), calendar.getDayOfMonth());

                                long days = UIHelper.dateDifferenceCalculator(selectedDate);
                                if (days == 0) {
                                    txtCountDay.setText("امروز");
                                } else txtCountDay.setText(UIHelper.number2persian(String.valueOf(days)) + " روز قبل");
                            }
                        })
                .initiallyPickedSingleDay(selectedDate)
                .applyTheme(theme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    /**
     * Switches to the "location" flow, so a loaded location list opens the picker dialog. With GPS
     * off, the user is asked to enable it and runnableGPS retries the load 10 seconds after the
     * settings screen opens; choosing later only shows a toast.
     */
    @OnClick
    public void getListLocations() {
        statePage = "location";
        checkLocation = UIHelper.checkLocation(this);
        if (checkLocation) {
            compositeDisposable.add(getListLocation(token));
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("فعالسازی GPS")
                    .setMessage("لطفا GPS گوشی خود را روشن کنید.")
                    .setPositiveButton("فعالسازی GPS", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            handlerGPS.postDelayed(runnableGPS, 10000);
                        }
                    })
                    .setNegativeButton("بعدا", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            FeedbackToast.makeText(getApplicationContext(), "ابتدا باید GPS گوشی خود را روشن کنید", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                        }
                    })
                    .show();
        }
    }

    /**
     * Saves the chosen location (allowed flag, name, id) in checkWhitinRegionManagement. Later
     * sends and history loads use this id. The button or the red status text is then shown
     * according to the allowed flag.
     */
    @Override
    public void onItemClicked(boolean checkLocationP, String locationNameP, int locIdP) {
        dialogLocation.dismiss();
        checkWhitinRegionManagement.saveData(checkLocationP, locationNameP, locIdP);
        if (checkLocationP) {
            btnSendTaradod.setVisibility(View.VISIBLE);
            txtSendTaradod.setVisibility(View.GONE);
            if (locationNameP.equalsIgnoreCase(""))
                btnSendTaradod.setText("ارسال تردد");
            else if (!locationNameP.equalsIgnoreCase(""))
                btnSendTaradod.setText("ارسال تردد در " + locationNameP);

        } else {
            btnSendTaradod.setVisibility(View.GONE);
            txtSendTaradod.setVisibility(View.VISIBLE);
            txtSendTaradod.setText("ارسال تردد در " + locationNameP + " مجاز نمی باشد.");
            txtSendTaradod.setTextColor(getApplicationContext().getResources().getColor(R.color.whiteNew));
            txtSendTaradod.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.red_600));
        }
    }

    /**
     * Creates selectedDate only once, from choose_* with a 0-based month. setDate then shows the
     * default date and loads the history when a location id is already stored.
     */
    public void init() {
        if (selectedDate == null) {
            selectedDate = new PersianCalendar();
            selectedDate.setDate(choose_year, choose_month - 1, choose_day);
        }
        txtCountDay.setText(UIHelper.number2persian("30 روز قبل"));
        setDate(choose_year, choose_month, choose_day);

        // statePage comes from the launching intent and must be "main" or "location"; any other
        // value skips both branches.
        statePage = getIntent().getStringExtra("statePage");
        if (statePage.equalsIgnoreCase("main")) {
            compositeDisposable.add(getListLocation(token));
        } else if (statePage.equalsIgnoreCase("location")) {
            btnSendTaradod.setVisibility(View.VISIBLE);
            txtSendTaradod.setVisibility(View.GONE);
            // No saved location name: the same timed region check as the "main" branch runs, but
            // no history is requested afterwards.
            if (checkWhitinRegionManagement.getLocationName().equalsIgnoreCase("")) {
                UIHelper.getDistanceToCurrentLocation(AttendanceActivity.this);
                btnSendTaradod.setVisibility(View.GONE);
                txtSendTaradod.setVisibility(View.VISIBLE);

                checkWhitinRegionManagement.deleteInfo();
                txtSendTaradod.setText("در حال دریافت موقعیت جاری");
                txtSendTaradod.setTextColor(getApplicationContext().getResources().getColor(R.color.whiteNew));

                handlerGPS.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (checkWhitinRegionManagement.getStateWhitin()) {
                            btnSendTaradod.setVisibility(View.VISIBLE);
                            txtSendTaradod.setVisibility(View.GONE);

                            if (checkWhitinRegionManagement.getLocationName().equalsIgnoreCase(""))
                                btnSendTaradod.setText("ارسال تردد");
                            else if (!checkWhitinRegionManagement.getLocationName().equalsIgnoreCase(""))
                                btnSendTaradod.setText("ارسال تردد در " + checkWhitinRegionManagement.getLocationName());
                        } else {
                            btnSendTaradod.setVisibility(View.GONE);
                            txtSendTaradod.setVisibility(View.VISIBLE);
                            txtSendTaradod.setText("ارسال تردد در مکان جاری مجاز نمیباشد");
                            txtSendTaradod.setTextColor(getApplicationContext().getResources().getColor(R.color.whiteNew));
                            txtSendTaradod.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.red_600));
                        }
                    }
                }, 10000);
            } else if (!checkWhitinRegionManagement.getLocationName().equalsIgnoreCase("")) {
                btnSendTaradod.setText("ارسال تردد در " + checkWhitinRegionManagement.getLocationName());
            }
        }

        // Reads attendance rows stored on the device. The adapter is built only when at least one
        // row exists.
        List<DtoAttendance> attendances = attendanceDbAccess.getListAttendance();
        listAttendance = attendances;
        if (listAttendance.size() > 0) {
            // Sorts by dateNum ascending, then time descending within the same date.
            Comparator<DtoAttendance> mComparator = (p1, p2) -> {
                int compareDate = Integer.compare(p1.getDateNum(), p2.getDateNum());
                if (compareDate != 0) {
                    return compareDate;
                }
                return Integer.compare(p2.getTime(), p1.getTime());
            };
            Collections.sort(listAttendance, mComparator);
            // The adapter is bound to listTaradodForLocIds, the server history list, not to the
            // local rows sorted above.
            attendanceAdapter = new AttendanceAdapter(this, this, listTaradodForLocIds);
            list.setAdapter(attendanceAdapter);
        }
    }

    /**
     * Loads the signed-in user's employee number, manager flag and full name from the user
     * database, keyed by the username stored in LoginManagement. It must run before any request,
     * because empNo is part of every call.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        userDbAccess = new UserDbAccess(this);
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
        nameFamily = userDbAccess.getName(username) + " " + userDbAccess.getFamily(username);
    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {

    }

    /**
     * Builds the Authorization value from the stored type and access token. For example, type
     * "Bearer" and token "abc" give "Bearer abc".
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Starts the send chain: server time, then observerServerTime sends the record, then a
     * successful send reloads the history.
     */
    public void sendTaradod() {
        compositeDisposable.add(getServerTime());
    }

    /**
     * Stores the chosen date and builds both the slash form and input_date, zero-padding month and
     * day. For example, month 3 and day 7 become "03" and "07". The values are then shown as text,
     * and the history is reloaded when a location id is stored.
     */
    public void setDate(int yearP, int monthP, int dayP) {
        choose_year = yearP;
        choose_month = monthP;
        choose_day = dayP;

        year_str = "";
        month_str = "";
        day_str = "";

        date = String.valueOf(yearP) + "/";
        year_str = year_str + String.valueOf(yearP);
        if (monthP > 9) {
            date += String.valueOf(monthP) + "/";
            month_str = month_str + String.valueOf(monthP);
        } else {
            date = date + "0" + String.valueOf(monthP) + "/";
            month_str = month_str + "0" + String.valueOf(monthP);
        }
        if (dayP > 9) {
            date += String.valueOf(dayP);
            day_str = day_str + String.valueOf(dayP);
        } else {
            date = date + "0" + String.valueOf(dayP);
            day_str = day_str + "0" + String.valueOf(dayP);
        }
        input_date = year_str + month_str + day_str;

        // The date label text comes from a PersianDate set with these same year, month and day
        // values.
        persianDate = new PersianDate();
        persianDate = persianDate.initJalaliDate(choose_year, choose_month, choose_day);
        UIHelper.displayText(this, R.id.txtDate, (persianDate.dayName()));
        UIHelper.displayText(this, R.id.txtNumberDate, (UIHelper.number2persian(date)));

        if (checkWhitinRegionManagement.getLocationId() != 0) {
            // The progress dialog opened here is closed in observerListTaradod's onComplete.
            showDialog();
            compositeDisposable.add(getTaradodForLocId(token, empNo, checkWhitinRegionManagement.getLocationId(), Integer.parseInt(input_date)));
        }
    }

    public void setFont() {
        UIHelper.getIcon(this, R.id.ivLogo);
        UIHelper.setFont(this, this, R.id.tvTitle);
    }

    /**
     * Indeterminate progress dialog. Each call replaces the dialog field, so a later dismiss()
     * only closes the most recent dialog.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(
                this,
                "",
                "در حال دریافت اطلاعات...",
                true
        );
    }

    /**
     * Fingerprint confirmation before sending. On success it shows progress and starts
     * sendTaradod; onError does nothing, so a failed match sends nothing.
     */
    public void showDialogFingerPrint() {
        FingerprintSheet fingerprintSheet = new FingerprintSheet(this);
        fingerprintSheet.setHeader("");
        fingerprintSheet.setSubtitle("");
        fingerprintSheet.setImage(null);
        fingerprintSheet
                .setMessage("ارسال با اثرانگشت")
                .setIconRes(R.color.colorPrimary)
                .setErrorText("اثرانگشت نامعتبر")
                .setCallback(new FingerprintSheet.Callback() {
                    @Override
                    public void onSucess(@SuppressLint("RestrictedApi") FingerprintAuth.FingerprintResult fingerprintResult) {
                        showDialog();
                        sendTaradod();
                    }

                    @Override
                    public void onError(String s, int i) {
                    }
                }).show();

    }

}
