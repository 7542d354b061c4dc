/*
 * Wraps a pre-sale listing: whether the current term is active, its title and number, a list of
 * DtoOrder entries, and a list of term codes. Gson fills every field from the keys in the
 * annotations. Each getter hands back the field itself, so callers receive the same List instances
 * that Gson created, not copies.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoMyPreSale {

    @SerializedName("CourentTermActive")
    private boolean courentTermActive;
    @SerializedName("CourentTermTitle")
    private String courentTermTitle;
    @SerializedName("CourentTerm")
    private int courentTerm;
    /**
     * The orders come under the key "dtoGetMyPreSale". If that key is missing from the JSON, the
     * list stays null rather than empty, so callers need to check for null before iterating.
     */
    @SerializedName("dtoGetMyPreSale")
    private List<DtoOrder> listGetMyPreSale;
    /**
     * Integer codes read from the "TermCode" array. As with the orders, this stays null when the
     * key is absent.
     */
    @SerializedName("TermCode")
    private List<Integer> termCodeList;

    public DtoMyPreSale() {
    }

    public int getCourentTerm() {
        return courentTerm;
    }

    public String getCourentTermTitle() {
        return courentTermTitle;
    }

    public List<DtoOrder> getListGetMyPreSale() {
        return listGetMyPreSale;
    }

    public List<Integer> getTermCodeList() {
        return termCodeList;
    }

    public boolean isCourentTermActive() {
        return courentTermActive;
    }

    public void setCourentTerm(int courentTerm) {
        this.courentTerm = courentTerm;
    }

    public void setCourentTermActive(boolean courentTermActive) {
        this.courentTermActive = courentTermActive;
    }

    public void setCourentTermTitle(String courentTermTitle) {
        this.courentTermTitle = courentTermTitle;
    }

    public void setListGetMyPreSale(List<DtoOrder> listGetMyPreSale) {
        this.listGetMyPreSale = listGetMyPreSale;
    }

    public void setTermCodeList(List<Integer> termCodeList) {
        this.termCodeList = termCodeList;
    }
}
