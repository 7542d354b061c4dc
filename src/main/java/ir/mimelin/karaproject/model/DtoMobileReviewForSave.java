/*
 * Carries the review data sent for saving: a review id, a request id, a description and a
 * visibility flag. Gson maps the annotated keys, and Parcelable copies the same four fields
 * through a Parcel. The Parcel constructor reads them in the same order writeToParcel writes them,
 * and CREATOR rebuilds instances from that stream.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoMobileReviewForSave implements Parcelable {
    @SerializedName("Id")
    private int reviewId;
    /**
     * The key is "RequestID" with a capital D, unlike the "RequestId" used by the other request
     * classes. Gson's default key matching is case-sensitive, so the two spellings are different
     * keys.
     */
    @SerializedName("RequestID")
    private int requestId;
    @SerializedName("Description")
    private String description;
    @SerializedName("IsShowPersonal")
    private boolean isShowPersonal;




    /**
     * Leaves reviewId and requestId at 0, description null and the flag false until the setters or
     * Gson fill them.
     */
    public DtoMobileReviewForSave(){

    }

    /**
     * The order here must stay reviewId, requestId, description, then the flag byte, the same
     * order that writeToParcel uses.
     */
    public DtoMobileReviewForSave(Parcel in) {
        reviewId = in.readInt();
        requestId = in.readInt();
        description = in.readString();
        isShowPersonal = in.readByte() != 0;
    }

    public static final Creator<DtoMobileReviewForSave> CREATOR = new Creator<DtoMobileReviewForSave>() {
        @Override
        public DtoMobileReviewForSave createFromParcel(Parcel in) {
            return new DtoMobileReviewForSave(in);
        }

        @Override
        public DtoMobileReviewForSave[] newArray(int size) {
            return new DtoMobileReviewForSave[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getReviewId() {
        return reviewId;
    }

    public boolean isShowPersonal() {
        return isShowPersonal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public void setShowPersonal(boolean showPersonal) {
        isShowPersonal = showPersonal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(reviewId);
        dest.writeInt(requestId);
        dest.writeString(description);
        dest.writeByte((byte) (isShowPersonal ? 1 : 0));
    }
}
