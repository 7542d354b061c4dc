/*
 * Shows one card per date-and-term entry of a week's pre-sale food list. Each card is coloured
 * yellow when it can be used or disableGray when it is disabled, and it nests a ListView whose
 * PreSaleMultiFoodAdapter lists that day's foods. Whether a card is usable comes from UIHelper's
 * date comparison, the configured pre-sale day count and an end time in HHmm form. The adapter
 * hands itself to every nested food adapter as a listener and forwards their refresh, count,
 * delivery-person and footer callbacks to the listeners given at construction. A Filter swaps the
 * displayed list, and each card's expanded state is kept on its model so that it survives
 * rebinding.
 */
package ir.mimelin.karaproject.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CountOfPresaleManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.interfacePackage.IDataDeliveryPerson;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterSelf;
import ir.mimelin.karaproject.interfacePackage.IDataPreSaleRequest;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.interfacePackage.IShowBackFooter;
import ir.mimelin.karaproject.model.DtoListPreSaleInWeek;
import ir.mimelin.karaproject.model.DtoMealOrderPreSale;
import ir.mimelin.karaproject.model.DtoPreSale;
import ir.mimelin.karaproject.model.MealFilter;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import saman.zamani.persiandate.PersianDate;

public class PreSaleListWeekAdapter extends RecyclerView.Adapter<PreSaleListWeekAdapter.ViewHolder> implements IRefresh, IDataFromAdapterSelf, Filterable, IDataDeliveryPerson, IShowBackFooter, IDataPreSaleRequest {
    private Activity activity;
    private Context context;
    /**
     * preSaleDayNum is the minimum day distance used by the date rules in onBindViewHolder, and 0
     * switches to rules that check neither day distance nor end time. preSaleEndTime is compared
     * with the current time written as HHmm.
     */
    private int preSaleDayNum, preSaleEndTime, maxPresaleCount, empNo, restCode;
    /**
     * list_meal_order_display drives getItemCount and binding and is replaced by the filter.
     * list_meal_order is the filter's source and starts as the same list object.
     */
    private List<DtoListPreSaleInWeek> list_meal_order_display, list_meal_order, list_meal_order_saved;
    private List<MealFilter> dtoMealSummary;
    private List<TermModel> listTerm;
    private String termName, username, urlSelf;
    private PersianDate persianDate, dayNamePersianDate;
    private String token_self;
    /**
     * Reset and recounted on every bind, so it only ever holds the count of the row bound last.
     */
    private int countPresale;
    private String datePersian;
    private int choose_day;
    private int choose_month;
    private int choose_year;
    private boolean deleteState = false;
    private boolean showMore = false;
    private int index;
    /**
     * The nested food adapter built most recently by a bind or a click, for whichever row that
     * was. The height code reads it right after it is assigned.
     */
    private PreSaleMultiFoodAdapter adapter;
    private int preSaleId;
    private int empNoPerson, countListFood;
    private String nameDeliveryPerson;
    private ApiInterface apiInterface;
    private CompositeDisposable compositeDisposable;
    private IDataFromAdapterSelf iDataFromAdapterSelf;
    private ConfigManagement configManagement;
    private TokenManagementSelf tokenManagementSelf;
    private IDataDeliveryPerson iDataDeliveryPerson;
    private IShowBackFooter iShowBackFooter;
    private IDataPreSaleRequest iDataPreSaleRequest;
    private CountOfPresaleManagement countOfPresaleManagement;

    private IRefresh iRefresh;
    private LinearLayoutManager layoutManager;
    private List<DtoMealOrderPreSale> listMealHaveCount = new ArrayList<>();
    private List<DtoMealOrderPreSale> listMealOrginal = new ArrayList<>();
    /**
     * Passed unchanged as the last argument to every nested food adapter.
     */
    private boolean stateShowDeliveryBtn;

