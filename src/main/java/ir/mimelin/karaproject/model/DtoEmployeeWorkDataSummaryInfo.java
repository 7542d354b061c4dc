/*
 * Wraps one employee's number, type, section and name together with the per-day
 * DtoEmployeeWorkDataDaySummaryInfo list held under DailyInformation, all bound by Gson. The
 * getters and setters only store and return values, and no field is derived from another.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoEmployeeWorkDataSummaryInfo {
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("Emp_Type")
    private int empType;
    @SerializedName("Sec_No")
    private int secNo;
    @SerializedName("Name")
    private String name;
    @SerializedName("Family")
    private String family;
    @SerializedName("SectionTitle")
    private String sectionTitle;
    @SerializedName("DailyInformation")
    private List<DtoEmployeeWorkDataDaySummaryInfo> dailyInformation;

    public List<DtoEmployeeWorkDataDaySummaryInfo> getDailyInformation() {
        return dailyInformation;
    }

    public int getEmpNo() {
        return empNo;
    }

    public int getEmpType() {
        return empType;
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public int getSecNo() {
        return secNo;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setDailyInformation(List<DtoEmployeeWorkDataDaySummaryInfo> dailyInformation) {
        this.dailyInformation = dailyInformation;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setEmpType(int empType) {
        this.empType = empType;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecNo(int secNo) {
        this.secNo = secNo;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    /**
     * Fills every field except empType, which stays 0 until setEmpType runs. The class has no
     * no-arg constructor, so Gson skips this constructor during deserialization and then takes
     * empType from the Emp_Type key. The list reference is stored as passed, so later changes to
     * that list show through getDailyInformation.
     */
    public DtoEmployeeWorkDataSummaryInfo(int empNo, int secNo, String name, String family, String sectionTitle, List<DtoEmployeeWorkDataDaySummaryInfo> dailyInformation) {
        this.empNo = empNo;
        this.secNo = secNo;
        this.name = name;
        this.family = family;
        this.sectionTitle = sectionTitle;
        this.dailyInformation = dailyInformation;
    }
}
