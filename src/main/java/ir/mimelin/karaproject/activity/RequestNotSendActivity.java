/*
 * Lists the requests that RequestDbAccess.getRequestNotSend returns for the current user's empNo
 * in a vertical RecyclerView. Every way back leads to the manager or personnel main screen.
 * onCreate first checks for an attached debugger; if one is found, a non-cancelable alert ends the
 * process, otherwise checkInternet() sets the disconnect icon and calls define(). define() builds
 * the database and cloud helpers, loads the token and user details, fills the list when the query
 * returns rows, picks the logo from the cloud state and registers the back handler. onRefresh
 * reruns the same query, and setTokenManagement stores a token handed back through ApiTokenView.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.RequestNotSendAdapter;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.ModelToken;

import java.util.List;

public class RequestNotSendActivity extends BaseActivity
        implements IRecyclerItemId, IRefresh, ApiTokenView {

    @BindView(R.id.list_request)
    RecyclerView list_request;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;


    private LoginManagement       loginManagement;
    private LinearLayoutManager   linearLayoutManager;
    private CloudManagement       cloudManagement;
    private RequestNotSendAdapter adapter;
    private TokenManagement       tokenManagement;
    private UserDbAccess          userDbAccess;
    private RequestDbAccess       requestDbAccess;

    private String token_type;
    private String token_access;
    private String refreshToken;
    private String username;
    private String token;
    private String password;

    /**
     * empNo and isManager are read from userDbAccess for the stored username; isManager decides
     * which main screen each back action opens.
     */
    private int empNo;
    private boolean isManager;
    /**
     * Holds the last result of UIHelper.checkInternetConnect; a value of 0 shows the disconnect
     * icon, and any other value hides it.
     */
    private int connect;

    /**
     * userDbAccess must already be assigned, since both values are queried from it by username.
     */
    private void setEmpNo () {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        this.username = loginManagement.getUsername();
        this.empNo = userDbAccess.getEmpNo(this.username);
        this.isManager = userDbAccess.getIsManager(username);
    }


    /**
     * token joins type and access with a space, so "Bearer" and "abc" give "Bearer abc"; through
     * string concatenation, a null part becomes the text "null".
     */
    private void setToken () {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP removes the activities above an existing instance of the
     * chosen main screen and delivers the intent to that instance instead of creating a new one.
     * btnBackFooter and the back callback repeat these same steps, so change all three together.
     */
    @OnClick(R.id.btn_back)
    public void btnBack () {
        Intent intent;
        if (isManager) {
            intent = new Intent(RequestNotSendActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(RequestNotSendActivity.this, MainActivityPersonel.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Passing 0, 0 turns off the transition animation, and finish() takes this screen off the
        // back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    @OnClick(R.id.back_footer)
    public void btnBackFooter () {
        Intent intent;
        if (isManager) {
            intent = new Intent(RequestNotSendActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(RequestNotSendActivity.this, MainActivityPersonel.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Check if it is connected to the Internet or not
     */
    public void checkInternet () {
        // userDbAccess has to be created before setEmpNo() on the next line dereferences it.
        connect = UIHelper.checkInternetConnect(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
        } else {
            icon_disconnect.setVisibility(View.GONE);
        }

        define();
    }


    public void define () {
        userDbAccess = new UserDbAccess(this);
        requestDbAccess = new RequestDbAccess(this);
        cloudManagement = new CloudManagement(this);
        setFont();
        setToken();
        setEmpNo();
        setTodayDate();
        icon_search.setVisibility(View.GONE);


        // The assignment inside the condition stores the query result in dbRequests before its
        // size is tested. With no rows, no adapter is set and the list stays blank.
        // getRequestNotSend must return a non-null list, since size() here and clear() in
        // onRefresh are called on it.
        if ((dbRequests = ( requestDbAccess.getRequestNotSend(empNo) )).size() != 0) {
            showListNotSendRequest(dbRequests);

        }

        // A true cloud state shows the blue logo and the cloud title; false shows the default logo
        // and hides the title.
        if (cloudManagement.getState()) {
            setLogo(getResources().getDrawable(R.drawable.ic_login_logo_sane_blue));
            titleCloud.setVisibility(View.VISIBLE);

        } else {
            setLogo(getResources().getDrawable(R.drawable.ic_login_logo));
            titleCloud.setVisibility(View.GONE);
        }

        //back handler

        OnBackPressedCallback callback = new OnBackPressedCallback(
                true /* enabled by default */ ) {
            @Override
            public void handleOnBackPressed () {
                Intent intent;
                if (isManager) {
                    intent = new Intent(RequestNotSendActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(
                            RequestNotSendActivity.this, MainActivityPersonel.class);
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        // Registering with this activity as lifecycle owner removes the callback when the activity
        // is destroyed; while it is enabled, it takes over the system back action.
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //check Debugger
        boolean isDebuggerConnected = Debug.isDebuggerConnected();
        // With a debugger attached, all further setup is skipped, and the alert's only button
        // finishes the activity and ends the process. setCancelable(false) keeps back presses and
        // outside taps from dismissing the alert.
        if (isDebuggerConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را " +
                    "ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick (DialogInterface dialog, int which) {
                            finish();
                            System.exit(0);
                        }
                    });

            AlertDialog dialog = builder.create();
            dialog.show();

        } else if (!isDebuggerConnected) {
            //init
            icon_search.setVisibility(View.GONE);
            // set custom font
            UIHelper.getIcon(this, R.id.icon_refresh);

            //check internet
            checkInternet();
        }
    }


    @Override
    public void onRecyclerItem (int id) {

    }

    @Override
    public void onRefresh (boolean isRefresh) {

        if (isRefresh) {
            // clear() empties the very list object that was handed to the adapter and kept in
            // sendRequests, so the list from getRequestNotSend must be mutable; dbRequests is then
            // replaced by a fresh query result.
            dbRequests.clear();
            if ((dbRequests = ( requestDbAccess.getRequestNotSend(empNo))).size() != 0) {
                showListNotSendRequest(dbRequests);

            } else {
                if (dbRequests.size() == 0) {
                    // Detaching the adapter removes the stale rows when no requests are left.
                    list_request.setAdapter(null);
                }
            }
        }

    }

    @Override
    public void setErrorShow (String error) {

    }

    @Override
    public int setContentView () {
        // Reports request_not_send as the layout resource for this screen.
        return R.layout.request_not_send;
    }

    public void setFont () {
        UIHelper.getIcon(this, R.id.icon_refresh);
        UIHelper.setFont(this, this, R.id.title_activity);
    }

    @Override
    public void setTokenManagement (ModelToken modelToken) {
        // Saves the received token first, then re-reads type, access and refresh token so the
        // fields match what was stored.
        tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(modelToken);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Replaces both the adapter and the layout manager on every call instead of updating the old
     * adapter. The activity itself fills every adapter argument except the list.
     */
    public void showListNotSendRequest (List<DtoMobileRequestForSave> list) {
        this.sendRequests = list;
        list_request.setAdapter(null);
        adapter = new RequestNotSendAdapter(
                RequestNotSendActivity.this,
                RequestNotSendActivity.this,
                list, RequestNotSendActivity.this,
                RequestNotSendActivity.this);

        list_request.setAdapter(adapter);

        linearLayoutManager = new LinearLayoutManager(
                getApplicationContext(), RecyclerView.VERTICAL, false);

        list_request.setLayoutManager(linearLayoutManager);
    }

    @Override
    public AppCompatActivity getActivity () {
        return this;
    }


    /**
     * sendRequests keeps the list last shown; after showListNotSendRequest it points to the same
     * list object as dbRequests.
     */
    private List<DtoMobileRequestForSave> sendRequests;
    private List<DtoMobileRequestForSave> dbRequests;
}
