/*
 * Gson-mapped paging pair of page size and page number, bound to ItemPerPage and PageNumber; both
 * stay 0 when their keys are absent.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class CurrentPageModel {

    @SerializedName("ItemPerPage")
    private int itemPerPage;

    @SerializedName("PageNumber")
    private int pageNumber;

    public int getItemPerPage() {
        return itemPerPage;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setItemPerPage(int itemPerPage) {
        this.itemPerPage = itemPerPage;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
