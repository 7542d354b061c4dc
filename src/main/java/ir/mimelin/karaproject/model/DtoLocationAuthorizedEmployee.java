/*
 * Links an employee number to a location id with start and end date-time strings. Gson can read it
 * from JSON, and it can be passed between Android components as a Parcelable. Value equality over
 * all four fields lets instances be compared and used in hash-based collections. The copy
 * constructor yields an equal but separate object.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DtoLocationAuthorizedEmployee implements Parcelable {

    @SerializedName("EmpNo")
    private int empNo;
    @SerializedName("LocId")
    private int locId;
    @SerializedName("StartDateTime")
    private String startDateTime;
    @SerializedName("EndDateTime")
    private String endDateTime;

    public DtoLocationAuthorizedEmployee() {
    }

    /**
     * Copies the four fields one by one. The strings are immutable, so later setter calls on
     * either object leave the other unchanged. A null argument throws NullPointerException.
     */
    public DtoLocationAuthorizedEmployee(DtoLocationAuthorizedEmployee employee) {
        this.empNo  = employee.empNo;
        this.locId  = employee.locId;
        this.startDateTime = employee.startDateTime;
        this.endDateTime = employee.endDateTime;
    }

    //Parcels for pass to anothers pages
    public DtoLocationAuthorizedEmployee(Parcel in) {
        // Must read in the order writeToParcel writes: two ints, then the start and end strings.
        empNo = in.readInt();
        locId = in.readInt();
        startDateTime = in.readString();
        endDateTime = in.readString();
    }

    public int getEmpNo() {
        return empNo;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public int getLocId() {
        return locId;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setLocId(int locId) {
        this.locId = locId;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an instance of a subclass never equals an instance of this
        // class. Objects.equals treats two null date strings as equal.
        if (o == null || getClass() != o.getClass()) return false;
        DtoLocationAuthorizedEmployee that = (DtoLocationAuthorizedEmployee) o;
        return empNo == that.empNo && locId == that.locId && Objects.equals(startDateTime, that.startDateTime) && Objects.equals(endDateTime, that.endDateTime);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes.
        // Changing a field after the object is put in a HashSet leaves it in the wrong bucket, and
        // lookups then miss it.
        return Objects.hash(empNo, locId, startDateTime, endDateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(empNo);
        dest.writeInt(locId);
        dest.writeString(startDateTime);
        dest.writeString(endDateTime);
    }

    public static final Parcelable.Creator<DtoLocationAuthorizedEmployee> CREATOR = new Parcelable.Creator<DtoLocationAuthorizedEmployee>() {

        public DtoLocationAuthorizedEmployee createFromParcel(Parcel in) {
            return new DtoLocationAuthorizedEmployee(in);
        }

        public DtoLocationAuthorizedEmployee[] newArray(int size) {
            return new DtoLocationAuthorizedEmployee[size];
        }
    };
}
