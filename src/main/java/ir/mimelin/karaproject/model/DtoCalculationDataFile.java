/*
 * Carries one record that Gson reads from or writes to JSON: seven annotated fields bind to
 * capitalised JSON keys, and the getters and setters copy values without checks. A key missing
 * from the JSON leaves its field at 0, false or null.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoCalculationDataFile {
    @SerializedName("Date")
    private int date;
    @SerializedName("DeviceNumber")
    private int deviceNumber;
    @SerializedName("Duration")
    private int duration;
    /**
     * The key is PreDay, while DtoDataFile binds a similar flag under PrevDay, so JSON written for
     * one type does not fill the other's flag.
     */
    @SerializedName("PreDay")
    private boolean preDay;
    /**
     * Status is a 16-bit short, narrower than the int fields around it.
     */
    @SerializedName("Status")
    private short status;
    private String statusStr;
    @SerializedName("Time")
    private int time;
    /**
     * TimeP is a separate key from Time and is not derived from it here.
     */
    @SerializedName("TimeP")
    private int timeP;

    public int getDate() {
        return date;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public int getDuration() {
        return duration;
    }

    public short getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getTime() {
        return time;
    }

    public int getTimeP() {
        return timeP;
    }

    public boolean isPreDay() {
        return preDay;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPreDay(boolean preDay) {
        this.preDay = preDay;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTimeP(int timeP) {
        this.timeP = timeP;
    }
}
