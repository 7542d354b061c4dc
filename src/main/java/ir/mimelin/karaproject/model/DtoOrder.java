/*
 * Holds one order row that Gson reads from JSON, with each annotated field bound to the key in its
 * @SerializedName, and lets that row pass between Android components as a Parcelable. Gson fills
 * the fields, and the getters and setters read and write them with no checks. writeToParcel and
 * the Parcel constructor are two halves of one format: a Parcel carries no field names, so both
 * must handle the same fields in the same order. backgroundColor has no key annotation and travels
 * only through its setter and the parcel.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoOrder implements Parcelable {

    /**
     * Android finds this static CREATOR by name when unparcelling. createFromParcel hands the
     * Parcel to the matching constructor, and newArray returns a sized array whose slots all start
     * null.
     */
    public static final Creator<DtoOrder> CREATOR = new Creator<DtoOrder>() {
        @Override
        public DtoOrder createFromParcel(Parcel in) {
            return new DtoOrder(in);
        }

        @Override
        public DtoOrder[] newArray(int size) {
            return new DtoOrder[size];
        }
    };
    @SerializedName("PreSale_ID")
    private int presaleId;
    @SerializedName("RestCode")
    private int restCode;
    @SerializedName("Rest_Name")
    private String restName;
    @SerializedName("MealCode")
    private int mealCode;
    @SerializedName("MealName")
    private String mealName;
    @SerializedName("TermCode")
    private int termCode;
    @SerializedName("TermName")
    private String termName;
    @SerializedName("Count")
    private int count;
    @SerializedName("Delivered")
    private int delivered;
    @SerializedName("Remaining")
    private int remaining;
    @SerializedName("Price")
    private double price;
    @SerializedName("SecName")
    private String secName;
    /**
     * Gson matches the key exactly as spelled in the annotation, so the field name inTerm plays no
     * part in binding. Changing the string changes which JSON key fills this field.
     */
    @SerializedName("InTearm")
    private int inTerm;
    @SerializedName("PayMethod")
    private String payMethod;
    @SerializedName("Heathtype")
    private int healthType;
    @SerializedName("NimPors")
    private boolean nimPors;
    @SerializedName("Emp_no")
    private int empNoNiabati;
    @SerializedName("NameFamily")
    private String nameFamilyNiabati;
    @SerializedName("DeliveryEmp_no")
    private int deliveryEmpNo;
    @SerializedName("DeliveryEmp_NameFamily")
    private String deliveryNameFamily;
    @SerializedName("DelBy")
    private int delBy;
    @SerializedName("DelBy_NameFamily")
    private String delByNameFamily;
    @SerializedName("DeliverdTime")
    private String deliveryTime;
    @SerializedName("IsMain")
    private boolean isMain;
    private int backgroundColor;

    /**
     * Gson uses this no-argument constructor to create an instance before setting fields from
     * JSON. Until then, every int and double is 0, every boolean is false and every String is
     * null.
     */
    public DtoOrder() {
    }

    public int getBackgroundColor() {
        return backgroundColor;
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

    public String getDeliveryNameFamily() {
        return deliveryNameFamily;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getEmpNoNiabati() {
        return empNoNiabati;
    }

    public int getHealthType() {
        return healthType;
    }

    public int getInTerm() {
        return inTerm;
    }
    public int getMealCode() {
        return mealCode;
    }

    public String getMealName() {
        return mealName;
    }

    public String getNameFamilyNiabati() {
        return nameFamilyNiabati;
    }

    public String getPayMethod() {
        return payMethod;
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

    public String getRestName() {
        return restName;
    }

    public String getSecName() {
        return secName;
    }

    public int getTermCode() {
        return termCode;
    }

    public String getTermName() {
        return termName;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isNimPors() {
        return nimPors;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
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

    public void setDeliveryNameFamily(String deliveryNameFamily) {
        this.deliveryNameFamily = deliveryNameFamily;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setEmpNoNiabati(int empNoNiabati) {
        this.empNoNiabati = empNoNiabati;
    }

    public void setHealthType(int healthType) {
        this.healthType = healthType;
    }

    public void setInTerm(int inTerm) {
        this.inTerm = inTerm;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setMealCode(int mealCode) {
        this.mealCode = mealCode;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public void setNameFamilyNiabati(String nameFamilyNiabati) {
        this.nameFamilyNiabati = nameFamilyNiabati;
    }

    public void setNimPors(boolean nimPors) {
        this.nimPors = nimPors;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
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

    public void setRestName(String restName) {
        this.restName = restName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public void setTermCode(int termCode) {
        this.termCode = termCode;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only content that
        // describeContents flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This sequence is the wire format: 25 values made of ints, one double, Strings and two
        // bytes. The Parcel constructor reads them back in exactly this order, so adding, removing
        // or moving a write without the matching read shifts every later field.
        parcel.writeInt(presaleId);
        parcel.writeInt(restCode);
        parcel.writeString(restName);
        parcel.writeInt(mealCode);
        parcel.writeString(mealName);
        parcel.writeInt(termCode);
        parcel.writeString(termName);
        parcel.writeInt(count);
        parcel.writeInt(delivered);
        parcel.writeInt(remaining);
        // price is a double, so it takes eight bytes and must be read back with readDouble.
        parcel.writeDouble(price);
        parcel.writeString(secName);
        parcel.writeInt(inTerm);
        parcel.writeString(payMethod);
        parcel.writeInt(healthType);
        // Booleans go into the Parcel as one byte, 1 for true and 0 for false. The constructor
        // treats any nonzero byte as true.
        parcel.writeByte((byte) (nimPors ? 1 : 0));
        parcel.writeInt(empNoNiabati);
        parcel.writeString(nameFamilyNiabati);
        parcel.writeInt(deliveryEmpNo);
        parcel.writeString(deliveryNameFamily);
        parcel.writeInt(delBy);
        parcel.writeString(delByNameFamily);
        parcel.writeString(deliveryTime);
        // backgroundColor is written before isMain, which is not the order in which the fields are
        // declared. The reader follows this same order.
        parcel.writeInt(backgroundColor);
        parcel.writeByte((byte) (isMain ? 1 : 0));
    }

    /**
     * Rebuilds an order from a Parcel produced by writeToParcel and is reached through CREATOR. A
     * null String written with writeString reads back as null.
     */
    public DtoOrder(Parcel parcel) {
        presaleId = parcel.readInt();
        restCode = parcel.readInt();
        restName = parcel.readString();
        mealCode = parcel.readInt();
        mealName = parcel.readString();
        termCode = parcel.readInt();
        termName = parcel.readString();
        count = parcel.readInt();
        delivered = parcel.readInt();
        remaining = parcel.readInt();
        price = parcel.readDouble();
        secName = parcel.readString();
        inTerm = parcel.readInt();
        payMethod = parcel.readString();
        healthType = parcel.readInt();
        nimPors = parcel.readByte() != 0;
        empNoNiabati = parcel.readInt();
        nameFamilyNiabati = parcel.readString();
        deliveryEmpNo = parcel.readInt();
        deliveryNameFamily = parcel.readString();
        delBy = parcel.readInt();
        delByNameFamily = parcel.readString();
        deliveryTime = parcel.readString();
        // The int color is read first and the isMain byte after it, mirroring the write order.
        backgroundColor = parcel.readInt();
        isMain = parcel.readByte() != 0;
    }
}
