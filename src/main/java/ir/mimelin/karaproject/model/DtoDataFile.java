/*
 * Holds one record mapped by Gson from JSON through eleven annotated fields, plus four unannotated
 * temp fields kept beside the mapped data. Two keys land in fields with other names: Duration goes
 * to durationRoozaneh and Id to datafileId. Primitive fields whose keys are missing stay at 0 or
 * false.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoDataFile {
    @SerializedName("ApplicationId")
    private int applicationId;
    @SerializedName("CardTitle")
    private String cardTitle;
    @SerializedName("Date")
    private int date;
    @SerializedName("DeviceNumber")
    private int deviceNumber;
    /**
     * The JSON key is Duration, but the field and its accessors use the name durationRoozaneh; the
     * field can be renamed without breaking the binding as long as the annotation keeps the key.
     */
    @SerializedName("Duration")
    private int durationRoozaneh;
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("Modify")
    private boolean modify;
    @SerializedName("PrevDay")
    private boolean prevDay;
    @SerializedName("Status")
    private short status;
    @SerializedName("Time")
    private int time;
    /**
     * The Id key is stored in datafileId and read back through getId.
     */
    @SerializedName("Id")
    private int datafileId;

    private int tempTakerEmpNo;
    private String tempCardTitle;
    private String tempDescRequest;
    private int tempCodeColor;

    public int getApplicationId() {
        return applicationId;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public int getDate() {
        return date;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public int getDurationRoozaneh() {
        return durationRoozaneh;
    }

    public int getEmpNo() {
        return empNo;
    }

    /**
     * Returns the value Gson read from the Id key.
     */
    public int getId() {
        return datafileId;
    }

    public short getStatus() {
        return status;
    }

    public String getTempCardTitle() {
        return tempCardTitle;
    }

    public int getTempCodeColor() {
        return tempCodeColor;
    }

    public String getTempDescRequest() {
        return tempDescRequest;
    }

    public int getTempTakerEmpNo() {
        return tempTakerEmpNo;
    }

    public int getTime() {
        return time;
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

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setDurationRoozaneh(int durationRoozaneh) {
        this.durationRoozaneh = durationRoozaneh;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setId(int id) {
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public void setPrevDay(boolean prevDay) {
        this.prevDay = prevDay;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public void setTempCardTitle(String tempCardTitle) {
        this.tempCardTitle = tempCardTitle;
    }

    public void setTempCodeColor(int tempCodeColor) {
        this.tempCodeColor = tempCodeColor;
    }

    public void setTempDescRequest(String tempDescRequest) {
        this.tempDescRequest = tempDescRequest;
    }

    public void setTempTakerEmpNo(int tempTakerEmpNo) {
        this.tempTakerEmpNo = tempTakerEmpNo;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
