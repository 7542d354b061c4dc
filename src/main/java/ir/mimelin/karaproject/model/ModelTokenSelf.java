/*
 * Wraps a single token_self string so it can be passed between Android components as a Parcelable.
 * The Parcel constructor reads exactly the one string that writeToParcel writes. A null token
 * survives the round trip because Parcel strings can carry null. CREATOR rebuilds instances
 * through that constructor.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelTokenSelf implements Parcelable {
    private String token_self;

    public ModelTokenSelf(Parcel parcel) {
        this.token_self = parcel.readString();
    }

    public String getToken_self() {
        return token_self;
    }

    public void setToken_self(String token_self) {
        this.token_self = token_self;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.token_self);
    }

    public ModelTokenSelf() {
    }

    public static final Parcelable.Creator<ModelTokenSelf> CREATOR = new Creator<ModelTokenSelf>() {
        @Override
        public ModelTokenSelf createFromParcel(Parcel source) {
            return new ModelTokenSelf(source);
        }

        @Override
        public ModelTokenSelf[] newArray(int size) {
            return new ModelTokenSelf[size];
        }
    };
}
