/*
 * Stores a latitude and longitude pair as strings in the "location" preferences file. saveData
 * writes both values in one commit, the getters read them back, and deleteCenterLocation removes
 * both keys.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    public LocationManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("location", 0);
        editor = sh.edit();
    }

    public void deleteCenterLocation(){
        // Each removal is committed separately.
        editor.remove("lat").commit();
        editor.remove("lng").commit();
    }

    public String getLat() {
        // Returns an empty string when no location was saved or after deletion.
        return sh.getString("lat", "");
    }
    public String getLng() {
        return sh.getString("lng", "");
    }
    public void saveData(String lat , String lng) {
        editor.putString("lat",lat);
        editor.putString("lng",lng);
        // A single commit stores lat and lng together.
        editor.commit();
    }


}
