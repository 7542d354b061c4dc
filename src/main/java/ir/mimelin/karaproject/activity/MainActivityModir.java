/*
 * Main home screen of the app: it gathers the stored login, tokens and access bitmasks, decides
 * which tiles and drawer items are shown, and routes taps to the feature activities or small
 * chooser dialogs. On creation it syncs request lists from the server into the local request
 * tables as a chain (expired, then accepted, then in progress); on a 401 it refreshes the token
 * and replays the interrupted step through the stateAction field. Badges come from statistics
 * cached in ReqStaticsManagement and refreshed by getReqStatics, which onResume triggers after a
 * one-second delay. It also runs the app update flow: it compares the server version with the
 * installed one, inspects any APK already in Downloads/UpdateVersion, and downloads through
 * OkDownload or a background service. Almost all state lives in fields shared by these steps, so
 * define must run before registerReceiver and init.
 */
package ir.mimelin.karaproject.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import banner.Banner;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.exception.ServerCanceledException;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.classPackage.DownloadAndInstallService;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.FontManager;
import ir.mimelin.karaproject.classPackage.NLServi;
import ir.mimelin.karaproject.classPackage.NetworkMonitor;
import ir.mimelin.karaproject.classPackage.NetworkUtil;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.BackgroundManagement;
import ir.mimelin.karaproject.config.CardListManagement;
import ir.mimelin.karaproject.config.CheckWhitinRegionManagement;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.ConfigManagementBaseUrl;
import ir.mimelin.karaproject.config.CountOfPresaleManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.DownloadManagement;
import ir.mimelin.karaproject.config.FingerPrintManagement;
import ir.mimelin.karaproject.config.ImageManagement;
import ir.mimelin.karaproject.config.KaraGSIManagement;
import ir.mimelin.karaproject.config.ListAccessSettingManagement;
import ir.mimelin.karaproject.config.ListRestManagement;
import ir.mimelin.karaproject.config.ListTermManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.config.NLServiceManagement;
import ir.mimelin.karaproject.config.ReqStaticsManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.dataHolder.DataHolderAbsent;
import ir.mimelin.karaproject.dataHolder.DataHolderCTReq;
import ir.mimelin.karaproject.dataHolder.DataHolderLocation;
import ir.mimelin.karaproject.dataHolder.DataHolderMamReq;
import ir.mimelin.karaproject.dataHolder.DataHolderMorReq;
import ir.mimelin.karaproject.dataHolder.DataHolderMyReq;
import ir.mimelin.karaproject.dataHolder.DataHolderNotCount;
import ir.mimelin.karaproject.dataHolder.DataHolderOwnFile;
import ir.mimelin.karaproject.dataHolder.DataHolderPreBuy;
import ir.mimelin.karaproject.dataHolder.DataHolderPresent;
import ir.mimelin.karaproject.database.DatabaseHelper;
import ir.mimelin.karaproject.database.LocationsDbAccess;
import ir.mimelin.karaproject.database.MealListDbAccess;
import ir.mimelin.karaproject.database.RequestDbAccess;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.database.UserStatusDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoAccessSetting;
import ir.mimelin.karaproject.model.DtoEmployeeFileList;
import ir.mimelin.karaproject.model.DtoInfoNewVersionApp;
import ir.mimelin.karaproject.model.DtoMobileRequest;
import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoNotification;
import ir.mimelin.karaproject.model.DtoParamFile;
import ir.mimelin.karaproject.model.DtoReqStatics;
import ir.mimelin.karaproject.model.DtoRestaurantInfo;
import ir.mimelin.karaproject.model.DtoSearchInfoMeals;
import ir.mimelin.karaproject.model.DtoSubjectSurvey;
import ir.mimelin.karaproject.model.MGCIClass;
import ir.mimelin.karaproject.model.ModelLogin;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

import toast.FeedbackToast;
import saman.zamani.persiandate.PersianDate;

/**
 * Implements ApiTokenView so that ApiTokenPresenterImpl can hand a refreshed token back through
 * setTokenManagement. Field values are filled by define and setEmpNo, and most click handlers read
 * them later.
 */
public class MainActivityModir extends BaseActivity implements ApiTokenView {

    private DtoInfoNewVersionApp dtoInfoNewVersionApp;
    /**
     * Path of Downloads/UpdateVersion/KaraApp.apk. checkUpdateApp and showCountRequests both
     * reassign it before they check whether the APK exists.
     */
    private File file;
    private PersianDate persianDate;
    /**
     * Local broadcast action the receiver reacts to. When it arrives with the extra
     * downloadComplete set to true, the drawer switches to the ready-to-install layout; when the
     * extra is false, nothing visible changes.
     */
    public static final String PROGRESS_UPDATE = "progress_update";
    private DownloadManagement downloadManagement;
    /**
     * Holds whatever the most recent dbAdapter.insertRequest or insertRequestExpire call returned.
     * Each inserted row overwrites it, so after a sync only the last row's result remains.
     */
    private long result;
    private UserDbAccess userDbAccess;
    private ModelLogin modelLogin;
    private LoginManagement loginManagement;
    /**
     * Set to true whenever code opens the drawer (menu_click, its "later" button,
     * RunnableHandlerGPS) and to false when a handler closes it.
     */
    private Boolean state = false;
    private ListAccessSettingManagement listAccessSettingManagement;
    private long timeStampStartUpdate, timeStampStartDownload;
    /**
     * userAccessSetting and userAccessSettingSelf are bitmasks queried with UIHelper.isBitSet. A
     * value of 0 is handled as its own case in setEmpNo and the click handlers. In uAA, bit 2
     * gates serviceKara and bit 9 gates serviceSelf.
     */
    private int userAccessSetting,userAccessSettingSelf, uAA,dateResume, dateStop;
    /**
     * Visibility flags computed in setEmpNo and showCountRequests. The tiles, drawer rows and
     * dialog rows read them, so recomputing a flag has no effect on screen until the view that
     * uses it is refreshed.
     */
    private Boolean showNews = false,showFiles = false,showPreSale= false,showKarkard= false,showNotSend=false,showKardex=false,
            showSurvayFood=false,showQuality=false,showNotifi= false,serviceSelf = false,showRoozanehMojavez=false,serviceKara=false,
            connectUser=false,connectSelf=false;
    /**
     * Kept as fields so that the click listeners created inside each showDialog method can dismiss
     * their own dialog.
     */
    private Dialog dialogRoozaneh, dialogSaati, dialogPreSale, dialogTaradod, dialogSurvay, dialogKarkard;
    private double[] currentLocation;
    /**
     * stateAction records which request list got a 401, as "expire", "accept" or "inProgress", so
     * setTokenManagement can reissue that call. messageShowUpdate is "none", "download" or
     * "update" and selects the banner text in define. customerId is the cloud customer code, or ""
     * when cloud mode is off.
     */
    private String stateAction = "",func = "", messageShowUpdate = "none", stateDialog="",customerId ="";
    /**
     * getExpireRequest and getAcceptRequest gate the request-sync chain: each onComplete starts
     * the next call only when its flag is true. stateDownloadFinished is read by checkUpdateApp
     * and showCountRequests to decide between the installable and in-progress update layouts.
     */
    private Boolean isShowCountKartable = false, isShowCountPresent = false, isShowCountAbsent = false,
            isShowCountRequestMe = false, isShowCountNotifi = false, isShowCountFile = false, stateDownload=false,
            getExpireRequest=false, getInProgressRequest=false,getAcceptRequest=false,isExpire=false,serviceDisconnect=false,
            showSurvey=false,showServiceQuality=false, showSurveySubjects=false, activeServiceSurvey=false, showServiceSurvey=false,
            showOrdersAllAndChart=false,downloadComplete=false,stateDownloadFinished=false ,activeProcessUpdate=false,
            moreMealOption=false, dessertOption=false,showSystemMessage=false, stateLocation=false,stateInsertLocation=false,stateChangePass;
    private String username, password, name, family;
    /**
     * connect holds the result of UIHelper.checkInternetConnect; 0 means offline, and every
     * online-only click handler tests it first. activeService is a bitmask: bit 6 gates surveys,
     * and the 256 mask (bit 8) gates attendance and location insertion. appVersion is the
     * installed versionCode, filled by getVersionCode.
     */
    private int empNo,activeService,mobileService,gender,connect,appVersion;
    private ApiInterface apiInterface;
    /**
     * Collects every Rx subscription this screen starts. onStop clears it so new calls can still
     * be added after returning to the screen; onDestroy disposes it for good.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Access to the local request tables. define empties them before starting the server sync that
     * refills them.
     */
    private RequestDbAccess dbAdapter;
    private MealListDbAccess mealListDbAccess;
    private LocationsDbAccess locationsDbAccess;
    private ConfigManagement configManagement;
    private ConfigManagementBaseUrl configManagementBaseUrl;
    private ImageManagement imageManagement;
    private MgciManagement mgciManagement;
    private ListRestManagement listRestManagement;
    private List<DtoRestaurantInfo> listRest;
    private List<TermModel> listTerm;
    private ListTermManagement listTermManagement;
    private UserStatusDbAccess userStatusDbAccess;
    private CheckWhitinRegionManagement checkWhitinRegionManagement;
    private CustomerIdManagement customerIdManagement;
    private List<DtoAccessSetting> listAccessSetting;
    private Intent intent;
    private CloudManagement cloudManagement;
    private FingerPrintManagement fingerPrintManagement;
    /**
     * token is the header value made of "<type> <access>" for the main API. tokenSelf and urlSelf
     * belong to the separate self-service endpoints. imgPersonel is the Base64 profile image text.
     */
    private String token, refreshToken, tokenSelf, urlSelf,token_access, token_type,imgPersonel, binaryValue;
    private TokenManagement tokenManagement;
    private TokenManagementSelf tokenManagementSelf;
    private KaraGSIManagement karaGSIManagement;
    private CardListManagement cardListManagement;
    private CountOfPresaleManagement countOfPresaleManagement;
    private MGCIClass mgciClassSave;
    private MGCIClass mgciClassGetServic;
    /**
     * Profile bitmap decoded from imgPersonel. onStop recycles and nulls it, and onResume or
     * menu_click decodes it again on demand.
     */
    private Bitmap decodedByte;
    private ProgressDialog dialog, progressDialogWait, dialogDownload;
    private ApiTokenPresenterImpl tokenPresenter;
    private BackgroundManagement backgroundManagement;
    private ReqStaticsManagement reqStaticsManagement;
    /**
     * Package metadata read from the downloaded APK by getVersionFromApk. It stays null when no
     * file has been read, and may keep a value from an earlier read.
     */
    PackageInfo packageInfo;
    private DtoReqStatics dtoReqStatics;
    private DtoSearchInfoMeals dtoSearchInfoMeals;
    private DtoEmployeeFileList fileList;
    private NetworkMonitor networkMonitor;
    /**
     * Step counters for the three image switchers. Each runnable cycles its counter through 1, 2,
     * 3 and back to 1.
     */
    private int animationCounterTaradod = 1, animationCounterRoozaneh = 1, getAnimationCounterSaati = 1, getAnimationCounterQuality = 1;
    /**
     * Handlers on the main looper so their runnables can touch views. Each runnable is a static
     * class holding a weak reference, so a queued callback does not keep a destroyed activity
     * alive; onDestroy removes whatever is still pending.
     */
    private Handler handlerImageSwitcherTaradod = new Handler(Looper.getMainLooper());
    private Runnable runnableHandlerImageSwitcherTaradod = new RunnableHandlerTaradod(this);
    private Handler handlerImageSwitcherRoozaneh = new Handler(Looper.getMainLooper());
    private Runnable runnableHandlerImageSwitcherRoozaneh = new RunnableHandlerRoozaneh(this);
    private Handler handlerGetImageSwitcherSaati = new Handler(Looper.getMainLooper());
    private Runnable runnableHandlerGetImageSwitcherSaati = new RunnableHandlerSaati(this);
    private Handler handlerRecStatic = new Handler(Looper.getMainLooper());
    private Runnable runnableRecStatic = new RunnableHandlerRecStatic(this);
    private Handler handlerGPS = new Handler(Looper.getMainLooper());
    private Runnable runnableGPS = new RunnableHandlerGPS(this);
    /**
     * Request code 1 is also the literal used by checkPermissions, and onRequestPermissionsResult
     * handles it together with RC_STORAGE_PERMS (123) in one branch.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_READ_PERMISSION = 787;
    private static final int RC_STORAGE_PERMS = 123;
    private DownloadTask downloadTask;
    /**
     * Requests stored locally for this empNo that still need sending, loaded in define. A
     * non-empty list shows the not_send_request drawer row and lights the menu badge.
     */
    private List<DtoMobileRequestForSave> listNotSend= new ArrayList<>();
    private List<DtoNotification> listNotifi = new ArrayList<>();

