/*
 * Caches a list of DtoRestaurantInfo in the "listRestInfo" preferences file as a Gson JSON string
 * under "listRest". saveListRest replaces the stored list. getListRestaurant parses it back and
 * also keeps the result in the listRest field. deleteListRest removes the key, so later reads
 * return null.
 */
package ir.mimelin.karaproject.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.mimelin.karaproject.model.DtoRestaurantInfo;

import java.lang.reflect.Type;
import java.util.List;

public class ListRestManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private List<DtoRestaurantInfo> listRest;
    public ListRestManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("listRestInfo", 0);
        editor = sh.edit();
    }

    public void deleteListRest(){
        // Removing the key and committing in one chain makes getListRestaurant return null
        // afterwards.
        editor.remove("listRest").commit();
    }
    public  List<DtoRestaurantInfo> getListRestaurant() {
        Gson gson = new Gson();
        String json = sh.getString("listRest",null);
        if (json != null){
            Type type = new TypeToken<List<DtoRestaurantInfo>>() {
            }.getType();
            // Each read builds new objects from the JSON, so edits to a returned list are not
            // stored until saveListRest is called.
            listRest =gson.fromJson(json,type);
            return listRest;
        }else {
            return null;
        }

    }

    public void saveListRest(List<DtoRestaurantInfo> listRest) {
        Gson gson = new Gson();
        String json = gson.toJson(listRest);
        editor.putString("listRest",json);
        editor.commit();
    }


}
