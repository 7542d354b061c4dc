/*
 * Loads a page of up to 100 requests from the service, splits them into a day group and a time
 * group, and lets the user check requests and give each a select state through the usual, submit,
 * cancel and erja buttons. It then posts the resulting decisions back to the service. Start-up
 * runs onCreate, checkInternet, define and init in that order, and init issues the first list
 * call. Every list load passes through observerGetListKartable: its onNext stores the body and its
 * onComplete rebuilds the groups, adapter and counters. A save passes through observerSaveToKara,
 * which records failed request ids and reloads the list so the next onNext can attach their
 * messages. A 401 on either call sets stateAction and refreshes the token, and setTokenManagement
 * then replays the call that stateAction names.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.adapter.KartableAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.enumPackage.ApproveStateEnum;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapter;
import ir.mimelin.karaproject.interfacePackage.IGetListRequest;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSaveToKara;
import ir.mimelin.karaproject.model.ModelItem;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import toast.FeedbackToast;

import retrofit2.Response;

/**
 * Every KartableAdapter built here receives this activity as its context-holder and again as each
 * of its five callback targets, so the interfaces implemented here are how row events reach the
 * screen. The three radios choose which of getAll, getDay and getTime rebuilds the shown list and
 * the list_ok, list_cancle and list_erja buckets that the send handler reads.
 */
public class KartableActivity extends BaseActivity implements IDataFromAdapter, IRecyclerItemId, IRefresh, IGetListRequest, ApiTokenView {

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;

