/*
 * Shows one week of meal pre-sale rows for the chosen restaurant, lets the user pick one food for
 * each date and term, and sends those picks to the self-service server. Start-up runs onCreate,
 * then checkInternet, define and init, but none of these loads a week; the first load comes from
 * the restaurant spinner's listener, which calls changeRestaurant. Each load goes from loadWeek to
 * getPreSaleWeek, whose observer asks for shift data for the returned rows;
 * observerPersonnelShiftInWeek then stores the week in countOfPresaleManagement and builds the
 * adapter. Picks come back through onItemClicked into the shared send list, which insert, the week
 * moves, restaurant changes and back all read. stateInsert carries the pending move across the
 * asynchronous save.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import saman.zamani.persiandate.PersianDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.PreSaleOnceFoodAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CountOfPresaleManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.ListAccessSettingManagement;
import ir.mimelin.karaproject.config.ListRestManagement;
import ir.mimelin.karaproject.config.ListTermManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.database.UserStatusDbAccess;
import ir.mimelin.karaproject.interfacePackage.IDataDeliveryPerson;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterSelfListWeek;
import ir.mimelin.karaproject.interfacePackage.IDataPreSaleRequest;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.interfacePackage.IShowBackFooter;
import ir.mimelin.karaproject.model.DtoAccessSetting;
import ir.mimelin.karaproject.model.DtoCheckShiftAndMorInDate;
import ir.mimelin.karaproject.model.DtoEmployeeShift;
import ir.mimelin.karaproject.model.DtoListPreSaleInWeek;
import ir.mimelin.karaproject.model.DtoMealOrderPreSale;
import ir.mimelin.karaproject.model.DtoPersonnelShiftInWeek;
import ir.mimelin.karaproject.model.DtoPreSale;
import ir.mimelin.karaproject.model.DtoRestaurantInfo;
import ir.mimelin.karaproject.model.DtoUserStatus;
import ir.mimelin.karaproject.model.ModelResultPreSale;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import toast.FeedbackToast;

/**
 * Weekly pre-sale screen for the one-food-per-term case: each date and term row offers a single
 * food spinner (PreSaleOnceFoodAdapter). Otherwise it works as PreSaleWeekMultiFoodActivity: the
 * pending orders live in the send list kept by countOfPresaleManagement, and every action that
 * leaves the shown week or restaurant first offers to save them, discard them, or stay.
 */
