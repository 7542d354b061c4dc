/*
 * Carries one record that Gson reads from JSON, keyed by the @SerializedName strings, and can be
 * passed between Android components as a Parcelable. Apart from CREATOR and the parcel methods,
 * every member is a plain getter or setter with no checks. The Parcel constructor and
 * writeToParcel must handle the same 14 fields in the same order. The Parcel constructor is the
 * only one declared, so Gson creates instances without running any constructor, and fields hold
 * Java defaults until the JSON sets them.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoParallelApproveState implements Parcelable {
    /**
     * Android looks up this static field by name to unparcel. It forwards the Parcel to the Parcel
     * constructor, and newArray returns an array of null slots.
     */
    public static final Creator<DtoParallelApproveState> CREATOR = new Creator<DtoParallelApproveState>() {
        @Override
        public DtoParallelApproveState createFromParcel(Parcel in) {
            return new DtoParallelApproveState(in);
        }

        @Override
        public DtoParallelApproveState[] newArray(int size) {
            return new DtoParallelApproveState[size];
        }
    };
    @SerializedName("ParallelEmpNo")
    private int parallelEmpNo;
    @SerializedName("ParallelFullName")
    private String parallelFullName;
    @SerializedName("RequestID")
    private int requestID;
    @SerializedName("Card_No")
    private int cardNo;
    @SerializedName("Sec_No")
    private int secNo;
    @SerializedName("StartDate")
    private String startDate;
    /**
     * A field named finalize does not clash with the finalize() method of Object. Its getter is
     * isFinalize, which does not override anything.
     */
    @SerializedName("Finalize")
    private boolean finalize;
    @SerializedName("Modi_Date")
    private String modiDate;
    @SerializedName("Duration")
    private int duration;
    /**
     * isDay and isParallelForCard are ints, so Gson needs a JSON number under these keys. A JSON
     * true or false there fails to bind.
     */
    @SerializedName("IsDay")
    private int isDay;
    @SerializedName("CardType")
    private int cardType;
    @SerializedName("CardTitle")
    private String cardTitle;
    @SerializedName("SectionTitle")
    private String sectionTitle;
    @SerializedName("IsParallelForCard")
    private int isParallelForCard;

    public int getCardNo() {
        return cardNo;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public int getCardType() {
        return cardType;
    }

    public int getDuration() {
        return duration;
    }

    public int getIsDay() {
        return isDay;
    }

    public int getIsParallelForCard() {
        return isParallelForCard;
    }

    public String getModiDate() {
        return modiDate;
    }

    public int getParallelEmpNo() {
        return parallelEmpNo;
    }

    public String getParallelFullName() {
        return parallelFullName;
    }

    public int getRequestID() {
        return requestID;
    }

    public int getSecNo() {
        return secNo;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public boolean isFinalize() {
        return finalize;
    }

    public void setCardNo(int cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFinalize(boolean finalize) {
        this.finalize = finalize;
    }

    public void setIsDay(int isDay) {
        this.isDay = isDay;
    }

    public void setIsParallelForCard(int isParallelForCard) {
        this.isParallelForCard = isParallelForCard;
    }

    public void setModiDate(String modiDate) {
        this.modiDate = modiDate;
    }

    public void setParallelEmpNo(int parallelEmpNo) {
        this.parallelEmpNo = parallelEmpNo;
    }

    public void setParallelFullName(String parallelFullName) {
        this.parallelFullName = parallelFullName;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public void setSecNo(int secNo) {
        this.secNo = secNo;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. finalize comes back from a
     * single byte, where any nonzero value means true.
     */
    public DtoParallelApproveState(Parcel parcel) {
        parallelEmpNo = parcel.readInt();
        parallelFullName = parcel.readString();
        requestID = parcel.readInt();
        cardNo = parcel.readInt();
        secNo = parcel.readInt();
        startDate = parcel.readString();
        finalize = parcel.readByte() != 0;
        modiDate = parcel.readString();
        duration = parcel.readInt();
        isDay = parcel.readInt();
        cardType = parcel.readInt();
        cardTitle = parcel.readString();
        sectionTitle = parcel.readString();
        isParallelForCard = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write here must pair one for one with a read in the Parcel constructor. The Strings
        // may be null, and writeString and readString carry that null through.
        parcel.writeInt(parallelEmpNo);
        parcel.writeString(parallelFullName);
        parcel.writeInt(requestID);
        parcel.writeInt(cardNo);
        parcel.writeInt(secNo);
        parcel.writeString(startDate);
        parcel.writeByte((byte) (finalize ? 1 : 0));
        parcel.writeString(modiDate);
        parcel.writeInt(duration);
        parcel.writeInt(isDay);
        parcel.writeInt(cardType);
        parcel.writeString(cardTitle);
        parcel.writeString(sectionTitle);
        parcel.writeInt(isParallelForCard);
    }
}
