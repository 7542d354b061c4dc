/*
 * Gson-mapped contractor record with an address, branch and contractor codes, a title and three
 * contact strings, each bound by @SerializedName to a capitalised JSON key. The accessors pass
 * values straight through without checks.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class Contractor {

    @SerializedName("Address")
    private String address;

    /**
     * Codes are ints, so a key missing from the payload leaves 0, and that cannot be told apart
     * from a real code of 0.
     */
    @SerializedName("BranchCode")
    private int branchCode;

    @SerializedName("ContractorCode")
    private int contractorCode;

    @SerializedName("ContractorTitle")
    private String contractorTitle;

    /**
     * The email, mobile and phone strings stay null when their JSON keys are missing, so callers
     * must handle null before showing them.
     */
    @SerializedName("Email")
    private String email;

    @SerializedName("Mobile")
    private String mobile;

    @SerializedName("Phone")
    private String phone;

    public String getAddress() {
        return address;
    }

    public int getBranchCode() {
        return branchCode;
    }

    public int getContractorCode() {
        return contractorCode;
    }

    public String getContractorTitle() {
        return contractorTitle;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setContractorCode(int contractorCode) {
        this.contractorCode = contractorCode;
    }

    public void setContractorTitle(String contractorTitle) {
        this.contractorTitle = contractorTitle;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
