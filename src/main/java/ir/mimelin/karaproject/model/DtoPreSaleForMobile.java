/*
 * Holds one pre-sale record for a mobile client, filled by Gson. Gson writes each field directly
 * under the JSON key in its @SerializedName, so field names can differ from keys and setters play
 * no part in parsing. A key missing from the JSON leaves its field at 0, false or null. The record
 * carries identity numbers, a credit value, calorie and BMI text, three tiers of meal counts and
 * prices, three lunch prices and several flags. Nothing here computes or checks values, so no
 * relation between fields, such as between the meal counts and maxMeals, is enforced.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoPreSaleForMobile {

    @SerializedName("CreditValue")
    private int creditValue;

    @SerializedName("Gender")
    private int gender;

    /**
     * Calorie values arrive as strings, not numbers, so any arithmetic on them needs parsing by
     * the caller, which must also handle a null when the key is absent.
     */
    @SerializedName("LunchCalory")
    private String lunchCalory;

    /**
     * The JSON key is BaseCalory but the field and its accessors are spelled baseColory. Only the
     * annotation ties them together, so keep the key string as it is when renaming the Java side.
     */
    @SerializedName("BaseCalory")
    private String baseColory;

    /**
     * The three meal counts (first, second, third) pair with the three meal prices and three lunch
     * prices further down by their ordinal prefix; nothing in this class links them.
     */
    @SerializedName("FirstMeals")
    private int firstMeals;

    /**
     * Emp_No, Pers_No and Sec_No are three separate integer keys, each stored as sent with no
     * cross-check.
     */
    @SerializedName("Emp_No")
    private int empNo;


    @SerializedName("Pers_No")
    private int persNo;

    @SerializedName("Sec_No")
    private int secNo;

    @SerializedName("SectionTitle")
    private String sectionTitle;

    @SerializedName("Family")
    private String family;

    /**
     * BMI arrives as text, like the calorie fields, so it is not usable as a number without
     * parsing.
     */
    @SerializedName("BMI")
    private String bmi;

    @SerializedName("MaxMeals")
    private int maxMeals;

    @SerializedName("Name")
    private String name;

    @SerializedName("FirstMealPrice")
    private int firstMealPrice;

    @SerializedName("SecondMealPrice")
    private int secondMealPrice;

    @SerializedName("ThirdMealPrice")
    private int thirdMealPrice;

    @SerializedName("BranchCode")
    private int branchCode;

    /**
     * The JSON key is Presale, with a lowercase s. The field preSale is read through isPreSale and
     * written through setPreSale.
     */
    @SerializedName("Presale")
    private boolean preSale;

    @SerializedName("SecondMeals")
    private int secondMeals;

    @SerializedName("ThirdMeals")
    private int thirdMeals;

    /**
     * Two fields share a similar name: this boolean is the flag, and preSaleAssistant below holds
     * text. Their setters are overloads of one name, told apart only by argument type.
     */
    @SerializedName("IsPresaleAssistant")
    private boolean isPreSaleAssistant;

    @SerializedName("PresaleAssistant")
    private String preSaleAssistant;

    @SerializedName("FirstLunchPrice")
    private int firstLunchPrice;

    @SerializedName("SecondLunchPrice")
    private int secondLunchPrice;

    @SerializedName("ThirdLunchPrice")
    private int thirdLunchPrice;

    /**
     * Read through isCut() and written through setCut(), both of which drop the "is" prefix from
     * the parameter side.
     */
    @SerializedName("IsCut")
    private boolean isCut;

    public String getBaseColory() {
        return baseColory;
    }

    public String getBmi() {
        return bmi;
    }

    public int getBranchCode() {
        return branchCode;
    }

    public int getCreditValue() {
        return creditValue;
    }

    public int getEmpNo() {
        return empNo;
    }

    public String getFamily() {
        return family;
    }

    public int getFirstLunchPrice() {
        return firstLunchPrice;
    }

    public int getFirstMealPrice() {
        return firstMealPrice;
    }

    public int getFirstMeals() {
        return firstMeals;
    }

    public int getGender() {
        return gender;
    }

    public String getLunchCalory() {
        return lunchCalory;
    }

    public int getMaxMeals() {
        return maxMeals;
    }

    public String getName() {
        return name;
    }

    public int getPersNo() {
        return persNo;
    }

    public String getPreSaleAssistant() {
        return preSaleAssistant;
    }

    public int getSecNo() {
        return secNo;
    }

    public int getSecondLunchPrice() {
        return secondLunchPrice;
    }

    public int getSecondMealPrice() {
        return secondMealPrice;
    }

    public int getSecondMeals() {
        return secondMeals;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public int getThirdLunchPrice() {
        return thirdLunchPrice;
    }

    public int getThirdMealPrice() {
        return thirdMealPrice;
    }

    public int getThirdMeals() {
        return thirdMeals;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isPreSale() {
        return preSale;
    }

    public boolean isPreSaleAssistant() {
        return isPreSaleAssistant;
    }

    public void setBaseColory(String baseColory) {
        this.baseColory = baseColory;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setCreditValue(int creditValue) {
        this.creditValue = creditValue;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setFirstLunchPrice(int firstLunchPrice) {
        this.firstLunchPrice = firstLunchPrice;
    }

    public void setFirstMealPrice(int firstMealPrice) {
        this.firstMealPrice = firstMealPrice;
    }

    public void setFirstMeals(int firstMeals) {
        this.firstMeals = firstMeals;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLunchCalory(String lunchCalory) {
        this.lunchCalory = lunchCalory;
    }

    public void setMaxMeals(int maxMeals) {
        this.maxMeals = maxMeals;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersNo(int persNo) {
        this.persNo = persNo;
    }

    public void setPreSale(boolean preSale) {
        this.preSale = preSale;
    }

    /**
     * The boolean overload writes the isPreSaleAssistant flag, while the String overload at the
     * end of the class writes the preSaleAssistant text. A call with true and a call with a String
     * therefore change different fields.
     */
    public void setPreSaleAssistant(boolean preSaleAssistant) {
        isPreSaleAssistant = preSaleAssistant;
    }

    public void setSecNo(int secNo) {
        this.secNo = secNo;
    }

    public void setSecondLunchPrice(int secondLunchPrice) {
        this.secondLunchPrice = secondLunchPrice;
    }

    public void setSecondMealPrice(int secondMealPrice) {
        this.secondMealPrice = secondMealPrice;
    }

    public void setSecondMeals(int secondMeals) {
        this.secondMeals = secondMeals;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setThirdLunchPrice(int thirdLunchPrice) {
        this.thirdLunchPrice = thirdLunchPrice;
    }

    public void setThirdMealPrice(int thirdMealPrice) {
        this.thirdMealPrice = thirdMealPrice;
    }

    public void setThirdMeals(int thirdMeals) {
        this.thirdMeals = thirdMeals;
    }

    /**
     * The String overload of setPreSaleAssistant, which sets the text field rather than the
     * boolean flag.
     */
    public void setPreSaleAssistant(String preSaleAssistant) {
        this.preSaleAssistant = preSaleAssistant;
    }
}
