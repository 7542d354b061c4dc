/*
 * Keeps the result of a within-region check (a flag, a location name and a location id) in the
 * "checkLocation" preferences file, and reads them back as false, "" and 0 when absent.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

public class CheckWhitinRegionManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;

    public CheckWhitinRegionManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("checkLocation",MODE_PRIVATE);
        editor=sh.edit();
    }
    public void saveData(boolean stateWhitin,String locationName,int locationId){
        editor.putBoolean("stateWhitin",stateWhitin);
        editor.putString("locationName",locationName);
        editor.putInt("locationId",locationId);
        editor.commit();
    }
    /**
     * Each key is removed and committed in its own step. Once all three are gone, the getters
     * return the same defaults as before the first save.
     */
    public void deleteInfo(){
        editor.remove("stateWhitin").commit();
        editor.remove("locationName").commit();
        editor.remove("locationId").commit();
    }
    public boolean getStateWhitin(){
        return sh.getBoolean("stateWhitin",false);
    }
    public String getLocationName(){
        return sh.getString("locationName","");
    }

    public int getLocationId(){
        return sh.getInt("locationId",0);
    }
}
