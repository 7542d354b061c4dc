/*
 * Shows, for a chosen Persian-calendar day, a grouped bar chart of meal pre-sale orders for each
 * term, with each meal's ordered count next to its remaining count. onCreate runs define, which
 * loads the tokens, the user's role and the cloud settings, computes today's date string and calls
 * init. init calls setDate for today, and setDate, which the date picker also reaches, posts a
 * DtoSearchMealOrders carrying the Gregorian date; the observer stores the reply in listMealOrder.
 * onComplete then draws the term at index 0 through createChartData, configureChartAppearance and
 * prepareChartData, and the previous and next buttons move index through the list, while every
 * back action returns to the main screen for the user's role.
 */
package ir.mimelin.karaproject.activity;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.utils.ColorTemplate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoMealOrder;
import ir.mimelin.karaproject.model.DtoSearchMealOrders;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import toast.FeedbackToast;
import calendar.PrimeCalendar;
import callback.SingleDayPickCallback;
import datepicker.PrimeDatePicker;
import persiancalendar.PersianCalendar;
import saman.zamani.persiandate.PersianDate;
import theme.CalendarTheme;

/**
 * Implements ApiTokenView so that ApiTokenPresenterImpl, built in define with this activity, can
 * hand back a refreshed token through setTokenManagement and reach the activity through
 * getActivity.
 */
