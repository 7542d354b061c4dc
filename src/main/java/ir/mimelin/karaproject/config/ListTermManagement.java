/*
 * Persists a list of TermModel objects as one Gson JSON string under "listTerm" in the
 * "listTermInfo" preferences file. saveListTerm overwrites it, getListTerm parses it back and
 * keeps a copy in the listTerm field, and deleteListTerm removes the key.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.mimelin.karaproject.model.TermModel;

import java.lang.reflect.Type;
import java.util.List;

public class ListTermManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private List<TermModel> listTerm;
    public ListTermManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("listTermInfo", 0);
        editor = sh.edit();
    }

    public void deleteListTerm(){
        editor.remove("listTerm").commit();
    }
    public  List<TermModel> getListTerm() {
        Gson gson = new Gson();
        // A null default marks "never saved or deleted", and the method passes that on as a null
        // result.
        String json = sh.getString("listTerm",null);
        if (json != null){
            // TypeToken keeps List<TermModel> so Gson creates TermModel elements.
            Type type = new TypeToken<List<TermModel>>() {
            }.getType();
            listTerm =gson.fromJson(json,type);
            return listTerm;
        }else {
            return null;
        }

    }

    public void saveListTerm(List<TermModel> listTerm) {
        Gson gson = new Gson();
        String json = gson.toJson(listTerm);
        editor.putString("listTerm",json);
        // Synchronous commit, so a following getListTerm sees the new list.
        editor.commit();
    }


}
