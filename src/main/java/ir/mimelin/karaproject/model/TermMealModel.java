/*
 * Bundles one TermModel with a list of MealModel entries and two integers, all set and read
 * through plain accessors with no checks and no JSON key annotations.
 */
package ir.mimelin.karaproject.model;

import java.util.List;

public class TermMealModel {

    private List<MealModel> mealCodes;

    private int preSaleIdOrder;

    private int selectState;

    private TermModel termModel;

    /**
     * Named getMealCode although it returns the mealCodes field, and it hands out the same list
     * reference, so a caller that changes the list changes this object.
     */
    public List<MealModel> getMealCode() {
        return mealCodes;
    }

    public int getPreSaleIdOrder() {
        return preSaleIdOrder;
    }

    public int getSelectState() {
        return selectState;
    }

    public TermModel getTermModel() {
        return termModel;
    }

    public void setMealCode(List<MealModel> mealCode) {
        this.mealCodes = mealCode;
    }

    public void setPreSaleIdOrder(int preSaleIdOrder) {
        this.preSaleIdOrder = preSaleIdOrder;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    public void setTermModel(TermModel termModel) {
        this.termModel = termModel;
    }
}