public class OrderNoDeliveryChartsActivity extends BaseActivity implements ApiTokenView {
    @BindView(R.id.barChart)
    BarChart barChart;
    @BindView(R.id.currentDay)
    AppCompatTextView currentDay;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.layDate)
    LinearLayout layDate;
    @BindView(R.id.btnTermBefore)
    AppCompatButton btnTermBefore;
    @BindView(R.id.btnTermAfter)
    AppCompatButton btnTermAfter;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.layInfoChart)
    RelativeLayout layInfoChart;
    @BindView(R.id.headerChart)
    AppCompatTextView headerChart;
    @BindView(R.id.orderNoItem)
    AppCompatTextView orderNoItem;
    @BindView(R.id.layShowCharts)
    RelativeLayout layShowCharts;
    @BindView(R.id.layBtns)
    RelativeLayout layBtns;
    @BindView(R.id.countItem)
    AppCompatTextView countItem;
    /**
     * Sum of getRemaining over the meals of the term on screen, added up inside createChartData
     * and shown in the remaining-bar legend label; it must be zeroed before each createChartData
     * call or the previous term's sum carries over.
     */
    private int countAllRemain; //sum remain_count
    private Typeface san;
    /**
     * Date kept by the picker between openings; null until the search icon is first tapped.
     */
    private PrimeCalendar selectedDate;
    private PersianDate persianDate;
    private UserDbAccess userDbAccess;
    private String username, year_str, day_str;
    /**
     * todayDate uses the same year/MM/dd Persian form that setDate builds in date, so a plain
     * string comparison tells whether the chosen day is today.
     */
    private String date, todayDate, input_date, token, todayYear, todayMonth, todayDay;
    private PersianDate persianDateToday;
    private PersianDate persianDateMiladi;
    private int empNo, choose_year, choose_month, choose_day;
    /**
     * Same as countAllRemain but summed from getCount, and shown in the total-orders legend label.
     */
    private int countAllFood; //sum food_count
    private String input_time, timeHour, timeMinute, time, customerId, month_str;
    private LoginManagement loginManagement;
    private CustomerIdManagement customerIdManagement;
    private boolean isManager = false;
    private boolean showFilter = false;
    private ApiInterface apiInterface;
    private TokenManagement tokenManagement;
    private TokenManagementSelf tokenManagementSelf;
    private String token_access, token_type, refreshToken;
    private ApiTokenPresenterImpl tokenPresenter;
    private CompositeDisposable compositeDisposable;
    /**
     * Terms returned for the chosen day; replaced by a new empty list on any failed response or
     * error, so its size decides which views onComplete shows.
     */
    private List<DtoMealOrder> listMealOrder = new ArrayList<>();
    private String password, token_self, urlSelf;
    private ConfigManagement configManagement;
    /**
     * index is the position in listMealOrder of the term on screen; MAX_VALUE is that term's meal
     * count, used as the x-axis label count.
     */
    private int index = 0, MAX_VALUE = 0;
    private CloudManagement cloudManagement;
    /**
     * Meal names of the term on screen. The same list object is handed to IndexAxisValueFormatter,
     * so createChartData refills it in place instead of replacing it.
     */
    private ArrayList<String> names = new ArrayList<>();
    @Override
    public int setContentView() {
        return R.layout.activity_charts_ordernodelivery;
    }

    /**
     * Needs userDbAccess, so define calls it only after creating that object; isManager decides
     * which main screen the back actions open.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(this.getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Builds the header value as token type, a space and the access token; this value is kept for
     * the presenter, while the meal order request sends token_self.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(OrderNoDeliveryChartsActivity.this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    private void setTokenSelf() {
        tokenManagementSelf = new TokenManagementSelf(OrderNoDeliveryChartsActivity.this);
        token_self = tokenManagementSelf.getToken();
    }

    /**
     * Opens the role's main screen with stateDialog set to preSale; with CLEAR_TOP and SINGLE_TOP,
     * an existing instance in the task has the screens above it cleared and receives the intent,
     * and the zero transition skips the animation.
     */
    @OnClick(R.id.btnBack)
    public void btnBack() {
        Intent intent = null;
        if (isManager) {
            intent = new Intent(OrderNoDeliveryChartsActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(OrderNoDeliveryChartsActivity.this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "preSale");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Same navigation as btnBack, bound to the footer button.
     */
    @OnClick(R.id.btnBackFooter)
    public void btnBackFooter() {
        Intent intent = null;
        if (isManager) {
            intent = new Intent(OrderNoDeliveryChartsActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(OrderNoDeliveryChartsActivity.this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "preSale");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Must run after createChartData, because it reads names for the axis labels and MAX_VALUE for
     * the label count.
     */
    public void configureChartAppearance()
    {
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(names));
        // Granularity 1 with centred labels puts one name under each group, which prepareChartData
        // sizes to exactly one x unit.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-30f);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setMinWidth(35f);
        // Starting the y axis at zero lets bar heights be compared directly.
        leftAxis.setAxisMinimum(0f);

        barChart.getAxisRight().setEnabled(false);

        barChart.getXAxis().setAxisMinimum(0f);
        barChart.getXAxis().setLabelCount(MAX_VALUE);

        // The 60 pixel top offset leaves room for the legend, which is drawn inside the chart at
        // the top right, one entry per line, running right to left.
        barChart.setExtraOffsets(0f, 60f, 0f, 0f);

        Legend legend = barChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(true);
        legend.setXOffset(-60f);
        legend.setYOffset(20);
        legend.setXEntrySpace(5f);
        legend.setTextSize(14f);
    }
    /**
     * Formats a float with no decimal places and grouping every three digits, so 1234567.0 becomes
     * 1,234,567 with the default locale's separator.
     */
    public class IntegerFormatter {
        private DecimalFormat mFormat;

        public IntegerFormatter() {
            mFormat = new DecimalFormat("###,###,##0");
        }


        public String getFormattedValue(float value, AxisBase axis) {

            return mFormat.format(value);
        }
    }
    /**
     * Builds the chart data for listMealOrder.get(pos) and updates the term and header labels, so
     * pos must be a valid index. It also refills names and MAX_VALUE and adds to countAllFood and
     * countAllRemain, which callers zero first.
     */
    public BarData createChartData(int pos)
    {

        countItem.setText("وعده " + listMealOrder.get(pos).getTermName());
        if (listMealOrder.get(pos).getInTerm() == 1) {
            headerChart.setText(UIHelper.number2persian(listMealOrder.get(pos).getRestName()) + " (" + "وعده جاری)");
        } else {
            headerChart.setText(UIHelper.number2persian(listMealOrder.get(pos).getRestName()));
        }
        // Clearing first keeps the formatter's label list in step with this term only.
        names.clear();
        for (int i = 0; i < listMealOrder.get(pos).getMealPreSaleResults().size() ; i++) {
            names.add(listMealOrder.get(pos).getMealPreSaleResults().get(i).getMealName());
        }
        MAX_VALUE = names.size();

        ArrayList<BarEntry> barEntries = new ArrayList<>();


        // Each entry's x is the meal's position, so both data sets line up with names by index.
        for (int i = 0; i < listMealOrder.get(pos).getMealPreSaleResults().size(); i++) {
            barEntries.add(new BarEntry(i,  listMealOrder.get(pos).getMealPreSaleResults().get(i).getCount()));
            // Example: counts of 3 and 5 add 8 to countAllFood, which appears in the legend label;
            // without the caller's reset, the next term's total would start from 8.
            countAllFood += listMealOrder.get(pos).getMealPreSaleResults().get(i).getCount();
        }
        ArrayList<BarEntry> remainingEntries = new ArrayList<>();

        for (int i = 0; i < listMealOrder.get(pos).getMealPreSaleResults().size(); i++) {
            remainingEntries.add(new BarEntry(i, listMealOrder.get(pos).getMealPreSaleResults().get(i).getRemaining()));
            countAllRemain += listMealOrder.get(pos).getMealPreSaleResults().get(i).getRemaining();
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, UIHelper.number2persian(String.valueOf(countAllFood)) + " تعداد کل سفارشات");
        int[] ints = ColorTemplate.MATERIAL_COLORS;
        barDataSet.setColor(ints[0]);
        // DefaultValueFormatter(0) prints bar values with no decimal digits.
        barDataSet.setValueFormatter(new DefaultValueFormatter(0));
        BarDataSet barDataSetRemain = new BarDataSet(remainingEntries, UIHelper.number2persian(String.valueOf(countAllRemain)) + " تعداد سفارشات باقیمانده");

        barDataSetRemain.setColor(ints[2]);
        barDataSetRemain.setValueFormatter(new DefaultValueFormatter(0));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        // Remaining is added before total, so in each group the remaining bar, coloured ints[2],
        // comes first and the total bar, coloured ints[0], second.
        dataSets.add(barDataSetRemain);
        dataSets.add(barDataSet);
        return new BarData(dataSets);
    }

    /**
     * Setup runs in this order: the API, database, presenter and config objects, then the tokens
     * and the user, then todayDate, all before init, because init's setDate request uses
     * token_self, urlSelf and compositeDisposable and compares against todayDate.
     */
    public void define() {
        apiInterface = setApiInterface(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        persianDate = new PersianDate();
        compositeDisposable = new CompositeDisposable();
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cloudManagement = new CloudManagement(this.getApplicationContext());
        customerIdManagement = new CustomerIdManagement(this.getApplicationContext());
        configManagement = new ConfigManagement(this.getApplicationContext());
        urlSelf = configManagement.getSelfUrl();

        setTodayDate();
        setFont();
        setToken();
        setTokenSelf();
        setEmpNo();
        // In cloud mode the stored customer code and the cloud logo are used and the cloud title
        // is shown; otherwise customerId is empty.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.logo_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo_farakav));
            titleCloud.setVisibility(View.GONE);
        }

        persianDateToday = new PersianDate();
        todayYear = String.valueOf(persianDateToday.getShYear());
        todayMonth = String.valueOf(persianDateToday.getShMonth());
        // Pads a one-digit month or day with a leading zero, so month 3 becomes 03, matching the
        // padding setDate applies.
        if (todayMonth.length() == 1) {
            todayMonth = "0" + todayMonth;
        }
        todayDay = String.valueOf(persianDateToday.getShDay());
        if (todayDay.length() == 1) {
            todayDay = "0" + todayDay;
        }
        todayDate = todayYear + "/" + todayMonth + "/" + todayDay;
        // System back does the same navigation as the two back buttons; registering with this
        // activity as owner ties the callback to its lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = null;
                if (isManager) {
                    intent = new Intent(OrderNoDeliveryChartsActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(OrderNoDeliveryChartsActivity.this, MainActivityPersonel.class);
                }
                intent.putExtra("stateDialog", "preSale");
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
     * Posts the search to the self URL with the given header. The call runs on the io scheduler
     * and results arrive on the main thread, where the observer touches views, and the returned
     * disposable is what setDate adds to compositeDisposable.
     */
    public DisposableObserver getListMealOrders(String token, DtoSearchMealOrders dtoSearchMealOrders) {
        Observable<Response<List<DtoMealOrder>>> observable = apiInterface.getMealOrdersNotUse(urlSelf + "self/api/PreSale/GetMealOrdersNotUse", token, dtoSearchMealOrders).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable.subscribeWith(observerMealOrders());
    }


    /**
     * Reads names from the first term only and needs a non-empty listMealOrder, otherwise get(0)
     * throws.
     */
    public ArrayList<String> getNameBarColumn() {
        ArrayList<String> xAxisLabel = new ArrayList<>();
        for (int i = 0; i < listMealOrder.get(0).getMealPreSaleResults().size() ; i++) {
            xAxisLabel.add(listMealOrder.get(0).getMealPreSaleResults().get(i).getMealName());
        }
        return xAxisLabel;
    }
    /**
     * Starts the screen on today's date by passing the current Persian year, month and day to
     * setDate, which sends the first request.
     */
    public void init()
    {
        choose_year = persianDate.getShYear();
        choose_month = persianDate.getShMonth();
        choose_day = persianDate.getShDay();
        setDate(choose_year, choose_month, choose_day);
    }

    /**
     * Each call returns a new observer, so every setDate request gets its own subscription.
     */
    public DisposableObserver<Response<List<DtoMealOrder>>> observerMealOrders() {
        return new DisposableObserver<Response<List<DtoMealOrder>>>() {
            @Override
            public void onNext(Response<List<DtoMealOrder>> listResponse) {
                // On a failed response listMealOrder is emptied, so onComplete hides the earlier
                // result. For 400 and 404 an error is parsed first.
                if (listResponse.isSuccessful()) {
                    listMealOrder = listResponse.body();
                } else if (listResponse.code() == 400 || listResponse.code() == 404) {
                    listMealOrder = new ArrayList<>();
                    ErrorUtils.parseError(OrderNoDeliveryChartsActivity.this.getApplicationContext(), listResponse);
                } else {
                    listMealOrder = new ArrayList<>();
                    listResponse.code();
                }
            }

            // Clears the list and calls onComplete directly, because RxJava sends no onComplete
            // after onError; the chart is then hidden just as for an empty result, before the
            // error toast shows.
            @Override
            public void onError(Throwable e) {
               e.printStackTrace();
               listMealOrder = new ArrayList<>();
               onComplete();
               FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
            }

            @Override
            public void onComplete() {
                persianDate = new PersianDate();
                persianDate.getShYear();
                persianDate.getShMonth();
                persianDate.getShDay();

                // When terms exist the first one is drawn; the button visibility set here is then
                // corrected for index 0 by prepareChartData, which hides the previous button.
                if (listMealOrder.size() != 0) {
                    index = 0;
                    barChart.setVisibility(View.VISIBLE);
                    headerChart.setVisibility(View.VISIBLE);
                    layBtns.setVisibility(View.VISIBLE);
                    countItem.setText("وعده " + listMealOrder.get(0).getTermName());
                    if (listMealOrder.size() == 1) {
                        btnTermAfter.setVisibility(View.GONE);
                        btnTermBefore.setVisibility(View.GONE);
                    } else {
                        btnTermAfter.setVisibility(View.VISIBLE);
                        btnTermBefore.setVisibility(View.VISIBLE);

                    }
                    orderNoItem.setVisibility(View.GONE);
                    layShowCharts.setVisibility(View.VISIBLE);
                    // createChartData comes before configureChartAppearance because the latter
                    // reads the names and MAX_VALUE that it sets.
                    final BarData barData = createChartData(index);
                    configureChartAppearance();
                    prepareChartData(barData);
                } else if (listMealOrder.size() == 0){
                    barChart.setVisibility(View.INVISIBLE);
                    headerChart.setVisibility(View.GONE);
                    layBtns.setVisibility(View.INVISIBLE);
                }

            }
        };
    }

    /**
     * When a debugger is attached, only a non-cancelable dialog is shown and define never runs;
     * its button finishes the activity and ends the process with System.exit(0). Otherwise define
     * starts the normal setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isDebuggerConnected = Debug.isDebuggerConnected();
        if (isDebuggerConnected){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            System.exit(0);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

        }
        else if(!isDebuggerConnected){
            define();
        }
    }

    /**
     * Totals are zeroed before createChartData adds the new term's sums; at the first term the
     * index stays and nothing is redrawn.
     */
    @OnClick(R.id.btnTermBefore)
    public void showTermBefore() {
        countAllFood = 0;
        countAllRemain = 0;
        if (index != 0) {
            index--;
            final BarData barData = createChartData(index);
            configureChartAppearance();
            prepareChartData(barData);
        }
    }
    /**
     * Mirror of showTermBefore, stopping at the last index.
     */
    @OnClick(R.id.btnTermAfter)
    public void showTermAfter() {
        countAllFood = 0;
        countAllRemain = 0;
        if (index != listMealOrder.size() - 1) {
            index++;
            final BarData barData = createChartData(index);
            configureChartAppearance();
            prepareChartData(barData);
        }
    }

    /**
     * Hides the previous button at index 0 and the next button at the last index, so with a single
     * term both are hidden.
     */
    public void prepareChartData(BarData data) {
        if (index == 0) {
            btnTermBefore.setVisibility(View.GONE);
        } else {
            btnTermBefore.setVisibility(View.VISIBLE);
        }
        if (index == listMealOrder.size() - 1) {
            btnTermAfter.setVisibility(View.GONE);
        } else {
            btnTermAfter.setVisibility(View.VISIBLE);
        }
        data.setValueTextSize(12f);
        barChart.setData(data);
        // A bar width of 0.30, group space 0.39999998 and bar space 0 give a group width of (0.30
        // + 0) × 2 + 0.39999998, about 1.0, so each pair of bars fills one x unit from 0 and sits
        // over its centred label. groupBars must come after setData and setBarWidth.
        barChart.getBarData().setBarWidth(0.30f);
        barChart.groupBars(0,0.39999998f,0);
        barChart.invalidate();


    }


    /**
     * The picker opens on selectedDate, created as a new PersianCalendar on first use, and the
     * picked day reloads the chart through setDate.
     */
    @OnClick(R.id.icon_search)
    public void startDateClick() {

        if (selectedDate == null) {
            selectedDate = new PersianCalendar();
        }
        CalendarTheme theme = UIHelper.getDefaultTheme();
        PrimeDatePicker.Companion.dialogWith(selectedDate).pickSingleDay(new SingleDayPickCallback() {
            @Override
            public void onSingleDayPicked(final PrimeCalendar calendar) {

                // The picker's getMonth() is passed with +1 as setDate's month, while selectedDate.setDate gets
                // the raw getMonth(). Keep this offset when changing either call.
                setDate(calendar.getYear(), calendar.getMonth() + 1, calendar.getDayOfMonth());
                selectedDate.setDate(calendar.getYear(), calendar.getMonth(), calendar.getDayOfMonth());
            }
        }).initiallyPickedSingleDay(selectedDate).applyTheme(theme).build().show(getSupportFragmentManager(), "PrimeDatePicker");

    }
    /**
     * Zeroes the running totals, records the chosen Persian date, builds the display string in
     * date with zero-padded month and day (month 7 and day 4 give /07/04), and sends a new request
     * for that day.
     */
    public void setDate(int year, int month, int day) {
        countAllFood = 0;
        countAllRemain = 0;
        choose_year = year;
        choose_month = month;
        choose_day = day;
        year_str = "";
        month_str = "";
        day_str = "";
        date = String.valueOf(year) + "/";
        year_str = String.valueOf(year);
        if (month > 9) {
            date = date + String.valueOf(month) + "/";
            month_str = month_str + String.valueOf(month);
        } else {
            date = date + "0" + String.valueOf(month) + "/";
            month_str = month_str + "0" + String.valueOf(month);
        }
        if (day > 9) {
            date = date + String.valueOf(day);
            day_str = String.valueOf(day);
        } else {
            date = date + "0" + String.valueOf(day);
            day_str = "0" + String.valueOf(day);

        }
        input_date = year_str + month_str + day_str;
        persianDate = new PersianDate();
        persianDate = persianDate.initJalaliDate(year, month, day);
        // Shows the today marker only when the padded string equals todayDate.
        if (date.equalsIgnoreCase(todayDate)) {
            currentDay.setVisibility(View.VISIBLE);
        } else {
            currentDay.setVisibility(View.GONE);
        }

        UIHelper.displayText(this, R.id.txtDate, persianDate.dayName());
        UIHelper.displayText(this, R.id.currentDate, UIHelper.number2persian(date));
        DtoSearchMealOrders dtoSearchMealOrders = new DtoSearchMealOrders();


        // toGregorian returns year, month and day in that order; the parts are joined without zero
        // padding, so a month of 5 is sent as -5- inside the midnight timestamp.
        int[] convertToGregorian = persianDate.toGregorian(year, month, day);
        String gYear = String.valueOf(convertToGregorian[0]);
        String gMonth = String.valueOf(convertToGregorian[1]);
        String gDay = String.valueOf(convertToGregorian[2]);

        dtoSearchMealOrders.setPresaleDate(gYear + "-" + gMonth + "-" + gDay + "T" + "00:00:00");
        // Term and restaurant codes are both sent as 0.
        dtoSearchMealOrders.setTermCode(0);
        dtoSearchMealOrders.setRestCode(0);
        // Tracking the subscription lets onDestroy dispose it, so a late response does not reach
        // the views of a destroyed activity.
        compositeDisposable.add(getListMealOrders(token_self, dtoSearchMealOrders));
    }

    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_info);
        UIHelper.setFont(this, this, R.id.txtNoData);
    }

    /**
     * Presenter callback with a new token: it is saved first, then the same fields as in setToken
     * are read back from storage, and token_self is left unchanged.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        TokenManagement tokenManagement = new TokenManagement(OrderNoDeliveryChartsActivity.this);
        tokenManagement.saveData(modelToken);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void setErrorShow(String message) {

    }

    /**
     * Disposing before super.onDestroy stops pending requests from reaching onNext or onComplete;
     * the null check covers the debugger path, where define never creates compositeDisposable.
     */
    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
