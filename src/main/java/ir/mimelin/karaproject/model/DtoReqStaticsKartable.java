/*
 * Holds one employee's kartable statistics as Gson reads them. These are an employee number, a
 * combined name string and counters for accepted, rejected, moved-up, expired, errored, revoked
 * and in-kartable items, plus a total. Each accessor only reads or writes its field. Nothing
 * recomputes or checks the total against the other counters.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoReqStaticsKartable {

    @SerializedName("RejectCount")
    private int rejectCount;

    @SerializedName("MoveUpCount")
    private int moveUpCount;

    /**
     * Total is stored as sent. If the other counters are 3, 2 and 1, nothing here makes Total
     * equal 6, so code that needs a consistent sum must compute it itself.
     */
    @SerializedName("Total")
    private int total;

    @SerializedName("AcceptCount")
    private int acceptCount;

    /**
     * The JSON key is spelled InKartablCount, without the e, while the field and accessors say
     * inKartableCount. Keep the key exactly as the server sends it.
     */
    @SerializedName("InKartablCount")
    private int inKartableCount;

    @SerializedName("Emp_No")
    private int empNo;

    /**
     * Name and family arrive combined in one string under NameFamily, and no accessor splits them.
     */
    @SerializedName("NameFamily")
    private String nameFamily;

    @SerializedName("ExpireCount")
    private int expireCount;
    @SerializedName("ErrorCount")
    private int errorCount;
    @SerializedName("RevokeCount")
    private int revokeCount;

    public int getAcceptCount() {
        return acceptCount;
    }

    public int getEmpNo() {
        return empNo;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getExpireCount() {
        return expireCount;
    }

    public int getInKartableCount() {
        return inKartableCount;
    }

    public int getMoveUpCount() {
        return moveUpCount;
    }

    public String getNameFamily() {
        return nameFamily;
    }

    public int getRejectCount() {
        return rejectCount;
    }

    public int getRevokeCount() {
        return revokeCount;
    }

    public int getTotal() {
        return total;
    }

    public void setAcceptCount(int acceptCount) {
        this.acceptCount = acceptCount;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setExpireCount(int expireCount) {
        this.expireCount = expireCount;
    }

    public void setInKartableCount(int inKartableCount) {
        this.inKartableCount = inKartableCount;
    }

    public void setMoveUpCount(int moveUpCount) {
        this.moveUpCount = moveUpCount;
    }

    public void setNameFamily(String nameFamily) {
        this.nameFamily = nameFamily;
    }

    public void setRejectCount(int rejectCount) {
        this.rejectCount = rejectCount;
    }

    public void setRevokeCount(int revokeCount) {
        this.revokeCount = revokeCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
