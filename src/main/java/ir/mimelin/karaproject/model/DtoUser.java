/*
 * Holds the signed-in user's profile and permission flags as Gson reads them from the server's
 * JSON, with each field bound to a key by @SerializedName. It is a plain mutable holder with a
 * getter and setter per field and no logic of its own, so values change only through the setters.
 * connectSelf and connectUser are the only fields with no declared key, and the app sets them
 * through their setters.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class DtoUser {

    /**
     * Gson matches short keys such as AD, UAA and K_UPC verbatim and case-sensitively, so the
     * annotation strings must keep their exact case.
     */
    @SerializedName("AD")
    private int ad;
    @SerializedName("EmpNo")
    private int empNo;
    @SerializedName("Gender")
    private int gender;
    @SerializedName("IsManager")
    private boolean isManager;
    @SerializedName("K_UPC")
    private boolean kUPC;
    @SerializedName("PasswordMustBeChanged")
    private boolean passwordMustBeChanged;
    @SerializedName("ShowRemainKardex")
    private boolean showRemainKardex;
    /**
     * The keys end in "Kartabl" while the fields end in "Kartable". Only the annotation decides
     * the key, so renaming the Java field has no effect on parsing.
     */
    @SerializedName("IsParallelKartabl")
    private boolean isParallelKartable;
    @SerializedName("IsParallelSectionKartabl")
    private boolean isParallelSectionKartable;
    @SerializedName("IsSubstitute")
    private boolean isSubstitute;
    @SerializedName("UAA")
    private int uaa;
    @SerializedName("UserAccessSetting")
    private int userAccessSetting;
    /**
     * By default Gson reads a byte[] from a JSON array of numbers. The getter and setter hand over
     * the same array reference, so changes made through getEmpImg show in this object.
     */
    @SerializedName("EmpImg")
    private byte[] empImg;
    @SerializedName("Family")
    private String family;
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("Name")
    private String name;
    @SerializedName("Password")
    private String password;
    @SerializedName("UserId")
    private String userId;
    @SerializedName("Username")
    private String username;

    /**
     * These stay false until set, since no JSON key is declared for them.
     */
    private boolean connectSelf;
    private boolean connectUser;

    public int getAd() {
        return ad;
    }

    public byte[] getEmpImg() {
        return empImg;
    }

    public int getEmpNo() {
        return empNo;
    }

    public String getFamily() {
        return family;
    }

    public String getFullName() {
        return fullName;
    }

    public int getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public int getUaa() {
        return uaa;
    }

    public int getUserAccessSetting() {
        return userAccessSetting;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isConnectSelf() {
        return connectSelf;
    }

    public boolean isConnectUser() {
        return connectUser;
    }

    /**
     * Boolean fields named isX get getters named isX() and setters without the "is" prefix. For
     * example, setManager writes the field isManager.
     */
    public boolean isManager() {
        return isManager;
    }

    public boolean isParallelKartable() {
        return isParallelKartable;
    }

    public boolean isParallelSectionKartable() {
        return isParallelSectionKartable;
    }

    public boolean isPasswordMustBeChanged() {
        return passwordMustBeChanged;
    }

    public boolean isShowRemainKardex() {
        return showRemainKardex;
    }

    public boolean isSubstitute() {
        return isSubstitute;
    }

    public boolean iskUPC() {
        return kUPC;
    }

    public void setAd(int ad) {
        this.ad = ad;
    }

    public void setConnectSelf(boolean connectSelf) {
        this.connectSelf = connectSelf;
    }

    public void setConnectUser(boolean connectUser) {
        this.connectUser = connectUser;
    }

    public void setEmpImg(byte[] empImg) {
        this.empImg = empImg;
    }

    public void setEmpNo(int empNo) {
        this.empNo = empNo;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParallelKartable(boolean parallelKartable) {
        isParallelKartable = parallelKartable;
    }

    public void setParallelSectionKartable(boolean parallelSectionKartable) {
        isParallelSectionKartable = parallelSectionKartable;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordMustBeChanged(boolean passwordMustBeChanged) {
        this.passwordMustBeChanged = passwordMustBeChanged;
    }

    public void setShowRemainKardex(boolean showRemainKardex) {
        this.showRemainKardex = showRemainKardex;
    }

    public void setSubstitute(boolean substitute) {
        isSubstitute = substitute;
    }

    public void setUaa(int uaa) {
        this.uaa = uaa;
    }

    public void setUserAccessSetting(int userAccessSetting) {
        this.userAccessSetting = userAccessSetting;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setkUPC(boolean kUPC) {
        this.kUPC = kUPC;
    }
}
