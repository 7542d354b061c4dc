/*
 * Stores a customer code and an organization name in the "customerId" preferences file, and
 * declares secretkey, a method whose body is in native code.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

public class CustomerIdManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private String customerId;

    public CustomerIdManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("customerId",MODE_PRIVATE);
        editor=sh.edit();
    }
    /**
     * The code is kept under "csc"; deleteCode removes only that key and leaves the organization
     * name in place.
     */
    public void saveCode(String code){
        editor.putString("csc",code);
        editor.commit();
    }
    public void saveNameOrganization(String nameOrg){
        editor.putString("nameOrg",nameOrg);
        editor.commit();
    }
    public String getCode(){
        return sh.getString("csc","");
    }
    public String getNameOrganization(){
        return sh.getString("nameOrg","");
    }
    public void deleteCode(){
        editor.remove("csc").commit();
    }
    /**
     * The static block below loads the library when the class is initialized, which happens before
     * any instance can call this. If the library cannot be loaded, initialization fails with
     * UnsatisfiedLinkError.
     */
    public native String  secretkey();
    static {
        System.loadLibrary("ndkproject");
    }

}
