/*
 * Holds a user's diet and health status as Gson reads it: calorie figures, meal and dessert
 * limits, a presale flag, a risk code with its title, and body height, weight and BMI. It is a
 * plain mutable holder with no logic, and each value is stored exactly as received or set.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoUserStatus {

    @SerializedName("BaseCalory")
    private int baseCalory;
    /**
     * BMI is a separately stored value. Nothing here derives it from height and weight, so setting
     * one of the three through its setter leaves the other two unchanged.
     */
    @SerializedName("BMI")
    private double bmi;
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("LunchCalory")
    private int lunchCalory;
    @SerializedName("MaxDesert")
    private int maxDesert;
    @SerializedName("MaxMeals")
    private int maxMeals;
    @SerializedName("Presale")
    private boolean presale;
    /**
     * The code and title come from separate keys and are not linked here, so setwRiskCode does not
     * update wRiskTitle.
     */
    @SerializedName("WRiskCode")
    private int wRiskCode;
    @SerializedName("Family")
    private String family;
    @SerializedName("Name")
    private String name;
    @SerializedName("WRiskTitle")
    private String wRiskTitle;
    /**
     * Height and weight are doubles, so fractional JSON numbers keep their decimals. The calorie,
     * limit and code fields are ints and expect whole numbers.
     */
    @SerializedName("Height")
    private double height;
    @SerializedName("Weight")
    private double weight;

    public int getBaseCalory() {
        return baseCalory;
    }

    public double getBmi() {
        return bmi;
    }

    public int getEmpNo() {
        return empNo;
    }

    public String getFamily() {
        return family;
    }

    public double getHeight() {
        return height;
    }

    public int getLunchCalory() {
        return lunchCalory;
    }

    public int getMaxDesert() {
        return maxDesert;
    }

    public int getMaxMeals() {
        return maxMeals;
    }

    public String getName() {
        return name;
    }

    public double getWeight() {
        return weight;
    }

    public int getwRiskCode() {
        return wRiskCode;
    }

    public String getwRiskTitle() {
        return wRiskTitle;
    }

    public boolean isPresale() {
        return presale;
    }

    public void setBaseCalory(int baseCalory) {
        this.baseCalory = baseCalory;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setLunchCalory(int lunchCalory) {
        this.lunchCalory = lunchCalory;
    }

    public void setMaxDesert(int maxDesert) {
        this.maxDesert = maxDesert;
    }

    public void setMaxMeals(int maxMeals) {
        this.maxMeals = maxMeals;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresale(boolean presale) {
        this.presale = presale;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setwRiskCode(int wRiskCode) {
        this.wRiskCode = wRiskCode;
    }

    public void setwRiskTitle(String wRiskTitle) {
        this.wRiskTitle = wRiskTitle;
    }
}
