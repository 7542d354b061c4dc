/*
 * Gson-mapped payload for one attachment: its content as a Base64 string, a format, a name, and
 * the ids of the attachment and of the request it belongs to.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoAttachmentInsert {

    /**
     * Holds the whole file encoded as text, so memory use grows with file size; no encoding
     * happens here, only whatever string is passed to setAttachmentBase64.
     */
    @SerializedName("AttachmentBase64")
    private String attachmentBase64;

    @SerializedName("AttachmentId")
    private int attachmentId;

    @SerializedName("Format")
    private String format;

    @SerializedName("Name")
    private String name;

    /**
     * RequestId ties this attachment to its request.
     */
    @SerializedName("RequestId")
    private int requestId;

    public String getAttachmentBase64() {
        return attachmentBase64;
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public String getFormat() {
        return format;
    }

    public String getName() {
        return name;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setAttachmentBase64(String attachmentBase64) {
        this.attachmentBase64 = attachmentBase64;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
