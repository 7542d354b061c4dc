/*
 * Decodes a reply with "ReferenceId" and "Success". When a key is missing, its field stays at 0 or
 * false, so isSuccess() returns false.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class ModelResponse {
    @SerializedName("ReferenceId")
    private int referenceId;
    @SerializedName("Success")
    private boolean success;

    public int getReferenceId() {
        return referenceId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setReferenceId(int referenceId) {
        this.referenceId = referenceId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
