/*
 * Backs a ListView of one day's pre-sale meal rows. For each row it draws the count, the
 * half-portion box and the receiver button, and it keeps the user's edits as DtoPreSale records in
 * the pending list held by CountOfPresaleManagement. Each edit reloads that list, then adds,
 * updates or removes the record whose date, term code and meal code match the row, saves the list
 * back and hands it to IDataFromAdapterSelf.onCountChange. getView and the count click handler use
 * preSaleDayNum, preSaleEndTime, the row's date against today and the row's remaining capacity to
 * decide whether a row can be edited. Typed counts are checked against per-user main-food and
 * dessert limits, and a receiver dialog looks up an employee through two chained Retrofit calls
 * before passing the chosen number to IDataDeliveryPerson.
 */
package ir.mimelin.karaproject.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CountOfPresaleManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.database.UserStatusDbAccess;
import ir.mimelin.karaproject.interfacePackage.IDataDeliveryPerson;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterSelf;
import ir.mimelin.karaproject.interfacePackage.IDataPreSaleRequest;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.interfacePackage.IShowBackFooter;
import ir.mimelin.karaproject.model.DtoMealOrderPreSale;
import ir.mimelin.karaproject.model.DtoPreSale;
import ir.mimelin.karaproject.model.DtoUserStatus;
import ir.mimelin.karaproject.model.MainModelError;
import ir.mimelin.karaproject.model.MealFilter;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

import retrofit2.Response;

/**
 * Adapter for the pre-sale food list of one day. On each row the count, the half-portion flag and the
 * person who receives the meal can be changed; the changes are kept through {@link CountOfPresaleManagement}.
 *
 * List adapter for pre-sale food rows that also lets the user reassign who collects an order. Call
 * setToken before any request method, since it creates the disposable container and loads the URL,
 * token and meal limits they depend on.
 */
public class PreSaleMultiFoodAdapter extends BaseAdapter implements Filterable {

    /**
     * Light typeface loaded once in the constructor and applied to the meal name, the count and
     * the health label of every row, in bold for rows the user has ordered.
     */
    private Typeface san;
    private Activity activity;
    private Context context;
    private int choose_day, choose_month, choose_year;
    /**
     * dialogSelectDelivery is shared with observerUpdateDelivery, which dismisses it once its
     * delayed refresh runs, so the field must point to the dialog that is open when that response
     * arrives.
     */
    private Dialog dialogFeatureFood, dialogSelectDelivery;
    private int countListFood = 0, index = 0;
    private List<MealFilter> dtoMealSummary;
    /**
     * Set by observerCheckAccessRestaurant and reset to false before each search in the receiver
     * dialog. The search runnable reads it to decide whether the looked-up person can be
     * submitted.
     */
    private boolean deliveryPersonAccessRest = false;
    /**
     * list_food is the unfiltered source the Filter reads from. When it is null, performFiltering
     * first copies the display list into it.
     */
    private List<DtoMealOrderPreSale> list_food, list_food_orginal, list_food_filter;
    /**
     * The list getCount and getView read. It starts as the same object as list_food and is
     * replaced by publishResults, so after filtering it holds copies of rows rather than the
     * caller's objects.
     */
    private List<DtoMealOrderPreSale> list_food_display;
    /**
     * When false, the receiver button is made INVISIBLE rather than GONE, so the row keeps the
     * space it would use.
     */
    private boolean stateShowDeliveryBtn;
    private int positionItem;
    /**
     * Row date compared with today through UIHelper.compareDateMiladiWithToday, whose results 2, 1
     * and 0 select the three branches in getView and in the count click handler. It is also the
     * date UIHelper.getDayUntilToday counts days from.
     */
    private String dateParent;
    private TokenManagementSelf tokenManagementSelf;
    private CountOfPresaleManagement countOfPresaleManagement;
    private LoginManagement loginManagement;
    private ConfigManagement configManagement;
    private UserDbAccess userDbAccess;
    private UserStatusDbAccess userStatusDbAccess;
    /**
     * All four are loaded in setToken. Every request path is built as urlSelf plus a fixed path
     * and sent with token_self. termName is scratch space that getTermName overwrites on each
     * call.
     */
    private String token_self, urlSelf, username, termName;
    /**
     * Shared by the employee lookup, the update response, the search runnable and the submit
     * button. It is empty before a lookup or when the lookup body is null, holds "name family"
     * when found, and holds an error message or null when the response failed.
     */
    private String nameDeliveryPerson;
    /**
     * Created in setToken. The employee lookup and the chained restaurant access check are added
     * to it, so disposing it cancels both.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * When false, a row whose count is 0 is drawn with the no-restaurant layout instead of the
     * normal row.
     */
    private boolean isShow;
    private LayoutInflater inflater;
    private ApiInterface apiInterface;
    /**
     * Read once in setToken. getView calls countOfPresaleManagement.getOptions again for each row
     * instead of reading this copy.
     */
    private int optionsValue = 0;
    /**
     * Upper bound on the total main-food count over all rows of the list, where 0 means no limit.
     * The text watcher skips the sum check entirely when it is 0. setToken forces it to 1 in one
     * case.
     */
    private int maxMeal = 0;
    /**
     * Same bound as maxMeal but for rows whose meal properties are not main. 0 disables the check.
     */
    private int maxDesert = 0;
    private int countPresale;
    /**
     * Scratch value recomputed in each getView branch as getMaxPreSale minus getPreSaleCount. Zero
     * marks the row as sold out, and any non-zero value, negative included, counts as capacity
     * left.
     */
    private int remaining;
    private boolean deleteState = false;
    /**
     * Gate read by the submit button of the receiver dialog. Each dialog branch and radio listener
     * sets it together with the button's visibility, so a hidden button is also inactive.
     */
    private boolean btnSubmitActive = false;
    private IRefresh iRefresh;
    private IDataFromAdapterSelf iDataFromAdapterSelf;
    private boolean clickBtnMore = false;
    private boolean filterState = false;
    /**
     * Adapter-wide override. When true, every editable row labels its receiver button with
     * changeDeliveryName and changeDeliveryEmpNo instead of the row's own receiver.
     */
    private boolean changeDelivery;
    private int changeDeliveryEmpNo;
    private String changeDeliveryName;
    private IShowBackFooter iShowBackFooter;
    private IDataPreSaleRequest iDataPreSaleRequest;

    /**
     * Term code to title table that getTermName searches for the date line of the receiver dialog.
     */
    private List<TermModel> listTerm;
    /**
     * Stamped on each new DtoPreSale as a short and passed to the restaurant access check in
     * observerGetEmployee.
     */
    private int restCode;
    private int preSaleId;
    /**
     * Days of notice required before a meal date. 0 turns the rule off, which sends getView and
     * the count click handler down their simpler preSaleDayNum == 0 branches.
     */
    private int preSaleDayNum;
    private int maxPresaleCount;
    /**
     * Cut-off time in HHmm form, compared with hour * 100 + minute of the current time on the day
     * that is exactly preSaleDayNum days ahead. For example 1430 allows edits until 14:30.
     */
    private int preSaleEndTime;
    /**
     * Employee number from the last search that returned a name. The submit button sends it when
     * another person is chosen.
     */
    private int empNoPerson=0;
    /**
     * Working copy of the pending records. Every handler reloads it from countOfPresaleManagement
     * before changing it and saves it back afterwards, so edits from different rows build on one
     * stored list.
     */
    private List<DtoPreSale> list_pre_sale = new ArrayList<>();
    // اطلاعات مربوط به شناسه پرسنلی و رستوران باید برای ثبت رکورد ارسالی باشد
    private int empNo;
    /**
     * Receives the chosen receiver number, name, presale id, date, term and the check-all flag
     * when the dialog is submitted.
     */
    private IDataDeliveryPerson iDataDeliveryPerson;

    /**
     * Stores the lists, callbacks and flags, builds the Retrofit ApiInterface and the row
     * inflater, loads the typeface, and only then calls setToken. Because of this order, the URL,
     * token, employee number and limits are ready before getView or any request runs.
     */
    public PreSaleMultiFoodAdapter(Activity activity, Context context,
                                   List<DtoMealOrderPreSale> list_food, List<DtoMealOrderPreSale> list_food_orginal,
                                   String dateParent, boolean clickBtnMore, int preSaleDayNum, int preSaleEndTime, int maxPresaleCount,
                                   IRefresh iRefresh, IDataFromAdapterSelf iDataFromAdapterSelf, int restCode, List<TermModel> listTerm,
                                   IDataDeliveryPerson iDataDeliveryPerson, boolean changeDelivery, int changeDeliveryEmpNo,
                                   String changeDeliveryName, IShowBackFooter iShowBackFooter,
                                   IDataPreSaleRequest iDataPreSaleRequest, int positionItem, boolean isShow,
                                   boolean stateShowDeliveryBtn) {
        this.activity = activity;
        this.context = context;
        this.list_food = list_food;
        // Display and source start as the same object. Until a filter publishes, edits made
        // through getView change the caller's rows directly.
        this.list_food_display = list_food;
        this.list_food_orginal = list_food_orginal;
        this.dateParent = dateParent;
        this.clickBtnMore = clickBtnMore;
        this.preSaleDayNum = preSaleDayNum;
        this.preSaleEndTime = preSaleEndTime;
        this.maxPresaleCount = maxPresaleCount;
        this.iRefresh = iRefresh;
        this.iDataFromAdapterSelf = iDataFromAdapterSelf;
        this.restCode = restCode;
        this.listTerm = listTerm;
        this.iDataDeliveryPerson = iDataDeliveryPerson;
        this.changeDelivery = changeDelivery;
        this.changeDeliveryEmpNo = changeDeliveryEmpNo;
        this.changeDeliveryName = changeDeliveryName;
        this.iShowBackFooter = iShowBackFooter;
        this.iDataPreSaleRequest = iDataPreSaleRequest;
        this.positionItem = positionItem;
        this.isShow = isShow;
        this.stateShowDeliveryBtn = stateShowDeliveryBtn;
        // One ApiInterface per adapter. The arguments to ApiClient.getRetrofit are passed through
        // unchanged, and all three request methods share it.
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        inflater = LayoutInflater.from(context);
        // The asset is loaded through App.getContext rather than the constructor's context, so
        // loading it does not depend on the activity passed in.
        san = Typeface.createFromAsset(App.getContext().getAssets(),"fonts/IRANSansMobile_Light.ttf");
        setToken();
    }

    /**
     * Posts the employee number and restaurant code with the token, runs the call on the io
     * scheduler and delivers the answer on the main thread to observerCheckAccessRestaurant, which
     * stores it in deliveryPersonAccessRest. The returned disposable is meant to be added to
     * compositeDisposable by the caller.
     */
    public DisposableObserver checkAccessRestaurant(int empNo, int restCode){
        return apiInterface.getCheckAccessRestaurant(urlSelf + "self/api/Employee/CheckAccessRestoran",
                token_self, empNo, restCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerCheckAccessRestaurant());
    }

    /**
     * Counts the display list, so after filtering the ListView sees only the rows the filter kept.
     */
    @Override
    public int getCount() {
        return list_food_display.size();
    }

    /**
     * Builds a new Filter on each call. A non-empty constraint keeps only rows with a non-zero
     * count, and its text is never matched against the rows. A null or empty constraint restores
     * list_food unchanged.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<DtoMealOrderPreSale> filter = new ArrayList<>();
                // Fallback so filtering still has a source when list_food was passed as null. The
                // display list is copied into a new list.
                if (list_food == null) {
                    list_food = new ArrayList<>(list_food_display);
                }
                if (constraint != null && constraint.length() != 0) {
                    constraint.toString();
                    // For example, rows with counts 0, 2 and 1 produce a result of two rows whose
                    // counts are 2 and 1.
                    for (int i = 0; i < list_food.size(); i++) {
                        int maxPreSale = list_food.get(i).getMaxPreSale();
                        int preSaleCount = list_food.get(i).getPreSaleCount();
                        if (list_food.get(i).getCount() != 0) {
                            // Each kept row is rebuilt through the long constructor from the
                            // listed getters. Values not passed, such as getNewCount,
                            // getDtoMealProperties and isCheck, therefore do not come from the
                            // source row.
                            filter.add(new DtoMealOrderPreSale(list_food.get(i).getPreSaleId(),list_food.get(i).isDelete(),
                                    list_food.get(i).getPresaleTotalCount(),list_food.get(i).getShiftNo(),list_food.get(i).isNimPors(),
                                    list_food.get(i).getDeliveryEmpNo(),list_food.get(i).getDeliveryNameFamily(),
                                    list_food.get(i).getMealOrderId(), list_food.get(i).getRestCode(), list_food.get(i).getDate(),
                                    list_food.get(i).getTermCode(), list_food.get(i).getMealCode(), list_food.get(i).getMaxOrder(),
                                    list_food.get(i).getMaxPreSale(),list_food.get(i).getDefaultMeal(),
                                    list_food.get(i).getPreSaleCount(), list_food.get(i).getChangeDate(),
                                    list_food.get(i).getOverMeals(),list_food.get(i).getPreSaleMealCode(),
                                    list_food.get(i).getPreSaleMealTitle(), list_food.get(i).getCount(),
                                    list_food.get(i).getPayMethod(),list_food.get(i).getPrice(),
                                    list_food.get(i).getMealTitle(), list_food.get(i).getHealthType(),
                                    list_food.get(i).isTermIsActive()));
                        }
                    }
                    results.count = filter.size();
                    results.values = filter;
                } else {
                    // The unfiltered case hands back list_food itself rather than a copy.
                    results.count = list_food.size();
                    results.values = list_food;
                }
                return results;

            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps the display list and redraws. Later edits on a filtered list change the
                // copies made in performFiltering, not the rows in list_food.
                list_food_display = (ArrayList<DtoMealOrderPreSale>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Fetches one employee's status by number. observerGetEmployee(empNo) turns the response into
     * nameDeliveryPerson and, when a name was found, starts the restaurant access check on
     * completion.
     */
    public DisposableObserver getForOneEmployee(int empNo){
        return apiInterface.getForOneEmployee(urlSelf + "self/api/Employee/GetForOneEmployee",
                token_self, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetEmployee(empNo));
    }

    /**
     * Returns the position itself, boxed, not the DtoMealOrderPreSale at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }
    
    /**
     * Linear search of listTerm that stops at the first matching code. For terms [(1, A), (2, B)],
     * termCode 2 returns B and termCode 5 returns an empty string. The result is also left in
     * termName.
     */
    public String getTermName(int termCode) {
        termName = "";
        for (int i = 0; i < listTerm.size(); i++) {
            if (listTerm.get(i).getTermCode() == termCode) {
                termName = listTerm.get(i).getTermTitle();
                break;
            }
        }
        return termName;
    }

