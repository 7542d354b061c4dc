/*
 * Gson-mapped user record that combines access settings (two int codes and two flags) with
 * identity and placement data: names, personnel, employee, branch and section numbers, employee
 * type, gender, username and an active flag. Each field is bound to a JSON key through
 * @SerializedName, and the accessors copy values in and out with no checks.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoAccessSetting {

    /**
     * The field is named isCut, so its accessors are isCut and setCut; Gson binds it through the
     * IsCut key, not through those methods.
     */
    @SerializedName("IsCut")
    private boolean isCut;

    @SerializedName("IsMehman")
    private boolean isMehman;

    /**
     * Both access values are plain int codes, and nothing in this class interprets them.
     */
    @SerializedName("UserAccessSetting")
    private int userAccessSetting;

    @SerializedName("UserApplicationAccess")
    private int userApplicationAccess;


    /**
     * UserId is a String, while the personnel and employee numbers below are ints.
     */
    @SerializedName("UserId")
    private String userId;

    /**
     * The four name fields come from separate JSON keys; nothing here builds NameFamily from Name
     * and Family, so each must be read exactly as sent.
     */
    @SerializedName("Family")
    private String family;

    @SerializedName("FamilyName")
    private String familyName;

    @SerializedName("Name")
    private String name;

    @SerializedName("NameFamily")
    private String nameFamily;

    @SerializedName("Pers_No")
    private int persNo;

    @SerializedName("Emp_No")
    private int empNo;

    @SerializedName("BranchCode")
    private int branchCode;

    /**
     * Emp_Type holds a code and EmpTypeTitle holds its text; they are filled independently and can
     * disagree.
     */
    @SerializedName("Emp_Type")
    private int empType;

    @SerializedName("EmpTypeTitle")
    private String empTypeTitle;

    /**
     * Gender is an int code, and a missing key leaves it at 0.
     */
    @SerializedName("Gender")
    private int gender;

    @SerializedName("Sec_No")
    private int secNo;

    @SerializedName("SectionTitle")
    private String sectionTitle;

    @SerializedName("Username")
    private String username;

    /**
     * Defaults to false when the Sys_Active key is absent.
     */
    @SerializedName("Sys_Active")
    private boolean sysActive;



    public int getBranchCode() {
        return branchCode;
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

    public String getFamily() {
        return family;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getNameFamily() {
        return nameFamily;
    }

    public int getPersNo() {
        return persNo;
    }

    public int getSecNo() {
        return secNo;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public int getUserAccessSetting() {
        return userAccessSetting;
    }

    public int getUserApplicationAccess() {
        return userApplicationAccess;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isMehman() {
        return isMehman;
    }

    public boolean isSysActive() {
        return sysActive;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setCut(boolean cut) {
        isCut = cut;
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

    public void setFamily(String family) {
        this.family = family;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMehman(boolean mehman) {
        isMehman = mehman;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameFamily(String nameFamily) {
        this.nameFamily = nameFamily;
    }

    public void setPersNo(int persNo) {
        this.persNo = persNo;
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

    public void setUserAccessSetting(int userAccessSetting) {
        this.userAccessSetting = userAccessSetting;
    }

    public void setUserApplicationAccess(int userApplicationAccess) {
        this.userApplicationAccess = userApplicationAccess;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
