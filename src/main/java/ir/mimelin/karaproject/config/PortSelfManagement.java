/*
 * Persists one boolean under "portSelf" in a preferences file of the same name. savePortSelf
 * writes it with a synchronous commit.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

public class PortSelfManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private boolean portSelf ;
    public PortSelfManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("portSelf", 0);
        editor = sh.edit();
    }

    public boolean getPortSelf() {
        // Returns false until savePortSelf has stored a value.
        return sh.getBoolean("portSelf",false);
    }

    public void savePortSelf(boolean portSelf) {
        editor.putBoolean("portSelf",portSelf);
        editor.commit();
    }


}
