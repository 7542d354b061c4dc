/*
 * Fetches the DtoListTaradodForLocId records for the employee passed in the intent and one chosen
 * Persian-calendar day, and lists them with the newest date first. onCreate calls define, which
 * builds the API client, reads the login, token and cloud settings, sets the default date one
 * month back and then calls init. init reads the intent extras and calls setDate, which formats
 * the day as a yyyyMMdd number and starts a request. The date picker calls setDate again, and each
 * response goes through observerListTaradod, which replaces the shared list, dismisses the
 * progress dialog and rebuilds the adapter. Requests are kept in a CompositeDisposable that is
 * cleared on destroy.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.ShowTaradodForPersonelAdapter;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.LocationsDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.model.DtoEmployeeCloud;
import ir.mimelin.karaproject.model.DtoListTaradodForLocId;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import callback.SingleDayPickCallback;

import retrofit2.Response;

import theme.CalendarTheme;

import datepicker.PrimeDatePicker;

import saman.zamani.persiandate.PersianDate;

import calendar.PrimeCalendar;

import persiancalendar.PersianCalendar;

import toast.FeedbackToast;

public class ShowTaradodForPersonelActivity extends BaseActivity {
    private int empNo;
    private boolean isManager;
    private String customerId;
    private String token, token_access, token_type;

    /**
     * Replaced by each response in onNext or onError, and sorted in place in onComplete.
     */
    private List<DtoListTaradodForLocId> listTaradodForLocIds = new ArrayList<>();

    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.txtTitlePage)
    AppCompatTextView txtTitlePage;

    @BindView(R.id.txtCountDay)
    AppCompatTextView txtCountDay;

    private String dayName;
    private String date;
    /**
     * Zero-padded parts of the date built by setDate; input_date joins them as yyyyMMdd, which is
     * the number sent with each request.
     */
    private String day_str, month_str, year_str, input_date;
    private DtoLocation location;
    private CompositeDisposable compositeDisposable;

    private ProgressDialog dialog;
    private LoginManagement loginManagement;
    private CustomerIdManagement customerIdManagement;
    private UserDbAccess userDbAccess;
    private LocationsDbAccess locationsDbAccess;
    private ShowTaradodForPersonelAdapter showTaradodAdapter;

    private ApiInterface apiInterface;

    private PersianDate persianDate;

    /**
     * Day shown as preselected in the picker; its month is zero-based, like the PrimeCalendar
     * getters.
     */
    private PrimeCalendar selectedDate;

    private String username;
    /**
     * Last chosen date, with a one-based month, in the form that setDate receives.
     */
    private int choose_month;
    private int choose_day;
    private int choose_year;

    private DtoEmployeeCloud dtoEmployeeCloud;
    private CloudManagement cloudManagement;

    private TokenManagement tokenManagement;
    private String refreshToken;

    @Override
    public int setContentView() {
        return R.layout.activity_show_taradod_for_personel;
    }

    /**
     * Runs the call on the io scheduler and delivers results on the main thread, so the observer
     * can touch views. The caller adds the returned disposable to compositeDisposable so it is
     * cancelled on destroy. The last argument receives the yyyyMMdd number from setDate.
     */
    private DisposableObserver getTaradodForLocId(String bearerToken, int emp_no, int personel, int loc_id) {
        DisposableObserver<Response<List<DtoListTaradodForLocId>>> listDto =
                apiInterface.getTaradodForLocId(bearerToken, customerId, emp_no, personel, loc_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(observerListTaradod());
        return listDto;
    }

    private DisposableObserver<Response<List<DtoListTaradodForLocId>>> observerListTaradod() {
        return new DisposableObserver<Response<List<DtoListTaradodForLocId>>>() {
            @Override
            public void onNext(Response<List<DtoListTaradodForLocId>> value) {
                // An unsuccessful response empties the list and tells the user the data could not
                // be fetched; onComplete still rebuilds the adapter from it.
                if (value.isSuccessful()) {
                    listTaradodForLocIds = value.body();
                } else {
                    listTaradodForLocIds = new ArrayList<>();
                    FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors close the progress dialog, empty the list and tell the user.
                dialog.dismiss();
                listTaradodForLocIds = new ArrayList<>();
                showTaradodAdapter = new ShowTaradodForPersonelAdapter(ShowTaradodForPersonelActivity.this, ShowTaradodForPersonelActivity.this, listTaradodForLocIds);
                list.setAdapter(showTaradodAdapter);
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                dialog.dismiss();
                // Sorts by date in descending order. For values 5 and 10, compare(5, 10) returns
                // 10 - 5 = 5, which places 10 ahead of 5.
                Collections.sort(listTaradodForLocIds, new Comparator<DtoListTaradodForLocId>() {
                    @Override
                    public int compare(DtoListTaradodForLocId p1, DtoListTaradodForLocId p2) {
                        return p2.getDate() - p1.getDate(); // سفارش نزولی
                    }
                });
                // A fresh adapter is built for each response instead of updating the old one.
                showTaradodAdapter = new ShowTaradodForPersonelAdapter(ShowTaradodForPersonelActivity.this, ShowTaradodForPersonelActivity.this, listTaradodForLocIds);
                list.setAdapter(showTaradodAdapter);
            }
        };
    }

    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        userDbAccess = new UserDbAccess(this);

        username = loginManagement.getUsername();
        // empNo is the signed-in user's number; the requests use the employee number taken from
        // the intent instead.
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        // Joins the token type and the access token with a space into the authorization value sent
        // with every request.
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Returns to the home screen that matches the user's role. In cloud mode the username admin,
     * in any letter case, goes to MainActivityAdmin; otherwise managers go to MainActivityModir
     * and everyone else to MainActivityPersonel. Offline mode skips the admin check. CLEAR_TOP
     * together with SINGLE_TOP reuses an instance already on the back stack and drops the screens
     * above it.
     */
    @OnClick
    public void btnBack() {
        if (cloudManagement.getState()) {
            Intent intent;
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                intent = new Intent(this, MainActivityAdmin.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                if (isManager) {
                    intent = new Intent(this, MainActivityModir.class);
                } else {
                    intent = new Intent(this, MainActivityPersonel.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent intent;
            if (isManager) {
                intent = new Intent(this, MainActivityModir.class);
            } else {
                intent = new Intent(this, MainActivityPersonel.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Leaves for ListSelectPersonelActivity and hands back the same location extra; the system
     * back button does the same through the callback registered in define.
     */
    @OnClick
    public void btnBackFooter() {
        Intent intent = new Intent(this, ListSelectPersonelActivity.class);
        intent.putExtra("location", location);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    public void define() {
        // The interface must exist before init starts the first request; the two 30s and the flag
        // are passed through to ApiClient unchanged.
        apiInterface = ApiClient.getRetrofit(getApplicationContext(), 30, 30, true)
                .create(ApiInterface.class);

        compositeDisposable = new CompositeDisposable();
        locationsDbAccess = new LocationsDbAccess(this);

        compositeDisposable = new CompositeDisposable();

        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        persianDate = new PersianDate();

        icon_search.setVisibility(View.GONE);

        setFont();
        setEmpNo();
        setToken();

        // Sets the default date one month before today in the Persian calendar. getMonth is
        // zero-based, so one is added: a getMonth of 1 gives choose_month 2.
        PrimeCalendar selectedDateLast = new PersianCalendar();
        selectedDateLast.addField(Calendar.MONTH, -1);

        choose_day = selectedDateLast.getDayOfMonth();
        choose_month = selectedDateLast.getMonth() + 1;
        choose_year = selectedDateLast.getYear();

        // Cloud mode sends the stored customer code with each request and shows the cloud logo and
        // title; offline mode sends an empty customer id instead.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.icon_cloud));

            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.icon_cellular));

            titleCloud.setVisibility(View.GONE);
        }

        // Handles the system back press exactly as btnBackFooter does.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(ShowTaradodForPersonelActivity.this, ListSelectPersonelActivity.class);
                intent.putExtra("location", location);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Must run last, because init needs the API client, the token and the choose_ values set
        // above.
        init();
    }

    /**
     * Opens a single-day picker that starts at selectedDate. On a pick, setDate receives a
     * one-based month and starts a request, selectedDate moves to the picked day, and txtCountDay
     * shows how many days back that day is, or the today label when the difference is zero.
     */
    @OnClick
    public void getDate() {
        CalendarTheme themeConfig = UIHelper.getDefaultTheme();

        PrimeDatePicker.Companion.dialogWith(selectedDate)
                .pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar dateSelected) {
                        setDate(dateSelected.getYear(), dateSelected.getMonth() + 1, dateSelected.getDayOfMonth());
                        selectedDate.setDate(dateSelected.getYear(), dateSelected.getMonth(), dateSelected.getDayOfMonth());

                        long countDay = UIHelper.dateDifferenceCalculator(selectedDate);
                        if (countDay == 0) {
                            txtCountDay.setText("امروز");
                        } else {
                            txtCountDay.setText(UIHelper.number2persian(String.valueOf(countDay)) + " روز قبل");
                        }
                        // The progress dialog opens after setDate has already started the request;
                        // observerListTaradod dismisses it.
                        showDialog();
                    }
                })
                .initiallyPickedSingleDay(selectedDate)
                .applyTheme(themeConfig)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    public void init() {
        // Both extras are required: dtoEmployeeCloud is used immediately below, and location is
        // handed back when the screen is left.
        dtoEmployeeCloud = getIntent().getParcelableExtra("personel");
        location = getIntent().getParcelableExtra("location");

        txtTitlePage.setText(UIHelper.number2persian(dtoEmployeeCloud.getName() + " " + dtoEmployeeCloud.getFamily()));
        // A selectedDate that already exists is kept. The first time, it is built from the
        // one-based choose_month, so one is subtracted.
        if (selectedDate == null) {
            selectedDate = new PersianCalendar();
            selectedDate.setDate(choose_year, choose_month - 1, choose_day);
        }

        // This first label is fixed text and is not computed from the default date.
        txtCountDay.setText(UIHelper.number2persian("30 روز قبل"));
        setDate(choose_year, choose_month, choose_day);
        showDialog();

        // Math.toIntExact throws ArithmeticException if the employee number does not fit in an
        // int; the last argument is the yyyyMMdd number that setDate built.
        compositeDisposable.add(getTaradodForLocId(token, Math.toIntExact(dtoEmployeeCloud.getEmpNo()), 0, Integer.parseInt(input_date)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        define();
    }

    @Override
    public void onDestroy() {
        // Clearing disposes the pending requests, so their callbacks do not touch the views or the
        // dialog after destroy.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }

    /**
     * Takes a one-based month. It stores the choice, builds the padded display text and the
     * yyyyMMdd number, shows the weekday and the date in Persian digits, and then starts a
     * request. For example, month 3 and day 7 give 03 and 07, so input_date is the year followed
     * by 0307.
     */
    public void setDate(int year, int month, int day) {
        choose_year = year;
        choose_month = month;
        choose_day = day;

        date = "";
        year_str = "";
        month_str = "";
        day_str = "";

        date += String.valueOf(year) + "/";
        year_str += String.valueOf(year);
        // Values of 9 or less get a leading zero, so month and day always take two digits each in
        // both date and input_date.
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

        persianDate = new PersianDate();
        // initJalaliDate reads the arguments as a Jalali date, and dayName below gives the weekday
        // of that date.
        persianDate = persianDate.initJalaliDate(year, month, day);

        UIHelper.displayText(this, R.id.txtWroteInfo, persianDate.dayName());
        UIHelper.displayText(this, R.id.txtDate, UIHelper.number2persian(date));

        compositeDisposable.add(getTaradodForLocId(token, Math.toIntExact(dtoEmployeeCloud.getEmpNo()), 0, Integer.parseInt(input_date)));
    }

    public void setFont() {
        UIHelper.getIcon(this, R.id.btnShowDate);
        UIHelper.setFont(this, this, R.id.txtTitlePage);
    }

    public void showDialog() {
        // Each call creates a new indeterminate ProgressDialog with an empty title and stores it
        // in dialog, which the observer dismisses.
        dialog = ProgressDialog.show(this, "", "در حال دریافت اطلاعات...", true);
    }
}
