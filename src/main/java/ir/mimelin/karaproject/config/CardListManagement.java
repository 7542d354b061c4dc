/*
 * Caches card lists as Gson JSON strings in the "listCard" preferences file. saveCardListRoozaneh
 * sorts cards by workflow action id into two lists kept under separate keys. saveCardListSaati
 * stores its list whole and sets two boolean flags from the card numbers it contains. The list
 * getters rebuild typed lists and return null until the matching save has run.
 */
package ir.mimelin.karaproject.config;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.mimelin.karaproject.model.DtoMobileCard;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CardListManagement {
    private Context context;
    private SharedPreferences sh;
    private SharedPreferences.Editor editor;
    private List<DtoMobileCard> listDtoMobileCard;
    private List<DtoMobileCard> listCardMamooriat;
    private List<DtoMobileCard> listCardMorakhasi;

    public CardListManagement(Context context) {
        this.context = context;
        sh = context.getSharedPreferences("listCard",MODE_PRIVATE);
        editor=sh.edit();
    }
    /**
     * Cards with action id 1 go to listCardMorakhasi, cards with id 2 go to listCardMamooriat, and
     * any other id is dropped. For example, ids [1,2,3,1] store two, one and none. Both lists are
     * rebuilt on each call, so an earlier save is fully replaced, and an empty input stores two
     * "[]" strings.
     */
    public void saveCardListRoozaneh(List<DtoMobileCard> listCard){
       listCardMorakhasi=new ArrayList<>();
       listCardMamooriat=new ArrayList<>();
        for (int i=0;i<listCard.size();i++){
            if (listCard.get(i).getWfActionId()==1){
                listCardMorakhasi.add(listCard.get(i));
            }else  if (listCard.get(i).getWfActionId()==2){
                listCardMamooriat.add(listCard.get(i));
            }
        }
        Gson gsonCardMorakhasi = new Gson();
        String customerStringCardMorakhasi = gsonCardMorakhasi.toJson(listCardMorakhasi);

        Gson gsonCardMamooriat = new Gson();
        String customerStringCardMamooriat = gsonCardMamooriat.toJson(listCardMamooriat);

        editor.putString("listCardMorakhasi",customerStringCardMorakhasi);
        editor.putString("listCardMamooriat",customerStringCardMamooriat);
        editor.commit();

    }

    public List<DtoMobileCard> getListMorakhasi(){
        List<DtoMobileCard> listDtoMobileCard=null;
        String stringCard = sh.getString("listCardMorakhasi",null);
        if (stringCard != null){
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // DtoMobileCard objects rather than untyped maps.
            Type type = new TypeToken<List<DtoMobileCard>>(){}.getType();
            listDtoMobileCard = gson.fromJson(stringCard,type);
        }
        return listDtoMobileCard;
    }

    public List<DtoMobileCard> getListMamooriat(){
        List<DtoMobileCard> listDtoMobileCard=null;
        String stringCard = sh.getString("listCardMamooriat",null);
        if (stringCard != null){
            Gson gson = new Gson();
            Type type = new TypeToken<List<DtoMobileCard>>(){}.getType();
            listDtoMobileCard = gson.fromJson(stringCard,type);
        }
        return listDtoMobileCard;
    }

    /**
     * Both flags are reset to false first, then set when any card has number 111 or 303. For
     * example, cards numbered 111 and 5 leave the first flag true and the second false. Each flag
     * write commits on its own, so the flags are stored before the list itself.
     */
    public void saveCardListSaati(List<DtoMobileCard> listCardSaati){
        saveStateEzafehKar(false);
        saveStateEzafehKarKharejazKart(false);
        for(int i=0;i<listCardSaati.size();i++){
            if (listCardSaati.get(i).getCardNo()==(short)111){
                saveStateEzafehKar(true);
            }else
                if (listCardSaati.get(i).getCardNo()==(short)303){
                saveStateEzafehKarKharejazKart(true);
            }
        }
        Gson gsonCardMorakhasi = new Gson();
        String customerStringCardSaati = gsonCardMorakhasi.toJson(listCardSaati);

        editor.putString("listCardSaati",customerStringCardSaati);
        editor.commit();
    }

    /**
     * Returns null, not an empty list, when no Saati list has been saved.
     */
    public List<DtoMobileCard> getListSaati(){
        List<DtoMobileCard> listDtoMobileCardSaati=null;
        String stringCardSaati = sh.getString("listCardSaati",null);
        if (stringCardSaati != null){
            Gson gson = new Gson();
            Type type = new TypeToken<List<DtoMobileCard>>(){}.getType();
            listDtoMobileCardSaati = gson.fromJson(stringCardSaati,type);
        }
        return listDtoMobileCardSaati;
    }
    /**
     * saveCardListSaati rewrites this flag on each run, so a value set directly here lasts only
     * until the next list save.
     */
    public void saveStateEzafehKar(boolean state){
        editor.putBoolean("ezafehKarState",state);
        editor.commit();
    }

    public boolean getStateEzafehKar(){
        return  sh.getBoolean("ezafehKarState",false);
    }

    public void saveStateEzafehKarKharejazKart(boolean state){
        editor.putBoolean("ezafehKarKharejazKartState",state);
        editor.commit();
    }

    public boolean getStateEzafehKarKharejazKart(){
        return  sh.getBoolean("ezafehKarKharejazKartState",false);
    }

}
