/*
 * A Gson-mapped pair of a vehicle title and a vehicle id, with plain getters and setters. It does
 * not implement Parcelable, so it cannot be placed into a Bundle as a Parcelable the way the
 * neighbouring request classes can.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoMobileVehicleType {
    @SerializedName("Title")
    private String title;
    @SerializedName("VehicleId")
    private int vehicleId;

    public DtoMobileVehicleType() {
    }


    public String getTitle() {
        return title;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
