/*
 * Stores an access token, a token type and a refresh token in the "modelToken" preferences file.
 * Each is AES-encrypted with the key from the native secretkey method. The expiry value is stored
 * as given, along with a tryLogin flag. The getters decrypt with the same key, so stored values
 * read back only while secretkey keeps returning the key used when they were saved.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.classPackage.AES;
import ir.mimelin.karaproject.model.ModelToken;

public class TokenManagement {
    static {
        System.loadLibrary("ndkproject");
    }

    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private ModelToken modelToken;

    public TokenManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("modelToken", 0);
        editor = sh.edit();
    }

    /**
     * This only sets the flag and leaves the stored tokens untouched.
     */
    public void setTryLogin(boolean tryLogin) {
        editor.putBoolean("tryLogin", tryLogin);
        editor.commit();


    }

    public boolean getTryLogin() {
        return sh.getBoolean("tryLogin", false);
    }

    public String getAccessToken() {
        String token = sh.getString("accessToken", "");

        // The stored text is ciphertext from saveData, decrypted here with the same native key.
        return AES.decrypt(token, secretkey());
    }

    public String getTokenType() {
        String token_type = sh.getString("tokenType", "");
        return AES.decrypt(token_type, secretkey());
    }

    public String getRefreshToken() {
        String refreshToken = sh.getString("refreshToken", "");
        return AES.decrypt(refreshToken, secretkey());
    }

    public int getExpireIn() {
        // Returned exactly as saved from getExpires_in, with no time arithmetic, and 0 when
        // nothing was saved.
        int ex = sh.getInt("expireIn", 0);
        return ex;
    }

    public void saveData(ModelToken modelToken) {
        // secretkey is called for each field, and every call goes into the native library.
        String token = AES.encrypt(modelToken.getAccess_token(), secretkey());
        String token_type = AES.encrypt(modelToken.getToken_type(), secretkey());
        String refreshToken = AES.encrypt(modelToken.getRefreshToken(), secretkey());

        editor.putString("accessToken", token);
        editor.putString("tokenType", token_type);
        editor.putString("refreshToken", refreshToken);
        // expireIn is not encrypted, unlike the three token strings.
        editor.putInt("expireIn", modelToken.getExpires_in());
        editor.commit();
    }

    public native String secretkey();


}
