/*
 * Carries one record bound by Gson from JSON. Each of the 28 fields maps to a capitalised key
 * through @SerializedName and has a getter and a setter that copy the value unchanged. No field is
 * checked or derived from another, so names, titles, dates and flags are only as consistent as the
 * JSON that supplied them. A key missing from the JSON leaves its field at 0, false or null.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoEmployee {
    @SerializedName("BranchCode")
    private int branchCode;
    @SerializedName("Email")
    private String email;
    /**
     * Emp_Date and End_Date are longs, so Gson accepts numbers beyond the int range that would
     * make parsing fail for the int fields.
     */
    @SerializedName("Emp_Date")
    private long empDate;
    /**
     * Emp_No, Pers_No, Pos_No and Sec_No are separate int keys; the underscore appears only in the
     * JSON name.
     */
    @SerializedName("Emp_No")
    private int empNo;
    /**
     * Emp_Type comes with its own EmpTypeTitle, as Grade_No does with GradeTitle and Pos_No with
     * PositionTitle; each title is read from the JSON, not looked up from its number.
     */
    @SerializedName("Emp_Type")
    private int empType;
    @SerializedName("EmpTypeTitle")
    private String empTypeTitle;
    @SerializedName("End_Date")
    private long endDate;
    /**
     * Family, FamilyName, Name and NameFamily are four independent Strings; nothing here builds
     * one from the others, so they can disagree.
     */
    @SerializedName("Family")
    private String family;
    @SerializedName("FamilyName")
    private String familyName;
    @SerializedName("Fix_Kar")
    private int fixKar;
    /**
     * Gender is an int code that stays 0 when the key is missing, so a sent 0 cannot be told apart
     * from an absent value.
     */
    @SerializedName("Gender")
    private int gender;
    @SerializedName("Grade_No")
    private int gradeNo;
    @SerializedName("GradeTitle")
    private String gradeTitle;
    /**
     * Is_Uniq is stored as an int, not a boolean, so a JSON true or false under that key fails to
     * parse; IsCut and Sys_Active are booleans.
     */
    @SerializedName("Is_Uniq")
    private int isUniq;
    /**
     * The field isCut keeps its prefix, so the getter isCut() shares its name and the setter is
     * named setCut.
     */
    @SerializedName("IsCut")
    private boolean isCut;
    /**
     * MaxDayOver and MaxHolidOver are copied as sent; this class enforces no limit with them.
     */
    @SerializedName("MaxDayOver")
    private int maxDayOver;
    @SerializedName("MaxHolidOver")
    private int maxHolidOver;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("Name")
    private String name;
    @SerializedName("NameFamily")
    private String nameFamily;
    /**
     * NationId, MobileNumber and Tel are Strings, so their text, leading zeros included, is kept
     * exactly as sent.
     */
    @SerializedName("NationId")
    private String nationId;
    @SerializedName("Pers_No")
    private int persNo;
    @SerializedName("Pos_No")
    private int posNo;
    @SerializedName("PositionTitle")
    private String positionTitle;
    @SerializedName("Sec_No")
    private int secNo;
    @SerializedName("SectionTitle")
    private String sectionTitle;
    @SerializedName("Tel")
    private String tel;
    /**
     * Sys_Active defaults to false when the JSON omits it, the same as a sent false.
     */
    @SerializedName("Sys_Active")
    private boolean sysActive;

    public int getBranchCode() {
        return branchCode;
    }

    public String getEmail() {
        return email;
    }

    public long getEmpDate() {
        return empDate;
    }

    public int getEmpNo() {
        return empNo;
    }

    public int getEmpType() {
        return empType;
    }

    public String getEmpTypeTitle() {
        return empTypeTitle;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getFamily() {
        return family;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getFixKar() {
        return fixKar;
    }

    public int getGender() {
        return gender;
    }

    public int getGradeNo() {
        return gradeNo;
    }

    public String getGradeTitle() {
        return gradeTitle;
    }

    public int getIsUniq() {
        return isUniq;
    }

    public int getMaxDayOver() {
        return maxDayOver;
    }

    public int getMaxHolidOver() {
        return maxHolidOver;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getNameFamily() {
        return nameFamily;
    }

    public String getNationId() {
        return nationId;
    }

    public int getPersNo() {
        return persNo;
    }

    public int getPosNo() {
        return posNo;
    }

    public String getPositionTitle() {
        return positionTitle;
    }

    public int getSecNo() {
        return secNo;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getTel() {
        return tel;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isSysActive() {
        return sysActive;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setCut(boolean cut) {
        this.isCut = cut;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpDate(long empDate) {
        this.empDate = empDate;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setEmpType(int empType) {
        this.empType = empType;
    }

    public void setEmpTypeTitle(String empTypeTitle) {
        this.empTypeTitle = empTypeTitle;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFixKar(int fixKar) {
        this.fixKar = fixKar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGradeNo(int gradeNo) {
        this.gradeNo = gradeNo;
    }

    public void setGradeTitle(String gradeTitle) {
        this.gradeTitle = gradeTitle;
    }

    public void setIsUniq(int isUniq) {
        this.isUniq = isUniq;
    }

    public void setMaxDayOver(int maxDayOver) {
        this.maxDayOver = maxDayOver;
    }

    public void setMaxHolidOver(int maxHolidOver) {
        this.maxHolidOver = maxHolidOver;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameFamily(String nameFamily) {
        this.nameFamily = nameFamily;
    }

    public void setNationId(String nationId) {
        this.nationId = nationId;
    }

    public void setPersNo(int persNo) {
        this.persNo = persNo;
    }

    public void setPosNo(int posNo) {
        this.posNo = posNo;
    }

    public void setPositionTitle(String positionTitle) {
        this.positionTitle = positionTitle;
    }

    public void setSecNo(int secNo) {
        this.secNo = secNo;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSysActive(boolean sysActive) {
        this.sysActive = sysActive;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
