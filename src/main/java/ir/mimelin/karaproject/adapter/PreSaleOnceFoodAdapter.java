/*
 * Shows a list of pre-sale meal rows in a RecyclerView and turns spinner choices into DtoPreSale
 * requests. Each row holds a date, a term and a list of foods. For each row, onBindViewHolder uses
 * the row date, preSaleDayNum and preSaleEndTime to decide whether the row is open or greyed out,
 * styles it from its shift data, and restores or preselects a food. The spinner listener writes
 * the choice onto the row object, adds a request to list_pre_sale, and hands that list to the
 * IDataFromAdapterSelfListWeek listener whenever the list is not empty. getFilter swaps the
 * displayed list for a subset chosen by date, and the date and term cells open
 * showDialogInfoShift. hideBackButton, onRefresh and sendInfo pass their calls to the listeners
 * given to the constructor.
 */
package ir.mimelin.karaproject.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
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
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterSelfListWeek;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import saman.zamani.persiandate.PersianDate;

/**
 * The adapter also implements the listener interfaces it receives. The shown methods for those
 * interfaces only pass their calls on to the matching listener field.
 */
public class PreSaleOnceFoodAdapter extends RecyclerView.Adapter<PreSaleOnceFoodAdapter.ViewHolder> implements IRefresh, Filterable,
        IDataDeliveryPerson, IShowBackFooter, IDataPreSaleRequest {

    /**
     * This employee number is copied into every request that the spinner listener adds to
     * list_pre_sale.
     */
    private int empNo;
    /**
     * This value is cast to short when it is copied into a request, so a value above 32767 wraps
     * around: 40000 becomes -25536.
     */
    private int restCode;
    /**
     * list_meal_order and list_meal_order_display start as the same list instance. Only filtering
     * swaps the display list for a new one. Click handlers and the preselect loop use the row
     * bound from the display list.
     */
    private List<DtoListPreSaleInWeek> list_meal_order_display, list_meal_order, list_meal_order_saved;
    private PersianDate persianDate, dayNamePersianDate;
    private Context context;
    private IRefresh iRefresh;
    private IDataDeliveryPerson iDataDeliveryPerson;
    private IShowBackFooter iShowBackFooter;
    private IDataPreSaleRequest iDataPreSaleRequest;
    private boolean stateShowDeliveryBtn;
    private CountOfPresaleManagement countOfPresaleManagement;
    private ApiInterface apiInterface;
    private String username;
    private String nameDeliveryPerson;
    private int empNoPerson;
    private List<DtoMealOrderPreSale> listMealHaveCount = new ArrayList<>();
    private CompositeDisposable compositeDisposable;
    private LinearLayoutManager layoutManager;
    private PreSaleMultiFoodAdapter adapter;
    private String token_self;
    private TokenManagementSelf tokenManagementSelf;
    private ConfigManagement configManagement;
    private String urlSelf;
    private Activity activity;
    private IDataFromAdapterSelfListWeek iDataFromAdapterSelfListWeek;
    private List<DtoMealOrderPreSale> listMealOrginal = new ArrayList<>();
    private boolean deleteState = false, showMore = false;
    /**
     * Pending pre-sale requests. A new food choice for a row replaces the choice queued before it
     * for that row, and entries are also dropped when the saved food is reselected. Nothing here
     * clears the list, so each later selection resends every earlier request too.
     */
    private List<DtoPreSale> list_pre_sale = new ArrayList<>();
    /**
     * Maps a row key (the date, "/" and the term code) to the request last queued for that row
     * through queueChoice. Count-0 requests added directly to list_pre_sale are not recorded here.
     * Requests that the reselect path removes from list_pre_sale stay in this map.
     */
    private Map<String, DtoPreSale> queuedChoiceByRow = new HashMap<>();
    private int countPresale;
    private int preSaleId;
    /**
     * Replaced on every bind whose row has food names. The preselect loop reads this field rather
     * than a local, so it always uses the adapter built most recently. That adapter belongs to the
     * row being bound only when that row had food names.
     */
    CustomAdapter spinnerArrayAdapter;
    private String datePersian;
    private int choose_day, choose_month, choose_year;
    /**
     * Shared by all rows. The listener sets it only when a food index equals the spinner position
     * minus one; otherwise it keeps the meal code from an earlier selection, possibly in another
     * row.
     */
    private short mealCode;
    /**
     * Searched by term code in two places: for the term title shown in each row, and for the term
     * title copied into each request.
     */
    private List<TermModel> listTerm;
    private String termName;
    /**
     * preSaleDayNum and preSaleEndTime decide which rows are open for choosing. index holds the
     * adapter position found by the last preselect, in whichever row that happened.
     */
    private int preSaleDayNum, preSaleEndTime, maxPresaleCount, index, countListFood;
    List<String> spinnerArray = new ArrayList<>();
    private List<MealFilter> dtoMealSummary;

    /**
     * The given row list becomes both the full list and the displayed list. The constructor then
     * stores the settings and listeners and creates the API interface.
     */
    public PreSaleOnceFoodAdapter(Activity activity, Context context, List<DtoListPreSaleInWeek> list_meal_order, List<TermModel> listTerm, int preSaleDayNum, int preSaleEndTime, int maxPresaleCount, int empNo, int restCode, IRefresh iRefresh, IDataDeliveryPerson iDataDeliveryPerson, IShowBackFooter iShowBackFooter, IDataPreSaleRequest iDataPreSaleRequest, boolean stateShowDeliveryBtn, IDataFromAdapterSelfListWeek iDataFromAdapterSelfListWeek) {
        this.activity = activity;
        this.context = context;
        this.list_meal_order_display = list_meal_order;
        this.list_meal_order = list_meal_order;
        this.listTerm = listTerm;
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
        this.iDataFromAdapterSelfListWeek = iDataFromAdapterSelfListWeek;
        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        // setToken must run before the next line, because it creates countOfPresaleManagement;
        // calling getListWeek first would hit a null field.
        setToken();
        android.util.Log.i("preSaleWeek", "adapterConstructor");
        list_meal_order_saved = countOfPresaleManagement.getListWeek();

    }

    /**
     * Returns a new Filter on each call. Its results replace only list_meal_order_display, never
     * list_meal_order, so an empty constraint brings every row back.
     */
    @Override
    public Filter getFilter() {

        return new Filter() {

            // Runs on the Filter's worker thread and reads list_meal_order without locking. The
            // text of a non-empty constraint is never compared with anything, so any non-empty
            // text applies the same date rule.
            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                List<DtoListPreSaleInWeek> filteredContacts = new ArrayList<>();
                // A null full list is rebuilt as a copy of the displayed list. If both lists are
                // null, the copy throws NullPointerException.
                if (list_meal_order == null) {
                    list_meal_order = new ArrayList<>(list_meal_order_display);
                }
                // A null or empty constraint publishes the full list itself, not a copy, so the
                // displayed list and the full list become the same instance again.
                if (constraint == null || constraint.length() == 0) {
                    filterResults.count = list_meal_order.size();
                    filterResults.values = list_meal_order;
                } else {
                    String filterPattern = constraint.toString();
                    for (int i = 0; i < list_meal_order.size(); i++) {

                        // Rows whose comparison result is 2 are always kept. Rows with result 1
                        // are kept only when their first food's term is active, and any other
                        // result drops the row. Example: rows with results 2, 1 (inactive term), 0
                        // and 1 (active term) filter down to the first and the last.
                        if (UIHelper.compareDateMiladiWithToday(list_meal_order.get(i).getDate()) == 2) {

                            // Each kept row is a new object built from only six values: the date,
                            // the term code, the food list and the three delivery fields. A
                            // remembered selection or harm flag on the original row is not passed
                            // to the copy, and later writes during binding land on the copy.
                            filteredContacts.add(new DtoListPreSaleInWeek(list_meal_order.get(i).getDate(), list_meal_order.get(i).getTermCode(), list_meal_order.get(i).getListFoods(),list_meal_order.get(i).isChangeDelivery(),list_meal_order.get(i).getDeliveryEmpNo(),list_meal_order.get(i).getDeliveryName()));

                        } else {
                            if (UIHelper.compareDateMiladiWithToday(list_meal_order.get(i).getDate()) == 1) {
                                // For rows with result 1 the row needs at least one food,
                                // otherwise get(0) throws.
                                if (list_meal_order.get(i).getListFoods().get(0).isTermIsActive()) {

                                    filteredContacts.add(new DtoListPreSaleInWeek(list_meal_order.get(i).getDate(), list_meal_order.get(i).getTermCode(), list_meal_order.get(i).getListFoods(),list_meal_order.get(i).isChangeDelivery(),list_meal_order.get(i).getDeliveryEmpNo(),list_meal_order.get(i).getDeliveryName()));
                                }
                            }

                        }
                    }
                    filterResults.count = filteredContacts.size();
                    filterResults.values = filteredContacts;
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. The cast expects an ArrayList, which filteredContacts
                // always is. notifyDataSetChanged then rebinds the visible rows, so their spinners
                // get listeners tied to the new row objects.
                list_meal_order_display = (ArrayList<DtoListPreSaleInWeek>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    @Override
    public int getItemCount() {
        // Counts the displayed list, so an active filter changes how many rows RecyclerView asks
        // for.
        return list_meal_order_display.size();
    }

    /**
     * Returns the title of the first term whose code matches, or an empty string when none
     * matches. Each call also overwrites the termName field with the result.
     */
    public String getTermName(int termCode) {
        termName = "";
        for (int k = 0; k < listTerm.size(); k++) {
            if (listTerm.get(k).getTermCode() == termCode) {
                termName = listTerm.get(k).getTermTitle();
                break;
            }
        }
        return termName;
    }

    /**
     * The key joins the row's date, "/" and term code, so term 3 on date D gives "D/3". put
     * returns the request queued earlier under that key, or null the first time. The earlier
     * request is removed from list_pre_sale through equals; removing null changes nothing, because
     * null is never added. The new request is then appended at the end.
     */
    private void queueChoice(DtoListPreSaleInWeek row, DtoPreSale dtoPreSale) {
        list_pre_sale.remove(queuedChoiceByRow.put(row.getDate() + "/" + row.getTermCode(), dtoPreSale));
        list_pre_sale.add(dtoPreSale);
    }

    @Override
    public void hideBackButton(boolean hideBackButton) {
        // Passes the flag on unchanged to the IShowBackFooter given to the constructor.
        iShowBackFooter.hideBackButton(hideBackButton);
    }

    @Override
    public void onRefresh(boolean refresh) {
        android.util.Log.i("preSaleWeek", "onRefresh");
        // A false refresh stops here; only true is passed on to iRefresh.
        if (refresh)
            iRefresh.onRefresh(true);
    }

    @Override
    public void sendInfo(int count, String date, int termCode, String foodSelected, int foodId, boolean state) {
        // All six values go unchanged to iDataDeliveryPerson.
        iDataDeliveryPerson.sendInfo(count, date, termCode, foodSelected, foodId, state);
    }

    /**
     * Creates new helper objects on every call and reads the self URL and the token from them
     * once. Values stored later are not seen until this method runs again.
     */
    public void setToken() {
        compositeDisposable = new CompositeDisposable();
        configManagement = new ConfigManagement(context);
        countOfPresaleManagement = new CountOfPresaleManagement(context);
        urlSelf = configManagement.getSelfUrl();
        tokenManagementSelf = new TokenManagementSelf(context);
        token_self = tokenManagementSelf.getToken();
    }


    /**
     * Shows the shift details for a row in a dialog. showData selects the layout: "vaadeh" shows
     * the date together with the term name, and "date" shows the date only. Any other value leaves
     * the date title and the shift views untouched. A row without shift data shows no dialog.
     */
    public void showDialogInfoShift(DtoListPreSaleInWeek dtoShiftInfo, String showData) {

        // The early return keeps every getDtoPersonnelShiftInWeek call below from running on a
        // null object.
        if (dtoShiftInfo.getDtoPersonnelShiftInWeek() == null) return;
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to be called before setContentView, as Android requires for
        // window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_total_shift);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_show_data_shift);

        // These lookups only work after setContentView; before it, findViewById on the dialog
        // finds none of these views.
        RelativeLayout laySate = dialog.findViewById(R.id.laySate);
        RelativeLayout laySateTime = dialog.findViewById(R.id.laySateTime);

        AppCompatTextView txtShiftTitleDivider = dialog.findViewById(R.id.txtShiftTitleDivider);

        AppCompatTextView txtCardTitle = dialog.findViewById(R.id.txtCardTitle);


        TextView txtShiftName = dialog.findViewById(R.id.txtShiftName);
        AppCompatTextView lineShift = dialog.findViewById(R.id.lineShift);
        AppCompatTextView txtShiftTitle = dialog.findViewById(R.id.txtShiftTitle);
        TextView txtStartTime = dialog.findViewById(R.id.txtStartTime);
        TextView txtEndTime = dialog.findViewById(R.id.txtEndTime);
        AppCompatTextView txtAddedDay = dialog.findViewById(R.id.txtAddedDay);
        TextView txtDateTitle = dialog.findViewById(R.id.txtDateTitle);


        // Only "vaadeh" mode appends the term name to the title, and the two modes format the date
        // with different UIHelper methods.
        if (showData.equalsIgnoreCase("vaadeh")) {
            txtDateTitle.setText(UIHelper.number2persian(UIHelper.changeFormatDateForPresaleList(dtoShiftInfo.getDate(), true)) + " " + getTermName(dtoShiftInfo.getTermCode()));
        } else if (showData.equalsIgnoreCase("date")) {
            txtDateTitle.setText(UIHelper.number2persian(UIHelper.changeFormatDateForFoodMenu(dtoShiftInfo.getDate())));
        }

        // "date" mode hides the divider and the line and always shows the current-day shift
        // fields.
        if (showData.equalsIgnoreCase("date")) {
            txtShiftTitleDivider.setVisibility(View.GONE);
            lineShift.setVisibility(View.GONE);

            // Codes 500, 501, 502 and 503 share one layout: both time rows are hidden and only the
            // current-day title text is set. Every other code shows the number, the title, and the
            // start and end times.
            if (dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 500 || dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 501 || dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 502 || dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 503) {

                laySateTime.setVisibility(View.GONE);
                laySate.setVisibility(View.GONE);
                txtShiftTitle.setText(dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftTitleInCurrentDay());
            } else {
                laySateTime.setVisibility(View.VISIBLE);
                laySate.setVisibility(View.VISIBLE);
                txtShiftTitle.setVisibility(View.GONE);
                // The label, the shift code and the title are joined first and then passed through
                // number2persian, so digits in the title are converted too. The start and end
                // times are turned into decimal strings for getTimeSplitKardex.
                txtShiftName.setText(UIHelper.number2persian("\u0634\u06cc\u0641\u062a: " + String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay()) + " " + dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftTitleInCurrentDay()));
                txtStartTime.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getStartTimeInCurrentDay()))));
                txtEndTime.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getEndTimeInCurrentDay()))));
                // The added-day view is shown only when getAddedDay returns 1, and this mode does
                // not set its text.
                if (dtoShiftInfo.getDtoPersonnelShiftInWeek().getAddedDay() == 1) {
                    txtAddedDay.setVisibility(View.VISIBLE);

                } else {
                    txtAddedDay.setVisibility(View.GONE);
                }
            }
        } else if (showData.equalsIgnoreCase("vaadeh")) {
            // A non-zero shift number has two layouts. A shift from the previous day shows that
            // shift's own number, title, times and a fixed added-day text. Otherwise the
            // current-day fields are shown, as in "date" mode.
            if (dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftNo() != 0) {
                txtShiftTitleDivider.setVisibility(View.GONE);
                if (dtoShiftInfo.getDtoPersonnelShiftInWeek().isFromPreviousDay()) {
                    txtShiftTitle.setVisibility(View.GONE);
                    laySateTime.setVisibility(View.VISIBLE);
                    laySate.setVisibility(View.VISIBLE);
                    // Here number2persian is applied only to the number and the title, after the
                    // label is prefixed, unlike the current-day texts, where the whole string is
                    // converted.
                    txtShiftName.setText("\u0634\u06cc\u0641\u062a: " + UIHelper.number2persian(String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftNo()) + " " + dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftTitle()));
                    lineShift.setVisibility(View.VISIBLE);
                    txtStartTime.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getStartTime()))));
                    txtEndTime.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getEndTime()))));
                    txtAddedDay.setVisibility(View.VISIBLE);
                    txtAddedDay.setText("\u0627\u0645\u0631\u0648\u0632");
                } else {
                    lineShift.setVisibility(View.GONE);
                    // The same 500 to 503 rule as in "date" mode, applied to the current-day shift
                    // code.
                    if (dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 500 || dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 501 || dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 502 || dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 503 ) {

                        laySateTime.setVisibility(View.GONE);
                        laySate.setVisibility(View.GONE);
                        txtShiftTitle.setText(dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftTitleInCurrentDay());
                    } else {
                        laySateTime.setVisibility(View.VISIBLE);
                        laySate.setVisibility(View.VISIBLE);
                        txtShiftTitle.setVisibility(View.GONE);
                        txtShiftName.setText(UIHelper.number2persian("\u0634\u06cc\u0641\u062a: " + String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay()) + " " + dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftTitleInCurrentDay()));
                        txtStartTime.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getStartTimeInCurrentDay()))));
                        txtEndTime.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getEndTimeInCurrentDay()))));
                    }

                }

            } else if (dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftNo() == 0) {
                // Shift number 0 hides the line but shows the title divider, then uses the
                // current-day fields with the same 500 to 503 rule.
                lineShift.setVisibility(View.GONE);
                txtShiftTitleDivider.setVisibility(View.VISIBLE);
                if (dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 500 || dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 501 || dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 502 || dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 503) {

                    laySateTime.setVisibility(View.GONE);
                    laySate.setVisibility(View.GONE);
                    txtShiftTitle.setText(dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftTitleInCurrentDay());
                } else {
                    laySateTime.setVisibility(View.VISIBLE);
                    laySate.setVisibility(View.VISIBLE);
                    txtShiftTitle.setVisibility(View.GONE);
                    txtShiftName.setText(UIHelper.number2persian("\u0634\u06cc\u0641\u062a: " + String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftInCurrentDay()) + " " + dtoShiftInfo.getDtoPersonnelShiftInWeek().getShiftTitleInCurrentDay()));
                    txtStartTime.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getStartTimeInCurrentDay()))));
                    txtEndTime.setText(UIHelper.number2persian(UIHelper.getTimeSplitKardex(String.valueOf(dtoShiftInfo.getDtoPersonnelShiftInWeek().getEndTimeInCurrentDay()))));
                }
            }
        }
        // The card title row appears for any non-null title, including an empty one.
        if (dtoShiftInfo.getDtoPersonnelShiftInWeek().getCardTitle() != null) {
            txtCardTitle.setVisibility(View.VISIBLE);
            txtCardTitle.setText(dtoShiftInfo.getDtoPersonnelShiftInWeek().getCardTitle());
        } else {
            txtCardTitle.setVisibility(View.GONE);
        }
        dialog.show();

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        android.util.Log.i("showPosition", "onCreateViewHolder: ");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View v = inflater.inflate(R.layout.recycle_single_row_presale_week, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Binds one displayed row: resets the recycled holder's default look, picks the open or locked
     * style, sets the date and term texts, rebuilds the spinner, restores or preselects a food,
     * sets the harm label, and attaches a new selection listener. Choices are stored on the row
     * object, not the holder, so they survive when holders are recycled.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // The row comes from the displayed list, so while a filter is active the position counts
        // filtered rows.
        DtoListPreSaleInWeek dtoListPreSaleInWeek = list_meal_order_display.get(position);
        // The converted date must split on "/" into three numeric parts. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String dateMiladi = UIHelper.changeDateShamsiToMiladi(dtoListPreSaleInWeek.getDate());
        String year = dateMiladi.split("/")[0];
        String month = dateMiladi.split("/")[1];
        String day = dateMiladi.split("/")[2];
        dayNamePersianDate = new PersianDate().initJalaliDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));

        persianDate = new PersianDate();
        choose_day = persianDate.getShDay();//day
        choose_month = persianDate.getShMonth();
        choose_year = persianDate.getShYear();
        datePersian = String.valueOf(choose_year) + "/" + String.valueOf(choose_month) + "/" + String.valueOf(choose_day);

        // These listeners are replaced on every bind and must be attached before the styling code
        // below. setOnClickListener makes a view clickable, so it is the later setClickable(false)
        // calls that keep a locked row's cells from opening the dialog.
        viewHolder.layVaadeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the row bound to this view, so the dialog matches the row shown.
                DtoListPreSaleInWeek dtoListShiftDay = dtoListPreSaleInWeek;
                showDialogInfoShift(dtoListShiftDay, "vaadeh");
            }
        });

        viewHolder.layDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DtoListPreSaleInWeek dtoListShiftDay = dtoListPreSaleInWeek;
                showDialogInfoShift(dtoListShiftDay, "date");
            }
        });
        // A recycled holder may still carry a black100 background or bold term text from its
        // previous row. These lines restore the look captured when the holder was created. Text
        // colours, clickability, the enabled state and the txtDate background are not reset here;
        // the branches below set the ones they need.
        viewHolder.layVaadeh.setBackground(viewHolder.defaultVaadehBackground);
        viewHolder.layDate.setBackground(viewHolder.defaultDateBackground);
        viewHolder.txtVaadeh.setTypeface(viewHolder.defaultVaadehTypeface);
        // A non-zero preSaleDayNum adds a day limit to rows with comparison result 2, and rows
        // with result 1 or 0 are always locked. A result other than 0, 1 or 2 leaves the style
        // from the previous row on this holder.
        if (preSaleDayNum != 0) {
            if (UIHelper.compareDateMiladiWithToday(dtoListPreSaleInWeek.getDate()) == 2) {
                // Fewer days than preSaleDayNum locks the row, exactly preSaleDayNum depends on
                // the time of day, and more days opens it. With preSaleDayNum 2, rows 1, 2 and 3
                // days away are locked, time-dependent and open.
                long dayUntilToday = UIHelper.getDayUntilToday(dtoListPreSaleInWeek.getDate());

                if (dayUntilToday < preSaleDayNum) {
                    // The locked style: grey texts, a transparent and disabled spinner, date and
                    // term cells that ignore clicks on a black100 background, and no harm label.
                    // The same block is repeated in each locked case below.
                    viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.line_color));
                    viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.line_color));
                    viewHolder.txtNameFood.setBackgroundColor(0);
                    viewHolder.txtNameFood.setClickable(false);
                    viewHolder.txtNameFood.setEnabled(false);
                    viewHolder.layVaadeh.setClickable(false);
                    viewHolder.layVaadeh.setBackgroundColor(context.getResources().getColor(R.color.black100));
                    viewHolder.layDate.setClickable(false);
                    viewHolder.layDate.setBackgroundColor(context.getResources().getColor(R.color.black100));
                    viewHolder.harmfulText.setVisibility(View.GONE);

                } else if (dayUntilToday == preSaleDayNum) {

                    PersianDate todayDate = new PersianDate();
                    // Writing back the current hour and minute and zeroing the seconds does not
                    // change todayHour, which reads only the hour and minute.
                    todayDate.setHour(todayDate.getHour());
                    todayDate.setMinute(todayDate.getMinute());
                    todayDate.setSecond(0);
                    // current time as HHmm, compared with the pre-sale end time
                    int todayHour = todayDate.getHour() * 100 + todayDate.getMinute();
                    // With an end time of 1400, 13:45 gives 1345 and the row stays open, while
                    // 14:05 gives 1405 and the row is locked. 14:00 itself still counts as open,
                    // because the test is <=.
                    if (todayHour <= preSaleEndTime) {
                        // Even inside the time window, the row opens only when its first food's
                        // term is active; get(0) needs a non-empty food list.
                        if (dtoListPreSaleInWeek.getListFoods().get(0).isTermIsActive()) {

                            // A row without shift data takes the plain link colour.
                            if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null && (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 500 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 501 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 502 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 503)) {

                                viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.lightgreen));
                            } else {
                                viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.link_color));
                            }
                            viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.link_color));
                            viewHolder.txtNameFood.setClickable(true);
                            viewHolder.txtNameFood.setEnabled(true);
                            // Term cell: shift number 0 gets green term text and any other number
                            // gets the link colour, and both make the cell clickable. Without
                            // shift data, the cell stays clickable because the click listener set
                            // it so.
                            if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null) {
                                if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftNo() == 0) {
                                    viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.lightgreen));
                                    viewHolder.layVaadeh.setClickable(true);

                                } else {

                                    viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.link_color));
                                    viewHolder.layVaadeh.setClickable(true);
                                }
                            }
                            // Date cell: a card title containing the first fixed text gets an
                            // orange background, and one containing the second gets a gray one.
                            // Any other non-null title keeps txtDate's current background, and a
                            // null title gets black100.
                            if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null) {
                                if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle() != null) {
                                    if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle().contains("\u0645\u0627\u0645\u0648\u0631\u06cc\u062a")) {
                                        viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.orange_sationary));
                                    } else if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle().contains("\u0645\u0631\u062e\u0635\u06cc")) {
                                        viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.gray_sationary));
                                    }
                                    viewHolder.layDate.setClickable(true);
                                } else {
                                    viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.black100));
                                    viewHolder.layDate.setClickable(true);
                                }
                            }

                        } else {
                            // An inactive term locks the row even though the day and the time
                            // would allow a choice.
                            viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.line_color));
                            viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.line_color));
                            viewHolder.txtNameFood.setBackgroundColor(0);
                            viewHolder.txtNameFood.setClickable(false);
                            viewHolder.txtNameFood.setEnabled(false);
                            viewHolder.layVaadeh.setClickable(false);
                            viewHolder.layVaadeh.setBackgroundColor(context.getResources().getColor(R.color.black100));
                            viewHolder.layDate.setClickable(false);
                            viewHolder.layDate.setBackgroundColor(context.getResources().getColor(R.color.black100));
                            viewHolder.harmfulText.setVisibility(View.GONE);

                        }
                    } else if (todayHour > preSaleEndTime) {

                        // Past the end time on the last allowed day, the row is locked whatever
                        // its term state.
                        viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.line_color));
                        viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.line_color));
                        viewHolder.txtNameFood.setBackgroundColor(0);
                        viewHolder.txtNameFood.setClickable(false);
                        viewHolder.txtNameFood.setEnabled(false);
                        viewHolder.layVaadeh.setClickable(false);
                        viewHolder.layVaadeh.setBackgroundColor(context.getResources().getColor(R.color.black100));
                        viewHolder.layDate.setClickable(false);
                        viewHolder.layDate.setBackgroundColor(context.getResources().getColor(R.color.black100));
                        viewHolder.harmfulText.setVisibility(View.GONE);

                    }


                } else if (dayUntilToday > preSaleDayNum) {

                    // The open style again, this time without checking whether the term is active,
                    // and with bold term text for shift number 0.
                    if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null && (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 500 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 501 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 502 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 503)) {

                        viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.lightgreen));
                    } else {
                        viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.link_color));
                    }
                    viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.link_color));
                    viewHolder.txtNameFood.setClickable(true);
                    viewHolder.txtNameFood.setEnabled(true);
                    if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null) {
                        if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftNo() == 0) {

                            viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.lightgreen));
                            // The bold typeface does not leak into the next row using this holder,
                            // because each bind starts by restoring defaultVaadehTypeface.
                            viewHolder.txtVaadeh.setTypeface(null, Typeface.BOLD);
                            viewHolder.layVaadeh.setClickable(true);

                        } else {

                            viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.link_color));
                            viewHolder.layVaadeh.setClickable(true);
                        }
                    }
                    if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null) {
                        if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle() != null) {
                            if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle().contains("\u0645\u0627\u0645\u0648\u0631\u06cc\u062a")) {
                                viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.orange_sationary));
                            } else if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle().contains("\u0645\u0631\u062e\u0635\u06cc")) {
                                viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.gray_sationary));
                            }
                            viewHolder.layDate.setClickable(true);
                        } else {
                            viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.black100));
                            viewHolder.layDate.setClickable(true);
                        }
                    }


                }


            } else if (UIHelper.compareDateMiladiWithToday(dtoListPreSaleInWeek.getDate()) == 1) {
                // Once preSaleDayNum is set, rows with result 1 are locked whatever their term
                // state.
                viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.line_color));
                viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.line_color));
                viewHolder.txtNameFood.setBackgroundColor(0);
                viewHolder.txtNameFood.setClickable(false);
                viewHolder.txtNameFood.setEnabled(false);
                viewHolder.layVaadeh.setClickable(false);
                viewHolder.layVaadeh.setBackgroundColor(context.getResources().getColor(R.color.black100));
                viewHolder.layDate.setClickable(false);
                viewHolder.layDate.setBackgroundColor(context.getResources().getColor(R.color.black100));
                viewHolder.harmfulText.setVisibility(View.GONE);
            } else if (UIHelper.compareDateMiladiWithToday(dtoListPreSaleInWeek.getDate()) == 0) {
                viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.line_color));
                viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.line_color));
                viewHolder.txtNameFood.setBackgroundColor(0);
                viewHolder.txtNameFood.setClickable(false);
                viewHolder.txtNameFood.setEnabled(false);
                viewHolder.layVaadeh.setClickable(false);
                viewHolder.layVaadeh.setBackgroundColor(context.getResources().getColor(R.color.black100));
                viewHolder.layDate.setClickable(false);
                viewHolder.layDate.setBackgroundColor(context.getResources().getColor(R.color.black100));
                viewHolder.harmfulText.setVisibility(View.GONE);
            }
        } else if (preSaleDayNum == 0) {
            // With preSaleDayNum 0 there is no day or time limit: result 2 opens the row fully and
            // result 0 locks it.
            if (UIHelper.compareDateMiladiWithToday(dtoListPreSaleInWeek.getDate()) == 2) {
                if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null && (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 500 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 501 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 502 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 503)) {

                    viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.lightgreen));
                } else {
                    viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.link_color));
                }
                viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.link_color));
                viewHolder.txtNameFood.setClickable(true);
                viewHolder.txtNameFood.setEnabled(true);
                if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null) {
                    if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftNo() == 0) {
                        viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.lightgreen));
                        viewHolder.txtVaadeh.setTypeface(null, Typeface.BOLD);
                        viewHolder.layVaadeh.setClickable(true);

                    } else {

                        viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.link_color));
                        viewHolder.layVaadeh.setClickable(true);
                    }
                }
                if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null) {
                    if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle() != null) {
                        if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle().contains("\u0645\u0627\u0645\u0648\u0631\u06cc\u062a")) {
                            viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.orange_sationary));
                        } else if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle().contains("\u0645\u0631\u062e\u0635\u06cc")) {
                            viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.gray_sationary));
                        }
                        viewHolder.layDate.setClickable(true);
                    } else {
                        viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.black100));
                        viewHolder.layDate.setClickable(true);
                    }
                }
            } else if (UIHelper.compareDateMiladiWithToday(dtoListPreSaleInWeek.getDate()) == 1) {
                // Result 1 splits the row. The date cell is always opened, while the term cell and
                // the spinner open only when the first food's term is active.
                if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null && (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 500 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 501 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 502 || dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftInCurrentDay() == 503)) {

                    viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.lightgreen));
                } else {
                    viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.link_color));
                }
                viewHolder.layDate.setClickable(true);
                if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null) {
                    if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle() != null) {
                        if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle().contains("\u0645\u0627\u0645\u0648\u0631\u06cc\u062a")) {
                            viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.orange_sationary));
                        } else if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getCardTitle().contains("\u0645\u0631\u062e\u0635\u06cc")) {
                            viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.gray_sationary));
                        }
                        viewHolder.layDate.setClickable(true);
                    } else {
                        viewHolder.txtDate.setBackgroundColor(context.getResources().getColor(R.color.black100));
                        viewHolder.layDate.setClickable(true);
                    }
                }
                if (dtoListPreSaleInWeek.getListFoods().get(0).isTermIsActive()) {
                    viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.link_color));
                    viewHolder.txtNameFood.setClickable(true);
                    viewHolder.txtNameFood.setEnabled(true);
                    if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek() != null) {
                        if (dtoListPreSaleInWeek.getDtoPersonnelShiftInWeek().getShiftNo() == 0) {
                            viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.lightgreen));
                            viewHolder.txtVaadeh.setTypeface(null, Typeface.BOLD);
                            viewHolder.layVaadeh.setClickable(true);

                        } else {
                            viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.link_color));
                            viewHolder.layVaadeh.setClickable(true);
                        }
                    }
                } else {
                    // The date cell keeps its open style here; only the term cell, the spinner and
                    // the harm label are locked.
                    viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.line_color));
                    viewHolder.txtNameFood.setBackgroundColor(0);
                    viewHolder.txtNameFood.setClickable(false);
                    viewHolder.txtNameFood.setEnabled(false);
                    viewHolder.layVaadeh.setClickable(false);
                    viewHolder.layVaadeh.setBackgroundColor(context.getResources().getColor(R.color.black100));
                    viewHolder.harmfulText.setVisibility(View.GONE);
                }
            } else if (UIHelper.compareDateMiladiWithToday(dtoListPreSaleInWeek.getDate()) == 0) {
                // Result 0 locks the whole row, with the same block as when a day limit is set.
                viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.line_color));
                viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.line_color));
                viewHolder.txtNameFood.setBackgroundColor(0);
                viewHolder.txtNameFood.setClickable(false);
                viewHolder.txtNameFood.setEnabled(false);
                viewHolder.layVaadeh.setClickable(false);
                viewHolder.layVaadeh.setBackgroundColor(context.getResources().getColor(R.color.black100));
                viewHolder.layDate.setClickable(false);
                viewHolder.layDate.setBackgroundColor(context.getResources().getColor(R.color.black100));
                viewHolder.harmfulText.setVisibility(View.GONE);
            }

        }
        // The date text is set on every row, including rows whose date header is hidden below.
        viewHolder.txtDate.setText(UIHelper.number2persian(UIHelper.changeFormatDateForPresaleList(dtoListPreSaleInWeek.getDate(), true)));

        // The date header and the divider line appear only on the first row of each date. The
        // comparison uses the displayed list, so the neighbouring row is the one shown above.
        if (position == 0) {
            viewHolder.txtDate.setVisibility(View.VISIBLE);
            viewHolder.end_line.setVisibility(View.VISIBLE);

        } else if (!dtoListPreSaleInWeek.getDate().equalsIgnoreCase(list_meal_order_display.get(position - 1).getDate())) {
            viewHolder.txtDate.setVisibility(View.VISIBLE);
            viewHolder.end_line.setVisibility(View.VISIBLE);

        } else {
            viewHolder.txtDate.setVisibility(View.GONE);
            viewHolder.end_line.setVisibility(View.GONE);
        }
        // The term text is the title found by getTermName with its digits converted; an unknown
        // term code gives an empty text.
        viewHolder.txtVaadeh.setText(UIHelper.number2persian(getTermName(dtoListPreSaleInWeek.getTermCode())));
        // Null names keep the spinner's previous adapter and grey both texts. An empty list keeps
        // the previous adapter and the colours set above.
        if (dtoListPreSaleInWeek.getNameFoods() != null) {
            if (dtoListPreSaleInWeek.getNameFoods().size() != 0) {
                spinnerArrayAdapter = new CustomAdapter(activity, R.layout.spinner_list, dtoListPreSaleInWeek.getNameFoods());
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Drawing with PorterDuff CLEAR erases the spinner's background drawable, so its
                // default background is not shown.
                viewHolder.txtNameFood.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                viewHolder.txtNameFood.setAdapter(spinnerArrayAdapter);
                spinnerArrayAdapter.setItemToHide(spinnerArray.size() - 1);
            }
        } else {
            viewHolder.txtDate.setTextColor(context.getResources().getColor(R.color.line_color));
            viewHolder.txtVaadeh.setTextColor(context.getResources().getColor(R.color.line_color));
        }

        // preselect the food that already has a pre-sale, unless a choice is already remembered
        for (int k = 0; k < dtoListPreSaleInWeek.getListFoods().size(); k++) {
            if (dtoListPreSaleInWeek.getListFoods().get(k).getPreSaleId() != 0 && dtoListPreSaleInWeek.getSelectedState() == 0) {
                // Reads the shared spinnerArrayAdapter. If this row had no names, that is the
                // adapter from an earlier bind, or null if no row has had names yet.
                index = spinnerArrayAdapter.getPosition(dtoListPreSaleInWeek.getNameFoods().get(k));
                viewHolder.txtNameFood.setSelection(index + 1);
                // The stored position is the same one-past value given to setSelection, so later
                // binds restore the same item.
                dtoListPreSaleInWeek.setSelectedState(index + 1);
                // A health type of 1 marks the row as harmful, which drives the warning label
                // below. The flag is written onto the displayed row.
                if (dtoListPreSaleInWeek.getListFoods().get(k).getHealthType()==1) {
                    dtoListPreSaleInWeek.setHarmFood(true);
                } else {
                    dtoListPreSaleInWeek.setHarmFood(false);

                }
                // isMain is taken from the preselected food; the listener gives the chosen item a
                // dark background only on rows that are not main.
                if (dtoListPreSaleInWeek.getListFoods().get(k).getDtoMealProperties().isMain()) {
                    dtoListPreSaleInWeek.setMain(true);

                } else {
                    dtoListPreSaleInWeek.setMain(false);
                }
            } else {
                // Otherwise the spinner position remembered from an earlier choice is restored.
                if (dtoListPreSaleInWeek.getSelectedState() != 0) {
                    viewHolder.txtNameFood.setSelection(dtoListPreSaleInWeek.getSelectedState());
                }
            }

        }

        // The harm label shows for a harmful row with result 2, and with result 1 only when the
        // first food's term is active. It hides for result 0; any other result leaves the
        // visibility set earlier in this bind.
        if (dtoListPreSaleInWeek.isHarmFood()) {
            if (UIHelper.compareDateMiladiWithToday(dtoListPreSaleInWeek.getDate()) == 2) {
                viewHolder.harmfulText.setVisibility(View.VISIBLE);

            } else if (UIHelper.compareDateMiladiWithToday(dtoListPreSaleInWeek.getDate()) == 1) {
                if (dtoListPreSaleInWeek.getListFoods().get(0).isTermIsActive()) {
                    viewHolder.harmfulText.setVisibility(View.VISIBLE);

                } else if (!dtoListPreSaleInWeek.getListFoods().get(0).isTermIsActive()) {
                    viewHolder.harmfulText.setVisibility(View.GONE);

                }
            } else if (UIHelper.compareDateMiladiWithToday(dtoListPreSaleInWeek.getDate()) == 0) {

                viewHolder.harmfulText.setVisibility(View.GONE);

            }
        }else {
            viewHolder.harmfulText.setVisibility(View.GONE);
        }

        // A new listener on every bind captures this row object and this holder, so a choice is
        // written to the row currently shown in the holder.
        viewHolder.txtNameFood.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position_item, long id) {

                // A locked spinner only greys its selected text. getChildAt(0) is the spinner's
                // view for the selected item, which must be a TextView for these casts.
                if (!viewHolder.txtNameFood.isClickable()) {
                    ((TextView) adapterView.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.line_color));

                } else {
                    ((TextView) adapterView.getChildAt(0)).setTypeface(null, Typeface.BOLD);

                    // On rows that are not main, a chosen food gets a dark background; position 0
                    // stays plain.
                    if (!dtoListPreSaleInWeek.isMain() && position_item != 0) {
                        ((TextView) adapterView.getChildAt(0)).setBackgroundColor(context.getResources().getColor(R.color.dark_item));
                    }

                    // Rows in delete state have their own rules. Position 0 adds a count-0
                    // request. Once iIndex is non-zero, the last position only shows delete_food
                    // and any other position queues a food choice.
                    if (dtoListPreSaleInWeek.isDeleteState()) {
                        Log.i("nameFood",dtoListPreSaleInWeek.getDate()+" 1");
                        if (position_item == 0) {
                            Log.i("nameFood",dtoListPreSaleInWeek.getDate()+" 2");
                            // The flag is set just before it is tested, so this path always hides
                            // delete_food.
                            dtoListPreSaleInWeek.setDeleteSelected(true);
                            if (dtoListPreSaleInWeek.isDeleteSelected()) {
                                viewHolder.delete_food.setVisibility(View.INVISIBLE);

                            } else {
                                if (!dtoListPreSaleInWeek.isDeleteSelected()) {
                                    viewHolder.delete_food.setVisibility(View.VISIBLE);
                                }
                            }

                            // Both remembered positions go back to 0, so on the next bind the
                            // preselect loop runs again for a food that has a pre-sale id.
                            dtoListPreSaleInWeek.setSelectedState(0);
                            dtoListPreSaleInWeek.setiIndex(0);
                            DtoPreSale dtoPreSale = new DtoPreSale();
                            dtoPreSale.setEmpNo(empNo);
                            dtoPreSale.setPresaleDate(dtoListPreSaleInWeek.getDate());
                            dtoPreSale.setRegDate(dtoListPreSaleInWeek.getDate());
                            dtoPreSale.setTermCode((short) dtoListPreSaleInWeek.getTermCode());
                            dtoPreSale.setDelivered(0);
                            // When several foods have a pre-sale id, the id, meal code and title
                            // of the last one win; when none has an id, these fields are left
                            // unset.
                            for (int k = 0; k < dtoListPreSaleInWeek.getListFoods().size(); k++) {
                                if (dtoListPreSaleInWeek.getListFoods().get(k).getPreSaleId() != 0) {
                                    dtoPreSale.setPresaleId(dtoListPreSaleInWeek.getListFoods().get(k).getPreSaleId());
                                    dtoPreSale.setMealCode(dtoListPreSaleInWeek.getListFoods().get(k).getMealCode());
                                    dtoPreSale.setMealTitle(dtoListPreSaleInWeek.getListFoods().get(k).getMealTitle());
                                }
                            }
                            // The term title comes from the first term with this code; if none
                            // matches, it is left unset.
                            for (TermModel term : listTerm) {
                                if (term.getTermCode() == dtoListPreSaleInWeek.getTermCode()) {
                                    dtoPreSale.setTermTitle(term.getTermTitle());
                                    break;
                                }
                            }
                            dtoPreSale.setRestCode((short)restCode);
                            dtoPreSale.setNimPors(false);
                            dtoPreSale.setPayMethod((short) 1);
                            dtoPreSale.setCount(0);
                            // This request is appended directly, not through queueChoice, so it
                            // does not replace a choice queued earlier for this row, and a later
                            // choice will not replace it either.
                            list_pre_sale.add(dtoPreSale);
                        } else {
                            // While iIndex is still 0, positions other than 0 do nothing for a
                            // delete-state row.
                            if (dtoListPreSaleInWeek.getiIndex() != 0) {
                                // The special position equals the food count. With three foods,
                                // position 3, which otherwise maps to the third food, only shows
                                // delete_food and queues nothing.
                                if (position_item == dtoListPreSaleInWeek.getListFoods().size()) {
                                    dtoListPreSaleInWeek.setDeleteSelected(false);
                                    if (dtoListPreSaleInWeek.isDeleteSelected()) {
                                        viewHolder.delete_food.setVisibility(View.INVISIBLE);

                                    } else {
                                        if (!dtoListPreSaleInWeek.isDeleteSelected()) {
                                            viewHolder.delete_food.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else if (position_item != dtoListPreSaleInWeek.getListFoods().size()) {
                                    dtoListPreSaleInWeek.setDeleteSelected(true);
                                    if (dtoListPreSaleInWeek.isDeleteSelected()) {
                                        viewHolder.delete_food.setVisibility(View.INVISIBLE);

                                    } else {
                                        if (!dtoListPreSaleInWeek.isDeleteSelected()) {
                                            viewHolder.delete_food.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // The position is remembered on the row so the next bind
                                    // restores it, and iIndex becomes non-zero for later
                                    // delete-state checks.
                                    dtoListPreSaleInWeek.setSelectedState(position_item);
                                    dtoListPreSaleInWeek.setiIndex(position_item);
                                    DtoPreSale dtoPreSale = new DtoPreSale();
                                    dtoPreSale.setEmpNo(empNo);
                                    dtoPreSale.setPresaleDate(dtoListPreSaleInWeek.getDate());
                                    dtoPreSale.setRegDate(dtoListPreSaleInWeek.getDate());
                                    dtoPreSale.setTermCode((short) dtoListPreSaleInWeek.getTermCode());
                                    dtoPreSale.setDelivered(0);
                                    // number turns the spinner position into a food index, so
                                    // position 2 means food 1. The pre-sale id comes from the last
                                    // food that has one, whichever food was chosen.
                                    int number = position_item - 1;
                                    for (int k = 0; k < dtoListPreSaleInWeek.getListFoods().size(); k++) {
                                        if (dtoListPreSaleInWeek.getListFoods().get(k).getPreSaleId() != 0) {
                                            dtoPreSale.setPresaleId(dtoListPreSaleInWeek.getListFoods().get(k).getPreSaleId());
                                        }
                                        if (k == number) {
                                            mealCode = dtoListPreSaleInWeek.getListFoods().get(k).getMealCode();
                                            dtoPreSale.setMealTitle(dtoListPreSaleInWeek.getListFoods().get(k).getMealTitle());
                                        }
                                    }
                                    for (TermModel term : listTerm) {
                                        if (term.getTermCode() == dtoListPreSaleInWeek.getTermCode()) {
                                            dtoPreSale.setTermTitle(term.getTermTitle());
                                            break;
                                        }
                                    }
                                    dtoPreSale.setMealCode(mealCode);
                                    dtoPreSale.setNimPors(false);
                                    dtoPreSale.setPayMethod((short) 1);
                                    dtoPreSale.setRestCode((short) restCode);
                                    dtoPreSale.setCount(1);
                                    // queueChoice replaces any request queued earlier for the same
                                    // date and term.
                                    queueChoice(dtoListPreSaleInWeek, dtoPreSale);
                                }
                            }
                        }

                    } else {
                        if (!dtoListPreSaleInWeek.isDeleteState()) {
                            // Without a remembered choice, position 0 does nothing and any other
                            // position counts as a first choice.
                            if (dtoListPreSaleInWeek.getSelectedState() == 0) {
                                if (position_item != 0) {
                                    //people selected foods in spinner
                                    dtoListPreSaleInWeek.setSelectedState(position_item);
                                    dtoListPreSaleInWeek.setiIndex(position_item);
                                    // A first choice sets no pre-sale id on its request, unlike
                                    // the change path below, and sends count 1.
                                    DtoPreSale dtoPreSale = new DtoPreSale();
                                    dtoPreSale.setEmpNo(empNo);
                                    dtoPreSale.setPresaleDate(dtoListPreSaleInWeek.getDate());
                                    dtoPreSale.setRegDate(dtoListPreSaleInWeek.getDate());
                                    dtoPreSale.setTermCode((short) dtoListPreSaleInWeek.getTermCode());
                                    dtoPreSale.setDelivered(0);
                                    int number = position_item - 1;
                                    for (int k = 0; k < dtoListPreSaleInWeek.getListFoods().size(); k++) {

                                        if (k == number) {
                                            mealCode = dtoListPreSaleInWeek.getListFoods().get(k).getMealCode();
                                            dtoPreSale.setMealTitle(dtoListPreSaleInWeek.getListFoods().get(k).getMealTitle());
                                        }
                                    }
                                    for (TermModel term : listTerm) {
                                        if (term.getTermCode() == dtoListPreSaleInWeek.getTermCode()) {
                                            dtoPreSale.setTermTitle(term.getTermTitle());
                                            break;
                                        }
                                    }
                                    dtoPreSale.setMealCode(mealCode);
                                    dtoPreSale.setNimPors(false);
                                    dtoPreSale.setPayMethod((short) 1);
                                    dtoPreSale.setRestCode((short) restCode);
                                    dtoPreSale.setCount(1);
                                    queueChoice(dtoListPreSaleInWeek, dtoPreSale);
                                }
                            } else {
                                // Returning to position 0 after a choice clears both remembered
                                // positions and appends a count-0 request carrying the existing
                                // pre-sale id, bypassing queueChoice.
                                if (position_item == 0) {
                                    dtoListPreSaleInWeek.setSelectedState(position_item);
                                    dtoListPreSaleInWeek.setiIndex(position_item);
                                    DtoPreSale dtoPreSale = new DtoPreSale();
                                    dtoPreSale.setEmpNo(empNo);
                                    dtoPreSale.setPresaleDate(dtoListPreSaleInWeek.getDate());
                                    dtoPreSale.setRegDate(dtoListPreSaleInWeek.getDate());
                                    dtoPreSale.setTermCode((short) dtoListPreSaleInWeek.getTermCode());
                                    dtoPreSale.setDelivered(0);

                                    for (int k = 0; k < dtoListPreSaleInWeek.getListFoods().size(); k++) {
                                        if (dtoListPreSaleInWeek.getListFoods().get(k).getPreSaleId() != 0) {
                                            dtoPreSale.setPresaleId(dtoListPreSaleInWeek.getListFoods().get(k).getPreSaleId());
                                            dtoPreSale.setMealCode(dtoListPreSaleInWeek.getListFoods().get(k).getMealCode());
                                            dtoPreSale.setMealTitle(dtoListPreSaleInWeek.getListFoods().get(k).getMealTitle());
                                        }
                                    }
                                    for (TermModel term : listTerm) {
                                        if (term.getTermCode() == dtoListPreSaleInWeek.getTermCode()) {
                                            dtoPreSale.setTermTitle(term.getTermTitle());
                                            break;
                                        }
                                    }
                                    dtoPreSale.setRestCode((short) restCode);
                                    dtoPreSale.setNimPors(false);
                                    dtoPreSale.setPayMethod((short) 1);
                                    dtoPreSale.setCount(0);
                                    list_pre_sale.add(dtoPreSale);

                                } else if (position_item != 0) {
                                    // Choosing a different food queues a count-1 request carrying
                                    // the pre-sale id of the last food that has one, and remembers
                                    // the new position.
                                    if (position_item != dtoListPreSaleInWeek.getSelectedState()) {
                                        dtoListPreSaleInWeek.setSelectedState(position_item);
                                        dtoListPreSaleInWeek.setiIndex(position_item);
                                        DtoPreSale dtoPreSale = new DtoPreSale();
                                        dtoPreSale.setEmpNo(empNo);
                                        dtoPreSale.setPresaleDate(dtoListPreSaleInWeek.getDate());
                                        dtoPreSale.setRegDate(dtoListPreSaleInWeek.getDate());
                                        dtoPreSale.setTermCode((short) dtoListPreSaleInWeek.getTermCode());
                                        dtoPreSale.setDelivered(0);
                                        int number = position_item - 1;
                                        for (int k = 0; k < dtoListPreSaleInWeek.getListFoods().size(); k++) {
                                            if (dtoListPreSaleInWeek.getListFoods().get(k).getPreSaleId() != 0) {
                                                dtoPreSale.setPresaleId(dtoListPreSaleInWeek.getListFoods().get(k).getPreSaleId());
                                            }
                                            if (k == number) {
                                                mealCode = dtoListPreSaleInWeek.getListFoods().get(k).getMealCode();
                                                dtoPreSale.setMealTitle(dtoListPreSaleInWeek.getListFoods().get(k).getMealTitle());
                                            }
                                        }
                                        for (TermModel term : listTerm) {
                                            if (term.getTermCode() == dtoListPreSaleInWeek.getTermCode()) {
                                                dtoPreSale.setTermTitle(term.getTermTitle());
                                                break;
                                            }
                                        }
                                        dtoPreSale.setMealCode(mealCode);
                                        dtoPreSale.setNimPors(false);
                                        dtoPreSale.setPayMethod((short) 1);
                                        dtoPreSale.setRestCode((short) restCode);
                                        dtoPreSale.setCount(1);
                                        queueChoice(dtoListPreSaleInWeek, dtoPreSale);
                                    } else if (position_item == dtoListPreSaleInWeek.getSelectedState()) {
                                        // reselecting the saved food drops the pending requests for it
                                        DtoPreSale dtoPreSale = new DtoPreSale();
                                        // Only the id is set on this probe, and the loop keeps the
                                        // last food's id even when it is 0: ids 17 then 0 leave 0.
                                        for (int k = 0; k < dtoListPreSaleInWeek.getListFoods().size(); k++) {
                                            dtoPreSale.setPresaleId(dtoListPreSaleInWeek.getListFoods().get(k).getPreSaleId());
                                        }
                                        // Entries with a non-zero id are removed when their id
                                        // equals the probe's. Entries with id 0 are compared by
                                        // date with the probe, whose date this code never sets.
                                        // queuedChoiceByRow is not updated here.
                                        Iterator<DtoPreSale> iter = list_pre_sale.iterator();
                                        while (iter.hasNext()) {
                                            DtoPreSale dtoPresale = iter.next();
                                            if (dtoPresale.getPresaleId() != 0) {
                                                if (dtoPresale.getPresaleId() == dtoPreSale.getPresaleId()) {
                                                    iter.remove();
                                                }
                                            } else if (dtoPresale.getPresaleId() == 0) {
                                                if (dtoPresale.getPresaleDate().equalsIgnoreCase(dtoPreSale.getPresaleDate())) {
                                                    iter.remove();
                                                }

                                            }
                                        }
                                    }

                                }


                            }

                        }
                    }
                }
                // The listener gets the list_pre_sale object itself, not a copy, and gets it again
                // after every selection that leaves the list non-empty, locked spinners included.
                if (list_pre_sale.size() != 0) {

                    iDataFromAdapterSelfListWeek.onItemClicked(list_pre_sale);
                }
            }

            // Losing the selection changes nothing, and list_pre_sale is left as it is.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /**
     * Holds one row's views and the default look captured at creation; the selection state lives
     * on the row object, because holders are reused for other positions.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);

            // ButterKnife.bind fills the @BindView fields through
            // PreSaleOnceFoodAdapter$ViewHolder_ViewBinding. It must run first, because the three
            // defaults below read those fields.
            ButterKnife.bind(this, itemView);
            // The defaults are captured once, from the freshly inflated row, before any bind has
            // changed its look.
            defaultVaadehBackground = layVaadeh.getBackground();
            defaultDateBackground = layDate.getBackground();
            defaultVaadehTypeface = txtVaadeh.getTypeface();

        }

        @BindView(R.id.layDate)
        RelativeLayout layDate;

        @BindView(R.id.txtDate)
        AppCompatTextView txtDate;

        @BindView(R.id.layVaadeh)
        RelativeLayout layVaadeh;

        @BindView(R.id.txtVaadeh)
        AppCompatTextView txtVaadeh;


        /**
         * The listener treats position 0 as no food and each later position p as food p - 1.
         */
        @BindView(R.id.txtNameFood)
        AppCompatSpinner txtNameFood;

        /**
         * Only the delete-state branches of the spinner listener show or hide this view, and
         * onBindViewHolder does not reset it.
         */
        @BindView(R.id.delete_food)
        AppCompatTextView delete_food;

        /**
         * Shown and hidden together with the date header, on the first row of each date.
         */
        @BindView(R.id.end_line)
        LinearLayout end_line;

        /**
         * Visibility is set in each bind, both by the locking branches and by the harm-flag check.
         */
        @BindView(R.id.harmfulText)
        AppCompatTextView harmfulText;

        /**
         * Reapplied at the start of every bind to undo the black100 backgrounds set by the locking
         * branches.
         */
        Drawable defaultVaadehBackground, defaultDateBackground;

        /**
         * Restores the term text's typeface, undoing the bold set for shift number 0.
         */
        Typeface defaultVaadehTypeface;

    }
}
