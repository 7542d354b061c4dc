/*
 * Holds fingerprint login settings in the "fingerprint" preferences file: an enable flag, a login
 * flag, a connect-user flag, and a stored username and password. The password is encrypted with
 * the AES helper before saving and decrypted on reading, both times with the key from
 * LoginManagement, so that key must stay the same between the two calls.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.classPackage.AES;

public class FingerPrintManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;

    public FingerPrintManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("fingerprint",MODE_PRIVATE);
        editor=sh.edit();
    }
    public void saveStateActiveFinger(boolean state){
        editor.putBoolean("stateActive",state);
        editor.commit();

    }
    public boolean getStateActiveFinger(){
        return sh.getBoolean("stateActive",false);
    }
    /**
     * Only the password goes through AES.encrypt; the username is stored as given, and both are
     * written in one commit.
     */
    public void savePasswordFingerPrintLogin(String userName,String password){
        editor.putString("username",userName);
        editor.putString("password",AES.encrypt(password,LoginManagement.getInstance(context).secretkey()));
        editor.commit();
    }
    public String getUsernameFingerPrintLogin(){
        return sh.getString("username","");
    }
    /**
     * When no password was saved, the empty default is what gets passed to AES.decrypt, so the
     * result then depends on that helper.
     */
    public String getPasswordFingerPringLogin(){
        return AES.decrypt(sh.getString("password",""),LoginManagement.getInstance(context).secretkey());
    }
    /**
     * "stateLogin" is a separate key from "stateActive", so the enable flag and the login flag are
     * tracked independently.
     */
    public void saveStateLoginFingerPrint(boolean state){
        editor.putBoolean("stateLogin",state);
        editor.commit();

    }
    public boolean getStateLoginFingerPrint(){
        return sh.getBoolean("stateLogin",false);
    }

    public boolean getStateConnectUser(){
        return sh.getBoolean("connectUser",false);
    }

    public void saveConnectUser(boolean state){
        editor.putBoolean("connectUser",state);
        editor.commit();
    }
}
