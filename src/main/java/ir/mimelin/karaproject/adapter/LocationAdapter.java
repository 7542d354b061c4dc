/*
 * Shows a list of DtoLocation items as selectable rows with each location's title and its distance
 * from the device. Each bind with fine-location permission asks MyLocation for a fix. The callback
 * moves to the UI thread and reads the centre of a circular area from the location's points JSON.
 * It then measures the distance with Location.distanceBetween, compares it with the radius and
 * stores the inside/outside result on the DtoLocation through setHere. A row tap passes that flag,
 * the title and the location id to IDataFromAdapterLocation. Without permission the adapter
 * requests it and skips the distance for that bind.
 */
package ir.mimelin.karaproject.adapter;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.MyLocation;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IDataFromAdapterLocation;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.model.DtoPoint;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import toast.MessageToast;

/**
 * Implements ApiTokenView so a token presenter can store a new token through setTokenManagement;
 * getActivity casts the stored Activity, so it must be an AppCompatActivity.
 */
public class LocationAdapter extends BaseAdapter implements Filterable , ApiTokenView {

    private Context context;

    private Activity activity;
    private MessageToast toast;

    private List<DtoLocation> list_location;
    /**
     * Starts as the same list as list_location; every read in this adapter goes through
     * list_location_display.
     */
    private List<DtoLocation> list_location_display;
    /**
     * Overwritten on every getView call, so it always refers to the last row bound.
     */
    private DtoLocation dtoLocation;

    private Location location;
    private TokenManagement tokenManagement;
    /**
     * token is token_type and token_access joined by one space, e.g. "T" and "A" give "T A".
     */
    private String token_access,token_type,refreshToken,token,username;
    private ApiInterface apiInterface;
    private Typeface san;


    LayoutInflater inflater;
    private IRecyclerItemId iRecyclerItemId;
    private CompositeDisposable compositeDisposable;
    private LoginManagement loginManagement;
    private ApiTokenView apiTokenView;
    private ApiTokenPresenterImpl tokenPresenter;
    /**
     * Receives row taps with the row's here flag, title and location id.
     */
    private IDataFromAdapterLocation iDataFromAdapterLocation;

    public LocationAdapter(
            Activity activity ,
            Context context,
            List<DtoLocation> list_location,
            ApiTokenView apiTokenView,
            IDataFromAdapterLocation iDataFromAdapterLocation) {

        this.activity=activity;
        this.context = context;
        this.list_location=list_location;
        this.list_location_display=list_location;
        this.apiTokenView = apiTokenView;
        this.iDataFromAdapterLocation = iDataFromAdapterLocation;

        apiInterface = ApiClient.getRetrofit(context, 30, 30, true).create(ApiInterface.class);
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater=LayoutInflater.from(context);
        compositeDisposable=new CompositeDisposable();
        tokenPresenter=new ApiTokenPresenterImpl(context,apiTokenView);

        // The username and the token string are read from stored settings once, at construction.
        setEmpNo();
        setToken();

    }

    private void setEmpNo() {
        loginManagement=LoginManagement.getInstance(context);
        username=loginManagement.getUsername();
    }

    private void setToken() {
        tokenManagement=new TokenManagement(context);
        this.token_access=tokenManagement.getAccessToken();
        this.token_type=tokenManagement.getTokenType();
        this.token = token_type+" "+token_access;
        this.refreshToken=tokenManagement.getRefreshToken();
    }

    /**
     * Returns zero for an empty list, so no rows are drawn.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public int getCount() {
        return list_location_display.size();
    }

    /**
     * Returns the position as a boxed Integer, not the DtoLocation.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view1, ViewGroup parent) {

        final ViewHolder viewHolder;

        if (view1==null) {

            viewHolder=new ViewHolder();

            // Inflated without a parent view, hence the InflateParams suppression.
            view1 = inflater.inflate(R.layout.dsgn_spinner_location_test, null);

            viewHolder.txtNameLocation = view1.findViewById(R.id.txtDSL);
            viewHolder.txtDistance = view1.findViewById(R.id.txtDistance);
            viewHolder.progressLoading = view1.findViewById(R.id.progressLoading);
            viewHolder.layRow = view1.findViewById(R.id.layRow);

            view1.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) view1.getTag();
        }

        viewHolder.txtDistance.setTypeface(san);
        // Recorded on every bind; a location result from an earlier bind of this holder no longer
        // matches and is ignored.
        viewHolder.boundPosition=position;
        viewHolder.txtNameLocation.setTypeface(san);



        dtoLocation=list_location_display.get(position);

        viewHolder.txtNameLocation.setText(dtoLocation.getTitle());

        // On API 23 and later without fine-location permission, it requests the permission with
        // request code 1 and skips the lookup for this bind. The row keeps whatever progress and
        // distance state it already had. Below API 23 it always goes on to the lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{permission.ACCESS_FINE_LOCATION}, 1);
        } else {

            //متد محاسبه ی مسافت میان مختصات کاربر و مکان ذخیره شده
            MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
                @Override
                public void gotLocation(final Location location) {

                    if (location != null) {
                        // Single-element arrays give the Runnable final references it can read.
                        final double[] latCurrent = new double[1];//درج مختصات عرضی فعلی کاربر
                        final double[] longCurrent = new double[1];//درج مختصات طولی فعلی کاربر
                        // distanceBetween writes the distance in metres to index 0 and, because
                        // the array has length 2, the initial bearing to index 1.
                        final float[] distance = new float[2];


                            latCurrent[0] = location.getLatitude();
                            longCurrent[0] = location.getLongitude();
                            // Captures the holder from the time of the request; if the row is
                            // recycled before the location arrives, this result is dropped.
                            final ViewHolder rowHolder=viewHolder;

                            // به روز رسانی ردیف در نخ رابط کاربری
                            activity.runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    if (rowHolder.boundPosition != position) {
                                        return;
                                    }
                                    rowHolder.progressLoading.setVisibility(View.GONE);
                                    rowHolder.txtDistance.setVisibility(View.VISIBLE);

                                    // Only circular areas get a distance; any other kind shows
                                    // "-".
                                    if (list_location_display.get(position).isCircle()) {
                                            /*
                                            مقایسه ی مختصات مکان ذخیره شده با مختضات کاربر جاری در حالتی که نوع ناحیه از نوع دایره
                                            باشد.
                                             */



