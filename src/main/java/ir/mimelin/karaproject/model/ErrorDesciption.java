/*
 * Holds an error returned by the server as a code, a message and extra information, mapped by
 * Gson.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class ErrorDesciption {

    @SerializedName("AdditionalInfo")
    private String additionalInfo;
    @SerializedName("ErrorCode")
    private int errorCode;
    /**
     * The JSON key is ErrorName, not ErrorMessage, so getErrorMessage returns whatever that key
     * held.
     */
    @SerializedName("ErrorName")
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
