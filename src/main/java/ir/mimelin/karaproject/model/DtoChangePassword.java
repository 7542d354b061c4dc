/*
 * Holds the user name, old password and new password set by the caller; Gson writes each under the
 * JSON key named on its field, and no getter reads them back.
 */
package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of api/User/ChangePassword.
 */
public class DtoChangePassword {
    @SerializedName("UserName")
    private String username;
    @SerializedName("OldPassword")
    private String oldPassword;
    @SerializedName("NewPassword")
    private String newPassword;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
