/*
 * Holds three lists of pre-sale ids, meal titles and meal codes. Each setter keeps the list
 * reference it is given and each getter returns that same reference, so changes a caller makes
 * show up here. All three are null until set.
 */
package ir.mimelin.karaproject.model;

import java.util.List;

public class PreSaleSpinnerModel {

    private List<Integer> preSaleId;
    private List<String> MealTitle;
    private List<Short> MealCode;

    public List<Short> getMealCode() {
        return MealCode;
    }

    public List<String> getMealTitle() {
        return MealTitle;
    }

    public List<Integer> getPreSaleId() {
        return preSaleId;
    }

    public void setMealCode(List<Short> mealCode) {
        MealCode = mealCode;
    }

    public void setMealTitle(List<String> mealTitle) {
        MealTitle = mealTitle;
    }

    public void setPreSaleId(List<Integer> preSaleId) {
        this.preSaleId = preSaleId;
    }

}
