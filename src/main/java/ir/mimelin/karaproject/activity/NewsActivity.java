/*
 * Shows a list of DtoNotification items in a vertical RecyclerView and routes every back action to
 * the manager or staff home screen. onCreate first checks for an attached debugger: if one is
 * found, it shows a blocking dialog and exits. Otherwise it hides two footer icons and calls
 * checkInternet(). checkInternet() loads the user's data from UserDbAccess, since isManager
 * decides where back goes. Only when a connection is reported does it call define(). define()
 * builds the API handle and token, fills the list from DataHolderListNews and registers the
 * back-press callback.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.NewsAdapter;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.dataHolder.DataHolderListNews;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.model.DtoNotification;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements IRecyclerItemId {
    @BindView(R.id.list_news)
    RecyclerView list_news;

    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;

    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    /**
     * Starts empty and is replaced in define() by the list from DataHolderListNews. When offline
     * it stays empty and is never attached to the RecyclerView.
     */
    private List<DtoNotification> list = new ArrayList<>();

    /**
     * Result of UIHelper.checkInternetConnect. checkInternet() treats 0 as offline and any other
     * value as online.
     */
    private int connect;
    private ProgressDialog dialog;
    private boolean isManager = false;

    private UserDbAccess userDbAccess;

    private LinearLayoutManager linearLayoutManager;

    //    ApiCall
    private ApiInterface apiInterface;
    private CompositeDisposable compositeDisposable;


    private String family, name;
    private byte[] empImg;
    private int empNo;

    private TokenManagement tokenManagement;
    private String token_access;
    private String token_type;
    private String token;

    private LoginManagement loginManagement;
    private String username;

    @Override
    public int setContentView() {
        return R.layout.activity_news;
    }

    /**
     * Needs userDbAccess assigned first; checkInternet() and define() both create it before
     * calling. Every value here, isManager included, is looked up by the username from
     * LoginManagement.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        empImg = userDbAccess.getEmpImg(username);
        name = userDbAccess.getName(username);
        family = userDbAccess.getFamily(username);
        isManager = userDbAccess.getIsManager(username);

    }

    /**
     * Joins type and access token with one space. For example, type "T" and access token "A" give
     * "T A".
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;

    }

    /**
     * Opens MainActivityModir for managers and MainActivityPersonel otherwise. CLEAR_TOP with
     * SINGLE_TOP reuses an existing instance in the task and removes the activities above it. The
     * zero transitions suppress animation, and finish() removes this screen.
     */
    @OnClick(R.id.back)
    public void btnBack() {
        Intent intent;
        if (isManager)
            intent = new Intent(NewsActivity.this, MainActivityModir.class);
        else
            intent = new Intent(NewsActivity.this, MainActivityPersonel.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Same navigation as btnBack. back_footer is hidden in onCreate, so this runs only if that
     * view is shown again.
     */
    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        Intent intent;
        if (isManager)
            intent = new Intent(NewsActivity.this, MainActivityModir.class);
        else
            intent = new Intent(NewsActivity.this, MainActivityPersonel.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * setEmpNo() runs before the connection test, so isManager is set even offline and the back
     * buttons still pick the right home screen. Offline, define() is skipped: no adapter is set
     * and no back callback is added.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }


    /**
     * Recreates userDbAccess and reruns setEmpNo(). setToken() must come before any use of token.
     */
    public void define() {
        apiInterface = setApiInterface(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        compositeDisposable = new CompositeDisposable();
        setToken();
        setEmpNo();
        setFont();
        setTodayDate();

        // The data comes from the DataHolderListNews singleton as it is at this moment. No request
        // is made here, so an empty holder gives an empty list.
        list = DataHolderListNews.getInstance().getList_news();
        list_news.setAdapter(new NewsAdapter(this, getApplicationContext(), list, this));

        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        list_news.setLayoutManager(linearLayoutManager);


        // The callback is tied to this activity's lifecycle. System back then goes to the same
        // home screen as the buttons instead of just closing this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager)
                    intent = new Intent(NewsActivity.this, MainActivityModir.class);
                else
                    intent = new Intent(NewsActivity.this, MainActivityPersonel.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a debugger attached, the dialog cannot be cancelled. Its only button finishes the
        // activity and ends the process, and none of the normal setup below runs.
        boolean debuggerConnected = Debug.isDebuggerConnected();
        if (debuggerConnected) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.").setTitle("خطای امنیتی").setCancelable(false).setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    System.exit(0);
                }
            });
            AlertDialog dialog = alertDialog.create();
            dialog.show();
        } else if (!debuggerConnected) {
            // These footer icons are hidden on every normal start before connectivity is checked.
            back_footer.setVisibility(View.GONE);
            icon_search.setVisibility(View.GONE);

            UIHelper.getIcon(this, R.id.icon_info);
            checkInternet();
        }
    }

    /**
     * Applies the icon through UIHelper.getIcon and sets the font of the title_news view. Called
     * from define(), so only when online.
     */
    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_info);
        UIHelper.setFont(this, this, R.id.title_news);

    }

    /**
     * Item taps from NewsAdapter arrive here and are ignored.
     */
    @Override
    public void onRecyclerItem(int position) {
    }
}
