/*
 * Maps a JSON meal record onto fields through @SerializedName keys: branch, prices, nutrition
 * values and several flags. The getters and setters store and return values unchanged. Some JSON
 * keys keep their own spelling ("CarboHidrat", "Colestrol", "Sudium"), and the Java names follow
 * them. When renaming a field, leave its annotation as it is, since that annotation alone decides
 * which JSON key fills the field.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class MealFilter {
    @SerializedName("BranchCode")
    private int branchCode;
    @SerializedName("Calory")
    private int calory;
    @SerializedName("CarboHidrat")
    private int carboHidrat;
    @SerializedName("Colestrol")
    private int colestrol;
    @SerializedName("EmpPrice")
    private int empPrice;
    @SerializedName("Fat")
    private int fat;
    /**
     * Because the field is named isActive, its accessors are isActive() and setActive(), while the
     * JSON key remains "IsActive"; isMain follows the same pattern.
     */
    @SerializedName("IsActive")
    private boolean isActive;
    @SerializedName("IsMain")
    private boolean isMain;
    /**
     * Unlike the other numeric fields, this is a boxed Short, so it stays null when "MealCode" is
     * missing. Unboxing getMealCodes() into a short then throws NullPointerException. A JSON value
     * outside -32768..32767 cannot be read into it.
     */
    @SerializedName("MealCode")
    private Short mealCodes;
    @SerializedName("MealTitle")
    private String mealTitle;
    /**
     * price is a double while empPrice and subPrice are ints. A "Price" of 12.5 therefore decodes
     * as is, but the same value under "EmpPrice" or "SubPrice" is rejected, because those keys
     * must carry whole numbers.
     */
    @SerializedName("Price")
    private double price;
    /**
     * The field and its accessors are spelled protoein, while the JSON key is "Protein".
     */
    @SerializedName("Protein")
    private int protoein;
    /**
     * Despite its name, this holds a boolean flag, read through isRiskFactorMessage().
     */
    @SerializedName("RiskFactorMessage")
    private boolean riskFactorMessage;
    @SerializedName("SaturatedFat")
    private int saturatedFat;
    @SerializedName("SubPrice")
    private int subPrice;
    @SerializedName("Sudium")
    private int sudium;

    public int getBranchCode() {
        return branchCode;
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

    public int getEmpPrice() {
        return empPrice;
    }

    public int getFat() {
        return fat;
    }

    public Short getMealCodes() {
        return mealCodes;
    }

    public String getMealTitle() {
        return mealTitle;
    }

    public double getPrice() {
        return price;
    }

    public int getProtoein() {
        return protoein;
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

    public void setCarboHidrat(int carboHidrat) {
        this.carboHidrat = carboHidrat;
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

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setMealCodes(Short mealCodes) {
        this.mealCodes = mealCodes;
    }

    public void setMealTitle(String mealTitle) {
        this.mealTitle = mealTitle;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProtoein(int protoein) {
        this.protoein = protoein;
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
}
