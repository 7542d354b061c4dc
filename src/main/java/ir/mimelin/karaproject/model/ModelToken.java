package ir.mimelin.karaproject.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the "token" endpoint. The refresh token is read through getRefreshToken although its
 * JSON key is refresh_token.
 */
public class ModelToken {
    @SerializedName("access_token")
    private String access_token;
    @SerializedName("token_type")
    private String token_type;
    @SerializedName("expires_in")
    private int expires_in;
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
