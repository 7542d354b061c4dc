/*
 * Stores the Kara and self base URLs from a DtoBaseUrl, plus a Wi-Fi connection flag, in the
 * "configBaseUrl" preferences file. Unset URLs read back as "" and the flag reads back as false.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.model.DtoBaseUrl;

public class ConfigManagementBaseUrl extends App {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;

    public ConfigManagementBaseUrl(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("configBaseUrl", MODE_PRIVATE);
        editor=sh.edit();
    }
    /**
     * Both URLs are read from the DTO and committed together.
     */
    public void saveData(DtoBaseUrl baseUrl){
        editor.putString("karaBaseUrl",baseUrl.getKaraUrl());
        editor.putString("selfBaseUrl",baseUrl.getSelfUrl());
        editor.commit();

    }
    public void saveStateWifiConnect(boolean stateWifiConnect){
        editor.putBoolean("stateWifiConnect",stateWifiConnect);
        editor.commit();
    }
    public boolean getStateWifiConnect(){
        return sh.getBoolean("stateWifiConnect",false);
    }
    public String getKaraBaseUrl(){
        return sh.getString("karaBaseUrl","");
    }
    /**
     * Reads the "selfBaseUrl" key that saveData fills from getSelfUrl.
     */
    public String getKaraSelfUrl(){
        return sh.getString("selfBaseUrl","");
    }
}
