/*
 * Caches a list of DtoAccessSetting as a single Gson JSON string under "listASetting" in the
 * "listAccessSetting" preferences file, with save, load and delete. Load returns null before any
 * save or after delete, and a saved empty list comes back as an empty list.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.mimelin.karaproject.model.DtoAccessSetting;

import java.lang.reflect.Type;
import java.util.List;

public class ListAccessSettingManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private List<DtoAccessSetting> listAccessSetting;

    public ListAccessSettingManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("listAccessSetting",MODE_PRIVATE);
        editor=sh.edit();
    }

    /**
     * Each save replaces the whole stored list; entries saved earlier are not merged in.
     */
    public void saveListAccessSetting(List<DtoAccessSetting> listAccessSetting){

        Gson gson = new Gson();
        String customerString = gson.toJson(listAccessSetting);

        editor.putString("listASetting",customerString);
        editor.commit();

    }

    public List<DtoAccessSetting> getListAccessSetting(){
        List<DtoAccessSetting> dtoAccessSetting=null;
        String string = sh.getString("listASetting",null);
        if (string != null){
            Gson gson = new Gson();
            // The TypeToken subclass carries the generic element type, so Gson restores
            // DtoAccessSetting objects instead of untyped maps.
            Type type = new TypeToken<List<DtoAccessSetting>>(){}.getType();
            dtoAccessSetting = gson.fromJson(string,type);
        }
        return dtoAccessSetting;
    }

    /**
     * After this runs, getListAccessSetting returns null until the next save.
     */
    public void deleteListAccessSetting(){
        editor.remove("listASetting").commit();
    }
}
