/*
 * Holds a per-request result: a request id, an approval-state code, a flag, a message and an
 * error-or-warning code. Gson fills it from JSON, and it can be passed between Android components
 * as a Parcel. The Parcel constructor reads the five values in the same order writeToParcel writes
 * them, and CREATOR rebuilds instances from that stream.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoMobileRequestForSaveToKara implements Parcelable {
    @SerializedName("RequestId")
    private int requestId;
    @SerializedName("ApproveState")
    private int approveStateEnum;
    /**
     * The JSON key "IsOk" fills a field named isNotOk. The value is stored exactly as received,
     * with no inversion, so isNotOk() returns whatever "IsOk" held.
     */
    @SerializedName("IsOk")
    private boolean isNotOk;
    @SerializedName("Message")
    private String message;
    @SerializedName("ErrorOrWarning")
    private int errorOrWarning;




    public DtoMobileRequestForSaveToKara() {
    }

    /**
     * Assigns each argument unchanged, with no checks on its range or on null.
     */
    public DtoMobileRequestForSaveToKara(int requestId, int approveStateEnum, boolean isNotOk, String message, int errorOrWarning) {
        this.requestId = requestId;
        this.approveStateEnum = approveStateEnum;
        this.isNotOk = isNotOk;
        this.message = message;
        this.errorOrWarning = errorOrWarning;
    }

    public DtoMobileRequestForSaveToKara(Parcel in) {
        requestId = in.readInt();
        approveStateEnum = in.readInt();
        // The boolean comes back from one byte, and any nonzero byte means true.
        isNotOk = in.readByte() != 0;
        message = in.readString();
        errorOrWarning = in.readInt();
    }

    public static final Creator<DtoMobileRequestForSaveToKara> CREATOR = new Creator<DtoMobileRequestForSaveToKara>() {
        @Override
        public DtoMobileRequestForSaveToKara createFromParcel(Parcel in) {
            return new DtoMobileRequestForSaveToKara(in);
        }

        @Override
        public DtoMobileRequestForSaveToKara[] newArray(int size) {
            return new DtoMobileRequestForSaveToKara[size];
        }
    };

    public int getApproveStateEnum() {
        return approveStateEnum;
    }

    public int getErrorOrWarning() {
        return errorOrWarning;
    }




    public String getMessage() {
        return message;
    }

    public int getRequestId() {
        return requestId;
    }

    public boolean isNotOk() {
        return isNotOk;
    }

    public void setApproveStateEnum(int approveStateEnum) {
        this.approveStateEnum = approveStateEnum;
    }

    public void setErrorOrWarning(int errorOrWarning) {
        this.errorOrWarning = errorOrWarning;
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotOk(boolean notOk) {
        isNotOk = notOk;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is requestId, approveStateEnum, the flag byte, message and errorOrWarning,
     * and the Parcel constructor must keep that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
        dest.writeInt(approveStateEnum);
        dest.writeByte((byte) (isNotOk ? 1 : 0));
        dest.writeString(message);
        dest.writeInt(errorOrWarning);
    }
}
