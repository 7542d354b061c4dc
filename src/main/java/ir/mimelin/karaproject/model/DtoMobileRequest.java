/*
 * Holds one request record in two forms. Gson maps it to and from JSON, using the SerializedName
 * key where one is given and the Java field name otherwise. Parcelable flattens it into a Parcel
 * so it can be passed between Android components. writeToParcel writes every field in a fixed
 * sequence and the Parcel constructor reads them back in that same sequence, with booleans as
 * bytes, shorts as ints, accessToApprove as JSON text and listReview as a typed list. The long
 * constructor and the setters build an instance in code.
 */
package ir.mimelin.karaproject.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DtoMobileRequest implements Parcelable
{
        /**
         * These three values lead the Parcel layout, ahead of requestId. The long constructor
         * doesn't take them, so an instance built that way carries 0 for each until its setter
         * runs.
         */
        @SerializedName("WF_SubstituteEmp_No")
        private int wfSubstituteEmpNo;

        @SerializedName("WF_SpecialKartabl")
        private int wfSpecialKartabl;

        @SerializedName("ManagerEmp_No")
        private int managerEmpNo;

        @SerializedName("RequestId")
        private int requestId;

        @SerializedName("ActionId")
        private int actionId;

        @SerializedName("EmpNo")
        private int empNo;

        /**
         * Stored as a short but carried through the Parcel with writeInt and cast back on read;
         * the cast returns the same value because it started as a short.
         */
        @SerializedName("CardNo")
        private short cardNo;

        @SerializedName("CardTitle")
        private String cardTitle;

        /**
         * A boolean here, whereas DtoMobileCard maps IsDay to a nullable Short; its getter is
         * named getIsDay rather than isDay.
         */
        @SerializedName("IsDay")
        private boolean isDay;

        @SerializedName("Name")
        private String name;

        @SerializedName("Family")
        private String family;

        /**
         * startDate and endDate are text, while persianStartDate is an int; nothing in this class
         * derives one from another, so each must be set on its own.
         */
        @SerializedName("StartDate")
        private String startDate;

        @SerializedName("PersianStartDate")
        private int persianStartDate;

        @SerializedName("EndDate")
        private String endDate;

        /**
         * startTime, endTime and duration are plain ints; this class doesn't compute duration from
         * the two times, so all three are set independently.
         */
        @SerializedName("StartTime")
        private int startTime;

        @SerializedName("EndTime")
        private int endTime;

        @SerializedName("Duration")
        private int duration;

        @SerializedName("DurationStr")
        private String durationStr;

        /**
         * Despite the name this is a String, and the isFinalApproved accessor returns that text,
         * so callers compare its value rather than test a flag.
         */
        @SerializedName("IsFinalApproved")
        private String isFinalApproved;

        @SerializedName("Description")
        private String description;

        /**
         * Like cardNo, deviceWent and deviceBack are shorts that the Parcel carries as ints.
         */
        @SerializedName("DeviceWent")
        private short deviceWent;

        @SerializedName("DeviceBack")
        private short deviceBack;

        @SerializedName("LocationStatus")
        private boolean locationStatus;

        @SerializedName("Distination")
        private String distination;

        @SerializedName("Source")
        private String source;

        /**
         * The only double in the Parcel layout; writeDouble and readDouble must meet at the same
         * position so the full value crosses unchanged.
         */
        @SerializedName("TransferCost")
        private double transferCost;

        @SerializedName("MissionTools")
        private String missionTools;

        @SerializedName("MissionTamin")
        private String missionTamin;

        @SerializedName("EZReasonId")
        private int eZReasonId;

        @SerializedName("TakerEmpNo")
        private int takerEmpNo;


        /**
         * Gson fills this from JSON, and writeToParcel carries it through a Parcel as JSON text.
         */
        @SerializedName("AccessToApprove")
        private AccessToApprove accessToApprove;

        @SerializedName("AcceptCode")
        private int acceptCode;


        /**
         * Bound to the JSON key ReviewDescription, so the field name and the key differ.
         */
        @SerializedName("ReviewDescription")
        private String reviewDesc;

        @SerializedName("ReviewShowToPersonal")
        private boolean reviewShowToPersonal;

        @SerializedName("ReviewDate")
        private String reviewDate;

        @SerializedName("ApplicationId")
        private int appId;

        /**
         * The fields from here down have no SerializedName and none is transient, so Gson still
         * reads and writes them under their Java names, such as isChecked or tempCodeColor; the
         * Parcel carries all of them as well.
         */
        private boolean isChecked;

        /**
         * An int rather than a boolean, so unlike isChecked it can hold more than two states;
         * nothing in this class limits its range.
         */
        private int selectState;

        private boolean isMore;

        private String errorMessage;

        private int remainMorakhasi;

        private boolean showOpinion;

        private boolean parallelExpert;

        /**
         * Parcelled with writeTypedList and rebuilt through DtoMobileReview.CREATOR, so
         * DtoMobileReview has to stay Parcelable. A null list comes back null and an empty list
         * comes back empty.
         */
        private List<DtoMobileReview> listReview;

        private String tempDesc;

        private String tempCardTitle;

        private int tempCodeColor;

        /**
         * Leaves every field at its default of null, 0 or false. Gson uses this constructor when
         * it builds an instance from JSON and then sets the fields directly by reflection.
         */
        public DtoMobileRequest()
        {

        }

        public int getRequestId() {
                return requestId;
        }

        public void setRequestId(int requestId) {
                this.requestId = requestId;
        }

        public int getActionId() {
                return actionId;
        }

        public void setActionId(int actionId) {
                this.actionId = actionId;
        }

        public int getEmpNo() {
                return empNo;
        }

        public void setEmpNo(int empNo) {
                this.empNo = empNo;
        }

        public short getCardNo() {
                return cardNo;
        }

        public void setCardNo(short cardNo) {
                this.cardNo = cardNo;
        }

        public String getCardTitle() {
                return cardTitle;
        }

        public void setCardTitle(String cardTitle) {
                this.cardTitle = cardTitle;
        }

        public boolean getIsDay() {
                return isDay;
        }

        public void setIsDay(boolean isDay) {
                this.isDay = isDay;
        }

        public String getName() {
                return name;
        }

        public void setName(String name) {
                this.name = name;
        }

        public String getFamily() {
                return family;
        }

        public void setFamily(String family) {
                this.family = family;
        }

        public String getStartDate() {
                return startDate;
        }

        public void setStartDate(String startDate) {
                this.startDate = startDate;
        }

        public int getPersianStartDate() {
                return persianStartDate;
        }

        public void setPersianStartDate(int persianStartDate) {
                this.persianStartDate = persianStartDate;
        }


        public String getEndDate() {
                return endDate;
        }

        public void setEndDate(String endDate) {
                this.endDate = endDate;
        }

        public int getStartTime() {
                return startTime;
        }

        public void setStartTime(int startTime) {
                this.startTime = startTime;
        }

        public int getEndTime() {
                return endTime;
        }

        public void setEndTime(int endTime) {
                this.endTime = endTime;
        }

        public int getDuration() {
                return duration;
        }

        public void setDuration(int duration) {
                this.duration = duration;
        }

        public String getDurationStr() {
                return durationStr;
        }

        public void setDurationStr(String durationStr) {
                this.durationStr = durationStr;
        }

        public String isFinalApproved() {
                return isFinalApproved;
        }

        public void setFinalApproved(String finalApproved) {
                isFinalApproved = finalApproved;
        }

        public String getDescription() {
                return description;
        }

        public void setDescription(String description) {
                this.description = description;
        }

        public short getDeviceWent() {
                return deviceWent;
        }

        public void setDeviceWent(short deviceWent) {
                this.deviceWent = deviceWent;
        }

        public short getDeviceBack() {
                return deviceBack;
        }

        public void setDeviceBack(short deviceBack) {
                this.deviceBack = deviceBack;
        }

        public boolean isLocationStatus() {
                return locationStatus;
        }

        public void setLocationStatus(boolean locationStatus) {
                this.locationStatus = locationStatus;
        }

        public String getDistination() {
                return distination;
        }

        public void setDistination(String distination) {
                this.distination = distination;
        }

        public String getSource() {
                return source;
        }

        public void setSource(String source) {
                this.source = source;
        }

        public double getTransferCost() {
                return transferCost;
        }

        public void setTransferCost(double transferCost) {
                this.transferCost = transferCost;
        }

        public String getMissionTools() {
                return missionTools;
        }

        public void setMissionTools(String missionTools) {
                this.missionTools = missionTools;
        }

        public String getMissionTamin() {
                return missionTamin;
        }

        public void setMissionTamin(String missionTamin) {
                this.missionTamin = missionTamin;
        }

        public int geteZReasonId() {
                return eZReasonId;
        }

        public void seteZReasonId(int eZReasonId) {
                this.eZReasonId = eZReasonId;
        }

        public int getTakerEmpNo() {
                return takerEmpNo;
        }

        public void setTakerEmpNo(int takerEmpNo) {
                this.takerEmpNo = takerEmpNo;
        }

        public int getAcceptCode() {
                return acceptCode;
        }

        public void setAcceptCode(int acceptCode) {
                this.acceptCode = acceptCode;
        }

        public AccessToApprove getAccessToApprove() {
                return accessToApprove;
        }

        public void setAccessToApprove(AccessToApprove accessToApprove) {
                this.accessToApprove = accessToApprove;
        }

        public int getSelectState() {
                return selectState;
        }

        public void setSelectState(int selectState) {
                this.selectState = selectState;
        }

        public String getErrorMessage() {
               return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
        }

        public int getRemainMorakhasi() {
                return remainMorakhasi;
        }

        public void setRemainMorakhasi(int mRemainMorakhasi) {
                this.remainMorakhasi = mRemainMorakhasi;
        }

        public String getReviewDesc() {
                return reviewDesc;
        }

        public void setReviewDesc(String reviewDesc) {
                this.reviewDesc = reviewDesc;
        }

        public boolean isReviewShowToPersonal() {
                return reviewShowToPersonal;
        }

        public void setReviewShowToPersonal(boolean mReviewShowToPersonal) {
                this.reviewShowToPersonal = mReviewShowToPersonal;
        }

        public String getReviewDate() {
                return reviewDate;
        }

        public void setReviewDate(String reviewDate) {
                this.reviewDate = reviewDate;
        }

        public int getAppId() {
                return appId;
        }

        public void setAppId(int appId) {
                this.appId = appId;
        }


        public boolean isChecked() {
                return isChecked;
        }

        public void setChecked(boolean isChecked) {
                this.isChecked = isChecked;
        }


        public boolean isMore() {
                return isMore;
        }

        public void setMore(boolean isMore) {
                this.isMore = isMore;
        }


        public boolean isShowOpinion() {
                return showOpinion;
        }

        public void setShowOpinion(boolean showOpinion) {
                this.showOpinion = showOpinion;
        }


        public boolean isParallelExpert() {
                return parallelExpert;
        }

        public void setParallelExpert(boolean parallelExpert) {
                this.parallelExpert = parallelExpert;
        }

        public List<DtoMobileReview> getListReview() {
                return listReview;
        }

        public void setListReview(List<DtoMobileReview> listReview) {
                this.listReview = listReview;
        }

        public String getTempDesc() {
                return tempDesc;
        }

        public void setTempDesc(String tempDesc) {
                this.tempDesc = tempDesc;
        }

        public String getTempCardTitle() {
                return tempCardTitle;
        }

        public void setTempCardTitle(String tempCardTitle) {
                this.tempCardTitle = tempCardTitle;
        }

        public int getTempCodeColor() {
                return tempCodeColor;
        }

        public void setTempCodeColor(int tempCodeColor) {
                this.tempCodeColor = tempCodeColor;
        }

        public int getWfSubstituteEmpNo() {
                return wfSubstituteEmpNo;
        }

        public void setWfSubstituteEmpNo(int wfSubstituteEmpNo) {
                this.wfSubstituteEmpNo = wfSubstituteEmpNo;
        }

        public int getWfSpecialKartabl() {
                return wfSpecialKartabl;
        }

        public void setWfSpecialKartabl(int wfSpecialKartabl) {
                this.wfSpecialKartabl = wfSpecialKartabl;
        }

        public int getManagerEmpNo() {
                return managerEmpNo;
        }

        public void setManagerEmpNo(int managerEmpNo) {
                this.managerEmpNo = managerEmpNo;
        }

        @Override
        public int describeContents() {
                // 0 tells Android that the Parcel holds no file descriptors.
                return 0;
        }

        /**
         * The write order below is the layout the Parcel constructor relies on. A field that is
         * added, removed or moved here must change at the same position there, or every later read
         * picks up the wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
                // The three WF values go first, ahead of requestId, matching the first three reads
                // of the Parcel constructor.
                dest.writeInt(wfSubstituteEmpNo);
                dest.writeInt(wfSpecialKartabl);
                dest.writeInt(managerEmpNo);

                dest.writeInt(requestId);
                dest.writeInt(actionId);
                dest.writeInt(empNo);
                // cardNo is widened to int here and the reader casts it back to short, so a value
                // such as -3 or 200 comes back unchanged.
                dest.writeInt(cardNo);
                dest.writeString(cardTitle);
                // Booleans go out as one byte, 1 for true and 0 for false; the reader treats any
                // non-zero byte as true.
                dest.writeByte((byte) (isDay ? 1 : 0));
                dest.writeString(name);
                dest.writeString(family);
                dest.writeString(startDate);
                dest.writeInt(persianStartDate);
                dest.writeString(endDate);
                dest.writeInt(startTime);
                dest.writeInt(endTime);
                dest.writeInt(duration);
                dest.writeString(durationStr);
                dest.writeString(isFinalApproved);
                dest.writeString(description);
                dest.writeInt(deviceWent);
                dest.writeInt(deviceBack);
                dest.writeByte((byte) (locationStatus ? 1 : 0));
                dest.writeString(distination);
                dest.writeString(source);
                dest.writeDouble(transferCost);
                dest.writeString(missionTools);
                dest.writeString(missionTamin);
                dest.writeInt(eZReasonId);
                dest.writeInt(takerEmpNo);
                // A new Gson turns the object into text. A null accessToApprove becomes the text
                // null, which fromJson turns back into null, so the absent case survives the round
                // trip.
                dest.writeString(new Gson().toJson(accessToApprove));
                dest.writeInt(acceptCode);
                dest.writeString(reviewDesc);
                dest.writeByte((byte) (reviewShowToPersonal ? 1 : 0));
                dest.writeString(reviewDate);
                dest.writeInt(appId);
                // These fields have no JSON key of their own but still cross the Parcel, so values
                // such as isChecked, selectState and errorMessage survive when the object is
                // passed between components.
                dest.writeByte((byte) (isChecked ? 1 : 0));
                dest.writeInt(selectState);
                dest.writeByte((byte) (isMore ? 1 : 0));
                dest.writeString(errorMessage);
                dest.writeInt(remainMorakhasi);
                dest.writeByte((byte) (showOpinion ? 1 : 0));
                dest.writeByte((byte) (parallelExpert ? 1 : 0));
                // writeTypedList writes a count and then each DtoMobileReview through its own
                // writeToParcel; a null list is written as the count -1.
                dest.writeTypedList(listReview);
                dest.writeString(tempDesc);
                dest.writeString(tempCardTitle);
                // tempCodeColor is the last value written, so it must stay the last value read.
                dest.writeInt(tempCodeColor);
        }

        /**
         * Android looks up this static CREATOR by name to unparcel. createFromParcel hands the
         * Parcel to the reading constructor, and newArray only allocates an array of nulls.
         */
        public static final Parcelable.Creator<DtoMobileRequest> CREATOR = new Parcelable.Creator<DtoMobileRequest>() {
                @Override
                public DtoMobileRequest createFromParcel(Parcel in) {
                        return new DtoMobileRequest(in);
                }

                @Override
                public DtoMobileRequest[] newArray(int size) {
                        return new DtoMobileRequest[size];
                }
        };

        /**
         * Sets 35 fields by position. wfSubstituteEmpNo, wfSpecialKartabl, managerEmpNo,
         * reviewDate, appId, isMore, showOpinion, parallelExpert, listReview, tempDesc,
         * tempCardTitle and tempCodeColor are not parameters and keep their defaults. Runs of
         * same-typed parameters, such as startTime, endTime and duration, still compile when they
         * are passed in the wrong order.
         */
        public DtoMobileRequest(int requestId, int actionId, int empNo, short cardNo, String cardTitle, boolean isDay,
                                        String name, String family, String startDate, int persianStartDate, String endDate,
                                        int startTime, int endTime, int duration, String durationStr, String isFinalApproved,
                                        String description, short deviceWent, short deviceBack, boolean locationStatus,
                                        String distination, String source, double transferCost, String missionTools, String missionTamin,
                                        int eZReasonId, int takerEmpNo, AccessToApprove accessToApprove, int acceptCode,
                                        boolean isChecked, int selectState, String errorMessage, int remainMorakhasi,
                                        String reviewDesc, boolean reviewShowToPersonal) {

                this.requestId         = requestId;
                this.actionId          = actionId;
                this.empNo             = empNo;
                this.cardNo            = cardNo;
                this.cardTitle         = cardTitle;
                this.isDay             = isDay;
                this.name              = name;
                this.family            = family;
                this.startDate         = startDate;
                this.persianStartDate  = persianStartDate;
                this.endDate           = endDate;
                this.startTime         = startTime;
                this.endTime           = endTime;
                this.duration          = duration;
                this.durationStr       = durationStr;
                this.isFinalApproved   = isFinalApproved;
                this.description       = description;
                this.deviceWent        = deviceWent;
                this.deviceBack        = deviceBack;
                this.locationStatus    = locationStatus;
                this.distination       = distination;
                this.source            = source;
                this.transferCost      = transferCost;
                this.missionTools      = missionTools;
                this.missionTamin      = missionTamin;
                this.eZReasonId        = eZReasonId;
                this.takerEmpNo        = takerEmpNo;
                // The object is stored as given, so later changes made through the caller's
                // reference show up here too.
                this.accessToApprove   = accessToApprove;
                this.acceptCode        = acceptCode;
                this.isChecked         = isChecked;
                this.selectState       = selectState;
                this.errorMessage      = errorMessage;
                this.remainMorakhasi   = remainMorakhasi;
                this.reviewDesc        = reviewDesc;
                this.reviewShowToPersonal = reviewShowToPersonal;
        }

        // Reads fields in the same order writeToParcel writes them
        public DtoMobileRequest(Parcel in) {
                wfSubstituteEmpNo = in.readInt();
                wfSpecialKartabl  = in.readInt();
                managerEmpNo      = in.readInt();

                requestId       = in.readInt();
                actionId        = in.readInt();
                empNo           = in.readInt();
                // Reads back the int that writeToParcel widened from cardNo and narrows it again;
                // deviceWent and deviceBack below follow the same pattern.
                cardNo          = (short) in.readInt();
                cardTitle       = in.readString();
                isDay           = in.readByte() != 0;
                name            = in.readString();
                family          = in.readString();
                startDate       = in.readString();
                persianStartDate = in.readInt();
                endDate         = in.readString();
                startTime       = in.readInt();
                endTime         = in.readInt();
                duration        = in.readInt();
                durationStr     = in.readString();
                isFinalApproved = in.readString();
                description     = in.readString();
                deviceWent      = (short) in.readInt();
                deviceBack      = (short) in.readInt();
                locationStatus  = in.readByte() != 0;
                distination     = in.readString();
                source          = in.readString();
                transferCost    = in.readDouble();
                missionTools    = in.readString();
                missionTamin    = in.readString();
                eZReasonId      = in.readInt();
                takerEmpNo      = in.readInt();
                // Reads the JSON text. A literal null yields null; otherwise Gson builds a new
                // AccessToApprove, so the result is a copy and not the object that was written.
                accessToApprove = new Gson().fromJson(in.readString(), AccessToApprove.class);
                acceptCode      = in.readInt();
                reviewDesc      = in.readString();
                reviewShowToPersonal = in.readByte() != 0;
                reviewDate      = in.readString();
                appId           = in.readInt();
                isChecked       = in.readByte() != 0;
                selectState      = in.readInt();
                isMore          = in.readByte() != 0;
                errorMessage    = in.readString();
                remainMorakhasi = in.readInt();
                showOpinion     = in.readByte() != 0;
                parallelExpert  = in.readByte() != 0;
                // createTypedArrayList returns null when the stored count was -1, and otherwise a
                // new ArrayList filled through DtoMobileReview.CREATOR.
                listReview      = in.createTypedArrayList(DtoMobileReview.CREATOR);
                tempDesc        = in.readString();
                tempCardTitle   = in.readString();
                tempCodeColor   = in.readInt();

        }
}
