/*
 * Represents one review attached to a request, with an id, request id, description, visibility
 * flag, two employee identifiers, a status code, a date string and a full name. Gson maps it from
 * the keys in the annotations, and Parcelable moves all nine fields through a Parcel. The read
 * order in the Parcel constructor mirrors the write order in writeToParcel, and the short status
 * is widened to an int for transport.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoMobileReview implements Parcelable {
    @SerializedName("Id")
    private int reviewId;
    @SerializedName("RequestId")
    private int requestId;
    @SerializedName("Description")
    private String description;
    @SerializedName("IsShowPersonal")
    private boolean isShowPersonal;
    /**
     * The two employee identifiers are doubles, so JSON numbers land here as floating point, and
     * each occupies 8 bytes in the parcel through writeDouble and readDouble.
     */
    @SerializedName("ManagerEmpNo")
    private double managerEmpNo;
    @SerializedName("ReviewedByEmployeeId")
    private double reviewByEmployeeId;
    /**
     * Kept as a short, but it crosses the parcel as a full int. A JSON number outside the short
     * range makes Gson fail to parse the object.
     */
    @SerializedName("ReviewStatus")
    private short reviewStatus;
    @SerializedName("ReviewDate")
    private String reviewDate;
    @SerializedName("FullName")
    private String fullName;

    public DtoMobileReview() {
    }

    public DtoMobileReview(Parcel in) {
        reviewId = in.readInt();
        requestId = in.readInt();
        description = in.readString();
        isShowPersonal = in.readByte() != 0;
        managerEmpNo = in.readDouble();
        reviewByEmployeeId = in.readDouble();
        // Narrowing the int back to short is lossless, because the value was widened from a short
        // in writeToParcel.
        reviewStatus = (short) in.readInt();
        reviewDate = in.readString();
        fullName = in.readString();
    }

    public static final Creator<DtoMobileReview> CREATOR = new Creator<DtoMobileReview>() {
        @Override
        public DtoMobileReview createFromParcel(Parcel in) {
            return new DtoMobileReview(in);
        }

        @Override
        public DtoMobileReview[] newArray(int size) {
            return new DtoMobileReview[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getFullName() {
        return fullName;
    }

    public double getManagerEmpNo() {
        return managerEmpNo;
    }

    public int getRequestId() {
        return requestId;
    }

    public double getReviewByEmployeeId() {
        return reviewByEmployeeId;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public int getReviewId() {
        return reviewId;
    }

    public short getReviewStatus() {
        return reviewStatus;
    }


    public boolean isShowPersonal() {
        return isShowPersonal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFullName(String fullName) {this.fullName = fullName;}

    public void setManagerEmpNo(double managerEmpNo) {
        this.managerEmpNo = managerEmpNo;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setReviewByEmployeeId(double reviewByEmployeeId) {
        this.reviewByEmployeeId = reviewByEmployeeId;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public void setReviewStatus(short reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setShowPersonal(boolean showPersonal) {
        isShowPersonal = showPersonal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nine fields in the exact order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reviewId);
        dest.writeInt(requestId);
        dest.writeString(description);
        dest.writeByte((byte) (isShowPersonal ? 1 : 0));
        dest.writeDouble(managerEmpNo);
        dest.writeDouble(reviewByEmployeeId);
        // writeInt takes the short widened to int, which pairs with the cast back to short on
        // read.
        dest.writeInt(reviewStatus);
        dest.writeString(reviewDate);
        dest.writeString(fullName);
    }
}
