/*
 * Keeps a list of DtoSection objects as one Gson JSON string under "listDtoSection" in the
 * "modelSection" preferences file. saveData replaces the stored list, and getListSection parses it
 * back. The static block loads the native library that backs secretkey.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.mimelin.karaproject.model.DtoSection;

import java.lang.reflect.Type;
import java.util.List;

public class SectionManagement {
    static {
        System.loadLibrary("ndkproject");
    }

    private DtoSection dtoSection;
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;

    public SectionManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("modelSection", 0);
        editor = sh.edit();
    }

    public List<DtoSection> getListSection() {
        List<DtoSection> dtoSections;
        Gson gson = new Gson();
        // The null default means "never saved", and the method returns null in that case instead
        // of an empty list.
        String json = sh.getString("listDtoSection", null);
        if (json != null) {
            // TypeToken keeps List<DtoSection> so each element is deserialized as a DtoSection.
            Type type = new TypeToken<List<DtoSection>>() {
            }.getType();
            dtoSections = gson.fromJson(json, type);
            return dtoSections;
        } else {
            return null;
        }

    }

    public void saveData(List<DtoSection> modelSection) {
        Gson gson = new Gson();
        String json = gson.toJson(modelSection);
        editor.putString("listDtoSection", json);
        // Synchronous commit, so the new list is stored before the method returns.
        editor.commit();
    }

    public native String secretkey();

}
