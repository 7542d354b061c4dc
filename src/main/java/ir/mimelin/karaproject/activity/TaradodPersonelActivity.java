/*
 * Shows one day's attendance summary for all employees and lets the user step or pick the day,
 * filter the rows and sort them. onCreate either stops at a debugger check or runs checkInternet.
 * Offline, the date controls are disabled. Online, define loads tokens, the employee's role,
 * today's Persian date and the customer code, then init builds the adapter and calls setDate. Each
 * setDate call formats the day and adds a request to compositeDisposable. Its result replaces list
 * and rebuilds the adapter. A 401 result fetches a new token, and setTokenManagement then repeats
 * the same day's request.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Debug;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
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
import ir.mimelin.karaproject.adapter.TaradodPersonelAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterTaradodPersonel;
import ir.mimelin.karaproject.model.DtoEmployeeWorkDataSummaryInfo;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import callback.SingleDayPickCallback;

import saman.zamani.persiandate.PersianDate;
import calendar.PrimeCalendar;
import persiancalendar.PersianCalendar;
import datepicker.PrimeDatePicker;
import toast.FeedbackToast;

import retrofit2.Response;

import theme.CalendarTheme;

/**
 * As ApiTokenView it receives refreshed tokens in setTokenManagement, and as
 * IDataFromAdapterTaradodPersonel it receives row-count updates from the adapter in onCountChange.
 */
