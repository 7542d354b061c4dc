/*
 * Holds login state in the "modelLogin" preferences file through one shared instance. saveData
 * encrypts the username with AES, using the key from the native secretkey method, and stores it
 * with the login flag and date. getUsername reverses that encryption with the same key. clearData
 * wipes the whole file.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.classPackage.AES;
import ir.mimelin.karaproject.model.ModelLogin;

public class LoginManagement {
    static {
        System.loadLibrary("ndkproject");
    }

    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private static LoginManagement instance = null;
    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private LoginManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("modelLogin", 0);
        editor = sh.edit();
    }

    /**
     * The first call builds the instance from the application context, so later calls ignore their
     * argument and no Activity is retained.
     */
    public static LoginManagement getInstance(Context context){
        if (instance == null)
            instance = new LoginManagement(context.getApplicationContext());
        return instance;
    }


    public void clearData() {
        // Removes every key in this file, including the encrypted username, the login flag and the
        // date.
        editor.clear().commit();
    }

    public String getDateLogin() {
        return sh.getString("date", "");
    }

    public boolean getStateLogin() {
        return sh.getBoolean("isLogin", false);
    }

    public String getUsername() {
        String username = sh.getString("username", "");
        // The stored value is ciphertext, so decryption relies on secretkey returning the key used
        // in saveData.
        return AES.decrypt(username,secretkey());
    }

    public void saveData(ModelLogin modelLogin) {
        // Only the username is encrypted. The isLogin flag and the date are stored as given.
        String usernameAES = AES.encrypt(modelLogin.getUsername(),secretkey());
        editor.putString("username",usernameAES);
        editor.putBoolean("isLogin", modelLogin.isLogin());
        editor.putString("date",modelLogin.getDateLogin());
        editor.commit();
    }

    public native String secretkey();


}
