/*
 * Shows one week of pre-sale meal rows for the logged-in employee at a chosen restaurant, loads
 * them from the self-service endpoints under urlSelf, and sends the user's pending changes back in
 * one batch. Setup runs onCreate, checkInternet, define and then init. A restaurant selection with
 * nothing pending calls changeRestaurant, which calls getPreSaleWeek; that observer requests the
 * personnel shifts for the returned rows, and only the shift observer builds the
 * PreSaleListWeekAdapter. Pending edits live in CountOfPresaleManagement storage and are mirrored
 * in list_dtoPreSale, which is re-read from storage before most decisions. Moving to another week
 * or restaurant, or leaving the screen, with pending edits first offers to save, and stateInsert
 * records which move observerInsertPreSale must finish once the save completes.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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

import ir.mimelin.karaproject.MVPApiTokenSelf.ApiTokenSelfPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.PreSaleListWeekAdapter;
import ir.mimelin.karaproject.classPackage.CustomProgressDialog;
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
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.MealListDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.database.UserStatusDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenSelfView;
import ir.mimelin.karaproject.interfacePackage.IDataDeliveryPerson;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterSelf;
import ir.mimelin.karaproject.interfacePackage.IDataPreSaleRequest;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.interfacePackage.IShowBackFooter;
import ir.mimelin.karaproject.model.DtoAccessSetting;
import ir.mimelin.karaproject.model.DtoCheckShiftAndMorInDate;
import ir.mimelin.karaproject.model.DtoEmployeeShift;
import ir.mimelin.karaproject.model.DtoListPreSaleInWeek;
import ir.mimelin.karaproject.model.DtoMealOrderPreSaleAdapter;
import ir.mimelin.karaproject.model.DtoPersonnelShiftInWeek;
import ir.mimelin.karaproject.model.DtoPreSale;
import ir.mimelin.karaproject.model.DtoRestaurantInfo;
import ir.mimelin.karaproject.model.DtoSearchInfo;
import ir.mimelin.karaproject.model.DtoSearchInfoMeals;
import ir.mimelin.karaproject.model.DtoUserStatus;
import ir.mimelin.karaproject.model.MealFilter;
import ir.mimelin.karaproject.model.MealModel;
import ir.mimelin.karaproject.model.ModelResultPreSale;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

import toast.FeedbackToast;

/**
 * The activity is handed to PreSaleListWeekAdapter several times, once for each callback role
 * declared here. onCountChange and sendInfo update the pending edits, onRefresh reloads the
 * current week and hideBackButton toggles the footer back icon. setTokenSelfManagement and
 * setErrorSelfShow have empty bodies, so the token view side does nothing in this screen.
 */
