/*
 * Runs the login for both login screens as a chain of asynchronous calls, each answer starting the
 * next step. readServerInfo stores the server's information, the software information and the
 * certificate pin. login or sendToken asks for the token through the presenter the cloud flag
 * chose, which calls back setTokenManagement or setErrorShow. From the token it fetches the user.
 * A user then gets both card lists and the optional Self (restaurant) chain; the admin gets the
 * employee and section lists in cloud, or nothing on-premises. Each branch ends in goMain unless a
 * connection failure stops it, and fields such as token, empNo and uAA carry values from earlier
 * steps to later ones.
 */
package ir.mimelin.karaproject.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Debug;
import android.os.Process;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.MVPApiTokenCloud.ApiTokenCloudPresenterImpl;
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
import ir.mimelin.karaproject.config.ListEmployeeManagement;
import ir.mimelin.karaproject.config.ListRestManagement;
import ir.mimelin.karaproject.config.ListTermManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.config.SectionManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.dataHolder.DataHolderValidApplication;
import ir.mimelin.karaproject.database.DatabaseHelper;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.database.UserStatusDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenCloudView;
import ir.mimelin.karaproject.interfacePackage.ApiTokenSelfView;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoMobileCard;
import ir.mimelin.karaproject.model.DtoSearchAccessSetting;
import ir.mimelin.karaproject.model.DtoSearchInfo;
import ir.mimelin.karaproject.model.DtoSendSection;
import ir.mimelin.karaproject.model.DtoUser;
import ir.mimelin.karaproject.model.InfoPhoneModel;
import ir.mimelin.karaproject.model.MGCIClass;
import ir.mimelin.karaproject.model.ModelLogin;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.model.ModelTokenSelf;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import retrofit2.Response;

import saman.zamani.persiandate.PersianDate;

import toast.FeedbackToast;

/**
 * The steps of the login, shared by LoginActivity and LoginCloudActivity. Before the token: the refusal under a
 * debugger, the server's information, software information and certificate, the phone's id, the typed or
 * fingerprint pair and the token request (the cloud screen asks with the customer id). After the token: stores the
 * token, the login, the user and both card lists (the cloud admin gets the employee and section lists), the Self
 * (restaurant) data when the user has the Self, and opens the home screen of the user's role.
 */
class LoginSteps implements ApiTokenView, ApiTokenCloudView, ApiTokenSelfView, InfoPhoneView {
    /**
     * Self error messages used by selfCall: the first for a refused answer, the second for a
     * failed call; both still lead to goMain.
     */
    private static final String SELF_REFUSED = "دریافت اطلاعات رستوران انجام نشد.";
    private static final String SELF_UNREACHABLE = "اتصال به سرور رستوران امکان پذیر نمی باشد.";

    /** What a step does with the answer of its call. */
    interface Step<V> {
        void take(V value);
    }

    private final BaseActivity activity;
    private final ApiInterface apiInterface;
    private final CompositeDisposable compositeDisposable;
    private final String customerId, urlSelf;
    private final boolean cloud;
    private final ConfigManagement configManagement;
    private final MgciManagement mgciManagement;
    private final FingerPrintManagement fingerPrintManagement;
    private final ApiTokenPresenterImpl tokenPresenter;
    private final ApiTokenCloudPresenterImpl tokenCloudPresenter;
    private final InfoPhonePresenterImpl infoPhonePresenter;
    private final ApiTokenSelfPresenterImpl tokenSelfPresenter;
    private final UserDbAccess userDbAccess;
    private final UserStatusDbAccess userStatusDbAccess;
    /**
     * Opened in the constructor; left null if creating the database throws IOException.
     */
    private SQLiteDatabase database;
    /**
     * Shown by sendToken and closed by dismissDialog at every ending: an error, a connection
     * failure or goMain.
     */
    private ProgressDialog dialog;

