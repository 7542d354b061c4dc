/*
 * Holds one meal's average rating, survey count and nutrient values as Gson reads them from JSON,
 * with no logic beyond accessors. The JSON keys, including spellings such as "Sudium", "Colestrol"
 * and "CarboHidrat", are fixed by the annotations. The Java names can be renamed without touching
 * the JSON format, but the keys cannot.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoMealAveragePoint {
    /**
     * mealCode and averagePoint are short, and Gson reads them as whole numbers. A value such as
     * 4.0 is accepted, but an average such as 4.5 makes parsing fail.
     */
    @SerializedName("MealCode")
    private short mealCode;
    @SerializedName("MealTitle")
    private String mealTitle;
    @SerializedName("AveragePoint")
    private short averagePoint;
    /**
     * The key must stay exactly "SurvayCount" as the JSON spells it; any other key leaves this
     * count at 0.
     */
    @SerializedName("SurvayCount")
    private int survayCount;
    /**
     * Nutrient values are whole ints with no unit or conversion applied here, and an absent key
     * leaves 0.
     */
    @SerializedName("Calory")
    private int calory;
    @SerializedName("Fiber")
    private int fiber;
    @SerializedName("SaturatedFat")
    private int saturatedFat;
    @SerializedName("Fat")
    private int fat;
    @SerializedName("Sudium")
    private int sudium;
    @SerializedName("CarboHidrat")
    private int carboHidrat;
    @SerializedName("Colestrol")
    private int colestrol;
    @SerializedName("Protein")
    private int protein;
    @SerializedName("Vitamins")
    private int vitamins;

    public short getAveragePoint() {
        return averagePoint;
    }

    public int getCalory() {
        return calory;
    }

    public int getCarboHidrat() {
        return carboHidrat;
    }

    public int getColestrol() {
        return colestrol;
    }

    public int getFat() {
        return fat;
    }

    public int getFiber() {
        return fiber;
    }

    public short getMealCode() {
        return mealCode;
    }

    public String getMealTitle() {
        return mealTitle;
    }

    public int getProtein() {
        return protein;
    }

    public int getSaturatedFat() {
        return saturatedFat;
    }

    public int getSudium() {
        return sudium;
    }

    public int getSurvayCount() {
        return survayCount;
    }

    public int getVitamins() {
        return vitamins;
    }

    public void setAveragePoint(short averagePoint) {
        this.averagePoint = averagePoint;
    }

    public void setCalory(int calory) {
        this.calory = calory;
    }

    public void setCarboHidrat(int carboHidrat) {
        this.carboHidrat = carboHidrat;
    }

    public void setColestrol(int colestrol) {
        this.colestrol = colestrol;
    }

    public void setFat(int fat) {
        this.fat = fat;
    }

    public void setFiber(int fiber) {
        this.fiber = fiber;
    }

    public void setMealCode(short mealCode) {
        this.mealCode = mealCode;
    }

    public void setMealTitle(String mealTitle) {
        this.mealTitle = mealTitle;
    }

    public void setProtein(int protein) {
        this.protein = protein;
    }

    public void setSaturatedFat(int saturatedFat) {
        this.saturatedFat = saturatedFat;
    }

    public void setSudium(int sudium) {
        this.sudium = sudium;
    }

    public void setSurvayCount(int survayCount) {
        this.survayCount = survayCount;
    }

    public void setVitamins(int vitamins) {
        this.vitamins = vitamins;
    }
}