public class PreSaleWeekOnceFoodActivity extends BaseActivity implements IRefresh, IDataDeliveryPerson, IShowBackFooter, IDataPreSaleRequest, IDataFromAdapterSelfListWeek {
    /**
     * Values for stateInsert. Each one names the move that observerInsertPreSale.onComplete
     * finishes once a save ends, and its switch compares them by string value.
     */
    public static final String STATE_NONE = "stateNone";
    public static final String STATE_CURRENT_WEEK = "currentWeek";
    public static final String STATE_EXIT = "exit";
    public static final String STATE_NEXT_WEEK = "nextWeek";
    public static final String STATE_BEFORE_WEEK = "beforeWeek";
    public static final String STATE_CHANGE_REST = "changeRest";
    /**
     * Access settings read in setTokenSelf. Only the first entry's userAccessSetting is used.
     */
    private List<DtoAccessSetting> listAccessSetting;
    private ApiInterface apiInterface;
    /**
     * Result of UIHelper.checkInternetConnect. At 0 the screen stays inert behind the disconnect
     * icon, and define never runs.
     */
    private int connect;
    /**
     * Server error messages from one save, joined together. insertPresaleRequest resets it along
     * with countError before each request.
     */
    private String txtError = "";
    /**
     * Tells observerInsertPreSale where to go once a save finishes, as in the multi-food screen.
     */
    private String stateInsert = STATE_NONE;
    @BindView(R.id.list_pre_sale_week)
    RecyclerView list_pre_sale;
    @BindView(R.id.lay_pre_week)
    RelativeLayout lay_pre_week;
    @BindView(R.id.lay_next_week)
    RelativeLayout lay_next_week;
    @BindView(R.id.title_pre_week)
    AppCompatTextView title_pre_week;
    @BindView(R.id.title_next_week)
    AppCompatTextView title_next_week;
    @BindView(R.id.spinner_rest)
    AppCompatSpinner spinnerRest;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    /**
     * A text view used to remember the restaurant name last accepted. Cancelling a change reads it
     * back to reset the spinner.
     */
    @BindView(R.id.beforeSelected)
    AppCompatTextView beforeSelected;
    @BindView(R.id.btn_current_week)
    AppCompatButton btn_current_week;
    @BindView(R.id.lay_btn_status)
    RelativeLayout btn_status;
    @BindView(R.id.btn_status)
    AppCompatTextView btn_status_text;
    /**
     * Save area. Its background switches between the enabled and disabled drawables as the send
     * list fills or empties, and insert itself checks the list before sending.
     */
    @BindView(R.id.lay_btn_insert_presale)
    RelativeLayout btn_insert;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.title_samaneh_cloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.check_show_all_before_fish)
    AppCompatCheckBox checkShowAll;
    @BindView(R.id.btn_delivery_person)
    AppCompatButton btnDeliveryPerson;
    @BindView(R.id.btn_back_toolbar)
    ImageView btn_back_toolbar;
    @BindView(R.id.lay_check_all)
    RelativeLayout layCheckAll;
    /**
     * Spinner adapter over names_rest. getPosition looks a name up in it to restore an earlier
     * choice.
     */
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Date the shown week is computed from. goNextWeek and goBeforeWeek shift it by seven days,
     * and setDateToday replaces it with today.
     */
    private PersianDate persianDate;
    /**
     * Built from the Gregorian parts of persianDate as int concatenation with no zero padding. For
     * example, year Y, month 3, day 5 gives Y/3/5T00:00:00.
     */
    private String date_send;
    /**
     * Offset in weeks from the current week: 0 is this week, positive is ahead, negative is
     * behind. getNextWeek limits it to nofWeek, and only week 0 honours showAllList.
     */
    private int countWeek = 0;
    /**
     * dialog is the first loading spinner from showDialog, dialogInsert covers saves and
     * dialogChangeWeek covers week moves. The observers dismiss them when a request ends.
     */
    private ProgressDialog dialog, dialogInsert, dialogChangeWeek;
    /**
     * Number of result rows in the last save response whose isSuccess was false.
     */
    private int countError = 0;
    /**
     * Fourth value from getParamNums, passed on to the adapter.
     */
    private int maxPresaleCount = 0;
    /**
     * Spinner position waiting on a save started from showDialogSelectedRest. The
     * STATE_CHANGE_REST case reads it.
     */
    private int positionChangeRest = 0;
    private Dialog dialogResult;
    /**
     * Employee number looked up from the stored username. It is sent with each week request and
     * put in each shift request.
     */
    private int empNo;
    /**
     * Chooses which main activity exitFromActivity returns to.
     */
    private boolean isManager;
    private int riskCode;
    /**
     * grgDate is today's Gregorian date with no time suffix, set once in init.
     */
    private String name_rest, name_rest_before, grgDate;
    private List<DtoPersonnelShiftInWeek> dtoPersonnelShiftInWeekList;
    /**
     * Restaurant titles after number2persian, in listRest order, so spinner position i matches
     * listRest entry i.
     */
    private ArrayList<String> names_rest = new ArrayList<>();
    private UserStatusDbAccess userStatusDbAccess;
    private UserDbAccess userDbAccess;
    private DtoUserStatus dtoUserStatus;
    /**
     * Rows of the shown week as the server returned them. observerPersonnelShiftInWeek adds shift
     * data and food names to them before the adapter gets them.
     */
    private List<DtoListPreSaleInWeek> list_mealOrder;
    /**
     * Pending orders. onItemClicked sets it to the adapter's list, and the prompts reload it from
     * countOfPresaleManagement before they decide anything.
     */
    private List<DtoPreSale> list_dtoPreSale;
    private LinearLayoutManager layoutManager;
    private PreSaleOnceFoodAdapter adapter;
    private ListRestManagement listRestManagement;
    private ListTermManagement listTermManagement;
    private List<DtoRestaurantInfo> listRest;
    private List<TermModel> listTerm;
    /**
     * Code of the selected restaurant. It is cast to short for the week request.
     */
    private int restCode;
    private boolean cancelChangeRest = false;
    private CompositeDisposable compositeDisposable;
    /**
     * While false, the current week is requested with showOnlyUnExpire true. Other weeks ignore
     * it.
     */
    private boolean showAllList = false;
    /**
     * Shared store for the week rows, the send list, the first-load flag and the pre-sale
     * parameters. It is created only in define, which is why btnBack checks it for null.
     */
    private CountOfPresaleManagement countOfPresaleManagement;
    /**
     * nofWeek caps how far getNextWeek may go. The other two go straight to the adapter.
     */
    private int nofWeek, preSaleDayNum, preSaleEndTime;
    private String customerId;
    private LoginManagement loginManagement;
    private ConfigManagement configManagement;
    /**
     * urlSelf is the base address that every endpoint path in this class is appended to.
     */
    private String username, token_self, urlSelf;
    private TokenManagementSelf tokenManagementSelf;
    private ListAccessSettingManagement listAccessSettingManagement;
    private boolean showDeliveryPerson = false;
    /**
     * Bit flags from the first access setting. Bit 3 shows the delivery-person button, and 0 means
     * no settings were found.
     */
    private int userAccessSettingSelf;
    /**
     * Toggled by showBtnDelivery and given to each new adapter.
     */
    private boolean stateShowDeliveryBtn = false;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;

    /**
     * Supplies this screen's layout resource to BaseActivity.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_pre_sale_week_once_food;
    }

    /**
     * While a debugger is attached, shows an alert that cannot be cancelled, whose only button
     * finishes the activity. Otherwise it hides the search icon and carries on with checkInternet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //region ***** Check Debugging *****
        boolean debuggerConnected = Debug.isDebuggerConnected();
        if (debuggerConnected) {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
            dlgAlert.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreSaleWeekOnceFoodActivity.this.finish();
                            // System.exit(0) after finish ends the whole process, not only this
                            // screen.
                            System.exit(0);
                        }
                    });
            dlgAlert.create().show();

        } else if (!debuggerConnected) {
            icon_search.setVisibility(View.GONE);
            checkInternet();
        }
        //endregion
    }

    //region ***** CheckInternet *****
    public void checkInternet() {
        // Connectivity is read once here and nothing retries it, so an offline start keeps the
        // controls unclickable until the activity is opened again.
        connect = UIHelper.checkInternetConnect(this);

        // setEmpNo needs userDbAccess on both branches, so it is created before the connectivity
        // check. define creates it again.
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        // Offline, define is skipped, so apiInterface, compositeDisposable and
        // countOfPresaleManagement stay null. btnBack and onDestroy guard against that.
        if (connect == 0) {

            icon_disconnect.setVisibility(View.VISIBLE);
            btn_insert.setClickable(false);
            btn_status.setClickable(false);
            lay_next_week.setClickable(false);
            lay_pre_week.setClickable(false);
            btn_current_week.setClickable(false);
            btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);
            btn_status.setBackgroundResource(R.drawable.bg_custom_button_disable);

        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }
    //endregion

    //region ***** Define *****
    public void define() {
        //region init
        apiInterface = setApiInterface(PreSaleWeekOnceFoodActivity.this);
        persianDate = new PersianDate();
        userDbAccess = new UserDbAccess(getApplicationContext());
        userStatusDbAccess = new UserStatusDbAccess(getApplicationContext());
        // Holds every request subscription so onDestroy can dispose of them together.
        compositeDisposable = new CompositeDisposable();
        listRestManagement = new ListRestManagement(this);
        listTermManagement = new ListTermManagement(this);
        countOfPresaleManagement = new CountOfPresaleManagement(this);
        // dialogInsert and dialogChangeWeek are created once and reused. The show methods only
        // reset their text before showing them.
        dialogInsert = new ProgressDialog(this);
        dialogChangeWeek = new ProgressDialog(this);
        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        //endregion

        listAccessSettingManagement = new ListAccessSettingManagement(PreSaleWeekOnceFoodActivity.this);
        configManagement = new ConfigManagement(PreSaleWeekOnceFoodActivity.this);
        urlSelf = configManagement.getSelfUrl();
        // setTokenSelf must run before init(), because init reads userAccessSettingSelf to decide
        // whether the delivery-person button is shown.
        setTokenSelf();
        // Runs again after setTokenSelf so that username, empNo and isManager are fresh before any
        // request is built.
        setEmpNo();
        setTodayDate();

        icon_search.setVisibility(View.GONE);

        // A non-zero risk code gives the status button the filled style, and zero gives the
        // outlined style.
        riskCode = userStatusDbAccess.getUserStatus().getwRiskCode();

        //region set Icon Cloud
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            // The logo and the cloud title follow the stored cloud state. customerId is filled
            // only when that state is on.
            setLogo(getResources().getDrawable(R.drawable.cloud_enable));
            titleCloud.setVisibility(View.VISIBLE);

        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.cloud_disable));
            titleCloud.setVisibility(View.GONE);
        }
        //endregion

        // Here the status control is a layout holding the text, so the colour goes on the text.
        if (riskCode != 0) {
            btn_status.setBackgroundResource(R.drawable.custon_button_primary);
            btn_status_text.setTextColor(PreSaleWeekOnceFoodActivity.this.getResources().getColor(R.color.whiteSmoke));

        } else if (riskCode == 0) {
            btn_status.setBackgroundResource(R.drawable.primary_border_custom_button);
            btn_status_text.setTextColor(PreSaleWeekOnceFoodActivity.this.getResources().getColor(R.color.colorPrimaryDark));

        }
        // Row size does not change the RecyclerView's own size, so it can skip re-measuring when
        // the adapter changes.
        list_pre_sale.setHasFixedSize(true);
        // This loading spinner stays up until observerPreSaleWeek finishes or fails.
        showDialog();
        // Restaurants and terms come from local storage. showItemRestaurant must fill names_rest
        // before init builds the spinner adapter over it.
        listRest = listRestManagement.getListRestaurant();
        listTerm = listTermManagement.getListTerm();
        showItemRestaurant(listRest);

        //region onBackPress
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                btnBack();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        //endregion
        init();
    }
    //endregion

    //region ***** Init *****
    private void init() {
        //region CheckShowBtnDelivery
        if (userAccessSettingSelf == 0) {
            showDeliveryPerson = false;
        } else if (UIHelper.isBitSet(userAccessSettingSelf, 3)) {
            showDeliveryPerson = true;
        } else if (!UIHelper.isBitSet(userAccessSettingSelf, 3)) {
            showDeliveryPerson = false;
        }
        // INVISIBLE keeps the button's space in the layout, where GONE would remove it.
        if (showDeliveryPerson) {
            btnDeliveryPerson.setVisibility(View.VISIBLE);
        } else {
            btnDeliveryPerson.setVisibility(View.INVISIBLE);
        }
        //endregion

        //region getListPresaleParamNum
        int[] params = countOfPresaleManagement.getParamNums();
        // getParamNums gives the pre-sale limits in a fixed order: nofWeek first, then
        // preSaleDayNum, preSaleEndTime and maxPresaleCount.
        nofWeek = params[0];
        preSaleDayNum = params[1];
        preSaleEndTime = params[2];
        maxPresaleCount = params[3];
        //endregion

        //region Date
        persianDate = new PersianDate();
        // changeRestaurant sends this value, so a restaurant change always loads from today.
        grgDate = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay();
        //endregion

        //region Spinner
        arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_simple_view_custom, names_rest);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // The spinner reports its initial selection once laid out, which runs changeRestaurant for
        // the first restaurant. That is the first week load.
        spinnerRest.setAdapter(arrayAdapter);

        spinnerRest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // setSelection below fires this listener again. This flag makes that second call
                // only restore the previous restaurant, with no prompt and no reload.
                if (cancelChangeRest) {
                    name_rest_before = beforeSelected.getText().toString();
                    restCode = selectSpinnerRestaurant(name_rest_before, listRest);
                    int spinnerPosition = arrayAdapter.getPosition(name_rest_before);
                    spinnerRest.setSelection(spinnerPosition);
                    cancelChangeRest = false;

                } else if (list_dtoPreSale != null && list_dtoPreSale.size() > 0) {
                    // With pending orders, a new selection becomes a save-or-discard prompt, and
                    // restCode stays as it was until the user answers.
                    showDialogSelectedRest(position);

                } else {
                    // The lookup is by display name, so two restaurants with the same title both
                    // resolve to the first one in listRest.
                    restCode = selectSpinnerRestaurant(names_rest.get(position), listRest);
                    String selectedRest = String.valueOf(spinnerRest.getSelectedItem());

                    // Remembers the accepted name so that a later cancelled change can go back to
                    // it.
                    beforeSelected.setText(selectedRest);

                    changeRestaurant(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //endregion

        setDateToday();
    }
    //endregion

    //region ******** get access token Self *********
    private void setTokenSelf() {
        // Reads the stored self token and the first access setting. A null or empty settings list
        // leaves userAccessSettingSelf at 0.
        tokenManagementSelf = new TokenManagementSelf(PreSaleWeekOnceFoodActivity.this);
        token_self = tokenManagementSelf.getToken();
        listAccessSetting = listAccessSettingManagement.getListAccessSetting();
        if (listAccessSetting != null) {
            if (listAccessSetting.size() != 0) {
                userAccessSettingSelf = listAccessSetting.get(0).getUserAccessSetting();
            } else {
                userAccessSettingSelf = 0;
            }
        } else {
            userAccessSettingSelf = 0;
        }
    }
    //endregion

    //region **** setEmpNo ****
    private void setEmpNo() {
        // Looks up the employee number and the manager flag for the logged-in username in the
        // local user database. userDbAccess must already exist.
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }
    //endregion

    //region ***** Get PresaleWeek *****
    public DisposableObserver getPreSaleWeek(String token, long empNo, short restCode, String send_grgDate, boolean showOnlyUnExpire) {
        // Subscribes on a new thread and hands the response to observerPreSaleWeek on the main
        // thread. The returned observer is what callers add to compositeDisposable.
        return apiInterface.getMultMealOrderPreSale(urlSelf + "self/api/MealOrders/GetListWithPreSaleInWeekForMobile", token, empNo, restCode, send_grgDate, showOnlyUnExpire)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerPreSaleWeek());
    }

    /**
     * Loads the shown week again: week 0 honours showAllList, any other week loads every row.
     */
    private void loadWeek(String date) {
        // Only the current week with showAllList false sends true. For example, countWeek -1 sends
        // false whatever the checkbox shows.
        if (countWeek == 0) {
            if (!showAllList) {
                compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date, true));

            } else {
                compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date, false));

            }
        } else {
            compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date, false));

        }
    }
    //endregion

    //region ***** ObserverPreSaleWeek *****
    public DisposableObserver<Response<List<DtoListPreSaleInWeek>>> observerPreSaleWeek() {
        return new DisposableObserver<Response<List<DtoListPreSaleInWeek>>>() {

            @Override
            public void onNext(final Response<List<DtoListPreSaleInWeek>> listResponse) {
                // Only a successful body replaces list_mealOrder. A 400 or 404 is reported through
                // ErrorUtils and other codes are passed over, so onComplete still sees the list
                // from the previous load.
                if (listResponse.isSuccessful()) {
                    list_mealOrder = listResponse.body();

                } else if (listResponse.code() == 400 || listResponse.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), listResponse);

                }
            }

            @Override
            public void onError(Throwable e) {
                // Clears stateInsert and closes each progress dialog so that the screen can be
                // used again after a failed load.
                e.printStackTrace();
                stateInsert = STATE_NONE;
                if (dialogInsert != null)
                    dialogInsert.dismiss();
                if (dialogChangeWeek != null)
                    dialogChangeWeek.dismiss();
                if (dialog != null)
                    dialog.dismiss();
                UIHelper.showToast(getApplicationContext(), "خطا در دریافت اطلاعات.", "info");
            }

            @Override
            public void onComplete() {
                // A save's follow-up move ends in this load, so the pending state is cleared here.
                stateInsert = STATE_NONE;
                if (dialogResult != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogResult.dismiss();
                        }
                    }, 3000);
                }
                if (dialogInsert != null)
                    dialogInsert.dismiss();
                if (dialogChangeWeek != null)
                    dialogChangeWeek.dismiss();

                // A non-empty week leads to a second request for shift data. The adapter is built
                // only when that request completes.
                if (list_mealOrder != null && list_mealOrder.size() != 0) {

                    //region get PersonnelShiftInWeek
                    List<DtoEmployeeShift> employeeShiftList = new ArrayList<>();
                    // One DtoEmployeeShift for the current employee carries one date and term pair
                    // per row, in row order. observerPersonnelShiftInWeek matches the replies back
                    // to the rows by that index.
                    DtoEmployeeShift employeeShift = new DtoEmployeeShift();

                    employeeShift.setEmpNo(empNo);
                    List<DtoCheckShiftAndMorInDate> checkShiftAndMorInDates = new ArrayList<>();

                    for (int i = 0; i < list_mealOrder.size(); i++) {
                        DtoCheckShiftAndMorInDate checkShiftAndMorInDate = new DtoCheckShiftAndMorInDate();
                        checkShiftAndMorInDate.setDate(list_mealOrder.get(i).getDate());
                        checkShiftAndMorInDate.setTermCode(list_mealOrder.get(i).getTermCode());

                        checkShiftAndMorInDates.add(checkShiftAndMorInDate);
                    }

                    employeeShift.setCheckShiftAndMorInDates(checkShiftAndMorInDates);
                    employeeShiftList.add(employeeShift);
                    compositeDisposable.add(getPersonnelShiftInWeek(token_self, employeeShiftList));
                    //endregion

                } else if (list_mealOrder != null) {
                    // An empty week clears the list. A week other than the current one is then
                    // treated as unavailable, a toast explains it, and the screen falls back to
                    // the current week.
                    list_pre_sale.setAdapter(null);

                    // For the current week nothing more happens, so an empty current week simply
                    // shows no rows.
                    if (countWeek != 0) {
                        if (countWeek > 0) {
                            UIHelper.showToast(getApplicationContext(), "برنامه غذایی هفته بعد تعریف نشده است.", "info");

                        } else if (countWeek < 0) {
                            UIHelper.showToast(getApplicationContext(), "برنامه غذایی هفته قبل موجود نیست.", "info");

                        }

                        // Resetting countWeek before loadWeek makes the reload ask for the current
                        // week and honour showAllList. If that week is empty as well, countWeek is
                        // already 0, so this fallback does not repeat.
                        countWeek = 0;

                        btn_current_week.setTextColor(getResources().getColor(R.color.colorAccent));
                        btn_current_week.setTypeface(null, Typeface.BOLD);
                        btn_current_week.setTextSize(16);

                        title_pre_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        title_pre_week.setTextSize(14);

                        title_next_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        title_next_week.setTextSize(14);
                        setDateToday();

                        if (list_dtoPreSale != null && list_dtoPreSale.size() != 0)
                            list_dtoPreSale.clear();

                        loadWeek(date_send);
                    }
                }
                // Closes the first loading spinner, including for empty or reloaded weeks.
                dialog.dismiss();
            }
        };
    }
    //endregion

    //region ***** ObserverInsertPreSale *****
    public DisposableObserver<Response<List<ModelResultPreSale>>> observerInsertPreSale() {
        return new DisposableObserver<Response<List<ModelResultPreSale>>>() {

            @Override
            public void onNext(Response<List<ModelResultPreSale>> listResponse) {
                if (listResponse.isSuccessful()) {
                    // Each row whose isSuccess is false adds one to countError, plus its message,
                    // or a fixed text when the message is null, to txtError. For example, three
                    // rows with two failures give countError 2 and one toast naming both.
                    for (int i = 0; i < listResponse.body().size(); i++) {
                        if (!listResponse.body().get(i).isSuccess()) {
                            countError++;

                            if (listResponse.body().get(i).getErrorMessage() == null) {
                                txtError += "به طور کامل ثبت نشد.";
                            } else {
                                txtError += listResponse.body().get(i).getErrorMessage();
                                txtError += "\n";
                            }

                        }
                    }
                    if (countError > 0)
                        UIHelper.showToast(getApplicationContext(), "تعداد " + UIHelper.number2persian(String.valueOf(countError)) + " سفارش ثبت نشد.\n" + txtError, "info");

                } else if (listResponse.code() == 400 || listResponse.code() == 404) {
                    // On 400 or 404 the pending list is dropped here and the shown week is
                    // requested again.
                    list_dtoPreSale.clear();
                    countOfPresaleManagement.deleteListSendData();
                    btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);

                    loadWeek(date_send);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // After a failed save the pending list is kept and no move happens, so the same
                // orders can be sent again.
                stateInsert = STATE_NONE;
                if (dialogInsert != null)
                    dialogInsert.dismiss();
                UIHelper.showToast(getApplicationContext(), "خطا در ذخیره سازی سفارشات.", "info");
            }

            @Override
            public void onComplete() {
                // A completed request clears the pending list whatever the per-row results were.
                // Rows the server turned down are not kept.
                countOfPresaleManagement.deleteListSendData();
                list_dtoPreSale.clear();

                btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);

                // Finishes the navigation that asked for the save. STATE_NONE, used by
                // insert(), reloads the week that is shown.
                switch (stateInsert) {
                    case STATE_CURRENT_WEEK:
                        goCurrentWeek();
                        break;

                    case STATE_EXIT:
                        exitFromActivity();
                        break;

                    case STATE_NEXT_WEEK:
                        goNextWeek();
                        break;

                    case STATE_BEFORE_WEEK:
                        goBeforeWeek();
                        break;

                    case STATE_CHANGE_REST:
                        // positionChangeRest was stored by showDialogSelectedRest before the save
                        // started.
                        restCode = selectSpinnerRestaurant(names_rest.get(positionChangeRest), listRest);
                        beforeSelected.setText(String.valueOf(spinnerRest.getSelectedItem()));
                        changeRestaurant(positionChangeRest);
                        break;

                    case STATE_NONE:
                        // Only the current week is rebased on today. For other weeks date_send
                        // stays as it is, so the same week reloads.
                        if (countWeek == 0)
                            setDateToday();
                        loadWeek(date_send);
                        break;

                }
            }
        };
    }
    //endregion

    //region observerPersonnelShiftInWeek
    public DisposableObserver<Response<List<DtoPersonnelShiftInWeek>>> observerPersonnelShiftInWeek() {
        return new DisposableObserver<Response<List<DtoPersonnelShiftInWeek>>>() {
            @Override
            public void onNext(Response<List<DtoPersonnelShiftInWeek>> listResponse) {
                // The body can be null on an error status. onComplete then leaves each row's shift
                // unset.
                dtoPersonnelShiftInWeekList = listResponse.body();
            }

            @Override
            public void onError(Throwable e) {
                // Only logs. No adapter is built, so whatever list was shown before stays on
                // screen.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // getPersonnelShiftInWeek sets no observeOn; the view work is moved to the UI
                // thread here.
                runOnUiThread(() -> {
                    // Shift replies are matched to rows by index, and a shorter reply leaves the
                    // later rows without shift data. For example, seven rows and five replies fill
                    // rows 0 to 4.
                    for (int i = 0; i < list_mealOrder.size(); i++) {
                        if (dtoPersonnelShiftInWeekList != null && i < dtoPersonnelShiftInWeekList.size())
                            list_mealOrder.get(i).setDtoPersonnelShiftInWeek(dtoPersonnelShiftInWeekList.get(i));

                        // The row's spinner shows these names: entry 0 is the empty choice, so
                        // food k sits at spinner position k + 1, as the adapter expects.
                        List<String> nameFoods = new ArrayList<>();
                        nameFoods.add("");
                        for (DtoMealOrderPreSale food : list_mealOrder.get(i).getListFoods())
                            nameFoods.add(food.getMealTitle());
                        list_mealOrder.get(i).setNameFoods(nameFoods);
                    }

                    // The week store is replaced and the send list emptied before the adapter is
                    // built, so the new adapter starts with no pending orders.
                    countOfPresaleManagement.deleteListSendData();
                    countOfPresaleManagement.deleteListWeek();
                    countOfPresaleManagement.saveListWeek(list_mealOrder);
                    countOfPresaleManagement.stateFirstLoad(true);
                    list_pre_sale.setAdapter(null);
                    setAdapter();
                    // Each load sets a fresh vertical layout manager along with the new adapter.
                    layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
                    list_pre_sale.setLayoutManager(layoutManager);

                    // The show-all switch applies only to the current week, so it is hidden
                    // elsewhere.
                    if (countWeek == 0) layCheckAll.setVisibility(View.VISIBLE);
                    else layCheckAll.setVisibility(View.INVISIBLE);
                });

            }
        };
    }

    /**
     * Runs the shift request on the io scheduler. It is started only from
     * observerPreSaleWeek.onComplete, and only for a non-empty week.
     */
    public DisposableObserver getPersonnelShiftInWeek(String token_self, List<DtoEmployeeShift> employeeShiftList) {
        return apiInterface.getPersonnelShiftInWeek(urlSelf + "self/api/Employee/GetPersonnelShiftInWeek", token_self, employeeShiftList)
                .subscribeOn(Schedulers.io())
                .subscribeWith(observerPersonnelShiftInWeek());
    }
    //endregion

    private void setAdapter() {
        // Passes this activity for several listener parameters, together with the week rows,
        // terms, pre-sale limits, employee and restaurant. stateShowDeliveryBtn is fixed into each
        // new adapter, so toggling it means building a new one.
        adapter = new PreSaleOnceFoodAdapter(PreSaleWeekOnceFoodActivity.this, PreSaleWeekOnceFoodActivity.this, list_mealOrder, listTerm, preSaleDayNum, preSaleEndTime, maxPresaleCount, empNo, restCode, PreSaleWeekOnceFoodActivity.this, PreSaleWeekOnceFoodActivity.this, PreSaleWeekOnceFoodActivity.this, PreSaleWeekOnceFoodActivity.this, stateShowDeliveryBtn, PreSaleWeekOnceFoodActivity.this);
        list_pre_sale.setAdapter(adapter);
    }

    //region button

    //region ***** ShowProgressDialogInsert *****
    private void showProgressDialogInsert() {
        // Takes the first and last row dates of the shown week for the message, so list_mealOrder
        // must hold at least one row here.
        String startWeek = UIHelper.number2persian(UIHelper.changeFormatDateForPresaleList(list_mealOrder.get(0).getDate(), true));
        String endWeek = UIHelper.number2persian(UIHelper.changeFormatDateForPresaleList(list_mealOrder.get(list_mealOrder.size() - 1).getDate(), true));
        String message = "در حال ذخیره سازی سفارشات\nاز " + startWeek + " الی " + endWeek;
        dialogInsert.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogInsert.setCancelable(false);
        dialogInsert.setTitle(null);
        dialogInsert.setMessage(message);
        dialogInsert.show();
    }
    //endregion

    /**
     * With pending orders, asks whether to save them first (stateSave tells observerInsertPreSale
     * where to go afterwards), to leave them (go runs at once), or to stay. Without any, go runs at
     * once.
     */
    private void askSaveThen(final String stateSave, final Runnable go) {
        // Reloads the send list from countOfPresaleManagement, so the prompt reflects what
        // onItemClicked last stored.
        list_dtoPreSale = countOfPresaleManagement.getListSendData();
        if (list_dtoPreSale != null && list_dtoPreSale.size() > 0) {
            final Dialog dialog = new Dialog(PreSaleWeekOnceFoodActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside acts like the close button and runs nothing.
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_presale_insertdata);

            AppCompatButton btnClose = (AppCompatButton) dialog.findViewById(R.id.btn_close_dialog);
            AppCompatButton btnExit = (AppCompatButton) dialog.findViewById(R.id.btn_exit);
            AppCompatButton btnSave = (AppCompatButton) dialog.findViewById(R.id.btn_yes);

            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving runs go first. The week moves drop the pending list themselves
                    // through dropPendingList.
                    go.run();
                    dialog.dismiss();
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // stateInsert must be set before the request starts, so that
                    // observerInsertPreSale.onComplete knows which move to finish.
                    stateInsert = stateSave;
                    showProgressDialogInsert();
                    insertPresaleRequest();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            go.run();
        }
    }

    //region ***** btn_current_week_click *****
    @OnClick(R.id.btn_current_week)
    public void getCurrentWeek() {
        btn_current_week.setTextColor(getResources().getColor(R.color.colorAccent));
        btn_current_week.setTypeface(null, Typeface.BOLD);
        btn_current_week.setTextSize(16);

        title_pre_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        title_pre_week.setTextSize(14);

        title_next_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        title_next_week.setTextSize(14);

        // The highlight changes before the prompt, whether or not the move then happens.
        askSaveThen(STATE_CURRENT_WEEK, this::goCurrentWeek);
    }
    //endregion

    //region ***** getNextWeekClick *****
    @OnClick(R.id.lay_next_week)
    public void getNextWeek() {
        // nofWeek 0 means no limit.
        if ((countWeek == nofWeek) && (nofWeek != 0))
            FeedbackToast.makeText(getApplicationContext(), "شما بیشتر از " + String.valueOf(nofWeek) + " هفته قادر به پیش خرید غذا نمی باشید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        else {
            // For example, with nofWeek 2 the user can reach one and two weeks ahead. At countWeek
            // 2 only the toast appears.
            title_next_week.setTextColor(getResources().getColor(R.color.colorAccent));
            title_next_week.setTypeface(null, Typeface.BOLD);
            title_next_week.setTextSize(16);

            title_pre_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            title_pre_week.setTextSize(14);

            btn_current_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            btn_current_week.setTextSize(14);

            askSaveThen(STATE_NEXT_WEEK, this::goNextWeek);
        }
    }
    //endregion

    //region ***** goNextWeek *****
    public void goNextWeek() {
        // The dialog text is built before countWeek changes, so changeFormatDateForPresaleList
        // gets caption 2 with the old offset.
        showProgressDialogChangeWeek(2);

        countWeek++;
        // Moves forward from the date already shown, not from today.
        persianDate.addDate(0L, 0L, 7L);
        date_send = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay() + "T00:00:00";
        dropPendingList();
        loadWeek(date_send);
    }
    //endregion

    /**
     * Changing week always drops edits that were not saved; the save path has already sent them.
     */
    private void dropPendingList() {
        // The save button is greyed out only when there was something to drop.
        list_dtoPreSale = countOfPresaleManagement.getListSendData();
        if (list_dtoPreSale != null && list_dtoPreSale.size() != 0) {
            list_dtoPreSale.clear();
            countOfPresaleManagement.deleteListSendData();

            btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);
        }
    }

    //region ***** ShowProgressDialogChangeWeek *****
    private void showProgressDialogChangeWeek(int captionActivity) {
        //int captionActivity = 1 is current week
        //int captionActivity = 2 is next week
        //int captionActivity = 0 is pre week
        String message = "";
        // Without a loaded week the message has no date range.
        if (list_mealOrder != null && list_mealOrder.size() != 0) {
            String[] days = UIHelper.changeFormatDateForPresaleList(list_mealOrder.get(0).getDate(), true, captionActivity, countWeek);
            String startWeek = UIHelper.number2persian(days[0]);
            String endWeek = UIHelper.number2persian(days[1]);
            message = "در حال دریافت سفارشات\nاز " + startWeek + " الی " + endWeek;
        } else {
            message = "در حال دریافت سفارشات";
        }
        dialogChangeWeek.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogChangeWeek.setCancelable(false);
        dialogChangeWeek.setTitle(null);
        dialogChangeWeek.setMessage(message);
        dialogChangeWeek.show();
    }
    //endregion

    //region ***** getPreWeek *****
    @OnClick(R.id.lay_pre_week)
    public void getPreWeek() {
        title_pre_week.setTextColor(getResources().getColor(R.color.colorAccent));
        title_pre_week.setTypeface(null, Typeface.BOLD);
        title_pre_week.setTextSize(16);

        title_next_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        title_next_week.setTextSize(14);

        btn_current_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        btn_current_week.setTextSize(14);

        askSaveThen(STATE_BEFORE_WEEK, this::goBeforeWeek);
    }
    //endregion

    //region ***** go before week *****
    public void goBeforeWeek() {
        // Steps back from the date already shown, using UIHelper.subtractSevenDays, whose result
        // replaces persianDate.
        showProgressDialogChangeWeek(0);
        countWeek--;
        persianDate = UIHelper.subtractSevenDays(persianDate);
        date_send = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay() + "T00:00:00";
        dropPendingList();
        loadWeek(date_send);
    }
    //endregion

    //region ***** go current week *****
    public void goCurrentWeek() {
        showProgressDialogChangeWeek(1);

        // Jumps back to today instead of stepping, so any offset returns to 0.
        countWeek = 0;
        setDateToday();
        dropPendingList();
        loadWeek(date_send);
    }
    //endregion

    //region ***** user status dialog *****
    @OnClick(R.id.lay_btn_status)
    public void getUserStatus() {
        // Shows the locally stored user status. Zero values show a placeholder instead of a
        // number, and digits are converted with number2persian.
        final Dialog dialog = new Dialog(PreSaleWeekOnceFoodActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_dialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_status);

        AppCompatTextView txt_name = (AppCompatTextView) dialog.findViewById(R.id.txt_name_family);
        AppCompatTextView txt_weight = (AppCompatTextView) dialog.findViewById(R.id.txt_weight);
        AppCompatTextView txt_height = (AppCompatTextView) dialog.findViewById(R.id.txt_height);
        AppCompatTextView txt_base_calory = (AppCompatTextView) dialog.findViewById(R.id.txt_base_calory);
        AppCompatTextView txt_lunch_calory = (AppCompatTextView) dialog.findViewById(R.id.txt_lunch_calory);
        AppCompatTextView txt_bmi = (AppCompatTextView) dialog.findViewById(R.id.txt_bmi);
        AppCompatTextView txt_name_risk = (AppCompatTextView) dialog.findViewById(R.id.txt_name_risk);

        dtoUserStatus = userStatusDbAccess.getUserStatus();
        txt_name.setText(dtoUserStatus.getName() + " " + dtoUserStatus.getFamily());
        if (dtoUserStatus.getWeight() != 0.0) {
            // The cast truncates, so a weight of 72.8 shows as 72.
            txt_weight.setText(UIHelper.number2persian(String.valueOf((int) dtoUserStatus.getWeight())) + " کیلوگرم");

        } else if (dtoUserStatus.getWeight() == 0.0)
            txt_weight.setText("نامشخص");

        if (dtoUserStatus.getHeight() != 0.0) {
            txt_height.setText(UIHelper.number2persian(String.valueOf((int) dtoUserStatus.getHeight())) + " سانتی متر");

        } else if (dtoUserStatus.getHeight() == 0.0)
            txt_height.setText("نامشخص");

        if (dtoUserStatus.getBaseCalory() != 0)
            txt_base_calory.setText(UIHelper.number2persian(String.valueOf(dtoUserStatus.getBaseCalory())));

        else if (dtoUserStatus.getBaseCalory() == 0)
            txt_base_calory.setText("-");

        if (dtoUserStatus.getLunchCalory() != 0)
            txt_lunch_calory.setText(UIHelper.number2persian(String.valueOf(dtoUserStatus.getLunchCalory())));

        else if (dtoUserStatus.getLunchCalory() == 0)
            txt_lunch_calory.setText("-");

        if (dtoUserStatus.getBmi() != 0.0)
            txt_bmi.setText(UIHelper.number2persian(String.valueOf(dtoUserStatus.getBmi())));

        else
            txt_bmi.setText("نامشخص");

        // A zero risk code leaves the risk title empty.
        if (dtoUserStatus.getwRiskCode() != 0)
            txt_name_risk.setText(UIHelper.number2persian(dtoUserStatus.getwRiskTitle()));

        else if (dtoUserStatus.getwRiskCode() == 0)
            txt_name_risk.setText("");

        dialog.show();
    }
    //endregion

    //region ***** back button *****
    @OnClick({R.id.back_footer, R.id.btn_back_toolbar})
    public void btnBack() {
        // countOfPresaleManagement is null after an offline start, so back exits at once with no
        // prompt.
        if (countOfPresaleManagement == null)
            exitFromActivity();
        else
            askSaveThen(STATE_EXIT, this::exitFromActivity);
    }
    //endregion

    //region ***** insert Click *****
    @OnClick(R.id.lay_btn_insert_presale)
    public void insert() {
        // Does nothing with no pending orders. A save from here uses STATE_NONE, so the same week
        // reloads afterwards.
        list_dtoPreSale = countOfPresaleManagement.getListSendData();
        if (list_dtoPreSale != null && list_dtoPreSale.size() != 0) {
            showProgressDialogInsert();
            insertPresaleRequest();

        }
    }
    //endregion

    //endregion

    //region ***** Exit *****
    public void exitFromActivity() {
        // CLEAR_TOP with SINGLE_TOP clears the activities above an existing main activity instance
        // and hands it this intent instead of stacking a new one, along with the two extras.
        Intent intent;
        if (isManager)
            intent = new Intent(PreSaleWeekOnceFoodActivity.this, MainActivityModir.class);
        else
            intent = new Intent(PreSaleWeekOnceFoodActivity.this, MainActivityPersonel.class);
        intent.putExtra("showSelf", true);
        intent.putExtra("stateDialog", "preSale");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Passing 0 for both animations switches screens with no transition.
        overridePendingTransition(0, 0);
        finish();
    }
    //endregion

    //region ***** SetDateToday *****
    public void setDateToday() {
        // Resets persianDate to today, rebuilds date_send from it and highlights the current-week
        // button. It leaves countWeek alone, so callers reset that themselves.
        persianDate = new PersianDate();
        date_send = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay() + "T00:00:00";
        btn_current_week.setTextColor(getResources().getColor(R.color.colorAccent));
        btn_current_week.setTypeface(null, Typeface.BOLD);
        btn_current_week.setTextSize(16);
    }
    //endregion

    //region ***** onRefresh *****
    @Override
    public void onRefresh(boolean refresh) {
        // A true value returns to the current week, drops the pending list held in memory and
        // reloads.
        if (refresh) {
            countWeek = 0;
            btn_current_week.setTextColor(getResources().getColor(R.color.colorAccent));
            btn_current_week.setTypeface(null, Typeface.BOLD);
            btn_current_week.setTextSize(16);

            title_pre_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            title_pre_week.setTextSize(14);

            title_next_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            title_next_week.setTextSize(14);
            setDateToday();
            // Only the in-memory list is cleared here. The stored send list is replaced once the
            // reloaded week has rows and builds its adapter.
            if (list_dtoPreSale != null && list_dtoPreSale.size() != 0)
                list_dtoPreSale.clear();
            loadWeek(date_send);
        }
    }
    //endregion

    //region ***** onItemClicked *****
    @Override
    public void onItemClicked(List<DtoPreSale> dtoPreSales) {
        // The adapter hands over its whole pending list after each choice. It becomes the send
        // list that the save, week, restaurant and back paths read.
        list_dtoPreSale = dtoPreSales;
        // The button drawable follows the list size: one or more entries enables it, zero disables
        // it.
        countOfPresaleManagement.savelistSendData(list_dtoPreSale);
        if (list_dtoPreSale.size() > 0)
            btn_insert.setBackgroundResource(R.drawable.btn_background_ok);
        else
            btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);
    }
    //endregion

    //region ***** showItemRestaurant *****
    private void showItemRestaurant(List<DtoRestaurantInfo> list_dtoRestaurantInfo) {
        // Appends without clearing names_rest, in the same order as the list passed in.
        for (int i = 0; i < list_dtoRestaurantInfo.size(); i++) {
            name_rest = list_dtoRestaurantInfo.get(i).getResTitle();
            names_rest.add(UIHelper.number2persian(name_rest));
        }
    }
    //endregion

    //region ***** changeRestaurant *****
    public void changeRestaurant(int position) {
        // position is not read here, so restCode must already point at the new restaurant. Each
        // caller sets it first.
        btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);

        if (list_dtoPreSale != null && list_dtoPreSale.size() != 0) {
            // Only the in-memory list is cleared. The stored send list is replaced when the new
            // restaurant's week loads with rows.
            list_dtoPreSale.clear();
        }

        countWeek = 0;
        title_pre_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        title_pre_week.setTextSize(14);
        title_next_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        title_next_week.setTextSize(14);
        setDateToday();

        // Unlike the week moves, this sends grgDate, which is today's date, not date_send.
        loadWeek(grgDate);
    }
    //endregion

    //region ***** showDialog *****
    public void showDialog() {
        // The returned indeterminate dialog is kept in the dialog field so the observers can close
        // it. Local variables named dialog elsewhere hide this field inside their methods.
        dialog = ProgressDialog.show(
                this,
                "",
                "در حال دریافت اطلاعات...",
                true);
    }
    //endregion

    //region ***** selectSpinnerRestaurant *****
    public int selectSpinnerRestaurant(String name_rest, List<DtoRestaurantInfo> list_restCode) {
        // Compares each converted title with name_rest, ignoring case. It also stores the match in
        // the restCode field, and with no match it returns restCode unchanged.
        for (int i = 0; i < list_restCode.size(); i++) {
            if (UIHelper.number2persian(list_restCode.get(i).getResTitle()).equalsIgnoreCase(name_rest)) {
                restCode = list_restCode.get(i).getRestCode();
                break;
            }
        }
        return restCode;
    }
    //endregion

    //region ***** showDialogSelectedRest *****
    public void showDialogSelectedRest(final int position) {
        // Reuses the save dialog layout with its buttons relabelled: yes saves and then switches,
        // no discards and switches, and close returns to the old restaurant.
        final Dialog dialog = new Dialog(PreSaleWeekOnceFoodActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_dialog_green);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_presale_insertdata);

        AppCompatButton btnClose = (AppCompatButton) dialog.findViewById(R.id.btn_close_dialog);
        AppCompatButton btnYes = (AppCompatButton) dialog.findViewById(R.id.btn_yes);
        AppCompatButton btnNo = (AppCompatButton) dialog.findViewById(R.id.btn_exit);
        btnYes.setText("بله");
        btnNo.setText("خیر");

        // Closing the dialog cancels the switch: the spinner goes back to the old restaurant.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name_rest_before = beforeSelected.getText().toString();
                restCode = selectSpinnerRestaurant(name_rest_before, listRest);
                int spinnerPosition = arrayAdapter.getPosition(name_rest_before);
                spinnerRest.setSelection(spinnerPosition);
                cancelChangeRest = true;
                dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch waits for the save. observerInsertPreSale runs changeRestaurant with
                // the stored position once the request completes.
                stateInsert = STATE_CHANGE_REST;
                positionChangeRest = position;
                showProgressDialogInsert();
                insertPresaleRequest();

                dialog.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discarding switches at once. changeRestaurant clears the in-memory list and
                // greys out the save button.
                restCode = selectSpinnerRestaurant(names_rest.get(position), listRest);

                String selectedRest = String.valueOf(spinnerRest.getSelectedItem());
                beforeSelected.setText(selectedRest);
                changeRestaurant(position);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    //endregion

    //region ***** change show list this week *****

    // toggles between the unexpired list and the full list of the current week
    @OnClick(R.id.check_show_all_before_fish)
    public void changeShowListCurrentWeek() {
        // The checkbox ticks itself, so only the flag changes here. The title click below sets the
        // tick by hand.
        list_pre_sale.setAdapter(null);
        showAllList = !showAllList;
        loadWeek(date_send);
    }

    @OnClick(R.id.title_show_all_before_fish)
    public void titleChangeShowListCurrentWeek() {
        list_pre_sale.setAdapter(null);
        showAllList = !showAllList;
        checkShowAll.setChecked(showAllList);
        loadWeek(date_send);
    }
    //endregion

    //region ***** show delivery person buttons *****

    // toggles the delivery person buttons and rebuilds the adapter
    @OnClick(R.id.btn_delivery_person)
    public void showBtnDelivery() {
        // Only the adapter is rebuilt. list_mealOrder is reused without a new request.
        stateShowDeliveryBtn = !stateShowDeliveryBtn;
        list_pre_sale.setAdapter(null);
        setAdapter();
    }
    //endregion

    //region read from delivery person
    @Override
    public void sendInfo(int empNoDelivery, String nameDelivery, int preSaleIdPerson, String date, int termCode, boolean changeTerm) {
        // The one-food rows have no delivery-person picker: PreSaleOnceFoodAdapter only passes
        // this call on and nothing in it starts one, so no delivery change reaches this screen.
    }
    //endregion

    //region insert preSale Request control
    public void insertPresaleRequest() {
        // Resets the error counters before each send, so the toast lists only this request's
        // failures. list_dtoPreSale must already hold the pending orders.
        countError = 0;
        txtError = "";
        compositeDisposable.add(insertPreSale(token_self, list_dtoPreSale));
    }
    //endregion

    //region insert Presale Request
    public DisposableObserver insertPreSale(String token, List<DtoPreSale> list_dtoPreSale) {
        // Sends all pending orders in one request to the InsertUpdateDelete endpoint, observed on
        // the main thread.
        return apiInterface.insertPreSale(urlSelf + "self/api/preSale/InsertUpdateDelete", token, list_dtoPreSale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerInsertPreSale());
    }
    //endregion

    @Override
    public void hideBackButton(boolean isState) {
        // A true value hides the footer back button.
        if (isState) back_footer.setVisibility(View.GONE);
        else back_footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Disposing stops the observers from touching views after the activity is gone. The null
        // check covers an offline start, where define never ran.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        super.onDestroy();
    }
}
