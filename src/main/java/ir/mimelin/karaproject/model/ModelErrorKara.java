/*
 * Maps the snake_case JSON keys "error" and "error_description" onto two strings. The second is
 * stored in a field named errorDesciption, so the Java name and the JSON name differ.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class ModelErrorKara {
    @SerializedName("error")
    private String error;
    @SerializedName("error_description")
    private String errorDesciption;

    public String getError() {
        return error;
    }

    public String getErrorDesciption() {
        return errorDesciption;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDesciption(String errorDesciption) {
        this.errorDesciption = errorDesciption;
    }
}
