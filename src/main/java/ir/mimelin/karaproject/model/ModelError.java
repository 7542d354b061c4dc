/*
 * Decodes an error reply in which the "ErrorDesciption" key is read into an ErrorDesciption object
 * and the "Message" key into a string. Either stays null when its key is absent.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class ModelError {
    @SerializedName("ErrorDesciption")
    private ErrorDesciption errorDesciption;
    @SerializedName("Message")
    private String message;

    public ErrorDesciption getErrorDesciption() {
        return errorDesciption;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorDesciption(ErrorDesciption errorDesciption) {
        this.errorDesciption = errorDesciption;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
