/*
 * Carries one row of per-employee interval figures that Gson binds from keys such as PrevTime,
 * AfterTime, OutOfWork, OverTime and BainTime. The counters are plain ints that read as 0 when a
 * key is absent. OverDate and IssueDate are boxed Integers, so an absent or null value stays
 * distinguishable from 0. The fields are independent, and the class only stores and returns them.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoEmployeeInInterval {
    @SerializedName("Id")
    private int id;
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("PrevTime")
    private int prevTime;
    @SerializedName("AfterTime")
    private int afterTime;
    @SerializedName("OutOfWork")
    private int outOfWork;
    @SerializedName("OverTime")
    private int overTime;
    @SerializedName("BainTime")
    private int bainTime;
    @SerializedName("UserId")
    private String userId;
    /**
     * This field and issueDate are boxed, so their getters can return null. Assigning that null to
     * an int unboxes it and throws NullPointerException, so callers must check for null first.
     */
    @SerializedName("OverDate")
    private Integer overDate;
    @SerializedName("IssueDate")
    private Integer issueDate;
    /**
     * Kept as the raw string from the JSON. Nothing here parses it, so any date handling falls to
     * the caller.
     */
    @SerializedName("LastModifyDate")
    private String lastModifyDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEmpNo() {
        return empNo;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public int getPrevTime() {
        return prevTime;
    }

    public void setPrevTime(int prevTime) {
        this.prevTime = prevTime;
    }

    public int getAfterTime() {
        return afterTime;
    }

    public void setAfterTime(int afterTime) {
        this.afterTime = afterTime;
    }

    public int getOutOfWork() {
        return outOfWork;
    }

    public void setOutOfWork(int outOfWork) {
        this.outOfWork = outOfWork;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public int getBainTime() {
        return bainTime;
    }

    public void setBainTime(int bainTime) {
        this.bainTime = bainTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getOverDate() {
        return overDate;
    }

    public void setOverDate(Integer overDate) {
        this.overDate = overDate;
    }

    public Integer getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Integer issueDate) {
        this.issueDate = issueDate;
    }

    public String getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }
}
