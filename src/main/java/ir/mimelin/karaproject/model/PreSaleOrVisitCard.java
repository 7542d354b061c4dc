/*
 * Holds one pre-sale or visit-card meal record: who it belongs to, the restaurant, term and meal
 * codes with titles, counts, price and delivery details. Gson fills it through the SerializedName
 * keys, and it is passed between Android components as a Parcelable. The getters and setters only
 * read and store fields, with no checks and no computed values. The parcel form is a fixed
 * sequence of 28 values (ints, strings, one double and two bytes for booleans), written and read
 * in declaration order, so both methods must change together.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PreSaleOrVisitCard implements Parcelable {

    /**
     * Each field is bound to the JSON key in its annotation. Gson matches on that exact text, so
     * renaming a Java field leaves parsing the same, but editing a key string changes which value
     * is read.
     */
    @SerializedName("PreSale_ID")
    private int presaleId;

    @SerializedName("VisitCardNo")
    private int visitCardNo;

    @SerializedName("Emp_No")
    private int empNo;

    @SerializedName("NameFamily")
    private String nameFamily;

    @SerializedName("ThumbnailImg")
    private String thumbnailImg;

    /**
     * Codes are kept as ints next to their titles. Nothing in this class checks that a code and
     * its title agree.
     */
    @SerializedName("RestCode")
    private int restCode;

    @SerializedName("RestTitle")
    private String restTitle;

    @SerializedName("TermCode")
    private int termCode;

    @SerializedName("TermTitle")
    private String termTitle;

    @SerializedName("MealCode")
    private int mealCode;

    @SerializedName("MealTitle")
    private String mealTitle;

    @SerializedName("Count")
    private int count;

    @SerializedName("Delivered")
    private int delivered;

    @SerializedName("Remaining")
    private int remaining;

    /**
     * The only double in the record; it must go through writeDouble and readDouble so the values
     * after it are read from the right place.
     */
    @SerializedName("Price")
    private double price;

    /**
     * The key "InTearm" is taken as it stands; the field keeps the same spelling.
     */
    @SerializedName("InTearm")
    private int inTearm;

    @SerializedName("DeliveryName")
    private String deliveryName;

    @SerializedName("SectionTitle")
    private String sectionTitle;

    @SerializedName("PresaleEmp_no")
    private int presaleEmpNo;

    @SerializedName("Pay_Method")
    private String payMethod;

    @SerializedName("HealthType")
    private String healthType;

    /**
     * One of two booleans in the record. In the parcel it takes a byte, not an int.
     */
    @SerializedName("NimPors")
    private boolean nimPors;

    @SerializedName("DeliveryEmp_no")
    private int deliveryEmpNo;

    @SerializedName("DeliveryEmp_NameFamily")
    private String deliveryNameFamily;

    @SerializedName("DelBy")
    private int delBy;

    @SerializedName("DelBy_NameFamily")
    private String delByNameFamily;

    /**
     * The Java name deliveryTime differs from the key "DeliverdTime". Only the key text decides
     * what Gson reads into this field.
     */
    @SerializedName("DeliverdTime")
    private String deliveryTime;

    /**
     * Gson reads this from "IsMain"; the accessors are isMain() and setMain(boolean).
     */
    @SerializedName("IsMain")
    private boolean isMain;

    /**
     * No-argument constructor for code that fills the record through setters; fields start at 0,
     * false or null.
     */
    public PreSaleOrVisitCard() {
    }

    public int getCount() {
        return count;
    }

    public int getDelBy() {
        return delBy;
    }

    public String getDelByNameFamily() {
        return delByNameFamily;
    }

    public int getDelivered() {
        return delivered;
    }

    public int getDeliveryEmpNo() {
        return deliveryEmpNo;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryNameFamily() {
        return deliveryNameFamily;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getEmpNo() {
        return empNo;
    }

    public String getHealthType() {
        return healthType;
    }

    public int getInTearm() {
        return inTearm;
    }

    public int getMealCode() {
        return mealCode;
    }

    public String getMealTitle() {
        return mealTitle;
    }

    public String getNameFamily() {
        return nameFamily;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public int getPresaleEmpNo() {
        return presaleEmpNo;
    }

    public int getPresaleId() {
        return presaleId;
    }

    public double getPrice() {
        return price;
    }

    public int getRemaining() {
        return remaining;
    }

    public int getRestCode() {
        return restCode;
    }

    public String getRestTitle() {
        return restTitle;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public int getTermCode() {
        return termCode;
    }

    public String getTermTitle() {
        return termTitle;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public int getVisitCardNo() {
        return visitCardNo;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isNimPors() {
        return nimPors;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDelBy(int delBy) {
        this.delBy = delBy;
    }

    public void setDelByNameFamily(String delByNameFamily) {
        this.delByNameFamily = delByNameFamily;
    }

    public void setDelivered(int delivered) {
        this.delivered = delivered;
    }

    public void setDeliveryEmpNo(int deliveryEmpNo) {
        this.deliveryEmpNo = deliveryEmpNo;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDeliveryNameFamily(String deliveryNameFamily) {
        this.deliveryNameFamily = deliveryNameFamily;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setHealthType(String healthType) {
        this.healthType = healthType;
    }

    public void setInTearm(int inTearm) {
        this.inTearm = inTearm;
    }

    /**
     * Matches the isMain() getter: the setter drops the "is" prefix while the field keeps it.
     */
    public void setMain(boolean main) {
        isMain = main;
    }

    public void setMealCode(int mealCode) {
        this.mealCode = mealCode;
    }

    public void setMealTitle(String mealTitle) {
        this.mealTitle = mealTitle;
    }

    public void setNameFamily(String nameFamily) {
        this.nameFamily = nameFamily;
    }

    public void setNimPors(boolean nimPors) {
        this.nimPors = nimPors;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPresaleEmpNo(int presaleEmpNo) {
        this.presaleEmpNo = presaleEmpNo;
    }

    public void setPresaleId(int presaleId) {
        this.presaleId = presaleId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setRestCode(int restCode) {
        this.restCode = restCode;
    }

    public void setRestTitle(String restTitle) {
        this.restTitle = restTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setTermCode(int termCode) {
        this.termCode = termCode;
    }

    public void setTermTitle(String termTitle) {
        this.termTitle = termTitle;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public void setVisitCardNo(int visitCardNo) {
        this.visitCardNo = visitCardNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes follow field declaration order. ModelPreSaleOrVisitCard(Parcel) reads by
        // position, so a new field needs a write and a read at the same point in both lists, with
        // matching types; one slip shifts every later value.
        dest.writeInt(presaleId);
        dest.writeInt(visitCardNo);
        dest.writeInt(empNo);
        dest.writeString(nameFamily);
        dest.writeString(thumbnailImg);
        dest.writeInt(restCode);
        dest.writeString(restTitle);
        dest.writeInt(termCode);
        dest.writeString(termTitle);
        dest.writeInt(mealCode);
        dest.writeString(mealTitle);
        dest.writeInt(count);
        dest.writeInt(delivered);
        dest.writeInt(remaining);
        // An 8-byte double between ints. Reading it with readInt would misalign every value that
        // follows.
        dest.writeDouble(price);
        dest.writeInt(inTearm);
        dest.writeString(deliveryName);
        dest.writeString(sectionTitle);
        dest.writeInt(presaleEmpNo);
        dest.writeString(payMethod);
        dest.writeString(healthType);
        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte(nimPors ? (byte) 1 : 0);
        dest.writeInt(deliveryEmpNo);
        dest.writeString(deliveryNameFamily);
        dest.writeInt(delBy);
        dest.writeString(delByNameFamily);
        dest.writeString(deliveryTime);
        // Last value in the parcel, read last in the constructor.
        dest.writeByte(isMain ? (byte) 1 : 0);
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels the record. newArray
     * returns an array of null slots.
     */
    public static final Creator<PreSaleOrVisitCard> CREATOR = new Creator<PreSaleOrVisitCard>() {
        @Override
        public PreSaleOrVisitCard createFromParcel(Parcel in) {
            return new PreSaleOrVisitCard(in);
        }

        @Override
        public PreSaleOrVisitCard[] newArray(int size) {
            return new PreSaleOrVisitCard[size];
        }
    };

    /**
     * Mirrors writeToParcel read for read: ints with readInt, strings with readString, price with
     * readDouble, and the two flags as bytes where any non-zero value means true.
     */
    public PreSaleOrVisitCard(Parcel in) {
        presaleId = in.readInt();
        visitCardNo = in.readInt();
        empNo = in.readInt();
        nameFamily = in.readString();
        thumbnailImg = in.readString();
        restCode = in.readInt();
        restTitle = in.readString();
        termCode = in.readInt();
        termTitle = in.readString();
        mealCode = in.readInt();
        mealTitle = in.readString();
        count = in.readInt();
        delivered = in.readInt();
        remaining = in.readInt();
        price = in.readDouble();
        inTearm = in.readInt();
        deliveryName = in.readString();
        sectionTitle = in.readString();
        presaleEmpNo = in.readInt();
        payMethod = in.readString();
        healthType = in.readString();
        // For example, a written 1 becomes true and a written 0 becomes false.
        nimPors = in.readByte() != 0;
        deliveryEmpNo = in.readInt();
        deliveryNameFamily = in.readString();
        delBy = in.readInt();
        delByNameFamily = in.readString();
        deliveryTime = in.readString();
        isMain = in.readByte() != 0;
    }
}
