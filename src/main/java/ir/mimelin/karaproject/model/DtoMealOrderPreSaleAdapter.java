/*
 * Groups a term code, a date string, a list of MealModel entries, a delivery employee number and
 * name, a DtoPersonnelShiftInWeek and display or selection flags such as showDate, endLine and
 * deleteSelected. It has no JSON annotations and only the default constructor. Every field
 * therefore starts at null, false or 0 and changes only through its setter. No setter checks a
 * value or updates another field.
 */
package ir.mimelin.karaproject.model;

import java.util.List;

public class DtoMealOrderPreSaleAdapter {

    private boolean showDate;
    /**
     * The accessors follow the field name as written: getiIndex and setiIndex.
     */
    private int iIndex;
    private short termCode;
    /**
     * setMealCodes stores the caller's list reference, so later changes to that list through
     * either side are visible through getMealCodes.
     */
    private List<MealModel> mealCodes;
    private int deliveryEmp;
    private int presaleId;
    private String date;
    private boolean deleteState;
    private boolean deleteSelected;
    private String deliveryName;
    private boolean endLine;
    private boolean endLineFoodName;
    /**
     * A plain int; no range or fixed set of values is enforced here.
     */
    private int selectedState;
    private boolean harmFulFood;
    /**
     * Null until setDtoPersonnelShiftInWeek is called, so callers of the getter must allow for
     * that.
     */
    private DtoPersonnelShiftInWeek dtoPersonnelShiftInWeek;
    private boolean showBtnSelectDelivery;

    public String getDate() {
        return date;
    }

    public int getDeliveryEmp() {
        return deliveryEmp;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public DtoPersonnelShiftInWeek getDtoPersonnelShiftInWeek() {
        return dtoPersonnelShiftInWeek;
    }

    public List<MealModel> getMealCodes() {
        return mealCodes;
    }

    public int getPresaleId() {
        return presaleId;
    }

    public int getSelectedState() {
        return selectedState;
    }

    public short getTermCode() {
        return termCode;
    }

    public int getiIndex() {
        return iIndex;
    }

    public boolean isDeleteSelected() {
        return deleteSelected;
    }

    public boolean isDeleteState() {
        return deleteState;
    }

    public boolean isEndLine() {
        return endLine;
    }

    public boolean isEndLineFoodName() {
        return endLineFoodName;
    }

    public boolean isHarmFulFood() {
        return harmFulFood;
    }

    public boolean isShowBtnSelectDelivery() {
        return showBtnSelectDelivery;
    }

    public boolean isShowDate() {
        return showDate;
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

    public void setDeliveryEmp(int deliveryEmp) {
        this.deliveryEmp = deliveryEmp;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDtoPersonnelShiftInWeek(DtoPersonnelShiftInWeek dtoPersonnelShiftInWeek) {
        this.dtoPersonnelShiftInWeek = dtoPersonnelShiftInWeek;
    }

    public void setEndLine(boolean endLine) {
        this.endLine = endLine;
    }

    public void setEndLineFoodName(boolean endLineFoodName) {
        this.endLineFoodName = endLineFoodName;
    }

    public void setHarmFulFood(boolean harmFulFood) {
        this.harmFulFood = harmFulFood;
    }

    public void setMealCodes(List<MealModel> mealCodes) {
        this.mealCodes = mealCodes;
    }

    public void setPresaleId(int presaleId) {
        this.presaleId = presaleId;
    }

    public void setSelectedState(int selectedState) {
        this.selectedState = selectedState;
    }

    public void setShowBtnSelectDelivery(boolean showBtnSelectDelivery) {
        this.showBtnSelectDelivery = showBtnSelectDelivery;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public void setTermCode(short termCode) {
        this.termCode = termCode;
    }

    public void setiIndex(int iIndex) {
        this.iIndex = iIndex;
    }
}
