/*
 * Keeps a single personnel image string under "imgPersonel" in the "img" preferences file, written
 * with a synchronous commit and read back as "" when none was stored.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

public class ImageManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private String img;

    public ImageManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("img",MODE_PRIVATE);
        editor=sh.edit();
    }
    public void saveImg(String img){
        editor.putString("imgPersonel",img);
        editor.commit();

    }
    /**
     * An empty result means no image string has been saved yet.
     */
    public String getImg(){
        return sh.getString("imgPersonel","");
    }
}
