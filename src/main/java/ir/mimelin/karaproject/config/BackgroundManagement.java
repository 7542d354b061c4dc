/*
 * Persists a background flag and a day number taken from a BackgroundModel in the "backModel"
 * preferences file, and reads them back with defaults of false and 0 when nothing was saved.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.model.BackgroundModel;

public class BackgroundManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private BackgroundModel backgroundModel;

    public BackgroundManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("backModel",MODE_PRIVATE);
        editor=sh.edit();
    }

    /**
     * Both values go out in one synchronous commit, so a later read never pairs the flag from one
     * save with the day from another.
     */
    public void saveDate(BackgroundModel backgroundModel){
        editor.putBoolean("background",backgroundModel.isBack());
        editor.putInt("date",backgroundModel.getDay());
        editor.commit();
    }
    public boolean getBackgroundState(){
       return  sh.getBoolean("background",false);
    }
    public int getDateBackground(){
        return  sh.getInt("date",0);
    }
}
