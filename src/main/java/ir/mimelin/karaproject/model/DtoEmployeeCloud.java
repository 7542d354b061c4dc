/*
 * Holds one employee record as received from the server's JSON and lets it be passed between
 * Android components as a Parcel. Gson fills the fields through their SerializedName keys, the two
 * value constructors build records in code, and the Parcel constructor and writeToParcel convert
 * the same fields to and from a flat stream. Those two methods share one fixed field order that
 * must match exactly, because a Parcel stores values with no field names. The isChecked flag
 * travels in the parcel with the server fields, last in the order.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoEmployeeCloud implements Parcelable {

    /**
     * Each SerializedName gives the JSON key Gson reads into the field below it, so the Java name
     * can change freely but the key must keep the server's exact spelling, underscores and
     * capitals included.
     */
    @SerializedName("Emp_No")
    private long    empNo;
    @SerializedName("Pers_No")
    private long    persNo;
    @SerializedName("Name")
    private String  name;
    @SerializedName("Family")
    private String  family;
    @SerializedName("NameFamily")
    private String  nameFamily;
    @SerializedName("FamilyName")
    private String  familyName;
    @SerializedName("NationId")
    private String  nationId;
    @SerializedName("Tel")
    private String  tel;
    @SerializedName("MobileNumber")
    private String  mobileNumber;
    @SerializedName("Email")
    private String  email;
    /**
     * Both dates are kept as plain ints; nothing in this class converts them, so their encoding is
     * whatever the JSON supplies.
     */
    @SerializedName("Emp_Date")
    private int     empDate;
    @SerializedName("End_Date")
    private int     endDate;
    @SerializedName("MaxHolidOver")
    private int     maxHolidOver;
    @SerializedName("MaxDayOver")
    private int     maxDayOver;
    @SerializedName("WF_SpecialKartabl")
    private int     wfSpecialKartabl;
    @SerializedName("Gender")
    private int     gender;
    /**
     * Gson fills these from JSON true/false values; in the parcel each one becomes a single byte.
     */
    @SerializedName("IsCut")
    private boolean isCut;
    @SerializedName("Sys_Active")
    private boolean sysActive;
    @SerializedName("Is_Uniq")
    private int     isUniq;
    @SerializedName("Sec_No")
    private int     secNo;
    @SerializedName("Fix_Kar")
    private int     fixKar;
    @SerializedName("SectionTitle")
    private String  sectionTitle;
    @SerializedName("Emp_Type")
    private int     empType;
    @SerializedName("EmpTypeTitle")
    private String  empTypeTitle;
    @SerializedName("Grade_No")
    private int     gradeNo;
    @SerializedName("GradeTitle")
    private String  gradeTitle;
    @SerializedName("Pos_No")
    private int     posNo;
    @SerializedName("PositionTitle")
    private String  positionTitle;
    @SerializedName("Grp_No")
    private int     grpNo;
    @SerializedName("GroupTitle")
    private String  groupTitle;
    @SerializedName("BranchCode")
    private int     branchCode;

    /**
     * The key is UserName while the field is username; only the key matters to Gson.
     */
    @SerializedName("UserName")
    private String  username;

    /**
     * With no SerializedName, Gson uses the field name itself as the JSON key, and if no such key
     * arrives the flag stays false.
     */
    private boolean isChecked;

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel passes the
     * stream to the Parcel constructor, which must read in writeToParcel's order.
     */
    public static final Creator<DtoEmployeeCloud> CREATOR = new Creator<DtoEmployeeCloud>() {
        @Override
        public DtoEmployeeCloud createFromParcel(Parcel in) {
            return new DtoEmployeeCloud(in);
        }

        @Override
        public DtoEmployeeCloud[] newArray(int size) {
            // Allocates the array only; every slot starts as null.
            return new DtoEmployeeCloud[size];
        }
    };

    /**
     * Leaves every field at its Java default (0, false or null) until setters are called.
     */
    public DtoEmployeeCloud() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two longs, eight strings, six
     * ints, two flag bytes, then the rest. Reading one value out of place shifts every later
     * value, so an int could be taken from a string's bytes and the whole object comes out wrong.
     */
    public DtoEmployeeCloud(Parcel in) {
        empNo = in.readLong();
        persNo = in.readLong();
        name = in.readString();
        family = in.readString();
        nameFamily = in.readString();
        familyName = in.readString();
        nationId = in.readString();
        tel = in.readString();
        mobileNumber = in.readString();
        email = in.readString();
        empDate = in.readInt();
        endDate = in.readInt();
        maxHolidOver = in.readInt();
        maxDayOver = in.readInt();
        wfSpecialKartabl = in.readInt();
        gender = in.readInt();
        // A byte of 1 written for true reads back as true; any nonzero byte would also give true,
        // and only 0 gives false.
        isCut = in.readByte() != 0;
        sysActive = in.readByte() != 0;
        isUniq = in.readInt();
        secNo = in.readInt();
        fixKar = in.readInt();
        sectionTitle = in.readString();
        empType = in.readInt();
        empTypeTitle = in.readString();
        gradeNo = in.readInt();
        gradeTitle = in.readString();
        posNo = in.readInt();
        positionTitle = in.readString();
        grpNo = in.readInt();
        groupTitle = in.readString();
        branchCode = in.readInt();
        username = in.readString();
        // isChecked is the final value in the stream, matching the last write in writeToParcel.
        isChecked = in.readByte() != 0;
    }

    /**
     * Sets every annotated field from its argument in declaration order; isChecked is not a
     * parameter and stays false.
     */
    public DtoEmployeeCloud(long empNo, long persNo, String name, String family, String nameFamily, String familyName, String nationId, String tel, String mobileNumber, String email, int empDate, int endDate, int maxHolidOver, int maxDayOver, int wfSpecialKartabl, int gender, boolean isCut, boolean sysActive, int isUniq, int secNo, int fixKar, String sectionTitle, int empType, String empTypeTitle, int gradeNo, String gradeTitle, int posNo, String positionTitle, int grpNo, String groupTitle, int branchCode, String username) {
        this.empNo = empNo;
        this.persNo = persNo;
        this.name = name;
        this.family = family;
        this.nameFamily = nameFamily;
        this.familyName = familyName;
        this.nationId = nationId;
        this.tel = tel;
        this.mobileNumber = mobileNumber;
        this.email = email;
        this.empDate = empDate;
        this.endDate = endDate;
        this.maxHolidOver = maxHolidOver;
        this.maxDayOver = maxDayOver;
        this.wfSpecialKartabl = wfSpecialKartabl;
        this.gender = gender;
        this.isCut = isCut;
        this.sysActive = sysActive;
        this.isUniq = isUniq;
        this.secNo = secNo;
        this.fixKar = fixKar;
        this.sectionTitle = sectionTitle;
        this.empType = empType;
        this.empTypeTitle = empTypeTitle;
        this.gradeNo = gradeNo;
        this.gradeTitle = gradeTitle;
        this.posNo = posNo;
        this.positionTitle = positionTitle;
        this.grpNo = grpNo;
        this.groupTitle = groupTitle;
        this.branchCode = branchCode;
        this.username = username;
    }

    /**
     * Same as the 32-argument constructor with isChecked added as the last argument, so the flag
     * can be set when the record is built.
     */
    public DtoEmployeeCloud(long empNo, long persNo, String name, String family, String nameFamily, String familyName, String nationId, String tel, String mobileNumber, String email, int empDate, int endDate, int maxHolidOver, int maxDayOver, int wfSpecialKartabl, int gender, boolean isCut, boolean sysActive, int isUniq, int secNo, int fixKar, String sectionTitle, int empType, String empTypeTitle, int gradeNo, String gradeTitle, int posNo, String positionTitle, int grpNo, String groupTitle, int branchCode, String username, boolean isChecked) {
        this.empNo = empNo;
        this.persNo = persNo;
        this.name = name;
        this.family = family;
        this.nameFamily = nameFamily;
        this.familyName = familyName;
        this.nationId = nationId;
        this.tel = tel;
        this.mobileNumber = mobileNumber;
        this.email = email;
        this.empDate = empDate;
        this.endDate = endDate;
        this.maxHolidOver = maxHolidOver;
        this.maxDayOver = maxDayOver;
        this.wfSpecialKartabl = wfSpecialKartabl;
        this.gender = gender;
        this.isCut = isCut;
        this.sysActive = sysActive;
        this.isUniq = isUniq;
        this.secNo = secNo;
        this.fixKar = fixKar;
        this.sectionTitle = sectionTitle;
        this.empType = empType;
        this.empTypeTitle = empTypeTitle;
        this.gradeNo = gradeNo;
        this.gradeTitle = gradeTitle;
        this.posNo = posNo;
        this.positionTitle = positionTitle;
        this.grpNo = grpNo;
        this.groupTitle = groupTitle;
        this.branchCode = branchCode;
        this.username = username;
        this.isChecked = isChecked;
    }

    // Copies nothing from the given instance; all fields keep their defaults.
    public DtoEmployeeCloud(DtoEmployeeCloud persons) {

    }

    /**
     * Returns 0 because the parcel holds only primitives and strings, with no file descriptors to
     * report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor: a field added, removed or moved
        // here must change there at the same position, or every later value is read wrongly.
        dest.writeLong(empNo);
        dest.writeLong(persNo);
        // writeString accepts null and readString returns null for it, so strings missing from the
        // JSON survive the round trip as null.
        dest.writeString(name);
        dest.writeString(family);
        dest.writeString(nameFamily);
        dest.writeString(familyName);
        dest.writeString(nationId);
        dest.writeString(tel);
        dest.writeString(mobileNumber);
        dest.writeString(email);
        dest.writeInt(empDate);
        dest.writeInt(endDate);
        dest.writeInt(maxHolidOver);
        dest.writeInt(maxDayOver);
        dest.writeInt(wfSpecialKartabl);
        dest.writeInt(gender);
        // Each boolean goes out as one byte, 1 for true and 0 for false; for example isCut true
        // writes 1, which the constructor turns back into true through != 0.
        dest.writeByte((byte) (isCut ? 1 : 0));
        dest.writeByte((byte) (sysActive ? 1 : 0));
        dest.writeInt(isUniq);
        dest.writeInt(secNo);
        dest.writeInt(fixKar);
        dest.writeString(sectionTitle);
        dest.writeInt(empType);
        dest.writeString(empTypeTitle);
        dest.writeInt(gradeNo);
        dest.writeString(gradeTitle);
        dest.writeInt(posNo);
        dest.writeString(positionTitle);
        dest.writeInt(grpNo);
        dest.writeString(groupTitle);
        dest.writeInt(branchCode);
        dest.writeString(username);
        // isChecked is written last, after username, exactly where the constructor reads it.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    public int getBranchCode() {
        return branchCode;
    }

    public String getEmail() {
        return email;
    }

    public int getEmpDate() {
        return empDate;
    }

    /**
     * empNo is a long here, so numbers beyond the int range are kept whole.
     */
    public long getEmpNo() {
        return empNo;
    }

    public int getEmpType() {
        return empType;
    }

    public String getEmpTypeTitle() {
        return empTypeTitle;
    }

    public int getEndDate() {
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

    public String getGroupTitle() {
        return groupTitle;
    }

    public int getGrpNo() {
        return grpNo;
    }

    /**
     * isUniq is an int, not a boolean, and is returned exactly as decoded.
     */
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

    public long getPersNo() {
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

    public String getUsername() {
        return username;
    }

    public int getWfSpecialKartabl() {
        return wfSpecialKartabl;
    }

    /**
     * Besides Gson and the parcel, this flag changes only through setChecked or the 33-argument
     * constructor.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public boolean isCut() {
        return isCut;
    }

    public boolean isSysActive() {
        return sysActive;
    }

    /**
     * Setters store the argument as given; nothing is validated, trimmed or range-checked.
     */
    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpDate(int empDate) {
        this.empDate = empDate;
    }

    public void setEmpNo(long empNo) {
        this.empNo = empNo;
    }

    public void setEmpType(int empType) {
        this.empType = empType;
    }

    public void setEmpTypeTitle(String empTypeTitle) {
        this.empTypeTitle = empTypeTitle;
    }

    public void setEndDate(int endDate) {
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

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setGrpNo(int grpNo) {
        this.grpNo = grpNo;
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

    public void setPersNo(long persNo) {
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

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWfSpecialKartabl(int wfSpecialKartabl) {
        this.wfSpecialKartabl = wfSpecialKartabl;
    }
}
