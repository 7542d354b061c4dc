/*
 * Section record that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR hands that constructor to the framework when it rebuilds instances. The nullable
 * integers go through writeValue and readValue so that null survives the round trip; ints and
 * strings use the typed calls.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class DtoSection implements Parcelable{
    @SerializedName("Sec_No")
    private int secNo;
    @SerializedName("Title")
    private String title;
    @SerializedName("ManagerEmp_No")
    private Integer managerEmpNo;
    @SerializedName("ManagerFullName")
    private String managerFullName;
    /**
     * Boxed so that a JSON null for TFather is kept, which is why the parcel code uses writeValue
     * and readValue for it.
     */
    @SerializedName("TFather")
    @Nullable
    private Integer tFather;
    @SerializedName("FatherSectionTitle")
    private String FatherSectionTitle;
    @SerializedName("WF_LimitOverTime")
    private int WF_LimitOverTime;
    @SerializedName("EmployeeCount")
    private int EmployeeCount;

    /**
     * Parcel stores values by position, with no field names. Any change to the order or types here
     * must be mirrored in writeToParcel, or each later read takes the value written for a
     * different field.
     */
    public DtoSection(Parcel in) {
        secNo=in.readInt();
        title=in.readString();
        // managerEmpNo may be null when the server sent no manager number
        managerEmpNo = (Integer) in.readValue(Integer.class.getClassLoader());
        managerFullName=in.readString();
        // tFather may be null for a top-level section
        tFather = (Integer) in.readValue(Integer.class.getClassLoader());
        FatherSectionTitle=in.readString();
        WF_LimitOverTime=in.readInt();
        EmployeeCount=in.readInt();
    }

    public int getEmployeeCount() {
        return EmployeeCount;
    }

    public String getFatherSectionTitle() {
        return FatherSectionTitle;
    }

    public int getManagerEmpNo() {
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

    public int getWF_LimitOverTime() {
        return WF_LimitOverTime;
    }

    public Integer gettFather() {
        return tFather;
    }

    public void setEmployeeCount(int employeeCount) {
        EmployeeCount = employeeCount;
    }

    public void setFatherSectionTitle(String fatherSectionTitle) {
        FatherSectionTitle = fatherSectionTitle;
    }

    /**
     * The int argument is boxed on assignment, so this setter cannot store null; only JSON or the
     * parcel constructor leave the field null.
     */
    public void setManagerEmpNo(int managerEmpNo) {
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

    public void setWF_LimitOverTime(int WF_LimitOverTime) {
        this.WF_LimitOverTime = WF_LimitOverTime;
    }

    public void settFather(Integer tFather) {
        this.tFather = tFather;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors that need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(secNo);
        parcel.writeString(title);
        // writeValue allows a null managerEmpNo, matching readValue in the constructor.
        parcel.writeValue(managerEmpNo);
        parcel.writeString(managerFullName);
        // Sits at the same position as the second readValue in the constructor, so a null tFather
        // is kept as well.
        parcel.writeValue(tFather);
        parcel.writeString(FatherSectionTitle);
        parcel.writeInt(WF_LimitOverTime);
        parcel.writeInt(EmployeeCount);

    }
    /**
     * Android needs this public static CREATOR field to unparcel the class; newArray only
     * allocates an empty array of the requested length.
     */
    public static final Creator<DtoSection> CREATOR = new Creator<DtoSection>() {
        @Override
        public DtoSection createFromParcel(Parcel in) {
            return new DtoSection(in);
        }

        @Override
        public DtoSection[] newArray(int size) {
            return new DtoSection[size];
        }
    };
}
