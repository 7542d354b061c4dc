/*
 * Holds one flow entry that Gson fills from JSON and that Android can pass between components as a
 * Parcel. writeToParcel and the Parcel constructor form a pair: the constructor reads the six
 * values back in exactly the order they were written, so the two lists must always change
 * together.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoMobileFlow implements Parcelable
{
    @SerializedName("PosTitle")
    private String posTitle;

    @SerializedName("DateMoveUp")
    private String dateMoveUp;

    @SerializedName("FromSection")
    private String fromSection;

    @SerializedName("FromEmpName")
    private String fromEmpName;

    @SerializedName("Nsatet")
    private int nSatet;

    @SerializedName("EMP_NO")
    private int empNo;

    /**
     * Adding, dropping or reordering a read here without the same change in writeToParcel shifts
     * every later read, so an int read can land on string data and the remaining fields come back
     * wrong.
     */
    public DtoMobileFlow(Parcel in)
    {
        dateMoveUp       = in.readString();
        empNo            = in.readInt();
        fromEmpName      = in.readString();
        fromSection      = in.readString();
        posTitle         = in.readString();
        nSatet           = in.readInt();
    }

    public String getDateMoveUp() {
        return dateMoveUp;
    }

    public int getEmpNo() {
        return empNo;
    }

    public String getFromEmpName() {
        return fromEmpName;
    }

    public String getFromSection() {
        return fromSection;
    }

    public String getPosTitle() {
        return posTitle;
    }

    public int getnSatet() {
        return nSatet;
    }


    public void setDateMoveUp(String dateMoveUp) {
        this.dateMoveUp = dateMoveUp;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setFromEmpName(String fromEmpName) {
        this.fromEmpName = fromEmpName;
    }

    public void setFromSection(String fromSection) {
        this.fromSection = fromSection;
    }

    public void setPosTitle(String posTitle) {
        this.posTitle = posTitle;
    }

    public void setnSatet(int nSatet) {
        this.nSatet = nSatet;
    }


    /**
     * Android looks up this static CREATOR by name when it unparcels; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<DtoMobileFlow> CREATOR = new Creator<DtoMobileFlow>() {
        @Override
        public DtoMobileFlow createFromParcel(Parcel in) {
            return new DtoMobileFlow(in);
        }

        @Override
        public DtoMobileFlow[] newArray(int size) {
            return new DtoMobileFlow[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(dateMoveUp);
        dest.writeInt(empNo);
        dest.writeString(fromEmpName);
        dest.writeString(fromSection);
        dest.writeString(posTitle);
        dest.writeInt(nSatet);
    }
}
