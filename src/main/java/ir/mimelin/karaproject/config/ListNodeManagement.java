/*
 * Stores a list of SectionNode objects as one Gson JSON string under "listSectionNode" in the
 * "modelSectionNode" preferences file. saveData overwrites the stored list, and getListSectionNode
 * parses it back into new objects. The static block loads the native library that backs secretkey.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.mimelin.karaproject.model.SectionNode;

import java.lang.reflect.Type;
import java.util.List;

public class ListNodeManagement {
    static {
        System.loadLibrary("ndkproject");
    }

    private SectionNode dtoEmployeeCloud ;
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;

    public ListNodeManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("modelSectionNode", 0);
        editor = sh.edit();
    }

    public List<SectionNode> getListSectionNode() {
        List<SectionNode> dtoSectionNodes ;
        Gson gson = new Gson();
        // A missing key gives null, and the method returns that null rather than an empty list.
        String json = sh.getString("listSectionNode", null);
        if (json != null){
            // TypeToken keeps the element type, so each entry is deserialized as a SectionNode.
            Type type = new TypeToken<List<SectionNode>>() {
            }.getType();
            dtoSectionNodes =gson.fromJson(json,type);
            return dtoSectionNodes;
        }else {
            return null;
        }

    }

    public void saveData(List<SectionNode> SectionNode) {
        Gson gson = new Gson();
        // Gson turns a null list into the text "null", which fromJson later reads back as null.
        String json = gson.toJson(SectionNode);
        editor.putString("listSectionNode",json);
        editor.commit();
    }

    public native String secretkey();


}
