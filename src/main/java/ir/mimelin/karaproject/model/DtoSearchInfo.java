/*
 * Paged search request with the same shape as DtoSearchAccessSetting, except that the Filter key
 * carries a FilterModel; Gson writes the three fields under CurrentPage, Filter and SortItems.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoSearchInfo {
    @SerializedName("CurrentPage")
    private CurrentPageModel currentPageModel;
    @SerializedName("Filter")
    private FilterModel filter;
    /**
     * A null list leaves SortItems out of the JSON, because Gson skips null fields under its
     * default settings.
     */
    @SerializedName("SortItems")
    private List<SortModel> sortItems;

    public CurrentPageModel getCurrentPageModel() {
        return currentPageModel;
    }

    public FilterModel getFilter() {
        return filter;
    }

    public List<SortModel> getSortItems() {
        return sortItems;
    }

    public void setCurrentPageModel(CurrentPageModel currentPageModel) {
        this.currentPageModel = currentPageModel;
    }

    public void setFilter(FilterModel filter) {
        this.filter = filter;
    }

    public void setSortItems(List<SortModel> sortItems) {
        this.sortItems = sortItems;
    }
}
