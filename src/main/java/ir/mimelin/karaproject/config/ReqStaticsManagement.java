/*
 * Caches request and message counters from a DtoReqStatics object as integer keys in the
 * "modelReq" preferences file. Each counter has its own getter, which returns 0 when the key is
 * unset. saveData writes nine counters in one commit. The absent count is written only by
 * saveDataAbsent, so saveData never resets it.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.model.DtoReqStatics;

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
        return sh.getInt("ctreq", 0);
    }
    public int getMyReq() {
        return sh.getInt("myreq", 0);
    }
    public int getMamReq() {
        return sh.getInt("mamreq", 0);
    }
    public int getMorReq() {
        return sh.getInt("morreq", 0);
    }
    public int getOwnFile() {
        return sh.getInt("ownfile", 0);
    }
    public int getNotCount() {
        return sh.getInt("notcount", 0);
    }

    public int getPresent() {
        return sh.getInt("present", 0);
    }
    public int getSystemMessage() {
        // The "systemCount" key is filled from getUnReadMessageCount in saveData.
        return sh.getInt("systemCount", 0);
    }
    public int getAbsent() {
        // Only saveDataAbsent sets this key.
        return sh.getInt("absent", 0);
    }
    public int getLocationCount() {
        return sh.getInt("locationCount", 0);
    }
    public void saveData(DtoReqStatics dtoReqStatics) {
        editor.putInt("ctreq", dtoReqStatics.getCtReq());
        editor.putInt("myreq", dtoReqStatics.getMyReq());
        editor.putInt("mamreq", dtoReqStatics.getMamReq());
        editor.putInt("morreq", dtoReqStatics.getMorReq());
        editor.putInt("ownfile", dtoReqStatics.getOwnFile());
        editor.putInt("notcount", dtoReqStatics.getNotCount());
        editor.putInt("present", dtoReqStatics.getPresent());
        editor.putInt("systemCount", dtoReqStatics.getUnReadMessageCount());
        editor.putInt("locationCount", dtoReqStatics.getLocationCount());
        // A single commit stores all nine counters from the DTO together.
        editor.commit();
    }

    public void saveDataAbsent(int abs) {
        editor.putInt("absent", abs);
        // Committed on its own, separate from the other counters.
        editor.commit();
    }


}
