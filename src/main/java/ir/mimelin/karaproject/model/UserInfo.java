/*
 * Holds five string fields of a user record, each bound to a JSON key, with plain getters and
 * setters that store and return the values as given.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * Each annotation repeats its field name exactly, so the JSON keys stay fixed even if a field
     * is later renamed in Java.
     */
    @SerializedName("loginName")
    private String loginName;

    @SerializedName("manuCode")
    private String manuCode;

    @SerializedName("manuName")
    private String manuName;

    @SerializedName("userDescription")
    private String userDescription;

    @SerializedName("userName")
    private String userName;

    public String getLoginName() {
        return loginName;
    }

    public String getManuCode() {
        return manuCode;
    }

    public String getManuName() {
        return manuName;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public String getUserName() {
        return userName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setManuCode(String manuCode) {
        this.manuCode = manuCode;
    }

    public void setManuName(String manuName) {
        this.manuName = manuName;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