    public PreSaleListWeekAdapter(Activity activity, Context context, List<DtoListPreSaleInWeek> list_meal_order_display,
                                  List<TermModel> listTerm, IDataFromAdapterSelf iDataFromAdapterSelf,
                                  int preSaleDayNum, int preSaleEndTime, int maxPresaleCount,
                                  int empNo, int restCode, IRefresh iRefresh, IDataDeliveryPerson iDataDeliveryPerson,
                                  IShowBackFooter iShowBackFooter, IDataPreSaleRequest iDataPreSaleRequest, boolean stateShowDeliveryBtn) {
        this.activity = activity;
        this.context = context;
        this.list_meal_order_display = list_meal_order_display;
        // Both fields point to the same list object, so the filter's empty-query result is the
        // list passed in here and not a copy.
        this.list_meal_order = list_meal_order_display;
        this.listTerm = listTerm;
        this.iDataFromAdapterSelf = iDataFromAdapterSelf;
        this.preSaleDayNum = preSaleDayNum;
        this.preSaleEndTime = preSaleEndTime;
        this.maxPresaleCount = maxPresaleCount;
        this.empNo = empNo;
        this.restCode = restCode;
        this.iRefresh = iRefresh;
        this.iDataDeliveryPerson = iDataDeliveryPerson;
        this.iShowBackFooter = iShowBackFooter;
        this.iDataPreSaleRequest = iDataPreSaleRequest;
        this.stateShowDeliveryBtn = stateShowDeliveryBtn;
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        // setToken creates countOfPresaleManagement, so it has to run before the saved week list
        // is read below.
        setToken();
        Log.i("preSaleWeek", "adapterConstructor");
        list_meal_order_saved = countOfPresaleManagement.getListWeek();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is created on each call. Under Android's Filter, performFiltering runs on a
        // worker thread and publishResults runs on the main thread.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<DtoListPreSaleInWeek> listNameFood = new ArrayList<>();
                // Only reached if list_meal_order has been set to null, in which case it is
                // rebuilt as a copy of the displayed list.
                if (list_meal_order == null) {
                    list_meal_order = new ArrayList<>(list_meal_order_display);
                }
                // A null or empty query restores the full source list.
                if (charSequence == null || charSequence.length() == 0) {
                    results.count = list_meal_order.size();
                    results.values = list_meal_order;
                } else {
                    // Any non-empty query applies the same rule whatever its text: it keeps rows
                    // whose date comparison returns 2, plus rows returning 1 whose first food has
                    // an active term.
                    String search = charSequence.toString();
                    for (int i = 0; i < list_meal_order.size(); i++) {

                        if (UIHelper.compareDateMiladiWithToday(list_meal_order.get(i).getDate()) == 2) {

                            // Each kept row is a new DtoListPreSaleInWeek built from these six
                            // fields. Its food list is the same object as the source row's, and
                            // values outside these arguments, such as shift data and the show-more
                            // flag, are not passed.
                            listNameFood.add(new DtoListPreSaleInWeek(
                                    list_meal_order.get(i).getDate(),
                                    list_meal_order.get(i).getTermCode(),
                                    list_meal_order.get(i).getListFoods(),
                                    list_meal_order.get(i).isChangeDelivery(),
                                    list_meal_order.get(i).getDeliveryEmpNo(),
                                    list_meal_order.get(i).getDeliveryName()
                            ));

                        } else if (UIHelper.compareDateMiladiWithToday(list_meal_order.get(i).getDate()) == 1
                                && list_meal_order.get(i).getListFoods().get(0).isTermIsActive()) {

                            // Rows with result 1 need at least one food, because the term check
                            // reads the first entry; an empty food list throws there.
                            listNameFood.add(new DtoListPreSaleInWeek(
                                    list_meal_order.get(i).getDate(),
                                    list_meal_order.get(i).getTermCode(),
                                    list_meal_order.get(i).getListFoods(),
                                    list_meal_order.get(i).isChangeDelivery(),
                                    list_meal_order.get(i).getDeliveryEmpNo(),
                                    list_meal_order.get(i).getDeliveryName()
                            ));

                        }
                    }
                    results.count = listNameFood.size();
                    results.values = listNameFood;
                }
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults results) {
                // Replaces the displayed list and redraws every card, after which getItemCount
                // reports the filtered size.
                list_meal_order_display = (ArrayList<DtoListPreSaleInWeek>) results.values;
                notifyDataSetChanged();

            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, which may be the filtered one.
        return list_meal_order_display.size();
    }

