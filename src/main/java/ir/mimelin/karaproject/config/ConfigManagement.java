/*
 * Keeps server addresses and related values in the "modelUrl" preferences file: a Kara URL, a self
 * URL, their Wi-Fi counterparts, an SSL string with its expiry text, a Wi-Fi error flag and an
 * address search URL. Each save commits at once. Each string getter returns "" when unset, except
 * the search URL, which falls back to a fixed default endpoint.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.classPackage.App;

/**
 * MODE_PRIVATE is not imported here, so it is reached through the App superclass; the preferences
 * still come from the context passed to the constructor.
 */
public class ConfigManagement extends App {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;

    public ConfigManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("modelUrl",MODE_PRIVATE);
        editor=sh.edit();
    }
    public void saveDataKara(String karaUrl){
        editor.putString("karaUrl",karaUrl);
        editor.commit();

    }
    public void saveDataSelf(String selfUrl){
      editor.putString("selfUrl",selfUrl);
      editor.commit();

    }
    /**
     * Both Wi-Fi addresses are written in one commit, so this method changes them as a pair.
     */
    public void saveDataWifi(String wifiKaraUrl,String wifiSelfUrl){
        editor.putString("wifiKaraUrl",wifiKaraUrl);
        editor.putString("wifiSelfUrl",wifiSelfUrl);
        editor.commit();

    }
    /**
     * The SSL string and its expiry text use separate keys and separate commits, so callers must
     * save both to keep them in step.
     */
    public void saveDataSsl(String dataSsl){
        editor.putString("SSLKara",dataSsl);
        editor.commit();

    }
    public void saveExpireDateSsl(String dataSsl){
        editor.putString("expireDateKara",dataSsl);
        editor.commit();

    }
    public String getKaraUrl(){
        return sh.getString("karaUrl","");
    }
    public String getWifiKaraUrl(){
        return sh.getString("wifiKaraUrl","");
    }
    public String getSelfUrl(){
        return sh.getString("selfUrl","");
    }
    public String getWifiSelfUrl(){
        return sh.getString("wifiSelfUrl","");
    }
    public String getDataSsl(){
        return sh.getString("SSLKara","");
    }

    public String getExpireDateSsl(){
        return sh.getString("expireDateKara","");
    }

    public void saveHaveWifiError(boolean value){
        editor.putBoolean("haveError",value);
        editor.commit();
    }

    public boolean getHaveWifiError(){
        return sh.getBoolean("haveError",false);
    }

    // The address search URL: by default the Neshan host NeshanSearch named; a run or a test
    // points it at the stand-in server, which answers from its own place list.
    public void saveNeshanSearchUrl(String url){
        editor.putString("neshanSearchUrl",url);
        editor.commit();
    }

    /**
     * Unlike the other getters, this one has a non-empty default, so a read before any save still
     * yields a search address.
     */
    public String getNeshanSearchUrl(){
        return sh.getString("neshanSearchUrl","https://api.neshan.org/v1/search");
    }

}
