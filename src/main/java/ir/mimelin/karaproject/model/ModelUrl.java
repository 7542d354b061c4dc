/*
 * Holds four URL strings (karaUrl, selfUrl, wifiKaraUrl and wifiSelfUrl) and passes them between
 * Android components as a Parcelable.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelUrl implements Parcelable {
    private String karaUrl;
    private String selfUrl;
    private String wifiKaraUrl;
    private String wifiSelfUrl;

    public String getKaraUrl() {
        return karaUrl;
    }

    public String getSelfUrl() {
        return selfUrl;
    }

    public String getWifiKaraUrl() {
        return wifiKaraUrl;
    }

    public String getWifiSelfUrl() {
        return wifiSelfUrl;
    }

    public void setKaraUrl(String karaUrl) {
        this.karaUrl = karaUrl;
    }

    public void setSelfUrl(String selfUrl) {
        this.selfUrl = selfUrl;
    }

    public void setWifiKaraUrl(String wifiKaraUrl) {
        this.wifiKaraUrl = wifiKaraUrl;
    }

    public void setWifiSelfUrl(String wifiSelfUrl) {
        this.wifiSelfUrl = wifiSelfUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.karaUrl);
        parcel.writeString(this.selfUrl);
        parcel.writeString(this.wifiKaraUrl);
        parcel.writeString(this.wifiSelfUrl);
    }

    public ModelUrl() {
    }

    public ModelUrl(Parcel parcel) {
        this.karaUrl = parcel.readString();
        this.selfUrl = parcel.readString();
        this.wifiKaraUrl = parcel.readString();
        this.wifiSelfUrl = parcel.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray returns an array of i null
     * slots.
     */
    public static final Creator<ModelUrl> CREATOR = new Creator<ModelUrl>() {
        public ModelUrl createFromParcel(Parcel parcel) {
            return new ModelUrl(parcel);
        }
        public ModelUrl[] newArray(int i) {
            return new ModelUrl[i];
        }
    };
}
