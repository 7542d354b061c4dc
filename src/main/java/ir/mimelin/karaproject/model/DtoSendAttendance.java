/*
 * Attendance record sent to the server: date, time, direction, employee number, status and a
 * location id, each bound by Gson to a JSON key, with no checks or derived values.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoSendAttendance {
    /**
     * Serialized under the key VT. Renaming LocId leaves the JSON unchanged, while changing the
     * key string changes what is sent.
     */
    @SerializedName("VT")
    private int LocId;
    @SerializedName("Date")
    private String date;
    @SerializedName("Direction")
    private int direction;
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("Status")
    private int status;
    /**
     * Time is an int while date is a String; this class does no conversion between them.
     */
    @SerializedName("Time")
    private int time;

    public String getDate() {
        return date;
    }

    public int getDirection() {
        return direction;
    }

    public int getEmpNo() {
        return empNo;
    }

    public int getLocId() {
        return LocId;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setLocId(int locId) {
        LocId = locId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
