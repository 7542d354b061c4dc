/*
 * Carries an error reply decoded from the JSON keys "AdditionalInfo", "ErrorCode" and
 * "ErrorMessage", exposed through plain accessors. Because it implements Serializable, it can be
 * put into an Intent or Bundle as a serializable extra. errorCode reads 0 when its key is absent.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MainModelError implements Serializable {
    @SerializedName("AdditionalInfo")
    private String additionalInfo;
    @SerializedName("ErrorCode")
    private int errorCode;
    @SerializedName("ErrorMessage")
    private String errorMessage;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
