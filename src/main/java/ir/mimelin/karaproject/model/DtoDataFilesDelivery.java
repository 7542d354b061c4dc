/*
 * Carries one flat record exchanged as JSON through Gson. Each field is bound to a capitalised key
 * by @SerializedName and has a getter and a setter that copy the value unchanged. Nothing here
 * validates fields or links them to each other, so values such as ErrorCode and ResultStatus are
 * only as consistent as the JSON that filled them. Keys missing from the JSON leave numbers at 0,
 * flags false and Strings null.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoDataFilesDelivery {


    /**
     * Count and FishCount are separate keys, and neither is computed from the other.
     */
    @SerializedName("Count")
    private int count;

    /**
     * Date is a String here, unlike the int Date in DtoDataFile, and no parsing happens;
     * PersianDate and RecDate below are further independent Strings.
     */
    @SerializedName("Date")
    private String date;

    @SerializedName("Desc")
    private String desc;

    @SerializedName("DeviceNumber")
    private int deviceNumber;

    /**
     * DeliveryEmp_no is a String while Emp_No below is an int, so a caller comparing the two must
     * convert one of them.
     */
    @SerializedName("DeliveryEmp_no")
    private String deliveryEmpNo;

    @SerializedName("Emp_No")
    private int empNo;

    /**
     * ErrorCode, ErrorMessage and ResultStatus travel inside each record, so a list of these
     * objects holds one outcome per element, not one for the whole response.
     */
    @SerializedName("ErrorCode")
    private int errorCode;

    @SerializedName("ErrorMessage")
    private String errorMessage;

    @SerializedName("FishCount")
    private int fishCount;

    /**
     * FoodServedForEmp and the FoodServed key at the end of the field list are distinct values;
     * neither is derived from the other here.
     */
    @SerializedName("FoodServedForEmp")
    private int foodServedForEmp;

    @SerializedName("HandyEnter")
    private boolean handyEnter;

    @SerializedName("HealthType")
    private int healthType;

    /**
     * The field is spelt Id with a capital to match its key, so setId can assign it without this,
     * because the lower-case parameter id does not shadow it.
     */
    @SerializedName("Id")
    private int Id;

    /**
     * These booleans keep an is prefix in the field name, so their getters reuse that name
     * (isDesert(), isMain(), isMehman()) and the setters drop the prefix (setDesert, setMain,
     * setMehman).
     */
    @SerializedName("IsDesert")
    private boolean isDesert;

    @SerializedName("IsMain")
    private boolean isMain;

    @SerializedName("IsMehman")
    private boolean isMehman;

    /**
     * IssueType and IssueTypeEnum are two separate int keys, as are PayMethod and PayMethodEnum,
     * and nothing here keeps either pair in step.
     */
    @SerializedName("IssueType")
    private int issueType;

    @SerializedName("IssueTypeEnum")
    private int issueTypeEnum;

    @SerializedName("MealCode")
    private int mealCode;

    @SerializedName("MealTitle")
    private String mealTitle;

    @SerializedName("NimPors")
    private boolean nimPors;

    /**
     * PAmount and Price are plain ints, and this class applies no unit or scale to them.
     */
    @SerializedName("PAmount")
    private int pAmount;

    @SerializedName("PayMethod")
    private int payMethod;

    @SerializedName("PayMethodEnum")
    private int payMethodEnum;

    @SerializedName("PersianDate")
    private String persianDate;

    /**
     * PresaleId holds a single int here, whereas DtoDeliveryFood binds the same key to an int
     * array, so the two types read different JSON shapes.
     */
    @SerializedName("PresaleId")
    private int presaleId;

    @SerializedName("Price")
    private int price;

    @SerializedName("RecDate")
    private String recDate;

    /**
     * RestCode, RestQID and RestTitle are read independently; the title is not looked up from the
     * code in this class.
     */
    @SerializedName("RestCode")
    private int restCode;

    @SerializedName("RestQID")
    private int restQID;

    @SerializedName("RestTitle")
    private String restTitle;

    @SerializedName("ResultStatus")
    private int resultStatus;

    /**
     * Sec_No maps to secNo, as Emp_No maps to empNo; the underscore exists only in the JSON key.
     */
    @SerializedName("Sec_No")
    private int secNo;

    @SerializedName("Time")
    private int time;

    @SerializedName("TermTitle")
    private String termTitle;

    @SerializedName("TermCode")
    private int termCode;

    /**
     * UserId is a String, so its text is kept exactly as sent, unlike the int identifiers above.
     */
    @SerializedName("UserId")
    private String userId;

    @SerializedName("FoodServed")
    private int foodServed;

    public int getCount() {

        return count;
    }

    public String getDate() {

        return date;
    }

    public String getDeliveryEmpNo() {

        return deliveryEmpNo;
    }

    public String getDesc() {

        return desc;
    }

    public int getDeviceNumber() {

        return deviceNumber;
    }

    public int getEmpNo() {
        return empNo;
    }

    public int getFoodServed() {
        return foodServed;
    }

    public int getErrorCode() {

        return errorCode;
    }

    public String getErrorMessage() {

        return errorMessage;
    }

    public int getFishCount() {

        return fishCount;
    }

    public int getFoodServedForEmp() {

        return foodServedForEmp;
    }

    public int getHealthType() {

        return healthType;
    }

    public int getId() {

        return Id;
    }

    public int getIssueType() {

        return issueType;
    }

    public int getIssueTypeEnum() {

        return issueTypeEnum;
    }

    public int getMealCode() {

        return mealCode;
    }

    public String getMealTitle() {

        return mealTitle;
    }

    public int getPayMethod() {

        return payMethod;
    }

    public int getPayMethodEnum() {

        return payMethodEnum;
    }

    public String getPersianDate() {

        return persianDate;
    }

    public int getPresaleId() {

        return presaleId;
    }

    public int getPrice() {

        return price;
    }

    public String getRecDate() {

        return recDate;
    }

    public int getRestCode() {

        return restCode;
    }

    public int getRestQID() {

        return restQID;
    }

    public String getRestTitle() {

        return restTitle;
    }

    public int getResultStatus() {

        return resultStatus;
    }

    public int getSecNo() {

        return secNo;
    }

    public String getTermTitle() {
        return termTitle;
    }

    public int getTermCode() {
        return termCode;
    }

    public int getTime() {

        return time;
    }

    public String getUserId() {

        return userId;
    }

    public boolean isDesert() {

        return isDesert;
    }

    public boolean isHandyEnter() {

        return handyEnter;
    }

    public boolean isMain() {

        return isMain;
    }

    public boolean isMehman() {

        return isMehman;
    }

    public boolean isNimPors() {

        return nimPors;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeliveryEmpNo(String deliveryEmpNo) {
        this.deliveryEmpNo = deliveryEmpNo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDesert(boolean desert) {
        isDesert = desert;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFishCount(int fishCount) {
        this.fishCount = fishCount;
    }

    public void setFoodServed(int foodServed) {
        this.foodServed = foodServed;
    }

    public void setFoodServedForEmp(int foodServedForEmp) {
        this.foodServedForEmp = foodServedForEmp;
    }

    public void setHandyEnter(boolean handyEnter) {
        this.handyEnter = handyEnter;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    public void setIssueTypeEnum(int issueTypeEnum) {
        this.issueTypeEnum = issueTypeEnum;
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

    public void setMehman(boolean mehman) {
        isMehman = mehman;
    }

    public void setNimPors(boolean nimPors) {
        this.nimPors = nimPors;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayMethodEnum(int payMethodEnum) {
        this.payMethodEnum = payMethodEnum;
    }

    public void setPersianDate(String persianDate) {
        this.persianDate = persianDate;
    }

    public void setPresaleId(int presaleId) {
        this.presaleId = presaleId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecDate(String recDate) {
        this.recDate = recDate;
    }

    public void setRestCode(int restCode) {
        this.restCode = restCode;
    }

    public void setRestQID(int restQID) {
        this.restQID = restQID;
    }

    public void setRestTitle(String restTitle) {
        this.restTitle = restTitle;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setSecNo(int secNo) {
        this.secNo = secNo;
    }

    public void setTermCode(int termCode) {
        this.termCode = termCode;
    }

    public void setTermTitle(String termTitle) {
        this.termTitle = termTitle;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The field name pairs a lower-case letter with an upper-case one, so the accessors are
     * getpAmount and setpAmount, with a lower-case p unlike the other accessors.
     */
    public int getpAmount() {

        return pAmount;
    }

    public void setpAmount(int pAmount) {
        this.pAmount = pAmount;
    }
}
