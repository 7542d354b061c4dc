/*
 * Lists today's pre-sale orders, filtered by employee number, food name, meal term and a delivered
 * toggle, and charts per-meal totals in a dialog. Every filter change builds a fresh
 * DtoSearchUnDeliveredFood from the two text fields and the shared stateBtn and stateDelivery
 * fields, then posts it through getListUnDelivered. observerListUnDelivered keeps the response
 * body and, when the stream completes, updates the term buttons, rebuilds the list adapter and
 * chains a getListMealOrders request whose body replaces listMealOrder. showChartsMeal pages
 * through listMealOrder with the shared index field, calling createChartData before
 * configureChartAppearance. Startup runs onCreate, define and init in that order, and define is
 * skipped while a debugger is attached.
 */
package ir.mimelin.karaproject.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Debug;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.adapter.OrderNotDeliveryTodayTermAdapter;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.ErrorTokenSelfUtils;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.ListRestManagement;
import ir.mimelin.karaproject.config.ListTermManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoMealOrder;
import ir.mimelin.karaproject.model.DtoRestaurantInfo;
import ir.mimelin.karaproject.model.DtoSearchInfo;
import ir.mimelin.karaproject.model.DtoSearchMealOrders;
import ir.mimelin.karaproject.model.DtoSearchUnDeliveredFood;
import ir.mimelin.karaproject.model.DtoUnDeliveredFood;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import saman.zamani.persiandate.PersianDate;

/**
 * setContentView and getActivity override BaseActivity hooks, ApiTokenView lets
 * ApiTokenPresenterImpl pass back a new token through setTokenManagement, and IRefresh's onRefresh
 * reloads the list with the filters currently on screen.
 */
public class OrderNotDeliveryTodayTermActivity extends BaseActivity implements ApiTokenView, IRefresh {
    /**
     * The three term icons are changed only in the list observer's onComplete while stateBtn is
     * "current": an icon is shown when its term equals the response's current term and
     * isCourentTermActive is true, and hidden otherwise.
     */
    @BindView(R.id.iconCurrentTermBreakfast)
    AppCompatImageView iconCurrentTermBreakfast;

    @BindView(R.id.iconCurrentTermDinner)
    AppCompatImageView iconCurrentTermDinner;

    @BindView(R.id.iconCurrentTermLunch)
    AppCompatImageView iconCurrentTermLunch;

    /**
     * The text of filterEmpno and filterFoodName becomes searchValue1 and searchValue2 of every
     * list request, read again each time a request is built.
     */
    @BindView(R.id.filterEmpno)
    AppCompatEditText filterEmpno;

    @BindView(R.id.filterFoodName)
    AppCompatEditText filterFoodName;

    /**
     * The term buttons are made visible only for codes listed in the response's listTermCode; the
     * selected one gets the top-right background and the other two the top-left one.
     */
    @BindView(R.id.btnLunch)
    RelativeLayout btnLunch;

    @BindView(R.id.btnDinner)
    RelativeLayout btnDinner;

