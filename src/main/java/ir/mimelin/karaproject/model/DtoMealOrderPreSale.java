/*
 * Holds one pre-sale meal order row. Gson maps the annotated fields from JSON keys such as
 * PresaleId and MealProperties, while the unannotated fields after them carry extra state that is
 * set only through setters: check flags, a pending delivery change, an edited count and a
 * temporary NimPors flag. The constructor fills only the 26 server-side values. dtoMealProperties
 * and the extra fields keep Java defaults (null, false, 0) until their setters run. No method
 * validates or links fields, so each setter overwrites exactly one value and nothing is
 * recalculated.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import saman.zamani.persiandate.PersianDate;

public class DtoMealOrderPreSale {

    @SerializedName("PresaleId")
    private int preSaleId;
    @SerializedName("IsDelete")
    private boolean isDelete;
    @SerializedName("PresaleTotalCount")
    private int presaleTotalCount;
    @SerializedName("ShiftNo")
    private int shiftNo;
    @SerializedName("NimPors")
    private boolean nimPors;
    /**
     * deliveryEmpNo and deliveryNameFamily hold the delivery person from the server; the
     * changeDelivery fields further down hold a separate value and never overwrite these.
     */
    @SerializedName("DeliveryEmp_no")
    private int deliveryEmpNo;
    @SerializedName("DeliveryEmp_NameFamily")
    private String deliveryNameFamily;
    /**
     * A boxed Integer, unlike the other numbers, so it stays null when the key is absent or null;
     * unboxing it into an int would then throw NullPointerException.
     */
    @SerializedName("MealOrderId")
    private Integer mealOrderId;
    /**
     * Declared short, as are termCode, mealCode, preSaleMealCode and payMethod, so each holds only
     * -32768 to 32767.
     */
    @SerializedName("RestCode")
    private short restCode;
    /**
     * Kept as the raw string from the JSON; childDate is a separate object that nothing here
     * derives from this string.
     */
    @SerializedName("Date")
    private String date;
    @SerializedName("TermCode")
    private short termCode;
    @SerializedName("MealCode")
    private short mealCode;
    @SerializedName("MaxOrder")
    private int maxOrder;
    @SerializedName("MaxPreSale")
    private int maxPreSale;
    @SerializedName("DefaultMeal")
    private boolean defaultMeal;
    /**
     * The field is preSaleCount, but the key is PreSaledCount; only the annotation string decides
     * the mapping.
     */
    @SerializedName("PreSaledCount")
    private int preSaleCount;
    @SerializedName("ChangeDate")
    private String changeDate;
    @SerializedName("OverMeals")
    private int overMeals;
    @SerializedName("PreSaleMealCode")
    private short preSaleMealCode;
    @SerializedName("PreSaleMealTitle")
    private String preSaleMealTitle;
    @SerializedName("Count")
    private int count;
    @SerializedName("PayMethod")
    private short payMethod;
    /**
     * A long here, whereas DtoMealProperties reads the same Price key as a double and
     * DtoMealSummary as an int.
     */
    @SerializedName("Price")
    private long price;
    @SerializedName("MealTitle")
    private String mealTitle;
    @SerializedName("HealthType")
    private int healthType;
    @SerializedName("TermIsActive")
    private boolean termIsActive;
    /**
     * Nested object read from the MealProperties key; it is not a constructor argument, so an
     * instance built with the constructor has it null until setDtoMealProperties runs.
     */
    @SerializedName("MealProperties")
    private DtoMealProperties dtoMealProperties;

    private boolean changeDelivery;
    private boolean isCheck;
    private boolean checkClickable;
    private int changeDeliveryEmpNo;
    private String changeDeliveryName;
    private boolean edtShow;
    private boolean isAdd;
    private String more;
    private int newCount;
    private boolean isNimporsTemp;
    /**
     * PersianDate from the persiandate library, kept apart from the date string; null until
     * setChildDate is called.
     */
    private PersianDate childDate;
    private int countListFood;

    /**
     * Assigns the server values in parameter order. Several neighbours share a type, such as
     * termCode and mealCode (both short) and maxOrder and maxPreSale (both int), so two swapped
     * arguments at a call site still compile.
     */
    public DtoMealOrderPreSale(int preSaleId, boolean isDelete, int presaleTotalCount, int shiftNo, boolean nimPors, int deliveryEmpNo, String deliveryNameFamily, Integer mealOrderId, short restCode, String date, short termCode, short mealCode, int maxOrder, int maxPreSale, boolean defaultMeal, int preSaleCount, String changeDate, int overMeals, short preSaleMealCode, String preSaleMealTitle, int count, short payMethod, long price, String mealTitle, int healthType, boolean termIsActive) {
        this.preSaleId = preSaleId;
        this.isDelete = isDelete;
        this.presaleTotalCount = presaleTotalCount;
        this.shiftNo = shiftNo;
        this.nimPors = nimPors;
        this.deliveryEmpNo = deliveryEmpNo;
        this.deliveryNameFamily = deliveryNameFamily;
        this.mealOrderId = mealOrderId;
        this.restCode = restCode;
        this.date = date;
        this.termCode = termCode;
        this.mealCode = mealCode;
        this.maxOrder = maxOrder;
        this.maxPreSale = maxPreSale;
        this.defaultMeal = defaultMeal;
        this.preSaleCount = preSaleCount;
        this.changeDate = changeDate;
        this.overMeals = overMeals;
        this.preSaleMealCode = preSaleMealCode;
        this.preSaleMealTitle = preSaleMealTitle;
        this.count = count;
        this.payMethod = payMethod;
        this.price = price;
        this.mealTitle = mealTitle;
        this.healthType = healthType;
        this.termIsActive = termIsActive;
    }

    public PersianDate getChildDate() {
        return childDate;
    }

    public void setChildDate(PersianDate childDate) {
        this.childDate = childDate;
    }

    public boolean isCheckClickable() {
        return checkClickable;
    }

    public void setCheckClickable(boolean checkClickable) {
        this.checkClickable = checkClickable;
    }

    public DtoMealProperties getDtoMealProperties() {
        return dtoMealProperties;
    }

    public int getCountListFood() {
        return countListFood;
    }

    public void setCountListFood(int countListFood) {
        this.countListFood = countListFood;
    }

    public String getChangeDate() {
        return changeDate;
    }

    public int getChangeDeliveryEmpNo() {
        return changeDeliveryEmpNo;
    }

    public String getChangeDeliveryName() {
        return changeDeliveryName;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public boolean getDefaultMeal() {
        return defaultMeal;
    }

    public int getDeliveryEmpNo() {
        return deliveryEmpNo;
    }

    public String getDeliveryNameFamily() {
        return deliveryNameFamily;
    }

    public int getHealthType() {
        return healthType;
    }

    public int getMaxOrder() {
        return maxOrder;
    }

    public int getMaxPreSale() {
        return maxPreSale;
    }

    public short getMealCode() {
        return mealCode;
    }

    /**
     * May return null; see the mealOrderId field.
     */
    public Integer getMealOrderId() {
        return mealOrderId;
    }

    public String getMealTitle() {
        return mealTitle;
    }

    public String getMore() {
        return more;
    }

    /**
     * newCount is independent of count; nothing here copies one into the other.
     */
    public int getNewCount() {
        return newCount;
    }

    public int getOverMeals() {
        return overMeals;
    }

    public short getPayMethod() {
        return payMethod;
    }

    public int getPreSaleCount() {
        return preSaleCount;
    }

    public int getPreSaleId() {
        return preSaleId;
    }

    public short getPreSaleMealCode() {
        return preSaleMealCode;
    }

    public String getPreSaleMealTitle() {
        return preSaleMealTitle;
    }

    public int getPresaleTotalCount() {
        return presaleTotalCount;
    }

    public long getPrice() {
        return price;
    }

    public short getRestCode() {
        return restCode;
    }

    public int getShiftNo() {
        return shiftNo;
    }

    public short getTermCode() {
        return termCode;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isChangeDelivery() {
        return changeDelivery;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isEdtShow() {
        return edtShow;
    }

    public boolean isNimPors() {
        return nimPors;
    }

    /**
     * Separate from nimPors, so setting this flag never changes what isNimPors returns.
     */
    public boolean isNimporsTemp() {
        return isNimporsTemp;
    }

    public boolean isTermIsActive() {
        return termIsActive;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    public void setChangeDelivery(boolean changeDelivery) {
        this.changeDelivery = changeDelivery;
    }

    public void setChangeDeliveryEmpNo(int changeDeliveryEmpNo) {
        this.changeDeliveryEmpNo = changeDeliveryEmpNo;
    }

    public void setChangeDeliveryName(String changeDeliveryName) {
        this.changeDeliveryName = changeDeliveryName;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDefaultMeal(boolean defaultMeal) {
        this.defaultMeal = defaultMeal;
    }

    /**
     * Changes the server-mapped isDelete field, whereas setAdd and setCheck change fields with no
     * JSON key.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDeliveryEmpNo(int deliveryEmpNo) {
        this.deliveryEmpNo = deliveryEmpNo;
    }

    public void setDeliveryNameFamily(String deliveryNameFamily) {
        this.deliveryNameFamily = deliveryNameFamily;
    }

    public void setDtoMealProperties(DtoMealProperties dtoMealProperties) {
        this.dtoMealProperties = dtoMealProperties;
    }

    public void setEdtShow(boolean edtShow) {
        this.edtShow = edtShow;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public void setMaxOrder(int maxOrder) {
        this.maxOrder = maxOrder;
    }

    public void setMaxPreSale(int maxPreSale) {
        this.maxPreSale = maxPreSale;
    }

    public void setMealCode(short mealCode) {
        this.mealCode = mealCode;
    }

    /**
     * Accepts null, which getMealOrderId then returns.
     */
    public void setMealOrderId(Integer mealOrderId) {
        this.mealOrderId = mealOrderId;
    }

    public void setMealTitle(String mealTitle) {
        this.mealTitle = mealTitle;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public void setNimPors(boolean nimPors) {
        this.nimPors = nimPors;
    }

    public void setNimporsTemp(boolean nimporsTemp) {
        isNimporsTemp = nimporsTemp;
    }

    public void setOverMeals(int overMeals) {
        this.overMeals = overMeals;
    }

    public void setPayMethod(short payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Sets the value mapped to PreSaledCount; presaleTotalCount, maxPreSale and overMeals are not
     * recalculated.
     */
    public void setPreSaleCount(int preSaleCount) {
        this.preSaleCount = preSaleCount;
    }

    public void setPreSaleId(int preSaleId) {
        this.preSaleId = preSaleId;
    }

    public void setPreSaleMealCode(short preSaleMealCode) {
        this.preSaleMealCode = preSaleMealCode;
    }

    public void setPreSaleMealTitle(String preSaleMealTitle) {
        this.preSaleMealTitle = preSaleMealTitle;
    }

    public void setPresaleTotalCount(int presaleTotalCount) {
        this.presaleTotalCount = presaleTotalCount;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setRestCode(short restCode) {
        this.restCode = restCode;
    }

    public void setShiftNo(int shiftNo) {
        this.shiftNo = shiftNo;
    }

    public void setTermCode(short termCode) {
        this.termCode = termCode;
    }

    public void setTermIsActive(boolean termIsActive) {
        this.termIsActive = termIsActive;
    }
}
