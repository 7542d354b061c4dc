package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Debug;
import android.os.Process;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.MVPApiTokenSelf.ApiTokenSelfPresenterImpl;
import ir.mimelin.karaproject.MVPInfoPhone.InfoPhonePresenterImpl;
import ir.mimelin.karaproject.MVPInfoPhone.InfoPhoneView;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.FingerprintHandler;
import ir.mimelin.karaproject.classPackage.ShaFunc;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CardListManagement;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CountOfPresaleManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.FingerPrintManagement;
import ir.mimelin.karaproject.config.ImageManagement;
import ir.mimelin.karaproject.config.InfoPhoneManagement;
import ir.mimelin.karaproject.config.KaraGSIManagement;
import ir.mimelin.karaproject.config.ListAccessSettingManagement;
import ir.mimelin.karaproject.config.ListRestManagement;
import ir.mimelin.karaproject.config.ListTermManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.dataHolder.DataHolderValidApplication;
import ir.mimelin.karaproject.database.DatabaseHelper;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.database.UserStatusDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenSelfView;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoAccessSetting;
import ir.mimelin.karaproject.model.DtoCertificate;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoRestaurantInfo;
import ir.mimelin.karaproject.model.DtoSearchAccessSetting;
import ir.mimelin.karaproject.model.DtoSearchInfo;
import ir.mimelin.karaproject.model.DtoSoftwareInfo;
import ir.mimelin.karaproject.model.DtoUser;
import ir.mimelin.karaproject.model.DtoUserStatus;
import ir.mimelin.karaproject.model.InfoPhoneModel;
import ir.mimelin.karaproject.model.MGCIClass;
import ir.mimelin.karaproject.model.ModelLogin;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.model.ModelTokenSelf;
import ir.mimelin.karaproject.model.SoftwareInformation;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import retrofit2.Response;

import saman.zamani.persiandate.PersianDate;

import toast.FeedbackToast;

/**
 * Login to the Kara server (on-premises): reads the server's information, takes the token for the
 * username and password (or for the pair stored for fingerprint login), stores the user, cards and
 * the Self (restaurant) data the home screens read, and opens the home screen of the user's role.
 */
