/*
 * Survey subject record that Gson fills from JSON (id, title, type, start and end dates, points,
 * register date and description) and that can travel as a Parcelable. writeToParcel and the Parcel
 * constructor placed just after it must agree on the order int, string, int, string, string, int,
 * string, string; CREATOR routes unparceling through that constructor. A no-arg constructor lets
 * callers build one with setters.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoSubjectSurvey implements Parcelable {
    @SerializedName("Id")
    private int subjectSurveyId;
    @SerializedName("Title")
    private String subjectSurveyTitle;
    /**
     * The key SType holds the subject type as an int; this class gives the values no meaning.
     */
    @SerializedName("SType")
    private int subjectSurveyType;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    /**
     * Bound to the JSON key Points, but the field and its accessors use the spelling poinst, so
     * code must call getPoinst and setPoinst.
     */
    @SerializedName("Points")
    private int poinst;
    @SerializedName("RegisterDate")
    private String registerDate;
    /**
     * The key Description maps to subjectDesc. Java names differ from the JSON keys throughout
     * this class, so only the annotation strings reach the server.
     */
    @SerializedName("Description")
    private String subjectDesc;

    public DtoSubjectSurvey() {
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPoinst() {
        return poinst;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubjectDesc() {
        return subjectDesc;
    }

    public int getSubjectSurveyId() {
        return subjectSurveyId;
    }

    public String getSubjectSurveyTitle() {
        return subjectSurveyTitle;
    }

    public int getSubjectSurveyType() {
        return subjectSurveyType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPoinst(int poinst) {
        this.poinst = poinst;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

    public void setSubjectSurveyId(int subjectSurveyId) {
        this.subjectSurveyId = subjectSurveyId;
    }

    public void setSubjectSurveyTitle(String subjectSurveyTitle) {
        this.subjectSurveyTitle = subjectSurveyTitle;
    }

    public void setSubjectSurveyType(int subjectSurveyType) {
        this.subjectSurveyType = subjectSurveyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(subjectSurveyId);
        parcel.writeString(subjectSurveyTitle);
        parcel.writeInt(subjectSurveyType);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeInt(poinst);
        parcel.writeString(registerDate);
        parcel.writeString(subjectDesc);

    }
    /**
     * Reads in the same sequence writeToParcel writes, so a field added to one method must be
     * added to the other at the same position.
     */
    public DtoSubjectSurvey(Parcel parcel) {
        subjectSurveyId = parcel.readInt();
        subjectSurveyTitle = parcel.readString();
        subjectSurveyType = parcel.readInt();
        startDate = parcel.readString();
        endDate = parcel.readString();
        poinst = parcel.readInt();
        registerDate = parcel.readString();
        subjectDesc = parcel.readString();
    }
    /**
     * The framework uses this to recreate instances; newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<DtoSubjectSurvey> CREATOR = new Creator<DtoSubjectSurvey>() {
        @Override
        public DtoSubjectSurvey createFromParcel(Parcel in) {
            return new DtoSubjectSurvey(in);
        }

        @Override
        public DtoSubjectSurvey[] newArray(int size) {
            return new DtoSubjectSurvey[size];
        }
    };
}
