/*
 * Holds one kardex entry as Gson maps it: a description, start and end dates, a duration, and
 * remaining balances before and after. The dates are plain ints as sent, so no date parsing or
 * checking happens here. Duration is stored rather than computed from the two dates.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoWFKardex {

    @SerializedName("AfterRemain")
    private int afterRemain;
    @SerializedName("Description")
    private String description;
    @SerializedName("Duration")
    private int duration;
    @SerializedName("PersianEndDate")
    private int persianEndDate;
    @SerializedName("PersianStartDate")
    private int persianStartDate;
    /**
     * remain and afterRemain are independent stored values, and neither setter changes the other.
     */
    @SerializedName("Remain")
    private int remain;

    public int getAfterRemain() {
        return afterRemain;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public int getPersianEndDate() {
        return persianEndDate;
    }

    public int getPersianStartDate() {
        return persianStartDate;
    }

    public int getRemain() {
        return remain;
    }

    public void setAfterRemain(int afterRemain) {
        this.afterRemain = afterRemain;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPersianEndDate(int persianEndDate) {
        this.persianEndDate = persianEndDate;
    }

    public void setPersianStartDate(int persianStartDate) {
        this.persianStartDate = persianStartDate;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
}
