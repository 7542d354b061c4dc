/*
 * Lists one employee's attendance records in a ListView, one row per record showing a date label,
 * a time and the place title. The constructor reads the logged-in username and that user's data
 * from UserDbAccess, reads the stored token from TokenManagement and, when the cloud state is on,
 * reads the customer code. getView then binds each row from the display list, comparing the
 * record's packed date number with today's number to choose the label and the colour of all three
 * texts.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoListTaradodForLocId;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import saman.zamani.persiandate.PersianDate;

/**
 * Rows are bound through a cached ViewHolder, and both list fields hold the caller's own list
 * object, so entries the caller changes in that list are what the next redraw shows.
 */
public class ShowTaradodForPersonelAdapter extends BaseAdapter implements Filterable , ApiTokenView {

    private int empNo ;
    private String username,customerId,userFamilyName, token,dateToday,refreshToken;
    private String token_access, token_type;
    private List<DtoListTaradodForLocId> listTaradod, listTaradodDisplay;
    private DtoListTaradodForLocId dtoTaradod;
    private Typeface san;
    private Activity activity;
    private Context context;
    LayoutInflater inflater;
    private UserDbAccess userDbAccess;

    private CompositeDisposable compositeDisposable;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private ApiInterface apiInterface;
    private PersianDate persianDate;

    public ShowTaradodForPersonelAdapter(Activity activity, Context context, List<DtoListTaradodForLocId> listTaradod){
        this.activity= activity;
        this.context = context;
        this.listTaradod = listTaradod;
        // The display list starts as the very same object as listTaradod, not a copy; getCount and
        // getView read only the display list.
        this.listTaradodDisplay = listTaradod ;

        apiInterface = ApiClient.getRetrofit(context, 30, 30, true)
            .create(ApiInterface.class);

        san = Typeface.createFromAsset(App.getContext()
            .getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);
        compositeDisposable = new CompositeDisposable();
        userDbAccess = new UserDbAccess(context);
        cloudManagement = new CloudManagement(context);
        customerIdManagement = new CustomerIdManagement(context);

        // dateToday is computed once, here, and is not recomputed later. The year is scaled by
        // 10000 and the month by 100 so the parts line up as digits: a month of 9 and a day of 3
        // add 900 + 3 to year × 10000. getView compares this number with each record's getDate().
        persianDate = new PersianDate();
        // today's date built as a yyyyMMdd number from the three date parts
        dateToday = String.valueOf(persianDate.getShYear() * 10000 + persianDate.getShMonth() * 100 + persianDate.getShDay()) ;

        setEmpNo();
        setToken();

        // customerId is the empty string whenever the cloud state is off; otherwise it holds
        // whatever getCode() returns.
        if(cloudManagement.getState()){
            customerId = customerIdManagement.getCode();
        }else {
            customerId = "";
        }

    }

    /**
     * Reads the employee number and a "name family" display string for the logged-in username. It
     * uses userDbAccess, so the constructor must create that object before calling this method.
     */
    private void setEmpNo(){

        loginManagement = LoginManagement.getInstance(context);
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        userFamilyName = userDbAccess.getName(username) + " " + userDbAccess.getFamily(username) ;
    }

    /**
     * Builds the authorization value as the token type, a space and the access token; a type
     * "Bearer" with access "abc" gives "Bearer abc". The refresh token is read from the same
     * store.
     */
    private void setToken(){

        tokenManagement = new TokenManagement(context);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    @Override
    public int getCount(){
        // The row count follows the display list, so every position that getView receives is a
        // valid index into that list.
        return listTaradodDisplay.size();
    }

    @Override
    public Object getItem(int i){
        // Returns the position itself, not the record; code that needs the record has to read it
        // from the list.
        return i;
    }

    @Override
    public long getItemId(int i){
        return i;
    }

    @Override
    public Filter getFilter(){ return null; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        // Each row's views are looked up once and then reused through the holder.
        ViewHolder viewHolder = null;

        // Inflates the row layout only when the ListView has no recycled view to offer, and stores
        // the looked-up views in a ViewHolder set as the view's tag; a reused row takes that
        // holder back instead of calling findViewById again.
        if(convertView == null){

            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_show_taradod_personel_table, null);
            viewHolder.date = convertView.findViewById(R.id.txt_date);
            viewHolder.time = convertView.findViewById(R.id.txt_time);
            viewHolder.txtLocation = convertView.findViewById(R.id.txt_place);
            viewHolder.rowTable = convertView.findViewById(R.id.row_table);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The typeface is applied on every bind, so new rows and recycled rows look the same.
        viewHolder.date.setTypeface(san);
        viewHolder.time.setTypeface(san);
        viewHolder.txtLocation.setTypeface(san);

        // The record is kept in a field that is overwritten on every bind, so it only holds the
        // row being bound right now.
        dtoTaradod = listTaradodDisplay.get(position);

        viewHolder.txtLocation.setText(dtoTaradod.getLocTitle());

        // The record's int date is turned into a string so it can be matched against dateToday; an
        // equal value marks today's row, which gets the today label and blue text.
        if(dateToday.equalsIgnoreCase(String.valueOf(dtoTaradod.getDate()))){

            viewHolder.date.setText("امروز");
            viewHolder.date.setTextColor(context.getResources().getColor(R.color.blue));
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.blue));
            viewHolder.txtLocation.setTextColor(context.getResources().getColor(R.color.blue));

        }else if(!dateToday.equalsIgnoreCase(String.valueOf(dtoTaradod.getDate()))
            && (Integer.parseInt(dateToday)-dtoTaradod.getDate()) == 1){

            // This branch is reached when the two packed numbers differ by exactly one. Because
            // the difference is taken on the packed values, that happens only inside one month:
            // day 3 against day 2 gives 1, but day 1 against a previous month's day 30 gives 901 −
            // 830 = 71, so that case falls to the next branch.
            viewHolder.date.setText("دیروز");
            viewHolder.date.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.txtLocation.setTextColor(context.getResources().getColor(R.color.orange));

        }else if(!dateToday.equalsIgnoreCase(String.valueOf(dtoTaradod.getDate()))
            && (Integer.parseInt(dateToday)-dtoTaradod.getDate()) > 1){

            // Older records show their own date, built from the packed number by
            // UIHelper.getDatefromNumber and passed through number2persian, with the same orange
            // colour as the previous branch.
            viewHolder.date.setText(UIHelper.number2persian(UIHelper.getDatefromNumber(dtoTaradod.getDate())));
            viewHolder.date.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.txtLocation.setTextColor(context.getResources().getColor(R.color.orange));

        }
        // The time text is set on every path. A space is appended to getTime() before
        // UIHelper.setTime reads it.
        viewHolder.time.setText(UIHelper.number2persian(UIHelper.setTime(dtoTaradod.getTime()+ " ")));

       return convertView;
    }

    public class ViewHolder{

        AppCompatTextView date, time, txtLocation;
        LinearLayout rowTable;
    }

    @Override
    public void setTokenManagement(ModelToken modelToken){

    }

    @Override
    public void setErrorShow(String error){

    }

    @Override
    public AppCompatActivity getActivity(){
        return null;
    }

}
