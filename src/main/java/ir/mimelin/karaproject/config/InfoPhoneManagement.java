/*
 * Saves device details from an InfoPhoneModel (the getiMEA value, the SIM operator name and the
 * serial number) to the "infoPhone" preferences file. They can be read back one at a time or
 * rebuilt into a fresh InfoPhoneModel.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.model.InfoPhoneModel;

public class InfoPhoneManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private InfoPhoneModel infoPhoneModel;

    public InfoPhoneManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("infoPhone",MODE_PRIVATE);
        editor=sh.edit();
    }
    /**
     * All three fields are written in one commit, so the single getters and getInfoPhone see
     * values from the same save.
     */
    public void saveData(InfoPhoneModel infoPhoneModel){
        editor.putString("imea",infoPhoneModel.getiMEA());
        editor.putString("operatorName",infoPhoneModel.getSimOperatorName());
        editor.putString("serialNum",infoPhoneModel.getSerialNumber());
        editor.commit();

    }
    public String getIMEA(){
       return  sh.getString("imea","");
    }

    public String getOperatorName(){
        return  sh.getString("operatorName","");
    }

    public String getSerialNum(){
        return sh.getString("serialNum","");
    }
    /**
     * Builds a new model on each call and fills any unset field with "", so it never returns null
     * and edits to the result do not change stored data.
     */
    public InfoPhoneModel getInfoPhone(){
        InfoPhoneModel infoPhoneModel=new InfoPhoneModel();
        infoPhoneModel.setiMEA(sh.getString("imea",""));
        infoPhoneModel.setSimOperatorName(sh.getString("operatorName",""));
        infoPhoneModel.setSerialNumber(sh.getString("serialNum",""));
        return infoPhoneModel;
    }
}