                                        if (list_location_display.get(position).getPoints()!=null && !list_location_display.get(position).getPoints().equalsIgnoreCase("")) {

                                            //دریافت مختصات عرضی و طولی مکان
                                            DtoPoint point=null;



                                            Gson gson = new Gson();
                                            try {
                                                // The points string may be one JSON object or a JSON
                                                // array, and only the first element of an array is
                                                // used as the centre. An empty array yields no
                                                // centre.
                                                JsonElement jsonElement = JsonParser.parseString(
                                                        list_location_display.get(position).getPoints());

                                                if (jsonElement.isJsonObject()) {
                                                    //تبدیل مستقیم به آبجکت مدل
                                                    JsonObject jsonObject = jsonElement.getAsJsonObject();

                                                    point = gson.fromJson(jsonObject.toString(), DtoPoint.class);
                                                    Log.d("LocationAdapter", new Gson().toJson(jsonObject));
                                                } else if (jsonElement.isJsonArray() && jsonElement.getAsJsonArray().size() > 0) {
                                                    //تبدیل مستقیم به اولین آبجکت ارایه
                                                    JsonArray jsonArray = jsonElement.getAsJsonArray();

                                                    point = gson.fromJson(jsonArray.get(0).toString(), DtoPoint.class);
                                                    Log.d("LocationAdapter", new Gson().toJson(jsonArray));
                                                } else {
                                                    // Invalid JSON string
                                                    Log.d("LocationAdapter", "Invalid JSON string");
                                                }
                                            } catch (JsonSyntaxException e) {
                                                Log.e("LocationAdapter", "Failed to parse JSON string", e);
                                            }

                                            // With no centre point, the row keeps the text it had
                                            // and the here flag is not changed.
                                            if (point == null) {
                                                return;
                                            }


                                            // محاسبه ی مسافت میان مختصات دقیق دو نقطه
                                            Location.distanceBetween(point.getLatitude(), point.getLongitude(), latCurrent[0], longCurrent[0], distance);

                                            // Rounded distance and rounded radius are compared.
                                            // Outside the radius, the text is red: up to 1000 m it
                                            // shows metres, above that whole kilometres rounded,
                                            // e.g. 1499.6 m rounds to 1500, 1500/1000 = 1.5 rounds
                                            // to 2 km. Otherwise the row shows the green "here"
                                            // text; e.g. radius 100 with distance 100.4 rounds to
                                            // 100, which is not greater, so it counts as inside.
                                            if (Math.round(distance[0]) > Math.round(list_location_display.get(position).getRadius())) {
                                                if (Math.round(distance[0])>1000)
                                                    rowHolder.txtDistance.setText(UIHelper.number2persian(String.valueOf(Math.round(distance[0]/(float)1000)))+" کیلومتر");
                                                else if (Math.round(distance[0])<=1000)
                                                    rowHolder.txtDistance.setText(UIHelper.number2persian((Math.round(distance[0]))+" متر"));

                                                rowHolder.txtDistance.setTextColor(context.getResources().getColor(R.color.statusRed));

                                                // The flag is written to the shared DtoLocation,
                                                // which is where the row's click handler reads it.
                                                list_location_display.get(position).setHere(false);


                                            } else {
                                                rowHolder.txtDistance.setText("اینجاست");
                                                rowHolder.txtDistance.setTextColor(context.getResources().getColor(R.color.txtDarkGreen));

                                                list_location_display.get(position).setHere(true);

                                            }

                                        }
                                    }
                                    else{
                                        rowHolder.txtDistance.setText("-");
                                    }

                                }
                            });




                    }

                }

            };

            // A new MyLocation is created and a fresh lookup started on every bind, including
            // binds of recycled rows.
            MyLocation myLocation = new MyLocation();
            myLocation.getLocation(activity, locationResult);

        }
        viewHolder.layRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The values are read at tap time, so isHere reflects the latest completed distance
               // check for this item, or whatever the DtoLocation already held if none has
               // finished.
               iDataFromAdapterLocation.onItemClicked(
                       list_location_display.get(position).isHere(),
                       list_location_display.get(position).getTitle(),
                       list_location_display.get(position).getLocationId());
            }
        });
        return view1;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Saves the new token through a TokenManagement built on the activity, then re-reads all token
     * fields and rebuilds the combined string.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        TokenManagement tokenManagement=new TokenManagement(activity);
        tokenManagement.saveData(modelToken);
        this.token_access=tokenManagement.getAccessToken();
        this.token_type=tokenManagement.getTokenType();
        this.token = this.token_type+" "+this.token_access;
        this.refreshToken=tokenManagement.getRefreshToken();
    }

    @Override
    public void setErrorShow(String s) {

    }

    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) activity;
    }

    /**
     * Caches a row's views; boundPosition ties pending location results to the position this
     * holder last showed.
     */
    public class ViewHolder {
        private AppCompatTextView txtNameLocation, txtDistance;
        private AppCompatImageView imgIsCircle;
        private ProgressBar progressLoading;
        private LinearLayout layRow;
        /**
         * Set on every bind and compared with the position captured by a pending location callback
         * before that callback updates the row.
         */
        private int boundPosition;
    }
}
