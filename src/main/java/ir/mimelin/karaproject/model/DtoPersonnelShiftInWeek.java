/*
 * Holds one row of shift data received as JSON, with each field bound by Gson to its
 * @SerializedName key and accessed through plain getters and setters. Several values come in
 * pairs, one with the InCurrentDay suffix and one without, such as ShiftNo with ShiftInCurrentDay
 * and StartTime with StartTimeInCurrentDay. The class stores both values of each pair as given and
 * never derives one from the other. Times are ints and the date is a raw string, and this class
 * converts neither.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoPersonnelShiftInWeek {
    @SerializedName("ShiftInCurrentDay")
    private int shiftInCurrentDay;
    @SerializedName("ShiftTitleInCurrentDay")
    private String shiftTitleInCurrentDay;
    @SerializedName("StartTimeInCurrentDay")
    private int startTimeInCurrentDay;
    @SerializedName("EndTimeInCurrentDay")
    private int endTimeInCurrentDay;
    /**
     * The accessors for this field are isFromPreviousDay() and setFromPreviousDay(), but Gson
     * binds it through the IsFromPreviousDay key and not through those method names.
     */
    @SerializedName("IsFromPreviousDay")
    private boolean isFromPreviousDay;
    @SerializedName("Emp_no")
    private int empNo;
    /**
     * Kept as the unparsed JSON string, so comparing or ordering dates needs a parse first.
     */
    @SerializedName("Date")
    private String date;
    @SerializedName("CardType")
    private int cardType;
    @SerializedName("CardTitle")
    private String cardTitle;
    @SerializedName("ShiftNo")
    private int shiftNo;
    @SerializedName("ShiftTitle")
    private String shiftTitle;
    @SerializedName("TermCode")
    private int termCode;
    /**
     * StartTime and EndTime are ints that sit beside their InCurrentDay counterparts. Nothing here
     * checks that a start comes before an end.
     */
    @SerializedName("StartTime")
    private int startTime;
    @SerializedName("EndTime")
    private int endTime;
    /**
     * Stored as the int the JSON gives. Nothing in this class applies it to date.
     */
    @SerializedName("AddedDay")
    private int addedDay;

    public int getAddedDay() {
        return addedDay;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public int getCardType() {
        return cardType;
    }

    public String getDate() {
        return date;
    }

    public int getEmpNo() {
        return empNo;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getEndTimeInCurrentDay() {
        return endTimeInCurrentDay;
    }

    public int getShiftInCurrentDay() {
        return shiftInCurrentDay;
    }

    public int getShiftNo() {
        return shiftNo;
    }

    public String getShiftTitle() {
        return shiftTitle;
    }

    public String getShiftTitleInCurrentDay() {
        return shiftTitleInCurrentDay;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getStartTimeInCurrentDay() {
        return startTimeInCurrentDay;
    }

    public int getTermCode() {
        return termCode;
    }

    public boolean isFromPreviousDay() {
        return isFromPreviousDay;
    }

    public void setAddedDay(int addedDay) {
        this.addedDay = addedDay;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeInCurrentDay(int endTimeInCurrentDay) {
        this.endTimeInCurrentDay = endTimeInCurrentDay;
    }

    public void setFromPreviousDay(boolean fromPreviousDay) {
        isFromPreviousDay = fromPreviousDay;
    }

    public void setShiftInCurrentDay(int shiftInCurrentDay) {
        this.shiftInCurrentDay = shiftInCurrentDay;
    }

    public void setShiftNo(int shiftNo) {
        this.shiftNo = shiftNo;
    }

    public void setShiftTitle(String shiftTitle) {
        this.shiftTitle = shiftTitle;
    }

    public void setShiftTitleInCurrentDay(String shiftTitleInCurrentDay) {
        this.shiftTitleInCurrentDay = shiftTitleInCurrentDay;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeInCurrentDay(int startTimeInCurrentDay) {
        this.startTimeInCurrentDay = startTimeInCurrentDay;
    }

    public void setTermCode(int termCode) {
        this.termCode = termCode;
    }
}
