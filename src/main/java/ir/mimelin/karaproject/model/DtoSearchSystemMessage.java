/*
 * Search criteria for system messages, serialized by Gson as FromDate, GetUnread, MT and Subject;
 * the setters fill it and the getters read it back.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoSearchSystemMessage {
    @SerializedName("FromDate")
    private String fromDate;
    /**
     * Gson binds by field, not through the isGetUnread accessor, so the key stays GetUnread; a
     * flag that was never set is sent as false.
     */
    @SerializedName("GetUnread")
    private boolean getUnread;
    @SerializedName("MT")
    private int mt;
    @SerializedName("Subject")
    private String subject;

    public String getFromDate() {
        return fromDate;
    }

    public int getMt() {
        return mt;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isGetUnread() {
        return getUnread;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setGetUnread(boolean getUnread) {
        this.getUnread = getUnread;
    }

    public void setMt(int mt) {
        this.mt = mt;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
