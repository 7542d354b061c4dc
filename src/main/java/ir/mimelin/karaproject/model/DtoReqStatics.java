/*
 * Holds a set of integer counters for a dashboard-style summary, read by Gson from JSON keys that
 * differ in places from the field names. Every accessor is a plain get or set, and a counter whose
 * key is missing reads 0.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class DtoReqStatics {

    /**
     * The key MorReq maps to morReq; the other abbreviated keys (MyReq, MamReq, CTReq) are kept as
     * they stand.
     */
    @SerializedName("MorReq")
    private int  morReq;

    @SerializedName("MyReq")
    private int myReq;

    @SerializedName("OwnFile")
    private int ownFile;

    @SerializedName("Present")
    private int present;

    @SerializedName("Absent")
    private int absent;

    /**
     * The JSON key is NotiCount, but the field and its accessors use notCount; only the annotation
     * connects them.
     */
    @SerializedName("NotiCount")
    private int notCount;

    @SerializedName("MamReq")
    private int mamReq;

    @SerializedName("CTReq")
    @Nullable
    private int ctReq;

    @SerializedName("LocationCount")
    private int locationCount;

    /**
     * The key UnreadMessageCount maps to unReadMessageCount with a capital R, which matches the
     * accessor names.
     */
    @SerializedName("UnreadMessageCount")
    private int unReadMessageCount;


    public int getAbsent() {
        return absent;
    }

    public int getCtReq() {
        return ctReq;
    }

    public int getLocationCount() {
        return locationCount;
    }

    public int getMamReq() {
        return mamReq;
    }

    public int getMorReq() {
        return morReq;
    }

    public int getMyReq() {
        return myReq;
    }

    public int getNotCount() {
        return notCount;
    }

    public int getOwnFile() {
        return ownFile;
    }

    public int getPresent() {
        return present;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setAbsent(int absent) {
        this.absent = absent;
    }

    public void setCtReq(int ctReq) {
        this.ctReq = ctReq;
    }

    public void setLocationCount(int locationCount) {
        this.locationCount = locationCount;
    }

    public void setMamReq(int mamReq) {
        this.mamReq = mamReq;
    }

    public void setMorReq(int morReq) {
        this.morReq = morReq;
    }

    public void setMyReq(int myReq) {
        this.myReq = myReq;
    }

    public void setNotCount(int notCount) {
        this.notCount = notCount;
    }

    public void setOwnFile(int ownFile) {
        this.ownFile = ownFile;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }
}
