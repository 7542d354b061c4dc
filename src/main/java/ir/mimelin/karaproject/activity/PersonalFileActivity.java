/*
 * Shows a list of the signed-in user's file names fetched from a server, with one refresh-token
 * retry on an authorization failure, and sends each back action to a home screen chosen by the
 * user's manager flag. onCreate stops at a blocking dialog when a debugger is attached; otherwise
 * checkInternet loads cloud and user settings and, only when a connection is reported, calls
 * define, which builds the API client and token and starts the first fetch. Results pass through
 * observerFiles: a success is stored in the DataHolderListPersonalFile singleton and onComplete
 * reads it back into a new adapter. A 401 leads to serviceToken, and setTokenManagement saves the
 * new token and fetches again; subscriptions are held in compositeDisposable and disposed in
 * onDestroy.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.adapter.PersonalFilesAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.dataHolder.DataHolderListPersonalFile;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoEmployeeFileList;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import retrofit2.Response;

import toast.FeedbackToast;

public class PersonalFileActivity extends BaseActivity implements IRecyclerItemId, IRefresh,
  ApiTokenView {

  @BindView(R.id.list_files)
  ListView list_files;
  @BindView(R.id.icon_search)
  AppCompatImageView icon_search;
  @BindView(R.id.icon_disconnect)
  AppCompatImageView icon_disconnect;
  @BindView(R.id.titleCloud)
  AppCompatTextView titleCloud;
  /**
   * Picks the home screen on back; loaded from the user database in setEmpNo.
   */
  private boolean isManager = false;
  private boolean isShowOwnFile = false;
  private String token, token_access, token_type, refreshToken, customerId;
  private PersonalFilesAdapter personalFilesAdapter;
  private ProgressDialog dialog;
  private UserDbAccess userDbAccess;
  private int empNo;
  private byte[] empImg;
  private String name, family, username;
  private String[] file_names;
  private DtoEmployeeFileList list;
  private TokenManagement tokenManagement;
  private CustomerIdManagement customerIdManagement;
  private CloudManagement cloudManagement;
  private LoginManagement loginManagement;
  private ApiTokenPresenterImpl tokenPresenter;
  private ApiInterface apiInterface;
  private int connect;
  private DtoEmployeeFileList employeeFile;
  private CompositeDisposable compositeDisposable;
  /**
   * Set on the first 401 so a second 401 does not start another refresh; a successful response
   * clears it again.
   */
  private boolean tokenRefreshed = false;

  @Override
  public int setContentView() {
    return R.layout.activity_file_personal;
  }

  /**
   * Reads the username saved at login and uses it as the key for the profile values in the local
   * user database; userDbAccess must already exist, so this runs only after checkInternet creates
   * it.
   */
  private void setEmpNo() {
    loginManagement = LoginManagement.getInstance(getApplicationContext());
    username  = loginManagement.getUsername();
    empNo     = userDbAccess.getEmpNo(username);
    empImg    = userDbAccess.getEmpImg(username);
    name      = userDbAccess.getName(username);
    family    = userDbAccess.getFamily(username);
    isManager = userDbAccess.getIsManager(username);
  }

  private void setToken() {
    tokenManagement = new TokenManagement(this);
    token_access = tokenManagement.getAccessToken();
    token_type = tokenManagement.getTokenType();
    // Joins type, a space and the access token; for type "Bearer" and token "abc" the value passed
    // to getFiles is "Bearer abc".
    token = token_type + " " + token_access;
    refreshToken = tokenManagement.getRefreshToken();
  }

  public void showDialog() {
    // Stored in a field so the observer callbacks can dismiss it when the request ends.
    dialog = ProgressDialog.show( this, "", "در حال دریافت اطلاعات...", true );
  }

  public DisposableObserver<Response<DtoEmployeeFileList>> observerFiles() {
    return new DisposableObserver<Response<DtoEmployeeFileList>>() {
      @Override
      public void onNext(Response<DtoEmployeeFileList> response) {
        // The body is kept in employeeFile and also in the DataHolderListPersonalFile singleton,
        // which is where onComplete reads the file names from.
        if ( response.isSuccessful() ) {
          employeeFile = response.body();
          tokenRefreshed = false;
          DataHolderListPersonalFile.getInstance().setList_files( employeeFile );
        } else {
          dialog.dismiss();
          // 400 and 404 go to ErrorUtils.parseError; any other code, and a 401 after a refresh was
          // already tried, ends with only the dialog dismissed.
          if ( response.code() == 400 || response.code() == 404 ) {
            ErrorUtils.parseError( getApplicationContext(), response );
          } else if ( response.code() == 401 && !tokenRefreshed ) {
            tokenRefreshed = true;
            FeedbackToast.makeText( getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false ).show();
            serviceToken();
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        // Network or parsing failures land here instead of reaching onNext with an error code.
        dialog.dismiss();
        FeedbackToast.makeText( getApplicationContext(), "خطا در دریافت اطلاعات.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false ).show();
      }

      @Override
      public void onComplete() {
        // The old adapter is dropped first, so an empty file list leaves the list blank instead of
        // showing earlier names.
        dialog.dismiss();
        list_files.setAdapter( null );
        file_names = DataHolderListPersonalFile.getInstance().getList_files().getFileList();
        if ( file_names.length == 0 ) {
          return;
        }
        // The activity itself is passed for all five constructor arguments.
        personalFilesAdapter = new PersonalFilesAdapter(
          PersonalFileActivity.this,
          PersonalFileActivity.this,
          file_names, PersonalFileActivity.this, PersonalFileActivity.this, PersonalFileActivity.this );
        list_files.setAdapter( personalFilesAdapter );
      }
    };
  }

  /**
   * subscribeOn moves the request to the io scheduler and observeOn returns results to the main
   * thread, so the observer can touch the dialog and list; subscribeWith returns the observer so
   * callers can add it to compositeDisposable.
   */
  public DisposableObserver getPersonalFilesRx(String token) {
    return apiInterface.getFiles( token )
      .subscribeOn( Schedulers.io() )
      .observeOn( AndroidSchedulers.mainThread() )
      .subscribeWith( observerFiles() );
  }

  @OnClick(R.id.btn_back_toolbar)
  public void btnBack() {

    Intent intent = null;
    if ( isManager ) {
      intent = new Intent( this, MainActivityModir.class );
    } else {
      intent = new Intent( this, MainActivityPersonel.class );
    }
    // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the home activity and removes
    // activities above it instead of stacking a new copy; the zero transition turns off the
    // animation and finish removes this screen.
    intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
    startActivity( intent );
    overridePendingTransition( 0, 0 );
    finish();
  }

  @OnClick(R.id.back_footer)
  public void btnBackFooter() {

    // Same navigation as btnBack, reached from the footer back view.
    Intent intent = null;
    if ( isManager ) {
      intent = new Intent( this, MainActivityModir.class );
    } else {
      intent = new Intent( this, MainActivityPersonel.class );
    }

    intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
    startActivity( intent );
    overridePendingTransition( 0, 0 );
    finish();
  }

  public void setFont() {
    UIHelper.getIcon(this, R.id.back_toolbar);
    UIHelper.setFont(this, this, R.id.parentLayout);
  }

  /**
   * Item callbacks from the adapter are ignored.
   */
  @Override
  public void onRecyclerItem(int position) {

  }

  /**
   * The message passed to this callback is ignored.
   */
  @Override
  public void setErrorShow(String err) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate( savedInstanceState );

    /* prevent from debugging */
    boolean debug = Debug.isDebuggerConnected();
    // With a debugger attached no data is loaded; the dialog cannot be cancelled, and its button
    // finishes the activity and ends the process with System.exit.
    if ( debug ) {
      AlertDialog.Builder dialog = new AlertDialog.Builder(this);
      dialog.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
        .setTitle("خطای امنیتی")
        .setCancelable(false)
        .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            finish();
            System.exit(0);
          }
        });

      AlertDialog alertDialog = dialog.create();
      alertDialog.show();
    } else if ( !debug ) {
      icon_search.setVisibility( View.GONE );
      UIHelper.getIcon(this, R.id.back_toolbar );
      checkInternet();

    }
  }

  public void serviceToken() {
    // Requests a new token using the saved refresh token; setTokenManagement, the ApiTokenView
    // callback, is where a new token is saved and the fetch repeated.
    tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
  }

  @Override
  public void setTokenManagement(ModelToken token) {

    // Saves first, then reads the values back from storage so the fields match what was stored.
    TokenManagement management = new TokenManagement(this);
    management.saveData(token);
    token_access = management.getAccessToken();
    token_type = management.getTokenType();
    this.token = token_type + " " + token_access;
    refreshToken = management.getRefreshToken();
    // This observer is added to compositeDisposable, like the fetches in define and
    // onRefresh.
    compositeDisposable.add(getPersonalFilesRx(this.token));

  }

  @Override
  public void onRefresh(boolean isRefresh) {
    // A false flag does nothing; true re-reads the refresh token, shows the dialog and fetches
    // again with the current token.
    if ( isRefresh ) {
      refreshToken = tokenManagement.getRefreshToken();
      showDialog();
      compositeDisposable.add(getPersonalFilesRx(token));
    }
  }

  @Override
  public AppCompatActivity getActivity() {
    return this;
  }

  @Override
  public void onDestroy() {
    // compositeDisposable is created only in define, which is skipped when offline or when a
    // debugger is attached, so it can be null here.
    if ( compositeDisposable != null ) {
      compositeDisposable.dispose();
    }
    super.onDestroy();
  }

  public void checkInternet() {
    // connect 0 means no connection: the disconnect icon is shown and define never runs, so
    // nothing is fetched.
    connect = UIHelper.checkInternetConnect( this );
    userDbAccess = new UserDbAccess( getApplicationContext() );
    tokenPresenter = new ApiTokenPresenterImpl( this, this );
    cloudManagement = new CloudManagement( getApplicationContext() );
    customerIdManagement = new CustomerIdManagement( getApplicationContext() );
    // In cloud mode customerId comes from CustomerIdManagement and the cloud logo and title show;
    // otherwise customerId is empty and the default logo is used.
    if ( cloudManagement.getState() ) {
      customerId = customerIdManagement.getCode();
      setLogo( getResources().getDrawable( R.drawable.cloud_22 ) );
      titleCloud.setVisibility( View.VISIBLE );
    } else {
      customerId = "";
      setLogo( getResources().getDrawable( R.drawable.header_logo ) );
      titleCloud.setVisibility( View.GONE );
    }
    // Runs before the connection check, so isManager is set even offline, when only the toolbar
    // and footer back buttons are wired.
    setEmpNo();
    if ( connect == 0 ) {
      icon_disconnect.setVisibility( View.VISIBLE );
    } else {
      icon_disconnect.setVisibility( View.GONE );
      define();
    }
  }

  public void define() {
    // The container and apiInterface must exist, and setToken must have built token, before the
    // first getPersonalFilesRx below.
    compositeDisposable = new CompositeDisposable();
    apiInterface = setApiInterface(this);
    setFont();
    setTodayDate();
    // Replaces the userDbAccess from checkInternet with one using the activity as context, before
    // setEmpNo reads from it again.
    userDbAccess = new UserDbAccess( this );

    setToken();
    setEmpNo();
    icon_search.setVisibility( View.GONE );
    showDialog();
    compositeDisposable.add( getPersonalFilesRx( token ) );
    // Registered only here, so the system back action goes to the home screen only after define
    // has run; it repeats btnBack's navigation.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        Intent intent = null;
        if ( isManager ) {
          intent = new Intent( PersonalFileActivity.this, MainActivityModir.class );
        } else {
          intent = new Intent( PersonalFileActivity.this, MainActivityPersonel.class );
        }
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
        startActivity( intent );
        overridePendingTransition( 0, 0 );
        finish();
      }
    });
  }
}
