/*
 * Carries one survey's statistics. Gson fills the fields from the JSON keys named in the
 * @SerializedName annotations, and Parcelable lets the object travel between Android components in
 * a Bundle or Intent. writeToParcel and the Parcel constructor move the same eight fields in the
 * same order: id, type flag, title, start date, end date, then the three counts. CREATOR is the
 * hook Android calls to rebuild the object. Any field added must be written and read at the same
 * position in both methods, or every later value is read into the wrong field.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoSurveyServStatistics implements Parcelable {
    @SerializedName("Id")
    private int surveyServId;
    @SerializedName("Type")
    private boolean surveyServType;
    @SerializedName("Title")
    private String surveyServTitle;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("CountOfAgreeOrAverage")
    private int countOfAgreeOrAverage;
    /**
     * Only the annotation fixes the JSON key, so the Java field can be renamed freely, but the key
     * string must match the server's exactly.
     */
    @SerializedName("CountOfDisagreeOrAllParticipatedInSurvey")
    private int countOfDisagreeOrAll;
    @SerializedName("CountOfNoOpinionOrAllEffectiveParticipatedInSurvey")
    private int countNoOpinion;

    /**
     * Parcel data is positional with no field tags, so this read order mirrors writeToParcel step
     * by step.
     */
    public DtoSurveyServStatistics(Parcel in) {
        surveyServId = in.readInt();
        // The flag travels as a byte. For example, true is written as 1 and read back as 1 != 0,
        // which gives true.
        surveyServType = in.readByte() != 0;
        surveyServTitle = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        countOfAgreeOrAverage = in.readInt();
        countOfDisagreeOrAll = in.readInt();
        countNoOpinion = in.readInt();
    }

    /**
     * Android looks up this static field by name to unparcel the class. newArray only allocates an
     * array of the given size whose entries start null.
     */
    public static final Creator<DtoSurveyServStatistics> CREATOR = new Creator<DtoSurveyServStatistics>() {
        @Override
        public DtoSurveyServStatistics createFromParcel(Parcel in) {
            return new DtoSurveyServStatistics(in);
        }

        @Override
        public DtoSurveyServStatistics[] newArray(int size) {
            return new DtoSurveyServStatistics[size];
        }
    };

    public int getCountNoOpinion() {
        return countNoOpinion;
    }

    public int getCountOfAgreeOrAverage() {
        return countOfAgreeOrAverage;
    }

    public int getCountOfDisagreeOrAll() {
        return countOfDisagreeOrAll;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getSurveyServId() {
        return surveyServId;
    }

    public String getSurveyServTitle() {
        return surveyServTitle;
    }

    public boolean isSurveyServType() {
        return surveyServType;
    }

    public void setCountNoOpinion(int countNoOpinion) {
        this.countNoOpinion = countNoOpinion;
    }

    public void setCountOfAgreeOrAverage(int countOfAgreeOrAverage) {
        this.countOfAgreeOrAverage = countOfAgreeOrAverage;
    }

    public void setCountOfDisagreeOrAll(int countOfDisagreeOrAll) {
        this.countOfDisagreeOrAll = countOfDisagreeOrAll;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSurveyServId(int surveyServId) {
        this.surveyServId = surveyServId;
    }

    public void setSurveyServTitle(String surveyServTitle) {
        this.surveyServTitle = surveyServTitle;
    }

    public void setSurveyServType(boolean surveyServType) {
        this.surveyServType = surveyServType;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(surveyServId);
        dest.writeByte((byte) (surveyServType ? 1 : 0));
        // writeString accepts null, and the matching readString returns null, so a missing title
        // or date survives the round trip.
        dest.writeString(surveyServTitle);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeInt(countOfAgreeOrAverage);
        dest.writeInt(countOfDisagreeOrAll);
        dest.writeInt(countNoOpinion);
    }
}
