/*
 * Keeps a list of DtoEmployeeCloud objects in the "modelEmployeeCloud" preferences file as one
 * Gson JSON string under the key "listEmployeeCloud". saveData serializes the whole list and
 * replaces whatever was stored before. getListEmployeeCloud parses that string back, so a read
 * returns the list from the last save. The static block loads the native library once, when the
 * class is initialized, and secretkey depends on it.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.mimelin.karaproject.model.DtoEmployeeCloud;

import java.lang.reflect.Type;
import java.util.List;

public class ListEmployeeManagement {
    static {
        System.loadLibrary("ndkproject");
    }

    private DtoEmployeeCloud dtoEmployeeCloud ;
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;

    public ListEmployeeManagement(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE. The editor is created once here and reused by every
        // save.
        sh = context.getSharedPreferences("modelEmployeeCloud", 0);
        editor = sh.edit();
    }

    public List<DtoEmployeeCloud> getListEmployeeCloud() {
        List<DtoEmployeeCloud> dtoEmployeeClouds ;
        Gson gson = new Gson();
        // When nothing was ever saved, the method returns null rather than an empty list.
        String json = sh.getString("listEmployeeCloud", null);
        if (json != null){
            // The anonymous TypeToken subclass keeps the generic type List<DtoEmployeeCloud>, so
            // Gson builds DtoEmployeeCloud elements.
            Type type = new TypeToken<List<DtoEmployeeCloud>>() {
            }.getType();
            dtoEmployeeClouds =gson.fromJson(json,type);
            return dtoEmployeeClouds;
        }else {
            return null;
        }

    }

    public void saveData(List<DtoEmployeeCloud> modelEmployeeCloud) {
        Gson gson = new Gson();
        String json = gson.toJson(modelEmployeeCloud);
        editor.putString("listEmployeeCloud",json);
        // commit writes synchronously, so the list is stored by the time saveData returns.
        editor.commit();
    }

    public native String secretkey();


}
