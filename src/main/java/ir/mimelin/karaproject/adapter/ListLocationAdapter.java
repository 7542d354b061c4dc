/*
 * Shows a list of DtoLocation items as rows with each location's title and authorized-employee
 * count in Persian digits, and opens the personnel, edit and ShowTaradodForLocationActivity
 * screens from row taps. Deleting is offered only for a location with no employees. The user
 * confirms in a dialog, then a Retrofit request runs through RxJava on an io thread and its result
 * arrives on the main thread. A successful HTTP reply or a network failure shows a toast and calls
 * IRefresh.onRefresh(true) so the host reloads the list. Each delete sends the token string built
 * from TokenManagement at construction, or the newer one stored by setTokenManagement, plus the
 * customer code when cloud mode is on.
 */
package ir.mimelin.karaproject.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.IntroduceLocation;
import ir.mimelin.karaproject.activity.ListSelectPersonelActivity;
import ir.mimelin.karaproject.activity.ShowTaradodForLocationActivity;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.FontManager;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoLocation;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.List;

import toast.MessageToast;
import retrofit2.Response;

/**
 * Implements ApiTokenView so a token presenter can hand over a new token through
 * setTokenManagement; getActivity casts the stored Activity, so the activity passed in must be an
 * AppCompatActivity.
 */
public class ListLocationAdapter extends BaseAdapter implements Filterable, ApiTokenView {

    private Context context;

    private Activity activity;
    private MessageToast toast;

    /**
     * Both list fields start as the same list the caller passed in. getCount, getView and the
     * click handlers read only list_location_display, so edits the caller makes to that list
     * appear on the next redraw.
     */
    private List<DtoLocation> list_location;
    private List<DtoLocation> list_location_display;
    /**
     * Overwritten on every getView call, so it holds whichever row was bound last; the click
     * handlers read list_location_display.get(position) instead to act on their own row.
     */
    private DtoLocation dtoLocation;

    private Location location;
    private TokenManagement tokenManagement;
    /**
     * token is token_type and token_access joined by one space, e.g. type "T" and access "A" give
     * "T A"; it is sent as the first argument of deleteLocation.
     */
    private String token_access, token_type, refreshToken, token, username;
    private ApiInterface apiInterface;
    private Typeface san;


    LayoutInflater inflater;
    private IRecyclerItemId iRecyclerItemId;
    /**
     * Holds every delete subscription started from the confirm button.
     */
    private CompositeDisposable compositeDisposable;
    private LoginManagement loginManagement;
    private ApiTokenView apiTokenView;
    private ApiTokenPresenterImpl tokenPresenter;
    private IRefresh iRefresh;

    //اطلاعات مشتری
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    /**
     * Sent as the customer argument of every delete request; it is the stored customer code in
     * cloud mode, otherwise an empty string.
     */
    private String customerId;

    public ListLocationAdapter(
            Activity activity,
            Context context,
            List<DtoLocation> list_location,
            ApiTokenView apiTokenView,
            IRefresh iRefresh) {

        this.activity = activity;
        this.context = context;
        this.list_location = list_location;
        this.list_location_display = list_location;
        this.apiTokenView = apiTokenView;
        this.iRefresh = iRefresh;

        // Built once per adapter; every delete request reuses this ApiInterface.
        apiInterface = ApiClient.getRetrofit(context, 30,
                30, true).create(ApiInterface.class);
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");
        inflater = LayoutInflater.from(context);
        compositeDisposable = new CompositeDisposable();
        // The presenter is given the caller's ApiTokenView, not this adapter.
        tokenPresenter = new ApiTokenPresenterImpl(context, apiTokenView);

        cloudManagement=new CloudManagement(context);
        customerIdManagement=new CustomerIdManagement(context);
        if (cloudManagement.getState())
            customerId=customerIdManagement.getCode();
        else
            customerId="";

        // The username and token are read from stored settings once, here; a token saved later
        // elsewhere is picked up only through setTokenManagement.
        setEmpNo();
        setToken();

    }

    /**
     * Subscribes at once: the request runs on an io thread and the observer runs on the main
     * thread, so it can show toasts and trigger the list refresh. The returned observer is the
     * Disposable that the confirm button adds to compositeDisposable.
     */
    private DisposableObserver deleteLocations(String token, int locationId) {
        return apiInterface.deleteLocation(token, customerId, locationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerDeleteLocation());
    }

    /**
     * Outcome by reply: a 2xx reply with body true shows success and a 2xx with body false shows
     * an error, and both refresh the list. A 400 or 404 goes to ErrorUtils.parseError and any
     * other code shows the generic error; neither of these refreshes. For example, a 404 leaves
     * the list as it was.
     */
    private DisposableObserver<Response<Boolean>> observerDeleteLocation() {

        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(@NonNull Response<Boolean> response) {
                if (response.isSuccessful()) {
                    if (response.body()) {
                        toast.showSuccess(context, "مکان با موفقیت حذف شد.");

                    } else {
                        toast.showError(context, "مکان حذف نشد.");
                    }
                    iRefresh.onRefresh(true);
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(context, response);
                } else {
                    int code = response.code();
                    toast.showError(context, "مکان حذف نشد.");
                }

            }

            // Network failures are printed, the user is told the location was not deleted and the
            // list is refreshed.
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                toast.showError(context, "مکان حذف نشد.");
                iRefresh.onRefresh(true);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Reads the signed-in username from the LoginManagement singleton.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(context);
        username = loginManagement.getUsername();
    }

