/*
 * Holds three Strings that Gson binds to the JSON keys Pin, ValidFrom and ValidUntil, exposed by
 * plain getters and setters.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoCertificate {
    @SerializedName("Pin")
    private String pin;
    /**
     * The validity bounds stay raw text; nothing here parses or compares them, so any date check
     * is up to the caller.
     */
    @SerializedName("ValidFrom")
    private String validFrom;
    @SerializedName("ValidUntil")
    private String validUntil;

    public String getPin() {
        return pin;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }
}
