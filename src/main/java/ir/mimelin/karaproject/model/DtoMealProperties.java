/*
 * Holds the nutrition and price details of one meal, read by Gson from keys such as Calory, Fat
 * and Price; DtoMealOrderPreSale nests it under MealProperties. The public no-arg constructor lets
 * Gson create instances. Keys missing from the JSON leave numbers at 0, booleans false, and image
 * and mealTitle null. Each accessor reads or writes one field, with no unit conversion or
 * validation.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoMealProperties {

    @SerializedName("BranchCode")
    private int branchCode;
    @SerializedName("Calory")
    private int calory;
    /**
     * Gson matches these strings exactly and case-sensitively, so keys such as CarboHidrat,
     * Colestrol and Sudium must stay written as the server sends them even if the Java names
     * change.
     */
    @SerializedName("CarboHidrat")
    private int carbohidrat;
    @SerializedName("Colestrol")
    private int colestrol;
    @SerializedName("EmpPrice")
    private int empPrice;
    @SerializedName("Fat")
    private int fat;
    @SerializedName("Fiber")
    private int fiber;
    /**
     * Stored as the raw JSON string; nothing here decodes or loads it.
     */
    @SerializedName("Image")
    private String image;
    /**
     * For isActive and isMain, the getters keep the field name (isActive(), isMain()), while the
     * setters drop the prefix (setActive, setMain).
     */
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("IsMain")
    private boolean isMain;
    @SerializedName("MealCode")
    private int mealCode;
    @SerializedName("MealTitle")
    private String mealTitle;
    /**
     * The only floating-point field here, so a fractional Price is kept; DtoMealSummary maps the
     * same key to an int and DtoMealOrderPreSale to a long.
     */
    @SerializedName("Price")
    private double price;
    @SerializedName("Protein")
    private int protein;
    /**
     * A boolean flag, not message text; a missing key reads as false.
     */
    @SerializedName("RiskFactorMessage")
    private boolean riskFactorMessage;
    @SerializedName("SaturatedFat")
    private int saturatedFat;
    @SerializedName("SubPrice")
    private int subPrice;
    @SerializedName("Sudium")
    private int sudium;
    @SerializedName("Vitamins")
    private int vitamins;

    public DtoMealProperties() {
    }

    public int getBranchCode() {
        return branchCode;
    }

    public int getCalory() {
        return calory;
    }

    public int getCarbohidrat() {
        return carbohidrat;
    }

    public int getColestrol() {
        return colestrol;
    }

    public int getEmpPrice() {
        return empPrice;
    }

    public int getFat() {
        return fat;
    }

    public int getFiber() {
        return fiber;
    }

    public String getImage() {
        return image;
    }

    public int getMealCode() {
        return mealCode;
    }

    public String getMealTitle() {
        return mealTitle;
    }

    public double getPrice() {
        return price;
    }

    public int getProtein() {
        return protein;
    }

    public int getSaturatedFat() {
        return saturatedFat;
    }

    public int getSubPrice() {
        return subPrice;
    }

    public int getSudium() {
        return sudium;
    }

    public int getVitamins() {
        return vitamins;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isRiskFactorMessage() {
        return riskFactorMessage;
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

    public void setCarbohidrat(int carbohidrat) {
        this.carbohidrat = carbohidrat;
    }

    public void setColestrol(int colestrol) {
        this.colestrol = colestrol;
    }

    public void setEmpPrice(int empPrice) {
        this.empPrice = empPrice;
    }

    public void setFat(int fat) {
        this.fat = fat;
    }

    public void setFiber(int fiber) {
        this.fiber = fiber;
    }

    public void setImage(String image) {
        this.image = image;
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

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProtein(int protein) {
        this.protein = protein;
    }

    public void setRiskFactorMessage(boolean riskFactorMessage) {
        this.riskFactorMessage = riskFactorMessage;
    }

    public void setSaturatedFat(int saturatedFat) {
        this.saturatedFat = saturatedFat;
    }

    public void setSubPrice(int subPrice) {
        this.subPrice = subPrice;
    }

    public void setSudium(int sudium) {
        this.sudium = sudium;
    }

    public void setVitamins(int vitamins) {
        this.vitamins = vitamins;
    }

}