    /**
     * Reads the stored access token, type and refresh token and builds the combined token string
     * used by delete requests.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(context);
        this.token_access = tokenManagement.getAccessToken();
        this.token_type = tokenManagement.getTokenType();
        this.token = token_type + " " + token_access;
        this.refreshToken = tokenManagement.getRefreshToken();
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
     * Returns the position as a boxed Integer, not the DtoLocation; callers that need the item
     * must index the list themselves.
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

        if (view1 == null) {

            viewHolder = new ViewHolder();

            // Inflated without a parent view, hence the InflateParams suppression.
            view1 = inflater.inflate(R.layout.dsgn_location_row, null);

            viewHolder.layDelete = view1.findViewById(R.id.layDelete);
            viewHolder.txtNameLocation = view1.findViewById(R.id.txtNameLocation);
            viewHolder.txtCountPersonel = view1.findViewById(R.id.txtCountPersonel);
            viewHolder.layEdit = view1.findViewById(R.id.layEdit);
            viewHolder.layCountPersonel = view1.findViewById(R.id.layCountPersonel);
            viewHolder.iconDelete = view1.findViewById(R.id.iconDelete);
            viewHolder.btnTaradod = view1.findViewById(R.id.btnTaradod);

            view1.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view1.getTag();
        }

        viewHolder.txtCountPersonel.setTypeface(san);
        viewHolder.txtNameLocation.setTypeface(san);


        dtoLocation = list_location_display.get(position);

        viewHolder.txtNameLocation.setText(dtoLocation.getTitle());
        viewHolder.txtCountPersonel.setText(UIHelper.number2persian(String.valueOf(dtoLocation.getAuthorizedEmployeeCount())));

        // A count of zero shows the delete icon and any other count the undelete icon; the two
        // branches cover every value.
        if (dtoLocation.getAuthorizedEmployeeCount() == 0) {
            viewHolder.iconDelete.setBackgroundDrawable(context.getDrawable(R.drawable.ic_icon_delete));
        } else if (dtoLocation.getAuthorizedEmployeeCount() != 0) {
            viewHolder.iconDelete.setBackgroundDrawable(context.getDrawable(R.drawable.ic_icon_undelete));
        }

        viewHolder.layCountPersonel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ListSelectPersonelActivity.class);
                // Opens the personnel selection screen with the whole DtoLocation under the
                // "location" extra.
                intent.putExtra("location", list_location_display.get(position));
                context.startActivity(intent);
            }
        });


        viewHolder.layEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, IntroduceLocation.class);
                // IntroduceLocation gets statePage "edit" and the location under "dtoLocation".
                intent.putExtra("statePage", "edit");
                intent.putExtra("dtoLocation", list_location_display.get(position));
                context.startActivity(intent);
            }
        });


        viewHolder.layDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is checked again from the list when tapped, not taken from the icon
                // drawn at bind time.
                if (list_location_display.get(position).getAuthorizedEmployeeCount() == 0) {

                    final Dialog dialogDelete = new Dialog(context);
                    dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDelete.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_white);
                    // Not cancelable, so only the two buttons close the dialog.
                    dialogDelete.setCancelable(false);
                    dialogDelete.setContentView(R.layout.d_3_button);

                    final AppCompatTextView txt1 = (AppCompatTextView) dialogDelete.findViewById(R.id.txt1DDTB);

                    txt1.setText("آیا مطمئن هستید که می خواهید " + list_location_display.get(position).getTitle() + " را حذف کنید؟");
                    final AppCompatButton btnOk = (AppCompatButton) dialogDelete.findViewById(R.id.btnDDTB1);
                    final AppCompatButton btnCancel = (AppCompatButton) dialogDelete.findViewById(R.id.btnDDTB2);
                    // The question text uses the FontAwesome typeface from FontManager.
                    txt1.setTypeface(FontManager.getTypeface(context, "fonts/FontAwesomeSolid900.otf"));

                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The dialog closes right after the request starts, without waiting
                            // for the reply; the outcome is shown later by observerDeleteLocation.
                            compositeDisposable.add(deleteLocations(
                                    token,
                                    list_location_display.get(position).getLocationId()));

                            dialogDelete.dismiss();
                        }
                    });

                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogDelete.dismiss();
                        }
                    });

                    dialogDelete.show();

                    //حذف در صورتی که روی مکان کسی نباشد
                } else if (list_location_display.get(position).getAuthorizedEmployeeCount() != 0) {
                    // A location that still has employees only gets a warning toast; no request is
                    // sent.
                    toast.showWarning(context, list_location_display.get(position).getTitle() + " به دلیل داشتن پرسنل قابل حذف نیست.");
                }

            }

        });

        viewHolder.btnTaradod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShowTaradodForLocationActivity.class);
                // Passes the row's DtoLocation under the "location" extra, like the personnel
                // screen.
                intent.putExtra("location", list_location_display.get(position));
                context.startActivity(intent);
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
     * fields so later deletes send the new "type access" string.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        TokenManagement tokenManagement = new TokenManagement(activity);
        tokenManagement.saveData(modelToken);
        this.token_access = tokenManagement.getAccessToken();
        this.token_type = tokenManagement.getTokenType();
        this.token = this.token_type + " " + this.token_access;
        this.refreshToken = tokenManagement.getRefreshToken();
    }

    @Override
    public void setErrorShow(String s) {

    }

    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) activity;
    }

    /**
     * Caches a row's views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        private AppCompatTextView txtNameLocation, txtCountPersonel;
        private AppCompatImageView iconDelete, btnTaradod;
        private RelativeLayout layDelete, layEdit, layCountPersonel;
    }


}
