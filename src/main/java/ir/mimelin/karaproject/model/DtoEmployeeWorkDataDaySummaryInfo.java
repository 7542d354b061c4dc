/*
 * Describes one day of an employee's work data and is the element type of the DailyInformation
 * list in DtoEmployeeWorkDataSummaryInfo. Instances come from one of two paths. Gson fills every
 * annotated field, including the Errors, DataFiles and DailyRequests lists. The JSONObject
 * constructor copies only the scalar day fields and leaves those three lists null. isMoreTaradod
 * is set by neither path unless a key with that exact name is present for Gson, so it otherwise
 * stays false until setMoreTaradod runs.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONObject;

public class DtoEmployeeWorkDataDaySummaryInfo {
    @SerializedName("Date")
    private String date;
    @SerializedName("CalendarDayStatus")
    private int calendarDayStatus;
    @SerializedName("Shift_No")
    private int shiftNo;
    @SerializedName("StartTime")
    private int startTime;
    @SerializedName("EndTime")
    private int endTime;
    @SerializedName("AddedDay")
    private int addedDay;
    @SerializedName("MorMamCode")
    private int morMamCode;
    @SerializedName("DailyOverType")
    private boolean dailyOverType;
    @SerializedName("OverValue1")
    private int overValue1;
    @SerializedName("OverValue2")
    private int overValue2;
    @SerializedName("IsNotEmployee")
    private boolean isNotEmployee;
    @SerializedName("IsRamezan")
    private boolean isRamezan;

    /**
     * The lists from here down are set only by Gson or by their setters. Each one is null, not
     * empty, when absent, so iterate only after a null check.
     */
    @SerializedName("Errors")
    private List<Integer> errors;
    @SerializedName("DataFiles")
    private List<DtoEmployeeWorkDataDataFileSummaryInfo> dataFiles;
    /**
     * The JSON key is DailyRequests, but the field and its accessors are spelled DialyRequests.
     * The annotation is the only link between them, so it must be kept if the field is renamed.
     */
    @SerializedName("DailyRequests")
    private List<DtoMobileRequest> DialyRequests;

    private boolean isMoreTaradod;

    /**
     * Gson creates instances through this no-arg constructor, and every field starts at its Java
     * default before binding.
     */
    public DtoEmployeeWorkDataDaySummaryInfo() {
    }

    /**
     * Reads each key with the org.json opt* methods, which return a default instead of throwing
     * when a key is missing or has the wrong type. For example, an object without OverValue1 gives
     * overValue1 = 0, one without IsRamezan gives false, and a numeric string "480" under
     * StartTime gives 480. A null argument throws NullPointerException at the first read. Errors,
     * DataFiles, DailyRequests and isMoreTaradod are not read here.
     */
    public DtoEmployeeWorkDataDaySummaryInfo(JSONObject object) {
        this.date = object.optString("Date");
        this.calendarDayStatus = object.optInt("CalendarDayStatus");
        this.shiftNo = object.optInt("Shift_No");
        this.startTime = object.optInt("StartTime");
        this.endTime = object.optInt("EndTime");
        this.addedDay = object.optInt("AddedDay");
        this.morMamCode = object.optInt("MorMamCode");
        this.dailyOverType = object.optBoolean("DailyOverType");
        this.overValue1 = object.optInt("OverValue1");
        this.overValue2 = object.optInt("OverValue2");
        this.isNotEmployee = object.optBoolean("IsNotEmployee");
        this.isRamezan = object.optBoolean("IsRamezan");
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCalendarDayStatus() {
        return calendarDayStatus;
    }

    public void setCalendarDayStatus(int calendarDayStatus) {
        this.calendarDayStatus = calendarDayStatus;
    }

    public int getShiftNo() {
        return shiftNo;
    }

    public void setShiftNo(int shiftNo) {
        this.shiftNo = shiftNo;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getAddedDay() {
        return addedDay;
    }

    public void setAddedDay(int addedDay) {
        this.addedDay = addedDay;
    }

    public int getMorMamCode() {
        return morMamCode;
    }

    public void setMorMamCode(int morMamCode) {
        this.morMamCode = morMamCode;
    }

    public boolean isDailyOverType() {
        return dailyOverType;
    }

    public void setDailyOverType(boolean dailyOverType) {
        this.dailyOverType = dailyOverType;
    }

    public int getOverValue1() {
        return overValue1;
    }

    public void setOverValue1(int overValue1) {
        this.overValue1 = overValue1;
    }

    public int getOverValue2() {
        return overValue2;
    }

    public void setOverValue2(int overValue2) {
        this.overValue2 = overValue2;
    }

    public boolean isNotEmployee() {
        return isNotEmployee;
    }

    public void setNotEmployee(boolean notEmployee) {
        isNotEmployee = notEmployee;
    }

    public boolean isRamezan() {
        return isRamezan;
    }

    public void setRamezan(boolean ramezan) {
        isRamezan = ramezan;
    }

    public List<Integer> getErrors() {
        return errors;
    }

    public void setErrors(List<Integer> errors) {
        this.errors = errors;
    }

    public List<DtoEmployeeWorkDataDataFileSummaryInfo> getDataFiles() {
        return dataFiles;
    }

    public void setDataFiles(List<DtoEmployeeWorkDataDataFileSummaryInfo> dataFiles) {
        this.dataFiles = dataFiles;
    }

    public List<DtoMobileRequest> getDialyRequests() {
        return DialyRequests;
    }

    public void setDialyRequests(List<DtoMobileRequest> dialyRequests) {
        DialyRequests = dialyRequests;
    }

    public boolean isMoreTaradod() {
        return isMoreTaradod;
    }

    public void setMoreTaradod(boolean moreTaradod) {
        isMoreTaradod = moreTaradod;
    }
}