    /**
     * Searches listTerm linearly for the first entry with this term code. It returns an empty
     * string when nothing matches, and it also leaves the result in the termName field.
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

    @Override
    public void hideBackButton(boolean state) {

        // Passes the flag straight through to the listener given at construction.
        iShowBackFooter.hideBackButton(state);

    }

    @Override
    public void onCountChange(List<DtoPreSale> listPreSale) {
        // Forwards the pre-sale list unchanged to the screen's listener.
        iDataFromAdapterSelf.onCountChange(listPreSale);

    }

    @Override
    public void onRefresh(boolean isOrderDelete) {
        // A refresh is passed on only when an order was deleted; a call with false is logged and
        // goes no further.
        Log.i("preSaleWeek", "onRefresh");
        if (isOrderDelete)
            iRefresh.onRefresh(true);

    }

    @Override
    public void sendInfo(int empNo, String name, int termCode, String date, int state, boolean
            isDelete) {
        // Forwards all six values unchanged.
        iDataDeliveryPerson.sendInfo(empNo, name, termCode, date, state, isDelete);

    }

    /**
     * Holds the views of one card. ButterKnife.bind fills these package-private fields through
     * PreSaleListWeekAdapter$ViewHolder_ViewBinding, so each field needs a view with the matching
     * id in the item layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layDateAndTerm)
        RelativeLayout layDateAndTerm;
        @BindView(R.id.txtDateAndTerm)
        AppCompatTextView txtDateAndTerm;
        @BindView(R.id.btnMore)
        AppCompatImageView btnMore;
        @BindView(R.id.countListFood)
        AppCompatTextView countListFood;
        @BindView(R.id.listFood)
        ListView listFood;
        @BindView(R.id.infoShift)
        AppCompatTextView infoShift;
        @BindView(R.id.shiftTitle)
        AppCompatTextView shiftTitle;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * Creates the helpers that read stored settings through the context and caches the self URL
     * and token in fields. It needs context to be set already, and it is also where
     * countOfPresaleManagement and compositeDisposable are created.
     */
    public void setToken() {

        compositeDisposable = new CompositeDisposable();
        countOfPresaleManagement = new CountOfPresaleManagement(context);
        //getting url self
        configManagement = new ConfigManagement(context);
        urlSelf = configManagement.getSelfUrl();
        //getting token self
        tokenManagementSelf = new TokenManagementSelf(context);
        token_self = tokenManagementSelf.getToken();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The click listeners below capture this model object, so they toggle and read the row
        // bound here rather than whatever sits at the position later.
        DtoListPreSaleInWeek model = list_meal_order_display.get(position);
        countPresale = 0;

        // The first pass sets card colours and badge visibility. Colour also acts as state: the
        // count and heading click handlers treat disableGray text as disabled, so changing a
        // colour here changes whether the card responds to taps.
        if (preSaleDayNum != 0) {
            if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 2) {
                // Example with preSaleDayNum 2: a day difference of 1 gives a grey card, 3 gives a
                // yellow one, and exactly 2 depends on the clock compared with preSaleEndTime.
                long dayDifferent = UIHelper.getDayUntilToday(model.getDate());

                if (dayDifferent < preSaleDayNum) {

                    holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.disableGray));
                    holder.countListFood.setTextColor(context.getResources().getColor(R.color.disableGray));
                    // In this pass every grey outcome also hides the shift badge.
                    holder.infoShift.setVisibility(View.GONE);

                } else if (dayDifferent == preSaleDayNum) {
                    // Only hour and minute are read from this date below; the setter calls keep
                    // them at their current values.
                    PersianDate todayDate = new PersianDate();
                    todayDate.setHour(todayDate.getHour());
                    todayDate.setMinute(todayDate.getMinute());
                    todayDate.setSecond(0);
                    // current time as HHmm, compared with the pre-sale end time
                    int presaleTime = todayDate.getHour() * 100 + todayDate.getMinute();
                    // Example: at 14:05 presaleTime is 1405, so with preSaleEndTime 1400 the card
                    // turns grey. At 13:59 (1359) it stays yellow if the first food's term is
                    // active.
                    if (presaleTime <= preSaleEndTime) {
                        if (model.getListFoods().get(0).isTermIsActive()) {
                            holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.yellow));
                            holder.countListFood.setTextColor(context.getResources().getColor(R.color.yellow));
                            // The shift badge is hidden when the row has no shift data, or a shift
                            // exists but no card title does. It is shown when a card title exists
                            // or when the shift number is 0, which the badge code below marks.
                            if (model.getDtoPersonnelShiftInWeek() == null || (model.getDtoPersonnelShiftInWeek().getCardTitle() == null && model.getDtoPersonnelShiftInWeek().getShiftNo() != 0)) {
                                holder.infoShift.setVisibility(View.GONE);
                            } else
                                holder.infoShift.setVisibility(View.VISIBLE);
                        } else {

                            holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.disableGray));
                            holder.countListFood.setTextColor(context.getResources().getColor(R.color.disableGray));
                            holder.infoShift.setVisibility(View.GONE);
                        }
                    } else if (presaleTime > preSaleEndTime) {
                        holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.disableGray));
                        holder.countListFood.setTextColor(context.getResources().getColor(R.color.disableGray));
                        holder.infoShift.setVisibility(View.GONE);
                    }
                } else if (dayDifferent > preSaleDayNum) {
                    // Beyond the minimum distance the card is yellow with no time or term check.
                    holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.yellow));
                    holder.countListFood.setTextColor(context.getResources().getColor(R.color.yellow));
                    if (model.getDtoPersonnelShiftInWeek() == null || (model.getDtoPersonnelShiftInWeek().getCardTitle() == null && model.getDtoPersonnelShiftInWeek().getShiftNo() != 0)) {
                        holder.infoShift.setVisibility(View.GONE);
                    } else
                        holder.infoShift.setVisibility(View.VISIBLE);
                }

            } else if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 1) {

                // When a minimum day count is set, rows with comparison result 1 or 0 are always
                // grey.
                holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.disableGray));
                holder.countListFood.setTextColor(context.getResources().getColor(R.color.disableGray));
                holder.infoShift.setVisibility(View.GONE);
            } else if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 0) {
                holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.disableGray));
                holder.countListFood.setTextColor(context.getResources().getColor(R.color.disableGray));
                holder.infoShift.setVisibility(View.GONE);
            }
        } else if (preSaleDayNum == 0) {
            // With preSaleDayNum 0, result 2 is always yellow, result 1 depends on the first
            // food's term, and result 0 is grey.
            if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 2) {
                holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.yellow));
                holder.countListFood.setTextColor(context.getResources().getColor(R.color.yellow));
                if (model.getDtoPersonnelShiftInWeek() == null || (model.getDtoPersonnelShiftInWeek().getCardTitle() == null && model.getDtoPersonnelShiftInWeek().getShiftNo() != 0)) {
                    holder.infoShift.setVisibility(View.GONE);
                } else
                    holder.infoShift.setVisibility(View.VISIBLE);
            } else if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 1) {

                // Result-1 rows need a non-null food list whose first food has an active term to
                // turn yellow.
                if (model.getListFoods() != null && model.getListFoods().get(0).isTermIsActive()) {
                    holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.yellow));
                    holder.countListFood.setTextColor(context.getResources().getColor(R.color.yellow));
                    if (model.getDtoPersonnelShiftInWeek() == null || (model.getDtoPersonnelShiftInWeek().getCardTitle() == null && model.getDtoPersonnelShiftInWeek().getShiftNo() != 0)) {
                        holder.infoShift.setVisibility(View.GONE);
                    } else
                        holder.infoShift.setVisibility(View.VISIBLE);
                } else {
                    holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.disableGray));
                    holder.countListFood.setTextColor(context.getResources().getColor(R.color.disableGray));
                    holder.infoShift.setVisibility(View.GONE);
                }
            } else if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 0) {
                holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.disableGray));
                holder.countListFood.setTextColor(context.getResources().getColor(R.color.disableGray));
                holder.infoShift.setVisibility(View.GONE);

            }
        }

        // The badge text and background follow the card title. A title containing one keyword gets
        // the mission background, another keyword gets the vacation background. With no card
        // title, shift number 0 gets the absent badge. A card title matching neither keyword keeps
        // whatever background the reused view had before. A row without shift data gets no badge
        // (it is hidden above).
        if (model.getDtoPersonnelShiftInWeek() != null && model.getDtoPersonnelShiftInWeek().getCardTitle() != null) {
            holder.infoShift.setText("م");
            if (model.getDtoPersonnelShiftInWeek().getCardTitle().contains("ماموریت")) {
                holder.infoShift.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_info_mission));
            } else if (model.getDtoPersonnelShiftInWeek().getCardTitle().contains("مرخصی")) {
                holder.infoShift.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_info_vacation));
            }

        } else if (model.getDtoPersonnelShiftInWeek() != null && model.getDtoPersonnelShiftInWeek().getCardTitle() == null && model.getDtoPersonnelShiftInWeek().getShiftNo() == 0) {
            holder.infoShift.setText("خ");
            holder.infoShift.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_info_absent));
        }

        // The heading joins the reformatted date, passed through number2persian, with the term
        // title. An unknown term code leaves only the date and a trailing space.
        holder.txtDateAndTerm.setText(UIHelper.number2persian(UIHelper.changeFormatDateForPresaleList(model.getDate(), true)) + " " + getTermName(model.getTermCode()));

        // A null food list greys the heading and hides both the count label and the expand arrow.
        if (model.getListFoods() != null) {
            holder.countListFood.setVisibility(View.VISIBLE);
            if (model.getListFoods().size() != 0) {
                holder.countListFood.setText("(" + UIHelper.number2persian(String.valueOf(model.getListFoods().size())) + ")");

                for (int k = 0; k < model.getListFoods().size(); k++) {
                    // A food is counted when its count is non-zero and its remaining quota, max
                    // minus already pre-sold, is not zero. Example: count 1, max 10, sold 10 gives
                    // 0 and is skipped; count 2, max 10, sold 4 gives 6 and is counted.
                    int remainPreSale = model.getListFoods().get(k).getMaxPreSale() - model.getListFoods().get(k).getPreSaleCount();

                    if (model.getListFoods().get(k).getCount() != 0 && remainPreSale != 0) {
                        countPresale++;

                    }
                }

                Log.i("countPresale", "countPresale: " + countPresale + " size of List: " + model.getListFoods().size());

                // Stored on the model, so the comparison below reads it from there.
                model.setCountPresale(countPresale);

                // Detaches whatever adapter the reused ListView held before a new one is built for
                // this row.
                holder.listFood.setAdapter(null);

                // The expand arrow can only show when at least one food is not counted; when every
                // food is counted it is hidden. Its visibility otherwise follows the same date,
                // day and time rules as the card colour.
                if (model.getCountPresale() < model.getListFoods().size()) {

                    if (preSaleDayNum == 0) {
                        if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 2) {
                            holder.btnMore.setVisibility(View.VISIBLE);

                        } else if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 1) {
                            if (model.getListFoods().get(0).isTermIsActive()) {
                                holder.btnMore.setVisibility(View.VISIBLE);

                            } else
                                holder.btnMore.setVisibility(View.INVISIBLE);

                        } else if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 0) {

                            holder.btnMore.setVisibility(View.INVISIBLE);
                        }
                    } else if (preSaleDayNum != 0) {
                        if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 2) {
                            long dayDifferent = UIHelper.getDayUntilToday(model.getDate());

                            if (dayDifferent < preSaleDayNum) {
                                holder.btnMore.setVisibility(View.INVISIBLE);
                            } else if (dayDifferent == preSaleDayNum) {
                                PersianDate todayDate = new PersianDate();
                                todayDate.setHour(todayDate.getHour());
                                todayDate.setMinute(todayDate.getMinute());
                                todayDate.setSecond(0);
                                // Same HHmm comparison as the colour pass. For example, 0930
                                // against an end time of 1000 shows the arrow if the first food's
                                // term is active.
                                int presaleTime = todayDate.getHour() * 100 + todayDate.getMinute();
                                if (presaleTime <= preSaleEndTime) {
                                    if (model.getListFoods().get(0).isTermIsActive()) {
                                        holder.btnMore.setVisibility(View.VISIBLE);
                                    } else
                                        holder.btnMore.setVisibility(View.INVISIBLE);
                                } else if (presaleTime > preSaleEndTime) {
                                    holder.btnMore.setVisibility(View.INVISIBLE);
                                }
                            } else if (dayDifferent > preSaleDayNum) {
                                holder.btnMore.setVisibility(View.VISIBLE);
                            }
                        } else if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 1) {

                            holder.btnMore.setVisibility(View.INVISIBLE);
                        } else if (UIHelper.compareDateMiladiWithToday(model.getDate()) == 0) {
                            holder.btnMore.setVisibility(View.INVISIBLE);
                        }
                    }

                } else if (model.getCountPresale() == model.getListFoods().size()) {
                    holder.btnMore.setVisibility(View.INVISIBLE);
                }

                // The model's showMore flag chooses both the arrow icon and the last boolean
                // passed to PreSaleMultiFoodAdapter, so a rebound card keeps its state. Binding
                // passes false as the sixth argument, while the click handlers pass true.
                if (!model.isShowMore()) {
                    holder.btnMore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_down));
                    adapter = new PreSaleMultiFoodAdapter(activity, context, model.getListFoods(), model.getListFoodOrginal(), model.getDate(), false, preSaleDayNum, preSaleEndTime, maxPresaleCount, this, this, restCode, listTerm, this, model.isChangeDelivery(), model.getDeliveryEmpNo(), model.getDeliveryName(), this, this, position, false, this.stateShowDeliveryBtn);
                } else {
                    holder.btnMore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_up));
                    adapter = new PreSaleMultiFoodAdapter(activity, context, model.getListFoods(), model.getListFoodOrginal(), model.getDate(), false, preSaleDayNum, preSaleEndTime, maxPresaleCount, this, this, restCode, listTerm, this, model.isChangeDelivery(), model.getDeliveryEmpNo(), model.getDeliveryName(), this, this, position, true, this.stateShowDeliveryBtn);
                }
                holder.listFood.setAdapter(adapter);
            // size the list to show all rows, since it sits inside a scrolling item
            int totalHeight = 0;
            // Each row is built through the adapter and measured with spec 0, which is
            // MeasureSpec.UNSPECIFIED, so it reports its natural height. Example: three rows of
            // 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, holder.listFood);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = holder.listFood.getLayoutParams();
            params.height = totalHeight + (holder.listFood.getDividerHeight() * (adapter.getCount() - 1));
            holder.listFood.setLayoutParams(params);
            }
        } else {
            // Only the heading colour is changed here, so the heading click handler treats the
            // card as disabled.
            holder.txtDateAndTerm.setTextColor(context.getResources().getColor(R.color.disableGray));
            holder.countListFood.setVisibility(View.GONE);
            holder.btnMore.setVisibility(View.INVISIBLE);

        }

        // Builds and shows a new dialog on each tap. The badge is made visible above only when
        // shift data exists, so the shift object is read here without a null check.
        holder.infoShift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);

                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_info_shift_item);
                RelativeLayout layTitleShift = dialog.findViewById(R.id.layTitleShift);
                RelativeLayout layIntervalTime = dialog.findViewById(R.id.layIntervalTime);
                AppCompatTextView infoShift = dialog.findViewById(R.id.txtInfoShift);
                AppCompatTextView cardTitleShift = dialog.findViewById(R.id.cardTitleShift);
                AppCompatTextView txtTitleShift = dialog.findViewById(R.id.txtTitleShift);
                AppCompatTextView txtPreviousDay = dialog.findViewById(R.id.txtPreviousDay);
                AppCompatTextView txtTitleShiftCurrentDay = dialog.findViewById(R.id.txtTitleShiftCurrentDay);
                AppCompatTextView txtStartTimeShift = dialog.findViewById(R.id.txtStartTimeShift);
                AppCompatTextView txtEndTimeShift = dialog.findViewById(R.id.txtEndTimeShift);
                AppCompatTextView txtAddedDay = dialog.findViewById(R.id.txtAddedDay);
                AppCompatTextView date = dialog.findViewById(R.id.date);
                String dateStr = UIHelper.number2persian(UIHelper.changeFormatDateForPresaleList(model.getDate(), true)) + " " + getTermName(model.getTermCode());
                date.setText(dateStr);

                // A non-zero shift number hides the txtInfoShift line, while shift number 0 shows
                // it in the other branch.
                if (model.getDtoPersonnelShiftInWeek().getShiftNo() != 0) {
                    infoShift.setVisibility(View.GONE);
                    // For a shift carried over from the previous day, the title uses getShiftTitle
                    // and the times come from getStartTime and getEndTime, not from the
                    // current-day getters used in the other branches.
                    if (model.getDtoPersonnelShiftInWeek().isFromPreviousDay()) {

                        layIntervalTime.setVisibility(View.VISIBLE);
                        layTitleShift.setVisibility(View.VISIBLE);
                        String infoNextDay = "شیفت وعده: " + UIHelper.number2persian(String.valueOf(model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay()) + " " + model.getDtoPersonnelShiftInWeek().getShiftTitle());
                        txtTitleShift.setText(infoNextDay);
                        txtPreviousDay.setVisibility(View.VISIBLE);


                        txtStartTimeShift.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(model.getDtoPersonnelShiftInWeek().getStartTime()))));
                        txtEndTimeShift.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(model.getDtoPersonnelShiftInWeek().getEndTime()))));
                        // An added-day value of 1 shows a fixed label, larger values show the
                        // number followed by a suffix, and 0 or less hides the view.
                        if (model.getDtoPersonnelShiftInWeek().getAddedDay() == 1) {
                            txtAddedDay.setText("امروز");
                        } else if (model.getDtoPersonnelShiftInWeek().getAddedDay() > 1) {
                            txtAddedDay.setText(UIHelper.number2persian(String.valueOf(model.getDtoPersonnelShiftInWeek().getAddedDay())) + " روز بعد");
                        } else
                            txtAddedDay.setVisibility(View.GONE);

                        // For current-day shift numbers 500 to 503 the time and title layouts are
                        // hidden again, and only the current-day title text is set.
                        if (model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 500 || model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 501 ||
                                model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 502 || model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 503) {
                            layIntervalTime.setVisibility(View.GONE);
                            layTitleShift.setVisibility(View.GONE);
                            txtTitleShiftCurrentDay.setText(model.getDtoPersonnelShiftInWeek().getShiftTitleInCurrentDay());
                        }
                    } else {
                        txtPreviousDay.setVisibility(View.GONE);
                        if (model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 500 || model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 501 ||
                                model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 502 || model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 503) {
                            layIntervalTime.setVisibility(View.GONE);
                            layTitleShift.setVisibility(View.GONE);
                            txtTitleShiftCurrentDay.setText(model.getDtoPersonnelShiftInWeek().getShiftTitleInCurrentDay());

                        } else {
                            layIntervalTime.setVisibility(View.VISIBLE);
                            layTitleShift.setVisibility(View.VISIBLE);
                            txtTitleShiftCurrentDay.setVisibility(View.GONE);
                            // Here the whole text, prefix included, goes through number2persian,
                            // while the previous-day branch converts only the part after its
                            // prefix.
                            String infoNextDay = "شیفت: " + String.valueOf(model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay()) + " " + model.getDtoPersonnelShiftInWeek().getShiftTitleInCurrentDay();
                            txtTitleShift.setText(UIHelper.number2persian(infoNextDay));


                            txtStartTimeShift.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(model.getDtoPersonnelShiftInWeek().getStartTimeInCurrentDay()))));
                            txtEndTimeShift.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(model.getDtoPersonnelShiftInWeek().getEndTimeInCurrentDay()))));
                        }

                    }


                } else if (model.getDtoPersonnelShiftInWeek().getShiftNo() == 0) {
                    // Shift number 0 hides the previous-day label and shows txtInfoShift, and the
                    // rest of the layout follows the same 500 to 503 rule.
                    txtPreviousDay.setVisibility(View.GONE);
                    infoShift.setVisibility(View.VISIBLE);

                    if (model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 500 || model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 501 ||
                            model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 502 || model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 503) {
                        layIntervalTime.setVisibility(View.GONE);
                        layTitleShift.setVisibility(View.GONE);
                        txtTitleShiftCurrentDay.setText(model.getDtoPersonnelShiftInWeek().getShiftTitleInCurrentDay());

                    } else {
                        layIntervalTime.setVisibility(View.VISIBLE);
                        layTitleShift.setVisibility(View.VISIBLE);
                        txtTitleShiftCurrentDay.setVisibility(View.GONE);
                        String infoNextDay = "شیفت: " + String.valueOf(model.getDtoPersonnelShiftInWeek().getShiftInCurrentDay()) + " " + model.getDtoPersonnelShiftInWeek().getShiftTitleInCurrentDay();
                        txtTitleShift.setText(UIHelper.number2persian(infoNextDay));


                        txtStartTimeShift.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(model.getDtoPersonnelShiftInWeek().getStartTimeInCurrentDay()))));
                        txtEndTimeShift.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(model.getDtoPersonnelShiftInWeek().getEndTimeInCurrentDay()))));
                    }
                }


                // A card title, when present, gets its own line in the dialog regardless of the
                // shift branch taken above.
                if (model.getDtoPersonnelShiftInWeek().getCardTitle() != null) {
                    cardTitleShift.setVisibility(View.VISIBLE);
                    cardTitleShift.setText(model.getDtoPersonnelShiftInWeek().getCardTitle());
                } else
                    cardTitleShift.setVisibility(View.GONE);


                dialog.show();
            }
        });
        // Tapping the count toggles the nested list, but only while the count text is not
        // disableGray; that colour is the only enable check.
        holder.countListFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.countListFood.getCurrentTextColor() != context.getResources().getColor(R.color.disableGray)) {
                    holder.listFood.setAdapter(null);

                    // Toggle: the arrow icon, the last adapter argument and model.showMore flip
                    // together. A new PreSaleMultiFoodAdapter replaces the old one, with method
                    // references supplying the refresh and count callbacks.
                    if (model.isShowMore()) {
                        holder.btnMore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_down));

                        adapter = new PreSaleMultiFoodAdapter(activity, context, model.getListFoods(), model.getListFoodOrginal(), model.getDate(), true, preSaleDayNum, preSaleEndTime, maxPresaleCount, PreSaleListWeekAdapter.this::onRefresh,
                                PreSaleListWeekAdapter.this::onCountChange, restCode, listTerm, PreSaleListWeekAdapter.this, model.isChangeDelivery(),
                                model.getDeliveryEmpNo(), model.getDeliveryName(), PreSaleListWeekAdapter.this, PreSaleListWeekAdapter.this, position, false, stateShowDeliveryBtn);
                        model.setShowMore(false);

                    } else if (!model.isShowMore()) {
                        holder.btnMore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_up));

                        adapter = new PreSaleMultiFoodAdapter(activity, context, model.getListFoods(), model.getListFoodOrginal(), model.getDate(), true, preSaleDayNum, preSaleEndTime, maxPresaleCount, PreSaleListWeekAdapter.this::onRefresh,
                                PreSaleListWeekAdapter.this::onCountChange, restCode, listTerm, PreSaleListWeekAdapter.this, model.isChangeDelivery(),
                                model.getDeliveryEmpNo(), model.getDeliveryName(), PreSaleListWeekAdapter.this, PreSaleListWeekAdapter.this, position, true, stateShowDeliveryBtn);
                        model.setShowMore(true);


                    }

                    // Resizes the list to its new content in the same way as binding, so the card
                    // grows or shrinks with the toggle.
                    holder.listFood.setAdapter(adapter);
                    int totalHeight = 0;
                    for (int i = 0; i < adapter.getCount(); i++) {
                        View listItem = adapter.getView(i, null, holder.listFood);
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = holder.listFood.getLayoutParams();
                    params.height = totalHeight
                            + (holder.listFood.getDividerHeight() * (adapter.getCount() - 1));
                    holder.listFood.setLayoutParams(params);

                }
            }

        });

        // Same toggle as the count label, enabled by the heading's own colour.
        holder.txtDateAndTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.txtDateAndTerm.getCurrentTextColor() != context.getResources().getColor(R.color.disableGray)) {
                    holder.listFood.setAdapter(null);

                    if (model.isShowMore()) {
                        holder.btnMore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_down));

                        adapter = new PreSaleMultiFoodAdapter(activity, context, model.getListFoods(), model.getListFoodOrginal(), model.getDate(), true, preSaleDayNum, preSaleEndTime, maxPresaleCount, PreSaleListWeekAdapter.this::onRefresh,
                                PreSaleListWeekAdapter.this::onCountChange, restCode, listTerm, PreSaleListWeekAdapter.this, model.isChangeDelivery(), model.getDeliveryEmpNo(),
                                model.getDeliveryName(), PreSaleListWeekAdapter.this, PreSaleListWeekAdapter.this, position, false, stateShowDeliveryBtn);
                        model.setShowMore(false);

                    } else if (!model.isShowMore()) {
                        holder.btnMore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_up));

                        adapter = new PreSaleMultiFoodAdapter(activity, context, model.getListFoods(), model.getListFoodOrginal(), model.getDate(), true, preSaleDayNum, preSaleEndTime, maxPresaleCount, PreSaleListWeekAdapter.this::onRefresh,
                                PreSaleListWeekAdapter.this::onCountChange, restCode, listTerm, PreSaleListWeekAdapter.this, model.isChangeDelivery(),
                                model.getDeliveryEmpNo(), model.getDeliveryName(), PreSaleListWeekAdapter.this, PreSaleListWeekAdapter.this, position, true, stateShowDeliveryBtn);
                        model.setShowMore(true);

                    }

                    holder.listFood.setAdapter(adapter);
                    int totalHeight = 0;
                    for (int i = 0; i < adapter.getCount(); i++) {
                        View listItem = adapter.getView(i, null, holder.listFood);
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = holder.listFood.getLayoutParams();
                    params.height = totalHeight
                            + (holder.listFood.getDividerHeight() * (adapter.getCount() - 1));
                    holder.listFood.setLayoutParams(params);

                }
            }

        });

        // The arrow toggles with no colour check. It depends on being INVISIBLE when the card must
        // not expand, because invisible views receive no taps.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.listFood.setAdapter(null);

                if (model.isShowMore()) {
                    holder.btnMore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_down));

                    adapter = new PreSaleMultiFoodAdapter(activity, context, model.getListFoods(), model.getListFoodOrginal(), model.getDate(), true, preSaleDayNum, preSaleEndTime, maxPresaleCount, PreSaleListWeekAdapter.this::onRefresh,
                            PreSaleListWeekAdapter.this::onCountChange, restCode, listTerm, PreSaleListWeekAdapter.this, model.isChangeDelivery(), model.getDeliveryEmpNo(),
                            model.getDeliveryName(), PreSaleListWeekAdapter.this, PreSaleListWeekAdapter.this, position, false, stateShowDeliveryBtn);
                    // Collapsing flips the flag back, so the next tap on any of the three toggles
                    // expands the card again.
                    model.setShowMore(false);

                } else if (!model.isShowMore()) {
                    holder.btnMore.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_up));

                    adapter = new PreSaleMultiFoodAdapter(activity, context, model.getListFoods(), model.getListFoodOrginal(), model.getDate(), true, preSaleDayNum, preSaleEndTime, maxPresaleCount, PreSaleListWeekAdapter.this::onRefresh,
                            PreSaleListWeekAdapter.this::onCountChange, restCode, listTerm, PreSaleListWeekAdapter.this, model.isChangeDelivery(), model.getDeliveryEmpNo(),
                            model.getDeliveryName(), PreSaleListWeekAdapter.this, PreSaleListWeekAdapter.this, position, true, stateShowDeliveryBtn);
                    model.setShowMore(true);

                }

                holder.listFood.setAdapter(adapter);
                int totalHeight = 0;
                for (int i = 0; i < adapter.getCount(); i++) {
                    View listItem = adapter.getView(i, null, holder.listFood);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = holder.listFood.getLayoutParams();
                params.height = totalHeight
                        + (holder.listFood.getDividerHeight() * (adapter.getCount() - 1));
                holder.listFood.setLayoutParams(params);
            }

        });

    }

    @NonNull
    @Override
    public PreSaleListWeekAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i("showPosition", "onCreateViewHolder: ");

        // Inflates one card with attachToRoot false, because RecyclerView attaches the view
        // itself; the ViewHolder constructor then binds its fields.
        View itemFood = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_presale_list_in_week, parent, false);
        return new PreSaleListWeekAdapter.ViewHolder(itemFood);
    }
}
