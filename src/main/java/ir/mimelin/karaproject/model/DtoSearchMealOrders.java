/*
 * Carries the three values of a meal-order search, a presale date and two integer codes, which
 * Gson writes under PresaleDate, RestCode and TermCode.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoSearchMealOrders {
    /**
     * Kept as a String and sent as given; no date parsing or format check happens here.
     */
    @SerializedName("PresaleDate")
    private String presaleDate;
    @SerializedName("RestCode")
    private int restCode;
    @SerializedName("TermCode")
    private int termCode;

    public String getPresaleDate() {
        return presaleDate;
    }

    public int getRestCode() {
        return restCode;
    }

    public int getTermCode() {
        return termCode;
    }

    public void setPresaleDate(String presaleDate) {
        this.presaleDate = presaleDate;
    }

    public void setRestCode(int restCode) {
        this.restCode = restCode;
    }

    public void setTermCode(int termCode) {
        this.termCode = termCode;
    }
}