public class LoginActivity extends BaseActivity implements ApiTokenView, ApiTokenSelfView, InfoPhoneView {
    @BindView(R.id.icon_info)
    TextView icon_info;
    @BindView(R.id.edt_username)
    EditText edt_username;
    @BindView(R.id.edt_password)
    TextInputEditText edt_password;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.connect_wifi_server)
    AppCompatImageView connectWifiServer;
    @BindView(R.id.lay_update_download)
    RelativeLayout lay_update_download;
    @BindView(R.id.version_app)
    AppCompatTextView version_app;
    @BindView(R.id.title_version_app)
    AppCompatTextView title_version_app;
    @BindView(R.id.txt_update_version)
    AppCompatTextView txt_update_version;
    @BindView(R.id.icon_no_sevice)
    AppCompatImageView icon_no_sevice;
    @BindView(R.id.lay_info_organize)
    RelativeLayout layInfoOrganize;
    @BindView(R.id.name_info_organize)
    AppCompatTextView nameInfoOrganize;
    @BindView(R.id.name_organization)
    AppCompatTextView nameOrganization;
    @BindView(R.id.layRefresh)
    RelativeLayout layRefresh;
    @BindView(R.id.btn_login_finger_print)
    AppCompatButton btnLoginFingerPrint;
    @BindView(R.id.txt_test)
    AppCompatTextView txtTest;
    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;

    private ApiInterface apiInterface;
    private CompositeDisposable compositeDisposable;
    private ApiTokenPresenterImpl tokenPresenter;
    private ApiTokenSelfPresenterImpl tokenSelfPresenter;
    private InfoPhonePresenterImpl infoPhonePresenter;
    private DatabaseHelper databaseHelper;
    private SQLiteDatabase database;
    private ProgressDialog dialog;

    private ConfigManagement configManagement;
    private MgciManagement mgciManagement;
    private FingerPrintManagement fingerPrintManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private UserDbAccess userDbAccess;
    private UserStatusDbAccess userStatusDbAccess;

    private String username, strPassSha, token, tokenSelf, urlSelf;
    private String customerId = "";
    private int empNo, uAA;
    private boolean isManager, connectSelf, changePass;

    @Override
    public int setContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Debug.isDebuggerConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            System.exit(0);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            return;
        }

        define();
    }

    public void define() {
        setTodayDate();
        setVersionApp();
        setLogo(getResources().getDrawable(R.drawable.logo_main));
        back_footer.setVisibility(View.GONE);
        icon_search.setVisibility(View.GONE);
        version_app.setVisibility(View.VISIBLE);
        title_version_app.setVisibility(View.VISIBLE);
        lay_update_download.setVisibility(View.GONE);
        icon_no_sevice.setVisibility(View.GONE);
        layInfoOrganize.setVisibility(View.GONE);

        configManagement = new ConfigManagement(this);
        mgciManagement = new MgciManagement(this);
        fingerPrintManagement = new FingerPrintManagement(this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            titleCloud.setVisibility(View.GONE);
        }
        urlSelf = configManagement.getSelfUrl();

        apiInterface = setApiInterface(LoginActivity.this);
        compositeDisposable = new CompositeDisposable();
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        tokenSelfPresenter = new ApiTokenSelfPresenterImpl(this, this);
        infoPhonePresenter = new InfoPhonePresenterImpl(this, this);

        SQLiteDatabase.loadLibs(this);
        databaseHelper = new DatabaseHelper(LoginActivity.this);
        try {
            databaseHelper.createDatabase();
            databaseHelper.openDatabase();
            databaseHelper.close();
            database = databaseHelper.getReadableDatabase(databaseHelper.passdb());
        } catch (IOException e) {
            e.printStackTrace();
        }
        userDbAccess = new UserDbAccess(this);
        userStatusDbAccess = new UserStatusDbAccess(this);

        setFont();
        init();
    }

    public void setFont() {
        UIHelper.getIcon(LoginActivity.this, R.id.icon_info);
        UIHelper.setFont(LoginActivity.this, this, R.id.btn_login);
        UIHelper.setFont(LoginActivity.this, this, R.id.btn_login_finger_print);
        UIHelper.setFont(LoginActivity.this, this, R.id.name_organization);
    }

    public void init() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                moveTaskToBack(true);
                Process.killProcess(Process.myPid());
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        if (fingerPrintManagement.getStateActiveFinger()) {
            btnLoginFingerPrint.setVisibility(View.VISIBLE);
        } else {
            btnLoginFingerPrint.setVisibility(View.GONE);
        }

        infoPhonePresenter.getPhone();
        refreshPage();

        // FingerprintHandler opens this screen again with the outcome of the scan.
        String fingerPrint = getIntent().getStringExtra("fingerPrint");
        if (fingerPrint != null) {
            if (fingerPrint.equalsIgnoreCase("success") && fingerPrintManagement.getStateActiveFinger()) {
                username = fingerPrintManagement.getUsernameFingerPrintLogin();
                strPassSha = fingerPrintManagement.getPasswordFingerPringLogin();
                sendToken();
            } else if (fingerPrint.equalsIgnoreCase("error")) {
                FeedbackToast.makeText(getApplicationContext(), "اثر انگشت شناسایی نشد.", 1, 3, true).show();
            }
        }
    }

    public void showDialog() {
        dialog = ProgressDialog.show(LoginActivity.this, "", "در حال دریافت اطلاعات...", true);
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @OnClick
    public void refreshPage() {
        icon_no_sevice.setVisibility(View.GONE);
        compositeDisposable.add(getMgci());
    }

    @OnClick
    public void login_click() {
        username = UIHelper.number2english(edt_username.getText().toString().trim());
        String password = UIHelper.number2english(edt_password.getText().toString());
        if (username.equalsIgnoreCase("")) {
            edt_username.setError("لطفا نام کاربری را وارد کنید.");
            return;
        }
        if (password.trim().equalsIgnoreCase("")) {
            edt_password.setError("لطفا رمز را وارد کنید.");
            return;
        }
        int passHashType = mgciManagement.getHashType();
        if (passHashType != 0) {
            strPassSha = ShaFunc.SHAString(password, passHashType);
        } else {
            strPassSha = password;
        }
        sendToken();
    }

    private void sendToken() {
        // The server's certificate end date, once received, has to lie ahead. PersianDate.after() is true when the
        // date is before the other one, so checkExpireDateSsl answers true once the end date has come.
        if (!configManagement.getExpireDateSsl().equalsIgnoreCase("") && checkExpireDateSsl(this)) {
            FeedbackToast.makeText(getApplicationContext(), "گواهی امنیتی سرور منقضی شده است.", 1, 3, true).show();
            return;
        }
        showDialog();
        tokenPresenter.getToken(false, apiInterface, username, strPassSha, "", "token");
    }

    @OnClick
    public void loginWithFingerPrint() {
        if (!fingerPrintManagement.getStateActiveFinger()) {
            FeedbackToast.makeText(getApplicationContext(), "ورود با اثر انگشت فعال نمی باشد.", 1, 2, true).show();
            return;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
            FeedbackToast.makeText(getApplicationContext(), "اثر انگشتی روی این دستگاه ثبت نشده است.", 1, 2, true).show();
            return;
        }
        FeedbackToast.makeText(getApplicationContext(), "انگشت خود را روی حسگر قرار دهید.", 1, 4, true).show();
        new FingerprintHandler(this).startAuth(fingerprintManager, null);
    }

    //region server information before login
    public DisposableObserver getMgci() {
        return apiInterface.getMGCI(customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerMgci());
    }

    public DisposableObserver<Response<MGCIClass>> observerMgci() {
        return new DisposableObserver<Response<MGCIClass>>() {
            @Override
            public void onNext(Response<MGCIClass> value) {
                if (value.isSuccessful()) {
                    MGCIClass mgciClass = value.body();
                    mgciManagement.saveData(mgciClass);
                    DataHolderValidApplication.getInstance().setValidApplication(mgciClass.getValidApplications());
                    nameOrganization.setText(mgciClass.getoName());
                    layInfoOrganize.setVisibility(View.VISIBLE);
                    showUpdate(mgciClass.getVersionNum());
                    compositeDisposable.add(getSoftwareInformation());
                } else {
                    icon_no_sevice.setVisibility(View.VISIBLE);
                    if (value.code() == 400 || value.code() == 404) {
                        ErrorUtils.parseError(getApplicationContext(), value);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                icon_no_sevice.setVisibility(View.VISIBLE);
                FeedbackToast.makeText(getApplicationContext(), "اتصال به سرور امکان پذیر نمی باشد..", 1, 3, true).show();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private void showUpdate(int av) {
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (av > versionCode) {
            lay_update_download.setVisibility(View.VISIBLE);
            txt_update_version.setText("دانلود ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(av)));
        } else {
            lay_update_download.setVisibility(View.GONE);
        }
    }

    public DisposableObserver getSoftwareInformation() {
        return apiInterface.getSoftwareInformation(customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<SoftwareInformation>>() {
                    @Override
                    public void onNext(Response<SoftwareInformation> value) {
                        if (value.isSuccessful()) {
                            new KaraGSIManagement(LoginActivity.this).saveData(value.body());
                        }
                        compositeDisposable.add(getSslCertificate());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public DisposableObserver getSslCertificate() {
        return apiInterface.getSSlCertificate(configManagement.getKaraUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<DtoCertificate>>() {
                    @Override
                    public void onNext(Response<DtoCertificate> value) {
                        if (value.isSuccessful()) {
                            configManagement.saveDataSsl(value.body().getPin());
                            configManagement.saveExpireDateSsl(value.body().getValidUntil());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //endregion

    //region token
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void setErrorShow(String message) {
        dismissDialog();
        FeedbackToast.makeText(getApplicationContext(), message, 1, 3, true).show();
    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {
        new TokenManagement(this).saveData(modelToken);
        token = modelToken.getToken_type() + " " + modelToken.getAccess_token();

        PersianDate today = new PersianDate();
        ModelLogin modelLogin = new ModelLogin();
        modelLogin.setUsername(username);
        modelLogin.setLogin(true);
        modelLogin.setDateLogin(today.getShYear() + "/" + today.getShMonth() + "/" + today.getShDay());
        LoginManagement.getInstance(getApplicationContext()).saveData(modelLogin);

        compositeDisposable.add(getUserByUserName());
    }
    //endregion

    //region user, cards
    public DisposableObserver getUserByUserName() {
        return apiInterface.getByUserName(token, customerId, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<DtoUser>>() {
                    @Override
                    public void onNext(Response<DtoUser> value) {
                        if (value.isSuccessful()) {
                            DtoUser dtoUser = value.body();
                            userDbAccess.deleteAllUser();
                            userDbAccess.insertUser(dtoUser);
                            if (dtoUser.getEmpImg() != null) {
                                new ImageManagement(LoginActivity.this).saveImg(Base64.encodeToString(dtoUser.getEmpImg(), Base64.DEFAULT));
                            } else {
                                new ImageManagement(LoginActivity.this).saveImg("");
                            }
                            empNo = dtoUser.getEmpNo();
                            isManager = dtoUser.isManager();
                            uAA = dtoUser.getUaa();
                            connectSelf = dtoUser.isConnectSelf();
                            changePass = dtoUser.isPasswordMustBeChanged();
                            if ("admin".equalsIgnoreCase(username)) {
                                goMain();
                            } else {
                                compositeDisposable.add(getListCards(true));
                            }
                        } else {
                            dismissDialog();
                            if (value.code() == 400 || value.code() == 404) {
                                ErrorUtils.parseError(getApplicationContext(), value);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissDialog();
                        FeedbackToast.makeText(getApplicationContext(), "اتصال به سرور امکان پذیر نمی باشد..", 1, 3, true).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public DisposableObserver getListCards(boolean isDay) {
        return apiInterface.getListCards(token, customerId, empNo, isDay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<DtoMobileCard>>>() {
                    @Override
                    public void onNext(Response<List<DtoMobileCard>> value) {
                        // The home screens read both card lists, so an empty list is stored when
                        // none came.
                        List<DtoMobileCard> list = value.isSuccessful() && value.body() != null ? value.body() : new ArrayList<>();
                        CardListManagement cardListManagement = new CardListManagement(LoginActivity.this);
                        if (isDay) {
                            cardListManagement.saveCardListRoozaneh(list);
                            compositeDisposable.add(getListCards(false));
                        } else {
                            cardListManagement.saveCardListSaati(list);
                            loginSelf();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissDialog();
                        FeedbackToast.makeText(getApplicationContext(), "اتصال به سرور امکان پذیر نمی باشد..", 1, 3, true).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //endregion

    //region self (restaurant) server
    private void loginSelf() {
        if (connectSelf && UIHelper.isBitSet(uAA, 9)) {
            tokenSelfPresenter.getTokenSelf(apiInterface, urlSelf + "self/api/Account/Login", username, strPassSha,
                    DataHolderValidApplication.getInstance().getValidApplication());
        } else {
            goMain();
        }
    }

    @Override
    public void setTokenSelfManagement(Response<String> tokenSelfResponse) {
        if (tokenSelfResponse.isSuccessful()) {
            tokenSelf = tokenSelfResponse.body();
            ModelTokenSelf modelTokenSelf = new ModelTokenSelf();
            modelTokenSelf.setToken_self(tokenSelf);
            new TokenManagementSelf(this).saveData(modelTokenSelf);
            compositeDisposable.add(getAccessSettings());
        } else {
            setErrorSelfShow("ورود به سامانه رستوران انجام نشد.");
        }
    }

    @Override
    public void setErrorSelfShow(String message) {
        FeedbackToast.makeText(getApplicationContext(), message, 1, 3, true).show();
        goMain();
    }

    public DisposableObserver getAccessSettings() {
        return apiInterface.getAccessSettings(urlSelf + "self/api/AccessSetting/GetAccessSettings", tokenSelf, new DtoSearchAccessSetting())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<DtoAccessSetting>>>() {
                    @Override
                    public void onNext(Response<List<DtoAccessSetting>> value) {
                        if (value.isSuccessful()) {
                            new ListAccessSettingManagement(LoginActivity.this).saveListAccessSetting(value.body());
                            compositeDisposable.add(getNameRes());
                        } else {
                            setErrorSelfShow("دریافت اطلاعات رستوران انجام نشد.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setErrorSelfShow("اتصال به سرور رستوران امکان پذیر نمی باشد.");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public DisposableObserver getNameRes() {
        return apiInterface.getNameRes(urlSelf + "self/api/Restaurant/GetList", tokenSelf, new DtoSearchInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<DtoRestaurantInfo>>>() {
                    @Override
                    public void onNext(Response<List<DtoRestaurantInfo>> value) {
                        if (value.isSuccessful()) {
                            new ListRestManagement(LoginActivity.this).saveListRest(value.body());
                            compositeDisposable.add(getTermList());
                        } else {
                            setErrorSelfShow("دریافت اطلاعات رستوران انجام نشد.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setErrorSelfShow("اتصال به سرور رستوران امکان پذیر نمی باشد.");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public DisposableObserver getTermList() {
        return apiInterface.getTermList(urlSelf + "self/api/Term/GetList", tokenSelf, new DtoSearchInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<List<TermModel>>>() {
                    @Override
                    public void onNext(Response<List<TermModel>> value) {
                        if (value.isSuccessful()) {
                            new ListTermManagement(LoginActivity.this).saveListTerm(value.body());
                            compositeDisposable.add(getUserStatus());
                        } else {
                            setErrorSelfShow("دریافت اطلاعات رستوران انجام نشد.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setErrorSelfShow("اتصال به سرور رستوران امکان پذیر نمی باشد.");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public DisposableObserver getUserStatus() {
        return apiInterface.getForOneEmployee(urlSelf + "self/api/Employee/GetForOneEmployee", tokenSelf, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<DtoUserStatus>>() {
                    @Override
                    public void onNext(Response<DtoUserStatus> value) {
                        if (value.isSuccessful()) {
                            userStatusDbAccess.deleteUserStatus();
                            userStatusDbAccess.insertUserStatus(value.body());
                            compositeDisposable.add(getSoftwareInfo());
                        } else {
                            setErrorSelfShow("دریافت اطلاعات رستوران انجام نشد.");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setErrorSelfShow("اتصال به سرور رستوران امکان پذیر نمی باشد.");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public DisposableObserver getSoftwareInfo() {
        return apiInterface.getSoftwareInfo(urlSelf + "self/api/Software/GetSoftwareInfo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<DtoSoftwareInfo>>() {
                    @Override
                    public void onNext(Response<DtoSoftwareInfo> value) {
                        if (value.isSuccessful()) {
                            new CountOfPresaleManagement(LoginActivity.this).setOptions(value.body().getOptions());
                        }
                        goMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setErrorSelfShow("اتصال به سرور رستوران امکان پذیر نمی باشد.");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //endregion

    private void goMain() {
        dismissDialog();
        Intent intent;
        if ("admin".equalsIgnoreCase(username)) {
            intent = new Intent(LoginActivity.this, MainActivityAdmin.class);
        } else if (isManager) {
            intent = new Intent(LoginActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(LoginActivity.this, MainActivityPersonel.class);
        }
        intent.putExtra("changePass", changePass);
        startActivity(intent);
        finish();
    }

    //region phone information
    @Override
    public void setInfoPhoneManagement(InfoPhoneModel infoPhoneModel) {
        new InfoPhoneManagement(this).saveData(infoPhoneModel);
    }

    @Override
    public void showPermissionDeniedMessage() {
        FeedbackToast.makeText(getApplicationContext(), "دسترسی به اطلاعات تلفن داده نشد.", 1, 2, true).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        infoPhonePresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //endregion
}
