/*
 * Holds one day's entry of a weekly pre-sale list. Gson fills the date, the term code and the
 * meal-order list from JSON. Every other field is screen state that callers set and read through
 * plain accessors. The class computes nothing itself, so counts, filtered lists and flags keep
 * whatever the last setter call put there. Lists are stored and returned by reference, so a change
 * made through one holder's list is seen by every other holder of it.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import saman.zamani.persiandate.PersianDate;

public class DtoListPreSaleInWeek {

    @SerializedName("Date")
    private String date;
    @SerializedName("TermCode")
    private int termCode;
    @SerializedName("MealOrderPreSale")
    private List<DtoMealOrderPreSale> listFoods;
    private List<String> nameFoods;
    private boolean changeDelivery;
    /**
     * Both lists share the element type of listFoods but are set on their own. Nothing here copies
     * listFoods into them or keeps the three lists in step.
     */
    private List<DtoMealOrderPreSale> listFoodOrginal,listFoodsFilter;
    private PersianDate itemDate;
    private int selectedState;
    private boolean deleteState;
    /**
     * Gson's keys for this field and for isMain are "isHarmFood" and "isMain", not "harmFood" or
     * "main" as the setter names would suggest.
     */
    private boolean isHarmFood;
    private boolean isMain;
    /**
     * Stored as given; it is not derived from the size of listFoods or any other list.
     */
    private int countPresale;
    private int sizeListTemp;
    private boolean showMore;
    private boolean deleteSelected;
    private int deliveryEmpNo;
    private String deliveryName;
    private int iIndex;
    private DtoPersonnelShiftInWeek dtoPersonnelShiftInWeek;

    /**
     * Sets only the six values passed in. The other fields keep Java defaults: the extra lists,
     * itemDate and dtoPersonnelShiftInWeek start null, the ints start at 0 and the flags start
     * false. The list argument is stored, not copied.
     */
    public DtoListPreSaleInWeek(String strDate,int termCode, List<DtoMealOrderPreSale> listFoods, boolean changeDelivery, int deliveryEmpNo, String deliveryName) {
        this.date = strDate;
        this.termCode = termCode;
        this.listFoods = listFoods;
        this.changeDelivery = changeDelivery;
        this.deliveryEmpNo = deliveryEmpNo;
        this.deliveryName = deliveryName;
    }

    public int getCountPresale() {
        return countPresale;
    }

    public String getDate() {
        return date;
    }

    public int getDeliveryEmpNo() {
        return deliveryEmpNo;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public DtoPersonnelShiftInWeek getDtoPersonnelShiftInWeek() {
        return dtoPersonnelShiftInWeek;
    }

    public PersianDate getItemDate() {
        return itemDate;
    }

    public List<DtoMealOrderPreSale> getListFoodOrginal() {
        return listFoodOrginal;
    }

    public List<DtoMealOrderPreSale> getListFoods() {
        return listFoods;
    }

    public List<DtoMealOrderPreSale> getListFoodsFilter() {
        return listFoodsFilter;
    }

    public List<String> getNameFoods() {
        return nameFoods;
    }

    public int getSelectedState() {
        return selectedState;
    }

    public int getSizeListTemp() {
        return sizeListTemp;
    }

    public int getTermCode() {
        return termCode;
    }

    public int getiIndex() {
        return iIndex;
    }

    public boolean isChangeDelivery() {
        return changeDelivery;
    }

    public boolean isDeleteSelected() {
        return deleteSelected;
    }

    public boolean isDeleteState() {
        return deleteState;
    }

    public boolean isHarmFood() {
        return isHarmFood;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setChangeDelivery(boolean changeDelivery) {
        this.changeDelivery = changeDelivery;
    }

    public void setCountPresale(int countPresale) {
        this.countPresale = countPresale;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleteSelected(boolean deleteSelected) {
        this.deleteSelected = deleteSelected;
    }

    public void setDeleteState(boolean deleteState) {
        this.deleteState = deleteState;
    }

    public void setDeliveryEmpNo(int deliveryEmpNo) {
        this.deliveryEmpNo = deliveryEmpNo;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDtoPersonnelShiftInWeek(DtoPersonnelShiftInWeek dtoPersonnelShiftInWeek) {
        this.dtoPersonnelShiftInWeek = dtoPersonnelShiftInWeek;
    }

    public void setHarmFood(boolean harmFood) {
        isHarmFood = harmFood;
    }

    /**
     * itemDate is separate from the date string, and setting one leaves the other unchanged.
     */
    public void setItemDate(PersianDate itemDate) {
        this.itemDate = itemDate;
    }

    public void setListFoodOrginal(List<DtoMealOrderPreSale> listFoodOrginal) {
        this.listFoodOrginal = listFoodOrginal;
    }

    public void setListFoods(List<DtoMealOrderPreSale> listFoods) {
        this.listFoods = listFoods;
    }

    public void setListFoodsFilter(List<DtoMealOrderPreSale> listFoodsFilter) {
        this.listFoodsFilter = listFoodsFilter;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setNameFoods(List<String> nameFoods) {
        this.nameFoods = nameFoods;
    }

    public void setSelectedState(int selectedState) {
        this.selectedState = selectedState;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setSizeListTemp(int sizeListTemp) {
        this.sizeListTemp = sizeListTemp;
    }

    public void setTermCode(int termCode) {
        this.termCode = termCode;
    }

    public void setiIndex(int iIndex) {
        this.iIndex = iIndex;
    }
}
