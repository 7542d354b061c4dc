/*
 * Carries one record of a location's list as Gson reads it from JSON, with one getter and setter
 * per field and no other logic. Each field's JSON key is fixed by its annotation. The Java names
 * can therefore change freely, but keys such as "Emp_No" or "Id" must match the JSON exactly.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model for one row of a location's record list, read from JSON through Gson. The numeric fields
 * are int, so a JSON value outside the int range fails to parse.
 */
public class DtoListTaradodForLocId {
    /**
     * Date, time and duration are plain ints with no conversion here. A key missing from the JSON
     * leaves the field at 0, and a missing boolean key leaves false.
     */
    @SerializedName("Date")
    private int date;
    @SerializedName("Duration")
    private int duration;
    @SerializedName("Direction")
    private int direction;
    /**
     * Kept as text, so a leading zero stays and a ten-digit id fits; Gson reads it from a JSON
     * number or string.
     */
    @SerializedName("NationalId")
    private String nationalId;
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("FullName")
    private String fullName;
    /**
     * Status and direction arrive as raw ints; nothing here checks or maps their values.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("DeviceNumber")
    private int deviceNumber;
    @SerializedName("PrevDay")
    private boolean prevDay;
    @SerializedName("ApplicationId")
    private int applicationId;
    @SerializedName("VT")
    private int vt;
    /**
     * The JSON key "Id" lands in this field, which its accessors expose as getIdTaradod and
     * setIdTaradod rather than getId.
     */
    @SerializedName("Id")
    private int idTaradod;
    @SerializedName("Time")
    private int time;
    /**
     * locTitle and fullName stay null when their keys are absent, so callers that display them
     * must allow for null.
     */
    @SerializedName("LocTitle")
    private String locTitle;
    @SerializedName("Modify")
    private boolean modify;

    public int getApplicationId() {
        return applicationId;
    }

    public int getDate() {
        return date;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public int getDirection() {
        return direction;
    }

    public int getDuration() {
        return duration;
    }

    public int getEmpNo() {
        return empNo;
    }

    public String getFullName() {
        return fullName;
    }

    public int getIdTaradod() {
        return idTaradod;
    }

    public String getLocTitle() {
        return locTitle;
    }

    public String getNationalId() {
        return nationalId;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public int getVt() {
        return vt;
    }

    public boolean isModify() {
        return modify;
    }

    public boolean isPrevDay() {
        return prevDay;
    }

    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdTaradod(int idTaradod) {
        this.idTaradod = idTaradod;
    }

    public void setLocTitle(String locTitle) {
        this.locTitle = locTitle;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setPrevDay(boolean prevDay) {
        this.prevDay = prevDay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setVt(int vt) {
        this.vt = vt;
    }
}
