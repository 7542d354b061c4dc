/*
 * Request body for a paged, filtered and sorted search of access settings, written by Gson under
 * the keys CurrentPage, Filter and SortItems; the caller fills it through the setters before
 * sending.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoSearchAccessSetting {
    @SerializedName("CurrentPage")
    private CurrentPageModel currentPageModel;
    @SerializedName("Filter")
    private AccessSettingFilter filter;
    @SerializedName("SortItems")
    private List<SortModel> sortItems;

    public CurrentPageModel getCurrentPageModel() {
        return currentPageModel;
    }

    public AccessSettingFilter getFilter() {
        return filter;
    }

    public List<SortModel> getSortItems() {
        return sortItems;
    }

    public void setCurrentPageModel(CurrentPageModel currentPageModel) {
        this.currentPageModel = currentPageModel;
    }

    public void setFilter(AccessSettingFilter filter) {
        this.filter = filter;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list appear the
     * next time the object is serialized.
     */
    public void setSortItems(List<SortModel> sortItems) {
        this.sortItems = sortItems;
    }
}
