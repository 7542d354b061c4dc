package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.model.DtoReqStatics;

/**
 * Caches the request and notification counters; every missing counter reads as 0.
 */
public class ReqStaticsManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private DtoReqStatics dtoReqStatics;
    public ReqStaticsManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("modelReq", 0);
        editor = sh.edit();
    }
    public int getCTReq() {
        int countReq= sh.getInt("ctreq", 0);
        return countReq;
    }
    public int getMyReq() {
        int countReq= sh.getInt("myreq", 0);
        return countReq;
    }
    public int getMamReq() {
        int countReq= sh.getInt("mamreq", 0);
        return countReq;
    }
    public int getMorReq() {
        int countReq= sh.getInt("morreq", 0);
        return countReq;
    }
    public int getOwnFile() {
        int countFile= sh.getInt("ownfile", 0);
        return countFile;
    }
    public int getNotCount() {
        int countNot= sh.getInt("notcount", 0);
        return countNot;
    }

    public int getPresent() {
        int present = sh.getInt("present", 0);
        return present;
    }
    /**
     * Stored under "systemCount", which saveData fills from getUnReadMessageCount.
     */
    public int getSystemMessage() {
        int systemMessage = sh.getInt("systemCount", 0);
        return systemMessage;
    }
    /**
     * "absent" is written only by saveDataAbsent, so saveData leaves it unchanged.
     */
    public int getAbsent() {
        int absent = sh.getInt("absent", 0);
        return absent;
    }
    public int getLocationCount() {
        int lcount = sh.getInt("locationCount", 0);
        return lcount;
    }
    /**
     * Writes all counters except "absent" in one commit, so they update together.
     */
    public void saveData(DtoReqStatics dtoReqStatics) {
        editor.putInt("ctreq", dtoReqStatics.getCtReq());
        editor.putInt("myreq", dtoReqStatics.getMyReq());
        editor.putInt("mamreq", dtoReqStatics.getMamReq());
        editor.putInt("morreq", dtoReqStatics.getMorReq());
        editor.putInt("ownfile", dtoReqStatics.getOwnFile());
        editor.putInt("notcount", dtoReqStatics.getNotCount());
        editor.putInt("present", dtoReqStatics.getPresent());
        // The key name differs from the DTO getter; readers go through getSystemMessage.
        editor.putInt("systemCount", dtoReqStatics.getUnReadMessageCount());
        editor.putInt("locationCount", dtoReqStatics.getLocationCount());
        editor.commit();
    }

    public void saveDataAbsent(int abs) {
        editor.putInt("absent", abs);
        editor.commit();
    }


}
