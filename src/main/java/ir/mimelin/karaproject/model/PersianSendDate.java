/*
 * Holds a date-time string plus a flag for Persian digits. It is named for JSON through Gson keys
 * and passed between Android components as a Parcelable. Its only declared constructor takes a
 * Parcel, so other code cannot create one with a plain no-argument new.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PersianSendDate implements Parcelable {

    /**
     * Gson matches the JSON key "DateTime", not the field name, so renaming the field does not
     * change what is read or written.
     */
    @SerializedName("DateTime")
    private String dateTime;

    @SerializedName("PersianNumber")
    private boolean persianNumber;

    public String getDateTime() {
        return dateTime;
    }

    public boolean isPersianNumber() {
        return persianNumber;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setPersianNumber(boolean persianNumber) {
        this.persianNumber = persianNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateTime);
        // A Parcel has no boolean slot here, so the flag goes out as one byte, 1 for true and 0
        // for false.
        dest.writeByte(persianNumber ? (byte) 1 : 0);
    }

    public static final Creator<PersianSendDate> CREATOR = new Creator<PersianSendDate>() {
        @Override
        public PersianSendDate createFromParcel(Parcel in) {
            return new PersianSendDate(in);
        }

        @Override
        public PersianSendDate[] newArray(int size) {
            return new PersianSendDate[size];
        }
    };

    public PersianSendDate(Parcel in) {
        dateTime=in.readString();
        // Any non-zero byte becomes true, which restores exactly the 1 or 0 written above.
        persianNumber=in.readByte()!=0;
    }

}
