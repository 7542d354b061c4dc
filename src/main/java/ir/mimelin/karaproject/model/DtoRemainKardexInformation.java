/*
 * Carries one employee's remaining-kardex figures as Gson reads them from JSON. It gives raw
 * integer values next to server-formatted strings and a day count. The hours/minutes breakdown
 * comes as an integer array. Every accessor only returns or replaces its field.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoRemainKardexInformation {

    @SerializedName("Emp_No")
    private int empNo;

    @SerializedName("EstehDayTime")
    private int estehDayTime;

    @SerializedName("RemainCardexInDays")
    private int remainCardexInDays;

    /**
     * Filled from a JSON array of any length, since nothing checks its size. It is null when the
     * key is absent. The getter returns this same array, not a copy, so a caller that changes its
     * elements changes this object too.
     */
    @SerializedName("RemainCardexInHoursMinutes")
    private int[] remainCardexInHoursMinutes;

    /**
     * The formatted strings are used as the server sent them; nothing here rebuilds them from the
     * integer fields, so the two can differ if a setter changes one side only.
     */
    @SerializedName("RemainCardexTimeValueFormatted")
    private String remainCardexTimeValueFormatted;

    @SerializedName("RemainCardexValue")
    private int remainCardexValue;

    @SerializedName("RemainCardexValueFormatted")
    private String remainCardexValueFormatted;

    public int getEmpNo() {
        return empNo;
    }

    public int getEstehDayTime() {
        return estehDayTime;
    }

    public int getRemainCardexInDays() {
        return remainCardexInDays;
    }

    public int[] getRemainCardexInHoursMinutes() {
        return remainCardexInHoursMinutes;
    }

    public String getRemainCardexTimeValueFormatted() {
        return remainCardexTimeValueFormatted;
    }

    public int getRemainCardexValue() {
        return remainCardexValue;
    }

    public String getRemainCardexValueFormatted() {
        return remainCardexValueFormatted;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setEstehDayTime(int estehDayTime) {
        this.estehDayTime = estehDayTime;
    }

    public void setRemainCardexInDays(int remainCardexInDays) {
        this.remainCardexInDays = remainCardexInDays;
    }

    public void setRemainCardexInHoursMinutes(int[] remainCardexInHoursMinutes) {
        this.remainCardexInHoursMinutes = remainCardexInHoursMinutes;
    }

    public void setRemainCardexTimeValueFormatted(String remainCardexTimeValueFormatted) {
        this.remainCardexTimeValueFormatted = remainCardexTimeValueFormatted;
    }

    public void setRemainCardexValue(int remainCardexValue) {
        this.remainCardexValue = remainCardexValue;
    }

    public void setRemainCardexValueFormatted(String remainCardexValueFormatted) {
        this.remainCardexValueFormatted = remainCardexValueFormatted;
    }
}
