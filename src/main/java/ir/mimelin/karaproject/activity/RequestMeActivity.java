/*
 * Shows the signed-in employee's own leave and mission requests on three tabs: accepted, in
 * progress and expired, each with all, day and hourly filters and a text search. `onRefresh(true)`
 * wipes the local request tables and fetches the three lists from the server in a fixed chain: in
 * progress, then expired, then accepted. Each step stores its rows through `RequestDbAccess`
 * before the next one starts. Screens are drawn from the database copies. The flow is:
 * `getSizeLists` computes the counts, `setFilterRadio` picks the rows, and a `showList` method
 * sorts them and binds an adapter. A 401 reply records which fetch failed in `stateAction`, asks
 * for a new token and repeats that fetch once `setTokenManagement` receives it.
 */
package ir.mimelin.karaproject.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.adapter.RequestAcceptAdapter;
import ir.mimelin.karaproject.adapter.RequestExpireAdapter;
import ir.mimelin.karaproject.adapter.RequestInProgressAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IGetListRequest;
import ir.mimelin.karaproject.interfacePackage.IPageId;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import toast.FeedbackToast;
import retrofit2.Response;

/**
 * Acts as the callback target for its own adapters and the token presenter. Adapters report a
 * scroll target through `onRecyclerItem`, a new list through `onGetList`, a refresh through
 * `onRefresh` and a page through `onPageNum`. The presenter delivers tokens through
 * `setTokenManagement`.
 */
