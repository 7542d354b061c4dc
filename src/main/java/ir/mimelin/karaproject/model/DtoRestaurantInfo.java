/*
 * Describes one restaurant as Gson reads it from JSON. It holds branch and restaurant codes, a
 * title, a phone number as text, an active flag, an mp flag with a matching name string, a
 * contractor code and a nested Contractor object. Each accessor only gets or sets its field, and
 * nothing keeps the code and the nested object in step.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoRestaurantInfo {

    @SerializedName("BranchCode")
    private int branchCode;

    @SerializedName("IsActive")
    private boolean isActive;

    @SerializedName("MP")
    private boolean mp;

    /**
     * The phone number is kept as a string, so leading zeros and separators survive as sent.
     */
    @SerializedName("Tel")
    private String tel;

    /**
     * contractorCode and the nested contractor are separate keys. Setting one through its setter
     * leaves the other unchanged.
     */
    @SerializedName("ContractorCode")
    private int contractorCode;

    /**
     * Null when the JSON omits the Contractor key, so callers should check it before reading its
     * members.
     */
    @SerializedName("Contractor")
    private Contractor contractor;

    @SerializedName("MPName")
    private String mpName;

    /**
     * The JSON key RestaurantTitle maps to the shorter field resTitle and its accessors.
     */
    @SerializedName("RestaurantTitle")
    private String resTitle;

    @SerializedName("RestCode")
    private int restCode;

    public int getBranchCode() {
        return branchCode;
    }

    public Contractor getContractor() {
        return contractor;
    }

    public int getContractorCode() {
        return contractorCode;
    }

    public String getMpName() {
        return mpName;
    }

    public String getResTitle() {
        return resTitle;
    }

    public int getRestCode() {
        return restCode;
    }

    public String getTel() {
        return tel;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isMp() {
        return mp;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setContractor(Contractor contractor) {
        this.contractor = contractor;
    }

    public void setContractorCode(int contractorCode) {
        this.contractorCode = contractorCode;
    }

    public void setMp(boolean mp) {
        this.mp = mp;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public void setResTitle(String resTitle) {
        this.resTitle = resTitle;
    }

    public void setRestCode(int restCode) {
        this.restCode = restCode;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
