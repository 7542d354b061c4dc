/*
 * Decodes an error reply holding an "Errors" array of integers, an "ErrorMessage" and an
 * "ObjectTypeName". getErrors returns the stored list itself, so a caller's changes show up in
 * this object. The list is null when "Errors" is absent.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelErrorTokenSelf {
    @SerializedName("Errors")
    private List<Integer> Errors;
    @SerializedName("ErrorMessage")
    private String errorMessage;
    @SerializedName("ObjectTypeName")
    private String objectTypeName;

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<Integer> getErrors() {
        return Errors;
    }

    public String getObjectTypeName() {
        return objectTypeName;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrors(List<Integer> errors) {
        Errors = errors;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }
}
