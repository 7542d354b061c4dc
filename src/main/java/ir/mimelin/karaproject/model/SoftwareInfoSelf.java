/*
 * Holds server and software details read from JSON through Gson keys: address, port, restaurant
 * count, software type, customer and serial numbers, service version, holding flag, options and
 * organization name. It is a plain holder, not a Parcelable, and has only the default constructor.
 * When a key is missing from the JSON, Gson leaves that field at its default: 0, false or null.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class SoftwareInfoSelf {

    /**
     * The Java name and the JSON key differ on several fields. Gson goes by the annotation only,
     * so the key text must match the JSON exactly.
     */
    @SerializedName("IPAddress")
    private String ipAddress;
    /**
     * Bound to "RestaurantCount", though the field and its accessors are named resCount.
     */
    @SerializedName("RestaurantCount")
    private int resCount;
    /**
     * The port is an int here, while the URL models keep ports as strings; a caller joining them
     * must convert.
     */
    @SerializedName("Port")
    private int port;
    @SerializedName("TypeOfSoftware")
    private int typeOfSoftware;
    /**
     * Bound to "CustomerNumber"; the field and its accessors use the name cutomerNumber as it
     * stands.
     */
    @SerializedName("CustomerNumber")
    private int cutomerNumber;
    @SerializedName("ServiceVersion")
    private String serviceVersion;
    /**
     * The getter is isHolding() and the setter is setHolding(boolean), the usual boolean pattern,
     * while the field keeps the "is" prefix.
     */
    @SerializedName("IsHolding")
    private boolean isHolding;
    /**
     * Stored as the raw int from the JSON; nothing here reads meaning from it.
     */
    @SerializedName("Options")
    private int options;
    @SerializedName("OrganizationName")
    private String organizationName;
    @SerializedName("SerialNumber")
    private int serialNumber;

    public int getCutomerNumber() {
        return cutomerNumber;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getOptions() {
        return options;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public int getPort() {
        return port;
    }

    public int getResCount() {
        return resCount;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public int getTypeOfSoftware() {
        return typeOfSoftware;
    }

    public boolean isHolding() {
        return isHolding;
    }

    public void setCutomerNumber(int cutomerNumber) {
        this.cutomerNumber = cutomerNumber;
    }

    public void setHolding(boolean holding) {
        isHolding = holding;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setResCount(int resCount) {
        this.resCount = resCount;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public void setTypeOfSoftware(int typeOfSoftware) {
        this.typeOfSoftware = typeOfSoftware;
    }

}
