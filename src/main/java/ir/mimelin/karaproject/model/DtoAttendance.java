/*
 * Attendance record with no Gson annotations, so any JSON binding uses the field names themselves.
 * It holds the date as text and as a number, an employee number, a location name, a person's name,
 * a send state code and a time.
 */
package ir.mimelin.karaproject.model;

public class DtoAttendance {
    private String date;
    /**
     * dateNum holds the date again as an int; the two fields are set separately, and nothing keeps
     * them consistent.
     */
    private int dateNum;
    private int empNo;
    private String locationName;
    private String nameFamily;
    private int stateSend;
    private int time;

    public String getDate() {
        return date;
    }

    public int getDateNum() {
        return dateNum;
    }

    public int getEmpNo() {
        return empNo;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getNameFamily() {
        return nameFamily;
    }

    public int getStateSend() {
        return stateSend;
    }

    public int getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setNameFamily(String nameFamily) {
        this.nameFamily = nameFamily;
    }

    public void setStateSend(int stateSend) {
        this.stateSend = stateSend;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
