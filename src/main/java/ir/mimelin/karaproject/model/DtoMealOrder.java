/*
 * Carries a term code and name, a rest code and name, an inTerm value and a list of pre-sale
 * results. Gson reads it from JSON, and it can be passed between Android components as a
 * Parcelable. The only constructor takes a Parcel. It must read the five scalar fields and the
 * typed list in the same order writeToParcel writes them.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoMealOrder implements Parcelable {
    @SerializedName("TermCode")
    private int termCode;
    @SerializedName("TermName")
    private String termName;
    @SerializedName("RestCode")
    private int restCode;
    @SerializedName("RestName")
    private String restName;
    /**
     * The JSON key "InTearm" fills the field inTerm and its accessors.
     */
    @SerializedName("InTearm")
    private int inTerm;
    @SerializedName("mealPreSaleResults")
    private List<MealPreSaleResults> mealPreSaleResults;

    //Parcels for pass to anothers pages

    public DtoMealOrder(Parcel in) {
        termCode = in.readInt();
        termName = in.readString();
        restCode = in.readInt();
        restName = in.readString();
        inTerm = in.readInt();
        // createTypedArrayList rebuilds each element with MealPreSaleResults.CREATOR. A list
        // written as null comes back null, and an empty list comes back empty.
        mealPreSaleResults = in.createTypedArrayList(MealPreSaleResults.CREATOR);
    }

    public static final Creator<DtoMealOrder> CREATOR = new Creator<DtoMealOrder>() {
        @Override
        public DtoMealOrder createFromParcel(Parcel in) {
            return new DtoMealOrder(in);
        }

        @Override
        public DtoMealOrder[] newArray(int size) {
            return new DtoMealOrder[size];
        }
    };

    public int getInTerm() {
        return inTerm;
    }

    public List<MealPreSaleResults> getMealPreSaleResults() {
        return mealPreSaleResults;
    }

    public int getRestCode() {
        return restCode;
    }

    public String getRestName() {
        return restName;
    }

    public int getTermCode() {
        return termCode;
    }

    public String getTermName() {
        return termName;
    }

    public void setInTerm(int inTerm) {
        this.inTerm = inTerm;
    }

    public void setMealPreSaleResults(List<MealPreSaleResults> mealPreSaleResults) {
        this.mealPreSaleResults = mealPreSaleResults;
    }

    public void setRestCode(int restCode) {
        this.restCode = restCode;
    }

    public void setRestName(String restName) {
        this.restName = restName;
    }

    public void setTermCode(int termCode) {
        this.termCode = termCode;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(termCode);
        dest.writeString(termName);
        dest.writeInt(restCode);
        dest.writeString(restName);
        dest.writeInt(inTerm);
        // writeTypedList writes a size count and then each Parcelable element in order. This call
        // must stay last so that it matches the constructor.
        dest.writeTypedList(mealPreSaleResults);
    }
}
