/*
 * Holds one record received as JSON, with each annotated field bound by Gson to its key, plus
 * three unannotated Strings that are filled through their setters. Every method is a plain getter
 * or setter. Ids, employee numbers and price are long, several codes are short, and count and
 * delivered are int, so the Java type bounds what each field can hold.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoPreSale {
    @SerializedName("PresaleId")
    private long presaleId;
    @SerializedName("RegDate")
    private String regDate;
    @SerializedName("Emp_No")
    private long empNo;
    @SerializedName("PresaleDate")
    private String presaleDate;
    /**
     * A short holds -32768 to 32767. termCode, mealCode, payMethod, restCode and presaleState all
     * share this range.
     */
    @SerializedName("TermCode")
    private short termCode;
    @SerializedName("MealCode")
    private short mealCode;
    /**
     * price is a long, so it holds only whole numbers. The order record in DtoOrder keeps its
     * price as a double instead.
     */
    @SerializedName("Price")
    private long price;
    @SerializedName("PayMethod")
    private short payMethod;
    @SerializedName("NimPors")
    private boolean nimPors;
    @SerializedName("RestCode")
    private short restCode;
    @SerializedName("Count")
    private int count;
    @SerializedName("Description")
    private String description;
    @SerializedName("PresaleState")
    private short presaleState;
    @SerializedName("Delivered")
    private int delivered;
    @SerializedName("PreSaleEmp_No")
    private long preSaleEmpNo;
    @SerializedName("DeliveryEmp_no")
    private long deliveryEmpNo;
    private String shamsiDate;
    private String termTitle;
    private String mealTitle;

    public int getCount() {
        return count;
    }

    public long getDeliveryEmpNo() {
        return deliveryEmpNo;
    }

    public String getDescription() {
        return description;
    }

    public long getEmpNo() {
        return empNo;
    }

    public short getMealCode() {
        return mealCode;
    }

    public String getMealTitle() {
        return mealTitle;
    }

    public short getPayMethod() {
        return payMethod;
    }

    public long getPreSaleEmpNo() {
        return preSaleEmpNo;
    }

    public String getPresaleDate() {
        return presaleDate;
    }

    public long getPresaleId() {
        return presaleId;
    }

    public short getPresaleState() {
        return presaleState;
    }

    public long getPrice() {
        return price;
    }

    public String getRegDate() {
        return regDate;
    }

    public short getRestCode() {
        return restCode;
    }

    public String getShamsiDate() {
        return shamsiDate;
    }

    public short getTermCode() {
        return termCode;
    }

    public String getTermTitle() {
        return termTitle;
    }

    /**
     * Returns the int bound from the Delivered key. The return type is int, so callers get a
     * number rather than a boolean, and a JSON true or false under that key fails to bind.
     */
    public int isDelivered() {
        return delivered;
    }

    public boolean isNimPors() {
        return nimPors;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDelivered(int delivered) {
        this.delivered = delivered;
    }

    public void setDeliveryEmpNo(long deliveryEmpNo) {
        this.deliveryEmpNo = deliveryEmpNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmpNo(long empNo) {
        this.empNo = empNo;
    }

    public void setMealCode(short mealCode) {
        this.mealCode = mealCode;
    }

    public void setMealTitle(String mealTitle) {
        this.mealTitle = mealTitle;
    }

    public void setNimPors(boolean nimPors) {
        this.nimPors = nimPors;
    }

    public void setPayMethod(short payMethod) {
        this.payMethod = payMethod;
    }

    public void setPreSaleEmpNo(long preSaleEmpNo) {
        this.preSaleEmpNo = preSaleEmpNo;
    }

    public void setPresaleDate(String presaleDate) {
        this.presaleDate = presaleDate;
    }

    public void setPresaleId(long presaleId) {
        this.presaleId = presaleId;
    }

    public void setPresaleState(short presaleState) {
        this.presaleState = presaleState;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRestCode(short restCode) {
        this.restCode = restCode;
    }

    public void setShamsiDate(String shamsiDate) {
        this.shamsiDate = shamsiDate;
    }

    public void setTermCode(short termCode) {
        this.termCode = termCode;
    }

    public void setTermTitle(String termTitle) {
        this.termTitle = termTitle;
    }
}
