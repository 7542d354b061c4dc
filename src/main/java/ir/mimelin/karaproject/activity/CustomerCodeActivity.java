/*
 * A screen that takes a customer subscription code and checks it with the server before moving on
 * to the cloud login screen. onCreate runs define(), which sets up the header, the API client, a
 * CompositeDisposable and an encrypted SQLCipher database, then loads the user's details and
 * tokens and registers the back handler. receiveCode() shows a progress dialog and starts
 * checkSubCode(), which calls the API on the io scheduler and delivers the response on the main
 * thread. On success, observerSubCode() opens LoginCloudActivity with the code as "cid". Every
 * back path finishes the activity and kills the process, and onDestroy disposes pending requests
 * and closes the database.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.ErrorUtilsArray;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.DatabaseHelper;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;

import com.google.zxing.integration.android.IntentIntegrator;

import toast.FeedbackToast;

import retrofit2.Response;

public class CustomerCodeActivity extends BaseActivity {

  private SQLiteDatabase database;
  private LoginManagement loginManagement;
  private DatabaseHelper databaseHelper;
  private CompositeDisposable compositeDisposable;
  private ApiInterface apiInterface;
  private TokenManagement tokenManagement;
  private ProgressDialog dialog;

  /**
   * token is filled by setToken() as the token type, a space and the access token.
   */
  private String token, username, resultScan, token_type, token_access, refreshToken;
  private UserDbAccess userDbAccess;
  /**
   * empNo and isManager come from the local user table in setEmpNo(), looked up by the logged-in
   * username.
   */
  private int empNo;
  private boolean isManager;
  @BindView(R.id.edtCustomerId)
  AppCompatEditText edtCustomerId;
  @BindView(R.id.back_footer)
  AppCompatImageView back_footer;
  @BindView(R.id.icon_search)
  AppCompatImageView icon_search;
  @BindView(R.id.version_app)
  AppCompatTextView version_app;
  @BindView(R.id.title_version_app)
  AppCompatTextView title_version_app;
  @BindView(R.id.titleCloud)
  AppCompatTextView titleCloud;

  static {
    // Loads the native library before any native method is called; calling passdb() without it
    // throws UnsatisfiedLinkError.
    System.loadLibrary("ndkproject");
  }

  public native String passdb();
  @Override
  public int setContentView() {
    return R.layout.activity_customer_code;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    define();
  }

  @Override
  public void onDestroy() {
    if (compositeDisposable != null) {
      compositeDisposable.dispose();
    }
    if (database != null) {
      database.close();
    }
    super.onDestroy();
  }

  /**
   * The generated binding attaches this to btn_back_toolbar. It finishes the screen, moves the
   * task to the background and then kills the process, so back from here ends the app instead of
   * returning to an earlier screen.
   */
  @OnClick
  public void btnBack() {
    finish();
    moveTaskToBack(true);
    Process.killProcess(Process.myPid());
  }

  /**
   * Reads the stored username from the LoginManagement singleton, then uses it as the key for the
   * employee number and manager flag in UserDbAccess. define() calls this only after the database
   * has been prepared.
   */
  private void setEmpNo() {
    loginManagement = LoginManagement.getInstance(getApplicationContext());
    userDbAccess = new UserDbAccess(getApplicationContext());

    this.username = loginManagement.getUsername();
    empNo = userDbAccess.getEmpNo(username);
    this.isManager = userDbAccess.getIsManager(username);
  }

  /**
   * Joins type and access token, so type "Bearer" and access "abc" give "Bearer abc". If either
   * value is null, Java string concatenation puts the text "null" in its place.
   */
  private void setToken() {
    this.tokenManagement = new TokenManagement(CustomerCodeActivity.this);
    token_access = tokenManagement.getAccessToken();
    token_type = tokenManagement.getTokenType();
    token = token_type + " " + token_access;
    refreshToken = tokenManagement.getRefreshToken();
  }

  /**
   * The dialog is shown before validation, so each branch has to dismiss it. The empty check
   * matches only "", so a code made only of spaces still goes to the server.
   */
  @OnClick
  public void receiveCode() {
    showDialog();

    if (edtCustomerId.getText().toString().equalsIgnoreCase("")) {
      dialog.dismiss();
      FeedbackToast.makeText(getApplicationContext(), "لطفا شماره اشتراک را وارد کنید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
    } else {
      // Hides the soft keyboard from the code field's window before the request starts.
      InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(edtCustomerId.getWindowToken(), 0);
      // The returned observer is added to compositeDisposable, so onDestroy can cancel a request
      // that is still running.
      compositeDisposable.add(checkSubCode(edtCustomerId.getText().toString()));
    }
  }

  /**
   * Sets up a ZXing scan for QR codes only, using camera 0, with no beep and no saved barcode
   * image. The scanner returns its result to this activity as an activity result.
   */
  public void readQR() {
    IntentIntegrator scanner = new IntentIntegrator(CustomerCodeActivity.this);
    scanner.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
    scanner.setPrompt("Scan");
    scanner.setCameraId(0);
    scanner.setBeepEnabled(false);
    scanner.setBarcodeImageEnabled(false);
    scanner.initiateScan();

  }

  /**
   * subscribeWith returns the observer itself, so the caller can store it as a Disposable.
   * observeOn(mainThread) lets the observer touch the dialog, show toasts and start activities.
   */
  public DisposableObserver checkSubCode(String subCode) {
    return apiInterface.checkSubcriptionCode(subCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observerSubCode(subCode));
  }

  /**
   * The observer keeps the submitted code so the success path can forward it as "cid" without
   * reading the field again.
   */
  public DisposableObserver<Response<Void>> observerSubCode(String code) {
    return new DisposableObserver<Response<Void>>() {
      @Override
      public void onNext(Response<Void> value) {

        // isSuccessful() is true for HTTP 2xx. Here the dialog is dismissed before the next screen
        // starts, and this screen stays on the back stack.
        if (value.isSuccessful()) {
          dialog.dismiss();

          Intent intent = new Intent(CustomerCodeActivity.this, LoginCloudActivity.class);
          intent.putExtra("cloudState", true);
          intent.putExtra("cid", code);
          startActivity(intent);

        } else {

          dialog.dismiss();

          // 400 and 404 bodies go to ErrorUtilsArray.parseError, and 401 shows an info toast. Any
          // other status, such as 500, only closes the dialog.
          if (value.code() == 400 || value.code() == 404) {
            ErrorUtilsArray.parseError(getApplicationContext(), value);

          } else if (value.code() == 401) {
            FeedbackToast.makeText(getApplicationContext(), "در حال دریافت اطلاعات، لطفا منتظر بمانید.", Toast.LENGTH_LONG, FeedbackToast.INFO, true).show();
          }

        }
      }

      // Runs for network or conversion failures: it logs the error, shows an error toast and
      // closes the dialog.
      @Override
      public void onError(Throwable e) {

        e.printStackTrace();
        FeedbackToast.makeText(getApplicationContext(), "اتصال به سرور امکان پذیر نمی باشد..", Toast.LENGTH_LONG, FeedbackToast.ERROR, true).show();
        dialog.dismiss();
      }

      @Override
      public void onComplete() {

      }
    };
  }

  /**
   * Setup order matters here. apiInterface and compositeDisposable must exist before receiveCode()
   * can run, and SQLCipher libraries must be loaded before DatabaseHelper opens anything. The
   * database must be ready before setEmpNo() queries users.
   */
  public void define() {

    setTodayDate();
    setVersionApp();
    setLogo(getResources().getDrawable(R.drawable.kara_logo_splash));
    back_footer.setVisibility(View.GONE);
    icon_search.setVisibility(View.GONE);
    titleCloud.setVisibility(View.VISIBLE);
    version_app.setVisibility(View.VISIBLE);
    title_version_app.setVisibility(View.VISIBLE);
    apiInterface = setApiInterface(CustomerCodeActivity.this);
    compositeDisposable = new CompositeDisposable();

    SQLiteDatabase.loadLibs(this);
    databaseHelper = new DatabaseHelper(CustomerCodeActivity.this);

    // Creates the database if needed, opens it once and closes it, then keeps a readable handle
    // opened with the helper's password. If an IOException occurs, it is only logged and database
    // stays null, which is why onDestroy checks for null.
    try {
      databaseHelper.createDatabase();
      databaseHelper.openDatabase();
      databaseHelper.close();
      database = databaseHelper.getReadableDatabase(databaseHelper.passdb());

    } catch (IOException e) {
      e.printStackTrace();
    }

    setFont();
    setEmpNo();
    setToken();
    init();

  }

  public void setFont() {

    UIHelper.getIcon(CustomerCodeActivity.this, R.id.icon_config);
    UIHelper.setFont(CustomerCodeActivity.this, this, R.id.title_toolbar);

  }

  /**
   * Shows an indeterminate dialog that has no title. Each call replaces the dialog field, so only
   * the most recent dialog can be dismissed.
   */
  public void showDialog() {
    dialog = ProgressDialog.show(CustomerCodeActivity.this, "", "در حال دریافت اطلاعات...", true);
  }

  public void init() {
    // Passing true enables the callback from the start. Registering it with this activity as
    // lifecycle owner ties the callback to the activity's lifecycle.
    OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
      @Override
      public void handleOnBackPressed() {

        // Handle the back button event
        finish();
        moveTaskToBack(true);
        Process.killProcess(Process.myPid());

      }
    };
    getOnBackPressedDispatcher().addCallback(this, callback);

  }

  /**
   * Bound to back_footer, which define() hides with GONE, so this normally gets no clicks. If the
   * footer is shown, it ends the app the same way as btnBack.
   */
  @OnClick
  public void btnBackFooter() {

    finish();
    moveTaskToBack(true);
    Process.killProcess(Process.myPid());

  }
}