    /**
     * A pending record belongs to a row when its presale date equals the row date ignoring case
     * and both term code and meal code match. The handlers below use the same three-part key. For
     * example, a record for date D, term 1, meal 7 matches a row for D, term 1, meal 7 but not one
     * for term 2.
     */
    private boolean hasPreSaleRecord(List<DtoPreSale> list, DtoMealOrderPreSale meal) {
        for (DtoPreSale preSale : list) {
            if (preSale.getPresaleDate().equalsIgnoreCase(meal.getDate())
                    && preSale.getTermCode() == meal.getTermCode()
                    && preSale.getMealCode() == meal.getMealCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the access answer onto deliveryPersonAccessRest. A true body sets it, a false or null
     * body clears it, and an error clears it. An unsuccessful response leaves it as it was, which
     * is false after the reset the search button makes.
     */
    public DisposableObserver<Response<Boolean>> observerCheckAccessRestaurant() {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> booleanResponse) {

                if (booleanResponse.isSuccessful()) {
                    if (booleanResponse.body() != null && booleanResponse.body()) {
                        deliveryPersonAccessRest = true;
                    } else {
                        deliveryPersonAccessRest = false;
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                deliveryPersonAccessRest = false;

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Turns the lookup into nameDeliveryPerson. onError only prints the trace, so the empty value
     * set by the search remains and the runnable later shows the retry message.
     */
    public DisposableObserver<Response<DtoUserStatus>> observerGetEmployee(final int empNoEmployee) {
        return new DisposableObserver<Response<DtoUserStatus>>() {
            @Override
            public void onNext(Response<DtoUserStatus> dtoUserStatusResponse) {
                if (dtoUserStatusResponse.isSuccessful()) {
                    if (dtoUserStatusResponse.body() != null) {
                        // For example, a body with name Ali and family Rezaei gives "Ali Rezaei".
                        nameDeliveryPerson = dtoUserStatusResponse.body().getName() + " " + dtoUserStatusResponse.body().getFamily();
                    } else {
                        nameDeliveryPerson = "";
                    }
                } else {
                    // A failed response stores the parsed error message, or null when none can be
                    // parsed. The runnable later shows that message in place of a name.
                    MainModelError errorResponse = ErrorUtils.parseError(context, dtoUserStatusResponse);
                    nameDeliveryPerson = errorResponse != null ? errorResponse.getErrorMessage() : null;
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

                // The access check runs only after a non-empty result, so an empty lookup leaves
                // deliveryPersonAccessRest false. The check is added to compositeDisposable with
                // restCode and empNoEmployee as its arguments.
                if (nameDeliveryPerson != null && !nameDeliveryPerson.equalsIgnoreCase("")) {
                    compositeDisposable.add(checkAccessRestaurant(restCode, empNoEmployee));
                }
            }
        };
    }

    /**
     * Handles the answer to updateDeliveryTo. It shows a success or failure toast from the boolean
     * body, then after a delay closes the receiver dialog and asks iRefresh for a reload.
     */
    public DisposableObserver<Response<Boolean>> observerUpdateDelivery() {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> booleanResponse) {

                if (booleanResponse.isSuccessful()) {

                    if (booleanResponse.body()) {
                        UIHelper.showToast(context, "تحویل گیرنده تغییر کرد", "success");
                    } else {
                        UIHelper.showToast(context, "متاسفانه تحویل گیرنده تغییر نکرد", "error");
                    }

                    // new Handler() binds to the current looper, which here is the main thread
                    // because the call is observed on AndroidSchedulers.mainThread(). The 1500 ms
                    // wait leaves the toast on screen before the dialog closes and the list
                    // reloads.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogSelectDelivery.dismiss();
                            iRefresh.onRefresh(true);

                        }
                    }, 1500);

                } else {
                    // An unsuccessful response reuses nameDeliveryPerson to hold the parsed error
                    // text. A generic error toast appears only when nothing could be parsed.
                    MainModelError errorResponse = ErrorUtils.parseError(context, booleanResponse);
                    nameDeliveryPerson = errorResponse != null ? errorResponse.getErrorMessage() : null;
                    if (nameDeliveryPerson == null) {
                        UIHelper.showToast(context, "مشکلی پیش آمده، لطفا مجددا سعی نمایید.", "error");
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
     * Creates the disposable container, then the config, counter, database and login helpers, and
     * reads the URL, token, username and the user's employee number in that order, because empNo
     * is looked up by the username just read. It then loads the option bits and the main-food and
     * dessert limits.
     */
    public void setToken() {
        compositeDisposable = new CompositeDisposable();
        configManagement = new ConfigManagement(context);
        countOfPresaleManagement = new CountOfPresaleManagement(context);
        userStatusDbAccess = new UserStatusDbAccess(context);
        userDbAccess = new UserDbAccess(context);
        loginManagement = LoginManagement.getInstance(context);
        urlSelf = configManagement.getSelfUrl();
        tokenManagementSelf = new TokenManagementSelf(context);
        token_self = tokenManagementSelf.getToken();
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        optionsValue = countOfPresaleManagement.getOptions();
        // getUserStatus is called separately for each limit. A status with maxMeals 3 and
        // maxDesert 0 means at most three main portions in total and no dessert limit.
        maxMeal = userStatusDbAccess.getUserStatus().getMaxMeals();
        maxDesert = userStatusDbAccess.getUserStatus().getMaxDesert();
        // When the fifth entry of getParamNums is 0, the main-food limit becomes 1 whatever the
        // user status says. For example, a status limit of 3 becomes a single main portion across
        // all rows.
        if (countOfPresaleManagement.getParamNums()[4] == 0) {
            maxMeal = 1;
        }
    }

    /**
     * Posts the order number, restaurant code and flgSource with the token. observerUpdateDelivery
     * handles the answer, including the delayed dismiss of dialogSelectDelivery.
     */
    public DisposableObserver updateDeliveryTo(int orderNo, int rest_code, boolean flgSource) {

        return apiInterface.updateDeliveryTo(urlSelf + "self/api/PreSale/updateDeliveryTo", token_self, orderNo, rest_code, flgSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerUpdateDelivery());
    }


    /**
     * Positions serve as ids, so an id names a different row after the display list is filtered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Holds the view that is returned, either freshly inflated or the recycled convertView.
        View view_clone=null;
        ViewHolder viewHolder;
        // Rows are read from list_food_display, so positions follow the filtered list when a
        // filter is active.
        final DtoMealOrderPreSale mealOrderPreSale = list_food_display.get(position);

        // With isShow false, a row the user has not ordered becomes the placeholder layout. That
        // view carries no ViewHolder tag, so the instanceof test below inflates a normal row when
        // it comes back as convertView.
        if(mealOrderPreSale.getCount()==0){
            if(!isShow){
                return inflater.inflate(R.layout.myitem_title_for_no_rest,null);
            }
        }

        // Standard holder pattern. A new view is inflated only when there is no recycled row with a
        // holder, and the holder saves repeated findViewById calls.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {

            viewHolder = new ViewHolder();

            view_clone = inflater.inflate(R.layout.myitem_pre_sale, null);

            viewHolder.layBtnNiabati=view_clone.findViewById(R.id.layBtnInSubMenu);
            viewHolder.layNasalem=view_clone.findViewById(R.id.layNasalem);
            viewHolder.rowInfoMeal=view_clone.findViewById(R.id.myitem_list_group);
            viewHolder.btnSelectDelivery=view_clone.findViewById(R.id.btnBtnListDelivery);
            viewHolder.edtCount=view_clone.findViewById(R.id.presale_quickinput_count);
            viewHolder.checkNimpors=view_clone.findViewById(R.id.presale_quickinput);
            viewHolder.txtNasalem=view_clone.findViewById(R.id.txtNasalem);
            viewHolder.txtCount=view_clone.findViewById(R.id.pre_sale_count);
            viewHolder.txtNameFood=view_clone.findViewById(R.id.pre_sale_food_name);
            viewHolder.txtFininshFood=view_clone.findViewById(R.id.pre_sale_finish_food);
            viewHolder.iconCountOne=view_clone.findViewById(R.id.pre_sale_count_icon_one);
            viewHolder.titleCheckNimpors=view_clone.findViewById(R.id.presale_quickinput_title_pors);
            viewHolder.layRowFood=view_clone.findViewById(R.id.layout_wrap_pre_sale_multiple_pls);

            // The tag lets later calls with this convertView reuse the holder instead of calling
            // findViewById again.
            view_clone.setTag(viewHolder);

        } else {
            view_clone = convertView;
            viewHolder = (ViewHolder) view_clone.getTag();
        }

        // Every branch below writes the views it uses, because a recycled row still shows the
        // state of the row it drew before.
        if (stateShowDeliveryBtn) {
            viewHolder.btnSelectDelivery.setVisibility(View.VISIBLE);
        } else{
            viewHolder.btnSelectDelivery.setVisibility(View.INVISIBLE);
        }

        // Bit 2 of the options value, tested with UIHelper.isBitSet, decides whether the
        // half-portion box is shown at all.
        if(UIHelper.isBitSet(countOfPresaleManagement.getOptions(),2)){
            viewHolder.checkNimpors.setVisibility(View.VISIBLE);
        } else if (!UIHelper.isBitSet(countOfPresaleManagement.getOptions(),2)){
            viewHolder.checkNimpors.setVisibility(View.GONE);
        }

        viewHolder.txtNasalem.setTypeface(san);

        // Ordered rows, where count is not 0, get bold 18sp name and count text. Other rows get
        // regular 16sp. For example, count 2 shows bold 18sp and count 0 shows regular 16sp.
        if(mealOrderPreSale.getCount()!=0){
            viewHolder.txtNameFood.setTypeface(san, Typeface.BOLD);
            viewHolder.txtNameFood.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            viewHolder.txtCount.setTypeface(san, Typeface.BOLD);
            viewHolder.txtCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        } else{
            viewHolder.txtNameFood.setTypeface(san);
            viewHolder.txtNameFood.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            viewHolder.txtCount.setTypeface(san);
            viewHolder.txtCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }

        viewHolder.txtNameFood.setText(mealOrderPreSale.getMealTitle());

        // A pending edit (newCount not 0) shows its value in colorKordestan. Otherwise a stored
        // count of 1 is shown by the icon alone and any other count as Persian digits. For
        // example, count 3 shows the digit three, and count 1 shows only the icon.
        if (mealOrderPreSale.getNewCount() != 0) {
            viewHolder.iconCountOne.setVisibility(View.GONE);
            viewHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getNewCount())));
            viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorKordestan));

        } else{
            if(mealOrderPreSale.getNewCount()==0){
                if(mealOrderPreSale.getCount()==1){
                    viewHolder.iconCountOne.setVisibility(View.VISIBLE);
                } else if(mealOrderPreSale.getCount()!=1){
                    viewHolder.iconCountOne.setVisibility(View.GONE);
                    viewHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getCount())));
                }
                viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorMenuBold));
            }
        }

        // preSaleDayNum not 0 means a notice rule applies. Future dates are further split by how
        // many days remain against that rule.
        if (preSaleDayNum != 0) {
            if (UIHelper.compareDateMiladiWithToday(dateParent) == 2) { //آینده
                remaining=0;
                // For example, max pre-sale 40 with 40 already sold gives remaining 0 and the row
                // is treated as sold out. 40 with 35 sold gives 5.
                remaining = mealOrderPreSale.getMaxPreSale() - mealOrderPreSale.getPreSaleCount();

                // The receiver button area appears only for rows the user has ordered that still
                // have capacity. Otherwise it is hidden and the half-portion box stops taking
                // clicks.
                if (mealOrderPreSale.getCount() != 0 && remaining != 0) {
                    viewHolder.layBtnNiabati.setVisibility(View.VISIBLE);
                    viewHolder.txtCount.setClickable(true);
                    viewHolder.checkNimpors.setClickable(true);

                    // Label priority is the adapter-wide change first, then the row's own change,
                    // then the row's stored receiver. The first two also switch to the highlighted
                    // background. For example, changeDelivery with changeDeliveryEmpNo 1234 and
                    // empNo 5678 shows the name followed by 1234 in Persian digits.
                    if(changeDelivery){
                        if(changeDeliveryEmpNo==empNo){
                            viewHolder.btnSelectDelivery.setText("خودم");
                        } else
                            viewHolder.btnSelectDelivery.setText(changeDeliveryName+" "+UIHelper.number2persian(String.valueOf(changeDeliveryEmpNo)));
                        viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_for_search_big));
                    } else if(mealOrderPreSale.isChangeDelivery()){
                        if(mealOrderPreSale.getChangeDeliveryEmpNo()==empNo){
                            viewHolder.btnSelectDelivery.setText("خودم");
                        } else
                            viewHolder.btnSelectDelivery.setText(mealOrderPreSale.getChangeDeliveryName()+" "+UIHelper.number2persian(String.valueOf(mealOrderPreSale.getChangeDeliveryEmpNo())));
                        viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_for_search_big));
                    } else{
                        viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_photo));
                        // No receiver (0) or the user's own number both show the self label. Only
                        // a different number shows the receiver's name and number.
                        if(mealOrderPreSale.getDeliveryEmpNo()==0){
                            viewHolder.btnSelectDelivery.setText("خودم");
                        } else if(mealOrderPreSale.getDeliveryEmpNo()!=0){
                            if(mealOrderPreSale.getDeliveryEmpNo()==empNo){
                                viewHolder.btnSelectDelivery.setText("خودم");
                            } else if(mealOrderPreSale.getDeliveryEmpNo()!=empNo){
                                viewHolder.btnSelectDelivery.setText(mealOrderPreSale.getDeliveryNameFamily()+" "+UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDeliveryEmpNo())));
                            }
                        }
                    }

                } else{
                    viewHolder.layBtnNiabati.setVisibility(View.INVISIBLE);
                    viewHolder.txtCount.setClickable(true);
                    viewHolder.checkNimpors.setClickable(false);

                }

                // Days from today to the row date decide editability. With preSaleDayNum 2, a date
                // one day away is locked, two days away depends on the time of day, and three days
                // away is open.
                long day = UIHelper.getDayUntilToday(dateParent);
                if (day < preSaleDayNum) {
                    viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                    viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                    viewHolder.titleCheckNimpors.setVisibility(View.GONE);
                    viewHolder.txtCount.setBackground(null);
                    viewHolder.txtCount.setClickable(false);
                    viewHolder.checkNimpors.setChecked(false);
                    viewHolder.checkNimpors.setEnabled(false);
                    viewHolder.txtNameFood.setClickable(false);
                    viewHolder.txtNasalem.setVisibility(View.GONE);
                } else if (day == preSaleDayNum) {

                    // current time as HHmm, compared with the pre-sale end time
                    PersianDate persianDate = new PersianDate();
                    persianDate.setHour(persianDate.getHour());
                    persianDate.setMinute(persianDate.getMinute());
                    persianDate.setSecond(0);
                    // For example, 9:05 gives 905 and 14:30 gives 1430, so a plain integer
                    // comparison with preSaleEndTime orders times correctly.
                    int dateToInt = persianDate.getHour() * 100 + persianDate.getMinute();

                    // With preSaleEndTime 1400, the row stays editable at 13:59 (1359) and locks
                    // at 14:01 (1401).
                    if (dateToInt <= preSaleEndTime) {
                        // An inactive term locks the row even before the cut-off. An active term
                        // falls through to the capacity check.
                        if (mealOrderPreSale.isTermIsActive()) {
                            remaining=0;
                            remaining = mealOrderPreSale.getMaxPreSale() - mealOrderPreSale.getPreSaleCount();
                            // Sold out, so the count and its editor are hidden and the finished
                            // label is shown in grey.
                            if (remaining == 0) {
                                viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                                viewHolder.txtFininshFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                                viewHolder.titleCheckNimpors.setVisibility(View.GONE);
                                viewHolder.txtCount.setVisibility(View.GONE);
                                viewHolder.txtCount.setClickable(false);
                                viewHolder.edtCount.setVisibility(View.GONE);
                                viewHolder.checkNimpors.setClickable(false);
                                viewHolder.txtFininshFood.setVisibility(View.VISIBLE);
                            } else if (remaining != 0) {
                                viewHolder.txtFininshFood.setVisibility(View.GONE);
                                viewHolder.txtCount.setVisibility(View.VISIBLE);
                                viewHolder.txtCount.setClickable(true);
                                // Main foods and supporting meals get different name colours. With
                                // no meal properties the colour is left as it was, which on a
                                // recycled row is the colour of the previous row.
                                if (mealOrderPreSale.getDtoMealProperties() != null) {
                                    if (mealOrderPreSale.getDtoMealProperties().isMain()) {
                                        viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorMainFood));
                                    } else
                                        viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorSupportMeal));
                                }
                                if (mealOrderPreSale.getNewCount() != 0) {
                                    viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorKordestan));
                                } else{
                                    if(mealOrderPreSale.getNewCount()==0){
                                        viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorMenuBold));
                                    }
                                }
                            }

                            // isCheck marks a row whose box the user has already toggled. Such a
                            // row shows the locally kept isNimporsTemp, and any other row shows
                            // the stored isNimPors.
                            if(mealOrderPreSale.isCheck()){
                                viewHolder.checkNimpors.setChecked(mealOrderPreSale.isNimporsTemp());
                            } else
                                viewHolder.checkNimpors.setChecked(mealOrderPreSale.isNimPors());


                            // The half-portion caption follows the box state that was just set, so
                            // it also tracks the restored value on recycled rows.
                            if (viewHolder.checkNimpors.isChecked()) {
                                viewHolder.titleCheckNimpors.setVisibility(View.VISIBLE);
                            } else
                                viewHolder.titleCheckNimpors.setVisibility(View.GONE);

                            // Any non-zero health type shows the health label, and 0 hides it.
                            if(mealOrderPreSale.getHealthType() != 0){
                                viewHolder.txtNasalem.setVisibility(View.VISIBLE);
                            }else if(mealOrderPreSale.getHealthType() == 0){
                                viewHolder.txtNasalem.setVisibility(View.GONE);
                            }
                        } else if (!mealOrderPreSale.isTermIsActive()) {
                            viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                            viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                            viewHolder.titleCheckNimpors.setVisibility(View.GONE);
                            viewHolder.iconCountOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_empty_circle));
                            viewHolder.txtCount.setBackground(null);
                            viewHolder.txtCount.setClickable(false);
                            viewHolder.checkNimpors.setChecked(false);
                            viewHolder.checkNimpors.setEnabled(false);
                            viewHolder.txtNameFood.setClickable(false);
                            viewHolder.txtNasalem.setVisibility(View.GONE);
                        }
                    } else if (dateToInt > preSaleEndTime) {
                        viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                        viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                        viewHolder.iconCountOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_empty_circle));
                        viewHolder.titleCheckNimpors.setVisibility(View.GONE);
                        viewHolder.txtCount.setBackground(null);
                        viewHolder.txtCount.setClickable(false);
                        viewHolder.checkNimpors.setChecked(false);
                        viewHolder.checkNimpors.setEnabled(false);
                        viewHolder.txtNameFood.setClickable(false);
                        viewHolder.txtNasalem.setVisibility(View.GONE);
                    }

                } else if (day > preSaleDayNum) {
                    remaining=0;
                    remaining = mealOrderPreSale.getMaxPreSale() - mealOrderPreSale.getPreSaleCount();

                    if (remaining == 0) {
                        viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                        viewHolder.txtFininshFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                        viewHolder.titleCheckNimpors.setVisibility(View.GONE);
                        viewHolder.txtCount.setVisibility(View.GONE);
                        viewHolder.txtCount.setClickable(false);
                        viewHolder.edtCount.setVisibility(View.GONE);
                        viewHolder.checkNimpors.setClickable(false);
                        viewHolder.txtFininshFood.setVisibility(View.VISIBLE);
                    } else if (remaining != 0) {
                        viewHolder.txtFininshFood.setVisibility(View.GONE);
                        viewHolder.txtCount.setVisibility(View.VISIBLE);
                        viewHolder.txtCount.setClickable(true);
                        if (mealOrderPreSale.getDtoMealProperties() != null) {
                            if (mealOrderPreSale.getDtoMealProperties().isMain()) {
                                viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorMainFood));
                            } else
                                viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorSupportMeal));
                        }
                        if (mealOrderPreSale.getNewCount() != 0) {
                            viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorKordestan));
                        } else{
                            if(mealOrderPreSale.getNewCount()==0){
                                viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorMenuBold));
                            }
                        }
                    }

                    if(mealOrderPreSale.isCheck()){
                        viewHolder.checkNimpors.setChecked(mealOrderPreSale.isNimporsTemp());
                    } else
                        viewHolder.checkNimpors.setChecked(mealOrderPreSale.isNimPors());


                    if (viewHolder.checkNimpors.isChecked()) {
                        viewHolder.titleCheckNimpors.setVisibility(View.VISIBLE);
                    } else
                        viewHolder.titleCheckNimpors.setVisibility(View.GONE);

                    if(mealOrderPreSale.getHealthType() != 0){
                        viewHolder.txtNasalem.setVisibility(View.VISIBLE);
                    }else if(mealOrderPreSale.getHealthType() == 0){
                        viewHolder.txtNasalem.setVisibility(View.GONE);
                    }
                }
            } else if (UIHelper.compareDateMiladiWithToday(dateParent) == 1) { // گذشته
                viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                viewHolder.iconCountOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_empty_circle));

                viewHolder.titleCheckNimpors.setVisibility(View.GONE);
                viewHolder.txtCount.setBackground(null);
                viewHolder.txtCount.setClickable(false);
                viewHolder.checkNimpors.setChecked(false);
                viewHolder.checkNimpors.setEnabled(false);
                viewHolder.txtNameFood.setClickable(false);
                viewHolder.txtNasalem.setVisibility(View.GONE);

                if (mealOrderPreSale.isTermIsActive()) {
                    remaining=0;
                    remaining = mealOrderPreSale.getMaxPreSale() - mealOrderPreSale.getPreSaleCount();

                    if (mealOrderPreSale.getCount() != 0 && remaining != 0) {
                        viewHolder.layBtnNiabati.setVisibility(View.VISIBLE);

                        if(changeDelivery){
                            if(changeDeliveryEmpNo==empNo){
                                viewHolder.btnSelectDelivery.setText("خودم");
                            } else
                                viewHolder.btnSelectDelivery.setText(changeDeliveryName+" "+UIHelper.number2persian(String.valueOf(changeDeliveryEmpNo)));
                            viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_for_search_big));
                        } else if(mealOrderPreSale.isChangeDelivery()){
                            if(mealOrderPreSale.getChangeDeliveryEmpNo()==empNo){
                                viewHolder.btnSelectDelivery.setText("خودم");
                            } else
                                viewHolder.btnSelectDelivery.setText(mealOrderPreSale.getChangeDeliveryName()+" "+UIHelper.number2persian(String.valueOf(mealOrderPreSale.getChangeDeliveryEmpNo())));
                            viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_for_search_big));
                        } else{
                            viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_photo));
                            if(mealOrderPreSale.getDeliveryEmpNo()==0){
                                viewHolder.btnSelectDelivery.setText("خودم");
                            } else if(mealOrderPreSale.getDeliveryEmpNo()!=0){
                                if(mealOrderPreSale.getDeliveryEmpNo()==empNo){
                                    viewHolder.btnSelectDelivery.setText("خودم");
                                } else if(mealOrderPreSale.getDeliveryEmpNo()!=empNo){
                                    viewHolder.btnSelectDelivery.setText(mealOrderPreSale.getDeliveryNameFamily()+" "+UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDeliveryEmpNo())));
                                }
                            }
                        }

                    } else{
                        viewHolder.layBtnNiabati.setVisibility(View.INVISIBLE);
                    }
                } else if (!mealOrderPreSale.isTermIsActive()) {
                    viewHolder.layBtnNiabati.setVisibility(View.INVISIBLE);
                }
            } else if (UIHelper.compareDateMiladiWithToday(dateParent) == 0) { // امروز
                viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                viewHolder.iconCountOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_empty_circle));
                viewHolder.titleCheckNimpors.setVisibility(View.GONE);
                viewHolder.txtCount.setClickable(false);
                viewHolder.txtCount.setBackground(null);
                viewHolder.checkNimpors.setChecked(false);
                viewHolder.checkNimpors.setEnabled(false);
                viewHolder.txtNameFood.setClickable(false);
                viewHolder.txtNasalem.setVisibility(View.GONE);
                viewHolder.layBtnNiabati.setVisibility(View.INVISIBLE);
            }
        }

        else if(preSaleDayNum==0){
            if (UIHelper.compareDateMiladiWithToday(dateParent) == 2) { //آینده

                remaining=0;
                remaining = mealOrderPreSale.getMaxPreSale() - mealOrderPreSale.getPreSaleCount();
                // The count is made clickable before the capacity check below, which turns it back
                // off when the row is sold out.
                viewHolder.txtCount.setClickable(true);
                if (mealOrderPreSale.getCount() != 0 && remaining != 0) {
                    viewHolder.layBtnNiabati.setVisibility(View.VISIBLE);
                    viewHolder.checkNimpors.setClickable(true);

                    if(changeDelivery){
                        if(changeDeliveryEmpNo==empNo){
                            viewHolder.btnSelectDelivery.setText("خودم");
                        } else
                            viewHolder.btnSelectDelivery.setText(changeDeliveryName+" "+UIHelper.number2persian(String.valueOf(changeDeliveryEmpNo)));
                        viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_for_search_big));
                    } else if(mealOrderPreSale.isChangeDelivery()){
                        if(mealOrderPreSale.getChangeDeliveryEmpNo()==empNo){
                            viewHolder.btnSelectDelivery.setText("خودم");
                        } else
                            viewHolder.btnSelectDelivery.setText(mealOrderPreSale.getChangeDeliveryName()+" "+UIHelper.number2persian(String.valueOf(mealOrderPreSale.getChangeDeliveryEmpNo())));
                        viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_for_search_big));
                    } else{
                        viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_photo));
                        if(mealOrderPreSale.getDeliveryEmpNo()==0){
                            viewHolder.btnSelectDelivery.setText("خودم");
                        } else if(mealOrderPreSale.getDeliveryEmpNo()!=0){
                            if(mealOrderPreSale.getDeliveryEmpNo()==empNo){
                                viewHolder.btnSelectDelivery.setText("خودم");
                            } else if(mealOrderPreSale.getDeliveryEmpNo()!=empNo){
                                viewHolder.btnSelectDelivery.setText(mealOrderPreSale.getDeliveryNameFamily()+" "+UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDeliveryEmpNo())));
                            }
                        }
                    }
                } else{
                    viewHolder.layBtnNiabati.setVisibility(View.INVISIBLE);
                    viewHolder.checkNimpors.setClickable(false);
                }

                // The capacity result decides the count view separately from the receiver section
                // above, so a sold-out row shows the finished label whether or not the user
                // ordered it.
                if (remaining == 0) {
                    viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                    viewHolder.txtFininshFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                    viewHolder.titleCheckNimpors.setVisibility(View.GONE);
                    viewHolder.txtCount.setVisibility(View.GONE);
                    viewHolder.txtCount.setClickable(false);
                    viewHolder.edtCount.setVisibility(View.GONE);
                    viewHolder.checkNimpors.setClickable(false);
                    viewHolder.txtFininshFood.setVisibility(View.VISIBLE);
                } else if(remaining!=0){
                    viewHolder.txtFininshFood.setVisibility(View.GONE);
                    viewHolder.txtCount.setVisibility(View.VISIBLE);
                    viewHolder.txtCount.setClickable(true);
                    if(mealOrderPreSale.getDtoMealProperties()!=null) {
                        if (mealOrderPreSale.getDtoMealProperties().isMain()) {
                            viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorMainFood));
                        }else
                            viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorSupportMeal));
                    }
                    if(mealOrderPreSale.getNewCount() != 0){
                        viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorKordestan));
                    } else{
                        if(mealOrderPreSale.getNewCount()==0){
                            viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorMenuBold));
                        }
                    }
                }

                if(mealOrderPreSale.isCheck()){
                    viewHolder.checkNimpors.setChecked(mealOrderPreSale.isNimporsTemp());
                } else
                    viewHolder.checkNimpors.setChecked(mealOrderPreSale.isNimPors());


                if (viewHolder.checkNimpors.isChecked()) {
                    viewHolder.titleCheckNimpors.setVisibility(View.VISIBLE);
                } else
                    viewHolder.titleCheckNimpors.setVisibility(View.GONE);


                if (mealOrderPreSale.getHealthType() != 0) {
                    viewHolder.txtNasalem.setVisibility(View.VISIBLE);
                } else if (mealOrderPreSale.getHealthType() == 0) {
                    viewHolder.txtNasalem.setVisibility(View.GONE);
                }
            } else if (UIHelper.compareDateMiladiWithToday(dateParent) == 1) {// گذشته
                if (mealOrderPreSale.isTermIsActive()) {
                    remaining=0;
                    remaining = mealOrderPreSale.getMaxPreSale() - mealOrderPreSale.getPreSaleCount();
                    if (mealOrderPreSale.getCount() != 0 && remaining != 0) {
                        viewHolder.layBtnNiabati.setVisibility(View.VISIBLE);

                        if(changeDelivery){
                            if(changeDeliveryEmpNo==empNo){
                                viewHolder.btnSelectDelivery.setText("خودم");
                            } else
                                viewHolder.btnSelectDelivery.setText(changeDeliveryName+" "+UIHelper.number2persian(String.valueOf(changeDeliveryEmpNo)));
                            viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_for_search_big));
                        } else if(mealOrderPreSale.isChangeDelivery()){
                            if(mealOrderPreSale.getChangeDeliveryEmpNo()==empNo){
                                viewHolder.btnSelectDelivery.setText("خودم");
                            } else
                                viewHolder.btnSelectDelivery.setText(mealOrderPreSale.getChangeDeliveryName()+" "+UIHelper.number2persian(String.valueOf(mealOrderPreSale.getChangeDeliveryEmpNo())));
                            viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_for_search_big));
                        } else{
                            viewHolder.btnSelectDelivery.setBackground(context.getResources().getDrawable(R.drawable.button_photo));
                            if(mealOrderPreSale.getDeliveryEmpNo()==0){
                                viewHolder.btnSelectDelivery.setText("خودم");
                            } else if(mealOrderPreSale.getDeliveryEmpNo()!=0){
                                if(mealOrderPreSale.getDeliveryEmpNo()==empNo){
                                    viewHolder.btnSelectDelivery.setText("خودم");
                                } else if(mealOrderPreSale.getDeliveryEmpNo()!=empNo){
                                    viewHolder.btnSelectDelivery.setText(mealOrderPreSale.getDeliveryNameFamily()+" "+UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDeliveryEmpNo())));
                                }
                            }
                        }

                    } else{
                        viewHolder.layBtnNiabati.setVisibility(View.INVISIBLE);
                    }

                    if(remaining == 0){
                        viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                        viewHolder.txtFininshFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                        viewHolder.titleCheckNimpors.setVisibility(View.GONE);
                        viewHolder.txtCount.setVisibility(View.GONE);
                        viewHolder.txtCount.setClickable(false);
                        viewHolder.edtCount.setVisibility(View.GONE);
                        viewHolder.checkNimpors.setClickable(false);
                        viewHolder.txtFininshFood.setVisibility(View.VISIBLE);
                    } else if(remaining!=0){
                        viewHolder.txtFininshFood.setVisibility(View.GONE);
                        viewHolder.txtCount.setVisibility(View.VISIBLE);
                        viewHolder.txtCount.setClickable(true);

                        if(mealOrderPreSale.getDtoMealProperties() != null) {
                            if (mealOrderPreSale.getDtoMealProperties().isMain()) {
                                viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorMainFood));
                            }else
                                viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorSupportMeal));
                        }
                        if(mealOrderPreSale.getNewCount() != 0){
                            viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorKordestan));
                        } else{
                            if(mealOrderPreSale.getNewCount()==0){
                                viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorMenuBold));
                            }
                        }
                    }

                    if(mealOrderPreSale.isCheck()){
                        viewHolder.checkNimpors.setChecked(mealOrderPreSale.isNimporsTemp());
                    } else
                        viewHolder.checkNimpors.setChecked(mealOrderPreSale.isNimPors());

                    if(viewHolder.checkNimpors.isChecked()){
                        viewHolder.titleCheckNimpors.setVisibility(View.VISIBLE);
                    } else
                        viewHolder.titleCheckNimpors.setVisibility(View.GONE);

                    if(mealOrderPreSale.getHealthType() != 0){
                        viewHolder.txtNasalem.setVisibility(View.VISIBLE);
                    }else if(mealOrderPreSale.getHealthType() == 0){
                        viewHolder.txtNasalem.setVisibility(View.GONE);
                    }
                } else if(!mealOrderPreSale.isTermIsActive()){
                    viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                    viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                    viewHolder.iconCountOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_empty_circle));
                    viewHolder.titleCheckNimpors.setVisibility(View.GONE);
                    viewHolder.txtCount.setBackground(null);
                    viewHolder.txtCount.setClickable(false);
                    viewHolder.checkNimpors.setChecked(false);
                    viewHolder.checkNimpors.setEnabled(false);
                    viewHolder.txtNameFood.setClickable(false);
                    viewHolder.txtNasalem.setVisibility(View.GONE);
                    viewHolder.layBtnNiabati.setVisibility(View.INVISIBLE);
                }
            }else if(UIHelper.compareDateMiladiWithToday(dateParent) == 0){ //امروز
                viewHolder.txtNameFood.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                viewHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorGrayFood));
                viewHolder.iconCountOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_empty_circle));
                viewHolder.titleCheckNimpors.setVisibility(View.GONE);
                viewHolder.txtCount.setBackground(null);
                viewHolder.txtCount.setClickable(false);
                viewHolder.checkNimpors.setChecked(false);
                viewHolder.checkNimpors.setEnabled(false);
                viewHolder.txtNameFood.setClickable(false);
                viewHolder.txtNasalem.setVisibility(View.GONE);
                viewHolder.layBtnNiabati.setVisibility(View.INVISIBLE);
            }
        }

        // Effectively final copy so the anonymous listeners below can reach this row's views
        // together with the row object mealOrderPreSale.
        final ViewHolder finalHolder = viewHolder;

        // Finishing the keyboard action closes the editor and puts the count display back. An
        // empty field with a pending edit also withdraws that edit from the pending list.
        viewHolder.edtCount.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.i("showPosition", "edtCount setOnEditor");
                // Any of the send, next, done, go or search actions counts as finishing. Other
                // actions return false so the system can handle them.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    finalHolder.edtCount.setVisibility(View.GONE);
                    finalHolder.txtCount.setVisibility(View.VISIBLE);

                    // With a pending edit and an empty field, the typed value was erased, so the
                    // display goes back to the stored count and the matching record is reconciled
                    // below.
                    if (mealOrderPreSale.getNewCount() != 0) {
                        if (finalHolder.edtCount.getText().toString().equalsIgnoreCase("")) {
                            if (mealOrderPreSale.getCount() == 1) {
                                finalHolder.iconCountOne.setVisibility(View.VISIBLE);
                                finalHolder.txtCount.setText("");
                            } else if (mealOrderPreSale.getCount() != 1) {
                                finalHolder.iconCountOne.setVisibility(View.GONE);
                                finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getCount())));
                                finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorMenuBold));
                            }
                            // Reloaded so the reconcile works on the stored pending list rather
                            // than on a copy another row may have replaced.
                            list_pre_sale = countOfPresaleManagement.getListSendData();
                            if (list_pre_sale != null && list_pre_sale.size() != 0) {
                                // The outer loop walks a copy, so the set and iterator.remove
                                // calls on list_pre_sale inside it do not disturb this iteration.
                                for (DtoPreSale preSale : new ArrayList<>(list_pre_sale)) {
                                    if (preSale.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                            && preSale.getTermCode() == mealOrderPreSale.getTermCode()
                                            && preSale.getMealCode() == mealOrderPreSale.getMealCode()) {
                                        // A row with a changed receiver keeps its record, because
                                        // the record also carries the receiver change. Only its
                                        // count goes back to the stored count, and the row ends
                                        // with newCount equal to count.
                                        if (mealOrderPreSale.getChangeDeliveryEmpNo() != 0) {
                                            int index = list_pre_sale.indexOf(preSale);
                                            preSale.setCount(mealOrderPreSale.getCount());
                                            mealOrderPreSale.setNewCount(0);
                                            list_pre_sale.set(index, preSale);
                                            countOfPresaleManagement.savelistSendData(list_pre_sale);


                                            mealOrderPreSale.setNewCount(mealOrderPreSale.getCount());

                                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                            iShowBackFooter.hideBackButton(false);
                                            notifyDataSetChanged();

                                            iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                        } else {
                                            // Without a receiver change, every record with this
                                            // row's key is removed. The list is saved, the back
                                            // button restored, the list redrawn and the listener
                                            // told as the iterator advances.
                                            for (Iterator<DtoPreSale> iterator = list_pre_sale.iterator(); iterator.hasNext(); ) {
                                                DtoPreSale presaleItem = iterator.next();
                                                if (presaleItem.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                                        && presaleItem.getTermCode() == mealOrderPreSale.getTermCode()
                                                        && presaleItem.getMealCode() == mealOrderPreSale.getMealCode()) {
                                                    iterator.remove();
                                                }

                                                countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                mealOrderPreSale.setNewCount(0);

                                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                                iShowBackFooter.hideBackButton(false);
                                                notifyDataSetChanged();

                                                iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                            }
                                        }

                                    } else {
                                        // For a record with another key, the same removal pass
                                        // runs over the whole list and drops any record that
                                        // matches this row.
                                        for (Iterator<DtoPreSale> iterator = list_pre_sale.iterator(); iterator.hasNext(); ) {
                                            DtoPreSale presaleItem = iterator.next();
                                            if (presaleItem.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                                    && presaleItem.getTermCode() == mealOrderPreSale.getTermCode()
                                                    && presaleItem.getMealCode() == mealOrderPreSale.getMealCode()) {
                                                iterator.remove();
                                            }

                                            countOfPresaleManagement.savelistSendData(list_pre_sale);

                                            mealOrderPreSale.setNewCount(0);

                                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                            iShowBackFooter.hideBackButton(false);
                                            notifyDataSetChanged();

                                            iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                        }
                                    }
                                }
                            } else {
                                // Reached when the pending list holds no records. The loop visits
                                // whatever is in it, removing matches and saving after each step.
                                for (Iterator<DtoPreSale> iterator = list_pre_sale.iterator(); iterator.hasNext(); ) {
                                    DtoPreSale presaleItem = iterator.next();
                                    if (presaleItem.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                            && presaleItem.getTermCode() == mealOrderPreSale.getTermCode()
                                            && presaleItem.getMealCode() == mealOrderPreSale.getMealCode()) {
                                        iterator.remove();
                                    }

                                    countOfPresaleManagement.savelistSendData(list_pre_sale);

                                    mealOrderPreSale.setNewCount(0);

                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                    iShowBackFooter.hideBackButton(false);
                                    notifyDataSetChanged();

                                    iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                }
                            }
                        } else {
                            // A non-empty field keeps the pending value already recorded by the
                            // text watcher, so only the display is restored in the pending colour.
                            finalHolder.iconCountOne.setVisibility(View.GONE);
                            finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getNewCount())));
                            finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorKordestan));

                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);
                        }

                    } else if (mealOrderPreSale.getNewCount() == 0) {
                        finalHolder.txtCount.setVisibility(View.VISIBLE);
                        finalHolder.edtCount.setVisibility(View.GONE);

                        if (mealOrderPreSale.getCount() == 1) {
                            finalHolder.iconCountOne.setVisibility(View.VISIBLE);
                            finalHolder.txtCount.setText("");
                        } else {
                            finalHolder.iconCountOne.setVisibility(View.GONE);
                            finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getCount())));
                            finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorMenuBold));
                        }
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);
                    }

                    // True if the action was handled.
                    return true;
                } else {
                    // Return false if you don't handle the action.
                    return false;
                }

            }
        });


        // Reacts to each change of the typed count. Typing a value different from the stored count
        // records or updates a pending record, and typing the stored count again removes it. Main
        // foods and desserts are checked against maxMeal and maxDesert before anything is
        // recorded.
        viewHolder.edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int changedCount) {

                Log.i("showPosition", "txtCount addTextChange");
                // An empty field is ignored here. Clearing the field after a rejected value
                // therefore does not re-enter this logic.
                if(!s.toString().equalsIgnoreCase("")) {
                    // The field text is parsed as a whole number, for example "3" gives newCount
                    // 3.
                    final int newCount = Integer.parseInt(s.toString());
                    // newCount 0 means this row has no pending edit yet, so a differing value is
                    // added as a new record rather than updating one.
                    if(mealOrderPreSale.getNewCount() == 0) {
                        if (mealOrderPreSale.getCount() != newCount) {
                            // Rows without meal properties cannot be classed as main or dessert,
                            // so no record is made for them on a first edit.
                            if (mealOrderPreSale.getDtoMealProperties()!=null) {
                                if (mealOrderPreSale.getDtoMealProperties().isMain()) {
                                    // No main-food limit, so the value is recorded without summing
                                    // other rows.
                                    if (maxMeal == 0) {
                                        finalHolder.checkNimpors.setClickable(true);

                                        mealOrderPreSale.setNewCount(newCount);

                                        // New pending record. The row date serves as both the
                                        // presale date and the registration date, delivered starts
                                        // at 0, pay method is 1, and the half-portion flag copies
                                        // the box as it is now.
                                        DtoPreSale dtoQuickInput = new DtoPreSale();
                                        dtoQuickInput.setEmpNo(empNo);
                                        dtoQuickInput.setPresaleDate(mealOrderPreSale.getDate());
                                        dtoQuickInput.setRegDate(mealOrderPreSale.getDate());
                                        dtoQuickInput.setTermCode(mealOrderPreSale.getTermCode());
                                        dtoQuickInput.setDelivered(0);
                                        dtoQuickInput.setPresaleId(mealOrderPreSale.getPreSaleId());
                                        dtoQuickInput.setMealCode(mealOrderPreSale.getMealCode());
                                        dtoQuickInput.setMealTitle(mealOrderPreSale.getMealTitle());
                                        dtoQuickInput.setRestCode((short) restCode);
                                        if (finalHolder.checkNimpors.isChecked()) {
                                            dtoQuickInput.setNimPors(true);
                                        } else {
                                            dtoQuickInput.setNimPors(false);
                                        }
                                        dtoQuickInput.setPayMethod((short) 1);
                                        dtoQuickInput.setCount(newCount);

                                        // Appended to the freshly loaded list and saved at once,
                                        // so a later edit on another row sees this record. A
                                        // missing stored list starts as an empty one.
                                        list_pre_sale = countOfPresaleManagement.getListSendData();
                                        if(list_pre_sale==null){
                                            list_pre_sale=new ArrayList<>();
                                        }
                                        list_pre_sale.add(dtoQuickInput);
                                        countOfPresaleManagement.savelistSendData(list_pre_sale);

                                        finalHolder.edtCount.setVisibility(View.GONE);
                                        finalHolder.iconCountOne.setVisibility(View.GONE);
                                        finalHolder.txtCount.setVisibility(View.VISIBLE);

                                        // colorNsodh marks a value just typed and recorded,
                                        // distinct from the colours getView uses when it redraws
                                        // the row.
                                        finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                        finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                        iDataFromAdapterSelf.onCountChange(list_pre_sale);

                                    } else if (maxMeal != 0) {
                                        // باید از لیست جهت محاسبه مجموع موارد استفاده شود
                                        if (list_food_display.size() > 1) {
                                            int sumCount = 0;
                                            // The pending list is read once here so
                                            // hasPreSaleRecord can tell rows with a stored record
                                            // from rows without one.
                                            List<DtoPreSale> pending = countOfPresaleManagement.getListSendData();
                                            for (int count = 0; count < list_food_display.size(); count++) {
                                                if (list_food_display.get(count).getDtoMealProperties()!=null) {
                                                    if (list_food_display.get(count).getDtoMealProperties().isMain()) {
                                                        // The row being edited is excluded by meal code, so
                                                        // any other row with the same meal code is excluded
                                                        // as well.
                                                        if (list_food_display.get(count).getMealCode() != mealOrderPreSale.getMealCode()) {
                                                            final int someCount;
                                                            // A row's own value is newCount when it differs from
                                                            // count, otherwise count. A row with no pending record
                                                            // (no edit, newCount 0) adds its stored count.
                                                            if (list_food_display.get(count).getNewCount() == list_food_display.get(count).getCount()
                                                                    || (list_food_display.get(count).getNewCount() == 0 && (pending == null || !hasPreSaleRecord(pending, list_food_display.get(count))))) {
                                                                someCount = list_food_display.get(count).getCount();
                                                            } else if (list_food_display.get(count).getNewCount() != list_food_display.get(count).getCount()) {
                                                                someCount = list_food_display.get(count).getNewCount();
                                                            } else{
                                                                someCount = 0;
                                                            }
                                                            sumCount = sumCount + someCount;
                                                        }
                                                    }
                                                }
                                            }

                                            // For example, maxMeal 3 and another main row with
                                            // stored count 2 and no pending record gives a sum of
                                            // 2. Typing 1 gives 3 and is accepted. Typing 2 gives
                                            // 4 and is refused.
                                            final int count = sumCount + newCount;

                                            // A refused value shows an error on the field, leaves
                                            // the row without a pending edit and clears the text.
                                            // The clear triggers this watcher again with an empty
                                            // string, which the guard above ignores.
                                            if (count > maxMeal) {
                                                finalHolder.edtCount.setError("بیشتر از تعداد مجاز است.");
                                                mealOrderPreSale.setNewCount(0);
                                                finalHolder.edtCount.setText("");

                                            } else if (count <= maxMeal) {
                                                finalHolder.checkNimpors.setClickable(true);

                                                mealOrderPreSale.setNewCount(newCount);

                                                DtoPreSale dtoMultiFoodQuickInput = new DtoPreSale();
                                                dtoMultiFoodQuickInput.setEmpNo(empNo);
                                                dtoMultiFoodQuickInput.setPresaleDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodQuickInput.setRegDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodQuickInput.setTermCode(mealOrderPreSale.getTermCode());
                                                dtoMultiFoodQuickInput.setDelivered(0);
                                                dtoMultiFoodQuickInput.setPresaleId(mealOrderPreSale.getPreSaleId());
                                                dtoMultiFoodQuickInput.setMealCode(mealOrderPreSale.getMealCode());
                                                dtoMultiFoodQuickInput.setMealTitle(mealOrderPreSale.getMealTitle());
                                                dtoMultiFoodQuickInput.setRestCode((short) restCode);
                                                if (finalHolder.checkNimpors.isChecked()) {
                                                    dtoMultiFoodQuickInput.setNimPors(true);
                                                } else {
                                                    dtoMultiFoodQuickInput.setNimPors(false);
                                                }
                                                dtoMultiFoodQuickInput.setPayMethod((short) 1);
                                                dtoMultiFoodQuickInput.setCount(newCount);

                                                list_pre_sale = countOfPresaleManagement.getListSendData();
                                                if(list_pre_sale==null){
                                                    list_pre_sale=new ArrayList<>();
                                                }
                                                list_pre_sale.add(dtoMultiFoodQuickInput);
                                                countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                finalHolder.edtCount.setVisibility(View.GONE);
                                                finalHolder.iconCountOne.setVisibility(View.GONE);
                                                finalHolder.txtCount.setVisibility(View.VISIBLE);

                                                finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                                finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                                iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                            }
                                        } else if (list_food_display.size() == 1) {

                                            // The only row, so the typed value alone is compared
                                            // with maxMeal. For example, maxMeal 2 refuses 3 and
                                            // accepts 2.
                                            if (newCount > maxMeal) {
                                                finalHolder.edtCount.setError("بیشتر از تعداد مجاز است.");
                                                mealOrderPreSale.setNewCount(0);
                                                finalHolder.edtCount.setText("");
                                            } else if (newCount <= maxMeal) {
                                                finalHolder.checkNimpors.setClickable(true);

                                                mealOrderPreSale.setNewCount(newCount);

                                                DtoPreSale dtoMultiFoodQuickInput = new DtoPreSale();
                                                dtoMultiFoodQuickInput.setEmpNo(empNo);
                                                dtoMultiFoodQuickInput.setPresaleDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodQuickInput.setRegDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodQuickInput.setTermCode(mealOrderPreSale.getTermCode());
                                                dtoMultiFoodQuickInput.setDelivered(0);
                                                dtoMultiFoodQuickInput.setPresaleId(mealOrderPreSale.getPreSaleId());
                                                dtoMultiFoodQuickInput.setMealCode(mealOrderPreSale.getMealCode());
                                                dtoMultiFoodQuickInput.setMealTitle(mealOrderPreSale.getMealTitle());
                                                dtoMultiFoodQuickInput.setRestCode((short) restCode);
                                                if (finalHolder.checkNimpors.isChecked()) {
                                                    dtoMultiFoodQuickInput.setNimPors(true);
                                                } else {
                                                    dtoMultiFoodQuickInput.setNimPors(false);
                                                }
                                                dtoMultiFoodQuickInput.setPayMethod((short) 1);
                                                dtoMultiFoodQuickInput.setCount(newCount);

                                                list_pre_sale = countOfPresaleManagement.getListSendData();
                                                if(list_pre_sale==null){
                                                    list_pre_sale=new ArrayList<>();
                                                }
                                                list_pre_sale.add(dtoMultiFoodQuickInput);
                                                countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                finalHolder.edtCount.setVisibility(View.GONE);
                                                finalHolder.iconCountOne.setVisibility(View.GONE);
                                                finalHolder.txtCount.setVisibility(View.VISIBLE);

                                                finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                                finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                                iDataFromAdapterSelf.onCountChange(list_pre_sale);

                                            }
                                        }
                                    }
                                } else if (!mealOrderPreSale.getDtoMealProperties().isMain()) {
                                    // No dessert limit, so the value is recorded without summing.
                                    if (maxDesert == 0) {
                                        finalHolder.checkNimpors.setClickable(true);

                                        mealOrderPreSale.setNewCount(newCount);

                                        DtoPreSale dtoQuickInput = new DtoPreSale();
                                        dtoQuickInput.setEmpNo(empNo);
                                        dtoQuickInput.setPresaleDate(mealOrderPreSale.getDate());
                                        dtoQuickInput.setRegDate(mealOrderPreSale.getDate());
                                        dtoQuickInput.setTermCode(mealOrderPreSale.getTermCode());
                                        dtoQuickInput.setDelivered(0);
                                        dtoQuickInput.setPresaleId(mealOrderPreSale.getPreSaleId());
                                        dtoQuickInput.setMealCode(mealOrderPreSale.getMealCode());
                                        dtoQuickInput.setMealTitle(mealOrderPreSale.getMealTitle());
                                        dtoQuickInput.setRestCode((short) restCode);
                                        if (finalHolder.checkNimpors.isChecked()) {
                                            dtoQuickInput.setNimPors(true);
                                        } else {
                                            dtoQuickInput.setNimPors(false);
                                        }
                                        dtoQuickInput.setPayMethod((short) 1);

                                        dtoQuickInput.setCount(newCount);

                                        list_pre_sale = countOfPresaleManagement.getListSendData();
                                        if(list_pre_sale==null){
                                            list_pre_sale=new ArrayList<>();
                                        }
                                        list_pre_sale.add(dtoQuickInput);
                                        countOfPresaleManagement.savelistSendData(list_pre_sale);

                                        finalHolder.edtCount.setVisibility(View.GONE);
                                        finalHolder.iconCountOne.setVisibility(View.GONE);
                                        finalHolder.txtCount.setVisibility(View.VISIBLE);

                                        finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                        finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                        iDataFromAdapterSelf.onCountChange(list_pre_sale);

                                    } else if (maxDesert != 0) {
                                        // تعداد کل دسر ها باید جهت ثبت تعداد -جدید- کسر گردد
                                        if (list_food_display.size() > 1) {
                                            // The dessert sum counts other non-main rows only.
                                            // Main rows and rows without properties are skipped.
                                            int sumCount = 0;
                                            for (int count = 0; count < list_food_display.size(); count++) {
                                                // Like the main-food loop, this loop skips rows
                                                // whose getDtoMealProperties is null.
                                                if (list_food_display.get(count).getDtoMealProperties() != null && !list_food_display.get(count).getDtoMealProperties().isMain()) {
                                                    if (list_food_display.get(count).getMealCode() != mealOrderPreSale.getMealCode()) {
                                                        final int someCount;
                                                        // Here a row adds its count when newCount equals
                                                        // count, and otherwise adds newCount, which is 0 for
                                                        // an untouched row. For example, another dessert
                                                        // with count 2 and newCount 0 adds 0, while one with
                                                        // newCount 3 adds 3.
                                                        if (list_food_display.get(count).getNewCount() == list_food_display.get(count).getCount()) {
                                                            someCount = list_food_display.get(count).getCount();
                                                        } else if (list_food_display.get(count).getNewCount() != list_food_display.get(count).getCount()) {
                                                            someCount = list_food_display.get(count).getNewCount();
                                                        } else{
                                                            someCount = 0;
                                                        }

                                                        sumCount = sumCount + someCount;
                                                    }
                                                }
                                            }

                                            // For example, maxDesert 2 with one other dessert at
                                            // newCount 1, typing 1 gives 2 and is accepted, and
                                            // typing 2 gives 3 and is refused.
                                            final int count = sumCount + newCount;

                                            if (count > maxDesert) {
                                                finalHolder.edtCount.setError("بیشتر از تعداد مجاز است.");
                                                mealOrderPreSale.setNewCount(0);
                                                finalHolder.edtCount.setText("");
                                            } else if (count <= maxDesert) {
                                                finalHolder.checkNimpors.setClickable(true);

                                                mealOrderPreSale.setNewCount(newCount);

                                                DtoPreSale dtoMultiFoodQuickInput = new DtoPreSale();
                                                dtoMultiFoodQuickInput.setEmpNo(empNo);
                                                dtoMultiFoodQuickInput.setPresaleDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodQuickInput.setRegDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodQuickInput.setTermCode(mealOrderPreSale.getTermCode());
                                                dtoMultiFoodQuickInput.setDelivered(0);
                                                dtoMultiFoodQuickInput.setPresaleId(mealOrderPreSale.getPreSaleId());
                                                dtoMultiFoodQuickInput.setMealCode(mealOrderPreSale.getMealCode());
                                                dtoMultiFoodQuickInput.setMealTitle(mealOrderPreSale.getMealTitle());
                                                dtoMultiFoodQuickInput.setRestCode((short) restCode);
                                                if (finalHolder.checkNimpors.isChecked()) {
                                                    dtoMultiFoodQuickInput.setNimPors(true);
                                                } else {
                                                    dtoMultiFoodQuickInput.setNimPors(false);
                                                }
                                                dtoMultiFoodQuickInput.setPayMethod((short) 1);
                                                dtoMultiFoodQuickInput.setCount(newCount);

                                                list_pre_sale = countOfPresaleManagement.getListSendData();
                                                if(list_pre_sale==null){
                                                    list_pre_sale=new ArrayList<>();
                                                }
                                                list_pre_sale.add(dtoMultiFoodQuickInput);
                                                countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                finalHolder.edtCount.setVisibility(View.GONE);
                                                finalHolder.iconCountOne.setVisibility(View.GONE);
                                                finalHolder.txtCount.setVisibility(View.VISIBLE);

                                                finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                                finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                                iDataFromAdapterSelf.onCountChange(list_pre_sale);

                                            }
                                        } else if (list_food_display.size() == 1) {

                                            // Only one row, so the typed dessert count alone is
                                            // compared with maxDesert.
                                            if (newCount > maxDesert) {
                                                finalHolder.edtCount.setError("بیشتر از تعداد مجاز است.");
                                                mealOrderPreSale.setNewCount(0);
                                                finalHolder.edtCount.setText("");
                                            } else if (newCount <= maxDesert) {
                                                finalHolder.checkNimpors.setClickable(true);

                                                mealOrderPreSale.setNewCount(newCount);

                                                DtoPreSale dtoMultiFoodQuickInput = new DtoPreSale();
                                                dtoMultiFoodQuickInput.setEmpNo(empNo);
                                                dtoMultiFoodQuickInput.setPresaleDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodQuickInput.setRegDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodQuickInput.setTermCode(mealOrderPreSale.getTermCode());
                                                dtoMultiFoodQuickInput.setDelivered(0);
                                                dtoMultiFoodQuickInput.setPresaleId(mealOrderPreSale.getPreSaleId());
                                                dtoMultiFoodQuickInput.setMealCode(mealOrderPreSale.getMealCode());
                                                dtoMultiFoodQuickInput.setMealTitle(mealOrderPreSale.getMealTitle());
                                                dtoMultiFoodQuickInput.setRestCode((short) restCode);
                                                if (finalHolder.checkNimpors.isChecked()) {
                                                    dtoMultiFoodQuickInput.setNimPors(true);
                                                } else {
                                                    dtoMultiFoodQuickInput.setNimPors(false);
                                                }
                                                dtoMultiFoodQuickInput.setPayMethod((short) 1);
                                                dtoMultiFoodQuickInput.setCount(newCount);

                                                list_pre_sale = countOfPresaleManagement.getListSendData();
                                                if(list_pre_sale==null){
                                                    list_pre_sale=new ArrayList<>();
                                                }
                                                list_pre_sale.add(dtoMultiFoodQuickInput);
                                                countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                finalHolder.edtCount.setVisibility(View.GONE);
                                                finalHolder.iconCountOne.setVisibility(View.GONE);
                                                finalHolder.txtCount.setVisibility(View.VISIBLE);

                                                finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                                finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                                iDataFromAdapterSelf.onCountChange(list_pre_sale);

                                            }
                                        }

                                    }
                                }
                            }

                        } else if (mealOrderPreSale.getCount() == newCount) {
                            // Typing the stored count again undoes the edit. Matching records are
                            // removed, newCount returns to 0 and the stored count is shown, saving
                            // and notifying as the iterator advances.
                            list_pre_sale = countOfPresaleManagement.getListSendData();
                            if(list_pre_sale!=null && list_pre_sale.size()!=0){
                                for (Iterator<DtoPreSale> iterator = list_pre_sale.iterator(); iterator.hasNext(); ) {
                                    DtoPreSale preSale = iterator.next();
                                    if (preSale.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                            && preSale.getTermCode() == mealOrderPreSale.getTermCode()
                                            && preSale.getMealCode() == mealOrderPreSale.getMealCode()) {
                                        iterator.remove();
                                    }
                                    countOfPresaleManagement.savelistSendData(list_pre_sale);
                                    mealOrderPreSale.setNewCount(0);

                                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);
                                    finalHolder.edtCount.setVisibility(View.GONE);
                                    finalHolder.txtCount.setVisibility(View.VISIBLE);

                                    if (mealOrderPreSale.getCount() == 1) {
                                        finalHolder.iconCountOne.setVisibility(View.VISIBLE);
                                        finalHolder.txtCount.setText("");
                                    } else {
                                        finalHolder.iconCountOne.setVisibility(View.GONE);
                                        finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorMenuBold));
                                        finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getCount())));
                                    }

                                    iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                }
                            }
                        }
                    }
                    else if (mealOrderPreSale.getNewCount() != 0) {// مقدار اژ قبل وارد شده می باشد
                        // Second branch: the row already has a pending value. A value that differs
                        // from both the stored count and the pending value updates the existing
                        // record instead of adding one.
                        if (mealOrderPreSale.getCount() != newCount) {
                            if (mealOrderPreSale.getNewCount() != newCount) {
                                // This branch reads the meal properties without a null check,
                                // unlike the first-edit branch.
                                if (mealOrderPreSale.getDtoMealProperties().isMain()) {
                                    // No main-food limit. The first record with this row's key
                                    // gets the new count and the handler returns. Only when none
                                    // matches is a new record appended below.
                                    if (maxMeal == 0) {
                                        finalHolder.checkNimpors.setClickable(true);

                                        mealOrderPreSale.setNewCount(newCount);

                                        DtoPreSale dtoSelectPreSale = new DtoPreSale();
                                        list_pre_sale = countOfPresaleManagement.getListSendData();
                                        // list.set at the same index replaces an element without
                                        // changing the list's size, so the iterator can keep
                                        // going, although the return ends the loop at the first
                                        // match.
                                        for(Iterator<DtoPreSale> i = list_pre_sale.iterator(); i.hasNext();) {
                                        DtoPreSale foodSelected = i.next();
                                        if (foodSelected.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                                && foodSelected.getTermCode() == mealOrderPreSale.getTermCode()
                                                && foodSelected.getMealCode() == mealOrderPreSale.getMealCode()) {
                                            int index = list_pre_sale.indexOf(foodSelected);
                                            foodSelected.setCount(newCount);
                                            list_pre_sale.set(index, foodSelected);
                                            countOfPresaleManagement.savelistSendData(list_pre_sale);

                                            mealOrderPreSale.setNewCount(newCount);

                                            finalHolder.edtCount.setVisibility(View.GONE);
                                            finalHolder.iconCountOne.setVisibility(View.GONE);
                                            finalHolder.txtCount.setVisibility(View.VISIBLE);
                                            finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                            finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                            iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                            return;
                                        }
                                    }

                                        // No record carried this row's key, so a full new record
                                        // is built as in the first-edit path.
                                        dtoSelectPreSale.setEmpNo(empNo);
                                        dtoSelectPreSale.setPresaleDate(mealOrderPreSale.getDate());
                                        dtoSelectPreSale.setRegDate(mealOrderPreSale.getDate());
                                        dtoSelectPreSale.setTermCode(mealOrderPreSale.getTermCode());
                                        dtoSelectPreSale.setDelivered(0);
                                        dtoSelectPreSale.setPresaleId(mealOrderPreSale.getPreSaleId());
                                        dtoSelectPreSale.setMealCode(mealOrderPreSale.getMealCode());
                                        dtoSelectPreSale.setMealTitle(mealOrderPreSale.getMealTitle());
                                        dtoSelectPreSale.setRestCode((short) restCode);
                                        if (finalHolder.checkNimpors.isChecked()) {
                                            dtoSelectPreSale.setNimPors(true);
                                        } else {
                                            dtoSelectPreSale.setNimPors(false);
                                        }
                                        dtoSelectPreSale.setPayMethod((short) 1);
                                        dtoSelectPreSale.setCount(newCount);

                                        list_pre_sale = countOfPresaleManagement.getListSendData();
                                        if(list_pre_sale==null){
                                            list_pre_sale=new ArrayList<>();
                                        }
                                        list_pre_sale.add(dtoSelectPreSale);
                                        countOfPresaleManagement.savelistSendData(list_pre_sale);

                                        finalHolder.edtCount.setVisibility(View.GONE);
                                        finalHolder.iconCountOne.setVisibility(View.GONE);
                                        finalHolder.txtCount.setVisibility(View.VISIBLE);
                                        finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                        finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                        iDataFromAdapterSelf.onCountChange(list_pre_sale);

                                    } else if (maxMeal != 0) {
                                        if (list_food_display.size() > 1) {

                                            int sumCount = 0;
                                            // For the update path every other main row adds its
                                            // pending value when it has one and its stored count
                                            // otherwise. For example, rows at count 1 with
                                            // newCount 0 and count 1 with newCount 2 add 1 and 2.
                                            for (int count = 0; count < list_food_display.size(); count++) {
                                                if (list_food_display.get(count).getDtoMealProperties().isMain()) {
                                                    if (list_food_display.get(count).getMealCode() != mealOrderPreSale.getMealCode()) {
                                                        final int someCount;
                                                        if (list_food_display.get(count).getNewCount() == 0) {
                                                            someCount = list_food_display.get(count).getCount();
                                                        } else if (list_food_display.get(count).getNewCount() != 0) {
                                                            someCount = list_food_display.get(count).getNewCount();
                                                        } else{
                                                            someCount = 0;
                                                        }

                                                        sumCount = sumCount + someCount;
                                                    }
                                                }
                                            }

                                            final int count = sumCount + newCount;

                                            // For example, maxMeal 4 with other rows adding 3,
                                            // typing 1 gives 4 and is accepted, and typing 2 gives
                                            // 5 and is refused.
                                            if (count > maxMeal) {
                                                finalHolder.edtCount.setError("بیشتر از تعداد مجاز است.");
                                                mealOrderPreSale.setNewCount(0);
                                                finalHolder.edtCount.setText("");

                                            } else if (count <= maxMeal) {
                                                finalHolder.checkNimpors.setClickable(true);

                                                mealOrderPreSale.setNewCount(newCount);

                                                DtoPreSale dtoMultiFoodSelectPreSale = new DtoPreSale();
                                                list_pre_sale = countOfPresaleManagement.getListSendData();
                                                // Same update-or-append rule as the unlimited case.
                                                // A matching record is rewritten in place and the
                                                // handler returns.
                                                for(Iterator<DtoPreSale> i = list_pre_sale.iterator(); i.hasNext();) {
                                                    DtoPreSale foodSelected = i.next();
                                                    if (foodSelected.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                                            && foodSelected.getTermCode() == mealOrderPreSale.getTermCode()
                                                            && foodSelected.getMealCode() == mealOrderPreSale.getMealCode()) {
                                                        int index = list_pre_sale.indexOf(foodSelected);
                                                        foodSelected.setCount(newCount);
                                                        list_pre_sale.set(index, foodSelected);
                                                        countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                        mealOrderPreSale.setNewCount(newCount);

                                                        finalHolder.edtCount.setVisibility(View.GONE);
                                                        finalHolder.iconCountOne.setVisibility(View.GONE);
                                                        finalHolder.txtCount.setVisibility(View.VISIBLE);
                                                        finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                                        finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);
                                                        iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                                        return;
                                                    }
                                                }

                                                dtoMultiFoodSelectPreSale.setEmpNo(empNo);
                                                dtoMultiFoodSelectPreSale.setPresaleDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodSelectPreSale.setRegDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodSelectPreSale.setTermCode(mealOrderPreSale.getTermCode());
                                                dtoMultiFoodSelectPreSale.setDelivered(0);
                                                dtoMultiFoodSelectPreSale.setPresaleId(mealOrderPreSale.getPreSaleId());
                                                dtoMultiFoodSelectPreSale.setMealCode(mealOrderPreSale.getMealCode());
                                                dtoMultiFoodSelectPreSale.setMealTitle(mealOrderPreSale.getMealTitle());
                                                dtoMultiFoodSelectPreSale.setRestCode((short) restCode);
                                                if (finalHolder.checkNimpors.isChecked()) {
                                                    dtoMultiFoodSelectPreSale.setNimPors(true);
                                                } else {
                                                    dtoMultiFoodSelectPreSale.setNimPors(false);
                                                }
                                                dtoMultiFoodSelectPreSale.setPayMethod((short) 1);
                                                dtoMultiFoodSelectPreSale.setCount(newCount);

                                                list_pre_sale = countOfPresaleManagement.getListSendData();
                                                if(list_pre_sale==null){
                                                    list_pre_sale=new ArrayList<>();
                                                }
                                                list_pre_sale.add(dtoMultiFoodSelectPreSale);
                                                countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                finalHolder.edtCount.setVisibility(View.GONE);
                                                finalHolder.iconCountOne.setVisibility(View.GONE);
                                                finalHolder.txtCount.setVisibility(View.VISIBLE);

                                                finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                                finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                                iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                            }
                                        } else if (list_food_display.size() == 1) {

                                            // Single main row. Only an existing record is updated,
                                            // and when none matches nothing is appended.
                                            if (newCount > maxMeal) {
                                                finalHolder.edtCount.setError("بیشتر از تعداد مجاز است.");
                                                mealOrderPreSale.setNewCount(0);
                                                finalHolder.edtCount.setText("");

                                            } else if (newCount <= maxMeal) {

                                                list_pre_sale = countOfPresaleManagement.getListSendData();
                                                for(DtoPreSale foodSelected : list_pre_sale){
                                                    if(foodSelected.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                                            && foodSelected.getTermCode() == mealOrderPreSale.getTermCode()
                                                            && foodSelected.getMealCode() == mealOrderPreSale.getMealCode()){
                                                        int index=list_pre_sale.indexOf(foodSelected);
                                                        foodSelected.setCount(newCount);
                                                        list_pre_sale.set(index,foodSelected);
                                                        countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                        mealOrderPreSale.setNewCount(newCount);

                                                        finalHolder.edtCount.setVisibility(View.GONE);
                                                        finalHolder.iconCountOne.setVisibility(View.GONE);
                                                        finalHolder.txtCount.setVisibility(View.VISIBLE);

                                                        finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                                        finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                                        iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                                    }
                                                }

                                            }
                                        }
                                    }
                                } else if (!mealOrderPreSale.getDtoMealProperties().isMain()) {
                                    // No dessert limit. The record with this key is updated in
                                    // place, or a new one is appended when none exists.
                                    if (maxDesert == 0) {
                                        finalHolder.checkNimpors.setClickable(true);

                                        mealOrderPreSale.setNewCount(newCount);

                                        DtoPreSale dtoSelectPreSale = new DtoPreSale();
                                        list_pre_sale = countOfPresaleManagement.getListSendData();
                                        for(Iterator<DtoPreSale> i = list_pre_sale.iterator(); i.hasNext();) {
                                            DtoPreSale foodSelected = i.next();
                                            if (foodSelected.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                                    && foodSelected.getTermCode() == mealOrderPreSale.getTermCode()
                                                    && foodSelected.getMealCode() == mealOrderPreSale.getMealCode()) {
                                                int index = list_pre_sale.indexOf(foodSelected);
                                                foodSelected.setCount(newCount);
                                                list_pre_sale.set(index, foodSelected);
                                                countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                mealOrderPreSale.setNewCount(newCount);

                                                finalHolder.edtCount.setVisibility(View.GONE);
                                                finalHolder.iconCountOne.setVisibility(View.GONE);
                                                finalHolder.txtCount.setVisibility(View.VISIBLE);
                                                finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                                finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                                iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                                return;
                                            }
                                        }

                                        dtoSelectPreSale.setEmpNo(empNo);
                                        dtoSelectPreSale.setPresaleDate(mealOrderPreSale.getDate());
                                        dtoSelectPreSale.setRegDate(mealOrderPreSale.getDate());
                                        dtoSelectPreSale.setTermCode(mealOrderPreSale.getTermCode());
                                        dtoSelectPreSale.setDelivered(0);
                                        dtoSelectPreSale.setPresaleId(mealOrderPreSale.getPreSaleId());
                                        dtoSelectPreSale.setMealCode(mealOrderPreSale.getMealCode());
                                        dtoSelectPreSale.setMealTitle(mealOrderPreSale.getMealTitle());
                                        dtoSelectPreSale.setRestCode((short) restCode);
                                        if (finalHolder.checkNimpors.isChecked()) {
                                            dtoSelectPreSale.setNimPors(true);
                                        } else {
                                            dtoSelectPreSale.setNimPors(false);
                                        }
                                        dtoSelectPreSale.setPayMethod((short) 1);
                                        dtoSelectPreSale.setCount(newCount);

                                        list_pre_sale = countOfPresaleManagement.getListSendData();
                                        if(list_pre_sale==null){
                                            list_pre_sale=new ArrayList<>();
                                        }
                                        list_pre_sale.add(dtoSelectPreSale);
                                        countOfPresaleManagement.savelistSendData(list_pre_sale);

                                        finalHolder.edtCount.setVisibility(View.GONE);
                                        finalHolder.iconCountOne.setVisibility(View.GONE);
                                        finalHolder.txtCount.setVisibility(View.VISIBLE);
                                        finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                        finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                        iDataFromAdapterSelf.onCountChange(list_pre_sale);

                                    } else if (maxDesert != 0) {
                                        if (list_food_display.size() > 1) {

                                            int sumCount = 0;
                                            // Dessert sum for the update path. Other non-main rows
                                            // add newCount when set and count otherwise.
                                            for (int count = 0; count < list_food_display.size(); count++) {
                                                if (list_food_display.get(count).getDtoMealProperties() != null && !list_food_display.get(count).getDtoMealProperties().isMain()) {
                                                    if (list_food_display.get(count).getMealCode() != mealOrderPreSale.getMealCode()) {
                                                        final int someCount;
                                                        if (list_food_display.get(count).getNewCount() == 0) {
                                                            someCount = list_food_display.get(count).getCount();
                                                        } else if (list_food_display.get(count).getNewCount() != 0) {
                                                            someCount = list_food_display.get(count).getNewCount();
                                                        } else{
                                                            someCount = 0;
                                                        }

                                                        sumCount = sumCount + someCount;
                                                    }
                                                }
                                            }

                                            // For example, maxDesert 3 with another dessert at
                                            // newCount 2, typing 1 gives 3 and is accepted, and
                                            // typing 2 gives 4 and is refused.
                                            final int count = sumCount + newCount;
                                            if (count > maxDesert) {
                                                finalHolder.edtCount.setError("بیشتر از تعداد مجاز است.");
                                                mealOrderPreSale.setNewCount(0);
                                                finalHolder.edtCount.setText("");

                                            } else if (count <= maxDesert) {
                                                finalHolder.checkNimpors.setClickable(true);

                                                mealOrderPreSale.setNewCount(newCount);

                                                DtoPreSale dtoMultiFoodSelectPreSale = new DtoPreSale();
                                                list_pre_sale = countOfPresaleManagement.getListSendData();
                                                for(Iterator<DtoPreSale> i = list_pre_sale.iterator(); i.hasNext();) {
                                                    DtoPreSale foodSelected = i.next();
                                                    if (foodSelected.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                                            && foodSelected.getTermCode() == mealOrderPreSale.getTermCode()
                                                            && foodSelected.getMealCode() == mealOrderPreSale.getMealCode()) {
                                                        int index = list_pre_sale.indexOf(foodSelected);
                                                        foodSelected.setCount(newCount);
                                                        list_pre_sale.set(index, foodSelected);
                                                        countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                        mealOrderPreSale.setNewCount(newCount);

                                                        finalHolder.edtCount.setVisibility(View.GONE);
                                                        finalHolder.iconCountOne.setVisibility(View.GONE);
                                                        finalHolder.txtCount.setVisibility(View.VISIBLE);
                                                        finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                                        finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);
                                                        iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                                        return;
                                                    }
                                                }

                                                dtoMultiFoodSelectPreSale.setEmpNo(empNo);
                                                dtoMultiFoodSelectPreSale.setPresaleDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodSelectPreSale.setRegDate(mealOrderPreSale.getDate());
                                                dtoMultiFoodSelectPreSale.setTermCode(mealOrderPreSale.getTermCode());
                                                dtoMultiFoodSelectPreSale.setDelivered(0);
                                                dtoMultiFoodSelectPreSale.setPresaleId(mealOrderPreSale.getPreSaleId());
                                                dtoMultiFoodSelectPreSale.setMealCode(mealOrderPreSale.getMealCode());
                                                dtoMultiFoodSelectPreSale.setMealTitle(mealOrderPreSale.getMealTitle());
                                                dtoMultiFoodSelectPreSale.setRestCode((short) restCode);
                                                if (finalHolder.checkNimpors.isChecked()) {
                                                    dtoMultiFoodSelectPreSale.setNimPors(true);
                                                } else {
                                                    dtoMultiFoodSelectPreSale.setNimPors(false);
                                                }
                                                dtoMultiFoodSelectPreSale.setPayMethod((short) 1);
                                                dtoMultiFoodSelectPreSale.setCount(newCount);

                                                list_pre_sale = countOfPresaleManagement.getListSendData();
                                                if(list_pre_sale==null){
                                                    list_pre_sale=new ArrayList<>();
                                                }
                                                list_pre_sale.add(dtoMultiFoodSelectPreSale);
                                                countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                finalHolder.edtCount.setVisibility(View.GONE);
                                                finalHolder.iconCountOne.setVisibility(View.GONE);
                                                finalHolder.txtCount.setVisibility(View.VISIBLE);

                                                finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                                finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                                iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                            }
                                        } else if (list_food_display.size() == 1) {

                                            // Single dessert row. It is compared alone, and only
                                            // an existing record is updated.
                                            if (newCount > maxDesert) {
                                                finalHolder.edtCount.setError("بیشتر از تعداد مجاز است.");
                                                mealOrderPreSale.setNewCount(0);
                                                finalHolder.edtCount.setText("");

                                            } else if (newCount <= maxDesert) {

                                                list_pre_sale = countOfPresaleManagement.getListSendData();
                                                for(DtoPreSale foodSelected : list_pre_sale){
                                                    if(foodSelected.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                                            && foodSelected.getTermCode() == mealOrderPreSale.getTermCode()
                                                            && foodSelected.getMealCode() == mealOrderPreSale.getMealCode()){
                                                        int index=list_pre_sale.indexOf(foodSelected);
                                                        foodSelected.setCount(newCount);
                                                        list_pre_sale.set(index,foodSelected);
                                                        countOfPresaleManagement.savelistSendData(list_pre_sale);

                                                        mealOrderPreSale.setNewCount(newCount);

                                                        finalHolder.edtCount.setVisibility(View.GONE);
                                                        finalHolder.iconCountOne.setVisibility(View.GONE);
                                                        finalHolder.txtCount.setVisibility(View.VISIBLE);

                                                        finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorNsodh));
                                                        finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(newCount)));

                                                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                                        iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            }

                        } else if (mealOrderPreSale.getCount() == newCount) {
                            // The stored count was typed again over a pending value, so the record
                            // is withdrawn and the stored count shown, as in the first-edit path.
                            list_pre_sale = countOfPresaleManagement.getListSendData();
                            for (Iterator<DtoPreSale> iterator = list_pre_sale.iterator(); iterator.hasNext(); ) {
                                DtoPreSale preSale = iterator.next();
                                if (preSale.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                        && preSale.getTermCode() == mealOrderPreSale.getTermCode()
                                        && preSale.getMealCode() == mealOrderPreSale.getMealCode()) {
                                    iterator.remove();
                                }
                                countOfPresaleManagement.savelistSendData(list_pre_sale);
                                mealOrderPreSale.setNewCount(0);

                                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);
                                finalHolder.edtCount.setVisibility(View.GONE);
                                finalHolder.txtCount.setVisibility(View.VISIBLE);

                                if (mealOrderPreSale.getCount() == 1) {
                                    finalHolder.iconCountOne.setVisibility(View.VISIBLE);
                                    finalHolder.txtCount.setText("");
                                } else {
                                    finalHolder.iconCountOne.setVisibility(View.GONE);
                                    finalHolder.txtCount.setTextColor(context.getResources().getColor(R.color.colorMenuBold));
                                    finalHolder.txtCount.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getCount())));
                                }

                                iDataFromAdapterSelf.onCountChange(list_pre_sale);
                            }
                        }
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the inline count editor using the same date and time rules getView uses to style
        // the row. Each refused case only marks the count as not clickable.
        viewHolder.txtCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a notice rule, a future date always opens the editor, a past date opens
                // it only for an active term, and today never does.
                if(preSaleDayNum==0){
                    if (UIHelper.compareDateMiladiWithToday(dateParent) == 2) { //آینده

                        finalHolder.txtCount.setClickable(true);
                        finalHolder.txtCount.setVisibility(View.GONE);
                        finalHolder.edtCount.setVisibility(View.VISIBLE);
                        finalHolder.edtCount.requestFocus();
                        finalHolder.edtCount.setFocusableInTouchMode(true);
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // SHOW_FORCED raises the keyboard for the editor. The footer back button
                        // is hidden while editing and restored when an edit is finished or
                        // withdrawn.
                        inputMethodManager.showSoftInput(finalHolder.edtCount, InputMethodManager.SHOW_FORCED);
                        iShowBackFooter.hideBackButton(true);

                    } else if (UIHelper.compareDateMiladiWithToday(dateParent) == 1) { // 1 | گذشته
                        if (mealOrderPreSale.isTermIsActive()) {

                            finalHolder.txtCount.setClickable(true);
                            finalHolder.txtCount.setVisibility(View.GONE);
                            finalHolder.edtCount.setVisibility(View.VISIBLE);

                            finalHolder.edtCount.requestFocus();
                            finalHolder.edtCount.setFocusableInTouchMode(true);
                            // The past-date path clears the field before editing. The future path
                            // keeps whatever text the field holds.
                            finalHolder.edtCount.setText("");
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(finalHolder.edtCount, InputMethodManager.SHOW_FORCED);
                            iShowBackFooter.hideBackButton(true);
                        } else {
                            finalHolder.txtCount.setClickable(false);
                        }
                    } else if(UIHelper.compareDateMiladiWithToday(dateParent)==0){// 0 | امروز
                        finalHolder.txtCount.setClickable(false);
                    }

                }else if(preSaleDayNum!=0){
                    // With a notice rule, only future dates can be edited. Past dates and today
                    // refuse.
                    if (UIHelper.compareDateMiladiWithToday(dateParent) == 2) { //2 | آینده

                        long day = UIHelper.getDayUntilToday(dateParent);

                        // Inside the notice period. For example, preSaleDayNum 3 and a date two
                        // days ahead refuses the edit.
                        if (day < preSaleDayNum) {
                            finalHolder.txtCount.setClickable(false);

                        } else if (day == preSaleDayNum) {

                            PersianDate persianDate=new PersianDate();
                            persianDate.setHour(persianDate.getHour());
                            persianDate.setMinute(persianDate.getMinute());
                            persianDate.setSecond(0);

                            int dateToInt = persianDate.getHour() * 100 + persianDate.getMinute();

                            // Uses the same HHmm time as in getView, so an edit started after
                            // preSaleEndTime is refused.
                            if (dateToInt <= preSaleEndTime) {

                                if (mealOrderPreSale.isTermIsActive()) {

                                    finalHolder.txtCount.setClickable(true);
                                    finalHolder.txtCount.setVisibility(View.GONE);
                                    finalHolder.edtCount.setVisibility(View.VISIBLE);

                                    finalHolder.edtCount.requestFocus();
                                    finalHolder.edtCount.setFocusableInTouchMode(true);
                                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.showSoftInput(finalHolder.edtCount, InputMethodManager.SHOW_FORCED);
                                    iShowBackFooter.hideBackButton(true);
                                } else {
                                    finalHolder.txtCount.setClickable(false);
                                }
                            } else if(dateToInt>preSaleEndTime){
                                finalHolder.txtCount.setClickable(false);
                            }
                        } else if (day > preSaleDayNum) {
                            finalHolder.txtCount.setClickable(true);
                            finalHolder.txtCount.setVisibility(View.GONE);
                            finalHolder.edtCount.setVisibility(View.VISIBLE);

                            finalHolder.edtCount.requestFocus();
                            finalHolder.edtCount.setFocusableInTouchMode(true);
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(finalHolder.edtCount, InputMethodManager.SHOW_FORCED);
                            iShowBackFooter.hideBackButton(true);
                        }
                    } else if (UIHelper.compareDateMiladiWithToday(dateParent) == 1) { // 1 | گذشته
                        finalHolder.txtCount.setClickable(false);
                    }else if(UIHelper.compareDateMiladiWithToday(dateParent)==0){// 0 | امروز
                        finalHolder.txtCount.setClickable(false);
                    }
                }

            }
        });

        // Records the half-portion choice in the pending list. A row with a pending count updates
        // its record, while a row with only a stored count adds a record, updates one or withdraws
        // one depending on isCheck and on the receiver.
        viewHolder.checkNimpors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pending count means a record already exists from the text watcher. The
                // matching record takes the box state, the row's receiver and the pending count.
                if(mealOrderPreSale.getNewCount() != 0){
                    list_pre_sale = countOfPresaleManagement.getListSendData();
                    if (list_pre_sale.size() != 0) {
                        for (DtoPreSale foodSelected : list_pre_sale) {
                            if(foodSelected.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                    && foodSelected.getTermCode() == mealOrderPreSale.getTermCode()
                                    && foodSelected.getMealCode() == mealOrderPreSale.getMealCode()){
                                int index=list_pre_sale.indexOf(foodSelected);

                                foodSelected.setDeliveryEmpNo(mealOrderPreSale.getDeliveryEmpNo());

                                if(finalHolder.checkNimpors.isChecked()){
                                    foodSelected.setNimPors(true);
                                    mealOrderPreSale.setNimporsTemp(true);
                                }
                                else{
                                    foodSelected.setNimPors(false);
                                    mealOrderPreSale.setNimporsTemp(false);
                                }
                                if(mealOrderPreSale.getNewCount()!=0){
                                    foodSelected.setCount(mealOrderPreSale.getNewCount());

                                    mealOrderPreSale.setNewCount(mealOrderPreSale.getNewCount());
                                }
                                else if(mealOrderPreSale.getNewCount()==0){
                                    foodSelected.setCount(mealOrderPreSale.getCount());

                                    mealOrderPreSale.setNewCount(0);
                                }

                                // The record is put back at its index and isCheck is set, so later
                                // redraws show isNimporsTemp instead of the stored flag.
                                list_pre_sale.set(index,foodSelected);

                                mealOrderPreSale.setCheck(true);

                                countOfPresaleManagement.savelistSendData(list_pre_sale);
                                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(finalHolder.edtCount.getWindowToken(), 0);

                                iShowBackFooter.hideBackButton(false);
                                notifyDataSetChanged();

                                iDataFromAdapterSelf.onCountChange(list_pre_sale);

                            }
                        }
                    }

                } else if(mealOrderPreSale.getNewCount() == 0){
                    // A row the user has not ordered cannot be half-portioned, so the box is
                    // unticked and locked.
                    if (mealOrderPreSale.getCount() == 0) {
                        finalHolder.checkNimpors.setChecked(false);
                        finalHolder.checkNimpors.setClickable(false);
                    } else if (mealOrderPreSale.getCount() != 0) {

                        // A second toggle on a row without a pending count. The loop walks a copy
                        // because the inner iterator may remove from list_pre_sale.
                        if (mealOrderPreSale.isCheck()) {

                            list_pre_sale = countOfPresaleManagement.getListSendData();
                            for (DtoPreSale foodSelected : new ArrayList<>(list_pre_sale)) {
                                if (foodSelected.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                        && foodSelected.getTermCode() == mealOrderPreSale.getTermCode()
                                        && foodSelected.getMealCode() == mealOrderPreSale.getMealCode()) {

                                    // A row whose receiver was changed keeps its record and only
                                    // updates the flag, because dropping the record would also
                                    // drop the receiver change.
                                    if (mealOrderPreSale.getChangeDeliveryEmpNo() != 0) {
                                        int index = list_pre_sale.indexOf(foodSelected);

                                        if (finalHolder.checkNimpors.isChecked()) {
                                            foodSelected.setNimPors(true);
                                            mealOrderPreSale.setNimporsTemp(true);
                                        } else {
                                            foodSelected.setNimPors(false);
                                            mealOrderPreSale.setNimporsTemp(false);
                                        }

                                        mealOrderPreSale.setCheck(true);

                                        list_pre_sale.set(index, foodSelected);

                                        countOfPresaleManagement.savelistSendData(list_pre_sale);

                                        notifyDataSetChanged();
                                        iDataFromAdapterSelf.onCountChange(list_pre_sale);

                                    }else {
                                        // Otherwise the toggle is undone. The record is removed,
                                        // isCheck and newCount are reset and the box is unticked,
                                        // so the next redraw shows the stored isNimPors again.
                                        for (Iterator<DtoPreSale> iterator = list_pre_sale.iterator(); iterator.hasNext(); ) {
                                            DtoPreSale preSale = iterator.next();
                                            if (preSale.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                                    && preSale.getTermCode() == mealOrderPreSale.getTermCode()
                                                    && preSale.getMealCode() == mealOrderPreSale.getMealCode()) {
                                                iterator.remove();
                                            }
                                            countOfPresaleManagement.savelistSendData(list_pre_sale);

                                            mealOrderPreSale.setCheck(false);
                                            mealOrderPreSale.setNewCount(0);
                                            finalHolder.checkNimpors.setChecked(false);

                                            notifyDataSetChanged();

                                            iDataFromAdapterSelf.onCountChange(list_pre_sale);

                                        }
                                    }

                                }
                            }
                        } else if (!mealOrderPreSale.isCheck()) {
                            list_pre_sale = countOfPresaleManagement.getListSendData();
                            if (list_pre_sale != null && list_pre_sale.size() != 0) {
                                for (DtoPreSale foodSelected : list_pre_sale) {
                                    if (foodSelected.getPresaleDate().equalsIgnoreCase(mealOrderPreSale.getDate())
                                            && foodSelected.getTermCode() == mealOrderPreSale.getTermCode()
                                            && foodSelected.getMealCode() == mealOrderPreSale.getMealCode()) {
                                        // An existing record with a receiver set keeps that
                                        // receiver and only takes the new flag.
                                        if (foodSelected.getDeliveryEmpNo() != 0) {
                                            int index = list_pre_sale.indexOf(foodSelected);

                                            if (finalHolder.checkNimpors.isChecked()) {
                                                foodSelected.setNimPors(true);
                                                mealOrderPreSale.setNimporsTemp(true);
                                            } else {
                                                foodSelected.setNimPors(false);
                                                mealOrderPreSale.setNimporsTemp(false);
                                            }

                                            mealOrderPreSale.setCheck(true);

                                            list_pre_sale.set(index, foodSelected);
                                            countOfPresaleManagement.savelistSendData(list_pre_sale);

                                            notifyDataSetChanged();
                                            iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                        } else {
                                            // A matching record without a receiver leads to a new
                                            // record built from the row's stored count and
                                            // receiver, appended to a freshly loaded list.
                                            DtoPreSale dtoQuickInput = new DtoPreSale();
                                            dtoQuickInput.setEmpNo(empNo);
                                            dtoQuickInput.setPresaleDate(mealOrderPreSale.getDate());
                                            dtoQuickInput.setRegDate(mealOrderPreSale.getDate());
                                            dtoQuickInput.setTermCode(mealOrderPreSale.getTermCode());
                                            dtoQuickInput.setDelivered(0);
                                            dtoQuickInput.setPresaleId(mealOrderPreSale.getPreSaleId());
                                            dtoQuickInput.setMealCode(mealOrderPreSale.getMealCode());
                                            dtoQuickInput.setMealTitle(mealOrderPreSale.getMealTitle());
                                            dtoQuickInput.setRestCode((short) restCode);
                                            if (finalHolder.checkNimpors.isChecked()) {
                                                dtoQuickInput.setNimPors(true);
                                                mealOrderPreSale.setNimporsTemp(true);
                                            } else {
                                                dtoQuickInput.setNimPors(false);
                                                mealOrderPreSale.setNimporsTemp(false);
                                            }
                                            mealOrderPreSale.setCheck(true);
                                            //جهت ارسال جایگزین کردن تحویل گیرنده بر روی مقدار پیش فرض
                                            dtoQuickInput.setDeliveryEmpNo(mealOrderPreSale.getDeliveryEmpNo());
                                            dtoQuickInput.setPayMethod((short) 1);
                                            dtoQuickInput.setCount(mealOrderPreSale.getCount());

                                            mealOrderPreSale.setNewCount(0);

                                            list_pre_sale = countOfPresaleManagement.getListSendData();
                                            if(list_pre_sale==null){
                                                list_pre_sale=new ArrayList<>();
                                            }
                                            list_pre_sale.add(dtoQuickInput);

                                            countOfPresaleManagement.savelistSendData(list_pre_sale);

                                            notifyDataSetChanged();
                                            iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                        }

                                    } else if (!hasPreSaleRecord(list_pre_sale, mealOrderPreSale)) {
                                        DtoPreSale dtoQuickInput = new DtoPreSale();
                                        dtoQuickInput.setEmpNo(empNo);
                                        dtoQuickInput.setPresaleDate(mealOrderPreSale.getDate());
                                        dtoQuickInput.setRegDate(mealOrderPreSale.getDate());
                                        dtoQuickInput.setTermCode(mealOrderPreSale.getTermCode());
                                        dtoQuickInput.setDelivered(0);
                                        dtoQuickInput.setPresaleId(mealOrderPreSale.getPreSaleId());
                                        dtoQuickInput.setMealCode(mealOrderPreSale.getMealCode());
                                        dtoQuickInput.setMealTitle(mealOrderPreSale.getMealTitle());
                                        dtoQuickInput.setRestCode((short) restCode);
                                        if (finalHolder.checkNimpors.isChecked()) {
                                            dtoQuickInput.setNimPors(true);
                                            mealOrderPreSale.setNimporsTemp(true);
                                        } else {
                                            dtoQuickInput.setNimPors(false);
                                            mealOrderPreSale.setNimporsTemp(false);
                                        }
                                        mealOrderPreSale.setCheck(true);
                                        dtoQuickInput.setDeliveryEmpNo(mealOrderPreSale.getDeliveryEmpNo());
                                        dtoQuickInput.setPayMethod((short) 1);
                                        dtoQuickInput.setCount(mealOrderPreSale.getCount());

                                        mealOrderPreSale.setNewCount(0);

                                        list_pre_sale = countOfPresaleManagement.getListSendData();
                                        if(list_pre_sale==null){
                                            list_pre_sale=new ArrayList<>();
                                        }
                                        list_pre_sale.add(dtoQuickInput);

                                        countOfPresaleManagement.savelistSendData(list_pre_sale);

                                        notifyDataSetChanged();
                                        iDataFromAdapterSelf.onCountChange(list_pre_sale);
                                    }
                                }
                            } else {
                                // An empty or missing pending list means nothing exists for this
                                // row yet, so a record is added with the stored count and
                                // receiver.
                                DtoPreSale dtoQuickInput = new DtoPreSale();
                                dtoQuickInput.setEmpNo(empNo);
                                dtoQuickInput.setPresaleDate(mealOrderPreSale.getDate());
                                dtoQuickInput.setRegDate(mealOrderPreSale.getDate());
                                dtoQuickInput.setTermCode(mealOrderPreSale.getTermCode());
                                dtoQuickInput.setDelivered(0);
                                dtoQuickInput.setPresaleId(mealOrderPreSale.getPreSaleId());
                                dtoQuickInput.setMealCode(mealOrderPreSale.getMealCode());
                                dtoQuickInput.setMealTitle(mealOrderPreSale.getMealTitle());
                                dtoQuickInput.setRestCode((short) restCode);
                                if (finalHolder.checkNimpors.isChecked()) {
                                    dtoQuickInput.setNimPors(true);
                                    mealOrderPreSale.setNimporsTemp(true);
                                } else {
                                    dtoQuickInput.setNimPors(false);
                                    mealOrderPreSale.setNimporsTemp(false);
                                }
                                mealOrderPreSale.setCheck(true);
                                //جهت ارسال جایگزین کردن تحویل گیرنده بر روی مقدار پیش فرض
                                dtoQuickInput.setDeliveryEmpNo(mealOrderPreSale.getDeliveryEmpNo());
                                dtoQuickInput.setPayMethod((short) 1);
                                dtoQuickInput.setCount(mealOrderPreSale.getCount());

                                mealOrderPreSale.setNewCount(0);

                                list_pre_sale = countOfPresaleManagement.getListSendData();
                                if(list_pre_sale==null){
                                    list_pre_sale=new ArrayList<>();
                                }
                                list_pre_sale.add(dtoQuickInput);

                                countOfPresaleManagement.savelistSendData(list_pre_sale);

                                notifyDataSetChanged();
                                iDataFromAdapterSelf.onCountChange(list_pre_sale);
                            }
                        }
                    }
                }
            }
        });

        // Shows the nutrition facts of the food in a dialog. Nothing is shown when
        // getDtoMealProperties is null, because every value is read from it.
        viewHolder.txtNameFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mealOrderPreSale.getDtoMealProperties() == null) {
                    return;
                }
                // A new dialog is built on each tap. Every value in it is read from
                // getDtoMealProperties and shown in Persian digits with its unit text.
                dialogFeatureFood = new Dialog(context);
                dialogFeatureFood.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogFeatureFood.getWindow().setBackgroundDrawableResource(R.drawable.blur_black);
                dialogFeatureFood.setCancelable(true);
                dialogFeatureFood.setContentView(R.layout.activity_display_meal_info);

                TextView txtCalory = (AppCompatTextView) dialogFeatureFood.findViewById(R.id.txtCalory);
                TextView txtProtein = (AppCompatTextView) dialogFeatureFood.findViewById(R.id.txtProtein);
                TextView txtCarbohidrat = (AppCompatTextView) dialogFeatureFood.findViewById(R.id.txtCarbohidrat);
                TextView txtFat = (AppCompatTextView) dialogFeatureFood.findViewById(R.id.txtFat);
                TextView txtColestrol = (AppCompatTextView) dialogFeatureFood.findViewById(R.id.txtColestrol);
                TextView txtSaturatedFat = (AppCompatTextView) dialogFeatureFood.findViewById(R.id.txtSaturatedFat);
                TextView txtSudium = (AppCompatTextView) dialogFeatureFood.findViewById(R.id.txtSudium);
                TextView txtVitamins = (AppCompatTextView) dialogFeatureFood.findViewById(R.id.txtVitamins);
                TextView txtFiber = (AppCompatTextView) dialogFeatureFood.findViewById(R.id.txtFiber);
                AppCompatTextView txtMealTitle = (AppCompatTextView) dialogFeatureFood.findViewById(R.id.txtMealTitle);
                TableRow rowForSubMenu=(TableRow)dialogFeatureFood.findViewById(R.id.layoutHiddenForSubMenu);

                txtMealTitle.setTypeface(san, Typeface.BOLD);
                txtMealTitle.setText(mealOrderPreSale.getMealTitle());

                txtCalory.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDtoMealProperties().getCalory())) + " کیلوکالری");
                txtProtein.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDtoMealProperties().getProtein())) + " گرم");
                txtCarbohidrat.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDtoMealProperties().getCarbohidrat())) + " گرم");
                txtColestrol.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDtoMealProperties().getColestrol())) + " میلی گرم");
                txtFat.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDtoMealProperties().getFat())) + " گرم");
                txtSaturatedFat.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDtoMealProperties().getSaturatedFat())) + " میلی گرم");
                txtSudium.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDtoMealProperties().getSudium())) + " میلی گرم");
                txtVitamins.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDtoMealProperties().getVitamins())) + " میلی گرم");
                txtFiber.setText(UIHelper.number2persian(String.valueOf(mealOrderPreSale.getDtoMealProperties().getFiber())) + " میلی گرم");

                dialogFeatureFood.show();
            }
        });

        viewHolder.btnSelectDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receiver dialog for this row. It starts either in search mode when the receiver
                // is nobody or the user, or with self and another person to choose from when
                // someone else already receives the meal.
                dialogSelectDelivery = new Dialog(context);
                dialogSelectDelivery.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogSelectDelivery.getWindow().setBackgroundDrawableResource(R.drawable.blur_black);
                dialogSelectDelivery.setCancelable(true);
                dialogSelectDelivery.setContentView(R.layout.activity_select_delivery);

                // A one-element array lets the anonymous click listeners change a flag captured
                // from this method. It starts false for each dialog.
                final boolean[] checkAllHolder = new boolean[1];
                checkAllHolder[0] = false;

                AppCompatButton btnSearch = (AppCompatButton) dialogSelectDelivery.findViewById(R.id.btnSearch);
                AppCompatButton btnSubmit = (AppCompatButton) dialogSelectDelivery.findViewById(R.id.btnSubmitDelivery);
                AppCompatButton btnCancel = (AppCompatButton) dialogSelectDelivery.findViewById(R.id.btnCancleDelivery);

                TextInputEditText edtEmpNo = (TextInputEditText) dialogSelectDelivery.findViewById(R.id.editeEmpNoForDelivery);

                AppCompatTextView txtDeliveryTitle = (AppCompatTextView) dialogSelectDelivery.findViewById(R.id.txtDelivery);
                final AppCompatTextView txtName = (AppCompatTextView) dialogSelectDelivery.findViewById(R.id.txtNameDelivery);
                final AppCompatTextView txtAccessRest=(AppCompatTextView)dialogSelectDelivery.findViewById(R.id.txtAccessRest);
                TextView txtMealTitle = (AppCompatTextView) dialogSelectDelivery.findViewById(R.id.txtMealTitle);
                TextView txtDateTerm = (AppCompatTextView) dialogSelectDelivery.findViewById(R.id.txtDate);

                final RelativeLayout showInfo = (RelativeLayout) dialogSelectDelivery.findViewById(R.id.RelativLayoutShowInfoDelivery);
                RadioButton selfState = (RadioButton) dialogSelectDelivery.findViewById(R.id.radioSelfForDelivery);
                RadioButton anotherPersonState = (RadioButton) dialogSelectDelivery.findViewById(R.id.radioAnotherPerson);
                RadioGroup radioGroup = (RadioGroup) dialogSelectDelivery.findViewById(R.id.radioGroupState);
                RelativeLayout layShowInfoAnotherPerson = (RelativeLayout) dialogSelectDelivery.findViewById(R.id.layShowInfo);
                ProgressBar progressShowInfo = (ProgressBar) dialogSelectDelivery.findViewById(R.id.progresShowInfo);

                AppCompatTextView txtCheckAll=(AppCompatTextView)dialogSelectDelivery.findViewById(R.id.txtCheckAll);
                final AppCompatCheckBox checkDeliveryAll=(AppCompatCheckBox)dialogSelectDelivery.findViewById(R.id.checkAllDelivery);

                txtMealTitle.setText(mealOrderPreSale.getMealTitle());
                // Date line built from the formatted row date and the term title found by
                // getTermName.
                txtDateTerm.setText(UIHelper.number2persian(UIHelper.changeFormatDateForPresaleList(mealOrderPreSale.getDate(), true)) + " " + getTermName(mealOrderPreSale.getTermCode()));

                // With no receiver, only another person can be chosen, so the radio group is
                // hidden, the search area is shown with the keyboard, and submit stays hidden
                // until a search succeeds.
                if (mealOrderPreSale.getDeliveryEmpNo() == 0) {
                    txtDeliveryTitle.setText("خودم");
                    radioGroup.setVisibility(View.GONE);
                    layShowInfoAnotherPerson.setVisibility(View.VISIBLE);
                    btnSubmitActive=false;
                    btnSubmit.setVisibility(View.INVISIBLE);
                    edtEmpNo.setFocusable(true);
                    edtEmpNo.setFocusableInTouchMode(true);
                    edtEmpNo.requestFocus();
                    edtEmpNo.setEnabled(true);
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(edtEmpNo, InputMethodManager.SHOW_IMPLICIT);

                    iShowBackFooter.hideBackButton(true);
                } else if(mealOrderPreSale.getDeliveryEmpNo() !=0){
                    if (mealOrderPreSale.getDeliveryEmpNo() == empNo) {
                        txtDeliveryTitle.setText("خودم");
                        radioGroup.setVisibility(View.GONE);
                        layShowInfoAnotherPerson.setVisibility(View.VISIBLE);
                        btnSubmitActive=false;
                        btnSubmit.setVisibility(View.INVISIBLE);
                        edtEmpNo.setFocusable(true);
                        edtEmpNo.setFocusableInTouchMode(true);
                        edtEmpNo.requestFocus();
                        edtEmpNo.setEnabled(true);
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(edtEmpNo, InputMethodManager.SHOW_IMPLICIT);

                        iShowBackFooter.hideBackButton(true);
                    }else if(mealOrderPreSale.getDeliveryEmpNo() != empNo){
                        txtDeliveryTitle.setText(mealOrderPreSale.getDeliveryNameFamily());
                        anotherPersonState.setChecked(false);
                        selfState.setChecked(true);
                        btnSubmitActive=true;
                        btnSubmit.setVisibility(View.VISIBLE);
                        btnSubmit.setBackground(context.getResources().getDrawable(R.drawable.button_edit));
                    }
                }

                // Choosing self needs no lookup, so submit becomes active, the search area is
                // hidden and the other radio is cleared by this listener itself.
                selfState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            btnSubmit.setVisibility(View.VISIBLE);
                            btnSubmitActive=true;
                            btnSubmit.setBackground(context.getResources().getDrawable(R.drawable.button_edit));
                            anotherPersonState.setChecked(false);
                            layShowInfoAnotherPerson.setVisibility(View.GONE);
                        }
                    }
                });

                // Choosing another person deactivates submit until a search succeeds and opens the
                // search field with the keyboard.
                anotherPersonState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            btnSubmitActive=false;
                            btnSubmit.setVisibility(View.INVISIBLE);
                            btnSubmit.setBackground(context.getResources().getDrawable(R.drawable.disabled_button));
                            selfState.setChecked(false);
                            layShowInfoAnotherPerson.setVisibility(View.VISIBLE);

                            edtEmpNo.setFocusable(true);
                            edtEmpNo.setFocusableInTouchMode(true);
                            edtEmpNo.requestFocus();
                            edtEmpNo.setEnabled(true);
                            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.showSoftInput(edtEmpNo, InputMethodManager.SHOW_IMPLICIT);

                            iShowBackFooter.hideBackButton(true);
                        }
                    }
                });

                // Starts the employee lookup and, five seconds later, reads the shared results to
                // update the dialog. The runnable shows whatever nameDeliveryPerson and
                // deliveryPersonAccessRest hold at that moment.
                btnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final String empNoStr = edtEmpNo.getText().toString();
                        if (empNoStr.equalsIgnoreCase("")) {
                            edtEmpNo.setError("لطفا شماره پرسنلی فرد را وارد کنید.");
                        } else {
                            progressShowInfo.setVisibility(View.VISIBLE);
                            showInfo.setVisibility(View.GONE);
                            btnSubmit.setVisibility(View.INVISIBLE);
                            // Both shared results are reset first, so a lookup that has not
                            // answered within the delay reads as not found.
                            nameDeliveryPerson = "";
                            deliveryPersonAccessRest = false;
                            // The typed text is parsed as an int, for example "1234" looks up
                            // employee 1234.
                            compositeDisposable.add(getForOneEmployee(Integer.parseInt(empNoStr)));
                            Handler h = new Handler();
                            final Runnable r = new Runnable() {
                                @Override
                                public void run() {

                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(edtEmpNo.getWindowToken(), 0);
                                    progressShowInfo.setVisibility(View.GONE);
                                    showInfo.setVisibility(View.VISIBLE);

                                    // An empty name shows the retry message and keeps submit
                                    // hidden.
                                    if(nameDeliveryPerson.equalsIgnoreCase("")){
                                        btnSubmit.setVisibility(View.INVISIBLE);
                                        txtAccessRest.setVisibility(View.GONE);
                                        txtName.setText("لطفا مجددا سعی نمایید.");
                                        txtName.setTextColor(context.getResources().getColor(R.color.colorPichide));
                                    } else if(!nameDeliveryPerson.equalsIgnoreCase("")){
                                        // A found name stores the number for submit. Submit is
                                        // enabled only when the access check also answered true in
                                        // time, and otherwise the no-access message is shown.
                                        empNoPerson=Integer.parseInt(empNoStr);
                                        txtName.setText(nameDeliveryPerson);
                                        if(deliveryPersonAccessRest){
                                            txtAccessRest.setVisibility(View.GONE);
                                            txtName.setTextColor(context.getResources().getColor(R.color.colorSupportMeal));
                                            btnSubmitActive=true;
                                            btnSubmit.setVisibility(View.VISIBLE);
                                            btnSubmit.setBackground(context.getResources().getDrawable(R.drawable.button_edit));
                                        } else{
                                            txtName.setTextColor(context.getResources().getColor(R.color.colorPichide));
                                            txtAccessRest.setVisibility(View.VISIBLE);
                                            txtAccessRest.setText("تحویل گیرنده به رستوران دسترسی ندارد.");
                                        }
                                    }
                                }
                            };
                            // 5 * 1000 = 5000 ms from the tap to the runnable.
                            h.postDelayed(r, 5 * 1000);

                        }
                    }
                });

                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(btnSubmitActive){
                            // 0 is sent when no choice applies, for example when neither radio is
                            // checked in the self-or-other mode.
                            int sendNo=0;
                            // With no receiver set, or the user as receiver, only another person
                            // can be chosen, so the looked-up number is sent.
                            if(mealOrderPreSale.getDeliveryEmpNo() == 0 || mealOrderPreSale.getDeliveryEmpNo() == empNo){
                                sendNo=empNoPerson;
                            } else{
                                // Someone else currently receives the meal. For example, with
                                // receiver 1234 and the user 5678, choosing self sends 5678 and
                                // choosing another person sends the searched number.
                                if(selfState.isChecked()){
                                    sendNo=empNo;
                                } else if(!selfState.isChecked()){
                                    if(anotherPersonState.isChecked()){
                                        sendNo=empNoPerson;
                                    }
                                }
                            }

                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edtEmpNo.getWindowToken(), 0);
                            iShowBackFooter.hideBackButton(false);

                            // nameDeliveryPerson holds whatever the last lookup left, which when
                            // self was chosen can be an empty string.
                            iDataDeliveryPerson.sendInfo(sendNo,nameDeliveryPerson, mealOrderPreSale.getPreSaleId(), mealOrderPreSale.getDate(), mealOrderPreSale.getTermCode(),checkAllHolder[0]);

                            dialogSelectDelivery.dismiss();
                        }
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSelectDelivery.dismiss();
                    }
                });

                // Tapping the caption flips both the flag and the box, keeping them in step.
                txtCheckAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(checkAllHolder[0]){
                            checkAllHolder[0]=false;
                            checkDeliveryAll.setChecked(false);
                        } else{
                            checkAllHolder[0]=true;
                            checkDeliveryAll.setChecked(true);
                        }
                    }
                });

                // The box toggles its own checked state on click, so this listener only flips the
                // flag to match.
                checkDeliveryAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(checkAllHolder[0]){
                            checkAllHolder[0]=false;
                        } else{
                            checkAllHolder[0]=true;
                        }
                    }
                });

                dialogSelectDelivery.show();

            }
        });

        // Returns the row view prepared by the holder branch at the top.
        return view_clone;
    }

    /**
     * Row views found once per inflated row and reused through the view tag. getView and the
     * listeners it attaches read these fields directly.
     */
    public class ViewHolder {

        RelativeLayout layBtnNiabati;
        RelativeLayout layNasalem;
        RelativeLayout rowInfoMeal;
        RelativeLayout layRowFood;
        AppCompatButton btnSelectDelivery;
        AppCompatEditText edtCount;
        AppCompatCheckBox checkNimpors;
        AppCompatTextView txtNasalem;
        AppCompatTextView txtCount;
        AppCompatTextView txtNameFood;
        AppCompatTextView txtFininshFood;
        AppCompatImageView iconCountOne;
        AppCompatTextView titleCheckNimpors;


    }
}
