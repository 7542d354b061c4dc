/*
 * Maps six JSON keys onto fields: a branch code, a title, a short code, integer start and end
 * times and an active flag, each read and written through direct accessors.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class TermModel {

    @SerializedName("BranchCode")
    private int branchCode;

    @SerializedName("EndTime")
    private int endTime;

    @SerializedName("IsActive")
    private boolean isActive;

    @SerializedName("StartTime")
    private int startTime;

    /**
     * The code is stored as a short, so its accessors take and return short, and a caller holding
     * an int value needs a cast.
     */
    @SerializedName("TermCode")
    private short termCode;

    @SerializedName("TermTitle")
    private String termTitle;

    public int getBranchCode() {
        return branchCode;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public short getTermCode() {
        return termCode;
    }

    public String getTermTitle() {
        return termTitle;
    }


    /**
     * The boolean field is named isActive, which gives the accessors isActive and setActive.
     */
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTermCode(short termCode) {
        this.termCode = termCode;
    }

    public void setTermTitle(String termTitle) {
        this.termTitle = termTitle;
    }

}
