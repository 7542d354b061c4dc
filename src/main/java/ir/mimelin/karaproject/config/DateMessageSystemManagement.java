/*
 * Remembers one date string for system messages in the "messageSystem" preferences file, committed
 * on save and read back as "" when never saved.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

public class DateMessageSystemManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;


    public DateMessageSystemManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("messageSystem",MODE_PRIVATE);
        editor=sh.edit();
    }
    /**
     * The string is stored exactly as given; no parsing or format check happens here.
     */
    public void saveDateMessageSystem(String date) {
        editor.putString("dateMessage",date);
        editor.commit();
    }

    public String getDateMessageSystem() {
        return  sh.getString("dateMessage", "");
    }
}
