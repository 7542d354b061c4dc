package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.classPackage.App;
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
import ir.mimelin.karaproject.model.MealFilter;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

public class PreSaleMultiFoodAdapter extends BaseAdapter implements Filterable {

    private Typeface san;
    private Activity activity;
    private Context context;
    private int choose_day, choose_month, choose_year;
    private Dialog dialogFeatureFood, dialogSelectDelivery;
    private int countListFood = 0, index = 0;
    private List<MealFilter> dtoMealSummary;
    private boolean deliveryPersonAccessRest = false;
    private List<DtoMealOrderPreSale> list_food, list_food_display, list_food_orginal, list_food_filter;
    private boolean stateShowDeliveryBtn;
    private int positionItem;
    private String dateParent;
    private TokenManagementSelf tokenManagementSelf;
    private CountOfPresaleManagement countOfPresaleManagement;
    private LoginManagement loginManagement;
    private ConfigManagement configManagement;
    private UserDbAccess userDbAccess;
    private UserStatusDbAccess userStatusDbAccess;
    private String token_self, urlSelf, username, nameDeliveryPerson, termName;
    private CompositeDisposable compositeDisposable;
    private boolean isShow;
    private LayoutInflater inflater;
    private ApiInterface apiInterface;
    private int optionsValue = 0;
    private int maxMeal = 0, maxDesert = 0;
    private int countPresale, remaining;
    private boolean deleteState = false;
    private boolean btnSubmitActive = false;
    private IRefresh iRefresh;
    private IDataFromAdapterSelf iDataFromAdapterSelf;
    private boolean clickBtnMore = false;
    private boolean filterState = false;
    private boolean changeDelivery;
    private int changeDeliveryEmpNo;
    private String changeDeliveryName;
    private IShowBackFooter iShowBackFooter;
    private IDataPreSaleRequest iDataPreSaleRequest;

    private List<TermModel> listTerm;
    private int restCode;
    private int preSaleDayNum, preSaleId;
    private int preSaleEndTime, maxPresaleCount, empNoPerson;
    private List<DtoPreSale> list_pre_sale = new ArrayList<>();
    private int empNo;
    private IDataDeliveryPerson iDataDeliveryPerson;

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
        // list_food and list_food_display start as the same list object, so changes to one show in
        // the other until the filter gives list_food_display a new list.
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
        // The client is built with the values 15, 15 and true. It is created once per adapter and
        // shared by every request the adapter makes.
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        inflater = LayoutInflater.from(context);
        san = Typeface.createFromAsset(App.getContext().getAssets(),"fonts/IRANSansMobile_Light.ttf");
        // setToken runs last in the constructor, because both request methods build their URL from
        // urlSelf and send token_self.
        setToken();
    }

    /**
     * The request runs on the io scheduler, and its result comes back on the Android main thread,
     * so the observer may touch views. The caller owns the returned DisposableObserver and must
     * dispose of it so that no result arrives after the screen is gone.
     */
    public DisposableObserver checkAccessRestaurant(int empNo, int restCode){
        // urlSelf is placed directly in front of "self/api/...", so it must end with a slash for
        // the path to join correctly.
        return apiInterface.getCheckAccessRestaurant(urlSelf + "self/api/Employee/CheckAccessRestoran",
                token_self, empNo, restCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerCheckAccessRestaurant());
    }

    @Override
    public int getCount() {
        // The count follows list_food_display, the list the filter last published, and not the
        // full list of rows.
        return list_food_display.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<DtoMealOrderPreSale> filter = new ArrayList<>();
                // When list_food is null, it is rebuilt from the rows currently on display. Later
                // filter runs then search that narrower set and not the full set the adapter
                // started with.
                if (list_food == null) {
                    list_food = new ArrayList<>(list_food_display);
                }
                // With any non-empty constraint, the rows are picked by count alone. The text of
                // the constraint is never compared with anything, so every non-empty query gives
                // the same result.
                if (constraint != null && constraint.length() != 0) {
                    constraint.toString();
                    for (int i = 0; i < list_food.size(); i++) {
                        int maxPreSale = list_food.get(i).getMaxPreSale();
                        int preSaleCount = list_food.get(i).getPreSaleCount();
                        // Only rows with a non-zero count survive the filter, and each survivor is
                        // a fresh DtoMealOrderPreSale built field by field from the source row.
                        // Editing a filtered row therefore does not touch the source row in
                        // list_food.
                        if (list_food.get(i).getCount() != 0) {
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
                    // FilterResults.count must match the size of the list in values. Both are set
                    // from the same list here.
                    results.count = filter.size();
                    results.values = filter;
                } else {
                    // An empty or null constraint puts back the whole of list_food, clearing any
                    // earlier filtering.
                    results.count = list_food.size();
                    results.values = list_food;
                }
                return results;

            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // This cast only holds while performFiltering hands back an ArrayList. The
                // filtered branch always builds one, but the unfiltered branch returns list_food
                // itself, which may be whatever List the caller passed in.
                list_food_display = (ArrayList<DtoMealOrderPreSale>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * This uses the same threading and disposal rules as checkAccessRestaurant. empNo is passed on
     * to the observer, so the response can be matched to the employee that was asked for.
     */
    public DisposableObserver getForOneEmployee(int empNo){
        return apiInterface.getForOneEmployee(urlSelf + "self/api/Employee/GetForOneEmployee",
                token_self, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetEmployee(empNo));
    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself, not the DtoMealOrderPreSale at that position. Callers
        // get an Integer equal to the index they passed in.
        return position;
    }
    
    public String getTermName(int termCode) {
        // When no term in listTerm has a matching code, the result is an empty string. The name is
        // also stored in the termName field, so the last lookup stays visible to the rest of the
        // adapter.
        termName = "";
        for (int i = 0; i < listTerm.size(); i++) {
            if (listTerm.get(i).getTermCode() == termCode) {
                termName = listTerm.get(i).getTermTitle();
                // Only the first term with a matching code is used, so if codes repeat, later
                // titles are ignored.
                break;
            }
        }
        return termName;
    }

}
