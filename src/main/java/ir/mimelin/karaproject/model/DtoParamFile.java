/*
 * Holds a set of numeric limits and two on/off options received as JSON, with each field bound by
 * Gson to its @SerializedName key. Access is through plain getters and setters, with no checks and
 * no derived values.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoParamFile {
    @SerializedName("NofWeek")
    private int nofWeek;
    @SerializedName("MaxPresaleCount")
    private int maxPresaleCount;
    @SerializedName("PreResDayNum")
    private int preResDayNum;
    /**
     * The key is PresaleEndTime while the field is preSaleEndTime. Gson binds by the key string,
     * so the names of the field and its accessors can differ from the key without breaking
     * parsing.
     */
    @SerializedName("PresaleEndTime")
    private int preSaleEndTime;
    @SerializedName("DessertOption")
    private boolean dessertOption;
    @SerializedName("MoreMealOption")
    private boolean moreMealOption;

    public int getMaxPresaleCount() {
        return maxPresaleCount;
    }

    public int getNofWeek() {
        return nofWeek;
    }

    public int getPreResDayNum() {
        return preResDayNum;
    }

    public int getPreSaleEndTime() {
        return preSaleEndTime;
    }

    public boolean isDessertOption() {
        return dessertOption;
    }

    public boolean isMoreMealOption() {
        return moreMealOption;
    }

    public void setDessertOption(boolean dessertOption) {
        this.dessertOption = dessertOption;
    }

    public void setMaxPresaleCount(int maxPresaleCount) {
        this.maxPresaleCount = maxPresaleCount;
    }

    public void setMoreMealOption(boolean moreMealOption) {
        this.moreMealOption = moreMealOption;
    }

    public void setNofWeek(int nofWeek) {
        this.nofWeek = nofWeek;
    }

    public void setPreResDayNum(int preResDayNum) {
        this.preResDayNum = preResDayNum;
    }

    public void setPreSaleEndTime(int preSaleEndTime) {
        this.preSaleEndTime = preSaleEndTime;
    }
}
