package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.model.MGCIClass;

/**
 * Flat store for MGCIClass fields; missing ints read as 0 and missing strings as "".
 */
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
     * The getters read the same keys that saveData writes, so a key renamed in one place must be
     * renamed in both.
     */
    public String getADP() {
        String adp= sh.getString("adp", "");
        return adp;
    }
    public int getAV() {
        int av= sh.getInt("av", 0);
        return av;
    }
    public int getHashType() {
        int hashType= sh.getInt("hashType", 0);
        return hashType;
    }

    public int getCN() {
        int cn= sh.getInt("cn", 0);
        return cn;
    }
    public int getSP() {
        int sp= sh.getInt("sp", 0);
        return sp;
    }
    public String getOName() {
        String oName= sh.getString("oname", "");
        return oName;
    }
    /**
     * Version and progress are written separately by their own save methods, not by saveData.
     */
    public int getDownloadVersion() {
        int version= sh.getInt("version", 0);
        return version;
    }
    public int getDownloadProgress() {
        int progress= sh.getInt("progress", 0);
        return progress;
    }
    public int getPort() {
        int port= sh.getInt("port", 0);
        return port;
    }
    public String getIpAddress() {
        String ip= sh.getString("ip", "");
        return ip;
    }
    public int getKP() {
        int kp= sh.getInt("kp", 0);
        return kp;
    }
    public int getCT() {
        int ct= sh.getInt("ct", 0);
        return ct;
    }
    public boolean getISH() {
        boolean ish= sh.getBoolean("ish", false);
        return ish;
    }
    /**
     * The getter names do not match the stored keys, e.g. getKaraPort goes to "kp" and
     * getVersionNum goes to "av".
     */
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
        editor.commit();
    }
    /**
     * Commits at once, so the saved version outlives a process restart.
     */
    public void saveDownloadVersion(int version) {
        editor.putInt("version",version);
        editor.commit();
    }
    /**
     * One synchronous commit per call, so frequent progress updates each write to disk.
     */
    public void saveDownloadProgress(int progress) {
        editor.putInt("progress",progress);
        editor.commit();
    }

}