public class RequestMeActivity extends BaseActivity implements IRecyclerItemId, IGetListRequest, IRefresh, IPageId, ApiTokenView {
    /**
     * These three values are stored in `stateAction` when a fetch gets a 401, so
     * `setTokenManagement` knows which fetch to repeat after the token is renewed.
     */
    public static final String ACTION_IN_PROGRESS_REQUEST = "inprogress";
    public static final String ACTION_ACCEPT_REQUEST = "accept";
    public static final String ACTION_EXPIRE_REQUEST = "expire";
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.btn_home)
    AppCompatImageView btn_home;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.count_all_state)
    AppCompatTextView count_all_state;
    @BindView(R.id.count_day_state)
    AppCompatTextView count_day_state;
    @BindView(R.id.count_time_state)
    AppCompatTextView count_time_state;
    @BindView(R.id.radio_all_state)
    RadioButton radio_all_state;
    @BindView(R.id.radio_day_state)
    RadioButton radio_day_state;
    @BindView(R.id.radio_time_state)
    RadioButton radio_time_state;
    @BindView(R.id.lay_count_all)
    RelativeLayout lay_count_all;
    @BindView(R.id.lay_count_day)
    RelativeLayout lay_count_day;
    @BindView(R.id.lay_count_time)
    RelativeLayout lay_count_time;
    @BindView(R.id.disconnect)
    AppCompatImageView disconnect;
    @BindView(R.id.search)
    AppCompatEditText search;
    @BindView(R.id.lay_search)
    RelativeLayout lay_search;
    @BindView(R.id.close_search)
    AppCompatImageView close_search;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;
    private long result;
    /**
     * `pageId` is 1 for accepted, 2 for in progress and 3 for expired, one more than the tab
     * position. `connect` is the connectivity result passed to every adapter, and `empNo` is the
     * employee number sent with each request.
     */
    private int connect, empNo, pageId;
    /**
     * `token` is the Authorization value built as type, a space, then access token. For example,
     * type "Bearer" and access "xyz" give "Bearer xyz".
     */
    private String token_type, token_access, token, refreshToken, username, password;
    private LoginManagement loginManagement;
    private UserDbAccess userDbAccess;
    private TokenManagement tokenManagement;
    private ApiInterface apiInterface;
    private RequestDbAccess dbAdapter;
    private List<DtoMobileRequest> requests;
    private RequestAcceptAdapter acceptAdapter;
    private RequestExpireAdapter expireAdapter;
    private RequestInProgressAdapter inProgressAdapter;
    private LinearLayoutManager linearLayoutManager;
    private TabLayout.Tab tab;
    private CompositeDisposable compositeDisposable;
    private String TAG = "request";
    private String func, stateAction = "";
    private String customerId = "";
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    /**
     * The plain lists hold each page's rows as loaded from the database or server. Each `_show`
     * list is refilled by `setFilterRadio` with the rows the selected radio lets through, and then
     * sorted in place by a `showList` method.
     */
    private List<DtoMobileRequest> requests_updated_accept = new ArrayList<>();
    private List<DtoMobileRequest> requests_updated_accept_show = new ArrayList<>();
    private List<DtoMobileRequest> requests_updated_inprogress = new ArrayList<>();
    private List<DtoMobileRequest> requests_updated_inprogress_show = new ArrayList<>();
    private List<DtoMobileRequest> requests_updated_expire = new ArrayList<>();
    private List<DtoMobileRequest> requests_updated_expire_show = new ArrayList<>();
    /**
     * After every reload each `_first` list is assigned the same object as its `requests_updated_`
     * partner. Clearing one therefore clears the other, as the in-progress observer does.
     */
    private List<DtoMobileRequest> request_accept_first;
    private List<DtoMobileRequest> request_in_progress_first = new ArrayList<>();
    private List<DtoMobileRequest> request_expire_first;
    /**
     * Scratch lists for the hourly and day split, shared by `getSizeLists` and the three
     * `showList` methods. Each of those clears them before refilling.
     */
    private List<DtoMobileRequest> list_requests_time = new ArrayList<>();
    private List<DtoMobileRequest> list_requests_day = new ArrayList<>();
    /**
     * `isManager` decides which main screen the back actions return to. It is read from the user
     * table in `define`.
     */
    private boolean isManager = false, isShowCount = false;
    //search
    private boolean showSearch = false;
    private ApiTokenPresenterImpl tokenPresenter;

    //-------------- retrofit -----------------------------------------------------------
    private boolean getRequestInProgress = false;
    /**
     * Set true by a successful response and false by a 401. Each observer's `onComplete` checks
     * its flag before moving to the next fetch, so a 401 stops the chain until the retried call
     * succeeds.
     */
    private boolean getRequestAccept = false;
    private boolean getRequestExpire = false;

    /**
     * Fetches accepted requests with the "true" argument, on the IO scheduler, and delivers
     * results on the main thread so the observer can touch views. The returned disposable must be
     * added to `compositeDisposable` so `onDestroy` can cancel it.
     */
    private DisposableObserver getRequestAcceptRx() {
        return apiInterface.getListRequest(token, customerId, empNo, "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestAccept());
    }

    /**
     * Same call as the accepted fetch but with the "null" argument. It is the first step of the
     * refresh chain.
     */
    private DisposableObserver getRequestInProgressRx() {
        return apiInterface.getListRequest(token, customerId, empNo, "null")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestInProress());
    }

    /**
     * Uses the separate expired endpoint, which takes no status argument. Its observer starts the
     * accepted fetch when it finishes.
     */
    public DisposableObserver getRequestExpireRx() {
        return apiInterface.getExpireRequest(token, customerId, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestExpire());
    }

    /**
     * Returns to the manager or personnel main screen depending on `isManager`. `CLEAR_TOP` with
     * `SINGLE_TOP` brings an existing instance forward instead of stacking a new one, the
     * transition animation is turned off, and this screen finishes.
     */
    @OnClick(R.id.back_footer)
    public void btnBack() {
        Intent intent;
        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
        );
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Performs the same navigation as `btnBack` and is bound to the same footer view.
     */
    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        Intent intent;
        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
        );
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * `UIHelper.checkInternetConnect` returns 0 when offline, which shows the disconnect icon.
     * `define` runs either way, so the screen still loads stored data with no network.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        if (connect == 0) {
            disconnect.setVisibility(View.VISIBLE);
        } else {
            disconnect.setVisibility(View.GONE);
        }
        define();
    }

    /**
     * Makes the "all" radio the only checked one and redraws the current page without the day or
     * hourly filter (mode 0).
     */
    @OnClick(R.id.radio_all_state)
    public void clickRadioAll() {
        radio_all_state.setChecked(true);
        radio_day_state.setChecked(false);
        radio_time_state.setChecked(false);
        setFilterRadio(pageId, 0);
    }

    /**
     * Checks only the day radio and redraws the current page with mode 1, keeping rows whose
     * `getIsDay()` is true.
     */
    @OnClick(R.id.radio_day_state)
    public void clickRadioDay() {
        radio_all_state.setChecked(false);
        radio_day_state.setChecked(true);
        radio_time_state.setChecked(false);
        setFilterRadio(pageId, 1);
    }

    /**
     * Checks only the hourly radio and redraws with mode 2, keeping rows whose `getIsDay()` is
     * false.
     */
    @OnClick(R.id.radio_time_state)
    public void clickRadioTime() {
        radio_all_state.setChecked(false);
        radio_day_state.setChecked(false);
        radio_time_state.setChecked(true);
        setFilterRadio(pageId, 2);
    }

    /**
     * A shared handler for the three radios. It filters only when the clicked radio ended up
     * checked, then unchecks the other two, so exactly one stays selected.
     */
    @OnClick({R.id.radio_all_state, R.id.radio_day_state, R.id.radio_time_state})
    public void click_radio(RadioButton radioButton) {
        boolean checked = radioButton.isChecked();
        switch (radioButton.getId()) {
            case R.id.radio_all_state:
                if (checked) {
                    setFilterRadio(pageId, 0);
                }
                radio_day_state.setChecked(false);
                radio_time_state.setChecked(false);
                break;
            case R.id.radio_day_state:
                if (checked) {
                    setFilterRadio(pageId, 1);
                }
                radio_all_state.setChecked(false);
                radio_time_state.setChecked(false);
                break;
            case R.id.radio_time_state:
                if (checked) {
                    setFilterRadio(pageId, 2);
                }
                radio_all_state.setChecked(false);
                radio_day_state.setChecked(false);
                break;
        }
    }

    /**
     * Hides the search bar and keyboard and empties the query. Emptying the query also fires the
     * search watcher's empty-text branch.
     */
    @OnClick(R.id.close_search)
    public void closeSearch() {
        showSearch = false;
        search.setText("");
        UIHelper.hideKeyboardFrom(this, close_search);
        lay_search.setVisibility(View.GONE);

        // Reloads all three pages from the database, so any filtered lists left by the search are
        // replaced by the full stored rows.
        requests_updated_accept = dbAdapter.getRequestAccept();
        request_accept_first = requests_updated_accept;
        requests_updated_inprogress = dbAdapter.getRequestInProgress();
        request_in_progress_first = requests_updated_inprogress;
        requests_updated_expire = dbAdapter.getRequestExpire();
        request_expire_first = requests_updated_expire;

        tabLayout.getTabAt(0).setText("تایید شده ");
        tabLayout.getTabAt(1).setText("در حال بررسی ");
        tabLayout.getTabAt(2).setText("منقضی شده ");

        // Binds a fresh adapter for the current page directly over the full list. The count labels
        // and radio filter are not recomputed here.
        if (pageId == 1) {
            list.setAdapter(null);
            RequestAcceptAdapter requestAcceptAdapter = new RequestAcceptAdapter(this, this,requests_updated_accept , request_accept_first, this, connect, this, this,this);
            list.setAdapter(requestAcceptAdapter);
        } else if (pageId == 2) {
            list.setAdapter(null);
            RequestInProgressAdapter requestInProgressAdapter = new RequestInProgressAdapter(this, this,requests_updated_inprogress,request_in_progress_first , this, connect, this, this,this);
            list.setAdapter(requestInProgressAdapter);
        } else if (pageId == 3) {
            list.setAdapter(null);
            RequestExpireAdapter requestExpireAdapter = new RequestExpireAdapter(this, this,requests_updated_expire,request_expire_first , this, connect, this, this,this,pageId);
            list.setAdapter(requestExpireAdapter);
        }

    }


    /**
     * Builds every helper and reads the session, and must run before anything that touches
     * `dbAdapter`, `apiInterface`, `compositeDisposable` or the tabs. `checkInternet` calls it
     * once from `onCreate`.
     */
    public void define() {
        userDbAccess = new UserDbAccess(getApplicationContext());
        apiInterface = setApiInterface(this);
        // Created here and disposed in `onDestroy`. Every Rx fetch is added to it, so pending
        // network results stop reaching this screen once it is destroyed.
        compositeDisposable = new CompositeDisposable();
        dbAdapter = new RequestDbAccess(getApplicationContext());
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        // `empNo` and `isManager` are looked up by the stored username, and both feed later
        // requests and navigation.
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);

        setTodayDate();

        //tabLayout
        tabLayout.addTab(tabLayout.newTab().setText("تایید شده "));
        // The three tabs are added in order, so position 0 is accepted, 1 is in progress and 2 is
        // expired. `init` and the tab listener rely on this order.
        tabLayout.addTab(tabLayout.newTab().setText("در حال بررسی "));
        tabLayout.addTab(tabLayout.newTab().setText("منقضی شده "));

        func = getIntent().getStringExtra("func");

        // In cloud mode the stored customer code is sent with every request and the cloud logo and
        // title are shown. Otherwise `customerId` stays empty and the standard logo is used.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.kara_cloud4));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.kara_logo1));
            titleCloud.setVisibility(View.GONE);
        }

        // The system back gesture does the same navigation as the footer back button, so back
        // never simply pops to whatever screen is underneath.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager) {
                    intent = new Intent(RequestMeActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(RequestMeActivity.this, MainActivityPersonel.class);
                }
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                );
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        };

        // Registering with this activity as the lifecycle owner means the callback is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // "edit" selects the accept page and fetches all lists from the server. "main" shows the
        // data already stored on the device. Both register the search and tab listeners.
        if (func.equalsIgnoreCase("edit")) {
            init();
            tabLayout.getTabAt(0).select();
            onRefresh(true);
        } else if (func.equalsIgnoreCase("main")) {
            init();
        }
    }



    /**
     * Splits the given list into day and hourly rows and writes the three counts in Persian
     * digits. For example, 5 rows with 3 day rows give "(5)", "(3)" and "(2)". It then redraws the
     * current page with mode 0. `showList` still picks the day or hourly adapter from whichever
     * radio is checked.
     */
    public void getSizeLists(List<DtoMobileRequest> requests) {
        list_requests_time.clear();
        list_requests_day.clear();
        if (requests.size() != 0) {
            for (int i = 0; i < requests.size(); i++) {
                if (!requests.get(i).getIsDay()) {
                    list_requests_time.add(requests.get(i));
                } else if (requests.get(i).getIsDay()) {
                    list_requests_day.add(requests.get(i));
                }
            }
        }

        // The all count is the size of the list passed in, not of the filtered display.
        count_all_state.setText("(" + UIHelper.number2persian(String.valueOf(requests.size())) + ")");
        count_day_state.setText("(" + UIHelper.number2persian(String.valueOf(list_requests_day.size())) + ")");
        count_time_state.setText("(" + UIHelper.number2persian(String.valueOf(list_requests_time.size())) + ")");
        setFilterRadio(pageId, 0);
    }


    /**
     * Selects the in-progress tab before the tab listener exists, so no listener fires. `pageId`
     * is set to 2 by hand to match that tab.
     */
    public void init() {
        tab = tabLayout.getTabAt(1);
        tab.select();
        pageId = 2;
        // All three pages are loaded from the database even though only in progress is drawn, so a
        // later search or tab switch has data ready.
        requests_updated_accept = dbAdapter.getRequestAccept();
        request_accept_first = requests_updated_accept;
        requests_updated_expire = dbAdapter.getRequestExpire();
        request_expire_first = requests_updated_expire;
        requests_updated_inprogress = dbAdapter.getRequestInProgress();
        request_in_progress_first=requests_updated_inprogress;

        tabLayout.getTabAt(0).setText("تایید شده ");
        tabLayout.getTabAt(1).setText("در حال بررسی ");
        tabLayout.getTabAt(2).setText("منقضی شده ");

        // With no stored in-progress rows nothing is drawn and the count labels keep their
        // previous text.
        if (requests_updated_inprogress.size() > 0) {
            getSizeLists(requests_updated_inprogress);
        }

        // search

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query restores all three pages from the database and redraws the
                // current page with fresh counts, undoing any earlier filtering.
                if (s.toString().equalsIgnoreCase("")) {
                    requests_updated_inprogress = dbAdapter.getRequestInProgress();
                    request_in_progress_first = requests_updated_inprogress;
                    requests_updated_accept = dbAdapter.getRequestAccept();
                    request_accept_first = requests_updated_accept;
                    requests_updated_expire = dbAdapter.getRequestExpire();
                    request_expire_first = requests_updated_expire;

                    tabLayout.getTabAt(0).setText("تایید شده ");
                    tabLayout.getTabAt(1).setText("در حال بررسی ");
                    tabLayout.getTabAt(2).setText("منقضی شده ");

                    // Clearing the adapter first blanks the list while `getSizeLists` rebuilds it.
                    list.setAdapter(null);
                    //go to stable list
                    if (pageId == 1) {
                        getSizeLists(requests_updated_accept);
                    } else if (pageId == 2) {
                        getSizeLists(requests_updated_inprogress);
                    } else if (pageId == 3) {
                        getSizeLists(requests_updated_expire);
                    }

                } else if (!s.toString().equalsIgnoreCase("")) {
                    //do filter
                    if (pageId == 1) {
                        // A non-empty query is converted with `number2english` before filtering.
                        // This lets Persian digits typed by the user match the stored values. The
                        // filter runs through the adapter kept by the last `showList` call.
                        list.setAdapter(new RequestAcceptAdapter(getApplicationContext(), RequestMeActivity.this,requests_updated_accept , request_accept_first, RequestMeActivity.this, connect, RequestMeActivity.this, RequestMeActivity.this,RequestMeActivity.this));
                        acceptAdapter.getFilter().filter(UIHelper.number2english(s.toString()));

                    } else if (pageId == 2) {
                        list.setAdapter(new RequestInProgressAdapter(getApplicationContext(), RequestMeActivity.this,requests_updated_inprogress,request_in_progress_first,  RequestMeActivity.this, connect, RequestMeActivity.this, RequestMeActivity.this,RequestMeActivity.this));
                        inProgressAdapter.getFilter().filter(UIHelper.number2english(s.toString()));

                    } else if (pageId == 3) {
                        list.setAdapter(new RequestExpireAdapter(getApplicationContext(), RequestMeActivity.this,requests_updated_expire,request_expire_first,  RequestMeActivity.this, connect, RequestMeActivity.this, RequestMeActivity.this,RequestMeActivity.this,pageId));
                        expireAdapter.getFilter().filter(UIHelper.number2english(s.toString()));

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //set tab listener
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab position maps to `pageId` as position plus one. Every switch resets the
                // radios to "all" and reloads that page from the database.
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        // If a search is active, it is closed and all lists are reloaded first.
                        // Setting the text to empty also fires the search watcher while `pageId`
                        // still holds the previous page.
                        if (!search.getText().toString().equalsIgnoreCase("")) {
                            showSearch = false;
                            search.setText("");
                            UIHelper.hideKeyboardFrom(getApplicationContext(), close_search);
                            lay_search.setVisibility(View.GONE);

                            //set accept
                            requests_updated_accept = dbAdapter.getRequestAccept();
                            request_accept_first = requests_updated_accept;
                            //set in progress
                            requests_updated_inprogress = dbAdapter.getRequestInProgress();
                            request_in_progress_first = requests_updated_inprogress;
                            //set expire
                            requests_updated_expire = dbAdapter.getRequestExpire();
                            request_expire_first = requests_updated_expire;

                            tabLayout.getTabAt(0).setText("تایید شده ");
                            tabLayout.getTabAt(1).setText("در حال بررسی ");
                            tabLayout.getTabAt(2).setText("منقضی شده ");
                        }
                        // navigate to accept
                        pageId = 1;
                        // The adapter is cleared before the "all" radio is checked, so nothing
                        // stale is shown while the new page is built.
                        list.setAdapter(null);
                        radio_all_state.setChecked(true);
                        radio_day_state.setChecked(false);
                        radio_time_state.setChecked(false);
                        // set Accept
                        requests_updated_accept = dbAdapter.getRequestAccept();
                        // Reads accepted rows fresh from the database and redraws through
                        // `getSizeLists`, which also updates the counts.
                        getSizeLists(requests_updated_accept);
                        break;
                    case 1:
                        if (!search.getText().toString().equalsIgnoreCase("")) {
                            showSearch = false;
                            search.setText("");
                            UIHelper.hideKeyboardFrom(getApplicationContext(), close_search);
                            lay_search.setVisibility(View.GONE);

                            //set accept
                            requests_updated_accept = dbAdapter.getRequestAccept();
                            request_accept_first = requests_updated_accept;
                            //set in progress
                            requests_updated_inprogress = dbAdapter.getRequestInProgress();
                            request_in_progress_first = requests_updated_inprogress;
                            //set expire
                            requests_updated_expire = dbAdapter.getRequestExpire();
                            request_expire_first = requests_updated_expire;

                            tabLayout.getTabAt(0).setText("تایید شده ");
                            tabLayout.getTabAt(1).setText("در حال بررسی ");
                            tabLayout.getTabAt(2).setText("منقضی شده ");
                        }
                        // navigate to inProgress
                        pageId = 2;
                        list.setAdapter(null);
                        radio_all_state.setChecked(true);
                        radio_day_state.setChecked(false);
                        radio_time_state.setChecked(false);
                        // set inProgress
                        requests_updated_inprogress = dbAdapter.getRequestInProgress();
                        getSizeLists(requests_updated_inprogress);
                        break;
                    case 2:
                        if (!search.getText().toString().equalsIgnoreCase("")) {
                            showSearch = false;
                            search.setText("");
                            UIHelper.hideKeyboardFrom(getApplicationContext(), close_search);
                            lay_search.setVisibility(View.GONE);

                            //set accept
                            requests_updated_accept = dbAdapter.getRequestAccept();
                            request_accept_first = requests_updated_accept;
                            //set in progress
                            requests_updated_inprogress = dbAdapter.getRequestInProgress();
                            request_in_progress_first = requests_updated_inprogress;
                            //set expire
                            requests_updated_expire = dbAdapter.getRequestExpire();
                            request_expire_first = requests_updated_expire;

                            tabLayout.getTabAt(0).setText("تایید شده ");
                            tabLayout.getTabAt(1).setText("در حال بررسی ");
                            tabLayout.getTabAt(2).setText("منقضی شده ");
                        }
                        // navigate to expire
                        pageId = 3;
                        list.setAdapter(null);
                        radio_all_state.setChecked(true);
                        radio_day_state.setChecked(false);
                        radio_time_state.setChecked(false);
                        // set Expire

                        requests_updated_expire = dbAdapter.getRequestExpire();
                        getSizeLists(requests_updated_expire);
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Third and last step of the refresh chain. It stores accepted rows and, when done, redraws
     * whichever tab is open from the database.
     */
    public DisposableObserver<Response<List<DtoMobileRequest>>> observerRequestAccept() {
        return new DisposableObserver<Response<List<DtoMobileRequest>>>() {
            @Override
            public void onNext(Response<List<DtoMobileRequest>> value) {
                //accept status success
                if (value.isSuccessful()) {
                    // The server list is copied field by field into new objects before insertion.
                    // Only the in-memory list is cleared here; the table itself was emptied by
                    // `onRefresh` before the chain began.
                    getRequestAccept = true;
                    List<DtoMobileRequest> requests_accepted = value.body();
                    // Clearing also empties `request_accept_first` when both point to the same
                    // list.
                    if (requests_updated_accept.size() != 0) {
                        requests_updated_accept.clear();
                    }
                    DtoMobileRequest mobileRequest;
                    for (int i = 0; i < requests_accepted.size(); i++) {
                        mobileRequest = new DtoMobileRequest();
                        mobileRequest.setEmpNo(requests_accepted.get(i).getEmpNo());
                        mobileRequest.setRequestId(requests_accepted.get(i).getRequestId());
                        mobileRequest.setActionId(requests_accepted.get(i).getActionId());
                        mobileRequest.setCardNo(requests_accepted.get(i).getCardNo());
                        mobileRequest.setCardTitle(requests_accepted.get(i).getCardTitle());
                        mobileRequest.setStartDate(requests_accepted.get(i).getStartDate());
                        mobileRequest.setEndDate(requests_accepted.get(i).getEndDate());
                        mobileRequest.setStartTime(requests_accepted.get(i).getStartTime());
                        mobileRequest.setDuration(requests_accepted.get(i).getDuration());
                        mobileRequest.setDurationStr(requests_accepted.get(i).getDurationStr());
                        mobileRequest.setIsDay(requests_accepted.get(i).getIsDay());
                        // A null final-approval value is stored as the string "null". Null text
                        // fields become empty strings, so database rows never hold nulls for these
                        // columns.
                        if (requests_accepted.get(i).isFinalApproved() == null) {
                            mobileRequest.setFinalApproved("null");
                        } else {
                            mobileRequest.setFinalApproved(requests_accepted.get(i).isFinalApproved());
                        }
                        if (requests_accepted.get(i).getDescription() == null) {
                            mobileRequest.setDescription("");
                        } else {
                            mobileRequest.setDescription(requests_accepted.get(i).getDescription());
                        }
                        mobileRequest.setDeviceWent(requests_accepted.get(i).getDeviceWent());
                        mobileRequest.setDeviceBack(requests_accepted.get(i).getDeviceBack());
                        mobileRequest.setLocationStatus(requests_accepted.get(i).isLocationStatus());
                        if (requests_accepted.get(i).getDistination() == null) {
                            mobileRequest.setDistination("");
                        } else {
                            mobileRequest.setDistination(requests_accepted.get(i).getDistination());
                        }
                        if (requests_accepted.get(i).getSource() == null) {
                            mobileRequest.setSource("");
                        } else {
                            mobileRequest.setSource(requests_accepted.get(i).getSource());
                        }
                        mobileRequest.setTransferCost(requests_accepted.get(i).getTransferCost());
                        if (requests_accepted.get(i).getMissionTools() == null) {
                            mobileRequest.setMissionTools("");
                        } else {
                            mobileRequest.setMissionTools(requests_accepted.get(i).getMissionTools());
                        }
                        if (requests_accepted.get(i).getMissionTamin() == null) {
                            mobileRequest.setMissionTamin("");
                        } else {
                            mobileRequest.setMissionTamin(requests_accepted.get(i).getMissionTamin());
                        }
                        mobileRequest.setAcceptCode(requests_accepted.get(i).getAcceptCode());
                        mobileRequest.seteZReasonId(requests_accepted.get(i).geteZReasonId());
                        mobileRequest.setTakerEmpNo(requests_accepted.get(i).getTakerEmpNo());
                        mobileRequest.setPersianStartDate(requests_accepted.get(i).getPersianStartDate());
                        // Rows go into the same table as in-progress rows.
                        // `dbAdapter.getRequestAccept` later reads them back.
                        result = dbAdapter.insertRequest(mobileRequest);
                    }
                } else if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), value);
                } else if (value.code() == 401) {
                    // A 401 marks this step as incomplete so `onComplete` does not redraw. The
                    // fetch is repeated after the token refresh.
                    getRequestAccept = false;
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    stateAction = ACTION_ACCEPT_REQUEST;
                    serviceToken();
                }
            }

            // A network failure shows a message and reloads the current tab from the database.
            @Override
            public void onError(Throwable e) {
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                reloadCurrentTab();
            }

            @Override
            public void onComplete() {
                // On success the chain is finished and the open tab is rebuilt from the now
                // complete database.
                if (getRequestAccept) {
                    reloadCurrentTab();
                }
            }
        };
    }

    /**
     * Second step of the refresh chain. It replaces the expired table and then starts the accepted
     * fetch.
     */
    public DisposableObserver<Response<List<DtoMobileRequest>>> observerRequestExpire() {
        return new DisposableObserver<Response<List<DtoMobileRequest>>>() {
            @Override
            public void onNext(Response<List<DtoMobileRequest>> value) {
                if (value.isSuccessful()) {
                    getRequestExpire = true;
                    List<DtoMobileRequest> requests_expire = value.body();
                    // Expired rows live in their own table, which this observer empties itself
                    // before inserting the new set.
                    dbAdapter.deleteRequestExpire();
                    if (requests_updated_expire.size() != 0) {
                        requests_updated_expire.clear();
                    }
                    DtoMobileRequest mobileRequest;
                    for (int i = 0; i < requests_expire.size(); i++) {
                        mobileRequest = new DtoMobileRequest();
                        mobileRequest.setEmpNo(requests_expire.get(i).getEmpNo());
                        mobileRequest.setRequestId(requests_expire.get(i).getRequestId());
                        mobileRequest.setActionId(requests_expire.get(i).getActionId());
                        mobileRequest.setCardNo(requests_expire.get(i).getCardNo());
                        mobileRequest.setCardTitle(requests_expire.get(i).getCardTitle());
                        mobileRequest.setStartDate(requests_expire.get(i).getStartDate());
                        // A null end date is stored as the string "null" instead of a null value.
                        if (requests_expire.get(i).getEndDate() == null) {
                            mobileRequest.setEndDate("null");
                        } else {
                            mobileRequest.setEndDate(requests_expire.get(i).getEndDate());
                        }

                        mobileRequest.setStartTime(requests_expire.get(i).getStartTime());
                        mobileRequest.setFinalApproved(requests_expire.get(i).isFinalApproved());
                        mobileRequest.setDuration(requests_expire.get(i).getDuration());
                        mobileRequest.setDurationStr(requests_expire.get(i).getDurationStr());
                        mobileRequest.setIsDay(requests_expire.get(i).getIsDay());
                        if (requests_expire.get(i).getDescription() == null) {
                            mobileRequest.setDescription("");
                        } else {
                            mobileRequest.setDescription(requests_expire.get(i).getDescription());
                        }
                        mobileRequest.setDeviceWent(requests_expire.get(i).getDeviceWent());
                        mobileRequest.setDeviceBack(requests_expire.get(i).getDeviceBack());
                        mobileRequest.setLocationStatus(requests_expire.get(i).isLocationStatus());
                        if (requests_expire.get(i).getDistination() == null) {
                            mobileRequest.setDistination("");
                        } else {
                            mobileRequest.setDistination(requests_expire.get(i).getDistination());
                        }
                        if (requests_expire.get(i).getSource() == null) {
                            mobileRequest.setSource("");
                        } else {
                            mobileRequest.setSource(requests_expire.get(i).getSource());
                        }
                        mobileRequest.setTransferCost(requests_expire.get(i).getTransferCost());
                        if (requests_expire.get(i).getMissionTools() == null) {
                            mobileRequest.setMissionTools("");
                        } else {
                            mobileRequest.setMissionTools(requests_expire.get(i).getMissionTools());
                        }
                        if (requests_expire.get(i).getMissionTamin() == null) {
                            mobileRequest.setMissionTamin("");
                        } else {
                            mobileRequest.setMissionTamin(requests_expire.get(i).getMissionTamin());
                        }
                        mobileRequest.seteZReasonId(requests_expire.get(i).geteZReasonId());
                        mobileRequest.setTakerEmpNo(requests_expire.get(i).getTakerEmpNo());
                        mobileRequest.setDuration(requests_expire.get(i).getDuration());
                        mobileRequest.setPersianStartDate(requests_expire.get(i).getPersianStartDate());
                        // `insertRequestExpire` writes to the expired table read back by
                        // `getRequestExpire`.
                        result = dbAdapter.insertRequestExpire(mobileRequest);
                    }
                } else if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), value);
                } else if (value.code() == 401) {
                    getRequestExpire = false;
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    stateAction = ACTION_EXPIRE_REQUEST;
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                // Even after a network error the chain continues to the accepted fetch, so one
                // failure does not stop the remaining lists from loading.
                compositeDisposable.add(getRequestAcceptRx());
            }

            @Override
            public void onComplete() {
                // Starts the accepted fetch only when this step succeeded. After a 401 the chain
                // resumes from the retried call instead.
                if (getRequestExpire) {
                    compositeDisposable.add(getRequestAcceptRx());
                }
            }
        };
    }

    /**
     * First step of the refresh chain. It stores in-progress rows and, on success, starts the
     * expired fetch.
     */
    public DisposableObserver<Response<List<DtoMobileRequest>>> observerRequestInProress() {
        return new DisposableObserver<Response<List<DtoMobileRequest>>>() {
            @Override
            public void onNext(Response<List<DtoMobileRequest>> value) {
                if (value.isSuccessful()) {
                    // The list is blanked while its backing lists are cleared and refilled.
                    list.setAdapter(null);
                    getRequestInProgress = true;
                    List<DtoMobileRequest> requests_progress = value.body();
                    // Clearing these lists affects anything still holding the same list object,
                    // since the `_first` and plain names share one instance after a reload.
                    if (requests_updated_inprogress.size() != 0 || requests_updated_inprogress==null) {
                        requests_updated_inprogress.clear();
                    }
                    if (request_in_progress_first.size() != 0 || request_in_progress_first==null) {
                        request_in_progress_first.clear();
                    }
                    DtoMobileRequest mobileRequest;
                    for (int i = 0; i < requests_progress.size(); i++) {
                        mobileRequest = new DtoMobileRequest();
                        mobileRequest.setEmpNo(requests_progress.get(i).getEmpNo());
                        mobileRequest.setRequestId(requests_progress.get(i).getRequestId());
                        mobileRequest.setActionId(requests_progress.get(i).getActionId());
                        mobileRequest.setCardNo(requests_progress.get(i).getCardNo());
                        mobileRequest.setCardTitle(requests_progress.get(i).getCardTitle());
                        mobileRequest.setStartDate(requests_progress.get(i).getStartDate());
                        mobileRequest.setEndDate(requests_progress.get(i).getEndDate());
                        mobileRequest.setStartTime(requests_progress.get(i).getStartTime());
                        mobileRequest.setEndTime(requests_progress.get(i).getEndTime());
                        mobileRequest.setDuration(requests_progress.get(i).getDuration());
                        mobileRequest.setDurationStr(requests_progress.get(i).getDurationStr());
                        mobileRequest.setIsDay(requests_progress.get(i).getIsDay());
                        // Copies the end time as well as the other fields, then applies the same
                        // null-to-"null" and null-to-empty rules as the accepted observer.
                        if (requests_progress.get(i).isFinalApproved() == null) {
                            mobileRequest.setFinalApproved("null");
                        } else {
                            mobileRequest.setFinalApproved(requests_progress.get(i).isFinalApproved());
                        }
                        if (requests_progress.get(i).getDescription() == null) {
                            mobileRequest.setDescription("");
                        } else {
                            mobileRequest.setDescription(requests_progress.get(i).getDescription());
                        }
                        mobileRequest.setDeviceWent(requests_progress.get(i).getDeviceWent());
                        mobileRequest.setDeviceBack(requests_progress.get(i).getDeviceBack());
                        mobileRequest.setLocationStatus(requests_progress.get(i).isLocationStatus());
                        if (requests_progress.get(i).getDistination() == null) {
                            mobileRequest.setDistination("");
                        } else {
                            mobileRequest.setDistination(requests_progress.get(i).getDistination());
                        }
                        if (requests_progress.get(i).getSource() == null) {
                            mobileRequest.setSource("");
                        } else {
                            mobileRequest.setSource(requests_progress.get(i).getSource());
                        }
                        mobileRequest.setTransferCost(requests_progress.get(i).getTransferCost());
                        if (requests_progress.get(i).getMissionTools() == null) {
                            mobileRequest.setMissionTools("");
                        } else {
                            mobileRequest.setMissionTools(requests_progress.get(i).getMissionTools());
                        }
                        if (requests_progress.get(i).getMissionTamin() == null) {
                            mobileRequest.setMissionTamin("");
                        } else {
                            mobileRequest.setMissionTamin(requests_progress.get(i).getMissionTamin());
                        }
                        mobileRequest.seteZReasonId(requests_progress.get(i).geteZReasonId());
                        mobileRequest.setTakerEmpNo(requests_progress.get(i).getTakerEmpNo());
                        mobileRequest.setPersianStartDate(requests_progress.get(i).getPersianStartDate());
                        // In-progress rows share the table with accepted rows, which `onRefresh`
                        // emptied beforehand.
                        result = dbAdapter.insertRequest(mobileRequest);
                    }
                } else if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), value);
                } else if (value.code() == 401) {
                    getRequestInProgress = false;
                    FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                    stateAction = ACTION_IN_PROGRESS_REQUEST;
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                FeedbackToast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                // On a network error the chain stops here and the open tab is redrawn from
                // whatever the database still holds.
                reloadCurrentTab();
            }

            @Override
            public void onComplete() {
                //expire request
                if (getRequestInProgress) {
                    // Only a successful in-progress step continues to the expired fetch.
                    compositeDisposable.add(getRequestExpireRx());
                }
            }
        };
    }

    /**
     * If a debugger is attached, shows a dialog the user cannot cancel, and its only button
     * finishes the activity and ends the process. Otherwise the screen loads normally.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean debuggerConnected = Debug.isDebuggerConnected();
        if (debuggerConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            RequestMeActivity.this.finish();
                            System.exit(0);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (!debuggerConnected) {
            // `checkInternet` runs only on the normal path, so in the debugger branch `define`
            // never runs and its helpers stay null.
            UIHelper.getIcon(this, R.id.icon_info);
            checkInternet();
        }
    }

    /**
     * The null check covers the case where `define` never ran, such as the debugger branch of
     * `onCreate`.
     */
    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Reloads only the page that is currently shown from the database and redraws it with fresh
     * counts. `pageId` values other than 1 to 3 do nothing.
     */
    private void reloadCurrentTab() {
        if (pageId == 1) {
            requests_updated_accept = dbAdapter.getRequestAccept();
            request_accept_first = requests_updated_accept;
            getSizeLists(requests_updated_accept);
        } else if (pageId == 2) {
            requests_updated_inprogress = dbAdapter.getRequestInProgress();
            request_in_progress_first = requests_updated_inprogress;
            getSizeLists(requests_updated_inprogress);
        } else if (pageId == 3) {
            requests_updated_expire = dbAdapter.getRequestExpire();
            request_expire_first = requests_updated_expire;
            getSizeLists(requests_updated_expire);
        }
    }

    /**
     * Supplies the layout resource that `BaseActivity` inflates for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_request_me;
    }

    @Override
    public void setErrorShow(String message) {

    }

    /**
     * Receives a replacement list for the current page. An empty list blanks the screen without
     * touching the counts; a non-empty one is redrawn through `getSizeLists`.
     */
    @Override
    public void onGetList(List<DtoMobileRequest> requests) {
        list.setAdapter(null);
        if (pageId == 1) {
            requests_updated_accept = requests;
            // The received list object becomes the page's list itself. Later clears or sorts
            // through that field act on it.
            if (requests.size() == 0) {
                list.setAdapter(null);
            } else {
                getSizeLists(requests_updated_accept);
            }
        } else if (pageId == 2) {
            requests_updated_inprogress = requests;
            if (requests.size() == 0) {
                list.setAdapter(null);
            } else {
                getSizeLists(requests_updated_inprogress);
            }
        } else if (pageId == 3) {
            requests_updated_expire = requests;
            if (requests.size() == 0) {
                list.setAdapter(null);
            } else {
                getSizeLists(requests_updated_expire);
            }

        }
        // Tab titles are reset to their fixed labels after any list change.
        tabLayout.getTabAt(0).setText("تایید شده ");
        tabLayout.getTabAt(1).setText("در حال بررسی ");
        tabLayout.getTabAt(2).setText("منقضی شده ");

    }

    /**
     * Accepts only 1, 2 or 3. Any other value leaves `pageId` unchanged.
     */
    @Override
    public void onPageNum(int getPage) {
        if (getPage == 1) {
            //accept
            pageId = 1;
        } else if (getPage == 2) {
            // inProgress
            pageId = 2;
        } else if (getPage == 3) {
            // expire
            pageId = 3;
        }

    }

    /**
     * Scrolls smoothly so item `itemId` lands at the top of the list. It uses the layout manager
     * set by the latest `showList` call, so it needs at least one list to have been shown first.
     */
    @Override
    public void onRecyclerItem(int itemId) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(RequestMeActivity.this) {
            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(itemId);
        linearLayoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * Passing false does nothing. True re-reads the refresh token, empties every stored request
     * and starts the in-progress, expired, accepted fetch chain.
     */
    @Override
    public void onRefresh(boolean refresh) {
        if (refresh) {
            refreshToken = tokenManagement.getRefreshToken();
            dbAdapter.deleteAllRequest();
            compositeDisposable.add(getRequestInProgressRx());
        }
    }

    /**
     * Opens the search bar with focus and the keyboard. Filtering itself happens in the text
     * watcher set up by `init`.
     */
    @OnClick({R.id.icon_search})
    public void search() {
        lay_search.setVisibility(View.VISIBLE);
        search.requestFocus();
        UIHelper.showKeyboard(this);
        showSearch = true;
    }

    /**
     * Lets the token presenter reach this activity as its host.
     */
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Asks the presenter for a new token using only the stored refresh token, with empty user and
     * password arguments and the "refToken" mode.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    /**
     * `radio` 0 keeps every row, 1 only day rows and 2 only hourly rows. For example, [day,
     * hourly, day] with mode 1 keeps two rows. All three `_show` lists are cleared first. A page
     * other than 1 to 3 leaves them empty and draws nothing.
     */
    public void setFilterRadio(int page, int radio) {
        requests_updated_expire_show.clear();
        requests_updated_inprogress_show.clear();
        requests_updated_accept_show.clear();
        if (page == 1) {
            // The switch runs per row. A mode outside 0 to 2 adds nothing and shows an empty list.
            for (int i = 0; i < requests_updated_accept.size(); i++) {
                switch (radio) {
                    case 0:
                        requests_updated_accept_show.add(requests_updated_accept.get(i));
                        break;
                    case 1:
                        if (requests_updated_accept.get(i).getIsDay()) {
                            requests_updated_accept_show.add(requests_updated_accept.get(i));
                        }
                        break;
                    case 2:
                        if (!requests_updated_accept.get(i).getIsDay()) {
                            requests_updated_accept_show.add(requests_updated_accept.get(i));
                        }
                        break;
                }

            }
            //show list
            showListAccept(requests_updated_accept_show);
        } else if (page == 2) {
            for (int i = 0; i < requests_updated_inprogress.size(); i++) {
                switch (radio) {
                    case 0:
                        requests_updated_inprogress_show.add(requests_updated_inprogress.get(i));
                        break;
                    case 1:
                        if (requests_updated_inprogress.get(i).getIsDay()) {
                            requests_updated_inprogress_show.add(requests_updated_inprogress.get(i));
                        }
                        break;
                    case 2:
                        if (!requests_updated_inprogress.get(i).getIsDay()) {
                            requests_updated_inprogress_show.add(requests_updated_inprogress.get(i));
                        }
                        break;
                }

            }
            //show list
            showListInProgress(requests_updated_inprogress_show);

        } else if (page == 3) {
            for (int i = 0; i < requests_updated_expire.size(); i++) {
                switch (radio) {
                    case 0:
                        requests_updated_expire_show.add(requests_updated_expire.get(i));
                        break;
                    case 1:
                        if (requests_updated_expire.get(i).getIsDay()) {
                            requests_updated_expire_show.add(requests_updated_expire.get(i));
                        }
                        break;
                    case 2:
                        if (!requests_updated_expire.get(i).getIsDay()) {
                            requests_updated_expire_show.add(requests_updated_expire.get(i));
                        }
                        break;
                }

            }
            //show list
            showListExpire(requests_updated_expire_show);
        }

    }


    /**
     * Saves the new token, rebuilds the Authorization value and refresh token, and repeats the
     * fetch named by `stateAction`. The repeated call continues the chain from that step. An empty
     * `stateAction` repeats nothing.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        TokenManagement token_management = new TokenManagement(this);
        token_management.saveData(modelToken);
        //set token to Authorization
        token_access = token_management.getAccessToken();
        token_type = token_management.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = token_management.getRefreshToken();
        if (stateAction.equalsIgnoreCase(ACTION_IN_PROGRESS_REQUEST)) {
            compositeDisposable.add(getRequestInProgressRx());
        } else if (stateAction.equalsIgnoreCase(ACTION_ACCEPT_REQUEST)) {
            compositeDisposable.add(getRequestAcceptRx());
        } else if (stateAction.equalsIgnoreCase(ACTION_EXPIRE_REQUEST)) {
            compositeDisposable.add(getRequestExpireRx());
        }
    }

    /**
     * Binds the accepted page. It creates the layout manager that `onRecyclerItem` uses, sorts the
     * given rows, splits them into day and hourly lists, and picks the adapter that matches the
     * checked radio.
     */
    public void showListAccept(List<DtoMobileRequest> list_requests_all) {
        list_requests_day.clear();
        list_requests_time.clear();
        list.setAdapter(null);
        acceptAdapter = new RequestAcceptAdapter(this, this,requests_updated_accept , request_accept_first, this, connect, this, this,this);
        list.setAdapter(acceptAdapter);
        // A new vertical layout manager replaces the old one each time, and `linearLayoutManager`
        // is updated so scroll requests target the current list.
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(null);

        // sort by start date, newest first
        Collections.sort(list_requests_all, new Comparator<DtoMobileRequest>() {
            @Override
            public int compare(DtoMobileRequest o1, DtoMobileRequest o2) {
                // Higher `getPersianStartDate` values come first. For example, values 5 and 9 sort
                // as 9 then 5. The sort reorders the passed list in place.
                return Integer.compare(o2.getPersianStartDate(), o1.getPersianStartDate());
            }
        });

        // The split uses the sorted order, so the day and hourly lists are also newest first.
        for (int i = 0; i < list_requests_all.size(); i++) {
            if (!list_requests_all.get(i).getIsDay()) {
                list_requests_time.add(list_requests_all.get(i));
            } else if (list_requests_all.get(i).getIsDay()) {
                list_requests_day.add(list_requests_all.get(i));
            }
        }

        // check state radio
        if (radio_all_state.isChecked()) {
            // If no radio is checked, no adapter is set and the list stays blank.
            list.setAdapter(new RequestAcceptAdapter(this, this,list_requests_all , request_accept_first, this, connect, this, this,this));
        } else if (radio_day_state.isChecked()) {
            list.setAdapter(new RequestAcceptAdapter(this, this,list_requests_day , request_accept_first, this, connect, this, this,this));
        } else if (radio_time_state.isChecked()) {
            list.setAdapter(new RequestAcceptAdapter(this, this,list_requests_time , request_accept_first, this, connect, this, this,this));

        }
        tabLayout.getTabAt(0).setText("تایید شده ");
    }


    /**
     * Binds the expired page the same way as the accepted page. The expired adapter also receives
     * `pageId`.
     */
    public void showListExpire(List<DtoMobileRequest> list_requests_all) {
        list_requests_time.clear();
        list_requests_day.clear();
        list.setAdapter(null);
        expireAdapter = new RequestExpireAdapter(this, this,list_requests_all , request_expire_first, this, connect, this, this,this,pageId);
        list.setAdapter(expireAdapter);
        // The layout manager is replaced here too, and `onRecyclerItem` relies on it.
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(null);

        // sort by start date, newest first
        Collections.sort(list_requests_all, new Comparator<DtoMobileRequest>() {
            @Override
            public int compare(DtoMobileRequest o1, DtoMobileRequest o2) {
                // Sorts by the same descending start-date rule as the accepted page.
                return Integer.compare(o2.getPersianStartDate(), o1.getPersianStartDate());
            }
        });

        for (int i = 0; i < list_requests_all.size(); i++) {
            if (!list_requests_all.get(i).getIsDay()) {
                list_requests_time.add(list_requests_all.get(i));
            } else if (list_requests_all.get(i).getIsDay()) {
                list_requests_day.add(list_requests_all.get(i));
            }
        }

        // check state radio
        if (radio_all_state.isChecked()) {
            // The checked radio decides whether all rows, only day rows or only hourly rows reach
            // the adapter.
            list.setAdapter(new RequestExpireAdapter(this, this,list_requests_all , request_expire_first, this, connect, this, this,this,pageId));
        } else if (radio_day_state.isChecked()) {
            list.setAdapter(new RequestExpireAdapter(this, this,list_requests_day , request_expire_first, this, connect, this, this,this,pageId));
        } else if (radio_time_state.isChecked()) {
            list.setAdapter(new RequestExpireAdapter(this, this,list_requests_time , request_expire_first, this, connect, this, this,this,pageId));

        }
        tabLayout.getTabAt(2).setText("منقضی شده ");
    }


    /**
     * Binds the in-progress page with the same sort, split and radio choice as the other two. The
     * adapter kept in `inProgressAdapter` is the one the search watcher filters.
     */
    public void showListInProgress(List<DtoMobileRequest> list_requests_all) {
        list_requests_time.clear();
        list_requests_day.clear();
        list.setAdapter(null);
        // This adapter wraps the list before sorting. Because the sort is in place, it sees the
        // same rows in their new order.
        inProgressAdapter = new RequestInProgressAdapter(this, this,list_requests_all ,request_in_progress_first  , this, connect, this, this,this);
        list.setAdapter(inProgressAdapter);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // Unlike the other two pages, the list is not blanked after the manager is set. It is
        // replaced by the radio-specific adapter below.
        list.setLayoutManager(linearLayoutManager);

        // sort by start date, newest first
        Collections.sort(list_requests_all, new Comparator<DtoMobileRequest>() {
            @Override
            public int compare(DtoMobileRequest o1, DtoMobileRequest o2) {
                return Integer.compare(o2.getPersianStartDate(), o1.getPersianStartDate());
            }
        });
        for (int i = 0; i < list_requests_all.size(); i++) {
            if (!list_requests_all.get(i).getIsDay()) {
                list_requests_time.add(list_requests_all.get(i));
            } else if (list_requests_all.get(i).getIsDay()) {
                list_requests_day.add(list_requests_all.get(i));
            }
        }

        // check state radio
        if (radio_all_state.isChecked()) {
            // All rows are shown when "all" is checked; otherwise only the matching day or hourly
            // subset is bound.
            list.setAdapter(new RequestInProgressAdapter(this, this,list_requests_all , request_in_progress_first, this, connect, this, this,this));
        } else if (radio_day_state.isChecked()) {
            list.setAdapter(new RequestInProgressAdapter(this, this,list_requests_day , request_in_progress_first, this, connect, this, this,this));
        } else if (radio_time_state.isChecked()) {
            list.setAdapter(new RequestInProgressAdapter(this, this,list_requests_time , request_in_progress_first, this, connect, this, this,this));

        }
        // Resets the in-progress tab title to its fixed label after drawing.
        tabLayout.getTabAt(1).setText("در حال بررسی ");
    }


}
