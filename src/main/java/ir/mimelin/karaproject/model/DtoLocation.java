/*
 * Describes a location with a title, a circle flag, a radius and a points string. Gson reads it
 * from JSON, and it can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same values in the same order, because a Parcel carries
 * no field names and one mismatch shifts every later read. isHere is not parcelled, so a copy
 * rebuilt from a Parcel always has it false.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoLocation implements Parcelable {
    @SerializedName("Id")
    private int locationId;
    @SerializedName("AuthorizedEmployeeCount")
    private int authorizedEmployeeCount;
    @SerializedName("Title")
    private String title;
    @SerializedName("IsCircle")
    private boolean isCircle;
    @SerializedName("Points")
    private String points;
    @SerializedName("Radius")
    private int radius;
    @SerializedName("IsActive")
    private boolean isActive;
    private boolean isHere;
    /**
     * Written to the parcel after isActive; null is kept as null.
     */
    @SerializedName("AuthorizedEmp_Nos")
    private List<Integer> authorizedEmpNos;

    /**
     * Leaves authorizedEmpNos null and isHere false. The employee count is stored as given and is
     * not tied to any list size.
     */
    public DtoLocation(int locationId, int authorizedEmployeeCount, String title, boolean isCircle, String points, int radius, boolean isActive) {
        this.locationId = locationId;
        this.authorizedEmployeeCount = authorizedEmployeeCount;
        this.title = title;
        this.isCircle = isCircle;
        this.points = points;
        this.radius = radius;
        this.isActive  = isActive;
    }

    /**
     * Gson uses this no-argument constructor, so fields whose keys are absent from the JSON keep
     * their defaults.
     */
    public DtoLocation() {

    }

    //Parcels for pass to anothers pages
    public DtoLocation (Parcel in) {
        // Reads in the exact order writeToParcel writes. Each boolean comes back from one byte,
        // and any non-zero byte means true.
        locationId = in.readInt();
        authorizedEmployeeCount = in.readInt();
        title = in.readString();
        isCircle = in.readByte() != 0;
        points = in.readString();
        radius = in.readInt();
        isActive = in.readByte() != 0;
        // readArrayList uses the given class loader to rebuild the Integer elements that writeList
        // wrote.
        authorizedEmpNos = in.readArrayList(Integer.class.getClassLoader());
}

    public List<Integer> getAuthorizedEmpNos() {
        return authorizedEmpNos;
    }

    public int getAuthorizedEmployeeCount() {
        return authorizedEmployeeCount;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getPoints() {
        return points;
    }

    public int getRadius() {
        return radius;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isHere() {
        return isHere;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAuthorizedEmpNos(List<Integer> authorizedEmpNos) {
        this.authorizedEmpNos = authorizedEmpNos;
    }

    public void setAuthorizedEmployeeCount(int authorizedEmployeeCount) {
        this.authorizedEmployeeCount = authorizedEmployeeCount;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    public void setHere(boolean here) {
        isHere = here;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes eight values. Add any new field here and in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locationId);
        dest.writeInt(authorizedEmployeeCount);
        dest.writeString(title);
        dest.writeByte((byte) (isCircle ? 1 : 0));
        dest.writeString(points);
        dest.writeInt(radius);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeList(authorizedEmpNos);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances. newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<DtoLocation> CREATOR = new Creator<DtoLocation>() {
        @Override
        public DtoLocation createFromParcel(Parcel in) {
            return new DtoLocation(in);
        }

        @Override
        public DtoLocation[] newArray(int size) {
            return new DtoLocation[size];
        }
    };
}
