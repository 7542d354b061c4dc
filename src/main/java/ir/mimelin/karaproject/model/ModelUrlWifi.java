/*
 * Holds the Wi-Fi side of a server address (prefix, IP, port, full URL, URL without port) and
 * carries it across Android components as a Parcelable. It mirrors ModelUrlSelf field for field
 * but uses its own names, so the two classes cannot be unparcelled as each other. Setters only
 * store the value, and the parcel round trip copies the five strings in declaration order.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelUrlWifi implements Parcelable {

    /**
     * Each field is null until its setter runs; nothing here keeps urlWifi in step with ipWifi or
     * portWifi.
     */
    private String preUrlWifi, ipWifi, portWifi, urlWifi, urlWithoutPortWifi;

    public ModelUrlWifi() {
    }

    public String getIpWifi() {
        return ipWifi;
    }

    public String getPortWifi() {
        return portWifi;
    }

    public String getPreUrlWifi() {
        return preUrlWifi;
    }

    public String getUrlWifi() {
        return urlWifi;
    }

    public String getUrlWithoutPortWifi() {
        return urlWithoutPortWifi;
    }

    public void setIpWifi(String ipWifi) {
        this.ipWifi = ipWifi;
    }

    public void setPortWifi(String portWifi) {
        this.portWifi = portWifi;
    }

    public void setPreUrlWifi(String preUrlWifi) {
        this.preUrlWifi = preUrlWifi;
    }

    public void setUrlWifi(String urlWifi) {
        this.urlWifi = urlWifi;
    }

    public void setUrlWithoutPortWifi(String urlWithoutPortWifi) {
        this.urlWithoutPortWifi = urlWithoutPortWifi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must be exactly the read order in ModelUrlWifi(Parcel), because the
        // parcel is read back by position, not by name.
        dest.writeString(preUrlWifi);
        dest.writeString(ipWifi);
        dest.writeString(portWifi);
        dest.writeString(urlWifi);
        dest.writeString(urlWithoutPortWifi);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<ModelUrlWifi> CREATOR = new Creator<ModelUrlWifi>() {
        @Override
        public ModelUrlWifi createFromParcel(Parcel in) {
            return new ModelUrlWifi(in);
        }

        @Override
        public ModelUrlWifi[] newArray(int size) {
            return new ModelUrlWifi[size];
        }
    };

    public ModelUrlWifi(Parcel in) {
        preUrlWifi = in.readString();
        ipWifi = in.readString();
        portWifi = in.readString();
        urlWifi = in.readString();
        urlWithoutPortWifi = in.readString();
    }

}
