/*
 * Holds a configuration record decoded from JSON and lets it travel between Android components as
 * a Parcelable. Each @SerializedName key, such as "IPAddress" or "KP", is mapped onto a private
 * field. The getters and setters store and return values with no checks. writeToParcel and the
 * Parcel constructor work as a pair: they must write and read the twenty fields in exactly the
 * same order and with the same types, because a Parcel carries no field names. CREATOR is the
 * entry point the platform calls to rebuild instances from a Parcel.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MGCIClass implements Parcelable {
    /**
     * Gson matches these keys case-sensitively, so "IPAddress" must match the incoming JSON
     * exactly. When a key is absent, its field keeps the Java default: null for strings, 0 for
     * ints and false for booleans.
     */
    @SerializedName("IPAddress")
    private String ipAddress;
    @SerializedName("Port")
    private int port;
    @SerializedName("CN")
    private int cn;
    @SerializedName("OName")
    private String oName;
    /**
     * The Java fields KaraPort and SelfPort start with a capital letter. As a result, setKaraPort
     * and setSelfPort assign without this., and their parameter names differ from the fields only
     * in case.
     */
    @SerializedName("KP")
    private int KaraPort;
    @SerializedName("SP")
    private int SelfPort;
    @SerializedName("AV")
    private int versionNum;
    @SerializedName("ADP")
    private String linkApp;
    @SerializedName("ValidApplications")
    private int validApplications;
    @SerializedName("CT")
    private int ct;
    @SerializedName("CTName")
    private String ctName;
    @SerializedName("PHT")
    private int passwordHashType;
    /**
     * In JSON this is a boolean under "IS_H", but in the Parcel it is stored as a single byte.
     */
    @SerializedName("IS_H")
    private boolean ish;
    @SerializedName("LSlPort")
    private int lslPort;
    @SerializedName("LKaPort")
    private int lkaPort;
    @SerializedName("LAPKIP")
    private String lapkIp;
    @SerializedName("KaraUrl")
    private String karaUrl;
    @SerializedName("SelfUrl")
    private String selfUrl;
    @SerializedName("LKaraUrl")
    private String lKaraUrl;
    @SerializedName("LSelfUrl")
    private String lSelfUrl;

    /**
     * No-argument constructor for building an instance field by field through the setters; Gson
     * can also instantiate through it.
     */
    public MGCIClass() {
    }

    public int getCn() {
        return cn;
    }

    public int getCt() {
        return ct;
    }

    public String getCtName() {
        return ctName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getKaraPort() {
        return KaraPort;
    }

    public String getKaraUrl() {
        return karaUrl;
    }

    public String getLapkIp() {
        return lapkIp;
    }

    public String getLinkApp() {
        return linkApp;
    }

    public int getLkaPort() {
        return lkaPort;
    }

    public int getLslPort() {
        return lslPort;
    }

    public int getPasswordHashType() {
        return passwordHashType;
    }

    public int getPort() {
        return port;
    }

    public int getSelfPort() {
        return SelfPort;
    }

    public String getSelfUrl() {
        return selfUrl;
    }

    public int getValidApplications() {
        return validApplications;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public String getlKaraUrl() {
        return lKaraUrl;
    }

    public String getlSelfUrl() {
        return lSelfUrl;
    }

    public String getoName() {
        return oName;
    }

    public boolean isIsh() {
        return ish;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public void setCtName(String ctName) {
        this.ctName = ctName;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIsh(boolean ish) {
        this.ish = ish;
    }

    public void setKaraPort(int karaPort) {
        KaraPort = karaPort;
    }

    public void setKaraUrl(String karaUrl) {
        this.karaUrl = karaUrl;
    }

    public void setLapkIp(String lapkIp) {
        this.lapkIp = lapkIp;
    }

    public void setLinkApp(String linkApp) {
        this.linkApp = linkApp;
    }

    public void setLkaPort(int lkaPort) {
        this.lkaPort = lkaPort;
    }

    public void setLslPort(int lslPort) {
        this.lslPort = lslPort;
    }

    public void setPasswordHashType(int passwordHashType) {
        this.passwordHashType = passwordHashType;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setSelfPort(int selfPort) {
        SelfPort = selfPort;
    }

    public void setSelfUrl(String selfUrl) {
        this.selfUrl = selfUrl;
    }

    public void setValidApplications(int validApplications) {
        this.validApplications = validApplications;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public void setlKaraUrl(String lKaraUrl) {
        this.lKaraUrl = lKaraUrl;
    }

    public void setlSelfUrl(String lSelfUrl) {
        this.lSelfUrl = lSelfUrl;
    }

    public void setoName(String oName) {
        this.oName = oName;
    }


    /**
     * Returns 0 because the object holds no file descriptors that would need flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.ipAddress);
        parcel.writeInt(this.port);
        parcel.writeInt(this.cn);
        parcel.writeString(this.oName);
        parcel.writeInt(this.KaraPort);
        parcel.writeInt(this.SelfPort);
        parcel.writeInt(this.versionNum);
        parcel.writeString(this.linkApp);
        parcel.writeInt(this.validApplications);
        parcel.writeInt(this.ct);
        parcel.writeString(this.ctName);
        parcel.writeInt(this.passwordHashType);
        // Encodes true as byte 1 and false as byte 0. The constructor turns any nonzero byte back
        // into true, so byte 1 gives ish = true.
        parcel.writeByte((byte) (this.ish ? 1 : 0));
        parcel.writeInt(this.lslPort);
        parcel.writeInt(this.lkaPort);
        parcel.writeString(this.lapkIp);
        parcel.writeString(this.karaUrl);
        parcel.writeString(this.selfUrl);
        parcel.writeString(this.lKaraUrl);
        parcel.writeString(this.lSelfUrl);
    }
    /**
     * Reads values back in the sequence writeToParcel used. To add a field, insert its write and
     * its read at the same position in both methods; otherwise every later value is taken from the
     * wrong slot. For example, an int read where a string was written shifts all remaining fields.
     */
    public MGCIClass(Parcel parcel) {
        this.ipAddress = parcel.readString();
        this.port = parcel.readInt();
        this.cn = parcel.readInt();
        this.oName = parcel.readString();
        this.KaraPort = parcel.readInt();
        this.SelfPort = parcel.readInt();
        this.versionNum = parcel.readInt();
        this.linkApp = parcel.readString();
        this.validApplications = parcel.readInt();
        this.ct = parcel.readInt();
        this.ctName = parcel.readString();
        this.passwordHashType = parcel.readInt();
        this.ish = parcel.readByte() != 0;
        this.lslPort = parcel.readInt();
        this.lkaPort = parcel.readInt();
        this.lapkIp = parcel.readString();
        this.karaUrl = parcel.readString();
        this.selfUrl = parcel.readString();
        this.lKaraUrl = parcel.readString();
        this.lSelfUrl = parcel.readString();
    }

    /**
     * Must stay public, static, final and named exactly CREATOR for the Parcelable mechanism to
     * find it. newArray only allocates an array of i null slots.
     */
    public static final Creator<MGCIClass> CREATOR = new Creator<MGCIClass>() {
        public MGCIClass createFromParcel(Parcel parcel) {
            return new MGCIClass(parcel);
        }
        public MGCIClass[] newArray(int i) {
            return new MGCIClass[i];
        }
    };
}
