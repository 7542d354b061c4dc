package ir.mimelin.karaproject.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * One map point. toString gives the point's JSON, the form stored in DtoLocation's Points and read
 * back with Gson.
 */
public class DtoPoint {
    @SerializedName("Latitude")
    private double latitude;
    @SerializedName("Longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
