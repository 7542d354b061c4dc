/*
 * Lists attendance records for a location, each row showing a person's name, a date label and a
 * time. The constructor stores the list and records today's Persian date as a digit string. It
 * also loads the logged-in user's details, the stored token parts and a customer id that depends
 * on the cloud state. getView compares each record's numeric date with today to label it today,
 * yesterday or a formatted date, and colours the row to match. Filtering and the ApiTokenView
 * callbacks have empty or null bodies.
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
import java.util.Locale;

import saman.zamani.persiandate.PersianDate;

public class ShowTaradodForLocationAdapter  extends BaseAdapter implements Filterable, ApiTokenView {

    private Activity activity;
    private Context context;
    private Typeface san;
    /**
     * The source list and the displayed list below point to the same object; getCount and getView
     * read only the displayed one.
     */
    private List<DtoListTaradodForLocId> listTaradod;
    private List<DtoListTaradodForLocId> listTaradodDisplay;
    LayoutInflater inflater;
    /**
     * Holds the entry being bound; each getView call overwrites it.
     */
    private DtoListTaradodForLocId dtoTaradod;

    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    private UserDbAccess userDbAccess;
    private int empNo;

    private String userFamilyName;
    private String username ,token,token_access,token_type ,refreshToken;
    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;

    private PersianDate persianDate;
    private String dateToday;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private String customerId;


    public ShowTaradodForLocationAdapter(Activity activity, Context context, List<DtoListTaradodForLocId> listTaradod) {

        this.activity=activity;
        this.context=context;
        this.listTaradod=listTaradod;
        // Both fields get the same reference, so later changes to the caller's list show up in the
        // rows.
        this.listTaradodDisplay=listTaradod;
        apiInterface= ApiClient.getRetrofit(context,30,30,true).create(ApiInterface.class);
        this.san= Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");//set Typeface
        inflater=LayoutInflater.from(context);

        compositeDisposable=new CompositeDisposable();
        userDbAccess=new UserDbAccess(context);
        cloudManagement=new CloudManagement(context);

        customerIdManagement=new CustomerIdManagement(context);

        // Today is computed once here, not on each bind, so every row compares against the day the
        // adapter was created.
        persianDate=new PersianDate();
        // Builds today's date as the year followed by the month and day, each zero-padded to two
        // digits, so it has the digit widths getDate uses.
        dateToday=String.valueOf(persianDate.getShYear())+String.format(Locale.US,"%02d%02d",persianDate.getShMonth(),persianDate.getShDay());//today's date

        setEmpNo();//get userName and set emp_no & familyName

        setToken();//set token

        // Without the cloud state the customer id is the empty string rather than null.
        if(cloudManagement.getState()){
            customerId=customerIdManagement.getCode();
        }else {
            customerId="";
        }


    }

    /**
     * Reads the username from LoginManagement, then looks up the employee number and "name family"
     * from the local user database.
     */
    private void setEmpNo()
    {
        //get loginManagement for userName
        loginManagement=LoginManagement.getInstance(context);
        username=loginManagement.getUsername();

        empNo=userDbAccess.getEmpNo(username);
        userFamilyName=userDbAccess.getName(username) + " " + userDbAccess.getFamily(username);
    }
    //set token
    private void setToken()
    {
        //get tokenManagement for token
        tokenManagement=new TokenManagement(context);
        token_access=tokenManagement.getAccessToken();
        token_type=tokenManagement.getTokenType();
        // The token is the token type and the access token joined by one space.
        token=token_type+ " "+token_access;
        refreshToken=tokenManagement.getRefreshToken();
    }

    @Override
    public int getCount() {
        return listTaradodDisplay.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ShowTaradodForLocationAdapter.ViewHolder holder;
        if (view == null) {
            holder = new ShowTaradodForLocationAdapter.ViewHolder();
            // Inflated without a parent; the holder is stored in the tag so recycled rows skip the
            // lookups.
            view = inflater.inflate(R.layout.row_table_taradod, null);
            holder.date = (AppCompatTextView) view.findViewById(R.id.txtDateTaradod);
            holder.time = (AppCompatTextView) view.findViewById(R.id.txtTimeTaradod);
            holder.txtFamilyName = (AppCompatTextView) view.findViewById(R.id.txtFamilyNameTaradod);
            holder.rowTable = (LinearLayout) view.findViewById(R.id.rlRow);

            view.setTag(holder);
        } else {
            holder = (ShowTaradodForLocationAdapter.ViewHolder) view.getTag();
        }
        holder.date.setTypeface(san);
        holder.time.setTypeface(san);
        holder.txtFamilyName.setTypeface(san);

        dtoTaradod=listTaradodDisplay.get(position);

        // A null or empty full name shows as "-".
        if(dtoTaradod.getFullName()!=null && !dtoTaradod.getFullName().equalsIgnoreCase(""))
        {
            holder.txtFamilyName.setText(dtoTaradod.getFullName());
        }else holder.txtFamilyName.setText("-");


        // Today's records are matched as strings: the record's integer date is turned into text
        // and compared with dateToday.
        if(dateToday.equalsIgnoreCase(String.valueOf(dtoTaradod.getDate())) )
        {//------------------امروز-------------------
            holder.date.setText("امروز");

            holder.date.setTextColor(context.getResources().getColor(R.color.KBlue_A400));
            holder.time.setTextColor(context.getResources().getColor(R.color.KBlue_A400));       // set time color
            holder.txtFamilyName.setTextColor(context.getResources().getColor(R.color.KBlue_A400));
        }else if(!dateToday.equalsIgnoreCase(String.valueOf(dtoTaradod.getDate())) &&  (Integer.parseInt(dateToday)-dtoTaradod.getDate()==1))
        {//------------------دیروز-------------------
            holder.date.setText("دیروز");

            holder.date.setTextColor(context.getResources().getColor(R.color.KRed_A200));//set date color
            holder.time.setTextColor(context.getResources().getColor(R.color.KRed_A200));                       // set time color
            holder.txtFamilyName.setTextColor(context.getResources().getColor(R.color.KRed_A200));                       // set name color

        }
        else if(!dateToday.equalsIgnoreCase(String.valueOf(dtoTaradod.getDate())) &&  (Integer.parseInt(dateToday)-dtoTaradod.getDate()>1))
        {
            holder.date.setText(UIHelper.number2persian(UIHelper.getDatefromNumber(dtoTaradod.getDate())));//set date
            holder.date.setTextColor(context.getResources().getColor(R.color.KRed_A200));
            holder.time.setTextColor(context.getResources().getColor(R.color.KRed_A200));                       // set time color
            holder.txtFamilyName.setTextColor(context.getResources().getColor(R.color.KRed_A200));
        }

        // A space is appended to the time value before UIHelper.setTime formats it, and the result
        // is shown in Persian digits.
        holder.time.setText(UIHelper.number2persian(UIHelper.setTime(String.valueOf((dtoTaradod.getTime()+" ")))));//set time

        return view;
    }

    @Override
    public void setErrorShow(String error) {

    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {

    }

    public class ViewHolder {
        AppCompatTextView date;
        AppCompatTextView time;
        AppCompatTextView txtFamilyName;
        LinearLayout rowTable;

    }



    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public AppCompatActivity getActivity() {
        return null;
    }
}
