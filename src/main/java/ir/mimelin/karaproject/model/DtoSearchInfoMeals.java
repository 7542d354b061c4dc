/*
 * Paged search request for meals, holding a page, a MealFilter and a sort list under the same
 * three JSON keys as DtoSearchInfo, so only the Filter object's contents differ between the two.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoSearchInfoMeals {
    @SerializedName("CurrentPage")
    private CurrentPageModel currentPageModel;
    /**
     * If left null, the Filter key is omitted under Gson's default settings rather than sent as an
     * empty object.
     */
    @SerializedName("Filter")
    private MealFilter filter;
    @SerializedName("SortItems")
    private List<SortModel> sortItems;

    public CurrentPageModel getCurrentPageModel() {
        return currentPageModel;
    }

    public MealFilter getFilter() {
        return filter;
    }

    public List<SortModel> getSortItems() {
        return sortItems;
    }

    public void setCurrentPageModel(CurrentPageModel currentPageModel) {
        this.currentPageModel = currentPageModel;
    }

    public void setFilter(MealFilter filter) {
        this.filter = filter;
    }

    public void setSortItems(List<SortModel> sortItems) {
        this.sortItems = sortItems;
    }
}
