/*
 * Tracks update download state in the "download" preferences file: three flags (download, active
 * update and downloading), a download version, a time value, an int date and a guarantee date
 * string. Each setter commits its single key at once, so the values are independent and can be
 * read in any order. Numbers default to 0, flags to false and the string to "".
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private boolean download;

    public DownloadManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("download",MODE_PRIVATE);
        editor=sh.edit();
    }
    public void saveState(boolean state){
        editor.putBoolean("downloadState",state);
        editor.commit();

    }
    public boolean getState(){
        return sh.getBoolean("downloadState",false);
    }

    public void saveStateActiveUpdate(boolean updateState){
        editor.putBoolean("stateActive",updateState);
        editor.commit();

    }
    public boolean getStateActiveUpdate(){
        return sh.getBoolean("stateActive",false);
    }

    public void  saveDownloadVersion(int downloadVersion){
        editor.putInt("downloadVersion",downloadVersion);
        editor.commit();
    }
    /**
     * The int from getInt is boxed into an Integer, so this never returns null; an unset value
     * gives 0.
     */
    public Integer getDownloadVersion(){
        return sh.getInt("downloadVersion",0);
    }
    public void saveTimeDownload(int timeDownload){
        editor.putInt("time",timeDownload);
        editor.commit();
    }
    public Integer getTimeDownload(){
        return sh.getInt("time",0);
    }
    /**
     * This date is kept as an int under "date", separate from the guarantee date, which is stored
     * as text.
     */
    public void  saveDate(int date){
        editor.putInt("date",date);
        editor.commit();
    }
    public Integer getDate(){
        return sh.getInt("date",0);
    }
    public void saveDateGarantee(String dateGarantee){
        editor.putString("dateGarantee",dateGarantee);
        editor.commit();
    }

    public String getDateGarantee(){
        return sh.getString("dateGarantee","");
    }

    /**
     * Uses its own key, distinct from "downloadState", so this flag and the plain download flag
     * can hold different values.
     */
    public void saveStateDownloading(boolean downloadState){
        editor.putBoolean("downloadStateDownloading",downloadState);
        editor.commit();
    }

    public boolean getStateDownloading(){
        return  sh.getBoolean("downloadStateDownloading",false);
    }
}
