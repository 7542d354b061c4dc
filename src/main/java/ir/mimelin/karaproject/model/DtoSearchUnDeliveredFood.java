/*
 * Search request for undelivered food: a delivery flag, a row number, two free-form search strings
 * and a term code, each bound by Gson to the key in its annotation. The class only stores these
 * values.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoSearchUnDeliveredFood {
    @SerializedName("NotDelivered")
    private boolean notDelivered;
    @SerializedName("RowNumber")
    private int rowNumber;
    /**
     * The two search values are independent nullable strings. A null one is left out of Gson's
     * default output, while the int fields are always sent, as 0 if never set.
     */
    @SerializedName("SearchValue1")
    private String searchValue1;
    @SerializedName("SearchValue2")
    private String searchValue2;
    @SerializedName("TermCode")
    private int termCode;

    public int getRowNumber() {
        return rowNumber;
    }

    public String getSearchValue1() {
        return searchValue1;
    }

    public String getSearchValue2() {
        return searchValue2;
    }

    public int getTermCode() {
        return termCode;
    }

    public boolean isNotDelivered() {
        return notDelivered;
    }

    public void setNotDelivered(boolean notDelivered) {
        this.notDelivered = notDelivered;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setSearchValue1(String searchValue1) {
        this.searchValue1 = searchValue1;
    }

    public void setSearchValue2(String searchValue2) {
        this.searchValue2 = searchValue2;
    }

    public void setTermCode(int termCode) {
        this.termCode = termCode;
    }
}
