/*
 * Carries one system message: its id, subject, body, sender, send and read dates, a nested
 * PersianSendDate and four short integer codes. Gson fills the fields from JSON. The class can
 * also be built by the full constructor or restored from a Parcel. writeToParcel and the Parcel
 * constructor handle the twelve fields in one fixed sequence, so the two must change together. The
 * nested date travels as a Parcelable of its own.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoResponseSystemMessage implements Parcelable {

    @SerializedName("MessageId")
    private int messageId;

    @SerializedName("MessageBody")
    private String messageBody;

    @SerializedName("SendDate")
    private String sendDate;

    /**
     * A nested object, not a string. It is parceled through writeParcelable and readParcelable, so
     * PersianSendDate must implement Parcelable.
     */
    @SerializedName("PersianSendDate")
    private PersianSendDate persianSendDate;

    @SerializedName("ReadDate")
    private String readDate;

    /**
     * The four integer fields mt, fa, fe and te take keys of the same letters in upper case. They
     * are carried through the parcel as plain ints, with no meaning given to them in this class.
     */
    @SerializedName("MT")
    private int mt;

    @SerializedName("SenderIp")
    private String senderIp;

    @SerializedName("FA")
    private int fa;

    @SerializedName("Subject")
    private String subject;

    @SerializedName("FE")
    private int fe;

    @SerializedName("SenderFullName")
    private String senderFullName;

    @SerializedName("TE")
    private int te;

    /**
     * Sets all twelve fields in declaration order with no checks, so null strings or a null date
     * are stored as given.
     */
    public DtoResponseSystemMessage(int messageId, String messageBody, String sendDate, PersianSendDate persianSendDate, String readDate, int mt, String senderIp, int fa, String subject, int fe, String senderFullName, int te) {
        this.messageId = messageId;
        this.messageBody = messageBody;
        this.sendDate = sendDate;
        this.persianSendDate = persianSendDate;
        this.readDate = readDate;
        this.mt = mt;
        this.senderIp = senderIp;
        this.fa = fa;
        this.subject = subject;
        this.fe = fe;
        this.senderFullName = senderFullName;
        this.te = te;
    }

    /**
     * Each read must line up with the write of the same position in writeToParcel. Swapping two
     * reads of the same type, such as two strings, would not fail but would put values into the
     * wrong fields.
     */
    public DtoResponseSystemMessage(Parcel in) {
        messageId = in.readInt();
        messageBody = in.readString();
        sendDate = in.readString();
        // The class loader of PersianSendDate lets the Parcel find that class while rebuilding the
        // nested object; a null date written by writeParcelable comes back as null.
        persianSendDate = in.readParcelable(PersianSendDate.class.getClassLoader());
        readDate = in.readString();
        mt = in.readInt();
        senderIp = in.readString();
        fa = in.readInt();
        subject = in.readString();
        fe = in.readInt();
        senderFullName = in.readString();
        te = in.readInt();
    }

    /**
     * Android uses this to restore messages and message arrays from a Parcel, delegating single
     * objects to the Parcel constructor.
     */
    public static final Creator<DtoResponseSystemMessage> CREATOR = new Creator<DtoResponseSystemMessage>() {
        @Override
        public DtoResponseSystemMessage createFromParcel(Parcel in) {
            return new DtoResponseSystemMessage(in);
        }

        @Override
        public DtoResponseSystemMessage[] newArray(int size) {
            return new DtoResponseSystemMessage[size];
        }
    };

    public int getFa() {
        return fa;
    }

    public int getFe() {
        return fe;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getMt() {
        return mt;
    }

    public int getTe() {
        return te;
    }

    public PersianSendDate getPersianSendDate() {
        return persianSendDate;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getReadDate() {
        return readDate;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getSenderFullName() {
        return senderFullName;
    }

    public String getSenderIp() {
        return senderIp;
    }

    public String getSubject() {
        return subject;
    }

    public void setFa(int fa) {
        this.fa = fa;
    }

    public void setFe(int fe) {
        this.fe = fe;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMt(int mt) {
        this.mt = mt;
    }

    public void setPersianSendDate(PersianSendDate persianSendDate) {
        this.persianSendDate = persianSendDate;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setSenderFullName(String senderFullName) {
        this.senderFullName = senderFullName;
    }

    public void setSenderIp(String senderIp) {
        this.senderIp = senderIp;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTe(int te) {
        this.te = te;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is id, body, send date, nested date, read date, mt, sender address, fa,
        // subject, fe, sender name, te. The Parcel constructor reads them back in this same order.
        parcel.writeInt(messageId);
        parcel.writeString(messageBody);
        parcel.writeString(sendDate);
        // The flags argument is passed on so the nested date is written under the same flags as
        // this message.
        parcel.writeParcelable(persianSendDate, i);
        parcel.writeString(readDate);
        parcel.writeInt(mt);
        parcel.writeString(senderIp);
        parcel.writeInt(fa);
        parcel.writeString(subject);
        parcel.writeInt(fe);
        parcel.writeString(senderFullName);
        parcel.writeInt(te);
    }
}
