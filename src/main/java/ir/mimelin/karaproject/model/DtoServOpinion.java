/*
 * Opinion record for a service that Gson maps from JSON and that Android can parcel. writeToParcel
 * writes four ints and then two strings, and the Parcel constructor reads them back in the same
 * order, while CREATOR connects that constructor to the framework. A public no-arg constructor
 * lets code build an instance and fill it with setters.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoServOpinion implements Parcelable {
    /**
     * The server key is Id; the Java name opinionId only shapes the accessors.
     */
    @SerializedName("Id")
    private int opinionId;
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("ServId")
    private int servID;
    @SerializedName("Points")
    private int points;
    @SerializedName("RegisterDate")
    private String registerDate;
    @SerializedName("Description")
    private String description;

    /**
     * Reads must follow writeToParcel's order: the ids and points as ints first, then registerDate
     * and description as strings, either of which may come back null.
     */
    public DtoServOpinion(Parcel parcel) {
        opinionId = parcel.readInt();
        empNo=parcel.readInt();
        servID=parcel.readInt();
        points=parcel.readInt();
        registerDate=parcel.readString();
        description=parcel.readString();
    }

    public String getDescription() {
        return description;
    }

    public int getEmpNo() {
        return empNo;
    }

    public int getOpinionId() {
        return opinionId;
    }

    public int getPoints() {
        return points;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public int getServID() {
        return servID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setOpinionId(int opinionId) {
        this.opinionId = opinionId;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setServID(int servID) {
        this.servID = servID;
    }

    public DtoServOpinion() {
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(opinionId);
        parcel.writeInt(empNo);
        parcel.writeInt(servID);
        parcel.writeInt(points);
        parcel.writeString(registerDate);
        parcel.writeString(description);
    }
    /**
     * Entry point the framework uses for unparceling; each object it creates comes from the Parcel
     * constructor.
     */
    public static final Creator<DtoServOpinion> CREATOR = new Creator<DtoServOpinion>() {
        @Override
        public DtoServOpinion createFromParcel(Parcel in) {
            return new DtoServOpinion(in);
        }

        @Override
        public DtoServOpinion[] newArray(int size) {
            return new DtoServOpinion[size];
        }
    };
}