    @BindView(R.id.btnBreakfast)
    RelativeLayout btnBreakfast;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.lay_show_orders)
    RelativeLayout lay_show_orders;

    /**
     * Holds the delivered toggle; a term button sets it INVISIBLE, keeping its space in the
     * layout, when the chosen term differs from currentTerm.
     */
    @BindView(R.id.layStateListDelivery)
    RelativeLayout layStateListDelivery;

    @BindView(R.id.checkboxDelivery)
    AppCompatCheckBox checkboxDelivery;

    /**
     * orderNoItem is shown and lay_show_orders hidden whenever a response carries no rows; the two
     * are always switched together.
     */
    @BindView(R.id.orderNoItem)
    AppCompatTextView orderNoItem;

    @BindView(R.id.layDeliveryOneByOne)
    RelativeLayout layDeliveryOneByOne;

    /**
     * layCountMeal is visible only while at least one row is listed, and INVISIBLE otherwise.
     */
    @BindView(R.id.layCountMeal)
    RelativeLayout layCountMeal;

    /**
     * The checked state of checkDeliveryOneByOne is copied into oneByOneDelivery each time
     * onComplete builds an adapter, so the checkbox decides the mode after every reload.
     */
    @BindView(R.id.checkDeliveryOneByOne)
    AppCompatCheckBox checkDeliveryOneByOne;

    @BindView(R.id.txtTitleAllOrder)
    AppCompatTextView txtTitleAllOrder;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    @BindView(R.id.titleDeliveryOneByOne)
    AppCompatTextView titleDeliveryOneByOne;

    private Typeface san;
    private int empNo;
    private String username;
    private String password;
    private View view;
    private LoginManagement loginManagement;
    private UserDbAccess userDbAccess;
    private ApiInterface apiInterface;
    private PersianDate persianDate;
    private CompositeDisposable compositeDisposable;
    private TokenManagement tokenManagement;
    /**
     * token is built as token_type + " " + token_access, but the list and totals requests in this
     * class send token_self.
     */
    private String token_access, token_type;
    private String token_self;
    private String token;
    private String refreshToken;
    private ApiTokenPresenterImpl tokenPresenter;
    public static final String STATE_All = "all";
    public static final String STATE_NO_DELIVERED = "noDelivered";
    /**
     * onComplete takes its "filter" branch only when this equals "filter", ignoring case; any
     * other value, including the initial empty string, takes the null-checked branch.
     */
    private String stateCallService = "";
    private String stateSelectPage = STATE_NO_DELIVERED;
    /**
     * Holds "current" until a term button is pressed, then "breakfast", "lunch" or "dinner", which
     * every request maps to term codes 1, 2 and 3; "current" maps to 0 in list requests and to
     * currentTerm in the totals request.
     */
    private String stateBtn = "current";
    private boolean isManager = false;
    private boolean showFilter = false;
    private boolean showLaySelectTitle = false;
    /**
     * Starts true and is flipped by changeStateDelivery; the term buttons and filters send it as
     * notDelivered only for the current term or for term code 0.
     */
    private boolean stateDelivery = true;
    /**
     * Passed to the adapter's constructor, so a change takes effect only when a new adapter is
     * built.
     */
    private boolean oneByOneDelivery = false;
    /**
     * Sum of getCount over the listed rows; onComplete resets it before adding, so rows with
     * counts 2 and 3 give 5 rather than adding to an earlier total.
     */
    private int counterMeal = 0;
    /**
     * Number of meal names produced by the last createChartData call, used by
     * configureChartAppearance as the x-axis label count.
     */
    private int MAX_VALUE = 0;
    /**
     * Position in listMealOrder shown by the chart dialog; each list response sets it back to 0,
     * and otherwise it keeps its value between dialog openings.
     */
    private int index = 0;
    /**
     * Replaced, not merged, by each successful totals response, and it can become null if the body
     * is null, which showChartsMeal checks before opening.
     */
    private List<DtoMealOrder> listMealOrder = new ArrayList<>();

    /**
     * Running totals that createChartData adds to and that appear in the chart legend labels; each
     * caller zeroes them before building a chart.
     */
    private int countAllFood;
    private int countAllRemain;

    private int choose_year;
    private int choose_month;
    private int choose_day;
    /**
     * listTermCode and currentTerm are copied from each list response; until the first response
     * arrives currentTerm is 0, so a term button pressed early finds currentTerm != its code,
     * hides the toggle and sends notDelivered false.
     */
    private List<Integer> listTermCode;
    private List<TermModel> listTerm;
    private List<DtoRestaurantInfo> listRest;
    private DtoSearchInfo dtoSearchInfo;
    private String customerId;
    private ConfigManagement configManagement;
    private String urlSelf;
    private TokenManagementSelf tokenManagementSelf;
    /**
     * A new DtoSearchUnDeliveredFood is built for each request rather than edited, so every
     * request starts at row 0 with the filter text of that moment.
     */
    private DtoSearchUnDeliveredFood dtoSearchUnDeliveredFood;
    /**
     * Last list response body, or null after an error status; the one-by-one handlers rebuild the
     * adapter from it without a new request.
     */
    private DtoUnDeliveredFood dtoUnDeliveredFood;
    private ArrayAdapter<String> myAdapterTitle;


    private ListRestManagement listRestManagement;
    private ListTermManagement listTermManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private int currentTerm;
    private String name_rest;
    /**
     * Filled once by showItemRestaurant in define and passed, with listRest and listTerm, to every
     * adapter this activity builds.
     */
    private ArrayList<String> names_rest = new ArrayList<>();
    private OrderNotDeliveryTodayTermAdapter orderNotDeliveryTodayTermAdapter;

    /**
     * Reads the logged-in username through LoginManagement and looks up the employee number and
     * manager flag in UserDbAccess; userDbAccess must already exist, which define ensures by
     * creating it first.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Loads the stored access token pair; with type "Bearer" and access "xyz", token becomes
     * "Bearer xyz".
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * token_self is the auth argument of both the list and the totals requests, so it must be
     * loaded before init sends the first one.
     */
    private void setTokenSelf() {
        tokenManagementSelf = new TokenManagementSelf(this);
        token_self = tokenManagementSelf.getToken();
    }

    /**
     * Appends without clearing, so names_rest holds one entry per restaurant only because define
     * calls this once; entry i matches listRest.get(i), with each title passed through
     * UIHelper.number2persian.
     */
    private void showItemRestaurant(List<DtoRestaurantInfo> listRest) {
        for (int i = 0; i < listRest.size(); i++) {
            name_rest = listRest.get(i).getResTitle();
            names_rest.add(UIHelper.number2persian(name_rest));
        }
    }

    /**
     * Supplies the layout resource for this screen to the BaseActivity hook.
     */
    @Override
    public int setContentView() {
        return R.layout.layout_activity_order_not_delivery_today_term;
    }

    /**
     * Creates the helpers, loads tokens, user and restaurant data, registers back handling and
     * then calls init, which sends the first request, so everything init and the observers read is
     * set up before it runs.
     */
    public void define() {
        apiInterface = setApiInterface(this);
        userDbAccess = new UserDbAccess(this.getApplicationContext());
        persianDate = new PersianDate();
        compositeDisposable = new CompositeDisposable();
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        configManagement = new ConfigManagement(this);
        urlSelf = configManagement.getSelfUrl();
        listRestManagement = new ListRestManagement(this);
        listTermManagement = new ListTermManagement(this);
        cloudManagement = new CloudManagement(this.getApplicationContext());
        customerIdManagement = new CustomerIdManagement(this.getApplicationContext());

        // setToken and setTokenSelf run before init sends its request with token_self, and
        // setEmpNo sets isManager, which every back path reads to choose its destination.
        setTodayDate();
        setFont();
        setToken();
        setTokenSelf();
        setEmpNo();
        icon_search.setVisibility(View.GONE);
        // The cloud state picks the customer id, the logo and whether titleCloud shows; outside
        // cloud mode customerId is an empty string.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.logo_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo_irafood));
            titleCloud.setVisibility(View.GONE);
        }

        dtoSearchInfo = new DtoSearchInfo();
        // listRest and listTerm are loaded through their management classes here because the
        // adapter built in onComplete receives them and no response supplies them.
        listRest = listRestManagement.getListRestaurant();
        showItemRestaurant(listRest);
        listTerm = listTermManagement.getListTerm();

        // Back press returns to the manager or personnel main activity, chosen by isManager, with
        // stateDialog set to "preSale"; CLEAR_TOP with SINGLE_TOP reuses an existing instance
        // instead of stacking a new one, (0, 0) removes the transition animation and finish closes
        // this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent mainActivity;
                if (isManager) {
                    mainActivity = new Intent(OrderNotDeliveryTodayTermActivity.this, MainActivityModir.class);
                } else {
                    mainActivity = new Intent(OrderNotDeliveryTodayTermActivity.this, MainActivityPersonel.class);
                }
                mainActivity.putExtra("stateDialog", "preSale");
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mainActivity);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        init();
    }


    /**
     * Sends the first list request and attaches the search listeners; its response fills
     * currentTerm and listTermCode, which the term buttons and later requests compare against.
     */
    public void init() {
        txtTitleAllOrder.setTextColor(getApplicationContext().getResources().getColor(R.color.colorGreen));

        // The request below sends stateDelivery, which is true at this point, so the first list
        // asks for undelivered orders.
        checkboxDelivery.setChecked(true);
        stateSelectPage = STATE_NO_DELIVERED;
        dtoSearchUnDeliveredFood = new DtoSearchUnDeliveredFood();
        dtoSearchUnDeliveredFood.setRowNumber(0);
        dtoSearchUnDeliveredFood.setSearchValue1(UIHelper.number2english(filterEmpno.getText().toString()));
        dtoSearchUnDeliveredFood.setSearchValue2(UIHelper.number2english(filterFoodName.getText().toString()));
        dtoSearchUnDeliveredFood.setNotDelivered(stateDelivery);
        dtoSearchUnDeliveredFood.setTermCode(0);
        compositeDisposable.add(getListUnDelivered(token_self, dtoSearchUnDeliveredFood));


        // Only an Enter key-down runs the search; returning true consumes it so the field gets no
        // newline, while every other key returns false and is typed normally.
        filterEmpno.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            dtoSearchUnDeliveredFood = new DtoSearchUnDeliveredFood();
                            dtoSearchUnDeliveredFood.setRowNumber(0);
                            dtoSearchUnDeliveredFood.setSearchValue1(UIHelper.number2english(filterEmpno.getText().toString()));
                            dtoSearchUnDeliveredFood.setSearchValue2(UIHelper.number2english(filterFoodName.getText().toString()));
                            // stateBtn maps to term codes breakfast 1, lunch 2 and dinner 3, and
                            // "current" stays 0.
                            int termCode = 0;
                            if (stateBtn.equalsIgnoreCase("breakfast")) {
                                termCode = 1;
                            } else if (stateBtn.equalsIgnoreCase("lunch")) {
                                termCode = 2;
                            } else if (stateBtn.equalsIgnoreCase("dinner")) {
                                termCode = 3;
                            }

                            // Only the server's current term may be filtered to undelivered
                            // orders; term code 0 asks for it before any term button is pressed.
                            // Any other term always requests notDelivered=false, whatever the
                            // checkbox state.
                            if (termCode != 0 && currentTerm != termCode) {
                                dtoSearchUnDeliveredFood.setNotDelivered(false);
                            } else {
                                if (stateDelivery) {
                                    dtoSearchUnDeliveredFood.setNotDelivered(true);
                                } else {
                                    dtoSearchUnDeliveredFood.setNotDelivered(false);
                                }
                            }
                            dtoSearchUnDeliveredFood.setTermCode(termCode);
                            compositeDisposable.add(getListUnDelivered(token_self, dtoSearchUnDeliveredFood));
                            // The soft keyboard is hidden after the search so the refreshed list
                            // is not covered.
                            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(filterEmpno.getWindowToken(), 0);
                            return true;
                    }
                }
                return false;
            }
        });
        // Losing focus runs the same search as Enter, so moving from filterEmpno to filterFoodName
        // sends a request with both fields' text as they stand.
        filterEmpno.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    dtoSearchUnDeliveredFood = new DtoSearchUnDeliveredFood();
                    dtoSearchUnDeliveredFood.setRowNumber(0);
                    dtoSearchUnDeliveredFood.setSearchValue1(UIHelper.number2english(filterEmpno.getText().toString()));
                    dtoSearchUnDeliveredFood.setSearchValue2(UIHelper.number2english(filterFoodName.getText().toString()));
                    int termCode = 0;
                    if (stateBtn.equalsIgnoreCase("breakfast")) {
                        termCode = 1;
                    } else if (stateBtn.equalsIgnoreCase("lunch")) {
                        termCode = 2;
                    } else if (stateBtn.equalsIgnoreCase("dinner")) {
                        termCode = 3;
                    }


                    if (termCode != 0 && currentTerm != termCode) {
                        dtoSearchUnDeliveredFood.setNotDelivered(false);
                    } else {
                        if (stateDelivery) {
                            dtoSearchUnDeliveredFood.setNotDelivered(true);
                        } else {
                            dtoSearchUnDeliveredFood.setNotDelivered(false);
                        }
                    }
                    dtoSearchUnDeliveredFood.setTermCode(termCode);
                    compositeDisposable.add(getListUnDelivered(token_self, dtoSearchUnDeliveredFood));
                    InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(filterEmpno.getWindowToken(), 0);
                }
            }
        });
        // Same search as the employee-number field, but the keyboard is hidden through this
        // field's own window token.
        filterFoodName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            dtoSearchUnDeliveredFood = new DtoSearchUnDeliveredFood();
                            dtoSearchUnDeliveredFood.setRowNumber(0);
                            dtoSearchUnDeliveredFood.setSearchValue1(UIHelper.number2english(filterEmpno.getText().toString()));
                            dtoSearchUnDeliveredFood.setSearchValue2(UIHelper.number2english(filterFoodName.getText().toString()));
                            int termCode = 0;
                            if (stateBtn.equalsIgnoreCase("breakfast")) {
                                termCode = 1;
                            } else if (stateBtn.equalsIgnoreCase("lunch")) {
                                termCode = 2;
                            } else if (stateBtn.equalsIgnoreCase("dinner")) {
                                termCode = 3;
                            }

                            if (termCode != 0 && currentTerm != termCode) {
                                dtoSearchUnDeliveredFood.setNotDelivered(false);
                            } else {
                                if (stateDelivery) {
                                    dtoSearchUnDeliveredFood.setNotDelivered(true);
                                } else {
                                    dtoSearchUnDeliveredFood.setNotDelivered(false);
                                }
                            }
                            dtoSearchUnDeliveredFood.setTermCode(termCode);
                            compositeDisposable.add(getListUnDelivered(token_self, dtoSearchUnDeliveredFood));
                            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(filterFoodName.getWindowToken(), 0);

                            return true;
                    }
                }
                return false;
            }
        });
        // Focus loss on the food-name field repeats the same search, so either field's edit
        // reaches the server without pressing Enter.
        filterFoodName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    dtoSearchUnDeliveredFood = new DtoSearchUnDeliveredFood();
                    dtoSearchUnDeliveredFood.setRowNumber(0);
                    dtoSearchUnDeliveredFood.setSearchValue1(UIHelper.number2english(filterEmpno.getText().toString()));
                    dtoSearchUnDeliveredFood.setSearchValue2(UIHelper.number2english(filterFoodName.getText().toString()));
                    int termCode = 0;
                    if (stateBtn.equalsIgnoreCase("breakfast")) {
                        termCode = 1;
                    } else if (stateBtn.equalsIgnoreCase("lunch")) {
                        termCode = 2;
                    } else if (stateBtn.equalsIgnoreCase("dinner")) {
                        termCode = 3;
                    }

                    if (termCode != 0 && currentTerm != termCode) {
                        dtoSearchUnDeliveredFood.setNotDelivered(false);
                    } else {
                        if (stateDelivery) {
                            dtoSearchUnDeliveredFood.setNotDelivered(true);
                        } else {
                            dtoSearchUnDeliveredFood.setNotDelivered(false);
                        }
                    }
                    dtoSearchUnDeliveredFood.setTermCode(termCode);
                    compositeDisposable.add(getListUnDelivered(token_self, dtoSearchUnDeliveredFood));
                    InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(filterFoodName.getWindowToken(), 0);

                }
            }
        });

    }

    /**
     * The header and footer close buttons perform the same navigation as the back callback in
     * define, so a change of destination or extras must be made in all three places.
     */
    @OnClick(R.id.btnFilterOff)
    public void btnBack() {
        Intent mainActivity;
        if (isManager) {
            mainActivity = new Intent(this, MainActivityModir.class);
        } else {
            mainActivity = new Intent(this, MainActivityPersonel.class);
        }
        mainActivity.putExtra("stateDialog", "preSale");
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainActivity);
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.btnFilterFooterOff)
    public void btnBackFooter() {
        Intent mainActivity;
        if (isManager) {
            mainActivity = new Intent(this, MainActivityModir.class);
        } else {
            mainActivity = new Intent(this, MainActivityPersonel.class);
        }
        mainActivity.putExtra("stateDialog", "preSale");
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainActivity);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * stateBtn is set first so that later filter edits and refreshes reuse term 2. With
     * currentTerm 2 and stateDelivery true the request sends notDelivered true; with currentTerm 1
     * the toggle is hidden and notDelivered is false.
     */
    @OnClick(R.id.btnLunch)
    public void showListLunch() {
        stateBtn = "lunch";
        btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_right_dark_yellow));
        btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_left_dark_yellow));
        btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_left_dark_yellow));
        dtoSearchUnDeliveredFood = new DtoSearchUnDeliveredFood();
        dtoSearchUnDeliveredFood.setRowNumber(0);
        dtoSearchUnDeliveredFood.setSearchValue1(UIHelper.number2english(filterEmpno.getText().toString()));
        dtoSearchUnDeliveredFood.setSearchValue2(UIHelper.number2english(filterFoodName.getText().toString()));
        dtoSearchUnDeliveredFood.setTermCode(2);
        if (currentTerm != 2) {
            layStateListDelivery.setVisibility(View.INVISIBLE);
            dtoSearchUnDeliveredFood.setNotDelivered(false);
        } else {
            layStateListDelivery.setVisibility(View.VISIBLE);
            if (stateDelivery) {
                dtoSearchUnDeliveredFood.setNotDelivered(true);
            } else {
                dtoSearchUnDeliveredFood.setNotDelivered(false);
            }
        }
        compositeDisposable.add(getListUnDelivered(token_self, dtoSearchUnDeliveredFood));
    }

    /**
     * Same as showListLunch with term code 3; only the button that was pressed gets the top-right
     * background.
     */
    @OnClick(R.id.btnDinner)
    public void showListDinner() {
        stateBtn = "dinner";
        btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_right_dark_yellow));
        btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_left_dark_yellow));
        btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_left_dark_yellow));
        dtoSearchUnDeliveredFood = new DtoSearchUnDeliveredFood();
        dtoSearchUnDeliveredFood.setRowNumber(0);
        dtoSearchUnDeliveredFood.setSearchValue1(UIHelper.number2english(filterEmpno.getText().toString()));
        dtoSearchUnDeliveredFood.setSearchValue2(UIHelper.number2english(filterFoodName.getText().toString()));
        dtoSearchUnDeliveredFood.setTermCode(3);
        if (currentTerm != 3) {
            layStateListDelivery.setVisibility(View.INVISIBLE);
            dtoSearchUnDeliveredFood.setNotDelivered(false);
        } else {
            layStateListDelivery.setVisibility(View.VISIBLE);
            if (stateDelivery) {
                dtoSearchUnDeliveredFood.setNotDelivered(true);
            } else {
                dtoSearchUnDeliveredFood.setNotDelivered(false);
            }
        }
        compositeDisposable.add(getListUnDelivered(token_self, dtoSearchUnDeliveredFood));
    }

    /**
     * Same as showListLunch with term code 1; the request goes out at once and the rows are
     * replaced when it completes.
     */
    @OnClick(R.id.btnBreakfast)
    public void showListBreakfast() {
        stateBtn = "breakfast";
        btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_right_dark_yellow));
        btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_left_dark_yellow));
        btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_left_dark_yellow));
        dtoSearchUnDeliveredFood = new DtoSearchUnDeliveredFood();
        dtoSearchUnDeliveredFood.setRowNumber(0);
        dtoSearchUnDeliveredFood.setSearchValue1(UIHelper.number2english(filterEmpno.getText().toString()));
        dtoSearchUnDeliveredFood.setSearchValue2(UIHelper.number2english(filterFoodName.getText().toString()));
        dtoSearchUnDeliveredFood.setTermCode(1);
        if (currentTerm != 1) {
            layStateListDelivery.setVisibility(View.INVISIBLE);
            dtoSearchUnDeliveredFood.setNotDelivered(false);
        } else {
            layStateListDelivery.setVisibility(View.VISIBLE);
            if (stateDelivery) {
                dtoSearchUnDeliveredFood.setNotDelivered(true);
            } else {
                dtoSearchUnDeliveredFood.setNotDelivered(false);
            }
        }
        compositeDisposable.add(getListUnDelivered(token_self, dtoSearchUnDeliveredFood));
    }

    /**
     * Flips stateDelivery and sends the new value directly as notDelivered, without the
     * current-term check the term buttons and filters apply; with stateBtn "current" the request
     * carries term code 0.
     */
    @OnClick(R.id.changeStateDelivery)
    public void changeStateDelivery() {
        if (!stateDelivery) {
            stateDelivery = true;
        } else {
            stateDelivery = false;
        }
        dtoSearchUnDeliveredFood = new DtoSearchUnDeliveredFood();
        dtoSearchUnDeliveredFood.setRowNumber(0);
        dtoSearchUnDeliveredFood.setSearchValue1(UIHelper.number2english(filterEmpno.getText().toString()));
        dtoSearchUnDeliveredFood.setSearchValue2(UIHelper.number2english(filterFoodName.getText().toString()));
        dtoSearchUnDeliveredFood.setNotDelivered(stateDelivery);
        int termCode = 0;
        if (stateBtn.equalsIgnoreCase("breakfast")) {
            termCode = 1;
        } else if (stateBtn.equalsIgnoreCase("lunch")) {
            termCode = 2;
        } else if (stateBtn.equalsIgnoreCase("dinner")) {
            termCode = 3;
        }
        dtoSearchUnDeliveredFood.setTermCode(termCode);
        compositeDisposable.add(getListUnDelivered(token_self, dtoSearchUnDeliveredFood));
    }


    /**
     * Returns this activity for the BaseActivity hook.
     */
    @Override
    public AppCompatActivity getActivity() {
        return OrderNotDeliveryTodayTermActivity.this;
    }


    /**
     * While a debugger is attached, a non-cancelable dialog is shown whose button finishes the
     * activity and calls System.exit(0), so define, init and the first request run only when no
     * debugger is connected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refuse to run while a debugger is attached
        boolean debuggerConnected = Debug.isDebuggerConnected();
        if (debuggerConnected) {
            AlertDialog.Builder alertDialog_ = new AlertDialog.Builder(this);
            alertDialog_.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                    System.exit(0);
                                }
                            });
            AlertDialog alert = alertDialog_.create();
            alert.show();
        } else if (!debuggerConnected) {
            define();
        }
    }


    /**
     * Runs only when refresh is true; with stateBtn "current" no term code is set, so the request
     * keeps a new DTO's term code. The adapter is cleared first, so old rows disappear while the
     * request runs.
     */
    @Override
    public void onRefresh(boolean refresh) {
        if (refresh) {
            dtoSearchUnDeliveredFood = new DtoSearchUnDeliveredFood();
            dtoSearchUnDeliveredFood.setRowNumber(0);
            dtoSearchUnDeliveredFood.setSearchValue1(UIHelper.number2english(filterEmpno.getText().toString()));
            dtoSearchUnDeliveredFood.setSearchValue2(UIHelper.number2english(filterFoodName.getText().toString()));
            if (stateBtn.equalsIgnoreCase("breakfast")) {
                dtoSearchUnDeliveredFood.setTermCode(1);
            } else if (stateBtn.equalsIgnoreCase("lunch")) {
                dtoSearchUnDeliveredFood.setTermCode(2);
            } else if (stateBtn.equalsIgnoreCase("dinner")) {
                dtoSearchUnDeliveredFood.setTermCode(3);
            }
            // The same rule as the term buttons: the toggle counts only for the current term.
            int termCode = dtoSearchUnDeliveredFood.getTermCode();
            dtoSearchUnDeliveredFood.setNotDelivered(stateDelivery && (termCode == 0 || currentTerm == termCode));
            listView.setAdapter(null);
            compositeDisposable.add(getListUnDelivered(token_self, dtoSearchUnDeliveredFood));
        }
    }


    /**
     * Builds the endpoint by appending the path directly to urlSelf, so urlSelf must end with a
     * slash. The call runs on the io scheduler and its results are delivered on the main thread;
     * the subscribed observer is returned so the caller can add it to compositeDisposable.
     */
    public DisposableObserver getListMealOrders(String token, DtoSearchMealOrders dtoSearchMealOrders) {
        return apiInterface.getMealOrdersNotUse(urlSelf + "self/api/PreSale/GetMealOrdersNotUse", token, dtoSearchMealOrders)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerMealOrders());

    }


    /**
     * Same threading and URL rule as getListMealOrders; the returned observer's onComplete drives
     * every screen update for the list.
     */
    public DisposableObserver getListUnDelivered(String token, DtoSearchUnDeliveredFood dtoSearchUnDeliveredFood) {
        return apiInterface.getUnDeliveredPresaleList(urlSelf + "self/api/PreSale/GetUnDeliveredPresaleList", token, dtoSearchUnDeliveredFood)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListUnDelivered());

    }


    /**
     * A success replaces listMealOrder with the body; a 400 or 404 passes the whole Response to
     * ErrorUtils.parseError, and other codes and transport errors only reach the log, so
     * listMealOrder keeps its old value. Nothing on screen changes here; the chart reads the list
     * when it is opened.
     */
    public DisposableObserver<Response<List<DtoMealOrder>>> observerMealOrders() {
        return new DisposableObserver<Response<List<DtoMealOrder>>>() {
            @Override
            public void onNext(Response<List<DtoMealOrder>> value) {
                if (value.isSuccessful()) {
                    listMealOrder = value.body();
                } else {
                    switch (value.code()) {
                        case 400:
                        case 404:
                            ErrorUtils.parseError(getApplicationContext(), value);
                            break;
                        default:
                            value.code();
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
    }


    /**
     * A 400 or 404 passes only the error body to ErrorTokenSelfUtils.parseError; every error
     * status also clears dtoUnDeliveredFood, so the one-by-one handlers then change only the
     * checkbox.
     */
    public DisposableObserver<Response<DtoUnDeliveredFood>> observerListUnDelivered() {
        return new DisposableObserver<Response<DtoUnDeliveredFood>>() {
            @Override
            public void onNext(Response<DtoUnDeliveredFood> value) {
                if (value.isSuccessful()) {
                    dtoUnDeliveredFood = value.body();
                } else {
                    dtoUnDeliveredFood = null;
                    switch (value.code()) {
                        case 400:
                        case 404:
                            ErrorTokenSelfUtils.parseError(getApplicationContext(), value.errorBody());
                            break;
                        default:
                            value.code();
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // The list request's success path only stores the body in onNext, so all screen
                // updates happen here after the stream completes. An error status clears the
                // body, so the rows shown stay as they were; a failed call does not get here.
                if (dtoUnDeliveredFood != null) {
                    // counterMeal is reset because the row loops below add to it.
                    counterMeal = 0;
                    listTermCode = dtoUnDeliveredFood.getListTermCode();
                    currentTerm = dtoUnDeliveredFood.getCurrentTerm();
                    // Each code 1, 2 or 3 in listTermCode makes its button visible, and other
                    // codes are ignored. Backgrounds and icons change only while stateBtn is
                    // "current", because a pressed term button sets the backgrounds itself. With
                    // codes [1, 2], current term 2 and an active term, breakfast gets top-left,
                    // lunch gets top-right with its icon, and dinner is left as it was.
                    if (listTermCode != null && listTermCode.size() != 0) {
                        for (int i = 0; i < listTermCode.size(); i++) {
                            if (listTermCode.get(i) == 1) {
                                btnBreakfast.setVisibility(View.VISIBLE);
                                if (stateBtn.equalsIgnoreCase("current")) {
                                    if (dtoUnDeliveredFood.getCurrentTerm() == listTermCode.get(i)) {
                                        btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_right_dark_yellow));
                                        if (dtoUnDeliveredFood.isCourentTermActive()) {
                                            iconCurrentTermBreakfast.setVisibility(View.VISIBLE);
                                        } else {
                                            iconCurrentTermBreakfast.setVisibility(View.GONE);
                                        }
                                    } else if (dtoUnDeliveredFood.getCurrentTerm() != listTermCode.get(i)) {
                                        btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_left_dark_yellow));
                                        iconCurrentTermBreakfast.setVisibility(View.GONE);
                                    }
                                }
                            } else if (listTermCode.get(i) == 2) {
                                btnLunch.setVisibility(View.VISIBLE);
                                if (stateBtn.equalsIgnoreCase("current")) {
                                    if (dtoUnDeliveredFood.getCurrentTerm() == listTermCode.get(i)) {
                                        btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_right_dark_yellow));
                                        if (dtoUnDeliveredFood.isCourentTermActive()) {
                                            iconCurrentTermLunch.setVisibility(View.VISIBLE);
                                        } else {
                                            iconCurrentTermLunch.setVisibility(View.GONE);
                                        }
                                    } else if (dtoUnDeliveredFood.getCurrentTerm() != listTermCode.get(i)) {
                                        btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_left_dark_yellow));
                                        iconCurrentTermLunch.setVisibility(View.GONE);
                                    }
                                }
                            } else if (listTermCode.get(i) == 3) {
                                btnDinner.setVisibility(View.VISIBLE);
                                if (stateBtn.equalsIgnoreCase("current")) {
                                    if (dtoUnDeliveredFood.getCurrentTerm() == listTermCode.get(i)) {
                                        btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_right_dark_yellow));
                                        if (dtoUnDeliveredFood.isCourentTermActive()) {
                                            iconCurrentTermDinner.setVisibility(View.VISIBLE);
                                        } else {
                                            iconCurrentTermDinner.setVisibility(View.GONE);
                                        }
                                    } else if (dtoUnDeliveredFood.getCurrentTerm() != listTermCode.get(i)) {
                                        btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.rounded_bg_layout_top_left_dark_yellow));
                                        iconCurrentTermDinner.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                    // The "filter" branch calls size() on the row list without a null check, while
                    // the other branch treats null like an empty list.
                    if (stateCallService.equalsIgnoreCase("filter")) {
                        if (dtoUnDeliveredFood.getListPreSaleOrVisitCard().size() == 0) {
                            listView.setAdapter(null);
                            counterMeal = 0;
                            orderNoItem.setVisibility(View.VISIBLE);
                            lay_show_orders.setVisibility(View.GONE);
                            layCountMeal.setVisibility(View.INVISIBLE);
                        } else {
                            orderNoItem.setVisibility(View.GONE);
                            lay_show_orders.setVisibility(View.VISIBLE);
                            listView.setAdapter(null);
                            // oneByOneDelivery is read back from the checkbox, so the new adapter
                            // matches what the user sees.
                            if (checkDeliveryOneByOne.isChecked()) {
                                oneByOneDelivery = true;
                            } else {
                                oneByOneDelivery = false;
                            }
                            orderNotDeliveryTodayTermAdapter = new OrderNotDeliveryTodayTermAdapter(OrderNotDeliveryTodayTermActivity.this, OrderNotDeliveryTodayTermActivity.this,dtoUnDeliveredFood.getListPreSaleOrVisitCard(), names_rest, listTerm,
                                    OrderNotDeliveryTodayTermActivity.this, listRest, oneByOneDelivery);
                            listView.setAdapter(orderNotDeliveryTodayTermAdapter);

                            // Row counts 1, 4 and 2 leave counterMeal at 7.
                            for (int i = 0; i < dtoUnDeliveredFood.getListPreSaleOrVisitCard().size(); i++) {
                                counterMeal += dtoUnDeliveredFood.getListPreSaleOrVisitCard().get(i).getCount();
                            }
                            layCountMeal.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A null row list is handled the same way as an empty one: the empty
                        // message shows and the count layout is hidden.
                        if (dtoUnDeliveredFood.getListPreSaleOrVisitCard() == null) {
                            orderNoItem.setVisibility(View.VISIBLE);
                            lay_show_orders.setVisibility(View.GONE);
                            counterMeal = 0;
                            layCountMeal.setVisibility(View.INVISIBLE);
                        } else if (dtoUnDeliveredFood.getListPreSaleOrVisitCard() != null) {
                            if (dtoUnDeliveredFood.getListPreSaleOrVisitCard().size() == 0) {
                                orderNoItem.setVisibility(View.VISIBLE);
                                lay_show_orders.setVisibility(View.GONE);
                                counterMeal = 0;
                                layCountMeal.setVisibility(View.INVISIBLE);
                            } else if (dtoUnDeliveredFood.getListPreSaleOrVisitCard().size() != 0) {
                                orderNoItem.setVisibility(View.GONE);
                                lay_show_orders.setVisibility(View.VISIBLE);
                                listView.setAdapter(null);

                                for (int i = 0; i < dtoUnDeliveredFood.getListPreSaleOrVisitCard().size(); i++) {
                                    counterMeal += dtoUnDeliveredFood.getListPreSaleOrVisitCard().get(i).getCount();
                                }

                                if (checkDeliveryOneByOne.isChecked()) {
                                    oneByOneDelivery = true;
                                } else {
                                    oneByOneDelivery = false;
                                }
                                orderNotDeliveryTodayTermAdapter = new OrderNotDeliveryTodayTermAdapter(OrderNotDeliveryTodayTermActivity.this, OrderNotDeliveryTodayTermActivity.this, dtoUnDeliveredFood.getListPreSaleOrVisitCard(), names_rest, listTerm,
                                        OrderNotDeliveryTodayTermActivity.this, listRest, oneByOneDelivery);
                                listView.setAdapter(orderNotDeliveryTodayTermAdapter);
                                layCountMeal.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // A totals request follows every list load so the chart matches the chosen
                    // term; in "current" mode it uses the currentTerm this response just set, and
                    // the restaurant code is 0.
                    DtoSearchMealOrders dtoSearchMealOrders2 = new DtoSearchMealOrders();
                    PersianDate currentDate = new PersianDate();
                    choose_day = currentDate.getShDay();
                    choose_month = currentDate.getShMonth();
                    choose_year = currentDate.getShYear();
                    // The year, month and day are converted through PersianDate.toGregorian before being sent.
                    // The result is formatted as "y-m-d" with a midnight time and no zero padding;
                    // for example, {2024, 3, 5} becomes "2024-3-5T00:00:00".
                    int[] today = currentDate.toGregorian(choose_year, choose_month, choose_day);
                    dtoSearchMealOrders2.setPresaleDate(today[0] + "-" + today[1] + "-" + today[2] + "T00:00:00");
                    if (stateBtn.equalsIgnoreCase("current")) {
                        dtoSearchMealOrders2.setTermCode(currentTerm);
                    } else if (stateBtn.equalsIgnoreCase("breakfast")) {
                        dtoSearchMealOrders2.setTermCode(1);
                    } else if (stateBtn.equalsIgnoreCase("lunch")) {
                        dtoSearchMealOrders2.setTermCode(2);
                    } else if (stateBtn.equalsIgnoreCase("dinner")) {
                        dtoSearchMealOrders2.setTermCode(3);
                    }
                    dtoSearchMealOrders2.setRestCode(0);

                    countAllFood = 0;
                    countAllRemain = 0;

                    // index is reset so the next chart dialog opens at the first meal order of the
                    // totals, which arrive later through observerMealOrders.
                    index = 0;
                    compositeDisposable.add(getListMealOrders(token_self, dtoSearchMealOrders2));
                }
            }
        };
    }

    /**
     * A tap on the row flips both the checkbox and oneByOneDelivery, keeping the two in step.
     */
    @OnClick(R.id.layDeliveryOneByOne)
    public void setLayCheckOneByOne() {
        if (checkDeliveryOneByOne.isChecked()) {
            checkDeliveryOneByOne.setChecked(false);
            oneByOneDelivery = false;
        } else {
            checkDeliveryOneByOne.setChecked(true);
            oneByOneDelivery = true;
        }
        // The one-by-one mode is stored in the adapter, so the adapter is rebuilt from the last
        // response rather than refetched. Before a list has arrived only the checkbox changes.
        if (dtoUnDeliveredFood == null || dtoUnDeliveredFood.getListPreSaleOrVisitCard() == null) {
            return;
        }
        orderNotDeliveryTodayTermAdapter = new OrderNotDeliveryTodayTermAdapter(OrderNotDeliveryTodayTermActivity.this, OrderNotDeliveryTodayTermActivity.this, dtoUnDeliveredFood.getListPreSaleOrVisitCard(), names_rest, listTerm,
                OrderNotDeliveryTodayTermActivity.this, listRest, oneByOneDelivery);
        listView.setAdapter(orderNotDeliveryTodayTermAdapter);
    }

    /**
     * The checkbox has already toggled itself when this runs, so only the flag is flipped;
     * onComplete later copies the checkbox state back into the flag.
     */
    @OnClick(R.id.checkDeliveryOneByOne)
    public void setCheckOneByOne() {
        if (oneByOneDelivery) {
            oneByOneDelivery = false;
        } else {
            oneByOneDelivery = true;
        }
        if (dtoUnDeliveredFood == null || dtoUnDeliveredFood.getListPreSaleOrVisitCard() == null) {
            return;
        }
        orderNotDeliveryTodayTermAdapter = new OrderNotDeliveryTodayTermAdapter(OrderNotDeliveryTodayTermActivity.this, OrderNotDeliveryTodayTermActivity.this, dtoUnDeliveredFood.getListPreSaleOrVisitCard(), names_rest, listTerm,
                OrderNotDeliveryTodayTermActivity.this, listRest, oneByOneDelivery);
        listView.setAdapter(orderNotDeliveryTodayTermAdapter);
    }

    /**
     * Opens a dialog with a grouped bar chart for listMealOrder at index, plus previous and next
     * buttons that move index and redraw the same chart.
     */
    @OnClick(R.id.showChartsMeal)
    public void showChartsMeal() {
        // The dialog indexes into listMealOrder, so it opens only once the totals request has
        // loaded at least one meal order.
        if (listMealOrder == null || listMealOrder.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(OrderNotDeliveryTodayTermActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_round4);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog_if_while_loading);
        BarChart chart = dialog.findViewById(R.id.chart1);
        AppCompatButton btnBefore = dialog.findViewById(R.id.btnBefore);
        AppCompatButton btnAfter = dialog.findViewById(R.id.btnAfter);
        AppCompatTextView headerChart = dialog.findViewById(R.id.headerChart);


        // createChartData adds to the totals, so they are zeroed first, as the next and previous
        // buttons do.
        countAllFood = 0;
        countAllRemain = 0;
        // createChartData runs before configureChartAppearance because it fills names and
        // MAX_VALUE, which the axis formatter and label count read.
        BarData data = createChartData(index);
        // The header shows the term name and the restaurant name of the meal order at index.
        headerChart.setText("وعده " + listMealOrder.get(index).getTermName() + " " + UIHelper.number2persian(listMealOrder.get(index).getRestName()));
        configureChartAppearance(chart);

        // The previous button is hidden at the first order and the next button at the last; with a
        // single meal order both are hidden.
        if (index == 0) {
            btnBefore.setVisibility(View.GONE);
        } else {
            btnBefore.setVisibility(View.VISIBLE);
        }

        if (index == listMealOrder.size() - 1) {
            btnAfter.setVisibility(View.GONE);
        } else {
            btnAfter.setVisibility(View.VISIBLE);
        }

        data.setValueTextSize(12f);

        chart.setData(data);
        // With two data sets of width 0.3, no bar space and a group space of 0.39999998, each
        // group spans 2 × 0.3 + 0.39999998 ≈ 1, so group i covers x from i to about i + 1 and
        // lines up with the granularity-1 labels.
        chart.getBarData().setBarWidth(0.3f);
        chart.groupBars(0, 0.39999998f, 0);

        chart.invalidate();


        // Advances index unless it is already the last; with three orders, a press at index 1
        // shows order 2 and hides this button. The totals are zeroed even when index does not
        // move.
        btnAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAllFood = 0;
                countAllRemain = 0;
                if (index != listMealOrder.size() - 1) {
                    index++;
                    BarData data = createChartData(index);
                    headerChart.setText("وعده " + listMealOrder.get(index).getTermName() + " " + UIHelper.number2persian(listMealOrder.get(index).getRestName()));
                    configureChartAppearance(chart);
                    if (index == 0) {
                        btnBefore.setVisibility(View.GONE);
                    } else {
                        btnBefore.setVisibility(View.VISIBLE);
                    }

                    if (index == listMealOrder.size() - 1) {
                        btnAfter.setVisibility(View.GONE);
                    } else {
                        btnAfter.setVisibility(View.VISIBLE);
                    }
                    data.setValueTextSize(12f);

                    chart.setData(data);
                    chart.getBarData().setBarWidth(0.3f);
                    chart.groupBars(0, 0.39999998f, 0);
                    chart.invalidate();
                }
            }
        });
        // Steps index back unless it is 0, redrawing the chart and updating both button states in
        // the same way as the next button.
        btnBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAllFood = 0;
                countAllRemain = 0;

                if (index != 0) {
                    index--;
                    BarData data = createChartData(index);
                    headerChart.setText("وعده " + listMealOrder.get(index).getTermName() + " " + UIHelper.number2persian(listMealOrder.get(index).getRestName()));
                    configureChartAppearance(chart);
                    if (index == 0) {
                        btnBefore.setVisibility(View.GONE);
                    } else {
                        btnBefore.setVisibility(View.VISIBLE);
                    }

                    if (index == listMealOrder.size() - 1) {
                        btnAfter.setVisibility(View.GONE);
                    } else {
                        btnAfter.setVisibility(View.VISIBLE);
                    }
                    data.setValueTextSize(12f);

                    chart.setData(data);
                    chart.getBarData().setBarWidth(0.3f);
                    chart.groupBars(0, 0.39999998f, 0);

                    chart.invalidate();
                }
            }
        });


        dialog.show();
    }

    /**
     * Meal names shared between createChartData, which fills them, and configureChartAppearance,
     * which turns them into x-axis labels.
     */
    private ArrayList<String> names = new ArrayList<>();

    /**
     * Labels come from names with granularity 1 and are centred, so one label sits under each
     * group of two bars; the label count is MAX_VALUE and the left axis starts at 0. The 60-unit
     * top offset leaves room for the legend, which is drawn inside the chart at the top right,
     * vertically and right to left.
     */
    public void configureChartAppearance(BarChart chart) {
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(names));
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-30f);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setMinWidth(35f);
        leftAxis.setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setAxisMinimum(0f);
        chart.getXAxis().setLabelCount(MAX_VALUE);
        chart.setExtraOffsets(0f, 60.0f, 0.0f, 0.0f);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setDirection(Legend.LegendDirection.RIGHT_TO_LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);

        l.setXOffset(-60f);
        l.setYOffset(20f);
        l.setXEntrySpace(5f);
        l.setTextSize(14f);
    }

    /**
     * Bar i of each data set sits at x = i for meal i of the chosen order, one set with getCount
     * and one with getRemaining. For meals with counts 4 and 6 and remaining 1 and 0, with totals
     * zeroed first, the legends read 10 and 1. The remaining set is added first, so it comes first
     * in each group.
     */
    public BarData createChartData(int index) {
        names.clear();
        for (int i = 0; i < listMealOrder.get(index).getMealPreSaleResults().size(); i++) {
            names.add(listMealOrder.get(index).getMealPreSaleResults().get(i).getMealName());
        }

        MAX_VALUE = names.size();

        ArrayList<BarEntry> values1 = new ArrayList<>();
        for (int i = 0; i < listMealOrder.get(index).getMealPreSaleResults().size(); i++) {
            values1.add(new BarEntry(i, listMealOrder.get(index).getMealPreSaleResults().get(i).getCount()));
            countAllFood += listMealOrder.get(index).getMealPreSaleResults().get(i).getCount();
        }

        ArrayList<BarEntry> values2 = new ArrayList<>();
        for (int i = 0; i < listMealOrder.get(index).getMealPreSaleResults().size(); i++) {
            values2.add(new BarEntry(i, listMealOrder.get(index).getMealPreSaleResults().get(i).getRemaining()));
            countAllRemain += listMealOrder.get(index).getMealPreSaleResults().get(i).getRemaining();
        }

        // DefaultValueFormatter(0) prints bar values without decimals.
        BarDataSet d1 = new BarDataSet(values1, UIHelper.number2persian(String.valueOf(countAllFood)) + " تعداد کل سفارشات");
        d1.setColor(ColorTemplate.MATERIAL_COLORS[0]);
        d1.setValueFormatter(new DefaultValueFormatter(0));


        BarDataSet d2 = new BarDataSet(values2, UIHelper.number2persian(String.valueOf(countAllRemain)) + " تعداد سفارشات باقیمانده");
        d2.setColor(ColorTemplate.MATERIAL_COLORS[2]);
        d2.setValueFormatter(new DefaultValueFormatter(0));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(d2);
        dataSets.add(d1);

        return new BarData(dataSets);
    }

    /**
     * Loads the font from assets into san and passes the close button's id to UIHelper.getIcon.
     */
    public void setFont() {
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        UIHelper.getIcon(this, R.id.btnCloseBoxMealOrder);
    }

    @Override
    public void setErrorShow(String errorMessage) {

    }

    /**
     * Saves the token returned through ApiTokenView and rebuilds token and refreshToken from
     * storage; token_self, which this screen's requests send, is not changed here.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(modelToken);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }
}
