/*
 * Holds a reduced meal record with the same JSON keys as the matching fields of DtoMealProperties,
 * but without the image, the risk flag and the nutrient values other than calories; Gson fills it
 * through the no-arg constructor.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoMealSummary {

    @SerializedName("BranchCode")
    private int branchCode;
    @SerializedName("Calory")
    private int calory;
    @SerializedName("EmpPrice")
    private int empPrice;
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("IsMain")
    private boolean isMain;
    @SerializedName("MealCode")
    private int mealCode;
    @SerializedName("MealTitle")
    private String mealTitle;
    /**
     * An int here. Gson rejects a JSON Price with a fractional part, such as 12.5, when reading it
     * into an int, although DtoMealProperties would accept that value as a double.
     */
    @SerializedName("Price")
    private int price;
    @SerializedName("SubPrice")
    private int subPrice;

    public DtoMealSummary() {
    }

    public int getBranchCode() {
        return branchCode;
    }

    public int getCalory() {
        return calory;
    }

    public int getEmpPrice() {
        return empPrice;
    }

    public int getMealCode() {
        return mealCode;
    }

    public String getMealTitle() {
        return mealTitle;
    }

    public int getPrice() {
        return price;
    }

    public int getSubPrice() {
        return subPrice;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setCalory(int calory) {
        this.calory = calory;
    }

    public void setEmpPrice(int empPrice) {
        this.empPrice = empPrice;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setMealCode(int mealCode) {
        this.mealCode = mealCode;
    }

    public void setMealTitle(String mealTitle) {
        this.mealTitle = mealTitle;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSubPrice(int subPrice) {
        this.subPrice = subPrice;
    }
}
