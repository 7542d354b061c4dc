/*
 * Holds one section record that Gson reads from or writes to JSON. Each field is bound to a server
 * key by @SerializedName, so the Java field names can change but the annotation strings cannot.
 * The private fields are reached through plain getters and setters, and nothing is checked or
 * derived. The JSON keys are the same as in DtoSection, which also implements Parcelable.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoSaveSectionInfo {
    @SerializedName("EmployeeCount")
    private int employeeCount;
    @SerializedName("FatherSectionTitle")
    private String fatherSectionTitle;
    /**
     * Boxed Integer rather than int, so a missing or null ManagerEmp_No stays null instead of
     * becoming 0; callers must handle null.
     */
    @SerializedName("ManagerEmp_No")
    private Integer managerEmpNo;
    @SerializedName("ManagerFullName")
    private String managerFullName;
    @SerializedName("Sec_No")
    private int secNo;
    /**
     * Also boxed, so a JSON null for TFather is kept; an int field such as Sec_No reads as 0 when
     * its key is absent.
     */
    @SerializedName("TFather")
    private Integer tFather;
    @SerializedName("Title")
    private String title;
    @SerializedName("WF_LimitOverTime")
    private int wfLimitOverTime;

    public int getEmployeeCount() {
        return employeeCount;
    }

    public String getFatherSectionTitle() {
        return fatherSectionTitle;
    }

    public Integer getManagerEmpNo() {
        return managerEmpNo;
    }

    public String getManagerFullName() {
        return managerFullName;
    }

    public int getSecNo() {
        return secNo;
    }

    public String getTitle() {
        return title;
    }

    public int getWfLimitOverTime() {
        return wfLimitOverTime;
    }

    public Integer gettFather() {
        return tFather;
    }

    public void setEmployeeCount(int employeeCount) {
        this.employeeCount = employeeCount;
    }

    public void setFatherSectionTitle(String fatherSectionTitle) {
        this.fatherSectionTitle = fatherSectionTitle;
    }

    public void setManagerEmpNo(Integer managerEmpNo) {
        this.managerEmpNo = managerEmpNo;
    }

    public void setManagerFullName(String managerFullName) {
        this.managerFullName = managerFullName;
    }

    public void setSecNo(int secNo) {
        this.secNo = secNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWfLimitOverTime(int wfLimitOverTime) {
        this.wfLimitOverTime = wfLimitOverTime;
    }

    public void settFather(Integer tFather) {
        this.tFather = tFather;
    }
}
