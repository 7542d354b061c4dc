/*
 * Holds a generic server result parsed by Gson: a success flag, an error code and message, and a
 * numeric reference id. The accessors only read or write these fields, and nothing ties the error
 * fields to the success flag.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoResult {


    /**
     * The JSON key is spelled Successfull, and that exact string must stay in the annotation for
     * the flag to be read; a missing key reads false.
     */
    @SerializedName("Successfull")
    private boolean successful;

    @SerializedName("ErrorCode")
    private int errorCode;

    @SerializedName("ErrorMessage")
    private String errorMessage;

    /**
     * The reference id is stored as a double, so a value such as 12345 reads back as 12345.0, and
     * a caller needing an integer id must convert it.
     */
    @SerializedName("ReferenceId")
    private double referencId;


    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public double getReferencId() {
        return referencId;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setReferencId(double referencId) {
        this.referencId = referencId;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
