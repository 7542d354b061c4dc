/*
 * Gson-mapped access and quota data: four HaveAccess flags, several limit and used counts, and a
 * message, each bound to its JSON key by @SerializedName. The getters and setters read and write
 * the fields directly with no checks, so the counts can hold any int, and message stays null when
 * the payload lacks that key.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class AccessToApprove {

    /**
     * Gson fills this from the HaveAccessForMoveUp key; if the key is missing, the flag keeps its
     * default of false.
     */
    @SerializedName("HaveAccessForMoveUp")
    private boolean haveAccessForMoveUp;

    @SerializedName("HaveAccessPerManager")
    private boolean haveAccessPerManager;

    @SerializedName("HaveAccessPerMonth")
    private boolean haveAccessPerMonth;

    @SerializedName("HaveAccessPerMonthAndSection")
    private boolean haveAccessPerMonthAndSection;

    /**
     * Limited pairs with Used and LimitedSection pairs with UsedSection, but no method here
     * compares them, so callers must work out any remaining allowance themselves.
     */
    @SerializedName("Limited")
    private int limited;

    /**
     * LimitedManager has no matching used count among these fields.
     */
    @SerializedName("LimitedManager")
    private int limitedManager;

    @SerializedName("LimitedSection")
    private int limitedSection;

    /**
     * This stays null if the JSON has no Message key, so check it before display.
     */
    @SerializedName("Message")
    private String message;

    @SerializedName("Used")
    private int used;

    @SerializedName("UsedSection")
    private int usedSection;


    public int getLimited() {
        return limited;
    }

    public int getLimitedManager() {
        return limitedManager;
    }

    public int getLimitedSection() {
        return limitedSection;
    }

    public String getMessage() {
        return message;
    }

    public int getUsed() {
        return used;
    }

    public int getUsedSection() {
        return usedSection;
    }

    public boolean isHaveAccessForMoveUp() {
        return haveAccessForMoveUp;
    }

    public boolean isHaveAccessPerManager() {
        return haveAccessPerManager;
    }

    public boolean isHaveAccessPerMonth() {
        return haveAccessPerMonth;
    }

    public boolean isHaveAccessPerMonthAndSection() {
        return haveAccessPerMonthAndSection;
    }

    /**
     * Setters assign values without validation; nothing here keeps a used count at or below its
     * limit.
     */
    public void setHaveAccessForMoveUp(boolean haveAccessForMoveUp) {
        this.haveAccessForMoveUp = haveAccessForMoveUp;
    }

    public void setHaveAccessPerManager(boolean haveAccessPerManager) {
        this.haveAccessPerManager = haveAccessPerManager;
    }

    public void setHaveAccessPerMonth(boolean haveAccessPerMonth) {
        this.haveAccessPerMonth = haveAccessPerMonth;
    }

    public void setHaveAccessPerMonthAndSection(boolean haveAccessPerMonthAndSection) {
        this.haveAccessPerMonthAndSection = haveAccessPerMonthAndSection;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public void setLimitedManager(int limitedManager) {
        this.limitedManager = limitedManager;
    }

    public void setLimitedSection(int limitedSection) {
        this.limitedSection = limitedSection;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public void setUsedSection(int usedSection) {
        this.usedSection = usedSection;
    }
}
