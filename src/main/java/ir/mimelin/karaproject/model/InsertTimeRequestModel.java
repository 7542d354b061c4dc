/*
 * Carries a time string and an action id, and implements Parcelable so it can be passed between
 * Android components. writeToParcel sends time and then actionId, and the Parcel constructor reads
 * them back in that order.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InsertTimeRequestModel implements Parcelable {
    private String time;
    private int actionId;

    public static final Creator<InsertTimeRequestModel> CREATOR = new Creator<InsertTimeRequestModel>() {
        @Override
        public InsertTimeRequestModel createFromParcel(Parcel in) {
            return new InsertTimeRequestModel(in);
        }

        @Override
        public InsertTimeRequestModel[] newArray(int size) {
            return new InsertTimeRequestModel[size];
        }
    };

    /**
     * The empty constructor leaves time null and actionId zero until the setters run.
     */
    public InsertTimeRequestModel() {
    }

    public int getActionId() {
        return actionId;
    }

    public String getTime() {
        return time;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeInt(actionId);
    }

    /**
     * A time written as null comes back as null from readString, and the reads must stay in write
     * order because Parcel stores values by position.
     */
    public InsertTimeRequestModel(Parcel in) {
        time = in.readString();
        actionId = in.readInt();
    }

}
