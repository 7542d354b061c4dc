/*
 * Holds the parts of a server address (prefix, IP, port, full URL, URL without port) so they can
 * be passed between Android components as a Parcelable. The setters store each part as given and
 * build nothing from the others, so callers set every part themselves. writeToParcel and the
 * Parcel constructor move all five strings in one fixed order.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelUrlSelf implements Parcelable {

    /**
     * All five start as null and stay independent, so changing ip or portSelf leaves urlSelf and
     * urlWithoutPort untouched.
     */
    private String preUrl, ip, portSelf, urlSelf, urlWithoutPort;

    public ModelUrlSelf() {
    }

    public String getIp() {
        return ip;
    }

    public String getPortSelf() {
        return portSelf;
    }

    public String getPreUrl() {
        return preUrl;
    }

    public String getUrlSelf() {
        return urlSelf;
    }

    public String getUrlWithoutPort() {
        return urlWithoutPort;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPortSelf(String portSelf) {
        this.portSelf = portSelf;
    }

    public void setPreUrl(String preUrl) {
        this.preUrl = preUrl;
    }

    public void setUrlSelf(String urlSelf) {
        this.urlSelf = urlSelf;
    }

    public void setUrlWithoutPort(String urlWithoutPort) {
        this.urlWithoutPort = urlWithoutPort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings carry no names, so this order must match the reads in
        // ModelUrlSelf(Parcel); swapping two writes swaps the values that come out.
        dest.writeString(preUrl);
        dest.writeString(ip);
        dest.writeString(portSelf);
        dest.writeString(urlSelf);
        dest.writeString(urlWithoutPort);
    }

    public static final Creator<ModelUrlSelf> CREATOR = new Creator<ModelUrlSelf>() {
        @Override
        public ModelUrlSelf createFromParcel(Parcel in) {
            return new ModelUrlSelf(in);
        }

        @Override
        public ModelUrlSelf[] newArray(int size) {
            return new ModelUrlSelf[size];
        }
    };

    /**
     * Reads back in the same order the fields were written; a null that was written comes back as
     * null.
     */
    public ModelUrlSelf(Parcel in) {
        preUrl = in.readString();
        ip = in.readString();
        portSelf = in.readString();
        urlSelf = in.readString();
        urlWithoutPort = in.readString();
    }

}
