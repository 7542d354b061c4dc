/*
 * Persists a boolean flag under "onDestroyState" and a message under "onDestroyError" in the
 * "saveDestState" preferences file. The values outlive the process, and saveDestroyState writes
 * both in one commit.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

public class NLServiceManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private boolean onDestroyState ;
    public NLServiceManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("saveDestState", 0);
        editor = sh.edit();
    }

    public boolean getDestroyState() {
        // Returns false until saveDestroyState has been called, and getDestroyError returns "" in
        // the same case.
        return sh.getBoolean("onDestroyState",false);
    }
    public String getDestroyError() {
        return sh.getString("onDestroyError","");
    }
    public void saveDestroyState(boolean onDestroy,String onDestroyError) {
        editor.putBoolean("onDestroyState",onDestroy);
        editor.putString("onDestroyError",onDestroyError);
        // Committing both values together keeps the flag and its message consistent.
        editor.commit();
    }


}
