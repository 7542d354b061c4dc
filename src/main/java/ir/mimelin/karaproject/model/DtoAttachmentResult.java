/*
 * Gson-mapped outcome of an attachment call, holding a success flag, an error code and message,
 * and a reference id.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoAttachmentResult {

    @SerializedName("ErrorCode")
    private int errorCode;

    @SerializedName("ErrorMessage")
    private String errorMessage;

    /**
     * ReferenceId is a double, so integer ids above 2^53 lose precision.
     */
    @SerializedName("ReferenceId")
    private double referenceId;

    /**
     * The Successfull spelling must match the JSON key exactly; correcting it here would stop Gson
     * from filling this flag.
     */
    @SerializedName("Successfull")
    private boolean successfull;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public double getReferenceId() {
        return referenceId;
    }

    public boolean isSuccessfull() {
        return successfull;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setReferenceId(double referenceId) {
        this.referenceId = referenceId;
    }

    public void setSuccessfull(boolean successfull) {
        this.successfull = successfull;
    }
}
