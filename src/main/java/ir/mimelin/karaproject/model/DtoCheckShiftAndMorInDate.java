/*
 * Pairs a Date String with an int TermCode, both bound by Gson to the same-named JSON keys and
 * passed through plain accessors.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoCheckShiftAndMorInDate {
    @SerializedName("Date")
    private String date;
    @SerializedName("TermCode")
    private int termCode;

    public String getDate() {
        return date;
    }

    public int getTermCode() {
        return termCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTermCode(int termCode) {
        this.termCode = termCode;
    }
}
