/*
 * Wraps two lists parsed by Gson from JSON: the request flow steps and parallel approval states.
 * It also implements Parcelable so the pair can pass between Android components. writeToParcel
 * writes the two lists in a fixed order, and the Parcel constructor reads them back in that same
 * order through each element type's CREATOR.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoRequestFlow implements Parcelable {

    /**
     * Element type DtoMobileFlow must itself be Parcelable with a CREATOR, or the typed-list calls
     * in this class cannot rebuild it.
     */
    @SerializedName("RequestFlows")
    private List<DtoMobileFlow> requestFlows;

    @SerializedName("ParallelApproveState")
    private List<DtoParallelApproveState> parallelApproveState;

    /**
     * The read order here must match writeToParcel exactly: requestFlows, then
     * parallelApproveState, each a typed list built through its CREATOR.
     */
    public DtoRequestFlow(Parcel parcel) {

        requestFlows = parcel.createTypedArrayList(DtoMobileFlow.CREATOR);
        parallelApproveState = parcel.createTypedArrayList(DtoParallelApproveState.CREATOR);
    }

    public List<DtoParallelApproveState> getParallelApproveState() {
        return parallelApproveState;
    }

    public List<DtoMobileFlow> getRequestFlows() {
        return requestFlows;
    }

    public void setParallelApproveState(List<DtoParallelApproveState> parallelApproveState) {
        this.parallelApproveState = parallelApproveState;
    }

    public void setRequestFlows(List<DtoMobileFlow> requestFlows) {
        this.requestFlows = requestFlows;
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays of this class from a Parcel; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<DtoRequestFlow> CREATOR = new Creator<DtoRequestFlow>() {
        @Override
        public DtoRequestFlow createFromParcel(Parcel in) {
            return new DtoRequestFlow(in);
        }

        @Override
        public DtoRequestFlow[] newArray(int size) {
            return new DtoRequestFlow[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because neither list holds file descriptors that need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList accepts a null list and marks it so that createTypedArrayList reads back
        // null, which preserves a missing list across the parcel.
        parcel.writeTypedList(requestFlows);
        parcel.writeTypedList(parallelApproveState);
    }
}
