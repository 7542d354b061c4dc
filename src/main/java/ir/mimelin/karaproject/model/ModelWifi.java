/*
 * Holds a pair of Wi-Fi URL strings and passes them between Android components as a Parcelable.
 * Both fields are written and read back in the same order, so the pair survives the round trip
 * unchanged.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelWifi implements Parcelable {
    private String karaUrlWifi,selfUrlWifi;

    public ModelWifi() {
    }

    public String getKaraUrlWifi() {
        return karaUrlWifi;
    }

    public String getSelfUrlWifi() {
        return selfUrlWifi;
    }

    public void setKaraUrlWifi(String karaUrlWifi) {
        this.karaUrlWifi = karaUrlWifi;
    }

    public void setSelfUrlWifi(String selfUrlWifi) {
        this.selfUrlWifi = selfUrlWifi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // karaUrlWifi must stay first here and in ModelWifi(Parcel), or the two values come back
        // swapped.
        dest.writeString(karaUrlWifi);
        dest.writeString(selfUrlWifi);
    }

    public static final Creator<ModelWifi> CREATOR=new Creator<ModelWifi>() {
        @Override
        public ModelWifi createFromParcel(Parcel in) {
            return new ModelWifi(in);
        }

        @Override
        public ModelWifi[] newArray(int size) {
            return new ModelWifi[size];
        }
    };

    public ModelWifi(Parcel in) {
        karaUrlWifi=in.readString();
        selfUrlWifi=in.readString();
    }
}
