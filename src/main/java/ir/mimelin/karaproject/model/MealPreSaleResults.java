/*
 * Carries a per-meal tally of count, delivered and remaining, decoded from JSON keys, and passes
 * it between Android components as a Parcelable. The Parcel constructor and writeToParcel share an
 * order that differs from the field declarations: mealCode first, then mealName, then the three
 * counters. The only constructor reads from a Parcel, so code builds instances either that way or
 * through Gson decoding.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MealPreSaleResults implements Parcelable {
    @SerializedName("Count")
    private int count;
    @SerializedName("Delivered")
    private int delivered;
    @SerializedName("MealCode")
    private int mealCode;
    @SerializedName("MealName")
    private String mealName;
    @SerializedName("Remaining")
    private int remaining;

    /**
     * Must read in exactly the order writeToParcel writes. Because four of the five values are
     * ints, swapping two of those reads would not fail; it would silently exchange their values,
     * for example putting delivered into count.
     */
    public MealPreSaleResults(Parcel parcel) {
        this.mealCode = parcel.readInt();
        this.mealName = parcel.readString();
        this.count = parcel.readInt();
        this.delivered = parcel.readInt();
        this.remaining = parcel.readInt();
    }

    public int getCount() {
        return count;
    }

    public int getDelivered() {
        return delivered;
    }

    public int getMealCode() {
        return mealCode;
    }

    public String getMealName() {
        return mealName;
    }

    public int getRemaining() {
        return remaining;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setDelivered(int delivered) {
        this.delivered = delivered;
    }

    public void setMealCode(int mealCode) {
        this.mealCode = mealCode;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mealCode);
        parcel.writeString(this.mealName);
        parcel.writeInt(this.count);
        parcel.writeInt(this.delivered);
        parcel.writeInt(this.remaining);
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray returns an array of i null
     * slots.
     */
    public static final Creator<MealPreSaleResults> CREATOR = new Creator<MealPreSaleResults>() {
        public MealPreSaleResults createFromParcel(Parcel parcel) {
            return new MealPreSaleResults(parcel);
        }
        public MealPreSaleResults[] newArray(int i) {
            return new MealPreSaleResults[i];
        }
    };
}
