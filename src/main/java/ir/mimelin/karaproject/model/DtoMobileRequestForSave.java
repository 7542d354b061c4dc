/*
 * Carries one request record in two forms. Gson maps the annotated fields to and from the JSON
 * keys named in @SerializedName, and Parcelable copies every field, the unannotated local ones
 * too, through an Android Parcel. The Parcel constructor and writeToParcel must visit the fields
 * in the same order and with the same types, and CREATOR is the entry point the platform calls to
 * rebuild an instance from that stream. Each nullable Integer is encoded as a presence byte,
 * followed by the int only when a value exists.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DtoMobileRequestForSave implements Parcelable {
    @SerializedName("RequestId")
    private int requestId;
    @SerializedName("ActionId")
    private int actionId;
    @SerializedName("Emp_No")
    private int empNo;
    @SerializedName("Card_No")
    private int cardNo;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    /**
     * The JSON key is "StartTime" even though the field is called startHour; the annotation, not
     * the field name, decides the key. The Integer type lets a missing or null JSON value stay
     * null instead of becoming 0.
     */
    @SerializedName("StartTime")
    private Integer startHour;
    @SerializedName("EndTime")
    private Integer endHour;
    @SerializedName("Duration")
    private int duration;
    @SerializedName("Description")
    private String description;
    @SerializedName("IsFirstTimeShift")
    private boolean isFirstTimeShift;
    @SerializedName("DeviceWent")
    private int deviceWent;
    @SerializedName("DeviceBack")
    private int deviceBack;
    @SerializedName("LocationStatus")
    private boolean locationStatus;
    /**
     * Gson matches the key text exactly, so the spelling inside the annotation is what gets read
     * and written, whatever the field is renamed to.
     */
    @SerializedName("Distination")
    private String distination;
    @SerializedName("Source")
    private String source;
    @SerializedName("TransferCost")
    private double transferCost;
    @SerializedName("MissionTools")
    private String missionTools;
    @SerializedName("MissionTamin")
    private String missionTamin;
    @SerializedName("EZReasonId")
    private Integer eZReasonId;
    @SerializedName("TakerEmpNo")
    private Integer takerEmpNo;


    private int tableId;
    private boolean isDay;
    private String durationStr;
    private boolean isMore;
    private String stateSendRequest;


    /**
     * Leaves every field at its Java default: ints 0, booleans false, references null.
     */
    public DtoMobileRequestForSave() {
    }

    /**
     * Reads the four local fields first, then the JSON-mapped fields, then isMore last, which is
     * exactly the sequence writeToParcel emits. Reading any item out of order or with the wrong
     * type shifts every later read onto the wrong bytes.
     */
    public DtoMobileRequestForSave(Parcel in) {
        tableId = in.readInt();
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        isDay = in.readByte() != 0;
        durationStr = in.readString();
        stateSendRequest = in.readString();
        requestId = in.readInt();
        actionId = in.readInt();
        empNo = in.readInt();
        cardNo = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        // A 0 flag means the writer had null and wrote no int, so nothing more is read here. For
        // example, startHour 8 is stored as the bytes 1 then 8, and null is stored as 0 alone.
        if (in.readByte() == 0) {
            startHour = null;
        } else {
            startHour = in.readInt();
        }
        if (in.readByte() == 0) {
            endHour = null;
        } else {
            endHour = in.readInt();
        }
        duration = in.readInt();
        description = in.readString();
        isFirstTimeShift = in.readByte() != 0;
        deviceWent = in.readInt();
        deviceBack = in.readInt();
        locationStatus = in.readByte() != 0;
        distination = in.readString();
        source = in.readString();
        transferCost = in.readDouble();
        missionTools = in.readString();
        missionTamin = in.readString();
        if (in.readByte() == 0) {
            eZReasonId = null;
        } else {
            eZReasonId = in.readInt();
        }
        if (in.readByte() == 0) {
            takerEmpNo = null;
        } else {
            takerEmpNo = in.readInt();
        }
        // isMore is declared among the local fields but is read last, because writeToParcel writes
        // it last.
        isMore = in.readByte() != 0;
    }

    public static final Creator<DtoMobileRequestForSave> CREATOR = new Creator<DtoMobileRequestForSave>() {
        @Override
        public DtoMobileRequestForSave createFromParcel(Parcel in) {
            return new DtoMobileRequestForSave(in);
        }

        @Override
        public DtoMobileRequestForSave[] newArray(int size) {
            return new DtoMobileRequestForSave[size];
        }
    };

    public int getActionId() {
        return actionId;
    }

    public int getCardNo() {
        return cardNo;
    }

    public String getDescription() {
        return description;
    }

    public int getDeviceBack() {
        return deviceBack;
    }

    public int getDeviceWent() {
        return deviceWent;
    }

    public String getDistination() {
        return distination;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public int getEmpNo() {
        return empNo;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getEndHour() {
        return endHour;
    }

    public boolean getIsDay() {
        return isDay;
    }

    public String getMissionTamin() {
        return missionTamin;
    }

    public String getMissionTools() {
        return missionTools;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getSource() {
        return source;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getStartHour() {
        return startHour;
    }

    public String getStateSendRequest() {
        return stateSendRequest;
    }

    public int getTableId() {
        return tableId;
    }

    public Integer getTakerEmpNo() {
        return takerEmpNo;
    }

    public double getTransferCost() {
        return transferCost;
    }

    public Integer geteZReasonId() {
        return eZReasonId;
    }

    public boolean isFirstTimeShift() {
        return isFirstTimeShift;
    }

    public boolean isLocationStatus() {
        return locationStatus;
    }

    public boolean isMore() {
        return isMore;
    }


    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setCardNo(int cardNo) {
        this.cardNo = cardNo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceBack(int deviceBack) {
        this.deviceBack = deviceBack;
    }

    public void setDeviceWent(int deviceWent) {
        this.deviceWent = deviceWent;
    }

    public void setDistination(String distination) {
        this.distination = distination;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndHour(Integer endHour) {
        this.endHour = endHour;
    }

    public void setFirstTimeShift(boolean firstTimeShift) {
        isFirstTimeShift = firstTimeShift;
    }

    public void setIsDay(boolean day) {
        isDay = day;
    }

    public void setLocationStatus(boolean locationStatus) {
        this.locationStatus = locationStatus;
    }

    public void setMissionTamin(String missionTamin) {
        this.missionTamin = missionTamin;
    }

    public void setMissionTools(String missionTools) {
        this.missionTools = missionTools;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartHour(Integer startHour) {
        this.startHour = startHour;
    }

    public void setStateSendRequest(String stateSendRequest) {
        this.stateSendRequest = stateSendRequest;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setTakerEmpNo(Integer takerEmpNo) {
        this.takerEmpNo = takerEmpNo;
    }

    public void setTransferCost(double transferCost) {
        this.transferCost = transferCost;
    }

    public void seteZReasonId(Integer eZReasonId) {
        this.eZReasonId = eZReasonId;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tableId);
        dest.writeByte((byte) (isDay ? 1 : 0));
        dest.writeString(durationStr);
        dest.writeString(stateSendRequest);
        dest.writeInt(requestId);
        dest.writeInt(actionId);
        dest.writeInt(empNo);
        dest.writeInt(cardNo);
        dest.writeString(startDate);
        dest.writeString(endDate);
        // The null test has to come before writeInt, because unboxing a null Integer would throw
        // NullPointerException.
        if (startHour == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(startHour);
        }
        if (endHour == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(endHour);
        }
        dest.writeInt(duration);
        dest.writeString(description);
        dest.writeByte((byte) (isFirstTimeShift ? 1 : 0));
        dest.writeInt(deviceWent);
        dest.writeInt(deviceBack);
        dest.writeByte((byte) (locationStatus ? 1 : 0));
        dest.writeString(distination);
        dest.writeString(source);
        // Written as an 8-byte double, and read back with readDouble at the same position.
        dest.writeDouble(transferCost);
        dest.writeString(missionTools);
        dest.writeString(missionTamin);
        if (eZReasonId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(eZReasonId);
        }
        if (takerEmpNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(takerEmpNo);
        }
        // Last item in the stream, matching the final read in the Parcel constructor.
        dest.writeByte((byte) (isMore ? 1 : 0));
    }
}
