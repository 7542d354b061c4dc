/*
 * Decodes a pre-sale result from four keys: an "ErrorMessage" string, a "ReferenceId" int, a
 * "ResultStatus" int and a "Success" flag. Missing keys leave null, 0, 0 and false respectively.
 * The accessors store and return values unchanged, and no mapping of resultStatus codes happens
 * here.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class ModelResultPreSale {
    @SerializedName("ErrorMessage")
    private String errorMessage;
    @SerializedName("ReferenceId")
    private int referenceId;
    @SerializedName("ResultStatus")
    private int resultStatus;
    @SerializedName("Success")
    private boolean success;

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