    /**
     * username and strPassSha are set by login or sendToken, and username is later replaced by the
     * server's spelling. token is set by setTokenManagement and tokenSelf by
     * setTokenSelfManagement.
     */
    private String username, strPassSha, token, tokenSelf;
    /**
     * Taken from the user answer in setTokenManagement and read by the card, Self and goMain
     * steps.
     */
    private int empNo, uAA;
    private boolean isManager, connectSelf, changePass;

    /** Under a debugger the screen shows only the security error, whose button ends the app; answers whether it did. */
    static boolean refusedUnderDebugger(Activity activity) {
        if (!Debug.isDebuggerConnected()) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog cannot be cancelled, so its button, which finishes the activity and ends the
        // process, is the only way out.
        builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                .setTitle("خطای امنیتی")
                .setCancelable(false)
                .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.finish();
                        System.exit(0);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        return true;
    }

    /** The header of both screens: today's date, the app's version and the logo, without the back and search icons. */
    static void showHeader(BaseActivity activity, int logo) {
        activity.setTodayDate();
        activity.setVersionApp();
        activity.setLogo(activity.getResources().getDrawable(logo));
        // Both screens' layouts hold these four ids, since both activities bind them.
        activity.findViewById(R.id.back_footer).setVisibility(View.GONE);
        activity.findViewById(R.id.icon_search).setVisibility(View.GONE);
        activity.findViewById(R.id.version_app).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.title_version_app).setVisibility(View.VISIBLE);
    }

    /**
     * cloud: the cloud screen (token with the customer id, employee list for the admin). The customer id is sent
     * when the app is in cloud state, which titleCloud shows.
     */
    LoginSteps(BaseActivity activity, boolean cloud, View titleCloud) {
        this.activity = activity;
        this.cloud = cloud;
        configManagement = new ConfigManagement(activity);
        mgciManagement = new MgciManagement(activity);
        fingerPrintManagement = new FingerPrintManagement(activity);
        // The cloud state saved by LoginCloudActivity, not the cloud flag, decides whether calls
        // carry the customer id; outside cloud state every call sends an empty id.
        if (new CloudManagement(activity).getState()) {
            customerId = new CustomerIdManagement(activity).getCode();
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            titleCloud.setVisibility(View.GONE);
        }
        urlSelf = configManagement.getSelfUrl();

        apiInterface = activity.setApiInterface(activity);
        compositeDisposable = new CompositeDisposable();
        // Every call goes into compositeDisposable, so clearing it when the activity is destroyed
        // keeps answers from reaching a finished screen.
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                compositeDisposable.clear();
            }
        });
        // Only the presenter matching the cloud flag exists, and sendToken picks it by the same
        // flag.
        tokenPresenter = cloud ? null : new ApiTokenPresenterImpl(activity, this);
        tokenCloudPresenter = cloud ? new ApiTokenCloudPresenterImpl(activity, this) : null;
        infoPhonePresenter = new InfoPhonePresenterImpl(activity, this);

        SQLiteDatabase.loadLibs(activity);
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        // The database is created and opened once, closed, then reopened readable with the key
        // from passdb; an IOException only prints the trace.
        try {
            databaseHelper.createDatabase();
            databaseHelper.openDatabase();
            databaseHelper.close();
            database = databaseHelper.getReadableDatabase(databaseHelper.passdb());
            databaseHelper.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        tokenSelfPresenter = new ApiTokenSelfPresenterImpl(activity, this);
        userDbAccess = new UserDbAccess(activity);
        userStatusDbAccess = new UserStatusDbAccess(activity);
    }

    /** Runs one server call, its answer on the main thread; a call that fails is printed and handed to onFailure. */
    private <T> void call(Observable<Response<T>> request, Step<Response<T>> onAnswer, Runnable onFailure) {
        // Retrofit hands a non-2xx answer to onNext as a Response, so onAnswer checks
        // isSuccessful; only a failed call, such as no connection, reaches onError, and onComplete
        // needs nothing.
        compositeDisposable.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<T>>() {
                    @Override
                    public void onNext(Response<T> value) {
                        onAnswer.take(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        onFailure.run();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void dismissDialog() {
        // dialog is null until the first sendToken, and it may already be closed.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void showUnreachable() {
        // Ends a login after a failed call: the dialog closes and no home screen opens.
        dismissDialog();
        FeedbackToast.makeText(activity.getApplicationContext(), "اتصال به سرور امکان پذیر نمی باشد..", Toast.LENGTH_LONG, FeedbackToast.ERROR, true).show();
    }

    /** The back key leaves the app; the fingerprint button shows when fingerprint login is on; the phone's id is stored. */
    void init(View btnLoginFingerPrint) {
        // Back does not return to an earlier screen: it finishes the activity, moves the task back
        // and ends the process.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                activity.finish();
                activity.moveTaskToBack(true);
                Process.killProcess(Process.myPid());
            }
        };
        activity.getOnBackPressedDispatcher().addCallback(activity, callback);

        if (fingerPrintManagement.getStateActiveFinger()) {
            btnLoginFingerPrint.setVisibility(View.VISIBLE);
        } else {
            btnLoginFingerPrint.setVisibility(View.GONE);
        }

        infoPhonePresenter.getPhone();
    }

    //region server information before login
    /**
     * Reads the server's information, then its software information and certificate. showInfo shows on the screen
     * what came; noService marks a server that did not answer.
     */
    void readServerInfo(Step<MGCIClass> showInfo, Runnable noService) {
        // The chain runs server information, then software information, then certificate; each
        // step starts only from the previous answer.
        call(apiInterface.getMGCI(customerId), value -> {
            if (value.isSuccessful()) {
                MGCIClass mgciClass = value.body();
                mgciManagement.saveData(mgciClass);
                // ApiTokenPresenterImpl.getAppId reads this value, so a token asked for before
                // this answer uses whatever the holder had.
                DataHolderValidApplication.getInstance().setValidApplication(mgciClass.getValidApplications());
                showInfo.take(mgciClass);
                getSoftwareInformation();
            } else {
                noService.run();
                // Only 400 and 404 bodies are parsed for a message; other codes just mark the
                // server as not answering.
                if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(activity.getApplicationContext(), value);
                }
            }
        }, () -> {
            noService.run();
            FeedbackToast.makeText(activity.getApplicationContext(), "اتصال به سرور امکان پذیر نمی باشد..", Toast.LENGTH_LONG, FeedbackToast.ERROR, true).show();
        });
    }

    private void getSoftwareInformation() {
        call(apiInterface.getSoftwareInformation(customerId), value -> {
            if (value.isSuccessful()) {
                new KaraGSIManagement(activity).saveData(value.body());
            }
            // A refused answer still goes on to the certificate, but a failed call ends the chain
            // without it.
            getSslCertificate();
        }, () -> { });
    }

    private void getSslCertificate() {
        call(apiInterface.getSSlCertificate(configManagement.getKaraUrl()), value -> {
            if (value.isSuccessful()) {
                // sendToken checks this stored end date before every token request.
                configManagement.saveDataSsl(value.body().getPin());
                configManagement.saveExpireDateSsl(value.body().getValidUntil());
            }
        }, () -> { });
    }
    //endregion

    //region phone information
    @Override
    public void setInfoPhoneManagement(InfoPhoneModel infoPhoneModel) {
        // ApiTokenPresenterImpl.getInfoPhone reads this stored data before a password token
        // request.
        new InfoPhoneManagement(activity).saveData(infoPhoneModel);
    }

    @Override
    public void showPermissionDeniedMessage() {
        FeedbackToast.makeText(activity.getApplicationContext(), "دسترسی به اطلاعات تلفن داده نشد.", Toast.LENGTH_LONG, FeedbackToast.WARNING, true).show();
    }

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the screen's permission answer on to InfoPhonePresenter.
        infoPhonePresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    //endregion

    //region login
    /** The login button: the typed pair, the password hashed as the server's information says. */
    void login(EditText edt_username, EditText edt_password) {
        // Both values pass through number2english, but only the username is trimmed. A password of
        // only spaces counts as empty, while one with spaces around text keeps them.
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
        // Hash type 0 sends the password as typed; any other value goes to ShaFunc.SHAString
        // together with the password.
        if (passHashType != 0) {
            strPassSha = ShaFunc.SHAString(password, passHashType);
        } else {
            strPassSha = password;
        }
        sendToken();
    }

    /** Asks the token for a pair already hashed (the one stored for fingerprint login). */
    void sendToken(String username, String strPassSha) {
        // The pair is stored as given and not hashed again, so it must already be in the form
        // login would send.
        this.username = username;
        this.strPassSha = strPassSha;
        sendToken();
    }

    private void sendToken() {
        // The server's certificate end date, once received, has to lie ahead. PersianDate.after() is true when the
        // date is before the other one, so checkExpireDateSsl answers true once the end date has come.
        if (!configManagement.getExpireDateSsl().equalsIgnoreCase("") && activity.checkExpireDateSsl(activity)) {
            FeedbackToast.makeText(activity.getApplicationContext(), "گواهی امنیتی سرور منقضی شده است.", Toast.LENGTH_LONG, FeedbackToast.ERROR, true).show();
            return;
        }
        // The dialog opens only after the certificate check passes, so a refusal there leaves no
        // dialog to close.
        dialog = ProgressDialog.show(activity, "", "در حال دریافت اطلاعات...", true);
        if (cloud) {
            // With an empty refresh token, the "token" grant and tryLogin false, the presenter
            // asks at once, without its 2-second delay.
            tokenCloudPresenter.getTokenCloud(customerId, false, apiInterface, username, strPassSha, "", "token");
        } else {
            tokenPresenter.getToken(false, apiInterface, username, strPassSha, "", "token");
        }
    }

    /** The fingerprint button: the scan is started, and FingerprintHandler opens LoginActivity with its outcome. */
    void loginWithFingerPrint() {
        if (!fingerPrintManagement.getStateActiveFinger()) {
            FeedbackToast.makeText(activity.getApplicationContext(), "ورود با اثر انگشت فعال نمی باشد.", Toast.LENGTH_LONG, FeedbackToast.WARNING, true).show();
            return;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        // A null manager, no sensor or no enrolled print stops here with a warning; otherwise
        // FingerprintHandler takes over the scan.
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
            FeedbackToast.makeText(activity.getApplicationContext(), "اثر انگشتی روی این دستگاه ثبت نشده است.", Toast.LENGTH_LONG, FeedbackToast.WARNING, true).show();
            return;
        }
        FeedbackToast.makeText(activity.getApplicationContext(), "انگشت خود را روی حسگر قرار دهید.", Toast.LENGTH_LONG, FeedbackToast.INFO, true).show();
        new FingerprintHandler(activity).startAuth(fingerprintManager, null);
    }
    //endregion

    //region token, user, cards, employees
    @Override
    public void setErrorShow(String message) {
        // The token presenter's error path: the dialog closes and the user stays on the login
        // screen.
        dismissDialog();
        FeedbackToast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG, FeedbackToast.ERROR, true).show();
    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {
        new TokenManagement(activity).saveData(modelToken);
        // The authorization string joins type and value with a space; for example, type "Bearer"
        // gives "Bearer " followed by the access token. Every later Kara call sends it.
        token = modelToken.getToken_type() + " " + modelToken.getAccess_token();

        PersianDate today = new PersianDate();
        ModelLogin modelLogin = new ModelLogin();
        // The login is saved first with the typed name, then saved again below with the server's
        // spelling.
        modelLogin.setUsername(username);
        modelLogin.setLogin(true);
        modelLogin.setDateLogin(today.getShYear() + "/" + today.getShMonth() + "/" + today.getShDay());
        LoginManagement.getInstance(activity.getApplicationContext()).saveData(modelLogin);

        call(apiInterface.getByUserName(token, customerId, username), value -> {
            if (value.isSuccessful()) {
                DtoUser dtoUser = value.body();
                // the homes look the user row up by the saved name: both take the server's spelling
                username = dtoUser.getUsername();
                modelLogin.setUsername(username);
                LoginManagement.getInstance(activity.getApplicationContext()).saveData(modelLogin);
                // The previous user rows are removed before the new one goes in.
                userDbAccess.deleteAllUser();
                userDbAccess.insertUser(dtoUser);
                // With no image, an empty string is saved in its place.
                if (dtoUser.getEmpImg() != null) {
                    new ImageManagement(activity).saveImg(Base64.encodeToString(dtoUser.getEmpImg(), Base64.DEFAULT));
                } else {
                    new ImageManagement(activity).saveImg("");
                }
                empNo = dtoUser.getEmpNo();
                isManager = dtoUser.isManager();
                uAA = dtoUser.getUaa();
                connectSelf = dtoUser.isConnectSelf();
                changePass = dtoUser.isPasswordMustBeChanged();
                // The admin check ignores case and uses the server's spelling. Any other user goes
                // to the card lists; the admin gets employees and sections in cloud and goes
                // straight home otherwise.
                if (!"admin".equalsIgnoreCase(username)) {
                    getListCards(true);
                } else if (cloud) {
                    getEmployees();
                } else {
                    goMain();
                }
            } else {
                // A refused user answer ends the login here with the dialog closed; 400 and 404
                // bodies are parsed for a message.
                dismissDialog();
                if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(activity.getApplicationContext(), value);
                }
            }
        }, this::showUnreachable);
    }

    private void getListCards(boolean isDay) {
        // Called first with isDay true: that answer goes to saveCardListRoozaneh, and the method
        // calls itself with false. That answer goes to saveCardListSaati and then loginSelf. A
        // failed call at either step stops the login with the connection message.
        call(apiInterface.getListCards(token, customerId, empNo, isDay), value -> {
            // The home screens read both card lists, so an empty list is stored when
            // none came.
            List<DtoMobileCard> list = value.isSuccessful() && value.body() != null ? value.body() : new ArrayList<>();
            CardListManagement cardListManagement = new CardListManagement(activity);
            if (isDay) {
                cardListManagement.saveCardListRoozaneh(list);
                getListCards(false);
            } else {
                cardListManagement.saveCardListSaati(list);
                loginSelf();
            }
        }, this::showUnreachable);
    }

    private void getEmployees() {
        // Neither a refused nor a failed employee call stops the admin; both go on to the
        // sections.
        call(apiInterface.getEmployees(token, customerId, "", null), value -> {
            if (value.isSuccessful()) {
                new ListEmployeeManagement(activity).saveData(value.body());
            }
            getSections();
        }, this::getSections);
    }

    /** The section list, as TreeviewActivity asks for it: the employee screens read it before the tree is opened. */
    private void getSections() {
        DtoSendSection dtoSendSection = new DtoSendSection();
        dtoSendSection.setTitle("");
        // The sections step likewise always ends in goMain, whatever the answer.
        call(apiInterface.getSections(token, customerId, dtoSendSection), value -> {
            if (value.isSuccessful()) {
                new SectionManagement(activity).saveData(value.body());
            }
            goMain();
        }, this::goMain);
    }
    //endregion

    //region self (restaurant) server
    private void loginSelf() {
        // Self runs only when the user has connectSelf and UIHelper.isBitSet reports bit 9 of uAA;
        // the Self server gets the same hashed password as Kara.
        if (connectSelf && UIHelper.isBitSet(uAA, 9)) {
            tokenSelfPresenter.getTokenSelf(apiInterface, urlSelf + "self/api/Account/Login", username, strPassSha,
                    DataHolderValidApplication.getInstance().getValidApplication());
        } else {
            goMain();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        // activity is assigned before the presenters are built because ApiTokenPresenterImpl's
        // constructor calls this method.
        return activity;
    }

    @Override
    public void setTokenSelfManagement(Response<String> tokenSelfResponse) {
        if (tokenSelfResponse.isSuccessful()) {
            // On success the Self chain fetches access settings, restaurants, terms, this
            // employee's status and software information, in that order, each started from the
            // previous answer.
            tokenSelf = tokenSelfResponse.body();
            ModelTokenSelf modelTokenSelf = new ModelTokenSelf();
            modelTokenSelf.setToken_self(tokenSelf);
            new TokenManagementSelf(activity).saveData(modelTokenSelf);
            selfCall(apiInterface.getAccessSettings(urlSelf + "self/api/AccessSetting/GetAccessSettings", tokenSelf, new DtoSearchAccessSetting()), body -> {
                new ListAccessSettingManagement(activity).saveListAccessSetting(body);
                getNameRes();
            });
        } else {
            // A refused Self login takes the same exit as the later Self errors.
            setErrorSelfShow("ورود به سامانه رستوران انجام نشد.");
        }
    }

    @Override
    public void setErrorSelfShow(String message) {
        FeedbackToast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG, FeedbackToast.ERROR, true).show();
        // Every Self error still opens the home screen, and goMain also closes the dialog, so the
        // Self steps never hold back the login.
        goMain();
    }

    /** A Self call: the body of a successful answer goes to onBody; a refused answer or a failed call ends the Self steps. */
    private <T> void selfCall(Observable<Response<T>> request, Step<T> onBody) {
        call(request, value -> {
            if (value.isSuccessful()) {
                onBody.take(value.body());
            } else {
                setErrorSelfShow(SELF_REFUSED);
            }
        }, () -> setErrorSelfShow(SELF_UNREACHABLE));
    }

    private void getNameRes() {
        // Each Self step stores its body and starts the next; on a refusal or failure, selfCall
        // ends the chain through setErrorSelfShow.
        selfCall(apiInterface.getNameRes(urlSelf + "self/api/Restaurant/GetList", tokenSelf, new DtoSearchInfo()), body -> {
            new ListRestManagement(activity).saveListRest(body);
            getTermList();
        });
    }

    private void getTermList() {
        selfCall(apiInterface.getTermList(urlSelf + "self/api/Term/GetList", tokenSelf, new DtoSearchInfo()), body -> {
            new ListTermManagement(activity).saveListTerm(body);
            getUserStatus();
        });
    }

    private void getUserStatus() {
        selfCall(apiInterface.getForOneEmployee(urlSelf + "self/api/Employee/GetForOneEmployee", tokenSelf, empNo), body -> {
            // The user-status rows are replaced, not added to.
            userStatusDbAccess.deleteUserStatus();
            userStatusDbAccess.insertUserStatus(body);
            getSoftwareInfo();
        });
    }

    private void getSoftwareInfo() {
        // This call sends no Self token. A refused answer still goes home, and a failed one goes
        // through setErrorSelfShow.
        call(apiInterface.getSoftwareInfo(urlSelf + "self/api/Software/GetSoftwareInfo"), value -> {
            if (value.isSuccessful()) {
                new CountOfPresaleManagement(activity).setOptions(value.body().getOptions());
            }
            goMain();
        }, () -> setErrorSelfShow(SELF_UNREACHABLE));
    }
    //endregion

    private void goMain() {
        dismissDialog();
        Intent intent;
        // The admin check comes first, so an admin goes to MainActivityAdmin whatever isManager
        // says.
        if ("admin".equalsIgnoreCase(username)) {
            intent = new Intent(activity, MainActivityAdmin.class);
        } else if (isManager) {
            intent = new Intent(activity, MainActivityModir.class);
        } else {
            intent = new Intent(activity, MainActivityPersonel.class);
        }
        // Carries the server's isPasswordMustBeChanged flag from the user answer.
        intent.putExtra("changePass", changePass);
        activity.startActivity(intent);
        // Finishing removes the login screen from the back stack.
        activity.finish();
    }
}