    /**
     * The views below are injected by ButterKnife from the layout id returned by setContentView().
     * They are null until binding has run, so every method that touches them relies on the
     * activity having been bound first.
     */
    @BindView(R.id.absent_badge)
    AppCompatTextView absent_badge;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;
    @BindView(R.id.btn_hozoor_ghyab)
    LinearLayout btn_hozoor_ghyab;
    @BindView(R.id.btn_kartable)
    LinearLayout btn_kartable;
    @BindView(R.id.btn_menu)
    ImageView btn_menu;
    @BindView(R.id.btn_request_me)
    LinearLayout btn_request_me;
    @BindView(R.id.btn_request_time)
    LinearLayout btn_request_time;
    @BindView(R.id.btn_taradod)
    LinearLayout btn_taradod;
    @BindView(R.id.change_password)
    RelativeLayout change_password;
    @BindView(R.id.connectWifiServer)
    AppCompatImageView connectWifiServer;
    @BindView(R.id.download_files)
    RelativeLayout download_files;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.empNo_profile)
    AppCompatTextView empNo_profile;
    @BindView(R.id.exit)
    RelativeLayout exit;
    @BindView(R.id.file_badge)
    AppCompatTextView file_badge;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.icon_presale)
    AppCompatImageView icon_presale;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_update_app)
    AppCompatTextView icon_update_app;
    @BindView(R.id.imgProfile)
    AppCompatImageView imgProfile;
    @BindView(R.id.kartable_badge)
    AppCompatTextView kartable_badge;
    @BindView(R.id.layAboutApp)
    RelativeLayout layAboutApp;
    @BindView(R.id.layAttendance)
    RelativeLayout layAttendance;
    @BindView(R.id.layInsertLocation)
    RelativeLayout layInsertLocation;
    @BindView(R.id.layLocation)
    RelativeLayout layLocation;
    @BindView(R.id.laySecurity)
    RelativeLayout laySecurity;
    @BindView(R.id.laySystemMessage)
    RelativeLayout laySystemMessage;
    @BindView(R.id.lay_karkard_kardex)
    LinearLayout lay_karkard_kardex;
    @BindView(R.id.lay_pre_sale)
    LinearLayout lay_pre_sale;
    @BindView(R.id.lay_request_day)
    LinearLayout lay_request_day;
    @BindView(R.id.lay_survey)
    LinearLayout lay_survey;
    @BindView(R.id.lay_update_app)
    RelativeLayout lay_update_app;
    @BindView(R.id.lay_update_check)
    RelativeLayout lay_update_check;
    @BindView(R.id.lay_updating)
    RelativeLayout lay_updating;
    @BindView(R.id.menuBadge)
    AppCompatTextView menuBadge;
    @BindView(R.id.menuList)
    RelativeLayout menuList;
    @BindView(R.id.menu_plus)
    AppCompatImageView menu_plus;
    @BindView(R.id.message_system)
    RelativeLayout message_system;
    @BindView(R.id.message_system_badge)
    AppCompatTextView message_system_badge;
    @BindView(R.id.mojavez_roozaneh_gif)
    ImageSwitcher mojavez_roozaneh_gif;
    @BindView(R.id.mojavez_saati_gif)
    ImageSwitcher mojavez_saati_gif;
    @BindView(R.id.nameProfie)
    AppCompatTextView nameProfie;
    @BindView(R.id.not_send_request)
    RelativeLayout not_send_request;
    @BindView(R.id.notifi_badge)
    AppCompatTextView notifi_badge;
    @BindView(R.id.personal_files)
    RelativeLayout personal_files;
    @BindView(R.id.request_me_badge)
    AppCompatTextView request_me_badge;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.taradod_gif)
    ImageSwitcher taradod_gif;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.titleMessageSystem)
    AppCompatTextView titleMessageSystem;
    @BindView(R.id.title_version_app)
    AppCompatTextView title_version_app;
    @BindView(R.id.txtRequestTime)
    AppCompatTextView txtRequestTime;
    @BindView(R.id.txtTest)
    AppCompatTextView txtTest;
    @BindView(R.id.txt_karkard_kardex)
    AppCompatTextView txt_karkard_kardex;
    @BindView(R.id.txt_survey)
    AppCompatTextView txt_survey;
    @BindView(R.id.txt_update_app)
    AppCompatTextView txt_update_app;
    @BindView(R.id.txt_update_check)
    AppCompatTextView txt_update_check;
    @BindView(R.id.txt_updating)
    AppCompatTextView txt_updating;
    @BindView(R.id.version_app)
    AppCompatTextView version_app;

    /**
     * Loads the stored Base64 profile image text. init and menu_click treat null or "" as "show
     * the placeholder icon".
     */
    private void setImage() {
        imageManagement = new ImageManagement(this);
        imgPersonel = imageManagement.getImg();
    }

    /**
     * Builds the header value from the stored parts: a type of "T" and an access value of "A" give
     * token "T A". It also keeps the refresh token that serviceToken sends when a call returns
     * 401.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Reads the logged-in user's record and derives every feature flag from the user, self and uAA
     * bitmasks. It needs userDbAccess and karaGSIManagement, which define creates before calling
     * it.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        listAccessSettingManagement = new ListAccessSettingManagement(this);
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        name = userDbAccess.getName(username);
        family = userDbAccess.getFamily(username);
        gender = userDbAccess.getGender(username);
        userAccessSetting = userDbAccess.getUserAccessString(username);
        listAccessSetting = listAccessSettingManagement.getListAccessSetting();
        // The self-service mask comes from the first entry of the stored access list; a null or
        // empty list gives 0, which later disables pre-sale, food survey, quality and the orders
        // chart.
        if(listAccessSetting != null){
            if(listAccessSetting.size() != 0){
                userAccessSettingSelf = listAccessSetting.get(0).getUserAccessSetting();
            }else {
                userAccessSettingSelf = 0;
            }
        }else {
            userAccessSettingSelf = 0;
        }
        // The same rule as getRequestTime: with bit 4 set the tile offers the chooser dialog and
        // gets the second label; a zero mask or a clear bit 4 keeps the hourly-permission label.
        if (userAccessSetting == 0){
            txtRequestTime.setText("مجوز ساعتی");
        }else if (UIHelper.isBitSet(userAccessSetting, 4)){
            txtRequestTime.setText("اصلاح تردد");
        }else if (!UIHelper.isBitSet(userAccessSetting, 4)){
            txtRequestTime.setText("مجوز ساعتی");
        }
        uAA = userDbAccess.getUAA(username);
        connectUser = userDbAccess.getConnectUser(username) ;
        connectSelf = userDbAccess.getConnectSelf(username);
        activeService = karaGSIManagement.getActiveService();

        // A zero mask turns off both survey permissions, unlike the karkard/kardex checks below,
        // where zero grants access.
        if (userAccessSetting == 0){
            showServiceQuality = false;
            showSurveySubjects = false;
        }else {
            if (UIHelper.isBitSet(userAccessSetting,6)){
                showServiceQuality = true;
            }else {
                showServiceQuality = false;
            }

            if (UIHelper.isBitSet(userAccessSetting,9)){
                showSurveySubjects = true;
            }else {
                showSurveySubjects = false;
            }
        }


        // For karkard and kardex a zero mask means full access. For example, userAccessSetting 0
        // gives showKarkard and showKardex both true, and getKarkard then opens the chooser
        // dialog.
        if (userAccessSetting == 0){
            showKarkard = true;
        }else if (UIHelper.isBitSet(userAccessSetting,0)){
            showKarkard = true;
        }else if (!UIHelper.isBitSet(userAccessSetting,0)){
            showKarkard = false;
        }

        if (userAccessSetting == 0){
            showKardex = true;
        }else if (UIHelper.isBitSet(userAccessSetting,1)){
            showKardex = true;
        }else if (!UIHelper.isBitSet(userAccessSetting,1)){
            showKardex = false;
        }

        // No zero special case here: the daily-permission tile depends on bit 2 alone.
        if (UIHelper.isBitSet(userAccessSetting,2)){
            showRoozanehMojavez = true;
        }else if (!UIHelper.isBitSet(userAccessSetting,2)){
            showRoozanehMojavez = false;
        }
        if (UIHelper.isBitSet(uAA,2)){
            serviceKara = true;
        }else if (!UIHelper.isBitSet(uAA,2)){
            serviceKara = false;
        }
        // Self-service flags are set only when the user is connected to self service and uAA has
        // bit 9. In the other branches the three display flags are forced false while
        // showOrdersAllAndChart keeps its current value.
        if (connectSelf){
            if (UIHelper.isBitSet(uAA, 9)) {
                serviceSelf = true;
                if (userAccessSettingSelf == 0){
                    showPreSale = false;
                }else if (UIHelper.isBitSet(userAccessSettingSelf,4)){
                    showPreSale = true;
                }else if (!UIHelper.isBitSet(userAccessSettingSelf,4)){
                    showPreSale = false;
                }

                if (userAccessSettingSelf == 0){
                    showSurvayFood = false;
                }else if (UIHelper.isBitSet(userAccessSettingSelf ,5)){
                    showSurvayFood = true;
                }else if (!UIHelper.isBitSet(userAccessSettingSelf,5)){
                    showSurvayFood = false;
                }

                if (userAccessSettingSelf == 0){
                    showQuality = false;
                }else if (UIHelper.isBitSet(userAccessSettingSelf ,6)){
                    showQuality = true;
                }else if (!UIHelper.isBitSet(userAccessSettingSelf,6)){
                    showQuality = false;
                }
                // Bit 11 of the self mask enables both the orders chart row and the
                // all-orders-today row in showDialogPreSale.
                if (userAccessSettingSelf == 0){
                    showOrdersAllAndChart = false;
                }else if (UIHelper.isBitSet(userAccessSettingSelf ,11)){
                    showOrdersAllAndChart = true;
                }else {
                    showOrdersAllAndChart = false;
                }

            } else if (!UIHelper.isBitSet(uAA, 9)) {
                serviceSelf = false;
                showPreSale = false;
                showSurvayFood = false;
                showQuality = false;
            }
        }else if (!connectSelf){
            serviceSelf = false;
            showPreSale = false;
            showSurvayFood = false;
            showQuality = false;
        }

        // The survey tile needs the service-level bit 6 plus at least one user permission. For
        // example, activeServiceSurvey true, showSurveySubjects false and showServiceQuality true
        // give showSurvey true; if bit 6 is clear, the tile stays hidden whatever the user flags
        // are.
        activeServiceSurvey = UIHelper.isBitSet(activeService, 6);
        if (activeServiceSurvey && (showSurveySubjects || showServiceQuality)) {
            showSurvey = true;
        } else {
            showSurvey = false;
        }

    }

    /**
     * Reads the self-service token and base URL. It depends on configManagement, so define calls
     * it after creating that object.
     */
    private void setTokenSelf() {
        tokenManagementSelf = new TokenManagementSelf(this);
        tokenSelf = tokenManagementSelf.getToken();
        urlSelf = configManagement.getSelfUrl();
        if (tokenSelf !=null) {
            if (tokenSelf.equalsIgnoreCase("")){
            }
        }
    }

    /**
     * The factory supplies the ImageViews the switcher needs. Posting the runnable right away
     * starts its timed cycle of background images.
     */
    private void setGifTaradod() {
        taradod_gif.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return new ImageView(getApplicationContext());
            }
        });
        taradod_gif.setBackgroundResource(R.drawable.taradod_me_gif);
        handlerImageSwitcherTaradod.post(runnableHandlerImageSwitcherTaradod);
    }

    private void setGifMojavezRoozaneh() {
        mojavez_roozaneh_gif.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return new ImageView(getApplicationContext());
            }
        });
        mojavez_roozaneh_gif.setBackgroundResource(R.drawable.mamooriat_roozaneh_gif);
        handlerImageSwitcherRoozaneh.post(runnableHandlerImageSwitcherRoozaneh);
    }

    private void setGifMojavezSaati() {
        mojavez_saati_gif.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return new ImageView(getApplicationContext());
            }
        });
        mojavez_saati_gif.setBackgroundResource(R.drawable.mojavez_saati_gif);
        handlerGetImageSwitcherSaati.post(runnableHandlerGetImageSwitcherSaati);
    }

    /**
     * Builds every helper and reads all stored state, then sets up the screen. Order matters: the
     * managers are created before setEmpNo and setTokenSelf read them, and apiInterface and the
     * tokens exist before the Rx calls at the end.
     */
    public void define() {


        setTodayDate();
        version_app.setVisibility(View.VISIBLE);
        title_version_app.setVisibility(View.VISIBLE);
        compositeDisposable = new CompositeDisposable();
        modelLogin = new ModelLogin();
        persianDate = new PersianDate();
        new DatabaseHelper(getApplicationContext());
        userDbAccess = new UserDbAccess(getApplicationContext());
        mealListDbAccess = new MealListDbAccess(this);
        locationsDbAccess = new LocationsDbAccess(this);
        configManagement = new ConfigManagement(this);
        configManagementBaseUrl = new ConfigManagementBaseUrl(this);
        countOfPresaleManagement = new CountOfPresaleManagement(this);
        mgciManagement = new MgciManagement(this);
        downloadManagement = new DownloadManagement(this);
        reqStaticsManagement = new ReqStaticsManagement(this);
        mgciClassSave = new MGCIClass();
        karaGSIManagement = new KaraGSIManagement(this);
        cardListManagement = new CardListManagement(this);
        listRestManagement = new ListRestManagement(this);
        listTermManagement = new ListTermManagement(this);
        fingerPrintManagement = new FingerPrintManagement(this);
        userStatusDbAccess = new UserStatusDbAccess(this);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        checkWhitinRegionManagement = new CheckWhitinRegionManagement(this);
        apiInterface = setApiInterface(this);
        setVersionApp();
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        backgroundManagement = new BackgroundManagement(this);
        networkMonitor = new NetworkMonitor(this);
        // Shows the configured main and self base URLs on the txtTest label, one per line.
        txtTest.setText(configManagementBaseUrl.getKaraBaseUrl());
        txtTest.append("\n"+configManagementBaseUrl.getKaraSelfUrl());

        // The Wi-Fi server icon appears only when the Wi-Fi-connect setting is on and the current
        // connection type is Wi-Fi; otherwise it is hidden.
        int conn = NetworkUtil.getConnectivityStatus(getApplicationContext());
        if (configManagementBaseUrl.getStateWifiConnect()){
            if (conn != NetworkUtil.TYPE_WIFI) {
                connectWifiServer.setVisibility(View.GONE);
            }else {
                connectWifiServer.setVisibility(View.VISIBLE);
            }
        }else {
            connectWifiServer.setVisibility(View.GONE);
        }
        // Cloud mode sends the stored customer code with every API call and shows the cloud logo
        // and title; otherwise customerId is "" and the regular logo is used.
        if (cloudManagement.getState()){
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.kara_cloud4));
            titleCloud.setVisibility(View.VISIBLE);
        }else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.kara_logo1));
            titleCloud.setVisibility(View.GONE);
        }

                stateDialog = getIntent().getStringExtra("stateDialog");
                func = getIntent().getStringExtra("func");
        // The same two Animation objects are shared by all three switchers, so each switch slides
        // the old image out and the new one in.
        Animation slide_in = AnimationUtils.loadAnimation(this, R.anim.in_anim);
        Animation slide_out = AnimationUtils.loadAnimation(this, R.anim.out_anim);
        taradod_gif.setInAnimation(slide_in);
        taradod_gif.setOutAnimation(slide_out);
        mojavez_roozaneh_gif.setInAnimation(slide_in);
        mojavez_roozaneh_gif.setOutAnimation(slide_out);
        mojavez_saati_gif.setInAnimation(slide_in);
        mojavez_saati_gif.setOutAnimation(slide_out);
        setGifTaradod();
        setGifMojavezRoozaneh();
        setGifMojavezSaati();
        setToken();
        setEmpNo();
        setImage();
        setTokenSelf();
        getVersionCode();
        btn_menu.setVisibility(View.VISIBLE);

        // Both local request tables are emptied before the sync chain below refills them, so rows
        // from an earlier session do not linger next to fresh server data.
        dbAdapter = new RequestDbAccess(getApplicationContext());
        dbAdapter.deleteAllRequest();
        dbAdapter.deleteRequestExpire();
        back_footer.setVisibility(View.GONE);
        icon_search.setVisibility(View.GONE);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The survey-list call does more than its name says: its onComplete goes on to the
        // ParamFile fetch or straight to the update check.
        compositeDisposable.add(getSurveyList(token, customerId, true));
        // Starts the sync chain: the expire observer's onComplete starts the accepted list, and
        // that one's onComplete starts the in-progress list.
        compositeDisposable.add(getRequestExpireRx());
        listNotSend = dbAdapter.getRequestNotSend(empNo);
        // The pre-sale tile needs self-service access and a non-empty self token; a missing token
        // hides it even for an entitled user.
        if (serviceSelf) {
            if (tokenSelf == null || tokenSelf.equalsIgnoreCase("")) {
                lay_pre_sale.setVisibility(View.GONE);
            } else {
                lay_pre_sale.setVisibility(View.VISIBLE);
            }
        } else if (!serviceSelf) {
            lay_pre_sale.setVisibility(View.GONE);
        }

        if (showSurvey) {
            lay_survey.setVisibility(View.VISIBLE);
        } else {
            lay_survey.setVisibility(View.GONE);
        }
            // Warns once at startup when the self-service connection and token are present but the
            // cached restaurant list is null or empty. The pre-sale dialog blocks the same case
            // later.
            listRest = listRestManagement.getListRestaurant();
            if (connectSelf){
                if (tokenSelf != null && !tokenSelf.equalsIgnoreCase("")) {
                    if (listRest == null || (listRest != null && listRest.size() == 0)) {
                        UIHelper.showToast(getApplicationContext(), "به هیچ رستورانی دسترسی ندارید.", "error");
                    }
                }
            }

            // Same startup warning, this time for an empty or missing list of meal terms.
            listTerm = listTermManagement.getListTerm();
            if (connectSelf){
                if (tokenSelf != null && !tokenSelf.equalsIgnoreCase("")) {
                    if (listTerm == null || (listTerm != null && listTerm.size() == 0)) {
                        UIHelper.showToast(getApplicationContext(), "به هیچ وعده ای دسترسی ندارید.", "error");
                    }
                }
            }


        Banner banner = new Banner(getApplicationContext());
        banner.setStyle(Toast.LENGTH_LONG);
        banner.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.white));

        // A pending "download" or "update" message shows a long banner naming the stored download
        // version and is then reset to "none", so each message appears at most once.
        if (!messageShowUpdate.equalsIgnoreCase("none")) {
            if (messageShowUpdate.equalsIgnoreCase("download")) {
                messageShowUpdate = "none";
                banner.setText("دانلود ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(downloadManagement.getDownloadVersion())) + " در دسترس می باشد.");
                banner.show();
            } else if (messageShowUpdate.equalsIgnoreCase("update")) {
                messageShowUpdate = "none";
                banner.setText("به روز رسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(downloadManagement.getDownloadVersion())) + " در دسترس می باشد.");
                banner.show();
            }
        }

        // Paints badges from the statistics cached by the previous getReqStatics; fresh values
        // arrive after onResume's delayed refresh.
        showCountRequests();

        // A launching intent with changePass true opens the non-cancelable password prompt.
        stateChangePass = getIntent().getBooleanExtra("changePass", false);
        if (stateChangePass) {
            showDialogChangePass();
        }

        // Clears the stored background timestamp, so a fresh entry to this screen does not count
        // as resuming from the background.
        SharedPreferences prefs = getSharedPreferences("AppPrefs", MODE_PRIVATE);
        prefs.edit().remove("lastBackgroundTime").apply();
    }

    /**
     * Registers only with LocalBroadcastManager, so only broadcasts sent inside this app reach the
     * receiver; onDestroy unregisters it.
     */
    private void registerReceiver() {

        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PROGRESS_UPDATE);
        intentFilter.addAction("progress_fail");
        bManager.registerReceiver(mBroadcastReceiver, intentFilter);

    }

    /**
     * Receives download results from outside this activity and updates both the drawer layouts and
     * the persisted DownloadManagement flags, so checkUpdateApp sees the same state on the next
     * drawer open.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read before the action check; a "progress_fail" broadcast without the extra
            // therefore also resets downloadComplete to false.
            downloadComplete = intent.getBooleanExtra("downloadComplete", false);
            Log.i("DownloadApp", "onReceive");
            Log.i("DownloadApp", " "+ downloadComplete.toString());
            if (intent.getAction().equals(PROGRESS_UPDATE)) {
                if (downloadComplete) {
                    FeedbackToast.makeText(getApplicationContext(), "نسخه به روزرسانی دانلود شد.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                    lay_update_check.setVisibility(View.GONE);
                    lay_updating.setVisibility(View.GONE);
                    lay_update_app.setVisibility(View.VISIBLE);
                    String versionText = "بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(downloadManagement.getDownloadVersion()));
                    txt_update_app.setText(versionText);
                    // Marks the APK as ready and no longer downloading, and clears the NL service
                    // destroy state.
                    downloadManagement.saveState(true);
                    downloadManagement.saveStateDownloading(false);
                    NLServiceManagement serviceManagement = new NLServiceManagement(getApplicationContext());
                    serviceManagement.saveDestroyState(false, "");

                }

            } else if (intent.getAction().equals("progress_fail")) {
                Toast.makeText(getApplicationContext(), "دانلود انجام نشد، لطفا مجددا سعی نمایید.", Toast.LENGTH_SHORT).show();
                lay_update_check.setVisibility(View.VISIBLE);
                lay_updating.setVisibility(View.GONE);
                lay_update_app.setVisibility(View.GONE);
                String versionText = "دانلود ویرایش  " + UIHelper.number2persian(UIHelper.getVersionName(downloadManagement.getDownloadVersion()));
                txt_update_check.setText(versionText);
                downloadManagement.saveState(false);
                downloadManagement.saveStateDownloading(false);
            }
        }
    };

    @OnClick
    public void getLocation() {
        Intent intent = new Intent(this, CustomerCodeActivity.class);
        startActivity(intent);
    }

    /**
     * Asks the package manager to parse the APK at path. An unparseable archive yields null, and a
     * thrown exception is only printed, which leaves the previous packageInfo in place.
     */
    public void getVersionFromApk(String path) {

        try {
            packageInfo = getPackageManager().getPackageArchiveInfo(path, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the download-and-install job to the service's work queue; this is the path
     * methodUpdateApp uses after checkPermissions.
     */
    private void startUpdateService() {
        DownloadAndInstallService.enqueueWork(this, new Intent(this, DownloadAndInstallService.class));
    }

    /**
     * Starts the in-activity download path: the flags say "downloading", the updating layout
     * shows, the target version is recorded from the server's AV value, and the
     * Downloads/UpdateVersion folder is created with a single mkdir before startDownload.
     */
    private void handleUrlUpdate() {
        downloadManagement.saveState(false);
        downloadManagement.saveStateDownloading(true);
        lay_update_check.setVisibility(View.GONE);
        lay_updating.setVisibility(View.VISIBLE);
        Log.i("MainActivityy", "mgciManagement.getAV(): " +mgciManagement.getAV());
        Log.i("MainActivityy", "downloadManagement.getDownloadVersion(): " +downloadManagement.getDownloadVersion());
        mgciManagement.saveDownloadVersion(mgciManagement.getAV());
        mgciManagement.getADP();
        mgciManagement.getAV();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UpdateVersion");
        if (!file.exists()) {
            file.mkdir();
        }
        new File(file, "KaraApp");
        startDownload();

    }

    /**
     * Fills appVersion and appVersionName from the installed package. If the lookup fails, it
     * returns 1 and leaves appVersion at its previous value (0 before the first successful call).
     */
    private int getVersionCode() {
        int version = 1;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionCode;
            appVersionName =  pInfo.versionName;
            version = appVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
    private String appVersionName;

    /**
     * Chooses one of three drawer layouts (lay_update_check offers a download, lay_updating shows
     * progress, lay_update_app offers install) by comparing the server version with the installed
     * one and examining the APK file. A server version at or below the installed one hides the
     * update rows and deletes any APK.
     */
    private void checkUpdateApp(int versionCode) {
        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UpdateVersion/KaraApp" +".apk");
        if (file.exists()) {
           getVersionFromApk(file.getPath());

        }
        // When the server version is higher, the decision depends on whether the APK exists,
        // whether it parsed (packageInfo), its size and stateDownloadFinished.
        if (versionCode != appVersion) {
            if (versionCode < appVersion) {
                lay_update_app.setVisibility(View.GONE);
                if (file.exists()) {
                    file.delete();
                }
            } else if (versionCode > appVersion) {
                if (file.exists()) {
                    if (packageInfo != null){
                        // An APK whose own versionCode differs from the server version is stale:
                        // it is deleted and the download offer is shown instead.
                        if (packageInfo.versionCode != versionCode) {
                            file.delete();
                            lay_update_app.setVisibility(View.GONE);
                            lay_update_check.setVisibility(View.VISIBLE);
                            lay_updating.setVisibility(View.GONE);
                            messageShowUpdate = "download";
                            String versionText = "دانلود ویرایش  " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
                            txt_update_check.setText(versionText);
                        } else {
                            // Size is truncated to whole megabytes and anything under 10 counts as
                            // still downloading. For example, 7,340,032 bytes gives 7168 KB and
                            // then 7 MB, so the updating layout shows; a 12 MB file goes on to the
                            // install checks.
                            long fileSizeInBytes = file.length();
                            long fileSizeInKB = fileSizeInBytes / 1024;
                            long fileSizeInMB = fileSizeInKB / 1024;
                            if (Integer.parseInt(String.valueOf(fileSizeInMB)) < 10) {
                                lay_update_check.setVisibility(View.GONE);
                                lay_update_app.setVisibility(View.GONE);
                                lay_updating.setVisibility(View.VISIBLE);
                                messageShowUpdate = "update";
                                String versionText = "بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
                                txt_updating.setText(versionText);
                            } else {
                                if (stateDownloadFinished) {

                                    // Reached only when packageInfo is non-null, because the
                                    // enclosing branch already tested it.
                                    if (packageInfo.versionCode < versionCode) {
                                        file.delete();
                                        lay_update_app.setVisibility(View.GONE);
                                        lay_update_check.setVisibility(View.VISIBLE);
                                        lay_updating.setVisibility(View.GONE);
                                    } else {
                                        lay_update_app.setVisibility(View.VISIBLE);
                                        lay_update_check.setVisibility(View.GONE);
                                        lay_updating.setVisibility(View.GONE);
                                        messageShowUpdate = "update";
                                        String versionText = "بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
                                        txt_update_app.setText(versionText);
                                    }
                                } else {
                                    if (packageInfo == null) {
                                        lay_update_check.setVisibility(View.GONE);
                                        lay_update_app.setVisibility(View.GONE);
                                        lay_updating.setVisibility(View.VISIBLE);
                                        messageShowUpdate = "update";
                                        String versionText = "بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
                                        txt_updating.setText(versionText);
                                    } else {
                                        lay_update_app.setVisibility(View.VISIBLE);
                                        lay_update_check.setVisibility(View.GONE);
                                        lay_updating.setVisibility(View.GONE);
                                        messageShowUpdate = "update";
                                        String versionText = "بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
                                        txt_update_app.setText(versionText);
                                    }
                                }

                            }

                        }
                    }else {
                        // The APK exists but packageInfo is null, which happens when parsing
                        // failed or nothing was read; the file size then decides between the
                        // in-progress and install layouts.
                        if (packageInfo == null) {
                            long fileSizeInBytes = file.length();
                            long fileSizeInKB = fileSizeInBytes / 1024;
                            long fileSizeInMB = fileSizeInKB / 1024;
                            if (Integer.parseInt(String.valueOf(fileSizeInMB)) < 10) {
                                lay_update_check.setVisibility(View.GONE);
                                lay_update_app.setVisibility(View.GONE);
                                lay_updating.setVisibility(View.VISIBLE);
                                String versionText = "" + " دانلود ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
                                txt_updating.setText(versionText);
                            } else {
                                if (stateDownloadFinished) {
                                    lay_update_app.setVisibility(View.VISIBLE);
                                    lay_update_check.setVisibility(View.GONE);
                                    lay_updating.setVisibility(View.GONE);
                                    messageShowUpdate = "update";
                                    String versionText = "بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
                                    txt_update_app.setText(versionText);
                                } else {
                                    if (packageInfo == null) {
                                        lay_update_check.setVisibility(View.GONE);
                                        lay_update_app.setVisibility(View.GONE);
                                        lay_updating.setVisibility(View.VISIBLE);
                                        String versionText = "" + " دانلود ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
                                        txt_updating.setText(versionText);
                                    } else {
                                        lay_update_app.setVisibility(View.VISIBLE);
                                        lay_update_check.setVisibility(View.GONE);
                                        lay_updating.setVisibility(View.GONE);
                                        messageShowUpdate = "update";
                                        String versionText = "بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
                                        txt_update_app.setText(versionText);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no APK on disk, the persisted downloading flag picks between the
                    // progress layout and a fresh download offer.
                    if (!file.exists()) {
                        if (downloadManagement.getStateDownloading()) {
                            lay_update_check.setVisibility(View.GONE);
                            lay_update_app.setVisibility(View.GONE);
                            lay_updating.setVisibility(View.VISIBLE);
                        } else if (!downloadManagement.getStateDownloading()) {
                            lay_update_app.setVisibility(View.GONE);
                            lay_update_check.setVisibility(View.VISIBLE);
                            lay_updating.setVisibility(View.GONE);
                            messageShowUpdate = "download";
                            String versionText = "دانلود ویرایش  " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
                            txt_update_check.setText(versionText);
                        }
                    }

                }
            }
        } else if (versionCode == appVersion) {
            if (file.exists()) {
                file.delete();
            }
            lay_update_app.setVisibility(View.GONE);
            lay_updating.setVisibility(View.GONE);
        }

    }
    private static final int REQUEST_CODE_STORAGE = 1;
    private static final int REQUEST_CODE_OPEN_DOCUMENT = 2;
    /**
     * Case-insensitive comparison of Build.MANUFACTURER with "samsung"; a null manufacturer
     * returns false.
     */
    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            return manufacturer.toLowerCase().equals("samsung");
        }
        return false;
    }

    /**
     * On Samsung devices it launches the My Files app at Downloads/Kara through its vendor action
     * and extra. On other devices it starts an activity for an action string made of the
     * view-downloads action plus "/Kara".
     */
    public void openDownloads(Activity activity) {
        if (isSamsung()) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.sec.android.app.myfiles");
            intent.setAction("samsung.myfiles.intent.action.LAUNCH_MY_FILES");
            intent.putExtra("samsung.myfiles.intent.extra.START_PATH", getDownloadsFile().getPath() + "/Kara");
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS" + "/Kara"));
        }
    }

    public static File getDownloadsFile() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Permission gate for the service-based update. On Android 11+ it needs all-files access:
     * granted starts the service, otherwise the settings screen opens and the user must tap update
     * again. On older versions a request with code 1 goes out, and its grant is handled by
     * onRequestPermissionsResult, which runs handleUrlUpdate rather than the service.
     */
    private void checkPermissions() {
        // Check if the Android version is 11 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // If the app has the necessary permission
                startUpdateService();
            } else {
                // Permission is not granted, request it
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivity(intent);
            }
        } else {
            // For Android versions below 11
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Permissions are already granted
                startUpdateService();
            } else {
                // Permissions are not granted, request them
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        }
    }
    /**
     * On Android 14+ it checks the three media read permissions; on older versions both
     * external-storage read and write must be granted.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return EasyPermissions.hasPermissions(this, Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        }
        int readExternalStorageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExternalStorageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return readExternalStorageResult == PackageManager.PERMISSION_GRANTED && writeExternalStorageResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests through EasyPermissions under RC_STORAGE_PERMS, and only when a needed permission
     * is missing. With everything granted it does nothing, and the caller's flow does not continue
     * on its own.
     */
    public void requestPermission(){
        String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // For Android 14+ (API level 34 and above)
            String[] photoPermission =
                    {Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO};
            if (!EasyPermissions.hasPermissions(this, photoPermission)) {
                EasyPermissions.requestPermissions(this, "برای ادامه به مجوزهای ذخیره سازی نیاز داریم", RC_STORAGE_PERMS, photoPermission);
            }
        } else {
            // For Android versions below 14 (API level < 34)
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                EasyPermissions.requestPermissions(this, "برای ادامه به مجوزهای ذخیره سازی نیاز داریم", RC_STORAGE_PERMS, permissions);
            }
        }
    }

    /**
     * Both permission request codes land here. The download starts only when the first two results
     * are both granted; a cancelled request gives an empty array and the length check stops there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RC_STORAGE_PERMS:
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    handleUrlUpdate();
                }
                return;
            }
        }
    }


    /**
     * A non-null downloadTask means a download is already running, so repeated taps do not start a
     * second task. taskEnd resets it to null.
     */
    private void startDownload() {
        if (downloadTask != null) {
            // Download is already running
            return;
        }

        // The URL is the ADP value, "/", the AV value and "/KaraApp.apk". For example, ADP "B"
        // with AV 25 gives "B/25/KaraApp.apk", saved as Downloads/UpdateVersion/KaraApp.apk, the
        // same path checkUpdateApp inspects.
        String url = mgciManagement.getADP() +"/"+ mgciManagement.getAV()+"/KaraApp.apk";
        // Create a DownloadTask
        downloadTask = new DownloadTask.Builder(url, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UpdateVersion"))
                .setFilename("KaraApp.apk")
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();

        // setPassIfAlreadyCompleted(false) makes the task download again even if a completed file
        // exists. Progress callbacks are throttled to at least 30 ms apart.
        downloadTask.enqueue(new DownloadListener4WithSpeed() {
            @Override
            public void taskStart(DownloadTask task) {
                // Download task has started
                Log.d("DownloadTask", "taskStart: Download started");
                txt_update_check.setText("Download Started");
            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                Log.d("DownloadTask", "infoReady: Info ready");
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
                // Progress update: currentOffset is the number of bytes downloaded
                long totalLength = task.getInfo().getTotalLength();
                // Integer percentage of bytes received. For example, 5,242,880 of 20,971,520 bytes
                // gives 524,288,000 / 20,971,520 = 25. An unknown total of 0 shows 0 instead of
                // dividing by zero.
                int progress = totalLength > 0 ? (int)((currentOffset * 100) / totalLength) : 0;
                lay_update_check.setVisibility(View.GONE);
                lay_update_app.setVisibility(View.GONE);
                lay_updating.setVisibility(View.VISIBLE);
                String percentage = "";
                percentage += "در حال دانلود " +"%" +UIHelper.number2persian(String.valueOf(progress));
                txt_updating.setText(percentage);
                Log.d("DownloadTask", "progress: " + progress + "%");
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
                Log.d("DownloadTask", "progressBlock: Progress block");
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
                Log.d("DownloadTask", "blockEnd: Block end");
            }

            // Every end cause writes a status to the drawer text. Only COMPLETED switches to the
            // install layout and sets messageShowUpdate to "update".
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
                // Download task has finished
                switch (cause) {
                    case COMPLETED:
                        lay_update_app.setVisibility(View.VISIBLE);
                        lay_update_check.setVisibility(View.GONE);
                        lay_updating.setVisibility(View.GONE);
                        messageShowUpdate = "update";
                        String versionText = "بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
                        txt_update_app.setText(versionText);

                        break;
                    case CANCELED:
                        txt_update_check.setText("Download Canceled");
                        Log.d("DownloadTask", "taskEnd: Download canceled");
                        break;
                    case ERROR:
                        if (realCause != null) {
                            txt_update_check.setText("Download Failed: " + realCause.getMessage());
                            // A ServerCanceledException carries the HTTP code; a 404 replaces the
                            // generic failure message with a file-not-found one.
                            if (realCause instanceof ServerCanceledException) {
                                ServerCanceledException responseException = (ServerCanceledException) realCause;
                                int responseCode = responseException.getResponseCode();
                                if (responseCode == 404) {
                                    txt_update_check.setText("Download Failed: File not found (404)");
                                }
                            }
                            Log.e("DownloadTask", "taskEnd: Download failed", realCause);
                        } else {
                            txt_update_check.setText("Download Failed: Unknown error");
                            Log.e("DownloadTask", "taskEnd: Download failed with unknown error");
                        }
                        break;
                    case FILE_BUSY:
                        txt_update_check.setText("Download Failed: File busy");
                        Log.d("DownloadTask", "taskEnd: File busy");
                        break;
                    case SAME_TASK_BUSY:
                        txt_update_check.setText("Download Failed: Same task busy");
                        Log.d("DownloadTask", "taskEnd: Same task busy");
                        break;
                    case PRE_ALLOCATE_FAILED:
                        txt_update_check.setText("Download Failed: Pre-allocate failed");
                        Log.d("DownloadTask", "taskEnd: Pre-allocate failed");
                        break;
                    default:
                        txt_update_check.setText("Download Failed: Unknown cause");
                        Log.d("DownloadTask", "taskEnd: Unknown cause");
                        break;
                }
                // Reset for every cause, so a later startDownload is not blocked by a finished or
                // failed task.
                downloadTask = null;
            }

        });
    }

    /**
     * Filter "null" asks for the in-progress list and "true" (below) for the accepted one. Both
     * run on the io scheduler and deliver to their observers on the main thread, where they write
     * to dbAdapter.
     */
    private DisposableObserver getRequestInProgressRx() {

        return apiInterface.getListRequest(token, customerId, empNo, "null")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestInProress());
    }

    private DisposableObserver getRequestAcceptRx() {

        return apiInterface.getListRequest(token, customerId, empNo, "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestAccept());
    }

    /**
     * The state argument is passed through to the API unchanged; define calls it with true.
     */
    private DisposableObserver getSurveyList(String token, String customerId, boolean state) {

        return apiInterface.getSurveyList(token, customerId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetSurveyList());
    }

    /**
     * Self-service call built from urlSelf plus a fixed path, authenticated with tokenSelf rather
     * than the main token.
     */
    public DisposableObserver getCountOfFuture(int count) {

        return apiInterface.getCountForFuture(urlSelf + "self/api/PreSale/GetPresaleCountForFuture", tokenSelf, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeGetCount());
    }

    public DisposableObserver getParamFile(String token, int id) {

        return apiInterface.getParamFile(urlSelf + "self/api/ParamFile/GetParamFile", token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetParamFile());
    }

    /**
     * Stores the response body as the pre-sale count without checking isSuccessful, so an error
     * response saves a null body.
     */
    public DisposableObserver<Response<Integer>> observeGetCount() {
        return new DisposableObserver<Response<Integer>>() {
            @Override
            public void onNext(Response<Integer> value) {
                countOfPresaleManagement.saveData(value.body());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * On success it persists the self-service parameters and keeps the more-meal and dessert
     * options, which showDialogPreSale uses to choose between the multi-food and single-food
     * screens.
     */
    public DisposableObserver<Response<DtoParamFile>> observerGetParamFile() {
        return new DisposableObserver<Response<DtoParamFile>>() {
            @Override
            public void onNext(Response<DtoParamFile> value) {
                if (value.isSuccessful()) {
                    countOfPresaleManagement.saveParamNums(value.body().getNofWeek(), value.body().getPreResDayNum(),
                            value.body().getPreSaleEndTime(), value.body().getMaxPresaleCount(),
                            value.body().isMoreMealOption(), value.body().isDessertOption());
                    moreMealOption = value.body().isMoreMealOption();
                    dessertOption = value.body().isDessertOption();
                } else if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), value);
                } else {
                    value.code();
                }
            }

            // Failure still runs the completion logic, so the update check happens whether or not
            // the parameters loaded.
            @Override
            public void onError(Throwable e) {
                onComplete();
            }

            // The update check runs only when UIHelper.compareDateForDownload accepts the stored
            // date and time. It then records the server version before checkUpdateApp lays out the
            // drawer.
            @Override
            public void onComplete() {
                if (UIHelper.compareDateForDownload(getApplicationContext(), downloadManagement.getDate(), downloadManagement.getTimeDownload())) {
                    int versionNum = mgciManagement.getAV();
                    downloadManagement.saveDownloadVersion(versionNum);
                    checkUpdateApp(versionNum);
                }
            }
        };
    }

    /**
     * showServiceSurvey is true only for a non-null, non-empty survey list; it decides whether the
     * service-survey row appears in showDialogSurvay.
     */
    public DisposableObserver<Response<List<DtoSubjectSurvey>>> observerGetSurveyList() {
        return new DisposableObserver<Response<List<DtoSubjectSurvey>>>() {
            @Override
            public void onNext(Response<List<DtoSubjectSurvey>> value) {
                if (value.body() != null) {
                    if (value.body().size() != 0) {
                        showServiceSurvey = true;
                    } else {
                        showServiceSurvey = false;
                    }
                } else {
                    showServiceSurvey = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
            }

            // With a self token, the update check is deferred to the ParamFile observer; without
            // one, it runs here. Either way it runs once at the end of the startup call chain.
            @Override
            public void onComplete() {
                if (tokenSelf != null && !tokenSelf.equalsIgnoreCase("")) {
                    compositeDisposable.add(getParamFile(tokenSelf, 1));
                } else if (UIHelper.compareDateForDownload(getApplicationContext(), downloadManagement.getDate(), downloadManagement.getTimeDownload())) {
                    int versionNum = mgciManagement.getAV();
                    downloadManagement.saveDownloadVersion(versionNum);
                    checkUpdateApp(versionNum);
                }
            }
        };
    }

    private void startImageDownload() {
        startService(new Intent(this, NLServi.class));
    }

    /**
     * Fills the drawer header: the Base64 image is decoded at full size (menu_click scales to
     * 120x120), a null name clears the text, and employee number 0 shows nothing.
     */
    public void init() {

        if (imgPersonel == null) {
            imgProfile.setImageResource(R.drawable.icon_img_person);
        } else {
            if (imgPersonel.equalsIgnoreCase("")) {
                imgProfile.setImageResource(R.drawable.icon_img_person);
            } else {
                byte[] bytes = Base64.decode(imgPersonel, Base64.DEFAULT);
                decodedByte = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                imgProfile.setImageBitmap(decodedByte);
            }
        }
        if (name == null){
            nameProfie.setText("");
        }else {
            nameProfie.setText(name + " " + family);
        }
        if (empNo == 0){
            empNo_profile.setText("");
        }else {
            empNo_profile.setText(UIHelper.number2persian(String.valueOf(empNo)));
        }
        // Back is intercepted: instead of finishing, it saves the user as logged in with today's
        // Persian date as year/month/day without zero padding, then moves the whole task to the
        // background.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                PersianDate persianDate = new PersianDate();
                String date = persianDate.getShYear() + "/" + persianDate.getShMonth() + "/" + persianDate.getShDay();
                ModelLogin modelLogin = new ModelLogin();
                modelLogin.setUsername(username);
                modelLogin.setLogin(true);
                modelLogin.setDateLogin(date);
                loginManagement.saveData(modelLogin);
                moveTaskToBack(true);

            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * checkInternet sets connect first. define must come before registerReceiver and init, because
     * the receiver reads downloadManagement and init reads imgPersonel, name and empNo, all filled
     * by define.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkInternet();
        define();
        registerReceiver();
        setIconButtons();
        init();
    }

    @OnClick
    public void getMap() {

    }

    /**
     * Like most tile handlers, it uses connect as it was last measured. Only the update handlers
     * call checkInternet again before testing it.
     */
    @OnClick
    public void kartable_click() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            intent = new Intent(this, KartableActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Opens the user's own requests without a connectivity check and passes func "main" as the
     * origin.
     */
    @OnClick
    public void request_click() {
        intent = new Intent(this, RequestMeActivity.class);
        intent.putExtra("func", "main");
        startActivity(intent);
    }

    /**
     * Toggles the drawer. stateDialog is cleared, and a profile bitmap released in onStop is
     * decoded again and scaled to 120x120 before the drawer shows.
     */
    @OnClick
    public void menu_click() {
        stateDialog = null;
        if (decodedByte == null) {
            if (imgPersonel == null) {
                imgProfile.setImageResource(R.drawable.icon_img_person);
            } else {
                if (imgPersonel.equalsIgnoreCase("")) {
                    imgProfile.setImageResource(R.drawable.icon_img_person);
                } else {
                    byte[] bytes = Base64.decode(imgPersonel, Base64.DEFAULT);
                    decodedByte = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    Bitmap bitmapScaled = Bitmap.createScaledBitmap(decodedByte, 120, 120, false);
                    imgProfile.setImageBitmap(bitmapScaled);
                }
            }
        }
        if (!drawerLayout.isDrawerOpen(menuList)) {
            stateLocation = (UIHelper.checkLocation(this));
            if (stateLocation) {
                if (reqStaticsManagement.getLocationCount() > 0) {
                    // Attendance needs cached locations and the 256 mask of activeService. For
                    // example, 320 & 256 = 256 shows the row, while 64 & 256 = 0 hides it.
                    if ((activeService & (1 << 8)) == 256) {
                        layAttendance.setVisibility(View.VISIBLE);
                    } else {
                        layAttendance.setVisibility(View.GONE);
                    }
                } else {
                    layAttendance.setVisibility(View.GONE);
                }
                drawerLayout.openDrawer(menuList);
                // Each time the drawer opens, the update layout is recomputed and the statistics
                // are fetched again; showCountRequests repaints when they arrive.
                checkUpdateApp(mgciManagement.getAV());
                compositeDisposable.add(getReqStatics());
                state = true;
            } else {
                new AlertDialog.Builder(MainActivityModir.this)
                        .setTitle("فعالسازی GPS")
                        .setMessage("لطفا GPS گوشی خود را روشن کنید.")
                        .setPositiveButton("فعالسازی GPS", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                // Waits 10 seconds after opening location settings, then
                                // RunnableHandlerGPS opens the drawer whether or not GPS was
                                // turned on.
                                handlerGPS.postDelayed(runnableGPS, 10 * 1000); // delay of 10 seconds
                            }
                        })
                        .setNegativeButton("بعدا", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                layAttendance.setVisibility(View.GONE);
                                drawerLayout.openDrawer(menuList);
                                checkUpdateApp(mgciManagement.getAV());
                                compositeDisposable.add(getReqStatics());
                                state = true;
                            }
                        })
                        .show(); // show the dialog
            }
        } else {
            drawerLayout.closeDrawer(menuList);
            state = false;
        }

    }

    /**
     * show() runs before setContentView, so the custom wait layout replaces the one ProgressDialog
     * builds when it is first shown. A BadTokenException from a window that has gone away is
     * swallowed.
     */
    public ProgressDialog createProgressDialog(Context context) {
        progressDialogWait = new ProgressDialog(context);
        try {
            progressDialogWait.show();
        } catch (WindowManager.BadTokenException e) {
        }
        progressDialogWait.setCancelable(false);
        progressDialogWait.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialogWait.setContentView(R.layout.progress_dialog_wait);
        return progressDialogWait;
    }

    @OnClick
    public void getPreSale() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            showDialogPreSale();
        }
    }

    /**
     * Both permissions open the chooser dialog, only one opens its screen directly, and neither
     * does nothing.
     */
    @OnClick
    public void getKarkard() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            if (showKarkard && showKardex){
                showDialogKarkard();
            }else if (showKarkard){
                Intent intent = new Intent(this, KarkardActivity.class);
                startActivity(intent);
            }else if (showKardex){
                Intent intent = new Intent(this, KardexActivity.class);
                startActivity(intent);
            }
        }

    }


    @OnClick
    public void getHozoorGhyab() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            Intent intent = new Intent(this, PresenceAndAbsenceActivity.class);
            startActivity(intent);
        }

    }


    @OnClick
    public void taradod_click() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            showDialogTaradod();
        }

    }

    @OnClick
    public void setting() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
        drawerLayout.closeDrawer(menuList);
        state = false;
    }

    @OnClick
    public void download_files() {
        openDownloads(this);
        drawerLayout.closeDrawer(menuList);
        state = false;
    }

     /**
      * A positive CT count blocks the password screen with an info toast. The drawer closes in
      * both cases, but only when online.
      */
     @OnClick
    public void change_password() {
         if (connect == 0){
             FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
         }else if (connect != 0){
             int countOfKey = mgciManagement.getCT();
             if (countOfKey > 0){
                 FeedbackToast.makeText(getApplicationContext(), "دسترسی به این صفحه امکان پذیر نمی باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
             }else {
                 Intent intent = new Intent(this,PasswordActivity.class);
                 startActivity(intent);
             }
             drawerLayout.closeDrawer(menuList);
             state = false;
         }

    }

    /**
     * Confirming logout stores an empty, logged-out login record, finishes this screen and opens
     * the cloud or regular login screen to match cloud mode.
     */
    @OnClick
    public void exit() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_exit_acount);
        AppCompatTextView txt_message = dialog.findViewById(R.id.title_dialog);
        AppCompatButton approve = dialog.findViewById(R.id.btn_yes);
        AppCompatButton cancel = dialog.findViewById(R.id.btn_no);
        txt_message.setTypeface(FontManager.getTypeface(this, "fonts/FontAwesomeSolid900.otf"));
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelLogin.setUsername("");
                modelLogin.setLogin(false);
                modelLogin.setDateLogin("");
                loginManagement.saveData(modelLogin);
                finish();
                if (cloudManagement.getState()){
                    Intent intent = new Intent(MainActivityModir.this, LoginCloudActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(MainActivityModir.this, LoginActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                drawerLayout.closeDrawer(menuList);
                state = false;
            }
        });

        dialog.show();
    }

    /**
     * Indeterminate progress dialog stored in the dialog field, so whoever shows it can later
     * dismiss it.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(MainActivityModir.this, "", "در حال دریافت اطلاعات...", true);
    }

    /**
     * Skipped while the activity is finishing, because showing a dialog on a finishing activity's
     * window can fail.
     */
    public void showDialogDownload() {
        if (!isFinishing()) {
            dialogDownload = ProgressDialog.show(MainActivityModir.this, "", "در حال دانلود نسخه جدید، لطفا صبر کنید...", true);
        }
    }

    /**
     * Applies UIHelper.getIcon to each drawer and tile icon view by id.
     */
    public void setIconButtons() {
        UIHelper.getIcon(this, R.id.icon_info);
        UIHelper.getIcon(this, R.id.icon_submenu1);
        UIHelper.getIcon(this, R.id.icon_submenu2);
        UIHelper.getIcon(this, R.id.icon_submenu3);
        UIHelper.getIcon(this, R.id.icon_submenu4);
        UIHelper.getIcon(this, R.id.icon_submenu5);
        UIHelper.getIcon(this, R.id.icon_submenu6);
        UIHelper.getIcon(this, R.id.icon_submenu8);
        UIHelper.getIcon(this, R.id.icon_submenu9);
        UIHelper.getIcon(this, R.id.icon_submenu10);
        UIHelper.getIcon(this, R.id.icon_submenu11);
        UIHelper.getIcon(this, R.id.icon_submenu14);
        UIHelper.getIcon(this, R.id.icon_security);
        UIHelper.getIcon(this, R.id.icon_about_app);
        UIHelper.getIcon(this, R.id.icon_attendance);
        UIHelper.getIcon(this, R.id.icon_insert_location);
    }

    @OnClick
    public void insert_request_day() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            showDialogRoozaneh();
        }

    }

    /**
     * The choice mirrors the label set in setEmpNo: a zero mask or a clear bit 4 opens
     * TimeRequestActivity with state 0, and bit 4 set offers the two-option dialog.
     */
    @OnClick
    public void getRequestTime() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            if (userAccessSetting == 0) {
                Intent intent = new Intent(this, TimeRequestActivity.class);
                intent.putExtra("state", 0);
                startActivity(intent);
            } else if (UIHelper.isBitSet(userAccessSetting, 4))  {
                showDialogSaati();
            }else if (!UIHelper.isBitSet(userAccessSetting, 4)) {
                Intent intent = new Intent(this, TimeRequestActivity.class);
                intent.putExtra("state", 0);
                startActivity(intent);
            }
        }
    }

    @OnClick
    public void getFiles() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            Intent intent = new Intent(this, PersonalFileActivity.class);
            startActivity(intent);
            drawerLayout.closeDrawer(menuList);
            state = false;
        }
    }

    /**
     * No connectivity check, and state is left as is even though the drawer closes.
     */
    @OnClick
    public void getAttendance() {
        Intent intent = new Intent(this, AttendanceActivity.class);
        intent.putExtra("statePage", "main");
        startActivity(intent);
        drawerLayout.closeDrawer(menuList);
    }


    @OnClick
    public void getNews() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            Intent intent = new Intent(this, MessageSystemActivity.class);
            startActivity(intent);
            drawerLayout.closeDrawer(menuList);
            state = false;
        }
    }

    @OnClick
    public void message_system() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            Intent intent = new Intent(this, NotificationActivity.class);
            startActivity(intent);
            drawerLayout.closeDrawer(menuList);
            state = false;
        }
    }

    @OnClick
    public void invalid_request() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            Intent intent = new Intent(this, RequestNotSendActivity.class);
            startActivity(intent);
            drawerLayout.closeDrawer(menuList);
            state = false;
        }
    }


    @OnClick
    public void getListSurvey() {
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            showDialogSurvay();
        }
    }

    /**
     * Opens the location list and closes the drawer only when online; state keeps its value.
     */
    @OnClick
    public void insertLocation(){
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            Intent intent = new Intent(this, ListLocationActivity.class);
            startActivity(intent);
            drawerLayout.closeDrawer(menuList);
        }
    }

    @OnClick
    public void showSecurity() {
        Intent intent = new Intent(this, SecurityCertificateActivity.class);
        startActivity(intent);
        drawerLayout.closeDrawer(menuList);
    }

    /**
     * Refreshes connect and the disconnect icon without any other action.
     */
    @OnClick
    public void connectInternet() {
        checkInternet();
    }

    /**
     * Measures connectivity again just before offering the download, then shows the confirm dialog
     * with the server version name.
     */
    @OnClick
    public void checkUpdate() {
        checkInternet();
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            drawerLayout.closeDrawer(menuList);
            state = false;
            showDialogApdate();

        }
    }

    /**
     * Reuses the logout dialog layout with new texts. Approve starts handleUrlUpdate when storage
     * access is granted, or requests it so onRequestPermissionsResult can start the download.
     * Cancel clears both persisted download flags.
     */
    private void showDialogApdate() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_exit_acount);
        AppCompatTextView txt_message = dialog.findViewById(R.id.title_dialog);
        String versionText = "ویرایش جدید " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
        txt_message.setText(versionText + " دانلود شود؟\n");
        AppCompatButton approve = dialog.findViewById(R.id.btn_yes);
        AppCompatButton cancel = dialog.findViewById(R.id.btn_no);
        approve.setText("دانلود");
        cancel.setText("فعلا نه");
        txt_message.setTypeface(FontManager.getTypeface(this, "fonts/FontAwesomeSolid900.otf"));
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermission()) {
                    handleUrlUpdate();
                } else {
                    requestPermission();
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadManagement.saveState(false);
                downloadManagement.saveStateDownloading(false);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the installed version name next to the server one. Approving goes through
     * checkPermissions, which uses DownloadAndInstallService rather than the in-activity
     * OkDownload path.
     */
    @OnClick
    public void methodUpdateApp() {
        checkInternet();
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            drawerLayout.closeDrawer(menuList);
            state = false;
            Dialog dialogUpdate = new Dialog(this);
            dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUpdate.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
            dialogUpdate.setCancelable(true);
            dialogUpdate.setContentView(R.layout.dialog_update_app);
            AppCompatTextView txtCurrentVersion = dialogUpdate.findViewById(R.id.old_version);
            AppCompatTextView txtNewVersion = dialogUpdate.findViewById(R.id.new_version);
            AppCompatTextView txtDescription = dialogUpdate.findViewById(R.id.change_cases);
            txtDescription.setVisibility(View.GONE);
            txtCurrentVersion.setText(UIHelper.number2persian(String.valueOf(appVersionName)));
            txtNewVersion.setText(UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV())));
            AppCompatButton approve = dialogUpdate.findViewById(R.id.btn_yes);
            AppCompatButton cancel = dialogUpdate.findViewById(R.id.btn_no);
            approve.setText("به روزرسانی");
            cancel.setText("انصراف");
            Typeface typeface = FontManager.getTypeface(this, "fonts/FontAwesomeSolid900.otf");
            txtCurrentVersion.setTypeface(typeface);
            txtNewVersion.setTypeface(typeface);
            txtDescription.setTypeface(typeface);
            approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUpdate.dismiss();
                    checkPermissions();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUpdate.dismiss();
                }
            });
            dialogUpdate.show();
        }
    }

    /**
     * Same dialog as methodUpdateApp, but approving takes the OkDownload path through
     * handleUrlUpdate.
     */
    @OnClick
    public void updating() {
        checkInternet();
        if (connect == 0){
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }else if (connect != 0){
            drawerLayout.closeDrawer(menuList);
            state = false;
            Dialog dialogUpdate = new Dialog(this);
            dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogUpdate.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
            dialogUpdate.setCancelable(true);
            dialogUpdate.setContentView(R.layout.dialog_update_app);
            AppCompatTextView txtCurrentVersion = dialogUpdate.findViewById(R.id.old_version);
            AppCompatTextView txtNewVersion = dialogUpdate.findViewById(R.id.new_version);
            AppCompatTextView txtDescription = dialogUpdate.findViewById(R.id.change_cases);
            txtDescription.setVisibility(View.GONE);
            txtCurrentVersion.setText(UIHelper.number2persian(String.valueOf(appVersionName)));
            txtNewVersion.setText(UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV())));
            AppCompatButton approve = dialogUpdate.findViewById(R.id.btn_yes);
            AppCompatButton cancel = dialogUpdate.findViewById(R.id.btn_no);
            approve.setText("به روزرسانی");
            cancel.setText("انصراف");
            Typeface typeface = FontManager.getTypeface(this, "fonts/FontAwesomeSolid900.otf");
            txtCurrentVersion.setTypeface(typeface);
            txtNewVersion.setTypeface(typeface);
            txtDescription.setTypeface(typeface);
            approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUpdate.dismiss();
                    if (checkPermission()) {
                        handleUrlUpdate();
                    } else {
                        requestPermission();
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUpdate.dismiss();
                }
            });
            dialogUpdate.show();
        }
    }

    @OnClick
    public void about_us() {
        if (cloudManagement.getState()){
            Intent intent = new Intent(this, AboutAppCloudActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, AboutAppActivity.class);
            startActivity(intent);
        }
        drawerLayout.closeDrawer(menuList);
    }
    /**
     * Refreshes connect and shows the disconnect icon exactly when it is 0.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
        } else {
            icon_disconnect.setVisibility(View.GONE);
        }
    }

    /**
     * Layout id handed to BaseActivity, which inflates it for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_main_modir;
    }

    /**
     * Runs on handlerImageSwitcherTaradod. Through the weak reference it does nothing once the
     * activity is collected or finishing, and that also stops the rescheduling.
     */
    public static class RunnableHandlerTaradod implements Runnable {
        private final WeakReference<MainActivityModir> activityReferenceTaradod;
        public RunnableHandlerTaradod(MainActivityModir activity) {
            activityReferenceTaradod = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            MainActivityModir activity = activityReferenceTaradod.get();
            if (activity != null && !activity.isFinishing()) {

                // Trace: a counter of 1 selects the first image and becomes 2; 2 selects the
                // second and becomes 3; 3 matches no case and becomes 4, and 4 % 4 = 0 resets it
                // to 1. The second image therefore stays for two 10-second intervals.
                switch (activity.animationCounterTaradod++) {
                    case 1:
                        activity.taradod_gif.setBackgroundResource(R.drawable.taradod_personel_gif);
                        break;
                    case 2:
                        activity.taradod_gif.setBackgroundResource(R.drawable.taradod_me_gif);
                        break;
                }
                activity.animationCounterTaradod = activity.animationCounterTaradod % 4;
                if (activity.animationCounterTaradod == 0) {
                    activity.animationCounterTaradod = 1;
                }
                activity.handlerImageSwitcherTaradod.postDelayed(this, 10 * 1000);
            }
        }
    }
    /**
     * Same three-step cycle as the Taradod runnable, on a 12-second interval for the
     * daily-permission switcher.
     */
    public static class RunnableHandlerRoozaneh implements Runnable {
        private final WeakReference<MainActivityModir> activityReferenceRoozaneh;

        public RunnableHandlerRoozaneh(MainActivityModir activity) {
            activityReferenceRoozaneh = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            MainActivityModir activity = activityReferenceRoozaneh.get();
            if (activity != null && !activity.isFinishing()) {

                switch (activity.animationCounterRoozaneh++) {
                    case 1:
                        activity.mojavez_roozaneh_gif.setBackgroundResource(R.drawable.morakhasi_roozaneh_gif);
                        break;
                    case 2:
                        activity.mojavez_roozaneh_gif.setBackgroundResource(R.drawable.mamooriat_roozaneh_gif);
                        break;
                }
                activity.animationCounterRoozaneh = activity.animationCounterRoozaneh % 4;
                if (activity.animationCounterRoozaneh == 0) {
                    activity.animationCounterRoozaneh = 1;
                }

                activity.handlerImageSwitcherRoozaneh.postDelayed(this, 12 * 1000);
            }
        }
    }
    /**
     * Same three-step cycle, on a 14-second interval for the hourly-permission switcher.
     */
    public static class RunnableHandlerSaati implements Runnable {
        private final WeakReference<MainActivityModir> activityReferenceSaati;

        public RunnableHandlerSaati(MainActivityModir activity) {
            activityReferenceSaati = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            MainActivityModir activity = activityReferenceSaati.get();
            if (activity != null && !activity.isFinishing()) {

                switch (activity.getAnimationCounterSaati++) {
                    case 1:
                        activity.mojavez_saati_gif.setBackgroundResource(R.drawable.edit_enter_exit_gif);
                        break;
                    case 2:
                        activity.mojavez_saati_gif.setBackgroundResource(R.drawable.mojavez_saati_gif);
                        break;
                }

                activity.getAnimationCounterSaati = activity.getAnimationCounterSaati % 4;
                if (activity.getAnimationCounterSaati == 0) {
                    activity.getAnimationCounterSaati = 1;
                }
                activity.handlerGetImageSwitcherSaati.postDelayed(this, 14 * 1000);
            }
        }
    }


    /**
     * Runs once per onResume, one second after it, to fetch statistics; it does not post itself
     * again.
     */
    public static class RunnableHandlerRecStatic implements Runnable {
        private final WeakReference<MainActivityModir> activityReferenceRecStatic;

        public RunnableHandlerRecStatic(MainActivityModir activity) {
            activityReferenceRecStatic = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            MainActivityModir mainActivityModir = activityReferenceRecStatic.get();
            if (mainActivityModir != null && !mainActivityModir.isFinishing()) {
                mainActivityModir.compositeDisposable.add(mainActivityModir.getReqStatics());
            }
        }
    }
    /**
     * Repaints every badge and stat-dependent row from cached statistics. Each tile badge shows
     * only for a count above 0, in Persian digits.
     */
    public void showCountRequests() {
        if (reqStaticsManagement.getCTReq() > 0) {
            kartable_badge.setVisibility(View.VISIBLE);
            kartable_badge.setText(UIHelper.number2persian(String.valueOf(reqStaticsManagement.getCTReq())));
        }else {
            kartable_badge.setVisibility(View.GONE);
        }

        if (reqStaticsManagement.getMyReq() > 0){
            request_me_badge.setVisibility(View.VISIBLE);
            request_me_badge.setText(UIHelper.number2persian(String.valueOf(reqStaticsManagement.getMyReq())));
        }else {
            request_me_badge.setVisibility(View.GONE);
        }

        if (reqStaticsManagement.getAbsent() > 0){
            absent_badge.setVisibility(View.VISIBLE);
            absent_badge.setText(UIHelper.number2persian(String.valueOf(reqStaticsManagement.getAbsent())));
        }else {
            absent_badge.setVisibility(View.GONE);
        }

        // Reads the downloaded APK again so a pending install also counts toward the menu badge
        // below.
        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UpdateVersion/KaraApp" +".apk");
        if (file.exists()) {
            getVersionFromApk(file.getPath());
        }
        if (reqStaticsManagement.getNotCount() > 0){
            showNotifi = true;
        }else {
            showNotifi = false;
        }
        if (reqStaticsManagement.getOwnFile() > 0){
            showFiles = true;
        }else {
            showFiles = false;
        }
        if (reqStaticsManagement.getSystemMessage() > 0){
            showSystemMessage = true;
        }else {
            showSystemMessage = false;
        }

        // The menu badge sums the cached counts plus 1 for a newer server version. For example, 2
        // files, 3 notifications, 1 system message and a newer version show 7; without system
        // messages the same data shows 6.
        if (showFiles || showNotifi || listNotSend.size() != 0 || stateDownloadFinished
                || packageInfo != null || mgciManagement.getAV() > appVersion){
            menuBadge.setVisibility(View.VISIBLE);
            int ownFile, countNotifi, appNewVersion, countSystemMessage;
            ownFile = reqStaticsManagement.getOwnFile();
            countNotifi = reqStaticsManagement.getNotCount();
            countSystemMessage = reqStaticsManagement.getSystemMessage();
            appNewVersion = 0;
            if (mgciManagement.getAV() > appVersion){
                if (packageInfo != null){
                    stateDownloadFinished.booleanValue();
                }
                appNewVersion = 1;
            }

            if (showSystemMessage){
                menuBadge.setText(UIHelper.number2persian(String.valueOf(ownFile + countNotifi + countSystemMessage + appNewVersion)));
            }else {
                menuBadge.setText(UIHelper.number2persian(String.valueOf(ownFile + countNotifi + appNewVersion)));
            }
        }else {
            menuBadge.setVisibility(View.GONE);
        }
        if (listNotSend.size() == 0) {
            showNotSend = false;
        }else  if (listNotSend.size() != 0){
            showNotSend = true;
        }

        if (showNotifi){
            message_system.setVisibility(View.VISIBLE);
            if (reqStaticsManagement.getNotCount() > 0){
                notifi_badge.setVisibility(View.VISIBLE);
                notifi_badge.setText("(" + UIHelper.number2persian(String.valueOf(reqStaticsManagement.getNotCount())) + ")");
            }else {
                notifi_badge.setVisibility(View.GONE);
            }
        }else {
            message_system.setVisibility(View.GONE);
        }


        if (showFiles){
            personal_files.setVisibility(View.VISIBLE);
            if (reqStaticsManagement.getOwnFile() > 0){
                file_badge.setVisibility(View.VISIBLE);
                file_badge.setText("(" + UIHelper.number2persian(String.valueOf(reqStaticsManagement.getOwnFile())) + ")");
            }else {
                file_badge.setVisibility(View.GONE);
            }
        }else {
            personal_files.setVisibility(View.GONE);
        }

        if (showSystemMessage){
            laySystemMessage.setVisibility(View.VISIBLE);
            titleMessageSystem.setText("پیام سیستم گردش کار");
            message_system_badge.setVisibility(View.VISIBLE);
            message_system_badge.setText("(" + UIHelper.number2persian(String.valueOf(reqStaticsManagement.getSystemMessage())) + ")");
        }else {
            laySystemMessage.setVisibility(View.GONE);
        }



        // show lay Karkard
        if (showKarkard && showKardex){
            lay_karkard_kardex.setVisibility(View.VISIBLE);
        }else if (showKarkard && !showKardex){
            txt_karkard_kardex.setText(R.string.karkard);
        }else if (!showKarkard && showKardex){
            txt_karkard_kardex.setText(R.string.kardex);
        }else if (!showKarkard && !showKardex){
            lay_karkard_kardex.setVisibility(View.GONE);
        }

        // Without uAA bit 2, all four request tiles are hidden whatever the other flags say.
        if (serviceKara){
            btn_kartable.setVisibility(View.VISIBLE);
            btn_request_me.setVisibility(View.VISIBLE);
            if (showRoozanehMojavez){
                lay_request_day.setVisibility(View.VISIBLE);
            }else if (!showRoozanehMojavez){
                lay_request_day.setVisibility(View.GONE);
            }
            btn_request_time.setVisibility(View.VISIBLE);
        }else if (!serviceKara){
            btn_kartable.setVisibility(View.GONE);
            btn_request_me.setVisibility(View.GONE);
            lay_request_day.setVisibility(View.GONE);
            btn_request_time.setVisibility(View.GONE);
        }

        if (!showNotSend){
            not_send_request.setVisibility(View.GONE);
        }else  if (showNotSend){
            not_send_request.setVisibility(View.VISIBLE);
        }

        // This local value shadows the gender field that showDialogChangePass reads. Only values 1
        // or 4 together with the 256 mask of activeService show the insert-location row.
        int gender = userDbAccess.getAd(username);
        if (gender == 1  || gender == 4){
            int actionKey = 256;
            int resultAction = activeService & actionKey;
            if (resultAction == actionKey){
                layInsertLocation.setVisibility(View.VISIBLE);
                stateInsertLocation = true;
            }else{
                layInsertLocation.setVisibility(View.GONE);
                stateInsertLocation = false;
            }
        }else{
            layInsertLocation.setVisibility(View.GONE);
            stateInsertLocation = false;
        }
    }

    /**
     * Statistics call on the main token; the observer's completion repaints badges through
     * showCountRequests.
     */
    public DisposableObserver getReqStatics(){
        return apiInterface.getReqStatics(token,customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeReqStatics());
    }

    public DisposableObserver<Response<DtoReqStatics>> observeReqStatics() {
        return new DisposableObserver<Response<DtoReqStatics>>() {
            // A successful body is cached and every DataHolder show flag is set to true, for other
            // screens to read. 400 and 404 go to ErrorUtils, and other codes change nothing.
            @Override
            public void onNext(Response<DtoReqStatics> value) {
                if (value.isSuccessful()) {
                    if (value.body() != null) {
                        dtoReqStatics = value.body();
                        reqStaticsManagement.saveData(dtoReqStatics);
                        DataHolderCTReq.getInstance().setCtReqShow(true);
                        DataHolderMyReq.getInstance().setMyReqShow(true);
                        DataHolderMamReq.getInstance().setMamReqShow(true);
                        DataHolderMorReq.getInstance().setMorReqShow(true);
                        DataHolderOwnFile.getInstance().setOwnFileShow(true);
                        DataHolderNotCount.getInstance().setNotCountShow(true);
                        DataHolderPresent.getInstance().setPresentShowShow(true);
                        DataHolderAbsent.getInstance().setAbsentShow(true);
                        DataHolderPreBuy.getInstance().setPreBuyShow(true);
                        DataHolderLocation.getInstance().setLocationShow(true);
                    }
                } else if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), value);
                }else {
                    value.code();
                }
            }

            // In Rx, onError and onComplete are exclusive, so after a failure the badges keep
            // their older cached values.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                showCountRequests();
            }
        };
    }
    /**
     * Removes pending handler posts, unregisters the receiver, disposes the subscriptions,
     * releases the profile bitmap and closes the database helpers. After dispose the container can
     * no longer accept new calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handlerImageSwitcherRoozaneh != null) {
            handlerImageSwitcherRoozaneh.removeCallbacksAndMessages(null);
        }
        if (handlerImageSwitcherTaradod != null) {
            handlerImageSwitcherTaradod.removeCallbacksAndMessages(null);
        }
        if (handlerGetImageSwitcherSaati != null) {
            handlerGetImageSwitcherSaati.removeCallbacksAndMessages(null);
        }
        if (handlerRecStatic != null) {
            handlerRecStatic.removeCallbacksAndMessages(null);
        }
        // Only runnableGPS is removed from this handler, which is the only runnable this screen
        // posts to it.
        if (handlerGPS != null) {
            handlerGPS.removeCallbacks(runnableGPS);
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        if ((compositeDisposable != null) && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (decodedByte != null){
            imgProfile.setImageBitmap(null);
            decodedByte = null;
        }
        if (userDbAccess != null) {
            userDbAccess.close();
        }
        if (mealListDbAccess != null) {
            mealListDbAccess.close();
        }

        taradod_gif.clearAnimation();
        mojavez_roozaneh_gif.clearAnimation();
        mojavez_saati_gif.clearAnimation();
        DatabaseHelper.getInstance(this).close();
        networkMonitor.unregister();

    }

    /**
     * Last step of the sync chain. Each server item is copied field by field into a new DTO before
     * insertRequest: a null finalApproved becomes the string "null", and null text fields become
     * "".
     */
    public DisposableObserver<Response<List<DtoMobileRequest>>> observerRequestInProress(
    ) {

        return new DisposableObserver<Response<List<DtoMobileRequest>>>() {

            @Override
            public void onNext(Response<List<DtoMobileRequest>> value) {
                if (value.isSuccessful()) {
                    getInProgressRequest = true;
                    List<DtoMobileRequest> listMobileRequests = value.body();
                    for (int i = 0; i < listMobileRequests.size(); i++) {
                        DtoMobileRequest mobileRequest = new DtoMobileRequest();
                        mobileRequest.setEmpNo(listMobileRequests.get(i).getEmpNo());
                        mobileRequest.setRequestId(listMobileRequests.get(i).getRequestId());
                        mobileRequest.setActionId(listMobileRequests.get(i).getActionId());
                        mobileRequest.setCardNo(listMobileRequests.get(i).getCardNo());
                        mobileRequest.setCardTitle(listMobileRequests.get(i).getCardTitle());
                        mobileRequest.setStartDate(listMobileRequests.get(i).getStartDate());
                        mobileRequest.setEndDate(listMobileRequests.get(i).getEndDate());
                        mobileRequest.setStartTime(listMobileRequests.get(i).getStartTime());
                        mobileRequest.setEndTime(listMobileRequests.get(i).getEndTime());
                        mobileRequest.setDuration(listMobileRequests.get(i).getDuration());
                        mobileRequest.setDurationStr(listMobileRequests.get(i).getDurationStr());
                        mobileRequest.setIsDay(listMobileRequests.get(i).getIsDay());
                        if (listMobileRequests.get(i).isFinalApproved() == null) {
                            mobileRequest.setFinalApproved("null");
                        } else {
                            mobileRequest.setFinalApproved(listMobileRequests.get(i).isFinalApproved());
                        }
                        if (listMobileRequests.get(i).getDescription() == null) {
                            mobileRequest.setDescription("");
                        } else {
                            mobileRequest.setDescription(listMobileRequests.get(i).getDescription());
                        }
                        mobileRequest.setDeviceWent(listMobileRequests.get(i).getDeviceWent());
                        mobileRequest.setDeviceBack(listMobileRequests.get(i).getDeviceBack());
                        mobileRequest.setLocationStatus(listMobileRequests.get(i).isLocationStatus());
                        if (listMobileRequests.get(i).getDistination() == null) {
                            mobileRequest.setDistination("");
                        } else {
                            mobileRequest.setDistination(listMobileRequests.get(i).getDistination());
                        }
                        if (listMobileRequests.get(i).getSource() == null) {
                            mobileRequest.setSource("");
                        } else {
                            mobileRequest.setSource(listMobileRequests.get(i).getSource());
                        }
                        mobileRequest.setTransferCost(listMobileRequests.get(i).getTransferCost());
                        if (listMobileRequests.get(i).getMissionTools() == null) {
                            mobileRequest.setMissionTools("");
                        } else {
                            mobileRequest.setMissionTools(listMobileRequests.get(i).getMissionTools());
                        }
                        if (listMobileRequests.get(i).getMissionTamin() == null) {
                            mobileRequest.setMissionTamin("");
                        } else {
                            mobileRequest.setMissionTamin(listMobileRequests.get(i).getMissionTamin());
                        }
                        mobileRequest.seteZReasonId(listMobileRequests.get(i).geteZReasonId());
                        mobileRequest.setTakerEmpNo(listMobileRequests.get(i).getTakerEmpNo());
                        mobileRequest.setPersianStartDate(listMobileRequests.get(i).getPersianStartDate());
                        result = dbAdapter.insertRequest(mobileRequest);
                    }
                } else if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), value);
                } else if (value.code() == 401) {
                    stateAction = "inProgress";
                    serviceToken();
                }
            }

            // Errors are dropped, so nothing is stored and no later call runs.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Copies items like the in-progress observer but also keeps the acceptCode, and inserts them
     * into the same request table.
     */
    public DisposableObserver<Response<List<DtoMobileRequest>>> observerRequestAccept(

    ) {

        return new DisposableObserver<Response<List<DtoMobileRequest>>>() {

            @Override
            public void onNext(Response<List<DtoMobileRequest>> value) {
                if (value.isSuccessful()) {
                    getAcceptRequest = true;
                    List<DtoMobileRequest> listMobileRequests = value.body();
                    for (int i = 0; i < listMobileRequests.size(); i++) {
                        DtoMobileRequest mobileRequest = new DtoMobileRequest();
                        mobileRequest.setEmpNo(listMobileRequests.get(i).getEmpNo());
                        mobileRequest.setRequestId(listMobileRequests.get(i).getRequestId());
                        mobileRequest.setActionId(listMobileRequests.get(i).getActionId());
                        mobileRequest.setCardNo(listMobileRequests.get(i).getCardNo());
                        mobileRequest.setCardTitle(listMobileRequests.get(i).getCardTitle());
                        mobileRequest.setStartDate(listMobileRequests.get(i).getStartDate());
                        mobileRequest.setEndDate(listMobileRequests.get(i).getEndDate());
                        mobileRequest.setStartTime(listMobileRequests.get(i).getStartTime());
                        mobileRequest.setDuration(listMobileRequests.get(i).getDuration());
                        mobileRequest.setDurationStr(listMobileRequests.get(i).getDurationStr());
                        mobileRequest.setIsDay(listMobileRequests.get(i).getIsDay());
                        if (listMobileRequests.get(i).isFinalApproved() == null) {
                            mobileRequest.setFinalApproved("null");
                        } else {
                            mobileRequest.setFinalApproved(listMobileRequests.get(i).isFinalApproved());
                        }
                        if (listMobileRequests.get(i).getDescription() == null) {
                            mobileRequest.setDescription("");
                        } else {
                            mobileRequest.setDescription(listMobileRequests.get(i).getDescription());
                        }
                        mobileRequest.setDeviceWent(listMobileRequests.get(i).getDeviceWent());
                        mobileRequest.setDeviceBack(listMobileRequests.get(i).getDeviceBack());
                        mobileRequest.setLocationStatus(listMobileRequests.get(i).isLocationStatus());
                        if (listMobileRequests.get(i).getDistination() == null) {
                            mobileRequest.setDistination("");
                        } else {
                            mobileRequest.setDistination(listMobileRequests.get(i).getDistination());
                        }
                        if (listMobileRequests.get(i).getSource() == null) {
                            mobileRequest.setSource("");
                        } else {
                            mobileRequest.setSource(listMobileRequests.get(i).getSource());
                        }
                        mobileRequest.setTransferCost(listMobileRequests.get(i).getTransferCost());
                        if (listMobileRequests.get(i).getMissionTools() == null) {
                            mobileRequest.setMissionTools("");
                        } else {
                            mobileRequest.setMissionTools(listMobileRequests.get(i).getMissionTools());
                        }
                        if (listMobileRequests.get(i).getMissionTamin() == null) {
                            mobileRequest.setMissionTamin("");
                        } else {
                            mobileRequest.setMissionTamin(listMobileRequests.get(i).getMissionTamin());
                        }
                        mobileRequest.setAcceptCode(listMobileRequests.get(i).getAcceptCode());
                        mobileRequest.seteZReasonId(listMobileRequests.get(i).geteZReasonId());
                        mobileRequest.setTakerEmpNo(listMobileRequests.get(i).getTakerEmpNo());
                        mobileRequest.setPersianStartDate(listMobileRequests.get(i).getPersianStartDate());
                        result = dbAdapter.insertRequest(mobileRequest);
                    }
                } else if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), value);
                } else if (value.code() == 401) {
                    stateAction = "accept";
                    getAcceptRequest = false;
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            // getAcceptRequest is true only after a successful response, so the in-progress fetch
            // follows a good accepted-list fetch.
            @Override
            public void onComplete() {
                if (getAcceptRequest) {
                    compositeDisposable.add(getRequestInProgressRx());
                }
            }
        };
    }

    /**
     * First step of the chain. Unlike the other two observers, finalApproved is copied as is, and
     * rows go to the expired-request table through insertRequestExpire.
     */
    public DisposableObserver<Response<List<DtoMobileRequest>>> observerRequestExpire(

    ) {

        return new DisposableObserver<Response<List<DtoMobileRequest>>>() {

            @Override
            public void onNext(Response<List<DtoMobileRequest>> value) {
                if (value.isSuccessful()) {
                    getExpireRequest = true;
                    List<DtoMobileRequest> listMobileRequests = value.body();
                    for (int i = 0; i < listMobileRequests.size(); i++) {
                        DtoMobileRequest mobileRequest = new DtoMobileRequest();
                        mobileRequest.setEmpNo(listMobileRequests.get(i).getEmpNo());
                        mobileRequest.setRequestId(listMobileRequests.get(i).getRequestId());
                        mobileRequest.setActionId(listMobileRequests.get(i).getActionId());
                        mobileRequest.setCardNo(listMobileRequests.get(i).getCardNo());
                        mobileRequest.setCardTitle(listMobileRequests.get(i).getCardTitle());
                        mobileRequest.setStartDate(listMobileRequests.get(i).getStartDate());
                        mobileRequest.setEndDate(listMobileRequests.get(i).getEndDate());
                        mobileRequest.setStartTime(listMobileRequests.get(i).getStartTime());
                        mobileRequest.setFinalApproved(listMobileRequests.get(i).isFinalApproved());
                        mobileRequest.setDuration(listMobileRequests.get(i).getDuration());
                        mobileRequest.setDurationStr(listMobileRequests.get(i).getDurationStr());
                        mobileRequest.setIsDay(listMobileRequests.get(i).getIsDay());
                        if (listMobileRequests.get(i).getDescription() == null) {
                            mobileRequest.setDescription("");
                        } else {
                            mobileRequest.setDescription(listMobileRequests.get(i).getDescription());
                        }
                        mobileRequest.setDeviceWent(listMobileRequests.get(i).getDeviceWent());
                        mobileRequest.setDeviceBack(listMobileRequests.get(i).getDeviceBack());
                        mobileRequest.setLocationStatus(listMobileRequests.get(i).isLocationStatus());
                        if (listMobileRequests.get(i).getDistination() == null) {
                            mobileRequest.setDistination("");
                        } else {
                            mobileRequest.setDistination(listMobileRequests.get(i).getDistination());
                        }
                        if (listMobileRequests.get(i).getSource() == null) {
                            mobileRequest.setSource("");
                        } else {
                            mobileRequest.setSource(listMobileRequests.get(i).getSource());
                        }
                        mobileRequest.setTransferCost(listMobileRequests.get(i).getTransferCost());
                        if (listMobileRequests.get(i).getMissionTools() == null) {
                            mobileRequest.setMissionTools("");
                        } else {
                            mobileRequest.setMissionTools(listMobileRequests.get(i).getMissionTools());
                        }
                        if (listMobileRequests.get(i).getMissionTamin() == null) {
                            mobileRequest.setMissionTamin("");
                        } else {
                            mobileRequest.setMissionTamin(listMobileRequests.get(i).getMissionTamin());
                        }
                        mobileRequest.seteZReasonId(listMobileRequests.get(i).geteZReasonId());
                        mobileRequest.setTakerEmpNo(listMobileRequests.get(i).getTakerEmpNo());
                        mobileRequest.setDuration(listMobileRequests.get(i).getDuration());
                        mobileRequest.setPersianStartDate(listMobileRequests.get(i).getPersianStartDate());
                        result = dbAdapter.insertRequestExpire(mobileRequest);
                    }
                } else if (value.code() == 400 || value.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), value);
                } else if (value.code() == 401) {
                    stateAction = "expire";
                    getExpireRequest = false;
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            // getExpireRequest is true only after a successful response, so the accepted-list call
            // waits for a good expired-list call.
            @Override
            public void onComplete() {
                if (getExpireRequest) {
                    compositeDisposable.add(getRequestAcceptRx());
                }
            }
        };
    }

    /**
     * Head of the request-sync chain started from define, with the expired list filtered by empNo.
     */
    public DisposableObserver getRequestExpireRx() {

        return apiInterface.getExpireRequest(token, customerId, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestExpire());
    }

    /**
     * Both options open their screen with state 0 and then dismiss the chooser.
     */
    public void showDialogTaradod() {
        dialogTaradod = new Dialog(this);
        dialogTaradod.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTaradod.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog);
        dialogTaradod.setCancelable(true);
        dialogTaradod.setContentView(R.layout.dialog_taradod);
        TextView textTaradod = dialogTaradod.findViewById(R.id.txt_taradod_me);
        TextView textPersonel = dialogTaradod.findViewById(R.id.txt_exit_enter);
        LinearLayout llTaradod = dialogTaradod.findViewById(R.id.lay_taradod_me);
        LinearLayout llPersonel = dialogTaradod.findViewById(R.id.lay_exit_enter);
        llTaradod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, TaradodActivity.class);
                intent.putExtra("state",0);
                startActivity(intent);
                dialogTaradod.dismiss();
            }
        });
        llPersonel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, TaradodPersonelActivity.class);
                intent.putExtra("state",0);
                startActivity(intent);
                dialogTaradod.dismiss();
            }
        });

        dialogTaradod.show();
    }

    /**
     * Offers the hourly-permission screen or the enter/exit-edit screen, both with state 0.
     */
    public void showDialogSaati() {
        dialogSaati = new Dialog(this);
        dialogSaati.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSaati.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog);
        dialogSaati.setCancelable(true);
        dialogSaati.setContentView(R.layout.dialog_saati);
        TextView text_time = dialogSaati.findViewById(R.id.txt_mojavez_saati);
        TextView text_enter_back = dialogSaati.findViewById(R.id.txt_exit_enter);
        LinearLayout llTime = dialogSaati.findViewById(R.id.lay_mojavez_saati);
        LinearLayout llElsalTrdud = dialogSaati.findViewById(R.id.lay_exit_enter);
        dialogSaati.findViewById(R.id.line);
        dialogSaati.findViewById(R.id.line2);
        llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, TimeRequestActivity.class);
                intent.putExtra("state",0);
                startActivity(intent);
                dialogSaati.dismiss();
            }
        });
        llElsalTrdud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, ExitEnterActivity.class);
                intent.putExtra("state",0);
                startActivity(intent);
                dialogSaati.dismiss();
            }
        });
        dialogSaati.show();
    }

    /**
     * The extra-work row shows when either extra-work card flag is set. Leave and mission open
     * only when their card lists are non-empty; otherwise an error toast shows. The dialog is
     * dismissed either way, except after the extra-work tap, which leaves it open.
     */
    public void showDialogRoozaneh() {
        dialogRoozaneh = new Dialog(this);
        dialogRoozaneh.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRoozaneh.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog);
        dialogRoozaneh.setCancelable(true);
        dialogRoozaneh.setContentView(R.layout.dialog_rozaneh);
        TextView textMorakhasi = dialogRoozaneh.findViewById(R.id.txt_morakhasi);
        TextView textMamooriat = dialogRoozaneh.findViewById(R.id.txt_mamooriat);
        LinearLayout llMorakhasi = dialogRoozaneh.findViewById(R.id.lay_morakhasi);
        LinearLayout llMamooriat = dialogRoozaneh.findViewById(R.id.lay_mamooriat);
        RelativeLayout layEzafehkar = dialogRoozaneh.findViewById(R.id.lay_ezafehkar);
        if (!cardListManagement.getStateEzafehKar() && !cardListManagement.getStateEzafehKarKharejazKart()) {
            layEzafehkar.setVisibility(View.GONE);
        } else {
            layEzafehkar.setVisibility(View.VISIBLE);
        }
        layEzafehkar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, EzafehkarActivity.class);
                intent.putExtra("stateEzafehkar", "roozaneh");
                startActivity(intent);
            }
        });
        llMorakhasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardListManagement.getListMorakhasi().size() == 0) {
                    FeedbackToast.makeText(getApplicationContext(), "شما مجاز به ثبت مرخصی نمی باشید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                } else {
                    Intent intent = new Intent(MainActivityModir.this, DailyMorakhasiActivity.class);
                    intent.putExtra("state", 0);
                    startActivity(intent);
                }
                dialogRoozaneh.dismiss();
            }
        });
        llMamooriat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardListManagement.getListMamooriat().size() == 0) {
                    FeedbackToast.makeText(getApplicationContext(), "شما مجاز به ثبت ماموریت نمی باشید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                } else {
                    Intent intent = new Intent(MainActivityModir.this, DailyDutyActivity.class);
                    intent.putExtra("state", 0);
                    startActivity(intent);
                }
                dialogRoozaneh.dismiss();
            }
        });
        dialogRoozaneh.show();
    }

    /**
     * Chooser used only when the user has both karkard and kardex access.
     */
    public void showDialogKarkard() {
        dialogKarkard = new Dialog(this);
        dialogKarkard.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogKarkard.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog);
        dialogKarkard.setCancelable(true);
        dialogKarkard.setContentView(R.layout.dialog_karkard_kardex);
        TextView karkard = dialogKarkard.findViewById(R.id.txt_karkard);
        TextView kardex = dialogKarkard.findViewById(R.id.txt_kardex);
        LinearLayout ll_karkard = dialogKarkard.findViewById(R.id.lay_karkard);
        LinearLayout ll_kardex = dialogKarkard.findViewById(R.id.lay_kardex);
        ll_karkard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, KarkardActivity.class);
                startActivity(intent);
                dialogKarkard.dismiss();
            }
        });
        ll_kardex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, KardexActivity.class);
                startActivity(intent);
                dialogKarkard.dismiss();
            }
        });

        dialogKarkard.show();
    }

    /**
     * The main survey block shows when any of the three flags is set. A row whose permission is
     * set but whose service bit 6 is clear uses INVISIBLE, keeping its space. For example,
     * showServiceQuality true with activeServiceSurvey false leaves an empty gap for the quality
     * row.
     */
    public void showDialogSurvay() {
        dialogSurvay = new Dialog(this);
        dialogSurvay.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSurvay.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog);
        dialogSurvay.setCancelable(true);
        dialogSurvay.setContentView(R.layout.dialog_list_survey);
        TextView questionnaire = dialogSurvay.findViewById(R.id.txt_subjects_survey);
        TextView notifications = dialogSurvay.findViewById(R.id.txt_quality_service);
        TextView txtNewsSurvayList = dialogSurvay.findViewById(R.id.text_service_survay);
        LinearLayout ll_questionnaire = dialogSurvay.findViewById(R.id.lay_subjects_survey);
        LinearLayout btn_notification = dialogSurvay.findViewById(R.id.lay_quality_service);
        LinearLayout btnNewsSurvayList = dialogSurvay.findViewById(R.id.lay_survey_service);
        LinearLayout ll_survay_main = dialogSurvay.findViewById(R.id.lay_service);

        if (showSurveySubjects || showServiceQuality || showServiceSurvey){
            ll_survay_main.setVisibility(View.VISIBLE);
        }else {
            ll_survay_main.setVisibility(View.GONE);
        }

        if (!showServiceQuality){
            btn_notification.setVisibility(View.GONE);
        } else  {
            if (activeServiceSurvey && showServiceQuality) {
                btn_notification.setVisibility(View.VISIBLE);
            }else {
                btn_notification.setVisibility(View.INVISIBLE);
            }
        }
        if (!showServiceSurvey){
            btnNewsSurvayList.setVisibility(View.GONE);
        } else  {
            if (activeServiceSurvey && showServiceSurvey) {
                btnNewsSurvayList.setVisibility(View.VISIBLE);
            }else {
                btnNewsSurvayList.setVisibility(View.INVISIBLE);
            }
        }
        if (activeServiceSurvey && showSurveySubjects) {
            ll_questionnaire.setVisibility(View.VISIBLE);
        }else {
            ll_questionnaire.setVisibility(View.GONE);
        }

        ll_questionnaire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, SurveySubjectsActivity.class);
                startActivity(intent);
                dialogSurvay.dismiss();
            }
        });
        btnNewsSurvayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, ServiceSurvayListActivity.class);
                startActivity(intent);
                dialogSurvay.dismiss();
            }
        });
        btn_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, ResultSurvayActivity.class);
                // start the new activity
                startActivity(intent);
                dialogSurvay.dismiss();

            }
        });

        dialogSurvay.show();
    }

    /**
     * The food-menu row is always shown, and the QR-delivery row follows bit 12 of the
     * self-service mask. Rows that need restaurants and terms show a warning toast instead of
     * opening when either cached list is null or empty.
     */
    public void showDialogPreSale() {
        dialogPreSale = new Dialog(this);
        dialogPreSale.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPreSale.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog);
        dialogPreSale.setCancelable(true);
        dialogPreSale.setContentView(R.layout.dialog_list_presale);
        AppCompatImageView img_pre_buy = dialogPreSale.findViewById(R.id.icon_presale);
        TextView improve = dialogPreSale.findViewById(R.id.txt_quality_food);
        TextView txt_my_order_head_lunch = dialogPreSale.findViewById(R.id.txt_survay_food);

        LinearLayout llPreSale = dialogPreSale.findViewById(R.id.lay_pre_sale);
        LinearLayout llQualitative = dialogPreSale.findViewById(R.id.lay_quality_food);
        LinearLayout llMealSurvay = dialogPreSale.findViewById(R.id.lay_survay_food);
        LinearLayout llMyOrder = dialogPreSale.findViewById(R.id.lay_my_orders_today);
        LinearLayout llChartOrder = dialogPreSale.findViewById(R.id.lay_order_chart);
        LinearLayout ll_not_delivery_today = dialogPreSale.findViewById(R.id.lay_all_orders_today);
        LinearLayout ll_delivery_qr = dialogPreSale.findViewById(R.id.lay_delivery_with_QR);
        LinearLayout llLunch = dialogPreSale.findViewById(R.id.lay_food_menu);
        llLunch.setVisibility(View.VISIBLE);

        llLunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, FoodMenuActivity.class);
                startActivity(intent);
            }
        });
        if (UIHelper.isBitSet(userAccessSettingSelf, 12)){
            ll_delivery_qr.setVisibility(View.VISIBLE);
        }else {
            ll_delivery_qr.setVisibility(View.GONE);
        }

        img_pre_buy.setImageDrawable(getResources().getDrawable(R.drawable.icon_presale2));

        // Matrix: both flags false hide both rows. With survey on, the survey row shows and
        // pre-sale is shown or left INVISIBLE. With only pre-sale on, the survey row is INVISIBLE,
        // which keeps the grid aligned.
        if (!showPreSale && !showSurvayFood){
            llPreSale.setVisibility(View.GONE);
            llMealSurvay.setVisibility(View.GONE);
        } else if (showSurvayFood){
            llMealSurvay.setVisibility(View.VISIBLE);
            if (showPreSale){
                llPreSale.setVisibility(View.VISIBLE);
            }else {
                llPreSale.setVisibility(View.INVISIBLE);
            }
        }else {
            llPreSale.setVisibility(View.VISIBLE);
            llMealSurvay.setVisibility(View.INVISIBLE);
        }
        if (showQuality){
            llQualitative.setVisibility(View.VISIBLE);
        }else {
            llQualitative.setVisibility(View.INVISIBLE);
        }
        if (showOrdersAllAndChart){
            llChartOrder.setVisibility(View.VISIBLE);
            ll_not_delivery_today.setVisibility(View.VISIBLE);
        }else {
            llChartOrder.setVisibility(View.GONE);
            ll_not_delivery_today.setVisibility(View.GONE);
        }

        llPreSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listRest == null || (listRest != null && listRest.size() == 0)) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                }else if (listTerm == null || (listTerm != null && listTerm.size() == 0)){
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                }else {

                    int maxMeal = userStatusDbAccess.getUserStatus().getMaxMeals();
                    int maxDessert = userStatusDbAccess.getUserStatus().getMaxDesert();

                    // Multi-food ordering needs a self-service option and more than one allowed
                    // item. For example, maxMeal 1 and maxDessert 1 sum to 2 and open the multi
                    // screen; 1 and 0 open the single-food screen.
                    if ((moreMealOption || dessertOption) && (maxMeal + maxDessert > 1)) {
                        Intent intent = new Intent(MainActivityModir.this, PreSaleWeekMultiFoodActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(MainActivityModir.this, PreSaleWeekOnceFoodActivity.class);
                        startActivity(intent);
                    }
                }
                dialogPreSale.dismiss();
            }
        });
        llQualitative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, QualityActivity.class);
                startActivity(intent);
                dialogPreSale.dismiss();
            }
        });
        llMealSurvay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, MealSurvayActivity.class);
                startActivity(intent);
                dialogPreSale.dismiss();
            }
        });
        llMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listRest == null || (listRest != null && listRest.size() == 0)) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                }else if (listTerm == null || (listTerm != null && listTerm.size() == 0)){
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                }else {
                    Intent intent = new Intent(MainActivityModir.this, MyOrdersActivity.class);
                    startActivity(intent);
                }
                dialogPreSale.dismiss();
            }
        });
        llChartOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, OrderNoDeliveryChartsActivity.class);
                startActivity(intent);
                dialogPreSale.dismiss();
            }
        });
        ll_not_delivery_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listRest == null || (listRest != null && listRest.size() == 0)) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                }else if (listTerm == null || (listTerm != null && listTerm.size() == 0)){
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                }else {
                    Intent intent = new Intent(MainActivityModir.this, OrderNotDeliveryTodayTermActivity.class);
                    startActivity(intent);
                }
                dialogPreSale.dismiss();
            }
        });
        ll_delivery_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listRest == null || (listRest != null && listRest.size() == 0)) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                }else if (listTerm == null || (listTerm != null && listTerm.size() == 0)){
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                }else {
                    Intent intent = new Intent(MainActivityModir.this, DeliveryWithQRActivity.class);
                    startActivity(intent);
                }
                dialogPreSale.dismiss();
            }
        });
        dialogPreSale.show();
    }

    /**
     * Posts the statistics refresh one second later, and decodes the profile bitmap again if
     * onStop released it and image text exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("MainActivityy", "onResumeMainActivity" );
        handlerRecStatic.postDelayed(runnableRecStatic, 1000);
        if (decodedByte == null && imgPersonel != null && !imgPersonel.equalsIgnoreCase("")) {
            byte[] bytes = Base64.decode(imgPersonel, Base64.DEFAULT);
            decodedByte = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            imgProfile.setImageBitmap(decodedByte);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The bitmap is recycled once it is detached from the view; onResume decodes a new one.
        if ((compositeDisposable != null) && !compositeDisposable.isDisposed()) {
            // clear keeps the container usable for requests made after returning
            compositeDisposable.clear();
        }
        if (decodedByte != null) {
            imgProfile.setImageBitmap(null);
            decodedByte.recycle();
            decodedByte = null;
        }
    }

    /**
     * Asks the presenter to refresh using the stored refresh token in "refToken" mode; the result
     * comes back through setTokenManagement.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    /**
     * Saves the new token, rebuilds the header value, then replays the call named by stateAction.
     * Replaying "expire" restarts the whole chain, while "accept" and "inProgress" resume from
     * that step.
     */
    @Override
    public void setTokenManagement(ModelToken model) {
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(model);
        refreshToken = "";
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
        if (stateAction.equalsIgnoreCase("expire")) {
            compositeDisposable.add(getRequestExpireRx());
        } else if (stateAction.equalsIgnoreCase("accept")) {
            compositeDisposable.add(getRequestAcceptRx());
        } else if (stateAction.equalsIgnoreCase("inProgress")) {
            compositeDisposable.add(getRequestInProgressRx());
        }
    }

    /**
     * Refresh errors reported by the presenter are ignored on this screen.
     */
    @Override
    public void setErrorShow(String message) {

    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Non-cancelable prompt whose salutation depends on gender 1 or 2 and is empty otherwise.
     * Approve opens the password screen without dismissing the prompt, and only "later" closes it
     * and clears stateChangePass.
     */
    private void showDialogChangePass() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_change_password);
        AppCompatTextView message = dialog.findViewById(R.id.title_dialog);
        String s = "";
        if (gender == 1){
            s = "جناب آقای " + name + " " + family;
        }else if (gender == 2){
            s = "سرکار خانم " + name + " " + family;
        }else {
            s = "";
        }
        message.setText(s);
        AppCompatButton approve = dialog.findViewById(R.id.btn_yes);
        AppCompatButton cancel = dialog.findViewById(R.id.btn_no);
        approve.setText("موافقم");
        cancel.setText("بعدا");
        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityModir.this, PasswordActivity.class);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                stateChangePass = false;
            }
        });

        dialog.show();
    }

    /**
     * Posted 10 seconds after the user opens location settings from menu_click. It shows the
     * attendance row from the location count alone, without the 256 service check, then opens the
     * drawer and refreshes update state and statistics.
     */
    public static class RunnableHandlerGPS implements Runnable {
        private final WeakReference<MainActivityModir> activityReferenceGPS;

        public RunnableHandlerGPS(MainActivityModir activity) {
            activityReferenceGPS = new WeakReference<>(activity);
        }
        @Override
        public void run(){
            MainActivityModir mainActivityModir = activityReferenceGPS.get();
            if (mainActivityModir != null && !mainActivityModir.isFinishing()) {
                if (mainActivityModir.reqStaticsManagement.getLocationCount() > 0) {
                    mainActivityModir.layAttendance.setVisibility(View.VISIBLE);
                } else {
                    mainActivityModir.layAttendance.setVisibility(View.GONE);
                }
                mainActivityModir.drawerLayout.openDrawer(mainActivityModir.menuList);
                mainActivityModir.checkUpdateApp(mainActivityModir.mgciManagement.getAV());
                mainActivityModir.compositeDisposable.add(mainActivityModir.getReqStatics());
                mainActivityModir.state = true;
            }
        }
    }

    /**
     * Builds a FileProvider URI for Downloads/UpdateVersion/KaraApp.apk under the app's provider
     * authority and launches ACTION_VIEW with read permission granted. Any exception becomes an
     * info toast. The constructor is private, so only this activity can create it.
     */
    public class UpdateApp extends AsyncTask<String, String, Void> {
        private UpdateApp() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UpdateVersion/KaraApp.apk");
                Uri uri = FileProvider.getUriForFile(MainActivityModir.this, "ir.mimelin.karaproject.provider", apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (Exception e) {
                UIHelper.showToast(getApplicationContext(), "لطفا چند لحظه صبر نمایید.", "info");
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

}
