/*
 * Shows one employee's weekly meal pre-sale menu for a chosen restaurant and lets the user switch
 * between the current week and the next. onCreate refuses to continue while a debugger is
 * attached. Otherwise checkInternet gates setup: only with a connection does define() build the
 * API client, stored settings and tokens, fill the restaurant spinner and call init(). Each
 * spinner selection or week tap shows a progress dialog and adds a request to compositeDisposable;
 * observerPreSaleWeek stores the reply in list_mealOrder and then either binds a FoodMenuAdapter
 * or offers a dialog that leads back to the current week. The show-all toggles rebuild the adapter
 * over the same list, and every back path returns to the matching main screen.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.FoodMenuAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CountOfPresaleManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.ListRestManagement;
import ir.mimelin.karaproject.config.ListTermManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.MealListDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.model.DtoListPreSaleInWeek;
import ir.mimelin.karaproject.model.DtoMealOrderPreSaleAdapter;
import ir.mimelin.karaproject.model.DtoParamFile;
import ir.mimelin.karaproject.model.DtoPreSale;
import ir.mimelin.karaproject.model.DtoRestaurantInfo;
import ir.mimelin.karaproject.model.DtoSearchInfo;
import ir.mimelin.karaproject.model.DtoSearchInfoMeals;
import ir.mimelin.karaproject.model.DtoUserStatus;
import ir.mimelin.karaproject.model.MealModel;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

import retrofit2.Response;

import static ir.mimelin.karaproject.classPackage.FontManager.getTypeface;
import static ir.mimelin.karaproject.classPackage.UIHelper.changeFormatDateForPresaleList;
import static ir.mimelin.karaproject.classPackage.UIHelper.checkInternetConnect;
import static ir.mimelin.karaproject.classPackage.UIHelper.number2persian;

/**
 * Screen state lives in fields shared by the click handlers and the observers, so each request
 * rewrites list_mealOrder and the following onComplete decides what the list shows.
 */
