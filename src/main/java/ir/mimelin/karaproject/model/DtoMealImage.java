/*
 * Holds one meal's image, prices, nutrient values and status flags as Gson reads them from JSON;
 * the class only stores and returns values. Prices are doubles and nutrients are ints, each under
 * the key its annotation names. date is the only field without an annotation. Nothing here checks
 * that the three prices relate to one another.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoMealImage {
    @SerializedName("BranchCode")
    private int branchCode;
    /**
     * The keys "IsActive" and "IsMain" fill isActive and isMain. Their getters are isActive() and
     * isMain(), and their setters are setActive and setMain.
     */
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("IsMain")
    private boolean isMain;
    /**
     * Read as a short, so a fractional value in the JSON makes parsing fail.
     */
    @SerializedName("MealCode")
    private short mealCode;
    @SerializedName("MealTitle")
    private String mealTitle;
    /**
     * The image arrives as a string and is stored as-is; nothing here decodes or checks it.
     */
    @SerializedName("Image")
    private String image;
    private String date ;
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
    /**
     * The key "CarboHidrat" fills the field carbohidrat, whose accessors are getCarbohidrat and
     * setCarbohidrat, unlike getCarboHidrat in the average-point model.
     */
    @SerializedName("CarboHidrat")
    private int carbohidrat;
    @SerializedName("Colestrol")
    private int colestrol;
    @SerializedName("Protein")
    private int protein;
    @SerializedName("Vitamins")
    private int vitamins;
    /**
     * Prices are binary floating-point doubles, so a value like 0.1 is not exact, and summing many
     * prices can drift by small fractions.
     */
    @SerializedName("EmpPrice")
    private double empPrice;
    @SerializedName("SubPrice")
    private double subPrice;
    @SerializedName("Price")
    private double price;
    /**
     * A boolean flag read from JSON true or false; a missing key leaves it false.
     */
    @SerializedName("RiskFactorMessage")
    private boolean riskFactorMessage;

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

    public String getDate() {
        return date;
    }

    public double getEmpPrice() {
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

    public short getMealCode() {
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

    public double getSubPrice() {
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

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmpPrice(double empPrice) {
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

    public void setMealCode(short mealCode) {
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

    public void setSubPrice(double subPrice) {
        this.subPrice = subPrice;
    }

    public void setSudium(int sudium) {
        this.sudium = sudium;
    }

    public void setVitamins(int vitamins) {
        this.vitamins = vitamins;
    }
}
