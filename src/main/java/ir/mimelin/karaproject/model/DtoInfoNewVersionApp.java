/*
 * Carries the three values read from the short JSON keys APKL, VD and DLV into apkl, versionDate
 * and versionNumber. The annotations are the only link between those keys and the fields. Renaming
 * a field therefore leaves binding intact, but changing an annotation's text breaks it.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoInfoNewVersionApp {
    @SerializedName("APKL")
    private String apkl;
    @SerializedName("VD")
    private String versionDate;
    @SerializedName("DLV")
    private int versionNumber;

    public String getApkl() {
        return apkl;
    }

    public void setApkl(String apkl) {
        this.apkl = apkl;
    }

    public String getVersionDate() {
        return versionDate;
    }

    public void setVersionDate(String versionDate) {
        this.versionDate = versionDate;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }
}
