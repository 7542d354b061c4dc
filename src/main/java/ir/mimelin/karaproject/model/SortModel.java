/*
 * Holds two integer codes bound to the JSON keys SortItemEnum and SortType; the accessors pass
 * them through unchanged, and neither value is range-checked.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class SortModel {

    @SerializedName("SortItemEnum")
    private int sortItemEnum;

    @SerializedName("SortType")
    private int sortType;

    public int getSortItemEnum() {
        return sortItemEnum;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortItemEnum(int sortItemEnum) {
        this.sortItemEnum = sortItemEnum;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