    @BindView(R.id.search)
    AppCompatEditText search;
    @BindView(R.id.btn_usual)
    AppCompatButton btnUsual;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.btn_erja)
    AppCompatButton btnErja;
    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.selected)
    CheckBox selected;
    @BindView(R.id.lay_count_all)
    RelativeLayout lay_count_all;
    @BindView(R.id.lay_count_day)
    RelativeLayout lay_count_day;
    @BindView(R.id.lay_count_time)
    RelativeLayout lay_count_time;
    @BindView(R.id.count_all_state)
    AppCompatTextView count_all_state;
    @BindView(R.id.radio_all_state)
    RadioButton radio_all_state;
    @BindView(R.id.count_day_state)
    AppCompatTextView count_day_state;
    @BindView(R.id.radio_day_state)
    RadioButton radio_day_state;
    @BindView(R.id.count_time_state)
    AppCompatTextView count_time_state;
    @BindView(R.id.radio_time_state)
    RadioButton radio_time_state;
    @BindView(R.id.btn_show)
    AppCompatButton btn_show;
    @BindView(R.id.title_checkbox)
    AppCompatTextView title_checkbox;

    @BindView(R.id.count_ok_state)
    AppCompatTextView count_ok_state;
    @BindView(R.id.count_erja_state)
    AppCompatTextView count_erja_state;
    @BindView(R.id.count_cancel_state)
    AppCompatTextView count_cancel_state;

    @BindView(R.id.count_selected)
    AppCompatTextView count_selected;

    /**
     * Replaced with a fresh vertical manager on every successful load and every onGetList call
     * that has items.
     */
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.checkbox_selected)
    AppCompatImageView checkbox_selected;

    /**
     * Holds the subscriptions of every list and save call so onDestroy can cancel them together;
     * it is created only in define.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * The working list: check flags and select states live on its items, and it is replaced by
     * each successful load and by onGetList.
     */
    private List<DtoMobileRequest> list_request;
    /**
     * onNext assigns the same response body to this field and to list_request, so after a load
     * both names refer to one list; onItemClicked also updates check flags here by request id.
     */
    private List<DtoMobileRequest> list_request_first;
    /**
     * Assigned only in onGetList, to the same list object that list_request receives there.
     */
    private List<DtoMobileRequest> listFilter;

    private List<DtoMobileRequest> day_request_stateSelected;
    private List<DtoMobileRequest> time_request_stateSelected;
    private List<DtoMobileRequest> request_stateSelected;

    /**
     * Kept as a field, not a local, so that setTokenManagement can resend the same batch after a
     * 401 on a save.
     */
    private List<DtoMobileRequestForSaveToKara> requestForSaveToKaras = new ArrayList<>();
    /**
     * The body of the last successful save; onComplete reads it to collect per-request errors, and
     * a 401 resets it to empty so that the following onComplete does nothing.
     */
    private List<DtoMobileRequestForSaveToKara> requestResult = new ArrayList<>();

    private List<DtoMobileRequest> list_usual;
    /**
     * These three buckets are filled by countDecision: select state 1 goes to list_ok, 2 to
     * list_cancle, 3 to list_erja, and 0 goes nowhere. Every caller clears them before recounting,
     * and onClick builds the save request from them.
     */
    private List<DtoMobileRequest> list_erja;
    private List<DtoMobileRequest> list_ok;
    private List<DtoMobileRequest> list_cancle;
    /**
     * Holds isDay items whose action id is not 4; rebuilt by getDay, onItemClicked, onGetList and
     * a completed load, while getAll appends to it without clearing.
     */
    private List<DtoMobileRequest> dayRequest;
    /**
     * Holds items that are not isDay, plus isDay items with action id 4 and card number 305. An
     * isDay item with action id 4 and any other card number lands in neither this nor dayRequest.
     */
    private List<DtoMobileRequest> timeRequest;
    /**
     * Checked items of the whole list, the day group and the time group respectively, rebuilt from
     * the check flags each time the matching view is redrawn.
     */
    private List<DtoMobileRequest> request_selected;
    private List<DtoMobileRequest> day_request_selected;
    private List<DtoMobileRequest> time_request_selected;

    /**
     * Parallel lists: index j of the id list belongs with index j of the text list. Both are
     * filled after a save and read when the next load arrives.
     */
    private List<Integer> list_requestId_error = new ArrayList<>();
    private List<String> list_text_error = new ArrayList<>();

    private KartableAdapter adapter;
    /**
     * When non-zero, the back button and the back gesture ask for confirmation in a dialog before
     * leaving.
     */
    private int count_all_selected;
    /**
     * Names the call to replay after a token refresh: "get" for the list, "save" for the
     * decisions, and an empty string for nothing.
     */
    private String stateAction = "";
    private String customerId = "";
    /**
     * Result of isAllChecked at the last select-all toggle, flipped when that toggle finishes.
     */
    private boolean state = false;
    /**
     * Read from the local user database; chooses which home activity the back actions open.
     */
    private boolean isManager = false;
    private boolean isShowCount = false;
    /**
     * Set by a successful onNext so the matching onComplete rebuilds the screen, and cleared on a
     * 401 and after each rebuild so a completion without fresh data changes nothing.
     */
    private boolean stateGetListKartable = false;
    private boolean parallelExpert = false;

    /**
     * Authorization value in the form "<type> <access>", sent with every call.
     */
    private String token;
    private String refreshToken;
    private String username;
    private String password;
    private int empNo;
    private String token_type;
    private String token_access;
    private ApiTokenPresenterImpl tokenPresenter;
    /**
     * Result of UIHelper.checkInternetConnect; checkInternet treats 0 as offline.
     */
    private int connect;
    private UserDbAccess userDbAccess;
    private ApiInterface apiInterface;
    /**
     * Set only by showDialog, so hideDialog needs showDialog to have run first.
     */
    ProgressDialog progressDialog;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;

    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;

    @BindView(R.id.layDashboard)
    RelativeLayout layDashboard;
    @BindView(R.id.layPerformance)
    RelativeLayout layPerformance;

    @BindView(R.id.lay_btn_kartable)
    LinearLayout lay_btn_kartable;
    @BindView(R.id.lay_search)
    RelativeLayout lay_search;

    @BindView(R.id.close_search)
    AppCompatImageView close_search;

    /**
     * Log tag under which setTokenManagement writes stateAction.
     */
    private static final String LOG = "stateAction";

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Layout resource that the base activity inflates for this screen.
     */
    @Override
    public int setContentView() {

        return R.layout.activity_kartable;
    }

    @Override
    public void setErrorShow(String message) {

    }

    /**
     * Creates the collections, presenter and settings helpers, reads the token and user, then
     * picks the customer id and logo by cloud state before init starts the first load. setToken
     * has to run before init because init's list call reads token, and the lists must exist before
     * the text watcher or any click handler reads them.
     */
    private void define() {

        apiInterface = setApiInterface(this);

        userDbAccess = new UserDbAccess(getApplicationContext());

        day_request_selected = new ArrayList<>();
        time_request_selected = new ArrayList<>();
        request_selected = new ArrayList<>();

        compositeDisposable = new CompositeDisposable();

        list_usual = new ArrayList<>();
        list_ok = new ArrayList<>();
        list_cancle = new ArrayList<>();
        list_erja = new ArrayList<>();

        request_stateSelected = new ArrayList<>();
        day_request_stateSelected = new ArrayList<>();
        time_request_stateSelected = new ArrayList<>();

        list_request_first = new ArrayList<>();
        listFilter = new ArrayList<>();
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        // The all radio starts checked, so the first completed load attaches the full list.
        radio_all_state.setChecked(true);

        setToken();

        setEmpNo();
        setTodayDate();

        dayRequest = new ArrayList<>();
        timeRequest = new ArrayList<>();

        UIHelper.getIcon(this, R.id.icon_info);
        // Counters start at zero, passed through UIHelper.number2persian as every displayed count
        // here is.
        count_ok_state.setText(UIHelper.number2persian("0"));
        count_erja_state.setText(UIHelper.number2persian("0"));
        count_cancel_state.setText(UIHelper.number2persian("0"));

        // In cloud mode the stored customer code is sent with every list and save call; otherwise
        // an empty string is sent.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.logokara_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logokara_mobile));
            titleCloud.setVisibility(View.GONE);
        }

        init();

    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread, so the
     * observer can touch views. The returned disposable has to be added to compositeDisposable by
     * the caller, which every caller does.
     */
    private DisposableObserver getListKartableRx(String token, String customerId, String approveState, int entry, int count, String name) {

        return apiInterface.getListKartable(token, customerId, approveState, entry, count, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetListKartable());
    }

    /**
     * The customer id comes from the field rather than a parameter, so define must have set it
     * before any save.
     */
    private DisposableObserver getSaveToKaraRx(String token, List<DtoMobileRequestForSaveToKara> dtoMobileRequestForSaveToKara) {

        return apiInterface.getSaveToKara(token, customerId, dtoMobileRequestForSaveToKara)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerSaveToKara());
    }

    /**
     * Hides the action bar until something is checked, installs the search watcher and three
     * identical select-all toggles, locks the day and time radios, and issues the first list call.
     */
    private void init() {

        lay_btn_kartable.setVisibility(View.GONE);

        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty query only refilters the current adapter. A non-empty one first
                // rebuilds the adapter over list_request in mode 0 when any bucket, the all-view
                // selection or the stored error ids are non-empty, and then filters.
                if (s.toString().equalsIgnoreCase("")) {

                    if (adapter != null)
                        adapter.getFilter().filter(UIHelper.number2english(s.toString()));

                } else {

                    if (list_ok.size() != 0 || list_cancle.size() != 0 || list_erja.size() != 0 || request_selected.size() != 0 || list_requestId_error.size() != 0)
                        adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(0), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
                    if (adapter != null)
                        adapter.getFilter().filter(UIHelper.number2english(s.toString()));

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Toggles all requests. state is derived from the current item flags before each toggle.
        selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isAllChecked is recomputed from the items instead of trusting the field, so
                // checking every row by hand still counts as all checked. Example: three rows with
                // two checked gives false, and all three become checked.
                int sizeRequest = list_request.size();
                state = isAllChecked();

                if (!state) {

                    for (int i = 0; i < sizeRequest; i++) {

                        list_request.get(i).setChecked(true);

                    }

                    selected.setChecked(true);
                    lay_btn_kartable.setVisibility(View.VISIBLE);
                    state = true;

                } else if (state) {

                    for (int i = 0; i < sizeRequest; i++) {

                        list_request.get(i).setChecked(false);

                    }

                    selected.setChecked(false);
                    lay_btn_kartable.setVisibility(View.GONE);
                    state = false;
                }
                // Redraws through the current radio so the selection widgets, counters and adapter
                // reflect the new flags.
                if (radio_all_state.isChecked()) {

                    getAll();

                } else if (radio_time_state.isChecked()) {

                    getTime();

                } else if (radio_day_state.isChecked()) {

                    getDay();
                }
            }
        });

        // Same toggle as above, bound to the partial-selection icon that getAll, getDay and
        // getTime show when some but not all rows are checked.
        checkbox_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int sizeRequest = list_request.size();
                state = isAllChecked();

                if (!state) {

                    for (int i = 0; i < sizeRequest; i++) {

                        list_request.get(i).setChecked(true);

                    }

                    selected.setChecked(true);
                    lay_btn_kartable.setVisibility(View.VISIBLE);
                    state = true;

                } else if (state) {

                    for (int i = 0; i < sizeRequest; i++) {

                        list_request.get(i).setChecked(false);

                    }

                    selected.setChecked(false);
                    lay_btn_kartable.setVisibility(View.GONE);
                    state = false;
                }
                if (radio_all_state.isChecked()) {

                    getAll();

                } else if (radio_time_state.isChecked()) {

                    getTime();

                } else if (radio_day_state.isChecked()) {

                    getDay();
                }
            }
        });

        // Same toggle again, bound to the text label beside the checkbox.
        title_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int sizeRequest = list_request.size();
                state = isAllChecked();

                if (!state) {

                    for (int i = 0; i < sizeRequest; i++) {

                        list_request.get(i).setChecked(true);

                    }

                    selected.setChecked(true);
                    lay_btn_kartable.setVisibility(View.VISIBLE);
                    state = true;

                } else if (state) {


                    for (int i = 0; i < sizeRequest; i++) {

                        list_request.get(i).setChecked(false);

                    }

                    selected.setChecked(false);
                    lay_btn_kartable.setVisibility(View.GONE);
                    state = false;
                }
                if (radio_all_state.isChecked()) {

                    getAll();

                } else if (radio_time_state.isChecked()) {

                    getTime();

                } else if (radio_day_state.isChecked()) {

                    getDay();
                }

            }
        });

        // The day and time radios stay unclickable until a successful response arrives in onNext.
        // The first page starts at entry 0, asks for 100 rows and passes an empty name.
        stateAction = "";
        radio_day_state.setClickable(false);
        radio_time_state.setClickable(false);
        compositeDisposable.add(getListKartableRx(token, customerId, ApproveStateEnum.getValueParameterKartable(0), 0, 100, ""));

    }

    /**
     * Reads the username from the LoginManagement singleton, then the employee number and manager
     * flag from the local database; userDbAccess must already exist, which define and
     * checkInternet both ensure.
     */
    private void setEmpNo() {

        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);

    }

    /**
     * Joins type and access with one space, so type T and access A give "T A"; the refresh token
     * is kept for serviceToken.
     */
    private void setToken() {

        tokenManagement = new TokenManagement(this);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = tokenManagement.getRefreshToken();

    }

    /**
     * Returns false at the first unchecked item, and false for an empty list, so toggling an empty
     * list takes the check-all branch: its loop runs zero times, yet the action bar is still
     * shown.
     */
    private boolean isAllChecked() {
        for (DtoMobileRequest request : list_request) {
            if (!request.isChecked())
                return false;
        }
        return list_request.size() != 0;
    }

    /**
     * Sorts list_request in place by ascending employee number, e.g. 12, 7, 30 becomes 7, 12, 30,
     * then asks the current adapter to redraw; onGetList calls it only after an adapter has been
     * set.
     */
    private void sortByEmp() {

        Collections.sort(list_request, new Comparator<DtoMobileRequest>() {
            @Override
            public int compare(final DtoMobileRequest o1, final DtoMobileRequest o2) {
                return o1.getEmpNo() - o2.getEmpNo();
            }
        });

        adapter.notifyDataSetChanged();

    }

    /**
     * When count_all_selected is non-zero, a dialog_status dialog asks for confirmation and only
     * its confirm button leaves; otherwise the home screen opens at once.
     */
    @OnClick
    public void btnBack() {

        if (count_all_selected != 0) {

            final Dialog dialog = new Dialog(KartableActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_status);
            final AppCompatButton cancel = dialog.findViewById(R.id.btn_cancel);
            final AppCompatButton confirm = dialog.findViewById(R.id.btn_confirm);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                }
            });

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent;
                    if (isManager) {

                        intent = new Intent(KartableActivity.this, MainActivityModir.class);

                    } else {

                        intent = new Intent(KartableActivity.this, MainActivityPersonel.class);
                    }

                    // CLEAR_TOP with SINGLE_TOP brings an existing home activity to the front
                    // instead of stacking a new one, the zero transition removes the animation,
                    // and finish drops this screen from the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();

                    dialog.dismiss();

                }
            });

            dialog.show();

        } else {

            Intent intent;
            if (isManager) {

                intent = new Intent(KartableActivity.this, MainActivityModir.class);

            } else {

                intent = new Intent(KartableActivity.this, MainActivityPersonel.class);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();

        }

    }

    /**
     * Leaves for the home screen without checking count_all_selected.
     */
    @OnClick
    public void btnBackFooter() {

        Intent intent;
        if (isManager) {

            intent = new Intent(KartableActivity.this, MainActivityModir.class);

        } else {

            intent = new Intent(KartableActivity.this, MainActivityPersonel.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();

    }

    /**
     * Runs from onCreate. It rereads the user, registers the back handler, and then either marks
     * the screen offline or calls define. When offline, define never runs, so no list is loaded
     * and fields created there stay null.
     */
    public void checkInternet() {

        connect = UIHelper.checkInternetConnect(KartableActivity.this);
        userDbAccess = new UserDbAccess(KartableActivity.this.getApplicationContext());
        setEmpNo();

        // Enabled from construction and registered with this activity as owner, so the dispatcher
        // drops it when the activity is destroyed. It mirrors btnBack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                if (count_all_selected != 0) {

                    final Dialog dialog = new Dialog(KartableActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_status);
                    final AppCompatButton cancel = dialog.findViewById(R.id.btn_cancel);
                    final AppCompatButton confirm = dialog.findViewById(R.id.btn_confirm);

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();

                        }
                    });

                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent;
                            if (isManager) {

                                intent = new Intent(KartableActivity.this, MainActivityModir.class);

                            } else {

                                intent = new Intent(KartableActivity.this, MainActivityPersonel.class);
                            }

                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finish();

                            dialog.dismiss();

                        }
                    });

                    dialog.show();

                } else {

                    Intent intent;
                    if (isManager) {

                        intent = new Intent(KartableActivity.this, MainActivityModir.class);

                    } else {

                        intent = new Intent(KartableActivity.this, MainActivityPersonel.class);

                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();

                }

            }
        };
        getOnBackPressedDispatcher().addCallback(KartableActivity.this, callback);

        // Offline: shows the disconnect icon and makes the day, time and show controls unclickable
        // so nothing starts a call.
        if (connect == 0) {

            icon_disconnect.setVisibility(View.VISIBLE);

            lay_btn_kartable.setVisibility(View.GONE);
            radio_day_state.setClickable(false);
            radio_time_state.setClickable(false);
            lay_count_day.setClickable(false);
            lay_count_time.setClickable(false);
            btn_show.setClickable(false);

        } else {

            icon_disconnect.setVisibility(View.GONE);
            define();

        }

    }

    /**
     * Gives select state 2 to each checked row, then redraws through the current radio, which
     * recounts the buckets.
     */
    @OnClick
    public void clickCancel() {

        for (int i = 0; i < list_request.size(); i++) {
            if (list_request.get(i).isChecked()) {

                list_request.get(i).setSelectState(2);
            }

        }

        if (radio_all_state.isChecked()) {

            getAll();

        } else if (radio_time_state.isChecked()) {

            getTime();

        } else if (radio_day_state.isChecked()) {

            getDay();

        }
    }

    /**
     * Checked rows with move-up access get select state 3. Rows without it are reset to 0 and show
     * an info toast, one toast per denied row.
     */
    @OnClick
    public void clickErja() {

        for (int i = 0; i < list_request.size(); i++) {
            if (list_request.get(i).isChecked()) {

                if (!list_request.get(i).getAccessToApprove().isHaveAccessForMoveUp()) {

                    list_request.get(i).setSelectState(0);
                    FeedbackToast.makeText(getApplicationContext(), "\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u0631\u062c\u0627\u0639 \u0627\u06cc\u0646 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0646\u062f\u0627\u0631\u06cc\u062f.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();

                } else
                    list_request.get(i).setSelectState(3);
            }

        }

        if (radio_all_state.isChecked()) {

            getAll();

        } else if (radio_time_state.isChecked()) {

            getTime();

        } else if (radio_day_state.isChecked()) {

            getDay();

        }
    }

    /**
     * Sets the three radios so only the all radio is checked, then rebuilds the whole list.
     */
    @OnClick
    public void clickRadioAll() {
        radio_all_state.setChecked(true);
        radio_day_state.setChecked(false);
        radio_time_state.setChecked(false);

        getAll();
    }

    /**
     * Leaves only the day radio checked and rebuilds the day group.
     */
    @OnClick
    public void clickRadioDay() {
        radio_all_state.setChecked(false);
        radio_day_state.setChecked(true);
        radio_time_state.setChecked(false);

        getDay();
    }

    /**
     * Leaves only the time radio checked and rebuilds the time group.
     */
    @OnClick
    public void clickRadioTime() {
        radio_all_state.setChecked(false);
        radio_day_state.setChecked(false);
        radio_time_state.setChecked(true);

        getTime();
    }

    /**
     * Checked rows with manager approval access get select state 1. Rows without it get state 3
     * with an info toast, so they are counted in list_erja instead of list_ok.
     */
    @OnClick
    public void clickSubmit() {

        for (int i = 0; i < list_request.size(); i++) {
            if (list_request.get(i).isChecked()) {

                if (!list_request.get(i).getAccessToApprove().isHaveAccessPerManager()) {

                    list_request.get(i).setSelectState(3);
                    FeedbackToast.makeText(getApplicationContext(), "\u0628\u0647 \u062f\u0644\u06cc\u0644 \u0639\u062f\u0645 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062a\u0627\u06cc\u06cc\u062f\u060c \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0627\u0631\u062c\u0627\u0639 \u062f\u0627\u062f\u0647 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();

                } else
                    list_request.get(i).setSelectState(1);
            }

        }

        if (radio_all_state.isChecked()) {

            getAll();

        } else if (radio_time_state.isChecked()) {

            getTime();

        } else if (radio_day_state.isChecked()) {

            getDay();

        }

    }

    /**
     * Resets checked rows to select state 0, which keeps them out of every bucket on the next
     * recount.
     */
    @OnClick
    public void clickUsual() {
        for (int i = 0; i < list_request.size(); i++) {
            if (list_request.get(i).isChecked()) {
                list_request.get(i).setSelectState(0);
            }
        }

        if (radio_all_state.isChecked()) {

            getAll();

        } else if (radio_time_state.isChecked()) {

            getTime();

        } else if (radio_day_state.isChecked()) {

            getDay();

        }

    }

    /**
     * The local state shadows the field. The matching list is loaded only when the tapped radio
     * ended up checked, while the other two are unchecked either way.
     */
    @OnClick
    public void click_radio(RadioButton radioButton) {

        boolean state = radioButton.isChecked();

        switch (radioButton.getId()) {
            case R.id.radio_all_state:
                if (state) {
                    getAll();
                }
                radio_day_state.setChecked(false);
                radio_time_state.setChecked(false);
                break;

            case R.id.radio_day_state:
                if (state) {
                    getDay();
                }
                radio_all_state.setChecked(false);
                radio_time_state.setChecked(false);
                break;

            case R.id.radio_time_state:
                if (state) {
                    getTime();
                }
                radio_all_state.setChecked(false);
                radio_day_state.setChecked(false);
                break;
        }

    }

    /**
     * Clearing the text fires the search watcher with an empty query before the adapter is rebuilt
     * over list_request in mode 0; the all radio is made clickable again.
     */
    @OnClick
    public void closeSearch() {
        search.setText("");
        UIHelper.hideKeyboardFrom(KartableActivity.this, close_search);
        lay_search.setVisibility(View.GONE);
        adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(0), this, this, this, this, this);
        radio_all_state.setClickable(true);
    }

    /**
     * Appends to list_ok, list_cancle and list_erja without clearing them, so callers clear first
     * or the counts double. Example: states 0, 1, 1, 2, 3 give ok 2, cancel 1 and erja 1, and the
     * show button uses the enabled shape. The button background is set inside the loop, so an
     * empty source list leaves it as it was.
     */
    public void countDecision(String result) {

        switch (result) {
            case "all":

                for (int i = 0; i < list_request.size(); i++) {
                    if (list_request.get(i).getSelectState() == 0) {

                    } else if (list_request.get(i).getSelectState() == 1) {
                        list_ok.add(list_request.get(i));

                    } else if (list_request.get(i).getSelectState() == 2) {
                        list_cancle.add(list_request.get(i));

                    } else if (list_request.get(i).getSelectState() == 3) {
                        list_erja.add(list_request.get(i));
                    }

                    if (list_ok.size() == 0 && list_cancle.size() == 0 && list_erja.size() == 0) {
                        btn_show.setBackgroundResource(R.drawable.btn_shape_disable);
                    } else {
                        btn_show.setBackgroundResource(R.drawable.btn_shape_enable);
                    }
                }
                break;

            case "day":

                for (int i = 0; i < dayRequest.size(); i++) {
                    if (dayRequest.get(i).getSelectState() == 0) {

                    } else if (dayRequest.get(i).getSelectState() == 1) {
                        list_ok.add(dayRequest.get(i));

                    } else if (dayRequest.get(i).getSelectState() == 2) {
                        list_cancle.add(dayRequest.get(i));

                    } else if (dayRequest.get(i).getSelectState() == 3) {
                        list_erja.add(dayRequest.get(i));
                    }

                    if (list_ok.size() == 0 && list_cancle.size() == 0 && list_erja.size() == 0) {
                        btn_show.setBackgroundResource(R.drawable.btn_shape_disable);
                    } else {
                        btn_show.setBackgroundResource(R.drawable.btn_shape_enable);
                    }

                }
                break;

            case "time":

                for (int i = 0; i < timeRequest.size(); i++) {
                    if (timeRequest.get(i).getSelectState() == 0) {

                    } else if (timeRequest.get(i).getSelectState() == 1) {
                        list_ok.add(timeRequest.get(i));

                    } else if (timeRequest.get(i).getSelectState() == 2) {
                        list_cancle.add(timeRequest.get(i));

                    } else if (timeRequest.get(i).getSelectState() == 3) {
                        list_erja.add(timeRequest.get(i));
                    }

                    if (list_ok.size() == 0 && list_cancle.size() == 0 && list_erja.size() == 0) {
                        btn_show.setBackgroundResource(R.drawable.btn_shape_disable);
                    } else {
                        btn_show.setBackgroundResource(R.drawable.btn_shape_enable);
                    }

                }

                break;
        }

        // Each badge shows its bucket size and turns INVISIBLE at zero, keeping its space in the
        // layout.
        if (list_ok.size() != 0) {
            count_ok_state.setVisibility(View.VISIBLE);
            count_ok_state.setText(UIHelper.number2persian(String.valueOf(list_ok.size())));
        } else if (list_ok.size() == 0) {
            count_ok_state.setVisibility(View.INVISIBLE);
        }

        if (list_cancle.size() != 0) {
            count_cancel_state.setVisibility(View.VISIBLE);
            count_cancel_state.setText(UIHelper.number2persian(String.valueOf(list_cancle.size())));
        } else if (list_cancle.size() == 0) {
            count_cancel_state.setVisibility(View.INVISIBLE);
        }

        if (list_erja.size() != 0) {
            count_erja_state.setVisibility(View.VISIBLE);
            count_erja_state.setText(UIHelper.number2persian(String.valueOf(list_erja.size())));
        } else if (list_erja.size() == 0) {
            count_erja_state.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Detaches the adapter, clears the selection and buckets, collects the checked rows, updates
     * the selection widgets and count, recounts the buckets, and finally attaches a mode 1 adapter
     * over list_request.
     */
    public void getAll() {

        list.setAdapter(null);

        request_selected.clear();
        list_ok.clear();
        list_cancle.clear();
        list_erja.clear();

        for (int i = 0; i < list_request.size(); i++) {
            if (list_request.get(i).isChecked()) {

                request_selected.add(list_request.get(i));
            }
        }

        // Three widget states: nothing checked shows the plain unchecked box; everything checked
        // shows it checked; a partial selection swaps in the checkbox_selected icon.
        if (request_selected.size() == 0) {

            lay_btn_kartable.setVisibility(View.GONE);
            checkbox_selected.setVisibility(View.GONE);
            selected.setVisibility(View.VISIBLE);
            selected.setChecked(false);

        } else {

            lay_btn_kartable.setVisibility(View.VISIBLE);

            if (request_selected.size() == list_request.size()) {

                checkbox_selected.setVisibility(View.GONE);
                selected.setVisibility(View.VISIBLE);
                selected.setChecked(true);

            } else if (request_selected.size() < list_request.size()) {

                selected.setVisibility(View.GONE);
                checkbox_selected.setVisibility(View.VISIBLE);

            }

        }

        count_selected.setText(UIHelper.number2persian(String.valueOf(request_selected.size())));

        countDecision("all");

        // This loop adds to dayRequest and timeRequest without clearing them first, so both can
        // grow each time it runs. The adapter is rebuilt after the loop with the all-tab mode.
        for (int i = 0; i < list_request.size(); i++) {
            if (list_request.get(i).getIsDay()) {
                if (list_request.get(i).getActionId() == 4 && list_request.get(i).getCardNo() == 305) {
                    timeRequest.add(list_request.get(i));
                    adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(0), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
                } else if (list_request.get(i).getActionId() != 4) {
                    dayRequest.add(list_request.get(i));
                    adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(1), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
                }
            } else {
                timeRequest.add(list_request.get(i));
                adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(0), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
            }
        }

        // Every adapter built in the loop above is replaced here; only this mode 1 adapter over
        // the full list is attached.
        adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(1), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
        list.setAdapter(adapter);
    }

    /**
     * Rebuilds dayRequest from list_request after clearing it, then works only on checked day
     * items. The all-checked state compares against the whole list, so three checked day items out
     * of five rows count as a partial selection.
     */
    public void getDay() {

        list.setAdapter(null);

        day_request_selected.clear();
        dayRequest.clear();
        list_ok.clear();
        list_cancle.clear();
        list_erja.clear();

        for (int i = 0; i < list_request.size(); i++) {
            if (list_request.get(i).getIsDay()) {
                if (list_request.get(i).getActionId() != 4) {
                    dayRequest.add(list_request.get(i));
                    adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(1), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
                }
            }
        }

        for (int i = 0; i < dayRequest.size(); i++) {
            if (dayRequest.get(i).isChecked()) {

                day_request_selected.add(dayRequest.get(i));
            }
        }

        if (day_request_selected.size() == 0) {

            lay_btn_kartable.setVisibility(View.GONE);
            checkbox_selected.setVisibility(View.GONE);
            selected.setVisibility(View.VISIBLE);
            selected.setChecked(false);

        } else {

            lay_btn_kartable.setVisibility(View.VISIBLE);

            if (day_request_selected.size() == list_request.size()) {

                checkbox_selected.setVisibility(View.GONE);
                selected.setVisibility(View.VISIBLE);
                selected.setChecked(true);

            } else if (day_request_selected.size() < list_request.size()) {

                selected.setVisibility(View.GONE);
                checkbox_selected.setVisibility(View.VISIBLE);

            }


        }

        count_selected.setText(UIHelper.number2persian(String.valueOf(day_request_selected.size())));

        countDecision("day");

        // The day view shows dayRequest in mode 1; list_request_first goes to the adapter
        // unchanged.
        adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, dayRequest, list_request_first, ModelItem.getValue(1), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
        list.setAdapter(adapter);
    }

    /**
     * Same steps as getDay for the time group, whose members include isDay items with action id 4
     * and card number 305; the view uses mode 0.
     */
    public void getTime() {

        list.setAdapter(null);

        time_request_selected.clear();
        timeRequest.clear();
        list_ok.clear();
        list_cancle.clear();
        list_erja.clear();

        for (int i = 0; i < list_request.size(); i++) {
            if (list_request.get(i).getIsDay()) {
                if (list_request.get(i).getActionId() == 4 && list_request.get(i).getCardNo() == 305) {
                    timeRequest.add(list_request.get(i));
                    adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(0), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
                }
            } else {
                timeRequest.add(list_request.get(i));
                adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(0), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
            }
        }

        for (int i = 0; i < timeRequest.size(); i++) {

            if (timeRequest.get(i).isChecked()) {

                time_request_selected.add(timeRequest.get(i));

            }

        }

        if (time_request_selected.size() == 0) {

            lay_btn_kartable.setVisibility(View.GONE);
            checkbox_selected.setVisibility(View.GONE);
            selected.setVisibility(View.VISIBLE);
            selected.setChecked(false);

        } else {

            lay_btn_kartable.setVisibility(View.VISIBLE);

            if (time_request_selected.size() == list_request.size()) {

                checkbox_selected.setVisibility(View.GONE);
                selected.setVisibility(View.VISIBLE);
                selected.setChecked(true);

            } else if (time_request_selected.size() < list_request.size()) {

                selected.setVisibility(View.GONE);
                checkbox_selected.setVisibility(View.VISIBLE);

            }

        }

        count_selected.setText(UIHelper.number2persian(String.valueOf(time_request_selected.size())));

        countDecision("time");

        adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, timeRequest, list_request_first, ModelItem.getValue(0), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
        list.setAdapter(adapter);

    }

    /**
     * Requires showDialog to have run, because progressDialog is set only there.
     */
    public void hideDialog() {
        progressDialog.dismiss();
    }

    /**
     * Handles each list response. onNext only stores data or starts a token refresh, and
     * onComplete does the rebuilding once stateGetListKartable marks fresh data.
     */
    public DisposableObserver<Response<List<DtoMobileRequest>>> observerGetListKartable() {

        return new DisposableObserver<Response<List<DtoMobileRequest>>>() {

            @Override
            public void onComplete() {

                // Detached before any rebuild, so a completion without fresh data leaves the list
                // without an adapter.
                list.setAdapter(null);

                // The flag is cleared right away so that only one rebuild happens per successful
                // response.
                if (stateGetListKartable) {

                    stateGetListKartable = false;

                    dayRequest.clear();
                    timeRequest.clear();
                    list_ok.clear();
                    list_cancle.clear();
                    list_erja.clear();

                    // An empty response keeps the list detached and skips the counters, which keep
                    // their previous text.
                    if (list_request.size() == 0) {
                        list.setAdapter(null);

                    } else {

                        for (int i = 0; i < list_request.size(); i++) {
                            // a request not addressed to this user as substitute, special kartable or manager comes from a parallel expert
                            if (empNo == list_request.get(i).getWfSubstituteEmpNo() || empNo == list_request.get(i).getWfSpecialKartabl() || empNo == list_request.get(i).getManagerEmpNo()) {

                                list_request.get(i).setParallelExpert(false);

                            } else {

                                list_request.get(i).setParallelExpert(true);
                            }
                            if (list_request.get(i).getIsDay()) {
                                if (list_request.get(i).getActionId() == 4 && list_request.get(i).getCardNo() == 305) {
                                    timeRequest.add(list_request.get(i));
                                    adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(0), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
                                } else if (list_request.get(i).getActionId() != 4) {
                                    dayRequest.add(list_request.get(i));
                                    adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(1), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
                                }
                            } else {
                                timeRequest.add(list_request.get(i));
                                adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(0), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
                            }

                        }
                        // The adapter chosen by the radio replaces those built in the loop: the
                        // full list and the day group use mode 1, and the time group uses mode 0.
                        if (radio_all_state.isChecked()) {

                            adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(1), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);

                        } else if (radio_day_state.isChecked()) {

                            adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, dayRequest, list_request_first, ModelItem.getValue(1), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);

                        } else if (radio_time_state.isChecked()) {

                            adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, timeRequest, list_request_first, ModelItem.getValue(0), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);

                        }

                        list.setAdapter(adapter);
                        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        list.setLayoutManager(linearLayoutManager);

                        // Counts are shown as "( n )" in Persian digits; e.g. 7 rows with 4 day
                        // and 2 time items show 7, 4 and 2.
                        count_all_state.setText("( " + UIHelper.number2persian(String.valueOf(list_request.size())) + " )");
                        count_day_state.setText("( " + UIHelper.number2persian(String.valueOf(dayRequest.size())) + " )");
                        count_time_state.setText("( " + UIHelper.number2persian(String.valueOf(timeRequest.size())) + " )");

                        // The badges are hidden because the buckets were just cleared and no
                        // select state has been counted yet.
                        count_ok_state.setVisibility(View.INVISIBLE);
                        count_cancel_state.setVisibility(View.INVISIBLE);
                        count_erja_state.setVisibility(View.INVISIBLE);

                        // Reapplies any query still in the search box to the new adapter so the
                        // shown rows stay filtered.
                        if (!search.getText().toString().equalsIgnoreCase("")) {

                            adapter.getFilter().filter(UIHelper.number2english(search.getText().toString()));
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                // Only prints the stack trace; no reload or message follows, and the screen keeps
                // its current state.
                e.printStackTrace();
            }

            @Override
            public void onNext(Response<List<DtoMobileRequest>> listResponse) {

                // A successful response enables the day and time radios and marks fresh data for
                // onComplete.
                if (listResponse.isSuccessful()) {

                    radio_day_state.setClickable(true);
                    radio_time_state.setClickable(true);
                    stateGetListKartable = true;
                    list_request = listResponse.body();
                    list_request_first = listResponse.body();

                    // Attaches messages from the last save by request id. Example: if id 42 sits
                    // at index 1 of list_requestId_error, the item with id 42 gets
                    // list_text_error.get(1).
                    if (list_requestId_error.size() != 0) {

                        for (int i = 0; i < list_request.size(); i++) {

                            for (int j = 0; j < list_requestId_error.size(); j++) {

                                if (list_request.get(i).getRequestId() == list_requestId_error.get(j))
                                    list_request.get(i).setErrorMessage(list_text_error.get(j));

                            }

                        }

                    }


                } else {
                    // 400 and 404 go to ErrorUtils.parseError. A 401 records "get" and refreshes
                    // the token so the list is fetched again; other failure codes are ignored.
                    if (listResponse.code() == 400 || listResponse.code() == 404) {

                        ErrorUtils.parseError(getApplicationContext(), listResponse);

                    } else if (listResponse.code() == 401) {

                        stateAction = "get";
                        stateGetListKartable = false;
                        FeedbackToast.makeText(getApplicationContext(), "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                        serviceToken();

                    }
                }
            }

        };

    }

    /**
     * Handles a save response. onNext keeps the body, and onComplete turns it into error lists and
     * reloads the kartable.
     */
    public DisposableObserver<Response<List<DtoMobileRequestForSaveToKara>>> observerSaveToKara() {

        return new DisposableObserver<Response<List<DtoMobileRequestForSaveToKara>>>() {

            @Override
            public void onComplete() {
                // An empty result, including the one set after a 401, skips both the error update
                // and the reload.
                if (requestResult.size() != 0) {

                    list_requestId_error.clear();
                    list_text_error.clear();

                    for (int i = 0; i < requestResult.size(); i++) {
                        // The lists are cleared first so only this save's failures remain; rows
                        // whose isNotOk() returns false are recorded with their message.
                        if (!requestResult.get(i).isNotOk()) {

                            list_requestId_error.add(requestResult.get(i).getRequestId());
                            list_text_error.add(requestResult.get(i).getMessage());

                        }
                    }

                    // Resets the selection widgets before the reload, because the new items arrive
                    // without the old check flags.
                    checkbox_selected.setVisibility(View.GONE);
                    selected.setVisibility(View.VISIBLE);
                    lay_btn_kartable.setVisibility(View.GONE);

                    stateAction = "";
                    compositeDisposable.add(getListKartableRx(token, customerId, ApproveStateEnum.getValueParameterKartable(0), 0, 100, ""));

                }
            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(Response<List<DtoMobileRequestForSaveToKara>> listResponse) {

                if (listResponse.isSuccessful()) {

                    requestResult = listResponse.body();

                } else {
                    if (listResponse.code() == 400 || listResponse.code() == 404) {

                        ErrorUtils.parseError(getApplicationContext(), listResponse);

                    } else if (listResponse.code() == 401) {

                        // Emptying the result stops the upcoming onComplete from reloading; the
                        // save is instead resent by setTokenManagement once stateAction is "save".
                        requestResult = new ArrayList<>();
                        stateAction = "save";
                        FeedbackToast.makeText(getApplicationContext(), "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                        serviceToken();

                    }
                }
            }

        };

    }

    /**
     * Builds one save DTO per bucket item, in the order ok, cancel, erja. Each DTO carries the
     * request id and the row's select state as its approve state, with NotOk true, ErrorOrWarning
     * 0 and an empty message. Empty buckets send an empty list.
     */
    @OnClick
    public void onClick() {

        requestForSaveToKaras.clear();

        if (list_ok.size() != 0) {

            for (int i = 0; i < list_ok.size(); i++) {

                DtoMobileRequestForSaveToKara dtoMobileRequestForSaveToKara = new DtoMobileRequestForSaveToKara();

                dtoMobileRequestForSaveToKara.setRequestId(list_ok.get(i).getRequestId());
                dtoMobileRequestForSaveToKara.setApproveStateEnum(list_ok.get(i).getSelectState());
                dtoMobileRequestForSaveToKara.setNotOk(true);
                dtoMobileRequestForSaveToKara.setErrorOrWarning(0);
                dtoMobileRequestForSaveToKara.setMessage("");
                requestForSaveToKaras.add(dtoMobileRequestForSaveToKara);

            }

        }

        if (list_cancle.size() != 0) {

            for (int i = 0; i < list_cancle.size(); i++) {

                DtoMobileRequestForSaveToKara dtoMobileRequestForSaveToKara = new DtoMobileRequestForSaveToKara();

                dtoMobileRequestForSaveToKara.setRequestId(list_cancle.get(i).getRequestId());
                dtoMobileRequestForSaveToKara.setApproveStateEnum(list_cancle.get(i).getSelectState());
                dtoMobileRequestForSaveToKara.setNotOk(true);
                dtoMobileRequestForSaveToKara.setErrorOrWarning(0);
                dtoMobileRequestForSaveToKara.setMessage("");
                requestForSaveToKaras.add(dtoMobileRequestForSaveToKara);

            }

        }

        if (list_erja.size() != 0) {

            for (int i = 0; i < list_erja.size(); i++) {

                DtoMobileRequestForSaveToKara dtoMobileRequestForSaveToKara = new DtoMobileRequestForSaveToKara();

                dtoMobileRequestForSaveToKara.setRequestId(list_erja.get(i).getRequestId());
                dtoMobileRequestForSaveToKara.setApproveStateEnum(list_erja.get(i).getSelectState());
                dtoMobileRequestForSaveToKara.setNotOk(true);
                dtoMobileRequestForSaveToKara.setErrorOrWarning(0);
                dtoMobileRequestForSaveToKara.setMessage("");
                requestForSaveToKaras.add(dtoMobileRequestForSaveToKara);

            }

        }

        // stateAction is cleared before sending; only a 401 in observerSaveToKara sets it to
        // "save".
        stateAction = "";
        compositeDisposable.add(getSaveToKaraRx(token, requestForSaveToKaras));

    }

    /**
     * Only checkInternet runs here; all further setup happens inside it when the device is online.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        UIHelper.getIcon(this, R.id.icon_info);
        checkInternet();

    }

    /**
     * compositeDisposable is created only in define, which runs only when checkInternet finds a
     * connection, so it can be null here.
     */
    @Override
    public void onDestroy() {
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_status, menu);
        return true;
    }

    /**
     * Replaces list_request and listFilter with the given list while list_request_first keeps its
     * value. It regroups the rows, attaches an adapter, sorts by employee number and updates the
     * counts, then redraws through the current radio.
     */
    @Override
    public void onGetList(List<DtoMobileRequest> item_list) {

        list_request = item_list;
        listFilter = item_list;

        dayRequest.clear();
        timeRequest.clear();

        if (list_request.size() == 0) {
            list.setAdapter(null);

        } else {

            for (int i = 0; i < list_request.size(); i++) {
                if (list_request.get(i).getIsDay()) {
                    if (list_request.get(i).getActionId() == 4 && list_request.get(i).getCardNo() == 305) {
                        timeRequest.add(list_request.get(i));
                        adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(0), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
                    } else if (list_request.get(i).getActionId() != 4) {
                        dayRequest.add(list_request.get(i));
                        adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(1), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
                    }
                } else {
                    timeRequest.add(list_request.get(i));
                    adapter = new KartableAdapter(getApplicationContext(), KartableActivity.this, list_request, list_request_first, ModelItem.getValue(0), KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this, KartableActivity.this);
                }

            }
            // sortByEmp runs after the adapter is attached because it calls notifyDataSetChanged
            // on the adapter field.
            list.setAdapter(adapter);
            sortByEmp();
            linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            list.setLayoutManager(linearLayoutManager);
        }

        count_all_state.setText("( " + UIHelper.number2persian(String.valueOf(list_request.size())) + " )");
        count_day_state.setText("( " + UIHelper.number2persian(String.valueOf(dayRequest.size())) + " )");
        count_time_state.setText("( " + UIHelper.number2persian(String.valueOf(timeRequest.size())) + " )");

        // The final view comes from this rebuild, which detaches and replaces the adapter attached
        // above.
        if (radio_all_state.isChecked()) {

            getAll();

        } else if (radio_time_state.isChecked()) {

            getTime();

        } else if (radio_day_state.isChecked()) {

            getDay();

        }


    }

    /**
     * The first argument is matched against request ids, not list indexes. Only the select state
     * changes, then the buckets are cleared and recounted for the current radio; the shown list
     * and selection are left as they are.
     */
    @Override
    public void onItemSpinnerSelected(int position, int state) {

        for (int i = 0; i < list_request.size(); i++) {

            if (list_request.get(i).getRequestId() == position) {

                list_request.get(i).setSelectState(state);

            }

        }

        list_ok.clear();
        list_cancle.clear();
        list_erja.clear();

        if (radio_all_state.isChecked()) {

            countDecision("all");

        } else if (radio_time_state.isChecked()) {

            countDecision("time");

        } else if (radio_day_state.isChecked()) {

            countDecision("day");

        }

    }

    /**
     * position indexes list_request, while id finds the same request in list_request_first. The
     * parameter named selected shadows the checkbox field, so the widget is reached through
     * this.selected. The rest recomputes the selection for the current radio without touching the
     * adapter.
     */
    @Override
    public void onItemClicked(int position, boolean selected, int id) {

        list_request.get(position).setChecked(selected);

        for (int j = 0; j < list_request_first.size(); j++) {

            if (list_request_first.get(j).getRequestId() == id) {

                list_request_first.get(j).setChecked(selected);

            }
        }

        if (radio_all_state.isChecked()) {

            request_selected.clear();

            for (int i = 0; i < list_request.size(); i++) {

                if (list_request.get(i).isChecked()) {

                    request_selected.add(list_request.get(i));

                }

            }

            if (request_selected.size() == 0) {

                lay_btn_kartable.setVisibility(View.GONE);
                checkbox_selected.setVisibility(View.GONE);
                this.selected.setVisibility(View.VISIBLE);
                this.selected.setChecked(false);

            } else {

                lay_btn_kartable.setVisibility(View.VISIBLE);

                if (request_selected.size() == list_request.size()) {

                    checkbox_selected.setVisibility(View.GONE);
                    this.selected.setVisibility(View.VISIBLE);
                    this.selected.setChecked(true);

                } else if (request_selected.size() < list_request.size()) {

                    this.selected.setVisibility(View.GONE);
                    checkbox_selected.setVisibility(View.VISIBLE);

                }

            }

            count_selected.setText(UIHelper.number2persian(String.valueOf(request_selected.size())));
        } else if (radio_time_state.isChecked()) {

            // Regrouped from scratch so the checked count reflects the flag just changed.
            timeRequest.clear();
            time_request_selected.clear();

            for (int i = 0; i < list_request.size(); i++) {

                if (list_request.get(i).getIsDay()) {

                    if (list_request.get(i).getActionId() == 4 && list_request.get(i).getCardNo() == 305) {
                        timeRequest.add(list_request.get(i));
                    }
                } else if (!list_request.get(i).getIsDay())
                    timeRequest.add(list_request.get(i));

            }
            for (int i = 0; i < timeRequest.size(); i++) {

                if (timeRequest.get(i).isChecked()) {
                    time_request_selected.add(timeRequest.get(i));
                }

            }
            if (time_request_selected.size() == 0) {

                lay_btn_kartable.setVisibility(View.GONE);
                checkbox_selected.setVisibility(View.GONE);
                this.selected.setVisibility(View.VISIBLE);
                this.selected.setChecked(false);

            } else {

                lay_btn_kartable.setVisibility(View.VISIBLE);

                if (time_request_selected.size() == list_request.size()) {

                    checkbox_selected.setVisibility(View.GONE);
                    this.selected.setVisibility(View.VISIBLE);
                    this.selected.setChecked(true);

                } else if (time_request_selected.size() < list_request.size()) {

                    this.selected.setVisibility(View.GONE);
                    checkbox_selected.setVisibility(View.VISIBLE);

                }

            }

            count_selected.setText(UIHelper.number2persian(String.valueOf(time_request_selected.size())));
        } else {

            // The day branch rebuilds dayRequest the same way getDay does and compares its
            // selection against the whole list size.
            if (radio_day_state.isChecked()) {

                dayRequest.clear();
                day_request_selected.clear();

                for (int i = 0; i < list_request.size(); i++) {

                    if (list_request.get(i).getIsDay()) {
                        if (list_request.get(i).getActionId() != 4) {
                            dayRequest.add(list_request.get(i));
                        }
                    }

                }
                for (int i = 0; i < dayRequest.size(); i++) {

                    if (dayRequest.get(i).isChecked()) {
                        day_request_selected.add(dayRequest.get(i));
                    }

                }
                if (day_request_selected.size() == 0) {

                    lay_btn_kartable.setVisibility(View.GONE);
                    checkbox_selected.setVisibility(View.GONE);
                    this.selected.setVisibility(View.VISIBLE);
                    this.selected.setChecked(false);

                } else {

                    lay_btn_kartable.setVisibility(View.VISIBLE);

                    if (day_request_selected.size() == list_request.size()) {

                        checkbox_selected.setVisibility(View.GONE);
                        this.selected.setVisibility(View.VISIBLE);
                        this.selected.setChecked(true);

                    } else if (day_request_selected.size() < list_request.size()) {

                        this.selected.setVisibility(View.GONE);
                        checkbox_selected.setVisibility(View.VISIBLE);

                    }

                }

                count_selected.setText(UIHelper.number2persian(String.valueOf(day_request_selected.size())));

            }
        }
    }

    /**
     * A true flag reloads the first page; the refresh token is reread, while the request uses the
     * current token field.
     */
    @Override
    public void onRefresh(boolean isRefresh) {

        if (isRefresh) {
            stateAction = "";

            refreshToken = tokenManagement.getRefreshToken();
            // This call's disposable is added to compositeDisposable, like the other list loads.
            compositeDisposable.add(getListKartableRx(token, customerId, ApproveStateEnum.getValueParameterKartable(0), 0, 100, ""));

        }

    }

    @Override
    public void onRecyclerItem(final int position) {


    }

    /**
     * Shows the search bar, focuses the field and opens the keyboard; closeSearch reverses this.
     */
    @OnClick
    public void search() {

        lay_search.setVisibility(View.VISIBLE);
        search.requestFocus();
        UIHelper.showKeyboard(KartableActivity.this);

    }

    /**
     * Asks the presenter for a new token using only the stored refresh token, with empty username
     * and password and the "refToken" mode.
     */
    public void serviceToken() {

        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");

    }

    /**
     * Saves the new token, rebuilds the authorization value and refresh token, then replays the
     * list or save call named by stateAction; an empty stateAction replays nothing.
     */
    @Override
    public void setTokenManagement(ModelToken body) {

        TokenManagement management = new TokenManagement(this);

        management.saveData(body);

        refreshToken = "";

        token_access = management.getAccessToken();
        token_type = management.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = management.getRefreshToken();

        Log.i(LOG, stateAction);

        if (stateAction.equalsIgnoreCase("get"))
            compositeDisposable.add(getListKartableRx(token, customerId, ApproveStateEnum.getValueParameterKartable(0), 0, 100, ""));

        else if (stateAction.equalsIgnoreCase("save"))
            compositeDisposable.add(getSaveToKaraRx(token, requestForSaveToKaras));

    }

    /**
     * Opens the dashboard with the same flags as the home navigation and finishes this screen.
     */
    @OnClick
    public void showDashbord() {

        Intent intent = new Intent(KartableActivity.this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Shows an indeterminate progress dialog and keeps it in progressDialog so hideDialog can
     * dismiss it.
     */
    public void showDialog(Context context) {

        progressDialog = ProgressDialog.show(context, "", "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...", true);

    }

    /**
     * Opens the performance screen the same way and finishes this one.
     */
    @OnClick
    public void showPerformance() {

        Intent intent = new Intent(KartableActivity.this, PerformanceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();

    }

}
