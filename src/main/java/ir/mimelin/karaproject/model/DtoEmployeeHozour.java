/*
 * Holds one employee's attendance record as Gson reads it from the server. The twelve fields
 * marked with @SerializedName bind to the JSON keys shown, and the nested
 * DtoCalculationErrorsAndFlags and DtoCalculationDataFile objects are filled in the same pass. The
 * fields from viewColor down carry no annotation, so Gson only matches them to keys that have
 * their exact field names; otherwise they are filled through their setters. No method derives one
 * field from another, so each field keeps whatever value was last assigned.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoEmployeeHozour {
    @SerializedName("ErrorsAndFlags")
    private DtoCalculationErrorsAndFlags errorsAndFlags;
    @SerializedName("IsNotEmployee")
    private boolean isNotEmployee;
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("Sec_No")
    private int secNo;
    @SerializedName("Name")
    private String name;
    @SerializedName("Family")
    private String family;
    @SerializedName("SectionTitle")
    private String sectionTitle;
    @SerializedName("HasHozour")
    private boolean hasHozour;
    /**
     * The key is spelled EnteranceRecord, and the annotation must keep that exact text for Gson to
     * bind it. This record and exitRecord are null whenever the JSON omits them, so check them
     * before reading their contents.
     */
    @SerializedName("EnteranceRecord")
    private DtoCalculationDataFile enteranceRecord;
    @SerializedName("ExitRecord")
    private DtoCalculationDataFile exitRecord;
    @SerializedName("MorMamType")
    private int morMamType;
    @SerializedName("MorMamSubTitle")
    private String morMamSubTitle;

    private int viewColor;
    private int stateSrc;
    private boolean showBtnExit;
    private boolean stateShowTaradod;
    private boolean stateShowTaradodTitle;
    private int taradodTitleColor;
    private int taradodColor;

    /**
     * These three strings are null until their setters are called, so format or display code must
     * allow for null.
     */
    private String taradodTitleStr;
    private String taradodStr;
    private String statusStr;

    public DtoCalculationErrorsAndFlags getErrorsAndFlags() {
        return errorsAndFlags;
    }

    public void setErrorsAndFlags(DtoCalculationErrorsAndFlags errorsAndFlags) {
        this.errorsAndFlags = errorsAndFlags;
    }

    /**
     * The getter is isNotEmployee and the setter is setNotEmployee, so bean-style tools see a
     * property named notEmployee, not isNotEmployee.
     */
    public boolean isNotEmployee() {
        return isNotEmployee;
    }

    public void setNotEmployee(boolean notEmployee) {
        isNotEmployee = notEmployee;
    }

    public int getEmpNo() {
        return empNo;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public int getSecNo() {
        return secNo;
    }

    public void setSecNo(int secNo) {
        this.secNo = secNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public boolean isHasHozour() {
        return hasHozour;
    }

    public void setHasHozour(boolean hasHozour) {
        this.hasHozour = hasHozour;
    }

    public DtoCalculationDataFile getEnteranceRecord() {
        return enteranceRecord;
    }

    public void setEnteranceRecord(DtoCalculationDataFile enteranceRecord) {
        this.enteranceRecord = enteranceRecord;
    }

    public DtoCalculationDataFile getExitRecord() {
        return exitRecord;
    }

    public void setExitRecord(DtoCalculationDataFile exitRecord) {
        this.exitRecord = exitRecord;
    }

    public int getMorMamType() {
        return morMamType;
    }

    public void setMorMamType(int morMamType) {
        this.morMamType = morMamType;
    }

    public String getMorMamSubTitle() {
        return morMamSubTitle;
    }

    public void setMorMamSubTitle(String morMamSubTitle) {
        this.morMamSubTitle = morMamSubTitle;
    }

    public int getViewColor() {
        return viewColor;
    }

    public void setViewColor(int viewColor) {
        this.viewColor = viewColor;
    }

    public int getStateSrc() {
        return stateSrc;
    }

    public void setStateSrc(int stateSrc) {
        this.stateSrc = stateSrc;
    }

    public boolean isShowBtnExit() {
        return showBtnExit;
    }

    public void setShowBtnExit(boolean showBtnExit) {
        this.showBtnExit = showBtnExit;
    }

    public boolean isStateShowTaradod() {
        return stateShowTaradod;
    }

    public void setStateShowTaradod(boolean stateShowTaradod) {
        this.stateShowTaradod = stateShowTaradod;
    }

    public boolean isStateShowTaradodTitle() {
        return stateShowTaradodTitle;
    }

    public void setStateShowTaradodTitle(boolean stateShowTaradodTitle) {
        this.stateShowTaradodTitle = stateShowTaradodTitle;
    }

    public int getTaradodTitleColor() {
        return taradodTitleColor;
    }

    public void setTaradodTitleColor(int taradodTitleColor) {
        this.taradodTitleColor = taradodTitleColor;
    }

    public int getTaradodColor() {
        return taradodColor;
    }

    public void setTaradodColor(int taradodColor) {
        this.taradodColor = taradodColor;
    }

    public String getTaradodTitleStr() {
        return taradodTitleStr;
    }

    public void setTaradodTitleStr(String taradodTitleStr) {
        this.taradodTitleStr = taradodTitleStr;
    }

    public String getTaradodStr() {
        return taradodStr;
    }

    public void setTaradodStr(String taradodStr) {
        this.taradodStr = taradodStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Assigns only the twelve server-bound fields, and every other field keeps its Java default.
     * The class has no no-arg constructor, so Gson creates instances without running this one.
     * Nothing written here therefore runs when a reply is deserialized.
     */
    public DtoEmployeeHozour(DtoCalculationErrorsAndFlags errorsAndFlags, boolean isNotEmployee, int empNo, int secNo, String name, String family, String sectionTitle, boolean hasHozour, DtoCalculationDataFile enteranceRecord, DtoCalculationDataFile exitRecord, int morMamType, String morMamSubTitle) {
        this.errorsAndFlags = errorsAndFlags;
        this.isNotEmployee = isNotEmployee;
        this.empNo = empNo;
        this.secNo = secNo;
        this.name = name;
        this.family = family;
        this.sectionTitle = sectionTitle;
        this.hasHozour = hasHozour;
        this.enteranceRecord = enteranceRecord;
        this.exitRecord = exitRecord;
        this.morMamType = morMamType;
        this.morMamSubTitle = morMamSubTitle;
    }
}
