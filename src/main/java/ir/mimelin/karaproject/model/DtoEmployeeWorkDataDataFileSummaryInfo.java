/*
 * Summarises one data-file entry of a day as three ints (Status, Time and Duration) plus an
 * optional nested DtoMobileRequest, all bound by Gson. Instances fill the DataFiles list of
 * DtoEmployeeWorkDataDaySummaryInfo.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoEmployeeWorkDataDataFileSummaryInfo {
    @SerializedName("Status")
    private int status;
    @SerializedName("Time")
    private int time;
    @SerializedName("Duration")
    private int duration;
    /**
     * Null when the JSON has no HourlyRequest object, so check it before reading its fields.
     */
    @SerializedName("HourlyRequest")
    private DtoMobileRequest hourlyRequest;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public DtoMobileRequest getHourlyRequest() {
        return hourlyRequest;
    }

    public void setHourlyRequest(DtoMobileRequest hourlyRequest) {
        this.hourlyRequest = hourlyRequest;
    }
}