public class FoodMenuActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btn_back_toolbar;
    @BindView(R.id.lay_next_week)
    RelativeLayout btn_next_week;
    @BindView(R.id.lay_current_week)
    RelativeLayout btn_current_week;
    @BindView(R.id.lay_table)
    RelativeLayout layTable;
    @BindView(R.id.lay_check_food_count)
    RelativeLayout layCheckFoodCount;
    @BindView(R.id.list_pre_sale)
    RecyclerView list_pre_sale;
    @BindView(R.id.title_next_week)
    AppCompatTextView titleNextWeek;
    @BindView(R.id.title_current_week)
    AppCompatTextView titleCurrentWeek;
    @BindView(R.id.before_selected)
    AppCompatTextView beforeSelected;
    @BindView(R.id.title_samaneh_cloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.check_show_all)
    AppCompatCheckBox checkShowAll;
    @BindView(R.id.spinner_rest)
    AppCompatSpinner spinnerRest;
    @BindView(R.id.disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    /**
     * Created in define(), so it stays null when define() does not run, for example offline; every
     * request method needs define() to have run first.
     */
    private ApiInterface apiInterface;
    /**
     * The week currently on screen: null before the first reply and after an unsuccessful one, and
     * an empty list when the server returned no menu for that week.
     */
    private List<DtoListPreSaleInWeek> list_mealOrder;
    private List<DtoListPreSaleInWeek> list_mealOrder2;
    private List<DtoMealOrderPreSaleAdapter> listMealAdapter;
    private List<TermModel> listTerm;
    private List<DtoPreSale> list_dtoPreSale;
    private PersianDate persianDate;
    private CompositeDisposable compositeDisposable;
    private ArrayAdapter<String> arrayAdapter;
    /**
     * Display titles of listRest in the same order; the spinner's ArrayAdapter wraps this list
     * directly.
     */
    private ArrayList<String> names_rest = new ArrayList<>();
    private FoodMenuAdapter adapter;
    /**
     * dialog is replaced by each showDialog call and closed by observerPreSaleWeek;
     * dialogChangeWeek is created once in define() and reused by showProgressDialogChangeWeek.
     */
    private ProgressDialog dialog, dialogChangeWeek;
    private DtoSearchInfo dtoSearchInfo;
    /**
     * restCode is the code of the restaurant picked in the spinner and keeps its previous value
     * when selectSpinnerRestaurant finds no title match; connect holds checkInternetConnect's
     * result, where 0 means offline.
     */
    private int empNo, connect, restCode;
    private boolean isManager;
    private LinearLayoutManager layoutManager;
    private UserDbAccess userDbAccess;
    private MealListDbAccess mealListDbAccess;
    /**
     * date_send is the Gregorian anchor day sent with each week request, formatted
     * year/month/dayT00:00:00 without zero padding, so month 3 and day 5 end in "/3/5T00:00:00".
     */
    private String name_rest, date_send, grgDate, name_rest_before;
    /**
     * token is token_type and token_access joined by one space; the requests on this screen send
     * token_self instead.
     */
    private String token_access, token_type, token, username, password;
    private String txtError = "";
    private String customerId="";
    private List<DtoRestaurantInfo> listRest;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private TokenManagementSelf tokenManagementSelf;
    private ConfigManagement configManagement;
    private ListRestManagement listRestManagement;
    private ListTermManagement listTermManagement;
    private CountOfPresaleManagement countOfPresaleManagement;
    private CustomerIdManagement customerIdManagement;
    private CloudManagement cloudManagement;
    private String token_self;
    /**
     * Read from ConfigManagement; request paths such as "self/api/..." are appended directly, so
     * this value must end with a slash for the URLs to be well formed.
     */
    private String urlSelf;
    /**
     * nofWeek, preSaleDayNum and preSaleEndTime are filled only by a successful param-file reply;
     * maxPresaleCount and moreMealOption start at zero.
     */
    private int maxPresaleCount = 0, moreMealOption = 0, preSaleEndTime, nofWeek;
    /**
     * countWeek is passed to changeFormatDateForPresaleList when the week-change title is built.
     */
    private int countWeek = 0, preSaleDayNum;
    /**
     * Passed into every new FoodMenuAdapter and flipped by the two show-all handlers.
     */
    private boolean showAllFoodCount = false;
    private DtoSearchInfoMeals dtoSearchInfoMeals;
    private List<MealModel> list = new ArrayList<>();
    private DtoUserStatus dtoUserStatus;

    @Override
    public int setContentView() {
        return R.layout.activity_show_preresult;
    }

    /**
     * Runs only after a connection check succeeds. It creates everything the requests and
     * observers use, reads the tokens, employee number and cloud mode, wires system back, fills
     * names_rest and finally calls init(), which attaches the spinner and so starts the first
     * load.
     */
    private void define() {

        apiInterface = setApiInterface(this);
        persianDate = new PersianDate();
        userDbAccess = new UserDbAccess(getApplicationContext());
        mealListDbAccess = new MealListDbAccess(getApplicationContext());
        compositeDisposable = new CompositeDisposable();
        configManagement = new ConfigManagement(this);
        listRestManagement = new ListRestManagement(this);
        listTermManagement = new ListTermManagement(this);
        countOfPresaleManagement = new CountOfPresaleManagement(this);
        dialogChangeWeek = new ProgressDialog(this);
        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        dtoSearchInfoMeals = new DtoSearchInfoMeals();
        urlSelf = configManagement.getSelfUrl();
        // Tokens and employee data are read before init() because the spinner listener sends
        // token_self and empNo with its first request.
        setToken();
        setTokenSelf();
        setEmpNo();
        setTodayDate();

        UIHelper.getIcon(this, R.id.icon_info);

        icon_search.setVisibility(View.GONE);

        // In cloud mode the stored customer code and the cloud logo are used and the cloud title
        // is shown; otherwise customerId is blanked, the default logo is set and the title is
        // hidden.
        if (cloudManagement.getState()){
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.cloud));
            titleCloud.setVisibility(View.VISIBLE);
        }else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.ic_sina));
            titleCloud.setVisibility(View.GONE);
        }

        // System back navigates the same way as the two back buttons: it picks the main screen
        // from isManager and passes the same two extras.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {

                Intent i;

                if (isManager) {
                    i = new Intent(FoodMenuActivity.this, MainActivityModir.class);
                } else {
                    i = new Intent(FoodMenuActivity.this, MainActivityPersonel.class);
                }

                i.putExtra("showSelf", true);
                i.putExtra("stateDialog", "preSale");
                // CLEAR_TOP together with SINGLE_TOP brings back an existing main-screen instance
                // from the back stack instead of stacking a new one, and finish() then removes
                // this screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                // Passing 0 for both animations switches off the transition.
                overridePendingTransition(0, 0);
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);

        dtoSearchInfo = new DtoSearchInfo();
        list_pre_sale.setHasFixedSize(true);
        // names_rest is filled in the same order as listRest, so a spinner position matches the
        // same index in both lists, although the listener still matches by title.
        listRest = listRestManagement.getListRestaurant();
        showItemRestaurant(listRest);

        init();
    }

    /**
     * Sets date_send to today and reloads the terms before attaching the adapter and listener.
     * Android normally reports the spinner's initial selection once it is laid out, so this
     * listener also performs the first current-week load.
     */
    private void init() {

        setDateToday();

        listTerm = listTermManagement.getListTerm();

        persianDate = new PersianDate();
        int year = persianDate.getGrgYear();
        int month = persianDate.getGrgMonth();
        int day = persianDate.getGrgDay();
        // grgDate uses the same unpadded year/month/day form as date_send, but without the time
        // part.
        grgDate = year + "/" + month + "/" + day;

        arrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner_item, names_rest);
        arrayAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown);

        spinnerRest.setAdapter(arrayAdapter);

        spinnerRest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks the code up by the displayed, digit-converted title; position i is always
                // valid for names_rest because the adapter is built over that list.
                restCode = selectSpinnerRestaurant(names_rest.get(i), listRest);
                String selected = String.valueOf(spinnerRest.getSelectedItem());
                beforeSelected.setText(selected);

                // The old list is cleared before the request so the previous restaurant's menu
                // does not stay visible while the new one loads.
                list_pre_sale.setAdapter(null);
                showDialog();

                // true marks a current-week request; the next-week path sends false.
                compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, true));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Reads the stored username and looks up the employee number and manager flag in the local
     * database; it runs from checkInternet and again from define() when the device is online.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
    }

    private void setTokenSelf() {
        tokenManagementSelf = new TokenManagementSelf(this);
        token_self = tokenManagementSelf.getToken();
    }

    /**
     * Converts each restaurant title with number2persian and appends it; nothing is cleared first,
     * so names_rest is expected to be empty on entry.
     */
    private void showItemRestaurant(List<DtoRestaurantInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            name_rest = list.get(i).getResTitle();
            names_rest.add(number2persian(name_rest));
        }
    }

    /**
     * Takes the first day of list_mealOrder, and changeFormatDateForPresaleList returns the start
     * and end strings at indexes 0 and 1, shifted by countWeekPlus and countWeek. With no week
     * loaded the message stays empty, and with an empty week only the plain text is shown.
     */
    private void showProgressDialogChangeWeek(int countWeekPlus) {
        String title = "";
        if (list_mealOrder != null) {
            if (list_mealOrder.size() != 0) {
                Log.i("testDate", "dateSend: " + date_send);
                String[] dateSend = changeFormatDateForPresaleList(list_mealOrder.get(0).getDate(), true, countWeekPlus, countWeek);
                title = "در حال دریافت برنامه غذایی هفتگی" + "\n" + "از " + number2persian(dateSend[0]) + " الی " + number2persian(dateSend[1]);
            } else if (list_mealOrder.size() == 0) {
                title = "در حال دریافت برنامه غذایی هفتگی";
            }
        }

        dialogChangeWeek.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialogChangeWeek.setCancelable(false);
        dialogChangeWeek.setTitle(null);
        dialogChangeWeek.setMessage(title);
        dialogChangeWeek.show();
    }

    /**
     * Toolbar back button; uses the same navigation as the system back callback.
     */
    @OnClick
    public void btnBack() {

        Intent i;

        if (isManager) {
            i = new Intent(this, MainActivityModir.class);
        } else {
            i = new Intent(this, MainActivityPersonel.class);
        }

        i.putExtra("showSelf", true);
        i.putExtra("stateDialog", "preSale");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Footer back button; its navigation is identical to btnBack.
     */
    @OnClick
    public void btnBackFooter() {

        Intent i;

        if (isManager) {
            i = new Intent(this, MainActivityModir.class);
        } else {
            i = new Intent(this, MainActivityPersonel.class);
        }

        i.putExtra("showSelf", true);
        i.putExtra("stateDialog", "preSale");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Flips showAllFoodCount and builds a new adapter with it over the current list_mealOrder,
     * and leaves the list empty while no week is loaded (none yet, or the last load failed).
     */
    @OnClick
    public void changeShowListfoodCount(){

        list_pre_sale.setAdapter(null);

        if (showAllFoodCount) {
            showAllFoodCount=false;
        } else {
            showAllFoodCount=true;
        }

        list_pre_sale.setAdapter(null);
        // Without this guard the adapter would be built over a null list; the flag still flips, so
        // the next load uses the new setting.
        if (list_mealOrder == null) return;
        adapter = new FoodMenuAdapter(FoodMenuActivity.this, FoodMenuActivity.this, list_mealOrder,listTerm,showAllFoodCount);
        list_pre_sale.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(FoodMenuActivity.this, RecyclerView.VERTICAL, false);
        list_pre_sale.setLayoutManager(layoutManager);

    }

    /**
     * Runs the param-file call on the io scheduler and hands the reply to observerGetParamFile on
     * the main thread.
     */
    public DisposableObserver getParamFile(String token, int empNo) {
        return apiInterface.getParamFile(urlSelf + "self/api/ParamFile/GetParamFile", token, empNo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetParamFile());
    }

    /**
     * Requests one week of pre-sale meals for the employee, restaurant and anchor date on a new
     * thread, and observerPreSaleWeek handles the result on the main thread. restCode is narrowed
     * to short, so only codes from -32768 to 32767 arrive unchanged, while empNo is widened to
     * long.
     */
    public DisposableObserver getPreSaleWeek(String token, long empNo, short restCode, String date, boolean startWeekPre) {
        return apiInterface.getMultMealOrderPreSale(urlSelf + "self/api/MealOrders/GetListWithPreSaleInWeekForMobile", token, empNo, restCode, date, startWeekPre)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerPreSaleWeek());
    }

    /**
     * On success it stores the week count, the pre-sale day count and the end time. Replies with
     * code 400 or 404 go to ErrorUtils.parseError, and other failure codes produce no message.
     */
    public DisposableObserver<Response<DtoParamFile>> observerGetParamFile() {
        return new DisposableObserver<Response<DtoParamFile>>() {
            @Override
            public void onNext(@NonNull Response<DtoParamFile> response) {
                if (response.isSuccessful()) {
                    nofWeek = response.body().getNofWeek();
                    preSaleDayNum = response.body().getPreResDayNum();
                    preSaleEndTime = response.body().getPreSaleEndTime();
                } else {

                    if (response.code() == 400 || response.code() == 404) {
                        ErrorUtils.parseError(getApplicationContext(), response);
                    } else {
                        response.code();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            // Rebuilds the spinner adapter and replaces init's listener with one that reloads
            // without a progress dialog and sends startWeekPre as false.
            @Override
            public void onComplete() {
                listTerm = listTermManagement.getListTerm();

                persianDate = new PersianDate();
                int year = persianDate.getGrgYear();
                int month = persianDate.getGrgMonth();
                int day = persianDate.getGrgDay();
                grgDate = year + "/" + month + "/" + day;

                arrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.custom_spinner_item, names_rest);
                arrayAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown);

                spinnerRest.setAdapter(arrayAdapter);

                spinnerRest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        restCode = selectSpinnerRestaurant(names_rest.get(i), listRest);
                        String selected = String.valueOf(spinnerRest.getSelectedItem());
                        beforeSelected.setText(selected);

                        list_pre_sale.setAdapter(null);
                        compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, false));

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

            }
        };
    }

    /**
     * onNext records the result, and onComplete, which follows onNext for a finished call,
     * dismisses the progress dialog and decides what is shown. A network failure reaches onError
     * instead, which only dismisses the dialog and leaves list_mealOrder at its previous value.
     */
    public DisposableObserver<Response<List<DtoListPreSaleInWeek>>> observerPreSaleWeek() {
        return new DisposableObserver<Response<List<DtoListPreSaleInWeek>>>() {
            @Override
            public void onNext(@NonNull Response<List<DtoListPreSaleInWeek>> response) {

                // On an unsuccessful response list_mealOrder is cleared along with the shown list,
                // so onComplete shows nothing.
                if (response.isSuccessful()) {
                    list_mealOrder = response.body();
                } else {
                    list_mealOrder = null;
                    list_pre_sale.setAdapter(null);

                    if (response.code() == 400 || response.code() == 404) {
                        ErrorUtils.parseError(getApplicationContext(), response);
                    } else {
                        response.code();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                dialog.dismiss();
            }

            @Override
            public void onComplete() {

                // Dismissed first so the list or the empty-week dialog takes the progress dialog's
                // place.
                dialog.dismiss();

                if (list_mealOrder != null){

                    // A non-empty week is bound with a fresh adapter and layout manager; an empty
                    // one opens a dialog instead.
                    if (list_mealOrder.size() != 0) {
                        list_pre_sale.setAdapter(null);
                        adapter = new FoodMenuAdapter(FoodMenuActivity.this, FoodMenuActivity.this, list_mealOrder,listTerm,showAllFoodCount);
                        list_pre_sale.setAdapter(adapter);

                        layoutManager = new LinearLayoutManager(FoodMenuActivity.this, RecyclerView.VERTICAL, false);
                        list_pre_sale.setLayoutManager(layoutManager);
                    } else {
                        // The empty-week dialog is untitled and cancelable, names the requested
                        // range, and has a single button that jumps back to the current week.
                        Dialog dialogListEmpty = new Dialog(FoodMenuActivity.this);
                        dialogListEmpty.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogListEmpty.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background1);
                        dialogListEmpty.setCancelable(true);
                        dialogListEmpty.setContentView(R.layout.dialog_button_single_status_preresult_list);

                        list_pre_sale.setAdapter(null);
                        AppCompatTextView txtView = dialogListEmpty.findViewById(R.id.txt_message_status);
                        // With the arguments true, 1 and 0 the range is worked out from the
                        // requested date_send, because there is no loaded day to take it from.
                        String[] dateSend = changeFormatDateForPresaleList(date_send, true, 1, 0);
                        txtView.setText("از " + number2persian(dateSend[0]) + " الی " + number2persian(dateSend[1]) + " " +  "برنامه غذایی وجود ندارد.");
                        // The layout has two buttons: only btn_positiveLast is used, with a fixed
                        // label, and btn_positive is hidden.
                        AppCompatButton btn_positive = dialogListEmpty.findViewById(R.id.btn_positiveLast);
                        AppCompatButton btn_positive1 = dialogListEmpty.findViewById(R.id.btn_positive);

                        String btnWeek = "هفته جاری";
                        btn_positive.setText(btnWeek);

                        btn_positive1.setVisibility(View.GONE);
                        // Loads a font file from the app assets for the message text.
                        txtView.setTypeface(getTypeface(getApplicationContext(), "fonts/FontAwesomeSolid900.otf"));


                        btn_positive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogListEmpty.dismiss();

                                // Restyles the week titles the same way getCurrentWeek does, then
                                // resets date_send to today and reloads with startWeekPre set to
                                // true.
                                titleCurrentWeek.setTextColor(getResources().getColor(R.color.marun_500));
                                titleCurrentWeek.setTypeface(null, Typeface.BOLD);
                                titleCurrentWeek.setTextSize(14);

                                titleNextWeek.setTextColor(getResources().getColor(R.color.arrow_uncolor));
                                titleNextWeek.setTextSize(14);
                                setDateToday();

                                showDialog();
                                compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, true));

                            }
                        });

                        dialogListEmpty.show();

                    }

                }

            }
        };
    }

    /**
     * Entry point after the debugger check. Offline, only the disconnect icon is shown and the
     * week buttons stop taking clicks; define() is skipped, so no spinner, request or back
     * callback is set up in that case.
     */
    public void checkInternet() {

        connect = checkInternetConnect(this);
        // userDbAccess is created here as well because setEmpNo runs before define() creates it.
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            btn_next_week.setClickable(false);
            btn_current_week.setClickable(false);
        } else {
            icon_disconnect.setVisibility(View.GONE);

            define();
        }
    }

    /**
     * Highlights the current-week title, greys the next-week title, resets date_send to today and
     * requests that week with startWeekPre set to true.
     */
    @OnClick
    public void getCurrentWeek() {
        titleCurrentWeek.setTextColor(getResources().getColor(R.color.marun_500));
        titleCurrentWeek.setTypeface(null, Typeface.BOLD);
        titleCurrentWeek.setTextSize(14);

        titleNextWeek.setTextColor(getResources().getColor(R.color.arrow_uncolor));
        titleNextWeek.setTextSize(14);
        setDateToday();
        showDialog();
        compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, true));

    }

    /**
     * Mirror of getCurrentWeek for the following week, sending startWeekPre as false.
     */
    @OnClick
    public void getNextWeek() {
        titleNextWeek.setTextColor(getResources().getColor(R.color.marun_500));
        titleNextWeek.setTypeface(null, Typeface.BOLD);
        titleNextWeek.setTextSize(14);

        titleCurrentWeek.setTextColor(getResources().getColor(R.color.arrow_uncolor));
        titleCurrentWeek.setTextSize(14);

        // Starts from today on every tap, so date_send is always one week from today.
        persianDate = new PersianDate();
        persianDate.addDate(0, 0, 7);
        // Uses the Gregorian parts of the shifted date in the same unpadded ...T00:00:00 form that
        // setDateToday uses.
        date_send = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay() + "T00:00:00";
        showDialog();
        compositeDisposable.add(getPreSaleWeek(token_self, empNo, (short) restCode, date_send, false));
    }

    /**
     * Linear search that compares each title, after number2persian, with the given name and
     * ignores case; the first match wins. It also writes the code into the restCode field, and
     * with no match it returns whatever restCode already held, which is 0 before any selection.
     * The parameter hides the field of the same name.
     */
    public int selectSpinnerRestaurant(String name_rest_before, List<DtoRestaurantInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            if (number2persian(list.get(i).getResTitle()).equalsIgnoreCase(name_rest_before)) {
                restCode = list.get(i).getRestCode();
                break;
            }
        }

        return restCode;
    }

    /**
     * Besides setting date_send to today, it highlights the current-week title, so init() shows
     * that tab selected from the start.
     */
    public void setDateToday() {
        persianDate = new PersianDate();
        int year = persianDate.getGrgYear();
        int month = persianDate.getGrgMonth();
        int day = persianDate.getGrgDay();

        date_send = persianDate.getGrgYear() + "/" + persianDate.getGrgMonth() + "/" + persianDate.getGrgDay() + "T00:00:00";

        titleCurrentWeek.setTextColor(getResources().getColor(R.color.marun_500));
        titleCurrentWeek.setTypeface(null, Typeface.BOLD);
        titleCurrentWeek.setTextSize(14);
    }

    /**
     * Each call stores a new indeterminate, non-cancelable progress dialog in dialog, and
     * observerPreSaleWeek dismisses it when the request ends.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(this, "", "در حال دریافت برنامه غذایی هفتگی", true);
    }

    /**
     * If a debugger is attached when the screen is created, a non-cancelable alert appears whose
     * only button finishes the screen and ends the process with System.exit(0); otherwise setup
     * continues in checkInternet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean debuggerConnected = android.os.Debug.isDebuggerConnected();
        if (debuggerConnected) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this)
                    .setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false).setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            System.exit(0);
                        }
                    });
            AlertDialog adl = adb.create();
            adl.show();
        } else if (!debuggerConnected) {
            // define() repeats both of these steps when the device is online.
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.icon_info);
            checkInternet();
        }
    }

    /**
     * Clearing disposes every pending request, so no observer touches views after the screen is
     * gone; compositeDisposable is null when define() never ran.
     */
    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }

    /**
     * The same toggle as changeShowListfoodCount, but it also sets checkShowAll so the checkbox
     * matches the flag.
     */
    @OnClick
    public void titleChangeShowFoodCount(){

        list_pre_sale.setAdapter(null);

        if (showAllFoodCount) {
            showAllFoodCount=false;
            checkShowAll.setChecked(false);

        } else {
            showAllFoodCount=true;
            checkShowAll.setChecked(true);

        }

        list_pre_sale.setAdapter(null);
        // The same guard: no adapter is built while no week is loaded.
        if (list_mealOrder == null) return;
        adapter = new FoodMenuAdapter(FoodMenuActivity.this, FoodMenuActivity.this, list_mealOrder,listTerm,showAllFoodCount);
        list_pre_sale.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(FoodMenuActivity.this, RecyclerView.VERTICAL, false);
        list_pre_sale.setLayoutManager(layoutManager);

    }
}
