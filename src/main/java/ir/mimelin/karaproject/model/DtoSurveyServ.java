/*
 * Survey-service record with an id, title and active flag. Gson maps it from Id, Title and
 * IsActive, and it is parceled as an int, a string and a byte, written and read in that order.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoSurveyServ implements Parcelable {
    @SerializedName("Id")
    private int surveyId;
    @SerializedName("Title")
    private String title;
    @SerializedName("IsActive")
    private boolean isActive;

    public DtoSurveyServ(Parcel parcel) {
        surveyId = parcel.readInt();
        title = parcel.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isActive = parcel.readByte() != 0;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No-arg constructor for building an instance in code; the fields start at 0, null and false.
     */
    public DtoSurveyServ() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(surveyId);
        parcel.writeString(title);
        parcel.writeByte((byte) (isActive ? 1 : 0));

    }
    /**
     * Lets the framework rebuild instances through the Parcel constructor.
     */
    public static final Creator<DtoSurveyServ> CREATOR = new Creator<DtoSurveyServ>() {
        @Override
        public DtoSurveyServ createFromParcel(Parcel in) {
            return new DtoSurveyServ(in);
        }

        @Override
        public DtoSurveyServ[] newArray(int size) {
            return new DtoSurveyServ[size];
        }
    };
}
