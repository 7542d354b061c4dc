/*
 * Holds one card definition that Gson reads from JSON. Gson matches each field to the key in its
 * SerializedName annotation rather than going through the accessors, which only expose the fields
 * to other code.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoMobileCard
{
    @SerializedName("Card_No")
    private Short cardNo;

    @SerializedName("IsAttach")
    private boolean isAttach;

    @SerializedName("CardType")
    private Short cardType;

    @SerializedName("Title")
    private String title;

    @SerializedName("NeedDesc")
    private boolean needDesc;

    @SerializedName("NeedTaker")
    private boolean needTaker;

    /**
     * A missing LimitCount or RequestValidDays key reads as 0, which looks the same as an explicit
     * 0 in the JSON.
     */
    @SerializedName("LimitCount")
    private int limitCount;

    @SerializedName("RequestValidDays")
    private int requestValidDays;

    /**
     * Numeric and nullable here, while DtoMobileRequest maps its IsDay key to a boolean, so the
     * two values need converting before they can be compared.
     */
    @SerializedName("IsDay")
    private Short isDay;

    @SerializedName("WF_CardType")
    private Short wfCardType;

    @SerializedName("WF_ActionID")
    private int wfActionId;

    @SerializedName("WF_LimitValue")
    private int wfLimitValue;


    public Short getCardNo() {
        return cardNo;
    }

    public boolean isAttach() {
        return isAttach;
    }

    public Short getCardType() {
        return cardType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedDesc() {
        return needDesc;
    }

    public boolean isNeedTaker() {
        return needTaker;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public int getRequestValidDays() {
        return requestValidDays;
    }

    public Short getIsDay() {
        return isDay;
    }

    public Short getWfCardType() {
        return wfCardType;
    }

    public int getWfActionId() {
        return wfActionId;
    }

    public int getWfLimitValue() {
        return wfLimitValue;
    }



    public void setCardNo(Short cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Assigns the isAttach field; the setter name drops the "is" prefix so it pairs with the
     * boolean getter isAttach.
     */
    public void setAttach(boolean attach) {
        isAttach = attach;
    }

    public void setCardType(Short cardType) {
        this.cardType = cardType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNeedDesc(boolean needDesc) {
        this.needDesc = needDesc;
    }

    public void setNeedTaker(boolean needTaker) {
        this.needTaker = needTaker;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public void setRequestValidDays(int requestValidDays) {
        this.requestValidDays = requestValidDays;
    }

    public void setIsDay(Short isDay) {
        this.isDay = isDay;
    }

    public void setWfCardType(Short wfCardType) {
        this.wfCardType = wfCardType;
    }

    public void setWfActionId(int wfActionId) {
        this.wfActionId = wfActionId;
    }

    public void setWfLimitValue(int wfLimitValue) {
        this.wfLimitValue = wfLimitValue;
    }
}
