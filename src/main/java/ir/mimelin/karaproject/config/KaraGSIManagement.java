/*
 * Stores a SoftwareInformation snapshot in the "ModelGSI" preferences file and reads six of its
 * values back through getters. saveData writes twenty-one fields (strings, ints and two booleans)
 * under their own keys, all in one commit. Each getter reads one key, with a default of 0 or ""
 * before any save.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import ir.mimelin.karaproject.model.SoftwareInformation;

public class KaraGSIManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private SoftwareInformation softwareInformation;

    public KaraGSIManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("ModelGSI",MODE_PRIVATE);
        editor=sh.edit();
    }
    /**
     * All fields are committed as one batch, so readers see one snapshot rather than a mix of two
     * saves. Values are copied out of the model when this runs, and later changes to that object
     * are stored only by another call.
     */
    public void saveData(SoftwareInformation softwareInformation){
        editor.putString("ipAddress",softwareInformation.getIpAddress());
        editor.putInt("port",softwareInformation.getPort());
        editor.putInt("cn",softwareInformation.getCn());
        editor.putString("oName",softwareInformation.getoName());
        editor.putInt("ks",softwareInformation.getKs());
        editor.putInt("kp",softwareInformation.getKp());
        editor.putInt("ss",softwareInformation.getSs());
        editor.putInt("sp",softwareInformation.getSp());
        editor.putInt("softwareType",softwareInformation.getSoftWareType());
        editor.putInt("lockType",softwareInformation.getLockType());
        editor.putString("organizationName",softwareInformation.getOrganizationName());
        editor.putInt("customerNumber",softwareInformation.getCustomerNumber());
        editor.putInt("serialNumber",softwareInformation.getSerialNumber());
        editor.putString("serviceVersion",softwareInformation.getServiceVersion());
        editor.putBoolean("hasWorkFlow",softwareInformation.isHasWorkFlow());
        editor.putBoolean("isHolding",softwareInformation.isHolding());
        // The value from getCodeingDate is stored under "codingDate", the key that getCodingDate
        // reads.
        editor.putString("codingDate",softwareInformation.getCodeingDate());
        editor.putInt("maxEmployeeCountForKara",softwareInformation.getMaxEmployeeCountForKara());
        editor.putInt("validApplications",softwareInformation.getValidApplications());
        editor.putInt("pageSize",softwareInformation.getPageSize());
        editor.putInt("activeService",softwareInformation.getActiveService());
        editor.commit();


    }
    /**
     * Returns 0 both when nothing is saved and when a stored serial is 0, so the two cases cannot
     * be told apart here.
     */
    public int getSerialNumber(){
       return sh.getInt("serialNumber",0);
    }
    public String getCodingDate(){
       return sh.getString("codingDate","");
    }
    /**
     * Returns the value saved from getMaxEmployeeCountForKara, or 0 before any save.
     */
    public int getCountPersonel(){
       return sh.getInt("maxEmployeeCountForKara",0);
    }
    public String getOrganizationName(){
       return sh.getString("organizationName","");
    }
    public String getServiceVersion(){
       return sh.getString("serviceVersion","");
    }
    public int getActiveService(){
       return sh.getInt("activeService",0);
    }
}
