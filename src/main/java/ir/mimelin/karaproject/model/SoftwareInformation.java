/*
 * Carries the values of one JSON object as a plain data holder whose fields are bound to the keys
 * named in the annotations. Each field has a getter and a setter that read or write it directly
 * with no checks, so values stay exactly as the JSON carried them. A key missing from the JSON
 * leaves its field at the Java default of zero, false or null.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class SoftwareInformation {

    @SerializedName("ActiveService")
    private int activeService;

    @SerializedName("CN")
    private int cn;

    /**
     * The JSON key is spelled CodeingDate and the field and its accessors copy that spelling; the
     * date is kept as a raw string and is not parsed here.
     */
    @SerializedName("CodeingDate")
    private String codeingDate;

    @SerializedName("CustomerNumber")
    private int customerNumber;

    /**
     * The key writes Workflow with a lowercase f while the field and its accessors use WorkFlow;
     * only the annotation binds them, so renaming the field does not change the JSON key.
     */
    @SerializedName("HasWorkflow")
    private boolean hasWorkFlow;

    @SerializedName("IPAddress")
    private String ipAddress;

    /**
     * Because the field itself is named isHolding, its accessors are isHolding and setHolding
     * rather than isIsHolding.
     */
    @SerializedName("IsHolding")
    private boolean isHolding;

    @SerializedName("KP")
    private int kp;

    @SerializedName("KS")
    private int ks;

    @SerializedName("LockType")
    private int lockType;

    @SerializedName("MaxEmployeeCountForKara")
    private int maxEmployeeCountForKara;

    /**
     * OName and OrganizationName are two separate keys held in separate fields, and nothing here
     * keeps them in step.
     */
    @SerializedName("OName")
    private String oName;

    @SerializedName("OrganizationName")
    private String organizationName;

    @SerializedName("PageSize")
    private int pageSize;

    @SerializedName("Port")
    private int port;

    @SerializedName("SerialNumber")
    private int serialNumber;

    @SerializedName("ServiceVersion")
    private String serviceVersion;

    /**
     * The key SoftwareType binds to a field spelled softWareType, and the accessors use that
     * spelling too.
     */
    @SerializedName("SoftwareType")
    private int softWareType;

    @SerializedName("SP")
    private int sp;

    @SerializedName("SS")
    private int ss;

    @SerializedName("ValidApplications")
    private int validApplications;

    public int getActiveService() {
        return activeService;
    }

    public int getCn() {
        return cn;
    }

    public String getCodeingDate() {
        return codeingDate;
    }

    public int getCustomerNumber() {
        return customerNumber;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getKp() {
        return kp;
    }

    public int getKs() {
        return ks;
    }

    public int getLockType() {
        return lockType;
    }

    public int getMaxEmployeeCountForKara() {
        return maxEmployeeCountForKara;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPort() {
        return port;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public int getSoftWareType() {
        return softWareType;
    }

    public int getSp() {
        return sp;
    }

    public int getSs() {
        return ss;
    }

    public int getValidApplications() {
        return validApplications;
    }

    /**
     * The getter has a lowercase o after get to match the field oName, so callers must use this
     * exact spelling.
     */
    public String getoName() {
        return oName;
    }

    /**
     * Named isHasWorkFlow because the boolean field is hasWorkFlow.
     */
    public boolean isHasWorkFlow() {
        return hasWorkFlow;
    }

    public boolean isHolding() {
        return isHolding;
    }

    public void setActiveService(int activeService) {
        this.activeService = activeService;
    }

    public void setCn(int cn) {
        this.cn = cn;
    }

    public void setCodeingDate(String codeingDate) {
        this.codeingDate = codeingDate;
    }

    public void setCustomerNumber(int customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setHasWorkFlow(boolean hasWorkFlow) {
        this.hasWorkFlow = hasWorkFlow;
    }

    /**
     * Writes the isHolding field; the parameter name drops the is prefix.
     */
    public void setHolding(boolean holding) {
        isHolding = holding;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setKp(int kp) {
        this.kp = kp;
    }

    public void setKs(int ks) {
        this.ks = ks;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setMaxEmployeeCountForKara(int maxEmployeeCountForKara) {
        this.maxEmployeeCountForKara = maxEmployeeCountForKara;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public void setSoftWareType(int softWareType) {
        this.softWareType = softWareType;
    }

    public void setSp(int sp) {
        this.sp = sp;
    }

    public void setSs(int ss) {
        this.ss = ss;
    }

    public void setValidApplications(int validApplications) {
        this.validApplications = validApplications;
    }

    /**
     * Pairs with getoName and keeps the same lowercase spelling.
     */
    public void setoName(String oName) {
        this.oName = oName;
    }
}
