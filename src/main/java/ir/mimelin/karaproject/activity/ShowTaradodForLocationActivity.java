/*
 * Shows, for the DtoLocation passed in the intent, the DtoListTaradodForLocId records the server
 * returns for a chosen date, newest first, in a ListView. define prepares the Retrofit client,
 * preferences and user data and computes a start date one month before today. init then reads the
 * location and starts the loading. Each pick in the date picker goes through setDate, which
 * formats the date as a year, two-digit month and two-digit day number and sends a new request. A
 * progress dialog is shown around loading and dismissed by the observer, which rebuilds the
 * adapter on completion or error. Back actions lead either to a home activity or to
 * ListLocationActivity.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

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
import ir.mimelin.karaproject.adapter.ShowTaradodForLocationAdapter;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.LocationsDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.model.DtoListTaradodForLocId;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import callback.SingleDayPickCallback;

import calendar.PrimeCalendar;
import persiancalendar.PersianCalendar;
import datepicker.PrimeDatePicker;
import saman.zamani.persiandate.PersianDate;

import retrofit2.Response;
import retrofit2.Retrofit;

import theme.CalendarTheme;

public class ShowTaradodForLocationActivity extends BaseActivity {
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    private LocationsDbAccess locationsDbAccess;
    private LoginManagement loginManagement;
    private UserDbAccess userDbAccess;
    private DtoLocation location;
    private int empNo;
    private String username;
    private TokenManagement tokenManagement;
    private String token, refreshToken, date, dayName, token_access, token_type, customerId;
    private ProgressDialog dialog;
    /**
     * Replaced as a whole by each response rather than appended to.
     */
    private List<DtoListTaradodForLocId> listTaradodForLocIds = new ArrayList<>();
    private ShowTaradodForLocationAdapter showTaradodForLocationAdapter;
    private boolean isManager;
    /**
     * The date shown in the picker. The code treats its month as zero-based while choose_month is
     * one-based, so each conversion adds or subtracts one.
     */
    private PrimeCalendar selectedDate;
    private int choose_day, choose_month, choose_year;
    /**
     * input_date is the string that setDate builds from year_str, month_str and day_str. It is
     * parsed to the int that is sent to the server.
     */
    private String input_date, day_str, month_str, year_str;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private PersianDate persianDate;

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.txtTitlePage)
    AppCompatTextView txtTitlePage;
    @BindView(R.id.txtCountDay)
    AppCompatTextView txtCountDay;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    /**
     * empNo is passed in explicitly (init and setDate send 0). customerId is the field set in
     * define, which is empty outside cloud mode.
     */
    private DisposableObserver getTaradodForLocId(String authdata, int empNo, int locId, int date) {
        return apiInterface.getTaradodForLocId(authdata, customerId, empNo, locId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListTaradod());
    }

    private DisposableObserver<Response<List<DtoListTaradodForLocId>>> observerListTaradod() {
        return new DisposableObserver<Response<List<DtoListTaradodForLocId>>>() {
            @Override
            public void onNext(Response<List<DtoListTaradodForLocId>> value) {
                if (value.isSuccessful()) {
                    // A failed response clears the list. onComplete then shows it empty.
                    listTaradodForLocIds = value.body();
                } else {
                    listTaradodForLocIds = new ArrayList<>();
                }
            }

            // In RxJava an error ends the stream without onComplete, so this handler must dismiss
            // the dialog and install an empty adapter itself. That empty adapter replaces any rows
            // left from a previous date.
            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                listTaradodForLocIds = new ArrayList<>();
                showTaradodForLocationAdapter = new ShowTaradodForLocationAdapter(ShowTaradodForLocationActivity.this, ShowTaradodForLocationActivity.this, listTaradodForLocIds);
                list.setAdapter(showTaradodForLocationAdapter);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                dialog.dismiss();
                // newest date first
                Collections.sort(listTaradodForLocIds, new Comparator<DtoListTaradodForLocId>() {
                    @Override
                    public int compare(DtoListTaradodForLocId t, DtoListTaradodForLocId t1) {
                        // Returns a positive value when t1 has the larger date. For dates 5 and
                        // 10, compare gives 10 - 5 = 5, so the entry with 10 is placed first.
                        return t1.getDate() - t.getDate();
                    }
                });
                // A fresh adapter is attached for every load instead of updating the previous one.
                showTaradodForLocationAdapter = new ShowTaradodForLocationAdapter(ShowTaradodForLocationActivity.this, ShowTaradodForLocationActivity.this, listTaradodForLocIds);
                list.setAdapter(showTaradodForLocationAdapter);

            }
        };
    }

    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        // userDbAccess is created here, so anything that reads empNo or isManager must run after
        // this method.
        userDbAccess = new UserDbAccess(this);
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Bound through the view binding by method name. In cloud mode, a user named admin, compared
     * case-insensitively, goes to MainActivityAdmin. Every other case picks MainActivityModir or
     * MainActivityPersonel by isManager, so outside cloud mode admin also follows the manager
     * flag.
     */
    @OnClick
    public void btnBack() {
        if (cloudManagement.getState() == true) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent goToback = new Intent(ShowTaradodForLocationActivity.this, MainActivityAdmin.class);
                goToback.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToback);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent goToback;
                if (isManager) {
                    goToback = new Intent(ShowTaradodForLocationActivity.this, MainActivityModir.class);
                } else {
                    goToback = new Intent(ShowTaradodForLocationActivity.this, MainActivityPersonel.class);
                }
                goToback.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToback);
                overridePendingTransition(0, 0);
                finish();
            }

        } else {
            Intent goToback;
            if (isManager) {
                goToback = new Intent(ShowTaradodForLocationActivity.this, MainActivityModir.class);
            } else {
                goToback = new Intent(ShowTaradodForLocationActivity.this, MainActivityPersonel.class);
            }
            goToback.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(goToback);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Returns to ListLocationActivity, reusing it if it is already in the task; the system back
     * callback in define does the same.
     */
    @OnClick
    public void btnBackFooter() {
        Intent goToback = new Intent(ShowTaradodForLocationActivity.this, ListLocationActivity.class);
        goToback.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goToback);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        define();
    }

    @Override
    public void onDestroy() {
        // dispose, unlike clear, also makes the container dispose anything added to it later.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * The picker opens on selectedDate. On a pick, setDate gets the one-based month and starts the
     * request, while selectedDate keeps the picker's own month value. txtCountDay then shows the
     * day count from UIHelper.dateDifferenceCalculator, with 0 shown by its own label.
     */
    @OnClick
    public void getDate() {
        CalendarTheme theme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion.dialogWith(selectedDate).pickSingleDay(new SingleDayPickCallback() {
            @Override
            public void onSingleDayPicked(PrimeCalendar calendar) {
                setDate(calendar.getYear(), calendar.getMonth() + 1, calendar.getDayOfMonth());
                selectedDate.setDate(calendar.getYear(), calendar.getMonth(), calendar.getDayOfMonth());
                long diff = UIHelper.dateDifferenceCalculator(selectedDate);
                if (diff == 0) {
                    txtCountDay.setText("امروز");
                } else {
                    txtCountDay.setText(UIHelper.number2persian(String.valueOf(diff)) + " روز قبل");
                }
                // The observer delivers on the main thread, so its dismiss runs only after this
                // callback has shown the dialog, even though setDate subscribed first.
                showDialog();
            }
        }).initiallyPickedSingleDay(selectedDate).applyTheme(theme).build().show(getSupportFragmentManager(), "PrimeDatePicker");
    }

    public void define() {
        Retrofit retrofit = ApiClient.getRetrofit(getApplicationContext(), 30, 30, true);
        apiInterface = retrofit.create(ApiInterface.class);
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
        // A local PrimeCalendar that is separate from the date string field.
        PrimeCalendar date = new PersianCalendar();
        // start one month back
        date.addField(2, -1);
        // choose_month is stored one-based, the convention that setDate and the string formatting
        // use.
        choose_day = date.getDayOfMonth();
        choose_month = date.getMonth() + 1;
        choose_year = date.getYear();
        // Must be set before init, because the first request sends customerId.
        if (cloudManagement.getState() == true) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.cod));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo));
            titleCloud.setVisibility(View.GONE);
        }
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent goToback = new Intent(ShowTaradodForLocationActivity.this, ListLocationActivity.class);
                goToback.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToback);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        // init runs last because it needs the token, the choose_* values, customerId and
        // compositeDisposable already in place.
        init();
    }

    public void init() {
        // The location extra is required: if it is missing, getTitle throws a
        // NullPointerException.
        location = getIntent().getParcelableExtra("location");
        txtTitlePage.setText(UIHelper.number2persian(location.getTitle()));
        // selectedDate is seeded only when null, from the one-month-back values with the month
        // turned back to zero-based.
        if (selectedDate == null) {
            selectedDate = new PersianCalendar();
            selectedDate.setDate(choose_year, choose_month - 1, choose_day);
        }
        // A fixed label, not computed by dateDifferenceCalculator as it is in getDate.
        txtCountDay.setText(UIHelper.number2persian("30 روز قبل"));
        // setDate formats and displays the start date and already subscribes one request for it.
        // The line below subscribes another request for the same date.
        setDate(choose_year, choose_month, choose_day);
        showDialog();
        compositeDisposable.add(getTaradodForLocId(token, 0, location.getLocationId(), Integer.parseInt(input_date)));

    }

    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_back);
        UIHelper.setFont(this, this, R.id.txt_back);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_list_taradod_for_location;
    }

    /**
     * A month or day below 10 gets a leading zero, so month 3 and day 7 become "03" and "07". The
     * request value then equals year × 10000 + 3 × 100 + 7, while date holds the same parts joined
     * by slashes for display.
     */
    public void setDate(int set_year, int set_month, int set_day) {
        choose_year = set_year;
        choose_month = set_month;
        choose_day = set_day;
        year_str = "";
        month_str = "";
        day_str = "";
        date = String.valueOf(set_year) + "/";
        year_str = String.valueOf(set_year);
        if (set_month > 9) {
            date += String.valueOf(set_month) + "/";
            month_str = month_str.concat(String.valueOf(set_month));
        } else {
            date = date + "0" + String.valueOf(set_month) + "/";
            month_str = month_str.concat("0" + String.valueOf(set_month));
        }
        if (set_day > 9) {
            date += String.valueOf(set_day);
            day_str = day_str.concat(String.valueOf(set_day));
        } else {
            date += "0" + String.valueOf(set_day);
            day_str = day_str.concat("0" + String.valueOf(set_day));
        }
        input_date = year_str + month_str + day_str;
        // persianDate is rebuilt from the chosen values so the weekday name of that date can be
        // displayed.
        persianDate = new PersianDate().initJalaliDate(set_year, set_month, set_day);
        UIHelper.displayText(this, R.id.jalali_calendar, persianDate.dayName());

        UIHelper.displayText(this, R.id.txtDate, UIHelper.number2persian(date));
        // Needs location and compositeDisposable to be set, so setDate must not run before init
        // has read the intent.
        compositeDisposable.add(getTaradodForLocId(token, 0, location.getLocationId(), Integer.parseInt(input_date)));
    }

    /**
     * Each call creates a new indeterminate ProgressDialog and stores it in dialog, which is the
     * one the observer dismisses.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(this, "", "در حال دریافت اطلاعات...", true);
    }
}
