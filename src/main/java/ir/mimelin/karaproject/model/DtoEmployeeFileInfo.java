/*
 * Carries one record decoded by Gson, made of a number string, an issue date, a title, content,
 * and an attachment with its name, and lets it travel as a Parcel. The Parcel constructor and
 * writeToParcel share one field order: a string, an int, then four strings. The only declared
 * constructor reads from a Parcel, through CREATOR.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoEmployeeFileInfo implements Parcelable {
    @SerializedName("NotificationNumber")
    private String notiNumber;
    /**
     * Stored as the int the JSON gives; nothing here converts it to a date.
     */
    @SerializedName("IssueDate")
    private int    issueDate;
    @SerializedName("Title")
    private String title;
    @SerializedName("NotificationContent")
    private String notiContent;
    /**
     * The attachment is kept as one String in whatever form the JSON sends; nothing here decodes
     * it.
     */
    @SerializedName("Attachment")
    private String attachment;
    @SerializedName("AttachmentName")
    private String attachmentName;

    public static final Creator<DtoEmployeeFileInfo> CREATOR = new Creator<DtoEmployeeFileInfo>() {
        @Override
        public DtoEmployeeFileInfo createFromParcel(Parcel in) {
            return new DtoEmployeeFileInfo(in);
        }

        @Override
        public DtoEmployeeFileInfo[] newArray(int size) {
            return new DtoEmployeeFileInfo[size];
        }
    };

    /**
     * Must read in the order writeToParcel writes; reading issueDate before notiNumber, for
     * example, would take an int from the string's bytes and shift every value after it.
     */
    public DtoEmployeeFileInfo(Parcel in) {
        notiNumber = in.readString();
        issueDate = in.readInt();
        title = in.readString();
        notiContent = in.readString();
        attachment = in.readString();
        attachmentName = in.readString();
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public int getIssueDate() {
        return issueDate;
    }

    public String getNotiContent() {
        return notiContent;
    }

    public String getNotiNumber() {
        return notiNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public void setIssueDate(int issueDate) {
        this.issueDate = issueDate;
    }

    public void setNotiContent(String notiContent) {
        this.notiContent = notiContent;
    }

    public void setNotiNumber(String notiNumber) {
        this.notiNumber = notiNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because no file descriptors are among the fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six fields in the order the Parcel constructor reads them; null strings are
     * allowed and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notiNumber);
        dest.writeInt(issueDate);
        dest.writeString(title);
        dest.writeString(notiContent);
        dest.writeString(attachment);
        dest.writeString(attachmentName);
    }
}