public class TaradodPersonelActivity extends BaseActivity implements ApiTokenView,
        IDataFromAdapterTaradodPersonel {
    @BindView(R.id.list_taradod_personel)
    ListView list_taradod_personel;
    @BindView(R.id.lay_date)
    LinearLayout lay_date;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.titleCountPersonel)
    AppCompatTextView titleCountPersonel;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_sort_name)
    AppCompatImageView icon_sort_name;
    @BindView(R.id.icon_sort_emp)
    AppCompatImageView icon_sort_emp;
    @BindView(R.id.close_search)
    AppCompatImageView close_search;
    @BindView(R.id.search)
    AppCompatEditText search;
    @BindView(R.id.edtFilter)
    AppCompatEditText edtFilter;
    @BindView(R.id.lay_search)
    RelativeLayout lay_search;
    @BindView(R.id.lay_header_name)
    RelativeLayout lay_header_name;
    @BindView(R.id.lay_header_title_emp_no)
    RelativeLayout lay_header_title_emp_no;
    @BindView(R.id.layFilter)
    RelativeLayout layFilter;

    /**
     * Both day buttons are disabled in checkInternet when there is no connection, together with
     * the date layout.
     */
    @BindView(R.id.btn_next_day)
    AppCompatButton btn_next_day;
    @BindView(R.id.btn_prev_day)
    AppCompatButton btn_prev_day;

    /**
     * Replaced by a new instance on every request result, successful or failed, and once in init,
     * so listeners must always reach it through this field.
     */
    private TaradodPersonelAdapter adapter;
    private ApiInterface apiInterface;
    private PrimeCalendar selectedDate;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    /**
     * Result of UIHelper.checkInternetConnect; checkInternet treats 0 as offline and skips define
     * entirely.
     */
    private int connect;
    private PersianDate persianDate;
    /**
     * Holds only the most recent ProgressDialog; each showDialog call overwrites it, and onNext
     * and onError dismiss whichever one it holds.
     */
    private ProgressDialog dialog;
    /**
     * Shared by the request observer, both sort methods and the adapter; a successful response
     * replaces it with the response body.
     */
    private List<DtoEmployeeWorkDataSummaryInfo> list = new ArrayList<>();
    private CustomerIdManagement customerIdManagement;
    /**
     * The customer code when cloud mode is on, otherwise an empty string; sent with every
     * attendance request.
     */
    private String customerId;
    /**
     * Filled by setDate; for example 1402, 3 and 7 give date "1402/03/07" and input_date
     * "14020307".
     */
    private String date, year_str, month_str, day_str, input_date;
    /**
     * token is the stored type and access token joined by one space, for example type T and access
     * A give "T A", and it is sent with every request.
     */
    private String token_access, token_type, token, username, refreshToken;
    private int width;
    /**
     * The last day passed to setDate, as a Persian year, a 1-based month and a day.
     */
    private int choose_year, choose_month, choose_day;
    /**
     * Created in define, so it stays null when the activity starts offline; onDestroy checks for
     * that.
     */
    private CompositeDisposable compositeDisposable;
    private ApiTokenPresenterImpl tokenPresenter;
    private CloudManagement cloudManagement;
    private String password;
    private int empNo;
    /**
     * Read from the local user database in setEmpNo; it picks the manager or the personnel home
     * screen when going back.
     */
    private boolean isManager = false;
    /**
     * Direction for the next name-header click; it starts true and flips after each click, so
     * clicks alternate between ascending and descending.
     */
    private boolean ascending = true;
    /**
     * Direction for the next employee-number header click; each successful fetch sets it to false
     * because the fetched list is already sorted ascending by number.
     */
    private boolean ascending_emp = true;

    @Override
    public int setContentView() {
        return R.layout.activity_taradod_personel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When a debugger is attached, nothing else is set up: no views are configured and no
        // request is sent.
        boolean isDebug = Debug.isDebuggerConnected();
        if (isDebug) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        // The dialog cannot be cancelled, so this button is the only way out; it
                        // finishes the activity and then ends the process.
                        public void onClick(DialogInterface dialog, int id) {
                            TaradodPersonelActivity.this.finish();
                            System.exit(0);
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // The search icon starts hidden; search() and lay_search are reached only if something
            // makes it visible again.
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(TaradodPersonelActivity.this, R.id.icon_disconnect);
            checkInternet();
        }
    }

    /**
     * Requests one day by passing the same yyyyMMdd string as both DateFrom and DateTo. Work runs
     * on the io scheduler and results arrive on the main thread, because the observer changes
     * views.
     */
    private DisposableObserver getTaradodRx(String token, String CustomerId, String DateFrom,
                                            String DateTo) {
        return apiInterface
                .getTaradodPesronel(token, CustomerId, DateFrom, DateTo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetTaradodPersonel());
    }

    /**
     * Every onNext branch first dismisses the progress dialog. Only a success rebuilds the list.
     * Codes 400 and 404 go to ErrorUtils, and 401 refreshes the token. Other codes, such as 500,
     * match no branch, so only the dialog closes.
     */
    private DisposableObserver<Response<List<DtoEmployeeWorkDataSummaryInfo>>> observerGetTaradodPersonel() {
        return new DisposableObserver<Response<List<DtoEmployeeWorkDataSummaryInfo>>>() {
            @Override
            public void onNext(Response<List<DtoEmployeeWorkDataSummaryInfo>> response) {
                dialog.dismiss();
                if (response.isSuccessful()) {
                    // The field now points at the response body, so later sorts and the count
                    // title work on this day's rows.
                    list = response.body();
                    // With no rows, the count title is hidden and the filter bar is made invisible
                    // instead of gone, so it keeps its space in the layout.
                    if (list.size() != 0) {
                        titleCountPersonel.setVisibility(View.VISIBLE);
                        titleCountPersonel.setText(UIHelper.number2persian(String.valueOf(list.size())) + " نفر");
                        layFilter.setVisibility(View.VISIBLE);
                    } else {
                        titleCountPersonel.setVisibility(View.GONE);
                        layFilter.setVisibility(View.INVISIBLE);
                    }
                    // The adapter is handed list and this activity, which is the listener that
                    // receives onCountChange updates.
                    adapter = new TaradodPersonelAdapter(TaradodPersonelActivity.this,
                            getApplicationContext(), list, TaradodPersonelActivity.this);
                    list_taradod_personel.setAdapter(adapter);

                    // Subtracting employee numbers orders them ascending; for example 12 and 7
                    // give 5, which puts 7 first.
                    Collections.sort(list, new Comparator<DtoEmployeeWorkDataSummaryInfo>() {
                        @Override
                        public int compare(DtoEmployeeWorkDataSummaryInfo o1, DtoEmployeeWorkDataSummaryInfo o2) {
                            return o1.getEmpNo() - o2.getEmpNo();
                        }
                    });
                    // Because the rows are already ascending, the first click on the
                    // employee-number header must produce descending order.
                    ascending_emp = false;

                } else if (response.code() == 400 || response.code() == 404) {
                    // ErrorUtils receives the whole response for 400 and 404, so it produces
                    // whatever message these codes show.
                    ErrorUtils.parseError(getApplicationContext(), response);
                } else if (response.code() == 401) {
                    // access token expired: show a notice and refresh the token
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse failures close the dialog, log, empty the list and the count
                // title and show a message, so no earlier day's rows stay under the new date.
                dialog.dismiss();
                e.printStackTrace();
                list = new ArrayList<>();
                adapter = new TaradodPersonelAdapter(TaradodPersonelActivity.this,
                        getApplicationContext(), list, TaradodPersonelActivity.this);
                list_taradod_personel.setAdapter(adapter);
                titleCountPersonel.setVisibility(View.GONE);
                layFilter.setVisibility(View.INVISIBLE);
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * username must be set here before any back handler runs, because all three handlers call
     * username.toLowerCase(). userDbAccess must already exist when this is called.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * The name sort uses String.compareTo on the family names, a case-sensitive order by character
     * code. Ascending order shows ico_down and descending shows ico_up, the same icons the
     * employee-number sort uses.
     */
    private void sortByName(boolean ascending) {
        if (ascending) {
            Collections.sort(list, (l1, l2) -> l1.getFamily().compareTo(l2.getFamily()));
            icon_sort_name.setVisibility(View.VISIBLE);
            icon_sort_name.setImageResource(R.drawable.ico_down);
            adapter.notifyDataSetChanged();
        } else {
            // Sorts descending by family name regardless of the order the list currently has.
            Collections.sort(list, (l1, l2) -> l2.getFamily().compareTo(l1.getFamily()));
            icon_sort_name.setVisibility(View.VISIBLE);
            icon_sort_name.setImageResource(R.drawable.ico_up);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as sortByName, keyed on employee number; the caller flips ascending_emp after
     * each call.
     */
    private void sortByEmp(boolean ascending) {
        if (ascending) {
            Collections.sort(list, new Comparator<DtoEmployeeWorkDataSummaryInfo>() {
                @Override
                public int compare(DtoEmployeeWorkDataSummaryInfo o1, DtoEmployeeWorkDataSummaryInfo o2) {
                    return o1.getEmpNo() - o2.getEmpNo();
                }
            });
            icon_sort_emp.setVisibility(View.VISIBLE);
            icon_sort_emp.setImageResource(R.drawable.ico_down);
            adapter.notifyDataSetChanged();
        } else {
            Collections.sort(list, new Comparator<DtoEmployeeWorkDataSummaryInfo>() {
                @Override
                public int compare(DtoEmployeeWorkDataSummaryInfo o1, DtoEmployeeWorkDataSummaryInfo o2) {
                    return o2.getEmpNo() - o1.getEmpNo();
                }
            });
            icon_sort_emp.setVisibility(View.VISIBLE);
            icon_sort_emp.setImageResource(R.drawable.ico_up);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the saved access token, token type and refresh token; serviceToken needs refreshToken
     * when a request returns 401.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * The target depends on cloud mode and role. With cloud on and the username "admin" in any
     * letter case, it goes to MainActivityAdmin. Otherwise managers go to MainActivityModir and
     * other users to MainActivityPersonel. btnBackFooter and the back-press callback repeat this
     * same routing.
     */
    @OnClick(R.id.btnBack)
    public void btnBack() {
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent cardex = new Intent(TaradodPersonelActivity.this, MainActivityAdmin.class);
                cardex.putExtra("stateDialog", "taradod");
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the home activity and
                // removes the activities above it from the task; finish() then closes this screen.
                cardex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(cardex);
                // Passing 0 for both animations switches off the transition animation.
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent cardex;
                if (isManager)
                    cardex = new Intent(TaradodPersonelActivity.this, MainActivityModir.class);
                else
                    cardex = new Intent(TaradodPersonelActivity.this, MainActivityPersonel.class);
                cardex.putExtra("stateDialog", "taradod");
                cardex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(cardex);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            // With cloud mode off, the admin check is skipped, so an admin username still goes to
            // the manager or personnel screen.
            Intent cardex;
            if (isManager)
                cardex = new Intent(TaradodPersonelActivity.this, MainActivityModir.class);
            else
                cardex = new Intent(TaradodPersonelActivity.this, MainActivityPersonel.class);
            cardex.putExtra("stateDialog", "taradod");
            cardex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(cardex);
            overridePendingTransition(0, 0);
            finish();
        }

    }


    /**
     * Footer back button; same routing and "stateDialog" extra as btnBack.
     */
    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent cardex = new Intent(TaradodPersonelActivity.this, MainActivityAdmin.class);
                cardex.putExtra("stateDialog", "taradod");
                cardex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(cardex);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent cardex;
                if (isManager)
                    cardex = new Intent(TaradodPersonelActivity.this, MainActivityModir.class);
                else
                    cardex = new Intent(TaradodPersonelActivity.this, MainActivityPersonel.class);
                cardex.putExtra("stateDialog", "taradod");
                cardex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(cardex);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent cardex;
            if (isManager)
                cardex = new Intent(TaradodPersonelActivity.this, MainActivityModir.class);
            else
                cardex = new Intent(TaradodPersonelActivity.this, MainActivityPersonel.class);
            cardex.putExtra("stateDialog", "taradod");
            cardex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(cardex);
            overridePendingTransition(0, 0);
            finish();
        }

    }

    /**
     * Entry point after the debugger check. When offline only the disconnect icon is shown and
     * define() never runs, so no request is made and, apart from cloudManagement, the fields it
     * sets stay unset.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        // Setting up userDbAccess here lets setEmpNo read the role even when offline, so the back
        // buttons still route correctly.
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        cloudManagement = new CloudManagement(this);
        if (connect == 0) {
            // Offline, the date layout and both day buttons are disabled, and the back-press
            // callback is never registered because define does not run.
            icon_disconnect.setVisibility(View.VISIBLE);
            lay_date.setClickable(false);
            btn_next_day.setEnabled(false);
            btn_prev_day.setEnabled(false);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    /**
     * Clears only the search field and hides its layout; the list filter is driven by edtFilter,
     * which this does not touch.
     */
    @OnClick(R.id.close_search)
    public void closeSearch() {
        search.setText("");
        UIHelper.hideKeyboardFrom(this, close_search);
        lay_search.setVisibility(View.GONE);
    }

    /**
     * Gives ApiTokenPresenterImpl's view the hosting activity.
     */
    @Override
    public AppCompatActivity getActivity() {
        return TaradodPersonelActivity.this;
    }


    /**
     * Order matters here. compositeDisposable, token, customerId and the choose_* fields must all
     * be set before init, because init calls setDate, which immediately sends a request that uses
     * them.
     */
    public void define() {
        apiInterface = setApiInterface(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        persianDate = new PersianDate();
        compositeDisposable = new CompositeDisposable();
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        setToken();
        setEmpNo();
        setTodayDate();
        setFontText();

        // In cloud mode, the logo becomes ico_cloud and the cloud title is shown; otherwise the
        // logo is ico_cloud_white and the title is hidden.
        if (cloudManagement.getState()) {
            setLogo(getResources().getDrawable(R.drawable.ico_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            setLogo(getResources().getDrawable(R.drawable.ico_cloud_white));
            titleCloud.setVisibility(View.GONE);
        }

        UIHelper.getIcon(TaradodPersonelActivity.this, R.id.icon_disconnect);
        // Stores the screen width in pixels in the width field.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;

        // Clears any adapter before init attaches a new one, so nothing is shown until the first
        // result arrives.
        list_taradod_personel.setAdapter(null);
        // persianDate holds today at this point, so the first request is for today's Persian date.
        choose_year = persianDate.getShYear();
        choose_month = persianDate.getShMonth();
        choose_day = persianDate.getShDay();
        // With cloud mode off, an empty customer code is sent with every request.
        if (cloudManagement.getState())
            customerId = customerIdManagement.getCode();
        else
            customerId = "";

        // System back uses the same routing as btnBack. It is registered only on the online path,
        // so offline the default back behaviour applies.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (cloudManagement.getState()) {
                    if (username.toLowerCase().equalsIgnoreCase("admin")) {
                        Intent cardex = new Intent(TaradodPersonelActivity.this, MainActivityAdmin.class);
                        cardex.putExtra("stateDialog", "taradod");
                        cardex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(cardex);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        Intent cardex;
                        if (isManager)
                            cardex = new Intent(TaradodPersonelActivity.this, MainActivityModir.class);
                        else
                            cardex = new Intent(TaradodPersonelActivity.this, MainActivityPersonel.class);
                        cardex.putExtra("stateDialog", "taradod");
                        cardex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(cardex);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                } else {
                    Intent cardex;
                    if (isManager)
                        cardex = new Intent(TaradodPersonelActivity.this, MainActivityModir.class);
                    else
                        cardex = new Intent(TaradodPersonelActivity.this, MainActivityPersonel.class);
                    cardex.putExtra("stateDialog", "taradod");
                    cardex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(cardex);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        };
        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
        // init runs last because it sends the first request.
        init();
    }

    /**
     * Opens the date picker on selectedDate. If no day has been picked yet, it starts on a new
     * PersianCalendar.
     */
    @OnClick(R.id.lay_date)
    public void getDate() {
        // selectedDate changes only in this picker, so nextDay and prevDay do not move the day the
        // picker opens on.
        if (selectedDate == null) {
            selectedDate = new PersianCalendar();
        }
        CalendarTheme theme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion.dialogWith(selectedDate)
                .pickSingleDay(new SingleDayPickCallback() {
                    @Override
                    public void onSingleDayPicked(PrimeCalendar pickedDay) {
                        // the picker's month is zero-based
                        setDate(pickedDay.getYear(), pickedDay.getMonth()+1, pickedDay.getDayOfMonth());
                        // The picked month is kept zero-based here because selectedDate is a
                        // PrimeCalendar, unlike the 1-based month passed to setDate.
                        selectedDate.setDate(pickedDay.getYear(), pickedDay.getMonth(), pickedDay.getDayOfMonth());
                    }
                })
                .initiallyPickedSingleDay(selectedDate)
                .applyTheme(theme)
                .build()
                .show(getSupportFragmentManager(), "PrimeDatePicker");

    }

    /**
     * The progress dialog is shown before setDate because setDate sends the request without
     * showing one itself.
     */
    public void init() {
        adapter = new TaradodPersonelAdapter(TaradodPersonelActivity.this,
                getApplicationContext(), list, TaradodPersonelActivity.this);
        list_taradod_personel.setAdapter(adapter);
        showDialog();
        setDate(choose_year, choose_month, choose_day);
        edtFilter.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter text is passed through UIHelper.number2english before filtering. The
                // adapter is read from the field on each change, so the adapter built for the
                // latest result is the one filtered.
                adapter.getFilter().filter(UIHelper.number2english(s.toString()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lay_header_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sort runs with the current direction, and the flag flips afterwards; the
                // first click after launch therefore sorts A to Z by family name.
                sortByName(ascending);
                ascending = !ascending;
            }
        });
        lay_header_title_emp_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for employee numbers; after a fetch the flag is false, so the first
                // click gives descending order.
                sortByEmp(ascending_emp);
                ascending_emp=!ascending_emp;
            }
        });
    }

    /**
     * Called by the adapter with its current rows, for example after filtering. It updates only
     * the count title and leaves the filter bar visible even when no row matches.
     */
    @Override
    public void onCountChange(List<DtoEmployeeWorkDataSummaryInfo> data) {
        if (data.size() != 0) {
            titleCountPersonel.setVisibility(View.VISIBLE);
            titleCountPersonel.setText(UIHelper.number2persian(String.valueOf(data.size())) + " نفر");
        } else {
            titleCountPersonel.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the new token, rebuilds token as type plus space plus access token, and repeats the
     * request for input_date, the day that returned 401. No progress dialog is shown for the
     * repeated request.
     */
    @Override
    public void setTokenManagement(ModelToken token) {
        TokenManagement management = new TokenManagement(this);
        management.saveData(token);
        token_access = management.getAccessToken();
        token_type = management.getTokenType();
        this.token = token_type + " " + token_access;
        refreshToken = management.getRefreshToken();
        // input_date is passed as both bounds, the same way setDate does.
        compositeDisposable.add(getTaradodRx(this.token, customerId, input_date, input_date));
    }

    @Override
    public void setErrorShow(String error) {

    }

    /**
     * Shows the search layout, focuses its field and opens the keyboard.
     */
    @OnClick(R.id.icon_search)
    public void search() {
        lay_search.setVisibility(View.VISIBLE);
        search.requestFocus();
        UIHelper.showKeyboard(this);
    }

    /**
     * Sends the saved refreshToken to the presenter with empty strings for the other two text
     * arguments. The new token arrives back through setTokenManagement.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "",
                refreshToken,
                "refToken");
    }


    /**
     * Moves one day forward with PersianDate.addDate. setDate then rebuilds persianDate from the
     * resulting year, month and day.
     */
    @OnClick(R.id.btn_next_day)
    public void nextDay() {
        showDialog();
        persianDate.addDate(0L, 0L, 1L);
        setDate(persianDate.getShYear(), persianDate.getShMonth(), persianDate.getShDay());
    }


    @OnClick(R.id.btn_prev_day)
    public void prevDay() {
        showDialog();
        // UIHelper.subtractOneDay returns the date that setDate reads its year, month and day
        // from.
        persianDate = UIHelper.subtractOneDay(persianDate);
        setDate(persianDate.getShYear(), persianDate.getShMonth(), persianDate.getShDay());
    }


    /**
     * Callers must pass a 1-based month. Single-digit months and days get a leading zero; for
     * example 1402, 11 and 5 give "1402/11/05" and "14021105". This method does not show the
     * progress dialog: nextDay, prevDay and init call showDialog first.
     */
    public void setDate(int y, int m, int d) {
        choose_year = y;
        choose_month = m;
        choose_day = d;

        year_str = "";
        month_str = "";
        day_str = "";

        date = String.valueOf(y) + "/";
        year_str = String.valueOf(y);

        if (m > 9) {
            date = date + String.valueOf(m) + "/";
            month_str = month_str + String.valueOf(m);
        } else {
            date = date + "0" + String.valueOf(m) + "/";
            month_str = month_str + "0" + String.valueOf(m);
        }

        if (d > 9) {
            date = date + String.valueOf(d);
            day_str = String.valueOf(d);
        } else {
            date = date + "0" + String.valueOf(d);
            day_str = "0" + String.valueOf(d);
        }
        // The API receives the compact form without separators; the slashed form is only for
        // display.
        input_date = year_str + month_str + day_str;
        // Rebuilding persianDate from the chosen day keeps nextDay and prevDay stepping from the
        // day shown, including one picked in the calendar.
        persianDate = new PersianDate().initJalaliDate(y, m, d);
        // The date is shown with digits converted by UIHelper.number2persian, and the weekday
        // comes from the rebuilt persianDate.
        UIHelper.displayText(this, R.id.dateTextView, UIHelper.number2persian(date));
        UIHelper.displayText(this, R.id.dayTextView, persianDate.dayName());
        // Each call adds a new request to compositeDisposable without disposing earlier ones.
        // Whichever result arrives last decides what the list shows.
        compositeDisposable.add(getTaradodRx(token, customerId, input_date, input_date));
    }

    /**
     * Applies the custom font to the count, weekday and date texts; define calls it once on the
     * online path.
     */
    public void setFontText() {
        UIHelper.setFont(this, this, R.id.titleCountPersonel);
        UIHelper.setFont(this, this, R.id.dayTextView);
        UIHelper.setFont(this, this, R.id.dateTextView);
    }

    /**
     * The four-argument ProgressDialog.show makes an indeterminate dialog that the user cannot
     * cancel; it stays until a request result dismisses it.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(TaradodPersonelActivity.this, "",
                "در حال دریافت اطلاعات...", true);
    }

    /**
     * Disposing stops pending requests, so their observers no longer touch views after
     * destruction. The null check covers the offline start, where define never ran.
     */
    @Override
    public void onDestroy() {
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        super.onDestroy();
    }
}
