/*
 * Keeps one token in the "modelTokenSelf" preferences file, AES-encrypted with the key from the
 * native secretkey method. saveData encrypts and stores it under "token", and getToken decrypts it
 * with the same key.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.classPackage.AES;
import ir.mimelin.karaproject.model.ModelTokenSelf;

public class TokenManagementSelf {
    static {
        System.loadLibrary("ndkproject");
    }

    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private ModelTokenSelf modelTokenSelf;

    public TokenManagementSelf(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("modelTokenSelf", 0);
        editor = sh.edit();
    }

    public String getToken() {
        String token = sh.getString("token", "");
        // Decryption relies on secretkey returning the same key it returned when saveData ran.
        return AES.decrypt(token, secretkey());
    }


    public void saveData(ModelTokenSelf modelTokenSelf) {
        // The token is encrypted before it reaches the preferences file, so only ciphertext is
        // stored.
        String token = AES.encrypt(modelTokenSelf.getToken_self(), secretkey());

        editor.putString("token", token);
        editor.commit();
    }

    public native String secretkey();

}
