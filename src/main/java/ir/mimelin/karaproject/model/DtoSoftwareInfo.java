/*
 * Describes the software and its host as received through Gson: organization, customer and serial
 * numbers, service version, holding flag, software type, options, restaurant count, network
 * address, port and a guaranty date. It is also Parcelable, so the framework can carry it between
 * components. writeToParcel writes all eleven values in a fixed order, and the Parcel constructor
 * reads them back in that order; CREATOR uses that constructor to rebuild instances.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoSoftwareInfo implements Parcelable {
    @SerializedName("OrganizationName")
    private String organizationName;
    @SerializedName("CustomerNumber")
    private int customerNumber;
    @SerializedName("SerialNumber")
    private int serialNumber;
    @SerializedName("ServiceVersion")
    private String serviceVersion;
    /**
     * Parcel has no typed boolean call here, so this flag is stored as one byte, 1 for true and 0
     * for false.
     */
    @SerializedName("IsHolding")
    private boolean isHolding;
    @SerializedName("TypeOfSoftware")
    private int typeOfSoftware;
    @SerializedName("Options")
    private int options;
    @SerializedName("RestaurantCount")
    private int restaurantCount;
    @SerializedName("IPAddress")
    private String ipAddress;
    @SerializedName("Port")
    private int port;
    /**
     * The JSON key is spelled GaurantyDate, which differs from the field name. Gson matches only
     * the key string, so the key must stay as the server sends it.
     */
    @SerializedName("GaurantyDate")
    private String GuarantyDate;

    /**
     * The order here mirrors writeToParcel exactly. Inserting a field in one method without the
     * other makes each later read take the value written for a different field.
     */
    public DtoSoftwareInfo(Parcel parcel) {
        organizationName = parcel.readString();
        customerNumber = parcel.readInt();
        serialNumber = parcel.readInt();
        serviceVersion = parcel.readString();
        // Any nonzero byte counts as true; for example, a written 1 reads back as true and a
        // written 0 reads back as false.
        isHolding = parcel.readByte() != 0;
        typeOfSoftware = parcel.readInt();
        options = parcel.readInt();
        restaurantCount = parcel.readInt();
        ipAddress = parcel.readString();
        port = parcel.readInt();
        GuarantyDate = parcel.readString();

    }

    public int getCustomerNumber() {
        return customerNumber;
    }

    public String getGuarantyDate() {
        return GuarantyDate;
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

    public int getRestaurantCount() {
        return restaurantCount;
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

    public void setCustomerNumber(int customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setGuarantyDate(String guarantyDate) {
        GuarantyDate = guarantyDate;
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

    public void setRestaurantCount(int restaurantCount) {
        this.restaurantCount = restaurantCount;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Strings and ints are written in the exact sequence the constructor reads them;
        // writeString also accepts a null string.
        parcel.writeString(organizationName);
        parcel.writeInt(customerNumber);
        parcel.writeInt(serialNumber);
        parcel.writeString(serviceVersion);
        parcel.writeByte((byte) (isHolding ? 1 : 0));
        parcel.writeInt(typeOfSoftware);
        parcel.writeInt(options);
        parcel.writeInt(restaurantCount);
        parcel.writeString(ipAddress);
        parcel.writeInt(port);
        parcel.writeString(GuarantyDate);

    }
    /**
     * Public static CREATOR that the framework needs to rebuild DtoSoftwareInfo objects and arrays
     * from a parcel.
     */
    public static final Creator<DtoSoftwareInfo> CREATOR = new Creator<DtoSoftwareInfo>() {
        @Override
        public DtoSoftwareInfo createFromParcel(Parcel in) {
            return new DtoSoftwareInfo(in);
        }

        @Override
        public DtoSoftwareInfo[] newArray(int size) {
            return new DtoSoftwareInfo[size];
        }
    };
}
