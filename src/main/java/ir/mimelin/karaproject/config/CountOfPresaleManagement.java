/*
 * Caches presale state in the "countOfPresale" preferences file: a count, an options value, a
 * first-load flag, six presale parameters, and three lists (weeks, send data and meals with
 * counts) stored as Gson JSON. The list getters rebuild typed lists and return null when nothing
 * is saved or the key was deleted. Integers default to 0 and flags to false.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.mimelin.karaproject.model.DtoListPreSaleInWeek;
import ir.mimelin.karaproject.model.DtoMealOrderPreSale;
import ir.mimelin.karaproject.model.DtoPreSale;

import java.lang.reflect.Type;
import java.util.List;

public class CountOfPresaleManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private Integer countOfPresale;
    public CountOfPresaleManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("countOfPresale",MODE_PRIVATE);
        editor=sh.edit();
    }
    /**
     * The Integer is unboxed for putInt, so passing null throws a NullPointerException before
     * anything is written.
     */
    public void saveData(Integer countOfPresale){
        editor.putInt("count",countOfPresale);
        editor.commit();

    }
    public int getCount(){
        return  sh.getInt("count",0);
    }
    public void saveListWeek(List<DtoListPreSaleInWeek> listWeek){
        Gson gsonWeek = new Gson();
        String customerStringWeek = gsonWeek.toJson(listWeek);
        editor.putString("listWeek",customerStringWeek);
        editor.commit();
    }
    /**
     * Returns null instead of an empty list when the key is missing, including after
     * deleteListWeek, so callers must check for null.
     */
    public List<DtoListPreSaleInWeek> getListWeek(){
        List<DtoListPreSaleInWeek> listDtoListPreSaleInWeek=null;
        String stringListWeek = sh.getString("listWeek",null);
        if (stringListWeek != null){
            Gson gson = new Gson();
            Type type = new TypeToken<List<DtoListPreSaleInWeek>>(){}.getType();
            listDtoListPreSaleInWeek = gson.fromJson(stringListWeek,type);
        }
        return listDtoListPreSaleInWeek;
    }

    /**
     * deleteListSendData removes this key, after which getListSendData returns null again.
     */
    public void savelistSendData(List<DtoPreSale>listDtoPreSaleSend){
        Gson gson=new Gson();
        String stringLiistSend=gson.toJson(listDtoPreSaleSend);
        editor.putString("listSendData",stringLiistSend);
        editor.commit();
    }

    public List<DtoPreSale> getListSendData(){
        List<DtoPreSale>listDtoPreSaleSend=null;
        String str=sh.getString("listSendData",null);
        if (str!=null){
            Gson gson=new Gson();
            Type type=new TypeToken<List<DtoPreSale>>(){}.getType();
            listDtoPreSaleSend=gson.fromJson(str,type);
        }
        return listDtoPreSaleSend;
    }

    public void deleteListSendData(){
        editor.remove("listSendData").commit();
    }

    public void deleteListWeek(){
        editor.remove("listWeek").commit();
    }

    /**
     * The one-line savers call commit on the result of putInt, which is the same editor this
     * object holds.
     */
    public void setOptions(int value){
        editor.putInt("valueOptions",value).commit();
    }

    public int getOptions(){
        return sh.getInt("valueOptions",0);
    }

    public void saveListHaveCount(List<DtoMealOrderPreSale> listDto){
        Gson gson=new Gson();
        String str=gson.toJson(listDto);
        editor.putString("listHaveCount",str).commit();
    }

    public List<DtoMealOrderPreSale> getListHaveCount(){
        List<DtoMealOrderPreSale> listDto=null;
        String str=sh.getString("listHaveCount",null);
        if (str!=null){
            Gson gson=new Gson();
            Type type=new TypeToken<List<DtoMealOrderPreSale>>(){}.getType();
            listDto=gson.fromJson(str,type);
        }
        return listDto;
    }
    /**
     * All six values land in one commit. The two options are stored as booleans and become 0 or 1
     * only when getParamNums reads them.
     */
    public void saveParamNums(int NofWeek,int PreSaleDayNum,int PreSaleDayTime,int MaxPresale,boolean  moreMealOption,boolean dessertOption){
        editor.putInt("nofWeek",NofWeek);
        editor.putInt("preSaleDayNum",PreSaleDayNum);
        editor.putInt("preSaleDayTime",PreSaleDayTime);
        editor.putInt("maxPresale",MaxPresale);
        editor.putBoolean("moreMealOption",moreMealOption);
        editor.putBoolean("dessertOption",dessertOption);
        editor.commit();
    }

    /**
     * Array order is nofWeek, preSaleDayNum, preSaleDayTime, maxPresale, moreMealOption,
     * dessertOption. For example, saving (2,3,10,5,true,false) reads back as {2,3,10,5,1,0}, and
     * with nothing saved every slot is 0.
     */
    public int[] getParamNums(){
       int NofWeek=sh.getInt("nofWeek",0);
       int PreSaleDayNum=sh.getInt("preSaleDayNum",0);
       int PreSaleDayTime=sh.getInt("preSaleDayTime",0);
       int MaxPresale=sh.getInt("maxPresale",0);
       boolean moreMealOption=sh.getBoolean("moreMealOption",false);
       boolean dessertOption=sh.getBoolean("dessertOption",false);
       int []param={NofWeek,PreSaleDayNum,PreSaleDayTime,MaxPresale,moreMealOption==true?1:0,dessertOption==true?1:0};
        return param;
    }

    /**
     * getStateFirstLoad returns false until this method has stored true.
     */
    public void stateFirstLoad(boolean stateFirst){
        editor.putBoolean("stateFirst",stateFirst).commit();
    }

    public boolean getStateFirstLoad(){
        return sh.getBoolean("stateFirst",false);
    }
}
