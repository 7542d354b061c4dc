/*
 * Stores the fields of an MGCIClass object as separate keys in the "modelMgci" preferences file,
 * with one getter per key. saveData writes eleven configuration fields in one commit. The download
 * version and progress live in the same file but are written only by their own save methods, so
 * saveData leaves them unchanged. Getters return 0, false or "" for keys never written.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.model.MGCIClass;

public class MgciManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private MGCIClass mgciClass;
    public MgciManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("modelMgci", 0);
        editor = sh.edit();
    }

    /**
     * The "adp" key holds the value saved from getLinkApp.
     */
    public String getADP() {
        return sh.getString("adp", "");
    }
    public int getAV() {
        // The "av" key holds the value saved from getVersionNum.
        return sh.getInt("av", 0);
    }
    public int getHashType() {
        // The "hashType" key holds getPasswordHashType from the last saveData.
        return sh.getInt("hashType", 0);
    }

    public int getCN() {
        return sh.getInt("cn", 0);
    }
    public int getSP() {
        // The "sp" key is filled from getSelfPort.
        return sh.getInt("sp", 0);
    }
    public String getOName() {
        return sh.getString("oname", "");
    }
    /**
     * Written only by saveDownloadVersion, not by saveData.
     */
    public int getDownloadVersion() {
        return sh.getInt("version", 0);
    }
    public int getDownloadProgress() {
        return sh.getInt("progress", 0);
    }
    public int getPort() {
        return sh.getInt("port", 0);
    }
    public String getIpAddress() {
        return sh.getString("ip", "");
    }
    /**
     * The "kp" key is filled from getKaraPort.
     */
    public int getKP() {
        return sh.getInt("kp", 0);
    }
    public int getCT() {
        return sh.getInt("ct", 0);
    }
    public boolean getISH() {
        return sh.getBoolean("ish", false);
    }
    public void saveData(MGCIClass mgciClass) {
        editor.putString("ip",mgciClass.getIpAddress());
        editor.putInt("port",mgciClass.getPort());
        editor.putInt("cn", mgciClass.getCn());
        editor.putString("oname", mgciClass.getoName());
        editor.putInt("kp", mgciClass.getKaraPort());
        editor.putInt("sp", mgciClass.getSelfPort());
        editor.putInt("av", mgciClass.getVersionNum());
        editor.putString("adp", mgciClass.getLinkApp());
        editor.putInt("hashType",mgciClass.getPasswordHashType());
        editor.putInt("ct", mgciClass.getCt());
        editor.putBoolean("ish", mgciClass.isIsh());
        // One commit stores ip, port, cn, oname, kp, sp, av, adp, hashType, ct and ish together.
        editor.commit();
    }
    public void saveDownloadVersion(int version) {
        editor.putInt("version",version);
        editor.commit();
    }
    /**
     * Every call commits synchronously, so each progress update writes the file.
     */
    public void saveDownloadProgress(int progress) {
        editor.putInt("progress",progress);
        editor.commit();
    }

}
