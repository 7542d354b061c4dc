/*
 * Describes one notification: an id, a number, an issue date, a title, content, a branch code,
 * start and end dates, a list of recipient strings, a send-to-all flag, and an attachment name and
 * body. Gson fills it from the annotated keys, and the Parcelable methods copy all twelve fields
 * in a fixed order. There is no no-argument constructor, so Gson builds instances without running
 * a constructor, while CREATOR builds them through the Parcel constructor. The date fields are
 * plain ints, carried unchanged in both directions.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Notification from the server. Every field crosses a parcel.
 */
public class DtoNotification implements Parcelable {
    @SerializedName("Id")
    private int notiId;
    @SerializedName("NotificationNumber")
    private String notiNumber;
    @SerializedName("IssueDate")
    private int issueDate;
    @SerializedName("Title")
    private String title;


    /**
     * Reads the fields that writeToParcel writes, in the same order.
     */
    public DtoNotification(Parcel in) {
        // The Parcel constructor sits above most of the field declarations, which Java allows. The
        // wire order is fixed only by these reads and the matching writes in writeToParcel, not by
        // where the fields are declared.
        notiId = in.readInt();
        notiNumber = in.readString();
        issueDate = in.readInt();
        this.title = in.readString();
        notifiContent = in.readString();
        branchCode = in.readInt();
        startDate = in.readInt();
        endDate = in.readInt();
        // createStringArray reads a length and then that many strings. A null array written by
        // writeStringArray comes back as null.
        empNots = in.createStringArray();
        // The flag is a single byte, and any nonzero value reads as true.
        sendToAll = in.readByte() != 0;
        attachmentName = in.readString();
        attachment = in.readString();
    }
    /**
     * The annotated fields below are declared after the constructor, but each one still receives
     * its parcel value there, because instance fields without initializers keep whatever the
     * constructor assigns.
     */
    @SerializedName("NotificationContent")
    private String notifiContent;
    @SerializedName("BranchCode")
    private int branchCode;
    @SerializedName("StartDate")
    private int startDate;
    @SerializedName("EndDate")
    private int endDate;
    @SerializedName("EmpNots")
    private String[] empNots;
    @SerializedName("SendToAll")
    private boolean sendToAll;

    @SerializedName("AttachmentName")
    private String attachmentName;
    @SerializedName("Attachment")
    private String attachment;

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public int getBranchCode() {
        return branchCode;
    }

    public String[] getEmpNots() {
        return empNots;
    }

    public int getEndDate() {
        return endDate;
    }

    public int getIssueDate() {
        return issueDate;
    }

    public int getNotiId() {
        return notiId;
    }

    public String getNotiNumber() {
        return notiNumber;
    }

    public String getNotifiContent() {
        return notifiContent;
    }

    public int getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSendToAll() {
        return sendToAll;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public void setEmpNots(String[] empNots) {
        this.empNots = empNots;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public void setIssueDate(int issueDate) {
        this.issueDate = issueDate;
    }

    public void setNotiId(int notiId) {
        this.notiId = notiId;
    }

    public void setNotiNumber(String notiNumber) {
        this.notiNumber = notiNumber;
    }

    public void setNotifiContent(String notifiContent) {
        this.notifiContent = notifiContent;
    }

    public void setSendToAll(boolean sendToAll) {
        this.sendToAll = sendToAll;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public static final Creator<DtoNotification> CREATOR = new Creator<DtoNotification>() {
        @Override
        public DtoNotification createFromParcel(Parcel in) {
            return new DtoNotification(in);
        }

        @Override
        public DtoNotification[] newArray(int size) {
            return new DtoNotification[size];
        }
    };

    /**
     * Returns the same static CREATOR instance that the platform uses.
     */
    public static Creator<DtoNotification> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notiId);
        dest.writeString(notiNumber);
        dest.writeInt(issueDate);
        dest.writeString(this.title);
        dest.writeString(notifiContent);
        dest.writeInt(branchCode);
        dest.writeInt(startDate);
        dest.writeInt(endDate);
        // writeStringArray writes the length first, then each element. It accepts null, which the
        // reader turns back into null.
        dest.writeStringArray(empNots);
        dest.writeByte((byte) (sendToAll ? 1 : 0));
        dest.writeString(attachmentName);
        // The attachment travels as a String in the parcel like every other text field. The parcel
        // as a whole is subject to Android's Binder transaction size limit, so a very large
        // attachment can make the transfer fail.
        dest.writeString(attachment);
    }
}
