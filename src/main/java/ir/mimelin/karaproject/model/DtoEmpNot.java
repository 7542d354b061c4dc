/*
 * Holds three int identifiers that Gson binds to Id, Emp_No and NotificationId, and that Android
 * can pass between components as a Parcelable through writeToParcel, the Parcel constructor and
 * CREATOR.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoEmpNot implements Parcelable {

    @SerializedName("Id")
    private int empNotId;
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("NotificationId")
    private int notifiId;

    /**
     * Reads the ints in the same order writeToParcel writes them (empNotId, then empNo, then
     * notifiId); changing one order without the other swaps the values.
     */
    public DtoEmpNot(Parcel in) {
        empNotId = in.readInt();
        empNo = in.readInt();
        notifiId = in.readInt();
    }

    public int getEmpNo() {
        return empNo;
    }

    public int getEmpNotId() {
        return empNotId;
    }

    public int getNotifiId() {
        return notifiId;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Creator<DtoEmpNot> CREATOR = new Creator<DtoEmpNot>() {
        @Override
        public DtoEmpNot createFromParcel(Parcel parcel) {
            return new DtoEmpNot(parcel);
        }

        @Override
        public DtoEmpNot[] newArray(int i) {
            return new DtoEmpNot[i];
        }
    };

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setEmpNotId(int empNotId) {
        this.empNotId = empNotId;
    }

    public void setNotifiId(int notifiId) {
        this.notifiId = notifiId;
    }

    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(empNotId);
        parcel.writeInt(empNo);
        parcel.writeInt(notifiId);
    }
}
