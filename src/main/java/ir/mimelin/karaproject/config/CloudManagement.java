/*
 * Stores a single cloud on/off flag in the "cloud" preferences file, read back as false when
 * unset.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

public class CloudManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private boolean cloudState;

    public CloudManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("cloud",MODE_PRIVATE);
        editor=sh.edit();
    }
    /**
     * clear wipes every key in this preferences file, not just cloudState, and the wipe is written
     * by the commit that follows.
     */
    public void clearData(){
        editor.clear();
        editor.commit();
    }
    public void saveState(boolean state){
        editor.putBoolean("cloudState",state);
        editor.commit();
    }
    public boolean getState(){
        return sh.getBoolean("cloudState",false);
    }
    public void deleteCloudState(){
        editor.remove("cloudState").commit();
    }
}