public class PreSaleWeekMultiFoodActivity extends BaseActivity implements IDataFromAdapterSelf, IRefresh, IDataDeliveryPerson, IShowBackFooter, IDataPreSaleRequest, ApiTokenSelfView {
    /**
     * The six STATE_ values are the only values stateInsert takes.
     * observerInsertPreSale.onComplete switches on them to choose what follows a save: go to the
     * current, next or previous week, exit, change restaurant, or (STATE_NONE) simply reload the
     * week. Both the week-load observer's onComplete and its onError reset the state to
     * STATE_NONE.
     */
    public static final String STATE_NONE = "stateNone";
    public static final String STATE_CURRENT_WEEK = "currentWeek";
    public static final String STATE_EXIT = "exit";
    public static final String STATE_NEXT_WEEK = "nextWeek";
    public static final String STATE_BEFORE_WEEK = "beforeWeek";
    public static final String STATE_CHANGE_REST = "changeRest";
    private List<DtoAccessSetting> listAccessSetting;
    private ApiInterface apiInterface;
    /**
     * Result of UIHelper.checkInternetConnect. Zero sends checkInternet down the offline branch,
     * which never calls define.
     */
    private int connect;
    /**
     * Collects one line per failed item across a single save. insertPresaleRequest resets it
     * together with countError, so messages from an earlier batch never leak into the next toast.
     */
    private String txtError = "";
    /**
     * Set just before insertPresaleRequest by each save button, and read only after the save
     * completes. Setting it after the request could lose the follow-up if the response arrived
     * first.
     */
    private String stateInsert = STATE_NONE;
    @BindView(R.id.list_pre_sale)
    RecyclerView list_pre_sale;
    @BindView(R.id.lay_pre_week)
    RelativeLayout lay_pre_week;
    @BindView(R.id.lay_next_week)
    RelativeLayout lay_next_week;
    @BindView(R.id.title_pre_week)
    AppCompatTextView title_pre_week;
    @BindView(R.id.title_next_week)
    AppCompatTextView title_next_week;
    @BindView(R.id.spinnerRest)
    AppCompatSpinner spinnerRest;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.beforeSelected)
    AppCompatTextView beforeSelected;
    @BindView(R.id.btn_current_week)
    AppCompatButton btn_current_week;
    @BindView(R.id.btn_status)
    AppCompatButton btn_status;
    @BindView(R.id.btn_insert)
    AppCompatButton btn_insert;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.layHeaderNimpors)
    RelativeLayout layHeaderNimpors;
    @BindView(R.id.checkShowAll)
    AppCompatCheckBox checkShowAll;
    @BindView(R.id.checkNiabati)
    AppCompatCheckBox checkNiabati;
    @BindView(R.id.lineHeaderNimpors)
    LinearLayout lineHeaderNimpors;
    @BindView(R.id.titleBtnNiabati)
    RelativeLayout titleBtnNiabati;
    @BindView(R.id.btn_back_toolbar)
    ImageView btn_back_toolbar;
    @BindView(R.id.layCheckAll)
    RelativeLayout layCheckAll;
    /**
     * Backed by the names_rest list itself, so getPosition(name) maps a stored display name back
     * to its spinner position when a restaurant change is cancelled.
     */
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Cursor date for the week on screen. setDateToday resets it to today, goNextWeek adds seven
     * days and goBeforeWeek replaces it with a date seven days earlier, and date_send is rebuilt
     * from it after each move.
     */
    private PersianDate persianDate;
    private Thread thread;
    /**
     * Query date in the form year/month/day followed by T00:00:00, built from the Gregorian fields
     * of persianDate. Month and day are not zero-padded.
     */
    private String date_send;
    /**
     * Offset in weeks from the current week: 0 is this week, positive is ahead, negative is
     * behind. getNextWeek refuses to go past nofWeek when nofWeek is non-zero. The empty-week
     * branch of observerPreSaleWeek snaps it back to 0.
     */
    private int countWeek = 0;
    /**
     * dialog is the start-up spinner opened by showDialog, dialogInsert covers a save, and
     * dialogChangeWeek covers week navigation. The last two are created once in define and reused.
     */
    private ProgressDialog dialog, dialogInsert, dialogChangeWeek;
    /**
     * Number of items in the last save whose result reported isSuccess false. A value above zero
     * makes onComplete show txtError as a toast.
     */
    private int countError = 0;
    private int maxPresaleCount = 0;
    private int moreMealOption = 0;
    /**
     * Spinner position the user chose while edits were pending and then confirmed saving.
     * STATE_CHANGE_REST uses it after the save to finish the switch.
     */
    private int positionChangeRest = 0;
    private Dialog dialogResult;
    private int empNo;
    private boolean isManager;
    private int riskCode;
    /**
     * beforeSelected holds the last restaurant actually loaded. name_rest_before is read back from
     * it to undo a cancelled spinner change, and name_rest ends up holding the last raw title seen
     * by showItemRestaurant.
     */
    private String name_rest, name_rest_before, grgDate;
    private DtoSearchInfo dtoSearchInfo;
    private DtoSearchInfoMeals dtoSearchInfoMeals;
    private List<DtoPersonnelShiftInWeek> dtoPersonnelShiftInWeekList;
    private List<MealFilter> dtoMealSummary;
    private List<MealModel> list = new ArrayList<>();
    /**
     * Display titles after number2persian, appended in the same order as listRest. Index i here
     * therefore names the restaurant at index i of listRest, which selectSpinnerRestaurant relies
     * on.
     */
    private ArrayList<String> names_rest = new ArrayList<>();
    private UserStatusDbAccess userStatusDbAccess;
    private UserDbAccess userDbAccess;
    private DtoUserStatus dtoUserStatus;
    /**
     * Rows of the week currently shown. The same list instance is handed to the adapter, so
     * reloadList and sendInfo change it in place and then notify the adapter rather than building
     * a new one.
     */
    private List<DtoListPreSaleInWeek> list_mealOrder, list_mealOrder2;
    /**
     * In-memory view of the pending edits. Most handlers overwrite it from
     * countOfPresaleManagement.getListSendData() before deciding anything, because the adapter may
     * change the stored list directly.
     */
    private List<DtoPreSale> list_dtoPreSale;
    private LinearLayoutManager layoutManager;
    private PreSaleListWeekAdapter adapter;
    private ListRestManagement listRestManagement;
    private ListTermManagement listTermManagement;
    private List<DtoRestaurantInfo> listRest;
    private List<TermModel> listTerm;
    private int maxMeal = 0;
    private int maxDesert = 0;
    private int restCode;
    /**
     * Set when the user closes the change-restaurant dialog. Resetting the spinner with
     * setSelection fires onItemSelected again, and this flag makes that second call restore
     * restCode quietly instead of prompting a second time.
     */
    private boolean cancelChangeRest = false;
    private CompositeDisposable compositeDisposable;
    /**
     * Only matters for the current week. When countWeek is 0 and this is false, the request asks
     * for unexpired rows only. Every other week is requested with showOnlyUnExpire false whatever
     * this flag holds.
     */
    private boolean showAllList = false;
    private CountOfPresaleManagement countOfPresaleManagement;
    private MealListDbAccess mealListDbAccess;
    /**
     * Filled from countOfPresaleManagement.getParamNums in init. nofWeek caps forward navigation
     * (0 means no cap), and the other two are passed unchanged to the adapter.
     */
    private int nofWeek, preSaleDayNum, preSaleEndTime;
    private String customerId;
    private LoginManagement loginManagement;
    private ConfigManagement configManagement;
    private String username, token_access, token_type, token, password,token_self,urlSelf;
    private TokenManagement tokenManagement;
    private TokenManagementSelf tokenManagementSelf;
    private ListAccessSettingManagement listAccessSettingManagement;
    /**
     * True only when userAccessSettingSelf is non-zero and UIHelper.isBitSet reports bit 3 set. It
     * decides whether the delivery-person toggle row is visible.
     */
    private boolean showDeliveryPerson=false;
    /**
     * Taken from the first entry of the stored access-setting list, or 0 when that list is null or
     * empty, which hides the delivery-person toggle.
     */
    private int userAccessSettingSelf;
    private ApiTokenSelfPresenterImpl tokenSelfPresenter;
    /**
     * Passed into every new PreSaleListWeekAdapter. Flipping it through either delivery-person
     * control rebuilds the adapter over the same rows instead of fetching again.
     */
    private boolean stateShowDeliveryBtn=false;
    private List<DtoMealOrderPreSaleAdapter> listMealAdapter;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private CustomProgressDialog customProgressDialog;

    @Override
    public int setContentView() {
        return R.layout.activity_pre_sale_week_multi_food;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, so the bound views used below, such as icon_search, are
        // expected to exist by the time they are touched.
        super.onCreate(savedInstanceState);

        //region ***** Check Debugging *****
        boolean debuggerConnected = Debug.isDebuggerConnected();
        // While a debugger is attached, the screen shows only a non-cancellable alert. Its single
        // button finishes the activity and then ends the whole process with System.exit(0), so
        // none of the loading code below runs.
        if (debuggerConnected) {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
            dlgAlert.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreSaleWeekMultiFoodActivity.this.finish();
                            System.exit(0);
                        }
                    });
            dlgAlert.create().show();

        } else if (!debuggerConnected) {
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.profile_actionbar_presale);
            checkInternet();
        }
        //endregion
    }

    //region ***** CheckInternet *****
    public void checkInternet() {
        // empNo and isManager are set before the connectivity test so exitFromActivity can pick
        // the right main screen even when the screen stays offline.
        connect = UIHelper.checkInternetConnect(this);

        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        // Offline, all navigation and save buttons are made unclickable and define is never
        // called. apiInterface, compositeDisposable and countOfPresaleManagement therefore stay
        // null, which is why btnBack and onDestroy test for null.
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
            // Only the online path wires the API, storage helpers, spinner and back handling.
            define();
        }
    }
    //endregion

    //region ***** Define *****
    public void define() {
        //region init
        apiInterface = setApiInterface(PreSaleWeekMultiFoodActivity.this);
        persianDate = new PersianDate();
        userDbAccess = new UserDbAccess(getApplicationContext());
        userStatusDbAccess = new UserStatusDbAccess(getApplicationContext());
        mealListDbAccess = new MealListDbAccess(getApplicationContext());
        compositeDisposable = new CompositeDisposable();
        listRestManagement = new ListRestManagement(this);
        listTermManagement = new ListTermManagement(this);
        countOfPresaleManagement = new CountOfPresaleManagement(this);
        // Both progress dialogs are created once here and then reconfigured and shown by
        // showProgressDialogInsert and showProgressDialogChangeWeek.
        dialogInsert = new ProgressDialog(this);
        dialogChangeWeek = new ProgressDialog(this);
        dtoSearchInfoMeals = new DtoSearchInfoMeals();
        tokenSelfPresenter = new ApiTokenSelfPresenterImpl(this, this);
        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        //endregion

        listAccessSettingManagement = new ListAccessSettingManagement(PreSaleWeekMultiFoodActivity.this);
        configManagement = new ConfigManagement(PreSaleWeekMultiFoodActivity.this);
        // Base URL that getPreSaleWeek, getPersonnelShiftInWeek and insertPreSale prefix to their
        // paths.
        urlSelf = configManagement.getSelfUrl();
        setToken();
        // setTokenSelf must run before init, because init reads userAccessSettingSelf to decide
        // whether the delivery-person row is shown.
        setTokenSelf();
        setEmpNo();
        setTodayDate();

        //region set icons
        UIHelper.getIcon(PreSaleWeekMultiFoodActivity.this, R.id.profile_actionbar_presale);
        icon_search.setVisibility(View.GONE);
        //endregion

        dtoSearchInfo = new DtoSearchInfo();
        // Non-zero gives the status button the filled primary style, and zero gives it the
        // outlined style.
        riskCode = userStatusDbAccess.getUserStatus().getwRiskCode();

        //region set Icon Cloud
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.cloud_enable));
            titleCloud.setVisibility(View.VISIBLE);

        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.cloud_disable));
            titleCloud.setVisibility(View.GONE);
        }
        //endregion

        if (riskCode != 0) {
            btn_status.setBackgroundResource(R.drawable.custon_button_primary);
            btn_status.setTextColor(PreSaleWeekMultiFoodActivity.this.getResources().getColor(R.color.whiteSmoke));

        } else if (riskCode == 0) {
            btn_status.setBackgroundResource(R.drawable.primary_border_custom_button);
            btn_status.setTextColor(PreSaleWeekMultiFoodActivity.this.getResources().getColor(R.color.colorPrimaryDark));

        }
        list_pre_sale.setHasFixedSize(true);
        // Opens the start-up spinner. observerPreSaleWeek dismisses it at the end of onComplete
        // and in onError, so the first week load closes it.
        showDialog();
        // The restaurant list and names_rest are filled before init creates the spinner adapter
        // over names_rest, so the spinner starts with every restaurant title.
        listRest = listRestManagement.getListRestaurant();
        listTerm = listTermManagement.getListTerm();
        showItemRestaurant(listRest);

        //region onBackPress
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //region Case1
               list_dtoPreSale=countOfPresaleManagement.getListSendData();
              if(list_dtoPreSale!=null&&list_dtoPreSale.size()>0) {
                  final Dialog dialog = new Dialog(PreSaleWeekMultiFoodActivity.this);
                  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                          exitFromActivity();
                          dialog.dismiss();
                      }
                  });
                  btnSave.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          // The state has to be set before the request:
                          // observerInsertPreSale.onComplete reads it to decide that the activity
                          // should close after the save.
                          stateInsert= STATE_EXIT;
                          // Builds its message from the first and last dates in list_mealOrder, so
                          // a week must already be loaded for this call.
                          showProgressDialogInsert();
                          insertPresaleRequest();
                          dialog.dismiss();
                      }
                  });
                  dialog.show();
              } else {
                  exitFromActivity();
              }
                //endregion
            }
        };
        getOnBackPressedDispatcher().addCallback(this,backCallback);
        //endregion
        init();


    }
    //endregion

    //region ***** Init *****
    private void init() {
        //region CheckShowBtnNiabati
        if(userAccessSettingSelf==0){
            showDeliveryPerson=false;
        }else if(UIHelper.isBitSet(userAccessSettingSelf,3)){
            showDeliveryPerson=true;
        }else if(!UIHelper.isBitSet(userAccessSettingSelf,3)){
            showDeliveryPerson=false;
        }
        if(showDeliveryPerson){
            titleBtnNiabati.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the row's space, so the surrounding layout does not
            // shift when the toggle is hidden.
            titleBtnNiabati.setVisibility(View.INVISIBLE);
        }
        //endregion

        //region Options
        if(UIHelper.isBitSet(countOfPresaleManagement.getOptions(),2)){
            layHeaderNimpors.setVisibility(View.VISIBLE);
            lineHeaderNimpors.setVisibility(View.VISIBLE);

        }else if(!UIHelper.isBitSet(countOfPresaleManagement.getOptions(),2)){
            layHeaderNimpors.setVisibility(View.GONE);
            lineHeaderNimpors.setVisibility(View.GONE);

        }
        //endregion

        //region getListPresaleParamNum
        int[] params = countOfPresaleManagement.getParamNums();
        nofWeek = params[0];
        preSaleDayNum = params[1];
        preSaleEndTime = params[2];
        maxPresaleCount = params[3];
        moreMealOption = params[4];
        //endregion

        //region Date
        persianDate = new PersianDate();
        // Today's Gregorian date with no time suffix. It is read only by changeRestaurant, so a
        // restaurant switch always asks for today's week.
        grgDate = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay();
        //endregion

        //region Spinner
        arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_simple_view_custom, names_rest);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerRest.setAdapter(arrayAdapter);

        spinnerRest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This call comes from the setSelection in showDialogSelectedRest's close button.
                // It puts restCode back to the previously loaded restaurant, re-selects it and
                // clears the flag without reloading anything.
                if (cancelChangeRest) {
                    name_rest_before = beforeSelected.getText().toString();
                    restCode = selectSpinnerRestaurant(name_rest_before, listRest);
                    int spinnerPosition = arrayAdapter.getPosition(name_rest_before);
                    spinnerRest.setSelection(spinnerPosition);
                    cancelChangeRest = false;

                } else if (list_dtoPreSale != null && list_dtoPreSale.size() > 0) {
                    showDialogSelectedRest(position);

                } else {
                    // Nothing pending: the selected title is mapped to its code, recorded in
                    // beforeSelected as the new fallback for later cancels, and the week for it is
                    // loaded.
                    restCode = selectSpinnerRestaurant(names_rest.get(position), listRest);
                    String selectedRest = String.valueOf(spinnerRest.getSelectedItem());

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
        // userAccessSettingSelf stays 0 when the stored access list is null or empty, and the
        // delivery toggle stays hidden in that case.
        tokenManagementSelf = new TokenManagementSelf(PreSaleWeekMultiFoodActivity.this);
        token_self = tokenManagementSelf.getToken();
        listAccessSetting=listAccessSettingManagement.getListAccessSetting();
        if (listAccessSetting!=null){
            if (listAccessSetting.size()!=0){
                userAccessSettingSelf=listAccessSetting.get(0).getUserAccessSetting();
            }else {
                userAccessSettingSelf=0;
            }
        }else {
            userAccessSettingSelf=0;
        }
    }
    //endregion

    //region **** setEmpNo ****
    private void setEmpNo() {
        // Both the employee number and the manager flag come from the local user table, looked up
        // by the username stored at login.
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }
    //endregion

    //region ***** Get PresaleWeek *****
    public DisposableObserver getPreSaleWeek(String token, long empNo, short restCode, String send_grgDate, boolean showOnlyUnExpire) {
        return apiInterface.getMultMealOrderPreSale(urlSelf+"self/api/MealOrders/GetListWithPreSaleInWeekForMobile",token,  empNo, restCode, send_grgDate, showOnlyUnExpire)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerPreSaleWeek());
    }
    //endregion

    //region ***** ObserverPreSaleWeek *****
    public DisposableObserver<Response<List<DtoListPreSaleInWeek>>> observerPreSaleWeek() {
        // A new observer is created for each request, so each load runs its own onNext, onComplete
        // and onError. All of them share the activity fields they write.
        return new DisposableObserver<Response<List<DtoListPreSaleInWeek>>>() {

            @Override
            public void onNext(final Response<List<DtoListPreSaleInWeek>> listResponse) {
                // A successful body replaces list_mealOrder. Responses with code 400 or 404 are
                // passed to ErrorUtils.parseError, and other failure codes are not handled in this
                // method.
                if (listResponse.isSuccessful()) {
                    list_mealOrder = listResponse.body();

                } else if (listResponse.code() == 400 || listResponse.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), listResponse);

                }
            }

            @Override
            public void onError(Throwable e) {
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
                // Any save that led to this load has finished its follow-up, so the state goes
                // back to STATE_NONE. Only the insert and week-change dialogs are closed at this
                // point; the start-up one closes at the end.
                stateInsert = STATE_NONE;
                if (dialogResult != null) {
                    new Handler().postDelayed(new Runnable() {
                        //showing the dialog for 3 second
                        @Override
                        public void run() {
                            //dismissing the dialog
                            dialogResult.dismiss();
                        }
                    }, 3000);
                }
                if (dialogInsert != null)
                    dialogInsert.dismiss();
                if (dialogChangeWeek != null)
                    dialogChangeWeek.dismiss();

                // The adapter is not built here. One shift request is sent first, holding a single
                // DtoEmployeeShift for empNo with one date and term pair per row, in row order.
                // For example, a five-row week sends five pairs, and answer i is attached to row i
                // later.
                if (list_mealOrder != null && list_mealOrder.size() != 0) {


                    //region get PersonnelShiftInWeek
                    List<DtoEmployeeShift> employeeShiftList=new ArrayList<>();
                    DtoEmployeeShift employeeShift=new DtoEmployeeShift();

                    employeeShift.setEmpNo(empNo);
                    List<DtoCheckShiftAndMorInDate> checkShiftAndMorInDates=new ArrayList<>();

                    for (int i=0;i<list_mealOrder.size();i++) {
                        DtoCheckShiftAndMorInDate checkShiftAndMorInDate=new DtoCheckShiftAndMorInDate();
                        checkShiftAndMorInDate.setDate(list_mealOrder.get(i).getDate());
                        checkShiftAndMorInDate.setTermCode(list_mealOrder.get(i).getTermCode());

                        checkShiftAndMorInDates.add(checkShiftAndMorInDate);
                    }

                    employeeShift.setCheckShiftAndMorInDates(checkShiftAndMorInDates);
                    employeeShiftList.add(employeeShift);
                    compositeDisposable.add(getPersonnelShiftInWeek(token_self,employeeShiftList));
                    //endregion

                } else if (list_mealOrder != null) {
                    list_pre_sale.setAdapter(null);

                    if (countWeek != 0) {
                        if (countWeek > 0) {
                            UIHelper.showToast(getApplicationContext(), "برنامه غذایی هفته بعد تعریف نشده است.", "info");


                        } else if (countWeek < 0) {
                            UIHelper.showToast(getApplicationContext(), "برنامه غذایی هفته قبل موجود نیست.", "info");

                        }

                        // The offset is reset before setDateToday so date_send and the request
                        // below both refer to today's week.
                        countWeek = 0;

                        btn_current_week.setTextColor(getResources().getColor(R.color.colorAccent));
                        btn_current_week.setTypeface(null, Typeface.BOLD);
                        btn_current_week.setTextSize(16);

                        title_pre_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        title_pre_week.setTextSize(14);

                        title_next_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        title_next_week.setTextSize(14);
                        setDateToday();

                        // Only the in-memory pending list is cleared at this point. The stored
                        // copy is deleted by the shift observer after the reload.
                        if (list_dtoPreSale != null && list_dtoPreSale.size() != 0)
                            list_dtoPreSale.clear();

                        // countWeek was set to 0 a few lines up, so this branch is the one taken
                        // and showAllList picks the unexpired or full request.
                        if (countWeek == 0) {

                            if (!showAllList) {
                                compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, true));

                            } else {
                                compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, false));

                            }

                        } else {
                            compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, false));

                        }
                    }
                }
                // The start-up progress dialog from showDialog is closed here on every completion.
                // onError closes it as well when a load fails.
                dialog.dismiss();
            }
        };
    }
    //endregion

    //region ***** ObserverInsertPreSale *****
    public DisposableObserver<Response<List<ModelResultPreSale>>> observerInsertPreSale() {
        // Handles the batch save. onNext gathers per-item failures or, on 400 or 404, drops the
        // batch and reloads. onComplete clears pending data and runs the move named by
        // stateInsert.
        return new DisposableObserver<Response<List<ModelResultPreSale>>>() {


            @Override
            public void onNext(Response<List<ModelResultPreSale>> listResponse) {
                // Each item whose isSuccess is false adds to countError and appends its server
                // message plus a newline to txtError. When the message is null, a fixed text is
                // appended instead, with no newline.
                if (listResponse.isSuccessful()) {
                    for (int i = 0; i < listResponse.body().size(); i++) {
                        if (!listResponse.body().get(i).isSuccess()) {
                            countError++;

                            if (listResponse.body().get(i).getErrorMessage() == null) {
                                txtError += "به طور کامل ثبت نشد.";
                            } else {
                                txtError += listResponse.body().get(i).getErrorMessage();
                                txtError += "\n" ;
                            }

                        }
                    }

                } else if (listResponse.code() == 400 || listResponse.code() == 404) {
                    list_dtoPreSale.clear();
                    countOfPresaleManagement.deleteListSendData();
                    btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);

                    if (countWeek == 0) {

                        if (!showAllList) {
                           compositeDisposable.add(getPreSaleWeek(token_self ,empNo, (short) restCode, date_send, true));

                        } else {
                            compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, false));

                        }
                    } else {
                        compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, false));

                    }

                }


            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                stateInsert = STATE_NONE;
                hideProgressDialogWithTitle();
                UIHelper.showToast(getApplicationContext(), "خطا در ذخیره سازی سفارشات.", "info");
            }

            @Override
            public void onComplete() {

                // The pending list is cleared after every completed save, even when some items
                // came back as failed; failures are reported from countError and txtError.
                if (countError > 0)
                    UIHelper.showToast(getApplicationContext(), txtError, "info");
                countOfPresaleManagement.deleteListSendData();
                list_dtoPreSale.clear();

                btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);

                // Runs the move that was postponed for the save. The save dialog is not closed
                // here: it stays open until the next week load ends and observerPreSaleWeek
                // dismisses it, except for STATE_EXIT, where the activity finishes.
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

                    // Finishes a restaurant change confirmed with save: the position stored in
                    // positionChangeRest is mapped to its code, beforeSelected takes the spinner's
                    // current title, and the new restaurant is loaded.
                    case STATE_CHANGE_REST:
                        restCode = selectSpinnerRestaurant(names_rest.get(positionChangeRest), listRest);
                        beforeSelected.setText(String.valueOf(spinnerRest.getSelectedItem()));
                        changeRestaurant(positionChangeRest);
                        break;

                    // Reached from the insert button, which leaves stateInsert at STATE_NONE. The
                    // current week is refreshed from today's date, and any other week is reloaded
                    // for the date already on screen.
                    case STATE_NONE:
                        if (countWeek == 0) {
                            setDateToday();

                            if (!showAllList) {
                                compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, true));

                            } else {
                                compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, false));

                            }
                        } else {
                            compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, false));

                        }

                        break;

                }
            }
        };
    }
    //endregion

    //region observerPersonnelShiftInWeek
    public DisposableObserver<Response<List<DtoPersonnelShiftInWeek>>> observerPersonnelShiftInWeek() {
        // onNext stores the body as it is, null on an unsuccessful response. onError only logs, so
        // after a failed shift request no adapter is built for the new week.
        return new DisposableObserver<Response<List<DtoPersonnelShiftInWeek>>>() {
            @Override
            public void onNext(Response<List<DtoPersonnelShiftInWeek>> listResponse) {
                dtoPersonnelShiftInWeekList = listResponse.body();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // getPersonnelShiftInWeek subscribes on the io scheduler without observeOn, so
                // this callback does not run on the main thread. Touching the RecyclerView and
                // adapter needs runOnUiThread.
                runOnUiThread(() -> {
                    // Pairs shift entries with week rows by index, in the same order as the
                    // request built from list_mealOrder; rows beyond the response keep no shift.
                    for(int i=0;dtoPersonnelShiftInWeekList!=null&&i<list_mealOrder.size()&&i<dtoPersonnelShiftInWeekList.size();i++)
                        list_mealOrder.get(i).setDtoPersonnelShiftInWeek(dtoPersonnelShiftInWeekList.get(i));

                    // After each successful week load, stored pending edits are deleted and the
                    // new week is saved as the snapshot that reloadList later restores from.
                    countOfPresaleManagement.deleteListSendData();
                    countOfPresaleManagement.deleteListWeek();
                    countOfPresaleManagement.saveListWeek(list_mealOrder);
                    countOfPresaleManagement.stateFirstLoad(true);
                    list_pre_sale.setAdapter(null);
                    // A new adapter is built for each load over the same list_mealOrder object.
                    // The activity fills several callback parameters, and hideBackButton is passed
                    // as a method reference.
                    adapter=new PreSaleListWeekAdapter(PreSaleWeekMultiFoodActivity.this,PreSaleWeekMultiFoodActivity.this, list_mealOrder, listTerm, PreSaleWeekMultiFoodActivity.this, preSaleDayNum, preSaleEndTime, maxPresaleCount, empNo, restCode, PreSaleWeekMultiFoodActivity.this, PreSaleWeekMultiFoodActivity.this, PreSaleWeekMultiFoodActivity.this::hideBackButton, PreSaleWeekMultiFoodActivity.this, stateShowDeliveryBtn);
                    list_pre_sale.setAdapter(adapter);
                    layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
                    list_pre_sale.setLayoutManager(layoutManager);

                    // The show-all checkbox only changes the current week's request, so its row is
                    // hidden on any other week.
                    if(countWeek==0)layCheckAll.setVisibility(View.VISIBLE);
                    else layCheckAll.setVisibility(View.INVISIBLE);
                });

            }
        };
    }

    /**
     * Unlike the week and save requests, this one has no observeOn, which is why its observer
     * switches to the UI thread itself.
     */
    public DisposableObserver getPersonnelShiftInWeek(String token_self, List<DtoEmployeeShift> employeeShiftList){
        return apiInterface.getPersonnelShiftInWeek(urlSelf+"self/api/Employee/GetPersonnelShiftInWeek",token_self,employeeShiftList)
                .subscribeOn(Schedulers.io())
                .subscribeWith(observerPersonnelShiftInWeek());
    }
    //endregion

    //region button

    //region ***** ShowProgressDialogInsert *****
    private void showProgressDialogInsert() {
        // The dialog text is a Persian-digit range from the first row's date to the last row's
        // date, formatted by UIHelper. list_mealOrder must hold at least one row or get(0) throws.
        String startWeek = UIHelper.number2persian(UIHelper.changeFormatDateForPresaleList(list_mealOrder.get(0).getDate(), true));
        String endWeek = UIHelper.number2persian(UIHelper.changeFormatDateForPresaleList(list_mealOrder.get(list_mealOrder.size() - 1).getDate(), true));
        String message = "در حال ذخیره سازی سفارشات\nاز " + startWeek + " الی " + endWeek;
        dialogInsert.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogInsert.setCancelable(false);
        dialogInsert.setTitle(null);
        dialogInsert.setMessage(message);
        dialogInsert.show();
    }

    /**
     * Closes the save dialog. Only onError of the save observer calls it; successful saves leave
     * the dialog to the following week load.
     */
    private void hideProgressDialogWithTitle() {
        dialogInsert.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogInsert.dismiss();
    }
    //endregion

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

        list_dtoPreSale=countOfPresaleManagement.getListSendData();
        if (list_dtoPreSale!=null&&list_dtoPreSale.size()>0) {
            final Dialog dialog = new Dialog(PreSaleWeekMultiFoodActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                    goCurrentWeek();
                    dialog.dismiss();
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stateInsert= STATE_CURRENT_WEEK;
                    showProgressDialogInsert();
                    insertPresaleRequest();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }else {
            goCurrentWeek();
        }


    }
    //endregion

    //region ***** getNextWeekClick *****
    @OnClick(R.id.lay_next_week)
    public void getNextWeek() {
        // A non-zero nofWeek caps how far ahead the user may go. With nofWeek 2, presses from 0
        // and from 1 move ahead, and a press at 2 only shows the limit toast. When nofWeek is 0
        // there is no cap.
        if ((countWeek == nofWeek)&&(nofWeek!=0))
            FeedbackToast.makeText(getApplicationContext(), "شما بیشتر از " + String.valueOf(nofWeek) + " هفته قادر به پیش خرید غذا نمی باشید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        else {
            // Highlighting happens before the pending check, so the labels already point at the
            // next week while the save dialog is open.
            title_next_week.setTextColor(getResources().getColor(R.color.colorAccent));
            title_next_week.setTypeface(null, Typeface.BOLD);
            title_next_week.setTextSize(16);

            title_pre_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            title_pre_week.setTextSize(14);

            btn_current_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            btn_current_week.setTextSize(14);

            list_dtoPreSale=countOfPresaleManagement.getListSendData();
            if (list_dtoPreSale!=null&&list_dtoPreSale.size()>0) {
                final Dialog dialog = new Dialog(PreSaleWeekMultiFoodActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                        goNextWeek();
                        dialog.dismiss();
                    }
                });
                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stateInsert= STATE_NEXT_WEEK;
                        showProgressDialogInsert();
                        insertPresaleRequest();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }else {
                goNextWeek();
            }
        }
    }
    //endregion

    //region ***** goNextWeek *****
    public void goNextWeek() {
        // The dialog is shown before countWeek is incremented, so the date range in its message is
        // computed from the offset of the week being left, with caption code 2.
        showProgressDialogChangeWeek(2);

        countWeek++;
        // Moves the cursor seven days ahead. date_send is rebuilt from the moved date, so the
        // request asks for the week that contains it.
        persianDate.addDate(0L, 0L, 7L);
        date_send = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay() + "T00:00:00";
        // Any edits still pending here were declined by the user, so they are cleared from memory
        // and storage and the insert button is greyed out.
        list_dtoPreSale=countOfPresaleManagement.getListSendData();
        if (list_dtoPreSale!=null&&list_dtoPreSale.size()!=0) {
            list_dtoPreSale.clear();
            countOfPresaleManagement.deleteListSendData();

            btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);
        }
        // countWeek is 0 after the increment only when the previous offset was -1. Only then does
        // showAllList affect the request; other weeks ask for every row.
        if (countWeek == 0) {
            if (!showAllList) {
                compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, true));

            } else {
                compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, false));

            }
        } else {
            compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, false));

        }
    }
    //endregion

    //region ***** ShowProgressDialogChangeWeek *****
    private void showProgressDialogChangeWeek(int captionActivity) {
        //int captionActivity = 1 is current week
        //int captionActivity = 2 is next week
        //int captionActivity = 0 is pre week
        String message = "";
        if (list_mealOrder != null && list_mealOrder.size() != 0) {
            String[] days = UIHelper.changeFormatDateForPresaleList(list_mealOrder.get(0).getDate(), true, captionActivity, countWeek);
            String startWeek = UIHelper.number2persian(days[0]);
            String endWeek = UIHelper.number2persian(days[1]);
            message = "در حال دریافت سفارشات\nاز " + startWeek + " الی " + endWeek;
        } else {
            if (list_mealOrder.size() == 0) {
                message = "در حال دریافت سفارشات";

            }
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
        // Unlike getNextWeek, there is no lower bound here. Moving back past the available data
        // ends in the empty-week branch of observerPreSaleWeek, which returns to the current week.
        title_pre_week.setTextColor(getResources().getColor(R.color.colorAccent));
        title_pre_week.setTypeface(null, Typeface.BOLD);
        title_pre_week.setTextSize(16);

        title_next_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        title_next_week.setTextSize(14);

        btn_current_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        btn_current_week.setTextSize(14);


        list_dtoPreSale=countOfPresaleManagement.getListSendData();
        if (list_dtoPreSale!=null&&list_dtoPreSale.size()>0) {
            final Dialog dialog = new Dialog(PreSaleWeekMultiFoodActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                    goBeforeWeek();
                    dialog.dismiss();
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stateInsert =STATE_BEFORE_WEEK;
                    showProgressDialogInsert();
                    insertPresaleRequest();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }else {
            goBeforeWeek();
        }
    }
    //endregion

    //region ***** go before week *****
    public void goBeforeWeek() {
        // The dialog is shown with caption 0 before countWeek is decremented, for the same reason
        // as in goNextWeek.
        showProgressDialogChangeWeek(0);
        countWeek--;
        // subtractSevenDays returns the PersianDate that is assigned here, and date_send is then
        // rebuilt from it.
        persianDate = UIHelper.subtractSevenDays(persianDate);
        date_send = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay() + "T00:00:00";
        list_dtoPreSale=countOfPresaleManagement.getListSendData();
        if (list_dtoPreSale!=null&&list_dtoPreSale.size()!=0) {
            list_dtoPreSale.clear();
            countOfPresaleManagement.deleteListSendData();

            btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);
        }
        if (countWeek == 0) {
            if (!showAllList) {
                compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, true));

            } else {
                compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, false));

            }
        } else {
            compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, false));

        }
    }
    //endregion

    //region ***** go current week *****
    public void goCurrentWeek() {
        // Sets countWeek to 0 and resets the date to today, so the countWeek == 0 branch below is
        // the one taken and showAllList applies.
        showProgressDialogChangeWeek(1);

        countWeek = 0;
        setDateToday();
        list_dtoPreSale=countOfPresaleManagement.getListSendData();
        if (list_dtoPreSale!=null&&list_dtoPreSale.size()!=0) {
            list_dtoPreSale.clear();
            countOfPresaleManagement.deleteListSendData();

            btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);
        }
        if (countWeek == 0) {
            if (!showAllList) {
                compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, true));

            } else {
                compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, false));

            }
        } else {
            compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, false));

        }
    }
    //endregion

    //region ***** user status dialog *****
    @OnClick(R.id.btn_status)
    public void getUserStatus() {
        // The status dialog is rebuilt from the local user-status record on every press. It needs
        // no network and is the only button handler with no guard on pending edits.
        final Dialog dialog = new Dialog(PreSaleWeekMultiFoodActivity.this);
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
        // A zero weight or height means no value is stored, so the dialog shows the unknown text.
        // Non-zero values are cut to whole numbers before conversion, so a weight of 72.6 is shown
        // as 72 in Persian digits.
        if (dtoUserStatus.getWeight() != 0.0) {
            txt_weight.setText(UIHelper.number2persian(String.valueOf((int) dtoUserStatus.getWeight())) + " کیلوگرم" );

        } else if (dtoUserStatus.getWeight() == 0.0)
            txt_weight.setText("نامشخص");

        if (dtoUserStatus.getHeight() != 0.0) {
            txt_height.setText(UIHelper.number2persian(String.valueOf((int) dtoUserStatus.getHeight())) + " سانتی متر");

        } else if (dtoUserStatus.getHeight() == 0.0)
            txt_height.setText("نامشخص");

        // Zero calorie counts show a dash instead of a number. BMI is printed with its fraction,
        // and a zero BMI shows the unknown text.
        if (dtoUserStatus.getBaseCalory() != 0)
            txt_base_calory.setText(UIHelper.number2persian(String.valueOf(dtoUserStatus.getBaseCalory())));

        else if(dtoUserStatus.getBaseCalory() == 0)
            txt_base_calory.setText("-");

        if (dtoUserStatus.getLunchCalory() != 0)
            txt_lunch_calory.setText(UIHelper.number2persian(String.valueOf(dtoUserStatus.getLunchCalory())));

        else if(dtoUserStatus.getLunchCalory() == 0)
            txt_lunch_calory.setText("-");

        if (dtoUserStatus.getBmi() != 0.0)
            txt_bmi.setText(UIHelper.number2persian(String.valueOf(dtoUserStatus.getBmi())));

        else
            txt_bmi.setText("نامشخص");

        // The risk title appears only for a non-zero risk code, which matches the status-button
        // styling chosen in define.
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
        // countOfPresaleManagement is null when the screen started offline and define never ran,
        // so leaving at once avoids the storage read below.
        if (countOfPresaleManagement == null) {
            exitFromActivity();
            return;
        }
        list_dtoPreSale=countOfPresaleManagement.getListSendData();
        if (list_dtoPreSale!=null&&list_dtoPreSale.size()>0) {
            final Dialog dialog = new Dialog(PreSaleWeekMultiFoodActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
                    exitFromActivity();
                    dialog.dismiss();
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stateInsert= STATE_EXIT;
                    showProgressDialogInsert();
                    insertPresaleRequest();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            exitFromActivity();
        }
    }
    //endregion

    //region ***** btn_insert_Click *****
    @OnClick(R.id.btn_insert)
    public void btnInsert() {
        // Sends only when stored pending edits exist. stateInsert stays as it is, normally
        // STATE_NONE, so after the save the current view is just reloaded.
        list_dtoPreSale=countOfPresaleManagement.getListSendData();
        if (list_dtoPreSale != null && list_dtoPreSale.size() != 0) {
            showProgressDialogInsert();
            insertPresaleRequest();

        }
    }
    //endregion

    //endregion

    //region ***** Exit *****
    public void exitFromActivity() {
        // Returns to the manager or personnel main screen according to isManager. CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance of that screen and removes activities above it.
        // Both extras are handed to it, and this activity finishes with no transition animation.
        Intent intent;
        if (isManager)
            intent = new Intent(PreSaleWeekMultiFoodActivity.this, MainActivityModir.class);
        else
            intent = new Intent(PreSaleWeekMultiFoodActivity.this, MainActivityPersonel.class);
        intent.putExtra("showSelf", true);
        intent.putExtra("stateDialog","preSale");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
    //endregion

    //region ***** SetDateToday *****
    public void setDateToday() {
        // A new PersianDate stands for the current moment. date_send is built from its Gregorian
        // fields, and the current-week button gets the accent colour, bold and 16sp.
        persianDate = new PersianDate();
        int currentYear = persianDate.getGrgYear();
        int currentMonth = persianDate.getGrgMonth();
        int currentDay = persianDate.getGrgDay();
        date_send = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay() + "T00:00:00";
        btn_current_week.setTextColor(getResources().getColor(R.color.colorAccent));
        btn_current_week.setTypeface(null, Typeface.BOLD);
        btn_current_week.setTextSize(16);
    }
    //endregion

    //region ***** onRefresh *****
    @Override
    public void onRefresh(boolean refresh) {
        // Sends the screen back to the current week and reloads it. Only the in-memory pending
        // list is cleared here; the stored copy is removed when the reload's shift observer
        // completes.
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
            if (list_dtoPreSale != null && list_dtoPreSale.size() != 0)
                list_dtoPreSale.clear();
            if (countWeek == 0) {
                if (!showAllList) {
                  compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, true));

                } else {
                    compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, false));

                }
            } else {
                compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, false));

            }
        }
    }
    //endregion

    //region ***** onCountChange *****
    @Override
    public void onCountChange(List<DtoPreSale> dtoPreSales) {
        // The list passed in is not used. The stored pending list decides the button: one or more
        // items show the active background, and an empty list greys the button out. A null list
        // leaves the button unchanged.
        list_dtoPreSale=countOfPresaleManagement.getListSendData();
        if(list_dtoPreSale!=null){
            if(list_dtoPreSale.size()>0)
                btn_insert.setBackgroundResource(R.drawable.btn_background_ok);
            else if(list_dtoPreSale.size()==0)
                btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);
        }
    }
    //endregion

    //region ***** showItemRestaurant *****
    private void showItemRestaurant(List<DtoRestaurantInfo> list_dtoRestaurantInfo) {
        // Appends the converted titles to names_rest, which the spinner adapter already wraps.
        // Each call adds entries, so calling it twice would list every restaurant twice.
        for (int i = 0; i < list_dtoRestaurantInfo.size(); i++) {
            name_rest = list_dtoRestaurantInfo.get(i).getResTitle();
            names_rest.add(UIHelper.number2persian(name_rest));
        }
    }
    //endregion

    //region ***** changeRestaurant *****
    public void changeRestaurant(int position) {
        // The position parameter is not read. restCode has already been set by the caller. Only
        // the in-memory pending list is cleared, and the stored edits go when the new week's shift
        // load completes.
        btn_insert.setBackgroundResource(R.drawable.bg_custom_button_disable);

        if (list_dtoPreSale != null && list_dtoPreSale.size() != 0) {
            list_dtoPreSale.clear();
        }

        // The offset is reset because a restaurant change always starts from the current week. The
        // request uses grgDate, today's date captured in init without the time suffix, rather than
        // date_send.
        countWeek = 0;
        title_pre_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        title_pre_week.setTextSize(14);
        title_next_week.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        title_next_week.setTextSize(14);
        setDateToday();

        if (countWeek == 0) {
            if (!showAllList) {
               compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, grgDate, true));
            } else {
                compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, grgDate, false));
            }
        } else {
            compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, grgDate, false));
        }
    }
    //endregion

    //region ***** showDialog *****
    public void showDialog() {
        // Indeterminate spinner with an empty title. The week-load observer closes it, so it stays
        // up until the first week load finishes or fails.
        dialog = ProgressDialog.show(
                this,
                "",
                "در حال دریافت اطلاعات...",
                true);
    }
    //endregion

    //region ***** selectSpinnerRestaurant *****
    public int selectSpinnerRestaurant(String name_rest, List<DtoRestaurantInfo> list_restCode) {
        // Compares each restaurant title, after the same number2persian conversion used for
        // names_rest, with the given name, ignoring case. On a match it also writes the code into
        // the restCode field. With no match the current restCode comes back unchanged. For
        // example, titles A and B with codes 3 and 7 make B return 7.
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
        final Dialog dialog = new Dialog(PreSaleWeekMultiFoodActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent_dialog_green);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_presale_insertdata);

        AppCompatButton btnClose = (AppCompatButton) dialog.findViewById(R.id.btn_close_dialog);
        AppCompatButton btnYes = (AppCompatButton) dialog.findViewById(R.id.btn_yes);
        AppCompatButton btnNo = (AppCompatButton) dialog.findViewById(R.id.btn_exit);
        btnYes.setText("بله");
        btnNo.setText("خیر");

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelection below fires onItemSelected again. cancelChangeRest makes that call
                // restore quietly instead of opening this dialog a second time.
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
                // stateInsert and positionChangeRest are stored before the request so the save's
                // onComplete knows which restaurant to switch to.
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
                // Switching without saving: the pending edits are not sent, and the stored copy is
                // deleted once the new restaurant's week has loaded.
                restCode = selectSpinnerRestaurant(names_rest.get(position), listRest);

                String selectedRest = String.valueOf(spinnerRest.getSelectedItem());
                beforeSelected.setText(selectedRest);
                changeRestaurant(position);
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    //region ***** change show list this week *****

    // toggles between the unexpired list and the full list of the current week
    @OnClick(R.id.checkShowAll)
    public void changeShowListCurrentWeek() {
        list_pre_sale.setAdapter(null);
        if(showAllList) {
            showAllList = false;
        }else {
            showAllList = true;
        }
        if (countWeek == 0) {
            if (!showAllList) {
                compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, true));

            } else {
                compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, false));

            }
        } else {
            compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, false));

        }
    }

    @OnClick(R.id.titleChangeShowListCurrentWeek)
    public void titleChangeShowListCurrentWeek() {
        list_pre_sale.setAdapter(null);
        if(showAllList) {
            showAllList = false;
            checkShowAll.setChecked(false);
        }else {
            showAllList = true;
            checkShowAll.setChecked(true);
        }
        if (countWeek == 0) {
            if (!showAllList) {
                compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, true));

            } else {
                compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, false));

            }
        } else {
            compositeDisposable.add(getPreSaleWeek(token_self,empNo, (short) restCode, date_send, false));

        }
    }
    //endregion


    //region ***** change show btn niabati *****

    // toggles the delivery person buttons and rebuilds the adapter
    @OnClick(R.id.checkNiabati)
    public void changeStateShowNiabati() {
        if(stateShowDeliveryBtn){
            stateShowDeliveryBtn=false;
        }else {
            stateShowDeliveryBtn=true;
        }
        list_pre_sale.setAdapter(null);
        adapter = new PreSaleListWeekAdapter(PreSaleWeekMultiFoodActivity.this,PreSaleWeekMultiFoodActivity.this, list_mealOrder, listTerm, PreSaleWeekMultiFoodActivity.this, preSaleDayNum, preSaleEndTime, maxPresaleCount, empNo, restCode, PreSaleWeekMultiFoodActivity.this, PreSaleWeekMultiFoodActivity.this, PreSaleWeekMultiFoodActivity.this::hideBackButton, PreSaleWeekMultiFoodActivity.this, stateShowDeliveryBtn);
        list_pre_sale.setAdapter(adapter);
    }

    /**
     * Same as changeStateShowNiabati, but it also sets the checkbox by hand, because clicks on the
     * title leave the box unchanged.
     */
    @OnClick(R.id.titleCheckNiabati)
    public void titleCheckNiabati() {
        if(stateShowDeliveryBtn){
            stateShowDeliveryBtn=false;
            checkNiabati.setChecked(false);
        }else {
            stateShowDeliveryBtn=true;
            checkNiabati.setChecked(true);
        }
        list_pre_sale.setAdapter(null);
       adapter = new PreSaleListWeekAdapter(PreSaleWeekMultiFoodActivity.this,PreSaleWeekMultiFoodActivity.this, list_mealOrder, listTerm, PreSaleWeekMultiFoodActivity.this, preSaleDayNum, preSaleEndTime, maxPresaleCount, empNo, restCode, PreSaleWeekMultiFoodActivity.this, PreSaleWeekMultiFoodActivity.this, PreSaleWeekMultiFoodActivity.this::hideBackButton, PreSaleWeekMultiFoodActivity.this, stateShowDeliveryBtn);
        list_pre_sale.setAdapter(adapter);
    }
    //endregion

    //region read from delivery person
    @Override
    public void sendInfo(int empNoDelivery, String nameDelivery,int preSaleIdPerson, String date, int termCode,boolean changeTerm) {

        // Row-wide mode: each row compared with the given date is cleared, changed for all its
        // foods, or checked food by food, depending on the compare result and on its term code.
        if(changeTerm){

            for(int i=0;i<list_mealOrder.size();i++){
                DtoListPreSaleInWeek model=list_mealOrder.get(i);
                // The result is tested only for the values 1, 0 and 2. Any other value leaves the
                // row untouched.
                int dateCompare=UIHelper.compareTwoDateMiladi(date,model.getDate());

                if(dateCompare==1){
                    // Same term as the chosen one: each food of the row is examined, and the row
                    // is marked only when one of its foods carries preSaleIdPerson.
                    if(model.getTermCode()==termCode){
                        // Holds the row's own list index once a food with preSaleIdPerson is met.
                        // Zero means no such food has been met yet in this row, and that sends the
                        // reset branch below.
                        int preSaleIdIndex=0;
                        for(int j=0;j<model.getListFoods().size();j++){
                            if(model.getListFoods().get(j).getPreSaleId()==preSaleIdPerson){
                               preSaleIdIndex=list_mealOrder.indexOf(model);
                            }
                            // Both indexes come from indexOf on the same row object, so once
                            // preSaleIdIndex is set they are equal and the test below passes.
                            int weekIndex=list_mealOrder.indexOf(model);
                            if(preSaleIdIndex!=0){
                                if(weekIndex>=preSaleIdIndex){                                  //change AsTomorrow
                                    model.setChangeDelivery(true);
                                    model.setDeliveryEmpNo(empNoDelivery);
                                    model.setDeliveryName(nameDelivery);

                                    // Stored edits are read again because earlier passes of this
                                    // loop may already have saved new entries.
                                    list_dtoPreSale=countOfPresaleManagement.getListSendData();

                                    // جهت وروردی به لیست پیش خرید در حافظه
                                    if(list_dtoPreSale==null){
                                        // No stored list yet: the first entry is built from this
                                        // food, the stored list is read once more and a fresh one
                                        // is used if it is still null, then the entry is saved.
                                        // The break ends this row's food loop.
                                        list_dtoPreSale=new ArrayList<>();
                                        DtoPreSale dtoPreSale=new DtoPreSale();
                                        dtoPreSale.setEmpNo(empNo);
                                        dtoPreSale.setPresaleDate(list_mealOrder.get(i).getDate());
                                        dtoPreSale.setRegDate(list_mealOrder.get(i).getDate());
                                        dtoPreSale.setTermCode((short) list_mealOrder.get(i).getTermCode());
                                        dtoPreSale.setDelivered(0);
                                        dtoPreSale.setPresaleId(list_mealOrder.get(i).getListFoods().get(j).getPreSaleId());
                                        dtoPreSale.setMealCode(list_mealOrder.get(i).getListFoods().get(j).getMealCode());
                                        dtoPreSale.setMealTitle(list_mealOrder.get(i).getListFoods().get(j).getMealTitle());
                                        dtoPreSale.setRestCode((short) restCode);
                                        dtoPreSale.setNimPors(false);
                                        dtoPreSale.setPayMethod((short) 1);
                                        dtoPreSale.setCount(list_mealOrder.get(i).getListFoods().get(j).getCount());
                                        dtoPreSale.setDeliveryEmpNo(empNoDelivery);

                                        list_dtoPreSale=countOfPresaleManagement.getListSendData();
                                        if(list_dtoPreSale==null)
                                            list_dtoPreSale=new ArrayList<>();

                                        list_dtoPreSale.add(dtoPreSale);
                                        countOfPresaleManagement.savelistSendData(list_dtoPreSale);

                                        break;
                                    }

                                    // The iterator check only confirms the list is non-empty.
                                    // findPendingItem returns the entry for this date, term and
                                    // meal, or the first entry when none matches, so the field
                                    // test below tells a real match from that fallback.
                                    if(list_dtoPreSale.size()!=0) {
                                        Iterator<DtoPreSale> iterator = list_dtoPreSale.iterator();
                                        if (iterator.hasNext()) {
                                            DtoPreSale dtoPreSale = findPendingItem(list_dtoPreSale, model, j);
                                            // A real match only gets the new delivery employee and
                                            // is saved back at its index. A fallback item fails
                                            // this test, so a new entry for this food is appended
                                            // instead.
                                            if (dtoPreSale.getPresaleDate().equalsIgnoreCase(model.getDate())
                                                    && dtoPreSale.getTermCode() == model.getTermCode()
                                                    && dtoPreSale.getMealCode() == model.getListFoods().get(j).getMealCode()) {
                                                int index = list_dtoPreSale.indexOf(dtoPreSale);
                                                dtoPreSale.setDeliveryEmpNo(empNoDelivery);
                                                list_dtoPreSale.set(index, dtoPreSale);
                                                countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                            }else{
                                                DtoPreSale dtoPreSale1 = new DtoPreSale();
                                                dtoPreSale1.setEmpNo(empNo);
                                                dtoPreSale1.setPresaleDate(list_mealOrder.get(i).getDate());
                                                dtoPreSale1.setRegDate(list_mealOrder.get(i).getDate());
                                                dtoPreSale1.setTermCode((short) list_mealOrder.get(i).getTermCode());
                                                dtoPreSale1.setDelivered(0);
                                                dtoPreSale1.setPresaleId(list_mealOrder.get(i).getListFoods().get(j).getPreSaleId());
                                                dtoPreSale1.setMealCode(list_mealOrder.get(i).getListFoods().get(j).getMealCode());
                                                dtoPreSale1.setMealTitle(list_mealOrder.get(i).getListFoods().get(j).getMealTitle());
                                                dtoPreSale1.setRestCode((short) restCode);
                                                dtoPreSale1.setNimPors(false);
                                                dtoPreSale1.setPayMethod((short) 1);
                                                dtoPreSale1.setCount(list_mealOrder.get(i).getListFoods().get(j).getCount());
                                                dtoPreSale1.setDeliveryEmpNo(empNoDelivery);

                                                list_dtoPreSale=countOfPresaleManagement.getListSendData();
                                                if(list_dtoPreSale==null)
                                                    list_dtoPreSale=new ArrayList<>();

                                                list_dtoPreSale.add(dtoPreSale1);
                                                countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                            }
                                        }
                                    }
                                } else {
                                    // Reached when weekIndex is below preSaleIdIndex. The food's
                                    // own change-delivery flag, employee and name are cleared.
                                    list_mealOrder.get(i).getListFoods().get(j).setChangeDelivery(false);
                                    list_mealOrder.get(i).getListFoods().get(j).setChangeDeliveryEmpNo(0);
                                    list_mealOrder.get(i).getListFoods().get(j).setChangeDeliveryName("");
                                }

                            }else if(preSaleIdIndex==0){
                                    // No food with preSaleIdPerson has been met in this row yet,
                                    // so the row-level flag and this food's change fields are
                                    // cleared.
                                    list_mealOrder.get(i).setChangeDelivery(false);
                                    list_mealOrder.get(i).getListFoods().get(j).setChangeDeliveryEmpNo(0);
                                    list_mealOrder.get(i).getListFoods().get(j).setChangeDeliveryName("");
                            }

                        }

                    }else{
                        // Different term: a row whose term code is greater than the chosen one
                        // takes the new delivery employee for every food, and one whose code is
                        // smaller is cleared. Equal codes were handled above.
                        if(list_mealOrder.get(i).getTermCode()>termCode){            //change to all
                            list_mealOrder.get(i).setChangeDelivery(true);
                            list_mealOrder.get(i).setDeliveryEmpNo(empNoDelivery);
                            list_mealOrder.get(i).setDeliveryName(nameDelivery);
                            list_dtoPreSale=countOfPresaleManagement.getListSendData();
                            for (int j=0;j<model.getListFoods().size();j++){


                                // With no stored list, an entry for the first food is saved and
                                // the break ends the food loop, so the other foods of the row add
                                // nothing in this pass.
                                if(list_dtoPreSale==null){
                                    list_dtoPreSale = new ArrayList<>();
                                    DtoPreSale dtoPreSale = new DtoPreSale();
                                    dtoPreSale.setEmpNo(empNo);
                                    dtoPreSale.setPresaleDate(list_mealOrder.get(i).getDate());
                                    dtoPreSale.setRegDate(list_mealOrder.get(i).getDate());
                                    dtoPreSale.setTermCode((short) list_mealOrder.get(i).getTermCode());
                                    dtoPreSale.setDelivered(0);
                                    dtoPreSale.setPresaleId(list_mealOrder.get(i).getListFoods().get(j).getPreSaleId());
                                    dtoPreSale.setMealCode(list_mealOrder.get(i).getListFoods().get(j).getMealCode());
                                    dtoPreSale.setMealTitle(list_mealOrder.get(i).getListFoods().get(j).getMealTitle());
                                    dtoPreSale.setRestCode((short) restCode);
                                    dtoPreSale.setNimPors(false);
                                    dtoPreSale.setPayMethod((short) 1);
                                    dtoPreSale.setCount(list_mealOrder.get(i).getListFoods().get(j).getCount());
                                    dtoPreSale.setDeliveryEmpNo(empNoDelivery);

                                    list_dtoPreSale=countOfPresaleManagement.getListSendData();
                                    if(list_dtoPreSale==null)
                                        list_dtoPreSale=new ArrayList<>();

                                    list_dtoPreSale.add(dtoPreSale);
                                    countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                    break;
                                } else {
                                    // A non-empty stored list takes an update or an append for
                                    // each food of the row, matched by date, term and meal code
                                    // through findPendingItem.
                                    if (list_dtoPreSale.size() != 0) {
                                        Iterator<DtoPreSale> iterator = list_dtoPreSale.iterator();
                                        if (iterator.hasNext()) {
                                            DtoPreSale dtoPreSale = findPendingItem(list_dtoPreSale, model, j);
                                            if (dtoPreSale.getPresaleDate().equalsIgnoreCase(model.getDate())
                                                    && dtoPreSale.getTermCode() == model.getTermCode()
                                                    && dtoPreSale.getMealCode() == model.getListFoods().get(j).getMealCode()) {
                                                int index = list_dtoPreSale.indexOf(dtoPreSale);
                                                dtoPreSale.setDeliveryEmpNo(empNoDelivery);
                                                list_dtoPreSale.set(index, dtoPreSale);
                                                countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                            } else {
                                                DtoPreSale dtoPreSale1 = new DtoPreSale();
                                                dtoPreSale1.setEmpNo(empNo);
                                                dtoPreSale1.setPresaleDate(list_mealOrder.get(i).getDate());
                                                dtoPreSale1.setRegDate(list_mealOrder.get(i).getDate());
                                                dtoPreSale1.setTermCode((short) list_mealOrder.get(i).getTermCode());
                                                dtoPreSale1.setDelivered(0);
                                                dtoPreSale1.setPresaleId(list_mealOrder.get(i).getListFoods().get(j).getPreSaleId());
                                                dtoPreSale1.setMealCode(list_mealOrder.get(i).getListFoods().get(j).getMealCode());
                                                dtoPreSale1.setMealTitle(list_mealOrder.get(i).getListFoods().get(j).getMealTitle());
                                                dtoPreSale1.setRestCode((short) restCode);
                                                dtoPreSale1.setNimPors(false);
                                                dtoPreSale1.setPayMethod((short) 1);
                                                dtoPreSale1.setCount(list_mealOrder.get(i).getListFoods().get(j).getCount());
                                                dtoPreSale1.setDeliveryEmpNo(empNoDelivery);

                                                list_dtoPreSale = countOfPresaleManagement.getListSendData();
                                                if (list_dtoPreSale == null)
                                                    list_dtoPreSale = new ArrayList<>();

                                                list_dtoPreSale.add(dtoPreSale1);
                                                countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else if(list_mealOrder.get(i).getTermCode()<termCode){      //change to none
                            list_mealOrder.get(i).setChangeDelivery(false);
                            list_mealOrder.get(i).setDeliveryEmpNo(0);
                            list_mealOrder.get(i).setDeliveryName("");
                        }
                    }

                }else if(dateCompare==0){
                    list_mealOrder.get(i).setChangeDelivery(false);
                    list_mealOrder.get(i).setDeliveryEmpNo(0);
                    list_mealOrder.get(i).setDeliveryName("");
                }else if(dateCompare==2){                                               /*change all alltime*/
                    list_mealOrder.get(i).setChangeDelivery(true);
                    list_mealOrder.get(i).setDeliveryEmpNo(empNoDelivery);
                    list_mealOrder.get(i).setDeliveryName(nameDelivery);
                    list_dtoPreSale=countOfPresaleManagement.getListSendData();

                    for (int j=0;j<model.getListFoods().size();j++){

                        // Unlike the other null branches, the new list is saved without being read
                        // again. The break still stops after the first food.
                        if(list_dtoPreSale==null){
                            list_dtoPreSale=new ArrayList<>();
                            DtoPreSale dtoPreSale=new DtoPreSale();
                            dtoPreSale.setEmpNo(empNo);
                            dtoPreSale.setPresaleDate(list_mealOrder.get(i).getDate());
                            dtoPreSale.setRegDate(list_mealOrder.get(i).getDate());
                            dtoPreSale.setTermCode((short) list_mealOrder.get(i).getTermCode());
                            dtoPreSale.setDelivered(0);
                            dtoPreSale.setPresaleId(list_mealOrder.get(i).getListFoods().get(j).getPreSaleId());
                            dtoPreSale.setMealCode(list_mealOrder.get(i).getListFoods().get(j).getMealCode());
                            dtoPreSale.setMealTitle(list_mealOrder.get(i).getListFoods().get(j).getMealTitle());
                            dtoPreSale.setRestCode((short) restCode);
                            dtoPreSale.setNimPors(false);
                            dtoPreSale.setPayMethod((short) 1);
                            dtoPreSale.setCount(list_mealOrder.get(i).getListFoods().get(j).getCount());
                            dtoPreSale.setDeliveryEmpNo(empNoDelivery);

                            list_dtoPreSale.add(dtoPreSale);
                            countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                            break;
                        }

                        if(list_dtoPreSale.size()!=0) {
                            Iterator<DtoPreSale> iterator = list_dtoPreSale.iterator();
                            if (iterator.hasNext()) {
                                DtoPreSale dtoPreSale = findPendingItem(list_dtoPreSale, model, j);
                                if (dtoPreSale.getPresaleDate().equalsIgnoreCase(model.getDate())
                                        && dtoPreSale.getTermCode() == model.getTermCode()
                                        && dtoPreSale.getMealCode() == model.getListFoods().get(j).getMealCode()) {
                                    int index = list_dtoPreSale.indexOf(dtoPreSale);
                                    dtoPreSale.setDeliveryEmpNo(empNoDelivery);
                                    list_dtoPreSale.set(index, dtoPreSale);
                                    countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                }else{
                                    DtoPreSale dtoPreSale1 = new DtoPreSale();
                                    dtoPreSale1.setEmpNo(empNo);
                                    dtoPreSale1.setPresaleDate(list_mealOrder.get(i).getDate());
                                    dtoPreSale1.setRegDate(list_mealOrder.get(i).getDate());
                                    dtoPreSale1.setTermCode((short) list_mealOrder.get(i).getTermCode());
                                    dtoPreSale1.setDelivered(0);
                                    dtoPreSale1.setPresaleId(list_mealOrder.get(i).getListFoods().get(j).getPreSaleId());
                                    dtoPreSale1.setMealCode(list_mealOrder.get(i).getListFoods().get(j).getMealCode());
                                    dtoPreSale1.setMealTitle(list_mealOrder.get(i).getListFoods().get(j).getMealTitle());
                                    dtoPreSale1.setRestCode((short) restCode);
                                    dtoPreSale1.setNimPors(false);
                                    dtoPreSale1.setPayMethod((short) 1);
                                    dtoPreSale1.setCount(list_mealOrder.get(i).getListFoods().get(j).getCount());
                                    dtoPreSale1.setDeliveryEmpNo(empNoDelivery);
                                    list_dtoPreSale.add(dtoPreSale1);
                                    countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                }
                            }
                        }
                    }
                }

            }
            // Re-reads stored edits to enable or grey out the insert button. The argument passed
            // is not used by onCountChange.
            onCountChange(list_dtoPreSale);

        }else{
                // Single-food mode: only rows whose compare result is 1 are examined, and within
                // them only the food carrying preSaleIdPerson is changed.
                for (int i=0;i<list_mealOrder.size();i++){

                    DtoListPreSaleInWeek model = list_mealOrder.get(i);
                    int dateCompare = UIHelper.compareTwoDateMiladi(date, model.getDate());

                    if (dateCompare == 1)// Niabati after Today
                    {
                        for (int j = 0; j < model.getListFoods().size(); j++) {

                            if (model.getListFoods().get(j).getPreSaleId() == preSaleIdPerson) {

                                if(empNo==empNoDelivery){           ///لغو نیابتی فرد سفارش دهنده
                                    // The orderer chose themselves as the deliverer. A food that
                                    // already has a delivery employee gets a pending entry setting
                                    // it back, and a food with deliveryEmpNo 0 only has its
                                    // row-level fields cleared.
                                    if(model.getListFoods().get(j).getDeliveryEmpNo()!=0){
                                        list_dtoPreSale = countOfPresaleManagement.getListSendData();

                                        if(list_dtoPreSale==null){
                                            list_dtoPreSale=new ArrayList<>();
                                            DtoPreSale dtoPreSale=new DtoPreSale();
                                            dtoPreSale.setEmpNo(empNo);
                                            dtoPreSale.setPresaleDate(list_mealOrder.get(i).getDate());
                                            dtoPreSale.setRegDate(list_mealOrder.get(i).getDate());
                                            dtoPreSale.setTermCode((short) list_mealOrder.get(i).getTermCode());
                                            dtoPreSale.setDelivered(0);
                                            dtoPreSale.setPresaleId(list_mealOrder.get(i).getListFoods().get(j).getPreSaleId());
                                            dtoPreSale.setMealCode(list_mealOrder.get(i).getListFoods().get(j).getMealCode());
                                            dtoPreSale.setMealTitle(list_mealOrder.get(i).getListFoods().get(j).getMealTitle());
                                            dtoPreSale.setRestCode((short) restCode);
                                            dtoPreSale.setNimPors(false);
                                            dtoPreSale.setPayMethod((short) 1);
                                            dtoPreSale.setCount(list_mealOrder.get(i).getListFoods().get(j).getCount());
                                            dtoPreSale.setDeliveryEmpNo(empNoDelivery);

                                            // The food-level change fields are set alongside the
                                            // pending entry, so the adapter can show the change
                                            // before it is saved.
                                            model.getListFoods().get(j).setChangeDeliveryEmpNo(empNoDelivery);
                                            model.getListFoods().get(j).setChangeDelivery(true);
                                            model.getListFoods().get(j).setChangeDeliveryName(nameDelivery);

                                            list_dtoPreSale.add(dtoPreSale);
                                            countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                            break;
                                        }

                                        if(list_dtoPreSale.size()!=0) {
                                            Iterator<DtoPreSale> iterator = list_dtoPreSale.iterator();
                                            if (iterator.hasNext()) {
                                                DtoPreSale dtoPreSale = findPendingItem(list_dtoPreSale, model, j);
                                                if (dtoPreSale.getPresaleDate().equalsIgnoreCase(model.getDate())
                                                        && dtoPreSale.getTermCode() == model.getTermCode()
                                                        && dtoPreSale.getMealCode() == model.getListFoods().get(j).getMealCode()) {
                                                    int index = list_dtoPreSale.indexOf(dtoPreSale);
                                                    dtoPreSale.setDeliveryEmpNo(empNoDelivery);

                                                    model.getListFoods().get(j).setChangeDeliveryEmpNo(empNoDelivery);
                                                    model.getListFoods().get(j).setChangeDelivery(true);
                                                    model.getListFoods().get(j).setChangeDeliveryName(nameDelivery);

                                                    list_dtoPreSale.set(index, dtoPreSale);
                                                    countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                                }else{
                                                    DtoPreSale dtoPreSale1 = new DtoPreSale();
                                                    dtoPreSale1.setEmpNo(empNo);
                                                    dtoPreSale1.setPresaleDate(list_mealOrder.get(i).getDate());
                                                    dtoPreSale1.setRegDate(list_mealOrder.get(i).getDate());
                                                    dtoPreSale1.setTermCode((short) list_mealOrder.get(i).getTermCode());
                                                    dtoPreSale1.setDelivered(0);
                                                    dtoPreSale1.setPresaleId(list_mealOrder.get(i).getListFoods().get(j).getPreSaleId());
                                                    dtoPreSale1.setMealCode(list_mealOrder.get(i).getListFoods().get(j).getMealCode());
                                                    dtoPreSale1.setMealTitle(list_mealOrder.get(i).getListFoods().get(j).getMealTitle());
                                                    dtoPreSale1.setRestCode((short) restCode);
                                                    dtoPreSale1.setNimPors(false);
                                                    dtoPreSale1.setPayMethod((short) 1);
                                                    dtoPreSale1.setCount(list_mealOrder.get(i).getListFoods().get(j).getCount());
                                                    dtoPreSale1.setDeliveryEmpNo(empNoDelivery);

                                                    list_dtoPreSale=countOfPresaleManagement.getListSendData();
                                                    if(list_dtoPreSale==null)
                                                        list_dtoPreSale=new ArrayList<>();

                                                    list_dtoPreSale.add(dtoPreSale1);
                                                    model.getListFoods().get(j).setChangeDeliveryEmpNo(empNoDelivery);
                                                    model.getListFoods().get(j).setChangeDelivery(true);
                                                    model.getListFoods().get(j).setChangeDeliveryName(nameDelivery);
                                                    countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                                }
                                            }
                                        }
                                    } else {
                                        model.setChangeDelivery(false);
                                        model.setDeliveryEmpNo(0);
                                        model.setDeliveryName("");
                                    }
                                }

                                else {                          ///سفارش دهنده یک شخص است و نیابتی از طرف فرد دیگر
                                    // Another person is chosen: the row-level delivery marker is
                                    // cleared first, because this change applies only to the
                                    // matching food, and then the food's pending entry is added or
                                    // updated.
                                    model.setChangeDelivery(false);
                                    model.setDeliveryEmpNo(0);
                                    model.setDeliveryName("");

                                    list_dtoPreSale = countOfPresaleManagement.getListSendData();

                                    // جهت وروردی به لیست پیش خرید در حافظه
                                    if(list_dtoPreSale==null){
                                        list_dtoPreSale=new ArrayList<>();
                                        DtoPreSale dtoPreSale=new DtoPreSale();
                                        dtoPreSale.setEmpNo(empNo);
                                        dtoPreSale.setPresaleDate(list_mealOrder.get(i).getDate());
                                        dtoPreSale.setRegDate(list_mealOrder.get(i).getDate());
                                        dtoPreSale.setTermCode((short) list_mealOrder.get(i).getTermCode());
                                        dtoPreSale.setDelivered(0);
                                        dtoPreSale.setPresaleId(list_mealOrder.get(i).getListFoods().get(j).getPreSaleId());
                                        dtoPreSale.setMealCode(list_mealOrder.get(i).getListFoods().get(j).getMealCode());
                                        dtoPreSale.setMealTitle(list_mealOrder.get(i).getListFoods().get(j).getMealTitle());
                                        dtoPreSale.setRestCode((short) restCode);
                                        dtoPreSale.setNimPors(false);
                                        dtoPreSale.setPayMethod((short) 1);
                                        dtoPreSale.setCount(list_mealOrder.get(i).getListFoods().get(j).getCount());
                                        dtoPreSale.setDeliveryEmpNo(empNoDelivery);

                                        model.getListFoods().get(j).setChangeDeliveryEmpNo(empNoDelivery);
                                        model.getListFoods().get(j).setChangeDelivery(true);
                                        model.getListFoods().get(j).setChangeDeliveryName(nameDelivery);
                                        list_dtoPreSale.add(dtoPreSale);
                                        countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                        break;
                                    }

                                    // An empty but non-null stored list gets the first entry here,
                                    // and the break ends this row's food loop.
                                    if(list_dtoPreSale.size()==0){
                                        DtoPreSale dtoPreSale=new DtoPreSale();
                                        dtoPreSale.setEmpNo(empNo);
                                        dtoPreSale.setPresaleDate(list_mealOrder.get(i).getDate());
                                        dtoPreSale.setRegDate(list_mealOrder.get(i).getDate());
                                        dtoPreSale.setTermCode((short) list_mealOrder.get(i).getTermCode());
                                        dtoPreSale.setDelivered(0);
                                        dtoPreSale.setPresaleId(list_mealOrder.get(i).getListFoods().get(j).getPreSaleId());
                                        dtoPreSale.setMealCode(list_mealOrder.get(i).getListFoods().get(j).getMealCode());
                                        dtoPreSale.setMealTitle(list_mealOrder.get(i).getListFoods().get(j).getMealTitle());
                                        dtoPreSale.setRestCode((short) restCode);
                                        dtoPreSale.setNimPors(false);
                                        dtoPreSale.setPayMethod((short) 1);
                                        dtoPreSale.setCount(list_mealOrder.get(i).getListFoods().get(j).getCount());
                                        dtoPreSale.setDeliveryEmpNo(empNoDelivery);

                                        list_dtoPreSale=countOfPresaleManagement.getListSendData();
                                        if(list_dtoPreSale==null)
                                            list_dtoPreSale=new ArrayList<>();

                                        list_dtoPreSale.add(dtoPreSale);
                                        model.getListFoods().get(j).setChangeDeliveryEmpNo(empNoDelivery);
                                        model.getListFoods().get(j).setChangeDelivery(true);
                                        model.getListFoods().get(j).setChangeDeliveryName(nameDelivery);
                                        countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                        break;

                                    }else  if(list_dtoPreSale.size()!=0) {
                                        Iterator<DtoPreSale> iterator = list_dtoPreSale.iterator();
                                        if (iterator.hasNext()) {
                                            DtoPreSale dtoPreSale = findPendingItem(list_dtoPreSale, model, j);
                                            if (dtoPreSale.getPresaleDate().equalsIgnoreCase(model.getDate())
                                                    && dtoPreSale.getTermCode() == model.getTermCode()
                                                    && dtoPreSale.getMealCode() == model.getListFoods().get(j).getMealCode()) {
                                                int index = list_dtoPreSale.indexOf(dtoPreSale);
                                                dtoPreSale.setDeliveryEmpNo(empNoDelivery);
                                                model.getListFoods().get(j).setChangeDeliveryEmpNo(empNoDelivery);
                                                model.getListFoods().get(j).setChangeDelivery(true);
                                                model.getListFoods().get(j).setChangeDeliveryName(nameDelivery);
                                                list_dtoPreSale.set(index, dtoPreSale);
                                                countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                            }else{
                                                DtoPreSale dtoPreSale1 = new DtoPreSale();
                                                dtoPreSale1.setEmpNo(empNo);
                                                dtoPreSale1.setPresaleDate(list_mealOrder.get(i).getDate());
                                                dtoPreSale1.setRegDate(list_mealOrder.get(i).getDate());
                                                dtoPreSale1.setTermCode((short) list_mealOrder.get(i).getTermCode());
                                                dtoPreSale1.setDelivered(0);
                                                dtoPreSale1.setPresaleId(list_mealOrder.get(i).getListFoods().get(j).getPreSaleId());
                                                dtoPreSale1.setMealCode(list_mealOrder.get(i).getListFoods().get(j).getMealCode());
                                                dtoPreSale1.setMealTitle(list_mealOrder.get(i).getListFoods().get(j).getMealTitle());
                                                dtoPreSale1.setRestCode((short) restCode);
                                                dtoPreSale1.setNimPors(false);
                                                dtoPreSale1.setPayMethod((short) 1);
                                                dtoPreSale1.setCount(list_mealOrder.get(i).getListFoods().get(j).getCount());
                                                dtoPreSale1.setDeliveryEmpNo(empNoDelivery);

                                                list_dtoPreSale=countOfPresaleManagement.getListSendData();
                                                if(list_dtoPreSale==null)
                                                    list_dtoPreSale=new ArrayList<>();

                                                list_dtoPreSale.add(dtoPreSale1);
                                                model.getListFoods().get(j).setChangeDeliveryEmpNo(empNoDelivery);
                                                model.getListFoods().get(j).setChangeDelivery(true);
                                                model.getListFoods().get(j).setChangeDeliveryName(nameDelivery);
                                                countOfPresaleManagement.savelistSendData(list_dtoPreSale);
                                            }
                                        }
                                    }
                                }
                            }

                            else{
                                // Foods of the row without preSaleIdPerson have their change
                                // fields cleared, so only the chosen food keeps a change marker in
                                // that row.
                                list_mealOrder.get(i).getListFoods().get(j).setChangeDelivery(false);
                                list_mealOrder.get(i).getListFoods().get(j).setChangeDeliveryEmpNo(0);
                                list_mealOrder.get(i).getListFoods().get(j).setChangeDeliveryName("");
                            }
                        }
                    }
                }

                onCountChange(list_dtoPreSale);
        }

        // Redraws the list once after all rows are processed. list_mealOrder was changed in place
        // and is the adapter's own list, so no new adapter is needed.
        adapter.notifyDataSetChanged();

    }



    // Returns the pending item for food j of the row, or the first pending item when none matches.
    private DtoPreSale findPendingItem(List<DtoPreSale> pending, DtoListPreSaleInWeek model, int j) {
        // pending must hold at least one item, or get(0) throws. Every caller checks for a
        // non-zero size first. A pending list whose first item is for another meal returns that
        // item, and the caller's field test then rejects it.
        for (DtoPreSale item : pending) {
            if (item.getPresaleDate().equalsIgnoreCase(model.getDate())
                    && item.getTermCode() == model.getTermCode()
                    && item.getMealCode() == model.getListFoods().get(j).getMealCode())
                return item;
        }
        return pending.get(0);
    }

    /**
     * Refills the list the adapter was built on with the stored copy of the week.
     */
    public void reloadList(){
        // The stored week is copied into a new list before list_mealOrder is cleared, so clearing
        // cannot also empty the data being restored. The adapter is then set again and told to
        // redraw.
        List<DtoListPreSaleInWeek> storedWeek = new ArrayList<>(countOfPresaleManagement.getListWeek());
        list_mealOrder.clear();
        list_mealOrder.addAll(storedWeek);
        list_pre_sale.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    //endregion

    //region insert preSale Request control
    public void insertPresaleRequest() {
        // Resets the failure counters for the new batch and sends list_dtoPreSale as it stands.
        // The button and back handlers refresh it from storage before calling here.
        countError = 0;
        txtError = "";
        compositeDisposable.add(insertPreSale(token_self,list_dtoPreSale));
    }
    //endregion

    //region get access token self
    @Override
    public void setTokenSelfManagement(Response<String> listResponse) {

    }

    /**
     * Builds a header value from the stored type and access token separated by one space, for
     * example type Bearer and token abc give Bearer abc. The requests in this screen send
     * token_self instead.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(PreSaleWeekMultiFoodActivity.this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;

    }
    //endregion

    //region insert Presale Request
    public DisposableObserver insertPreSale(String token,List<DtoPreSale> list_dtoPreSale) {
        // Posts the whole pending list in one request on the io scheduler. The result comes back
        // on the main thread to a new observerInsertPreSale, whose onComplete runs the move stored
        // in stateInsert.
        return apiInterface.insertPreSale(urlSelf+"self/api/preSale/InsertUpdateDelete",token,list_dtoPreSale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerInsertPreSale());
    }
    //endregion

    public void serviceTokenSelf() {
    }

    @Override
    public void setErrorSelfShow(String error) {
    }

    @Override
    public void hideBackButton(boolean isState) {
        if(isState)back_footer.setVisibility(View.GONE);
        else back_footer.setVisibility(View.VISIBLE);
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Disposing cancels every week, shift and save request still running, so none of their
        // callbacks touch views after the activity is gone. compositeDisposable is null when
        // define never ran on the offline path.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        super.onDestroy();
    }
}
