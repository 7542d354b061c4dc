/*
 * Runs the employee home screen, its side menu and the in-app updater. onCreate calls
 * checkInternet, define, setIconButtons and init in that order: define reads stored tokens, user
 * data and access bitmasks, turns them into show flags, and starts Rx chains on the io scheduler
 * whose main-thread observers store results and redraw badges through showCountRequests. The
 * request chain runs expire, then accept, then in-progress, and each link starts only after the
 * previous one succeeded; a 401 refreshes the token and setTokenManagement replays the fetch named
 * by stateAction. The updater compares the available version with appVersion, downloads
 * Downloads/UpdateVersion/KaraApp.apk with OkDownload and lets checkUpdateApp choose the update
 * row from that file. Main-looper handlers run static weak-reference runnables for two colour
 * loops, statistics refreshes and the GPS prompt, and onDestroy removes them and disposes the
 * CompositeDisposable.
 */
package ir.mimelin.karaproject.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import ir.mimelin.karaproject.classPackage.JalaliCalendar;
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

import downloader.DownloadFile;
import downloader.Fetch;

import saman.zamani.persiandate.PersianDate;

import retrofit2.Response;

import toast.FeedbackToast;

/**
 * Implements ApiTokenView so that tokenPresenter can hand a refreshed token back through
 * setTokenManagement. BaseActivity gets the layout through setContentView and the activity through
 * getActivity. Most fields are screen state that define fills once and that showCountRequests, the
 * click handlers and the Rx observers read later. Every Rx chain here observes on
 * AndroidSchedulers.mainThread(), so observers may touch these fields and views directly.
 */
public class MainActivityPersonel extends BaseActivity implements ApiTokenView {

    @BindView(R.id.imgProfile)
    AppCompatImageView imgProfile;

    @BindView(R.id.nameProfie)
    AppCompatTextView nameProfie;
    @BindView(R.id.btn_menu)
    ImageView btn_menu;
    @BindView(R.id.layKartable)
    LinearLayout layKartable;
    @BindView(R.id.empNo_profile)
    AppCompatTextView empNo_profile;

    @BindView(R.id.icon_update_app)
    AppCompatTextView icon_update_app;

    @BindView(R.id.txt_update_app)
    AppCompatTextView txt_update_app;
    /**
     * One of three update rows, with lay_update_check and lay_updating. checkUpdateApp,
     * showDialogApdate, the permission callback and the download listener switch them between
     * offering a download, showing progress and offering an install of the stored APK.
     */
    @BindView(R.id.lay_update_app)
    RelativeLayout lay_update_app;
    @BindView(R.id.lay_update_check)
    RelativeLayout lay_update_check;
    @BindView(R.id.lay_updating)
    RelativeLayout lay_updating;
    /**
     * Receives the whole-number download percentage from the progress callback in startDownload,
     * written as the number followed by a percent sign.
     */
    @BindView(R.id.txtUpdatingPercent)
    AppCompatTextView txtUpdatingPercent;
    @BindView(R.id.txt_updating)
    AppCompatTextView txt_updating;
    @BindView(R.id.txt_update_check)
    AppCompatTextView txt_update_check;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.menuList)
    RelativeLayout menuList;
    @BindView(R.id.change_password)
    RelativeLayout change_password;
    /**
     * Holds the combined count computed near the end of showCountRequests, and is hidden there
     * when nothing in the drawer is pending.
     */
    @BindView(R.id.menu_plus)
    AppCompatImageView menu_plus;
    @BindView(R.id.menuBadge)
    AppCompatTextView menuBadge;
    @BindView(R.id.btn_karkard)
    LinearLayout btn_karkard;
    @BindView(R.id.btn_kardex)
    LinearLayout btn_kardex;
    @BindView(R.id.btn_request_time)
    LinearLayout btn_request_time;

    @BindView(R.id.btn_taradod)
    LinearLayout btn_taradod;
    @BindView(R.id.btn_request_me)
    LinearLayout btn_request_me;

    @BindView(R.id.lay_request_day)
    LinearLayout lay_request_day;
    @BindView(R.id.lay_pre_sale)
    LinearLayout lay_pre_sale;
    @BindView(R.id.lay_survey)
    LinearLayout lay_survey;
    /**
     * Its background colour is cycled by RunnableHandlerRoozaneh; mojavez_saati_gif below is
     * cycled the same way by RunnableHandlerSaati, each on its own handler.
     */
    @BindView(R.id.mojavez_roozaneh_gif)
    ImageSwitcher mojavez_roozaneh_gif;
    @BindView(R.id.mojavez_saati_gif)
    ImageSwitcher mojavez_saati_gif;

    @BindView(R.id.title_version_app)
    AppCompatTextView title_version_app;
    @BindView(R.id.version_app)
    AppCompatTextView version_app;

    @BindView(R.id.kartable_badge)
    AppCompatTextView kartable_badge;
    @BindView(R.id.request_me_badge)
    AppCompatTextView request_me_badge;
    @BindView(R.id.notifi_badge)
    AppCompatTextView notifi_badge;
    @BindView(R.id.file_badge)
    AppCompatTextView file_badge;

    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.titleMessageSystem)
    AppCompatTextView titleMessageSystem;
    @BindView(R.id.message_system_badge)
    AppCompatTextView message_system_badge;
    @BindView(R.id.message_system)
    RelativeLayout message_system;
    @BindView(R.id.laySystemMessage)
    RelativeLayout laySystemMessage;
    @BindView(R.id.laySecurity)
    RelativeLayout laySecurity;
    @BindView(R.id.download_files)
    RelativeLayout download_files;
    @BindView(R.id.personal_files)
    RelativeLayout personal_files;

    @BindView(R.id.layAboutApp)
    RelativeLayout layAboutApp;

    @BindView(R.id.not_send_request)
    RelativeLayout not_send_request;
    @BindView(R.id.txtRequestTime)
    AppCompatTextView txtRequestTime;

    /**
     * Made visible by checkInternet whenever connect comes back as 0, and hidden again on the next
     * check that finds a connection.
     */
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;

    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.exit)
    RelativeLayout exit;
    @BindView(R.id.icon_presale)
    AppCompatImageView icon_presale;

    @BindView(R.id.layAttendance)
    RelativeLayout layAttendance;

    @BindView(R.id.layInsertLocation)
    RelativeLayout layInsertLocation;

    @BindView(R.id.layLocation)
    RelativeLayout layLocation;

    /**
     * Filled in define with the configured base URL and self URL, one per line.
     */
    @BindView(R.id.txtTest)
    AppCompatTextView txtTest;

    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    /**
     * Visible only when the stored wifi-connect setting is on and the network type is
     * NetworkUtil.TYPE_WIFI; define decides this once, from a single sample of the connectivity
     * status.
     */
    @BindView(R.id.connectWifiServer)
    AppCompatImageView connectWifiServer;


    private Handler getImageSwitcherHandlerSaati;
    /**
     * Presenter that performs the token refresh in serviceToken and reports back through
     * setTokenManagement, because this activity is its ApiTokenView.
     */
    private ApiTokenPresenterImpl tokenPresenter;
    private ProgressDialog progressDialogWait;

    private String urlSelf;
    private String token_access;
    private String token_type;
    private String refreshToken;
    /**
     * Full authorization value, token_type plus a space plus token_access, built by setToken and
     * rebuilt by setTokenManagement after a refresh; passed to every main-service call here.
     */
    private String token;
    /**
     * Token for the self service, read by setTokenSelf. When it is null or empty the presale row
     * stays hidden, the restaurant and term warnings in define are skipped, and the survey chain
     * goes straight to the update check without the param-file call.
     */
    private String tokenSelf;

    private String empImg;
    private String name;
    private String family;
    private int empNo;
    private int gender;
    /**
     * Access bitmask from the user table. A value of 0 is handled on its own: it shows the karkard
     * and kardex buttons and sends the time-request button straight to TimeRequestActivity,
     * whereas nonzero values are tested bit by bit through UIHelper.isBitSet.
     */
    private int userAccessSetting;
    /**
     * Access bitmask of the first entry in the stored access-setting list, or 0 when the list is
     * null or empty; a 0 turns off every self-service option in setEmpNo.
     */
    private int userAccessSettingSelf;
    /**
     * Service bitmask from the user table; setEmpNo reads bit 2 into serviceKara and bit 9 into
     * serviceSelf.
     */
    private int uAA;
    private String username;
    private String password;
    private String binaryValue;
    /**
     * Active-service mask from karaGSIManagement. Bit 8, tested with the mask 0x100, gates the
     * attendance and location-insertion rows, and bit 6 feeds activeServiceSurvey.
     */
    private int activeService;
    private String stateDialog = "";
    private String func = "";
    /**
     * Keeps only the value returned by the most recent insert in the three request observers.
     */
    private long result;
    private String date;
    private String input_date;
    private String year_str;
    private String month_str;
    private String day_str;
    private int mobileService;
    private int appVersion;
    private String appVersionName;
    /**
     * Connectivity status cached by checkInternet; 0 means offline. Most click handlers read this
     * cached value without testing the network again, so it reflects the last check made in
     * onCreate, methodUpdateApp, checkUpdate or setConnect.
     */
    private int connect;

    private ModelLogin modelLogin;
    private LoginManagement loginManagement;
    private DtoEmployeeFileList fileList;
    /**
     * Names the request fetch to repeat after a token refresh, one of "expire", "accept" or
     * "inProgress". The observer that received a 401 sets it, and setTokenManagement reads it to
     * re-issue that call.
     */
    private String stateAction = "";
    private DtoReqStatics dtoReqStatics;

    private ListAccessSettingManagement listAccessSettingManagement;
    private List<DtoAccessSetting> listAccessSetting;
    private Dialog dialogPreSale;
    private Dialog dialogSurvay;
    /**
     * Tracks whether this activity's own calls last opened (true) or closed (false) the drawer.
     */
    private Boolean state = false;
    private Intent intent;
    private MGCIClass mgciClassGetServic;
    private MGCIClass mgciClassSave;
    /**
     * Collects every Rx subscription started here so that onDestroy can dispose them together and
     * no observer runs against a destroyed screen.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * All network calls in this class go through this interface, so define sets it before any
     * chain starts.
     */
    private ApiInterface apiInterface;

    private Boolean showNews = false;
    private Boolean showFiles = false;
    private Boolean showPreSale = false;
    private Boolean showKarkard = false;
    private Boolean showKardex = false;
    private Boolean showSurvayFood = false;
    private Boolean showQuality = false;
    private Boolean showNoti = false;
    private Boolean showNotSend = false;

    private CustomerIdManagement customerIdManagement;
    private CloudManagement cloudManagement;
    private UserStatusDbAccess userStatusDbAccess;
    private String customerId = "";

    /**
     * Unsent requests for empNo, read from dbAdapter in define. showCountRequests calls size() on
     * it, so it has to be loaded before the first showCountRequests call.
     */
    private List<DtoMobileRequestForSave> listNotSend;
    private List<DtoRestaurantInfo> listRest;
    private ListRestManagement listRestManagement;
    private List<TermModel> listTerm;
    private ListTermManagement listTermManagement;

    private List<DtoNotification> listNotifi = new ArrayList<>();

    private Boolean serviceSelf = false;
    private Boolean showRoozanehMojavez = false;
    private Boolean serviceKara = false;
    private Boolean connectUser = false;
    private Boolean connectSelf = false;
    private Boolean isShowCountRequestMe = false;
    private Boolean isShowCountNotifi = false;
    private Boolean isShowCountFile = false;
    /**
     * Each of the three flags below turns true only on a successful response of its fetch; the
     * matching onComplete tests it to decide whether to start the next fetch of the expire,
     * accept, in-progress chain.
     */
    private Boolean stateDownload = false;
    private FingerPrintManagement fingerPrintManagement;
    private Boolean getExpireRequest = false;
    private Boolean getInProgressRequest = false;
    private Boolean getAcceptRequest = false;
    private Boolean isExpire = false;

    private Boolean showSurvey = false;
    private Boolean showServiceQuality = false;
    private Boolean showSurveySubjects = false;

    private Boolean activeServiceSurvey = false;
    private Boolean showServiceSurvey = false;
    private Boolean showOrdersAllAndChart = false;

    private Boolean downloadComplete = false;
    /**
     * Read by checkUpdateApp and showCountRequests to treat a stored APK as completely downloaded.
     */
    private Boolean stateDownloadFinished = false;
    private Boolean activeProcessUpdate = false;
    /**
     * Copied from the param-file response; showDialogPreSale uses them with the user's meal and
     * dessert limits to choose the multi-food presale screen.
     */
    private Boolean moreMealOption = false;
    private Boolean dessertOption = false;

    private Boolean showSystemMessage = false;
    private Boolean stateLocation = false;
    private Boolean stateInsertLocation = false;
    private Boolean stateChangePass;

    /**
     * Phase counters for the two colour loops; each runs 1, 2, 3 and wraps back to 1.
     */
    private int animationCounterRoozaneh = 1;
    private int getAnimationCounterSaati = 1;

    private Handler imageSwitcherHandlerRoozaneh;
    /**
     * Main-looper handlers paired with static runnables that reach the activity only through a
     * WeakReference, so a pending post cannot keep a destroyed activity reachable; onDestroy
     * clears them.
     */
    private Handler handlerImageSwitcherRoozaneh = new Handler(Looper.getMainLooper());
    private Runnable runnableHandlerImageSwitcherRoozaneh = new RunnableHandlerRoozaneh(this);
    private Handler handlerGetImageSwitcherSaati = new Handler(Looper.getMainLooper());
    private Runnable runnableHandlerGetImageSwitcherSaati = new RunnableHandlerSaati(this);

    /**
     * Role flags read from the user table in setEmpNo; any one of the four, together with
     * serviceKara, shows the kartable tile.
     */
    private Boolean isManager = false;
    private Boolean isSubstitute = false;

    private Boolean isParallelKartabl = false;
    private Boolean isParallelSectionKartabl = false;
    /**
     * Stores the presale count fetched by getCountOfFuture and the parameters from the param-file
     * response.
     */
    private CountOfPresaleManagement countOfPresaleManagement;

    /**
     * onRequestPermissionsResult reacts only to 787, the value requestPermission passes literally.
     * Results for REQUEST_PERMISSIONS_CODE, which checkPermissions uses, reach only the
     * superclass.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 1;
    private static final int REQUEST_READ_PERMISSION = 787;

    /**
     * Profile bitmap decoded from empImg. Caching it lets menu_click skip decoding once init has
     * done it; onDestroy clears it from the view and drops the reference.
     */
    private Bitmap decodedByte;
    private DownloadFile downloadF;
    private Fetch fetch;
    /**
     * Path of the update APK in Downloads/UpdateVersion; checkUpdateApp and showCountRequests
     * reassign it before each existence check.
     */
    private File file;

    private long timeStampStartDownload;


    private ImageManagement imageManagement;
    private UserDbAccess userDbAccess;
    private TokenManagement tokenManagement;

    private TokenManagementSelf tokenManagementSelf;
    private NetworkMonitor networkMonitor;

    public static final String PROGRESS_UPDATE = "progress_update";

    private long timeStampStartUpdate;

    /**
     * Request tables of the local database: define runs its two delete calls before the request
     * chain inserts fresh rows, and reads the unsent list from it.
     */
    private RequestDbAccess dbAdapter;
    private ProgressDialog dialog;
    private ProgressDialog dialogDownload;
    private ConfigManagement configManagement;
    private ConfigManagementBaseUrl configManagementBaseUrl;
    private MgciManagement mgciManagement;
    private KaraGSIManagement karaGSIManagement;
    private DownloadManagement downloadManagement;
    private ReqStaticsManagement reqStaticsManagement;
    /**
     * Banner selector with the values "none", "download" or "update". checkUpdateApp sets the last
     * two, and define shows the matching banner and resets the selector to "none" before showing,
     * so a banner appears once.
     */
    private String messageShowUpdate = "none";
    private BackgroundManagement backgroundManagement;
    private CardListManagement cardListManagement;
    private int dateResume;
    private int dateStop;
    private CheckWhitinRegionManagement checkWhitinRegionManagement;
    private DtoInfoNewVersionApp dtoInfoNewVersionApp;
    private Dialog dialogRoozaneh;
    private Dialog dialogSaati;
    private PersianDate persianDate;
    /**
     * Package info parsed from the downloaded APK by getVersionFromApk. It stays null until a
     * parse succeeds and is not reset when the file later disappears.
     */
    PackageInfo packageInfo;
    private int validApplication;

    /**
     * runnableRecStatic performs one statistics refresh each time it is posted; handlerGPS delays
     * the drawer opening after the location prompt in menu_click.
     */
    private Handler handlerRecStatic = new Handler(Looper.getMainLooper());
    private Runnable runnableRecStatic = new RunnableHandlerRecStatic(this);
    private DownloadTask downloadTask;
    private Handler handlerGPS = new Handler(Looper.getMainLooper());
    private Runnable runnableGPS = new RunnableHandlerGPS(this);

    /**
     * Hook for BaseActivity, returning this activity.
     */
    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Layout resource id that BaseActivity uses for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.mainactivity_personel;
    }

    /**
     * checkInternet runs first so connect and the offline icon are set before anything else.
     * define must come before init, because init displays empImg, name, family and empNo, which
     * define loads through setImage and setEmpNo.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        checkInternet();
        define();
        setIconButtons();
        init();
    }

    /**
     * Builds every helper, reads stored user, token and access data, shows or hides rows, and
     * starts two Rx chains. Order matters: compositeDisposable and apiInterface exist before any
     * call is added, setToken and setEmpNo run before the request chain that needs token and
     * empNo, and listNotSend is read before showCountRequests.
     */
    public void define() {
        {
            setTodayDate();
            version_app.setVisibility(View.VISIBLE);
            version_app.setVisibility(View.VISIBLE);
            title_version_app.setVisibility(View.VISIBLE);

            // Created before any subscription because every Rx call below is added to it.
            this.compositeDisposable = new CompositeDisposable();
            persianDate = new PersianDate();
            modelLogin = new ModelLogin();

            countOfPresaleManagement = new CountOfPresaleManagement(this);

            configManagement = new ConfigManagement(this);
            configManagementBaseUrl = new ConfigManagementBaseUrl(this);
            mgciManagement = new MgciManagement(this);

            mgciClassSave = new MGCIClass();
            karaGSIManagement = new KaraGSIManagement(this);
            downloadManagement = new DownloadManagement(this);

            reqStaticsManagement = new ReqStaticsManagement(this);
            backgroundManagement = new BackgroundManagement(this);
            cardListManagement = new CardListManagement(this);
            configManagement.getKaraUrl();
            apiInterface = setApiInterface(this);

            setVersionApp();

            tokenPresenter = new ApiTokenPresenterImpl(this, this);

            listRestManagement = new ListRestManagement(this);
            listTermManagement = new ListTermManagement(this);

            fingerPrintManagement = new FingerPrintManagement(this);
            userStatusDbAccess = new UserStatusDbAccess(this);

            cloudManagement = new CloudManagement(this);
            customerIdManagement = new CustomerIdManagement(this);

            checkWhitinRegionManagement = new CheckWhitinRegionManagement(this);

            new DatabaseHelper(getApplicationContext());
            // userDbAccess has to exist before setEmpNo reads the user's fields by username.
            userDbAccess = new UserDbAccess(getApplicationContext());

            networkMonitor = new NetworkMonitor(this);

            txtTest.setText(configManagementBaseUrl.getKaraBaseUrl());
            txtTest.append("\n" + configManagementBaseUrl.getKaraSelfUrl());

            // The network type is sampled once here; nothing in this class updates the wifi icon
            // afterwards.
            int status = NetworkUtil.getConnectivityStatus(getApplicationContext());

            if (configManagementBaseUrl.getStateWifiConnect()) {
                if (status != NetworkUtil.TYPE_WIFI) {
                    connectWifiServer.setVisibility(View.GONE);
                } else {
                    connectWifiServer.setVisibility(View.VISIBLE);

                }
            } else {
                connectWifiServer.setVisibility(View.GONE);

            }


            // The same slide-in and slide-out animations are shared by both image switchers.
            Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
            Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
            mojavez_roozaneh_gif.setInAnimation(in);
            mojavez_roozaneh_gif.setOutAnimation(out);

            mojavez_saati_gif.setInAnimation(in);
            mojavez_saati_gif.setOutAnimation(out);

            // Starts the two self-rescheduling colour loops; they keep running until the activity
            // finishes or onDestroy removes their callbacks.
            setGifMojavezRoozaneh();
            setGifMojavezSaati();
            // Loads token, user data, profile image and self token before anything reads them.
            // getVersionCode fills appVersion, which checkUpdateApp and showCountRequests compare
            // with the available version.
            setToken();
            setEmpNo();
            setImage();
            setTokenSelf();
            getVersionCode();
            btn_menu.setVisibility(View.VISIBLE);


            // The two delete calls run before the chain started below inserts the requests
            // returned by the server.
            dbAdapter = new RequestDbAccess(getApplicationContext());
            dbAdapter.deleteAllRequest();
            dbAdapter.deleteRequestExpire();

            back_footer.setVisibility(View.GONE);
            icon_search.setVisibility(View.GONE);

            // Locking the drawer closed blocks the swipe gesture; the drawer opens only through
            // the openDrawer calls in menu_click and RunnableHandlerGPS.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            // In cloud mode customerId carries the stored customer code into every call; otherwise
            // it is an empty string.
            if (cloudManagement.getState()) {
                customerId = customerIdManagement.getCode();
                setLogo(getResources().getDrawable(R.drawable.ic_logo_kara_cloud));
                titleCloud.setVisibility(View.VISIBLE);
            } else {
                customerId = "";
                setLogo(getResources().getDrawable(R.drawable.ic_logo_kara));
                titleCloud.setVisibility(View.GONE);
            }
            // Starts the request chain: expire, then accept, then in-progress, each started from
            // the previous observer's onComplete only when that fetch succeeded.
            compositeDisposable.add(getRequestExpireRx());

            listNotSend = dbAdapter.getRequestNotSend(empNo);
            // May be null when the launching intent has no "func" extra.
            func = getIntent().getStringExtra("func");


            listRest = listRestManagement.getListRestaurant();

            // These error toasts appear only for a user linked to the self service with a
            // non-empty self token, when the stored restaurant list or meal-term list is null or
            // empty.
            if (connectSelf && tokenSelf != null && !tokenSelf.equalsIgnoreCase("")) {
                if (listRest == null || listRest.size() == 0) {
                    UIHelper.showToast(getApplicationContext(), "به هیچ رستورانی دسترسی ندارید.", "error");
                }
            }
            listTerm = listTermManagement.getListTerm();

            if (connectSelf && tokenSelf != null && !tokenSelf.equalsIgnoreCase("")) {
                if (listTerm == null || listTerm.size() == 0) {
                    UIHelper.showToast(getApplicationContext(), "به هیچ وعده ای دسترسی ندارید.", "error");
                }
            }

            // Starts the second chain: survey list, then the param file when tokenSelf is set,
            // then a date-gated update check through checkUpdateApp.
            compositeDisposable.add(getSurveyList(token, customerId, true));

            Banner banner = new Banner(getApplicationContext());
            banner.setStyle(Toast.LENGTH_LONG);
            banner.setIcon(R.drawable.ic_info_black);
            banner.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.orange));

            // Shows at most one banner, choosing the text by messageShowUpdate and the stored
            // download version, and resets the selector before showing.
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

            // Draws rows and badges from the counts already stored in reqStaticsManagement; fresh
            // counts arrive later through getReqStatics and trigger another redraw.
            showCountRequests();

            // When the launching intent carries changePass=true, the non-cancelable
            // change-password prompt opens at once.
            stateChangePass = getIntent().getBooleanExtra("changePass", false);
            if (stateChangePass) {
                showDialogChangePass();
            }

            // Removes the lastBackgroundTime entry from AppPrefs each time this screen is created.
            SharedPreferences prefs = getSharedPreferences("AppPrefs", MODE_PRIVATE);
            prefs.edit().remove("lastBackgroundTime").apply();
        }
    }

    /**
     * Returns true when READ_EXTERNAL_STORAGE is granted; 0 is the value of
     * PackageManager.PERMISSION_GRANTED.
     */
    private boolean checkPermission() {

        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == 0;
    }

    /**
     * On API 23 and above asks for read storage access with code 787, which
     * onRequestPermissionsResult answers by starting the download; below API 23 nothing is
     * requested.
     */
    private void requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,}, 787);

        }
    }

    /**
     * Gates the background update service on storage access. From API 30 it needs all-files access
     * and otherwise opens the system screen for granting it; on older versions it needs both read
     * and write permission and otherwise requests them with REQUEST_PERMISSIONS_CODE. The service
     * starts only on the paths where access is already present.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // Start the download service
                startUpdateService();

            } else {
                // Prompt the user to grant permission
                startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
                startUpdateService();
            } else {
                // Request permissions for Android versions below R
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, REQUEST_PERMISSIONS_CODE);
            }
        }
    }

    /**
     * Chooses the update row from vert, the available version code, compared with appVersion and
     * with any APK already in Downloads. Example: installed 118, vert 120 and a stored APK parsed
     * as 119 means a stale file, which is deleted, and the download row with "download". A stored
     * APK parsed as 120 of at least 10 MB gets the install row and "update".
     */
    private void checkUpdateApp(int vert) {

        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UpdateVersion/KaraApp.apk");

        // Parsing first lets packageInfo describe the file now on disk before the comparisons
        // below.
        if (file.exists()) {
            getVersionFromApk(file.getPath());
        }
        if (vert != appVersion) {
            // The installed version is newer than vert, so the leftover APK is deleted and the
            // install row hidden.
            if (vert < appVersion) {
                lay_update_app.setVisibility(View.GONE);
                if (file.exists()) {
                    file.delete();
                }
            } else if (vert > appVersion) {
                if (file.exists()) {
                    if (packageInfo != null) {
                        // A parsed APK whose version differs from vert belongs to another release,
                        // so it is removed and a fresh download is offered.
                        if (packageInfo.versionCode != vert) {
                            file.delete();
                            lay_update_app.setVisibility(View.GONE);
                            lay_update_check.setVisibility(View.VISIBLE);
                            lay_updating.setVisibility(View.GONE);
                            messageShowUpdate = "download";
                            txt_update_check.setText("دانلود ویرایش  " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV())));
                        } else if (Integer.parseInt(String.valueOf((Integer.parseInt(String.valueOf(file.length() / 1024))) / 1024)) < 10) {
                            // Reached when the APK matches vert but is under 10 MB by integer
                            // division: 7,340,032 bytes give 7,168 KB and then 7 MB, so the file
                            // is treated as still downloading and only the progress row shows.
                            lay_update_check.setVisibility(View.GONE);
                            lay_update_app.setVisibility(View.GONE);
                            lay_updating.setVisibility(View.VISIBLE);
                        } else if (stateDownloadFinished) {
                            // With the download marked finished, an APK older than vert is dropped
                            // and a download offered; otherwise the install row appears.
                            if (packageInfo.versionCode < vert) {
                                file.delete();
                                lay_update_app.setVisibility(View.GONE);
                                lay_update_check.setVisibility(View.VISIBLE);
                                lay_updating.setVisibility(View.GONE);
                            } else {
                                lay_update_app.setVisibility(View.VISIBLE);
                                lay_update_check.setVisibility(View.GONE);
                                lay_updating.setVisibility(View.GONE);
                                messageShowUpdate = "update";
                                txt_update_app.setText("بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV())));
                            }
                        } else if (packageInfo == null) {
                            lay_update_check.setVisibility(View.GONE);
                            lay_update_app.setVisibility(View.GONE);
                            lay_updating.setVisibility(View.VISIBLE);
                        } else {
                            // A matching APK of at least 10 MB is taken as complete and offered
                            // for install with the version name of getAV.
                            lay_update_app.setVisibility(View.VISIBLE);
                            lay_update_check.setVisibility(View.GONE);
                            lay_updating.setVisibility(View.GONE);
                            messageShowUpdate = "update";
                            txt_update_app.setText("بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV())));
                        }
                    } else if (packageInfo == null) {
                        // The file exists but packageInfo is null, so it could not be parsed.
                        // Under 10 MB it counts as in progress and shows the progress row; once
                        // the download is marked finished it is offered for install.
                        if (Integer.parseInt(String.valueOf((Integer.parseInt(String.valueOf(file.length() / 1024))) / 1024)) < 10) {
                            lay_update_check.setVisibility(View.GONE);
                            lay_update_app.setVisibility(View.GONE);
                            lay_updating.setVisibility(View.VISIBLE);
                            txt_updating.setText("" + " دانلود ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV())));
                        } else if (stateDownloadFinished) {
                            lay_update_app.setVisibility(View.VISIBLE);
                            lay_update_check.setVisibility(View.GONE);
                            lay_updating.setVisibility(View.GONE);
                            messageShowUpdate = "update";
                            txt_update_app.setText("بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV())));
                        } else if (packageInfo == null) {
                            lay_update_check.setVisibility(View.GONE);
                            lay_update_app.setVisibility(View.GONE);
                            lay_updating.setVisibility(View.VISIBLE);
                            txt_updating.setText("" + " دانلود ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV())));
                        } else {
                            lay_update_app.setVisibility(View.VISIBLE);
                            lay_update_check.setVisibility(View.GONE);
                            lay_updating.setVisibility(View.GONE);
                            messageShowUpdate = "update";
                            txt_update_app.setText("بروزرسانی ویرایش " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV())));
                        }
                    }
                } else if (!file.exists()) {
                    // No APK on disk: the stored downloading flag, set by showDialogApdate and
                    // cleared by the download listener, decides between the progress row and the
                    // download offer.
                    if (downloadManagement.getStateDownloading()) {
                        lay_update_check.setVisibility(View.GONE);
                        lay_update_app.setVisibility(View.GONE);
                        lay_updating.setVisibility(View.VISIBLE);
                    } else if (!downloadManagement.getStateDownloading()) {
                        lay_update_app.setVisibility(View.GONE);
                        lay_update_check.setVisibility(View.VISIBLE);
                        lay_updating.setVisibility(View.GONE);
                        messageShowUpdate = "download";
                        txt_update_check.setText("دانلود ویرایش  " + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV())));
                    }
                }
            }
        } else if (vert == appVersion) {
            // Already on the available version, so any stored APK is deleted and the install and
            // progress rows hidden.
            if (file.exists()) {
                file.delete();
            }
            lay_update_app.setVisibility(View.GONE);
            lay_updating.setVisibility(View.GONE);
        }
    }


    /**
     * Downloads the update APK with OkDownload. The non-null downloadTask guard keeps a second tap
     * from starting a parallel download, and taskEnd sets it back to null. The URL joins ADP, the
     * version and the file name: ADP ".../apk" with version 121 gives ".../apk/121/KaraApp.apk".
     */
    private void startDownload() {
        // Check if a download task is already
        // running or not by using the task variable
        if (downloadTask != null) return;
        String url = mgciManagement.getADP();
        int av = mgciManagement.getAV();

        String downloadUrl = url + "/" + av + "/" + "KaraApp.apk";

        // Saves into Downloads/UpdateVersion as KaraApp.apk, the path that checkUpdateApp and
        // UpdateApp read. Progress callbacks arrive at most every 30 ms, and
        // setPassIfAlreadyCompleted(false) makes the task download again even when a completed
        // file is recorded.
        downloadTask = new DownloadTask.Builder(downloadUrl, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UpdateVersion"))
                .setFilename("KaraApp.apk")
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false)
                .build();

        // Set up the download listener

        downloadTask.enqueue(new DownloadListener4WithSpeed() {
            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
                // Called when the download connection starts
            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
                // Called when the download connection ends
            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                // Called when download information is ready
                Log.d("DownloadTask", "infoReady: Info ready");
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
                // Called when download progress is updated
                long totalLength = task.getInfo().getTotalLength();
                // Whole percentage of bytes so far over total size: 5,242,880 of 20,971,520 bytes
                // gives 25. An unknown total of 0 or less reports 0 instead of dividing by zero.
                int progress = totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0;
                txtUpdatingPercent.setText(progress + "%");
                Log.d("DownloadTask", "progress: " + progress + "%");
            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
                // Called when block download progress is updated
                Log.d("DownloadTask", "progressBlock: Progress block");
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
                // Called when a block download ends
                Log.d("DownloadTask", "blockEnd: Block end");
            }

            @Override
            public void taskStart(DownloadTask task) {
                // Called when the download task starts
                Log.d("DownloadTask", "taskStart: Download started");

                // Status messages from this listener all go to txt_update_check.
                txt_update_check.setText("Download Started");

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
                // Called when the download task ends
                switch (cause) {
                    // Each end cause writes its own status text and log line before the shared
                    // reset below.
                    case COMPLETED:
                        txt_update_check.setText("Download Completed");

                        Log.d("DownloadTask", "taskEnd: Download completed");
                        break;
                    case CANCELED:
                        txt_update_check.setText("Download Canceled");

                        Log.d("DownloadTask", "taskEnd: Download canceled");
                        break;
                    case ERROR:
                        if (realCause != null) {

                            txt_update_check.setText("Download Failed: " + realCause.getMessage());
                            // A ServerCanceledException carrying 404 replaces the generic failure
                            // text with a file-not-found message.
                            if (realCause instanceof ServerCanceledException && ((ServerCanceledException) realCause).getResponseCode() == 404) {
                                // The requested file was not found.
                                txt_update_check.setText("Download Failed: " + "File not found (404)");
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
                // Reset the download task
                downloadManagement.saveStateDownloading(false);
                // Any end other than COMPLETED brings the download offer back; on success the
                // progress row stays until checkUpdateApp runs again and finds the finished file.
                if (cause != EndCause.COMPLETED) {
                    lay_updating.setVisibility(View.GONE);
                    lay_update_check.setVisibility(View.VISIBLE);
                }

                // Clearing the task lets the guard in startDownload pass on the next call.
                downloadTask = null;
            }
        });
    }

    /**
     * Hands the download and install job to DownloadAndInstallService through its enqueueWork
     * method; checkPermissions calls this once storage access is present.
     */
    private void startUpdateService() {
        Intent intent = new Intent(this, DownloadAndInstallService.class);
        DownloadAndInstallService.enqueueWork(this, intent);
    }

    /**
     * Starts NLServi as a plain started service.
     */
    private void startImageDownload() {
        Intent intent = new Intent(this, NLServi.class);
        startService(intent);
    }

    private void registerReceiver() {
    }

    /**
     * Passes each icon view id to UIHelper.getIcon together with this activity; onCreate calls it
     * once after define.
     */
    public void setIconButtons() {
        UIHelper.getIcon(this, R.id.icon_exit);
        UIHelper.getIcon(this, R.id.arzesh_karkard);
        UIHelper.getIcon(this, R.id.icon_update_app);
        UIHelper.getIcon(this, R.id.download_files_icon);
        UIHelper.getIcon(this, R.id.change_mobile_app);
        UIHelper.getIcon(this, R.id.kartable_print);
        UIHelper.getIcon(this, R.id.icon_karkard);
        UIHelper.getIcon(this, R.id.icon_kardex);
        UIHelper.getIcon(this, R.id.icon_taradodi);
        UIHelper.getIcon(this, R.id.security_icon);
        UIHelper.getIcon(this, R.id.icon_request_time);
        UIHelper.getIcon(this, R.id.icon_change_password);
        UIHelper.getIcon(this, R.id.icon_setting);
        UIHelper.getIcon(this, R.id.exit_icon);
        UIHelper.getIcon(this, R.id.icon_notifi);
        UIHelper.getIcon(this, R.id.about_us_icon);
    }

    /**
     * Opens the user's own requests with func "main"; unlike most buttons here it does not test
     * connect first.
     */
    @OnClick
    public void request_click() {
        intent = new Intent(this, RequestMeActivity.class);
        intent.putExtra("func", "main");
        startActivity(intent);
    }

    /**
     * Gates on the cached connect value from the last checkInternet call rather than testing the
     * network again, and shows an info toast instead of navigating when it is 0.
     */
    @OnClick
    public void taradod_click() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            intent = new Intent(this, TaradodActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same offline gate before opening KartableActivity; the tile itself is shown only for the
     * roles tested in showCountRequests.
     */
    @OnClick
    public void kartable_click() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            intent = new Intent(this, KartableActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Toggles the side menu. It first decodes the profile image when that has not happened yet.
     * Opening needs location enabled, tested with UIHelper.checkLocation; otherwise a dialog
     * either sends the user to location settings, with RunnableHandlerGPS posted to open the
     * drawer 10 s later, or opens the drawer at once with the attendance row hidden.
     */
    @OnClick
    public void menu_click() {
        stateDialog = null;
        if (decodedByte == null) {
            if (empImg == null) {
                imgProfile.setImageResource(R.drawable.ic_user_profile);
            } else if (empImg.equalsIgnoreCase("")) {
                imgProfile.setImageResource(R.drawable.ic_user_profile);

            } else {
                // empImg holds the profile image as Base64 text; it is decoded to a bitmap and
                // scaled to 120 by 120 pixels for the header.
                byte[] decodedString = Base64.decode(empImg, Base64.DEFAULT);
                decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imgProfile.setImageBitmap(Bitmap.createScaledBitmap(decodedByte, 120, 120, false));

            }
        }

        if (drawerLayout.isDrawerOpen(menuList)) {
            drawerLayout.closeDrawer(menuList);
            state = false;
        } else {
            if (UIHelper.checkLocation(this)) {
                stateLocation = true;
                // Attendance needs at least one stored location and bit 8 of activeService: 0x140
                // (320) masked with 0x100 gives 256, so the row shows, while 0x040 gives 0 and
                // hides it.
                if (reqStaticsManagement.getLocationCount() > 0 && (activeService & 0x100) == 256) {
                    layAttendance.setVisibility(View.VISIBLE);
                } else {
                    layAttendance.setVisibility(View.GONE);
                }
                drawerLayout.openDrawer(menuList);
                // Every opening re-runs the update-row choice with the version from getAV and
                // starts a statistics request, whose onComplete redraws the badges.
                checkUpdateApp(mgciManagement.getAV());
                compositeDisposable.add(getReqStatics());
                state = true;
            } else {
                stateLocation = false;

                new AlertDialog.Builder(this)
                        .setTitle("فعالسازی GPS")
                        .setMessage("لطفا GPS گوشی خود را روشن کنید.")
                        .setPositiveButton("فعالسازی GPS", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                // Gives the user 10 s in settings before RunnableHandlerGPS opens
                                // the drawer; it opens even if location is still off.
                                handlerGPS.postDelayed(runnableGPS, 10000);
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
                        .show();

            }

        }
    }

    /**
     * Re-tests connectivity, then closes the drawer and shows the installed version name next to
     * the available one; confirming calls checkPermissions, which leads to
     * DownloadAndInstallService.
     */
    @OnClick
    public void methodUpdateApp() {

        // Called again here so a stale connect value neither blocks nor allows the update dialog.
        checkInternet();
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            drawerLayout.closeDrawer(menuList);
            state = false;
            Dialog dialogD = new Dialog(this);
            dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogD.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
            dialogD.setCancelable(true);
            dialogD.setContentView(R.layout.layout_dialog_update);

            TextView version_core = (AppCompatTextView) dialogD.findViewById(R.id.version_core);
            TextView version_update = (AppCompatTextView) dialogD.findViewById(R.id.version_update);
            AppCompatTextView note = (AppCompatTextView) dialogD.findViewById(R.id.note);
            note.setVisibility(View.GONE);

            // Both version texts are converted to Persian digits; the available one is formatted
            // from the version code by UIHelper.getVersionName.
            version_core.setText(UIHelper.number2persian(String.valueOf(appVersionName)));
            version_update.setText(UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV())));

            AppCompatButton dialogButton = (AppCompatButton) dialogD.findViewById(R.id.close);
            AppCompatButton dialogButtonLater = (AppCompatButton) dialogD
                    .findViewById(R.id.closeLater);
            dialogButton.setText("به روزرسانی");
            dialogButtonLater.setText("انصراف");
            Typeface iconFont = FontManager.getTypeface(this, "fonts/FontAwesomeSolid900.otf");
            version_core.setTypeface(iconFont);
            version_update.setTypeface(iconFont);
            note.setTypeface(iconFont);

            dialogButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The dialog is dismissed before checkPermissions, which may leave this screen
                    // for the system settings page or show a permission prompt.
                    dialogD.dismiss();
                    checkPermissions();

                }
            });
            dialogButtonLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogD.dismiss();
                }
            });
            dialogD.show();
        }
    }

    /**
     * Returns early when the activity is finishing, since showing a dialog on a window being torn
     * down can throw; the dialog handle is kept in dialogDownload.
     */
    public void showDialogDownload() {
        if (isFinishing()) {
            return;
        }
        dialogDownload = ProgressDialog
                .show(this, "",
                        "در حال دانلود نسخه جدید، لطفا صبر کنید...",
                        true);
    }

    /**
     * Shows an indeterminate progress dialog and keeps the handle in dialog for a later dismiss.
     */
    public void showDialog() {
        dialog = ProgressDialog
                .show(this, "",
                        "در حال دریافت اطلاعات...",
                        true);

    }

    /**
     * Fills the profile header from values define loaded, then replaces the Back action. A null or
     * empty empImg falls back to the default avatar, a null name leaves the name blank, and empNo
     * 0 leaves the number blank.
     */
    public void init() {
        if (empImg == null) {
            imgProfile.setImageResource(R.drawable.ic_user_profile);
        } else if (empImg.equalsIgnoreCase("")) {
            imgProfile.setImageResource(R.drawable.ic_user_profile);

        } else {
            byte[] decodedString = Base64.decode(empImg, Base64.DEFAULT);
            decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imgProfile.setImageBitmap(Bitmap.createScaledBitmap(decodedByte, 120, 120, false));
        }
        if (name == null) {
            nameProfie.setText("");
        } else {
            nameProfie.setText((name + " " + family));
        }

        if (empNo == 0) {
            empNo_profile.setText("");
        } else {
            empNo_profile.setText(UIHelper.number2persian(String.valueOf(empNo)));
        }

        // Back saves the user as logged in with today's Persian date, written year/month/day
        // without zero padding, and moves the whole task to the background, so Back never finishes
        // this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                PersianDate pdate = new PersianDate();
                String date = pdate.getShYear() + "/" + pdate.getShMonth() + "/"
                        + (pdate.getShDay());
                ModelLogin login = new ModelLogin();
                login.setUsername(username);
                login.setLogin(true);
                login.setDateLogin(date);
                // loginManagement is set by setEmpNo during define, before this callback can run.
                loginManagement.saveData(login);
                moveTaskToBack(true);
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);


    }

    /**
     * Opens attendance with statePage "main"; no connectivity test.
     */
    @OnClick
    public void getAttendance() {
        Intent intent = new Intent(this, AttendanceActivity.class);
        intent.putExtra("statePage", "main");
        startActivity(intent);
    }

    @OnClick
    public void getKarkard() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            startActivity(new Intent(this, KarkardActivity.class));
        }
    }

    @OnClick
    public void getKardex() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            startActivity(new Intent(this, KardexActivity.class));
        }
    }

    /**
     * Shows the survey chooser, whose rows depend on flags set in setEmpNo and in
     * observerGetSurveyList.
     */
    @OnClick
    public void getListSurvey() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            showDialogSurvay();
        }
    }

    /**
     * Shows the food dialog, whose rows depend on the self-service flags set in setEmpNo.
     */
    @OnClick
    public void getPreSale() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            showDialogPreSale();
        }
    }

    /**
     * Routes the time-request button the same way setEmpNo labels it: a mask of 0 or a clear bit 4
     * opens TimeRequestActivity with state 0, while a set bit 4 opens showDialogSaati.
     */
    @OnClick
    public void getRequestTime() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {

            if (userAccessSetting == 0) {
                Intent intent = new Intent(this, TimeRequestActivity.class);
                intent.putExtra("state", 0);
                startActivity(intent);
            } else if ((UIHelper.isBitSet(userAccessSetting, 4))) {
                showDialogSaati();
            } else if (!(UIHelper.isBitSet(userAccessSetting, 4))) {
                Intent intent = new Intent(this, TimeRequestActivity.class);
                intent.putExtra("state", 0);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the personal files screen behind the offline gate, closes the drawer and resets state.
     */
    @OnClick
    public void getFiles() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            startActivity(new Intent(this, PersonalFileActivity.class));
            drawerLayout.closeDrawer(menuList);
            state = false;
        }
    }

    /**
     * Opens MapActivity without a connectivity test.
     */
    @OnClick
    public void getLocation() {
        startActivity(new Intent(this, MapActivity.class));
    }

    @OnClick
    public void getMap() {
    }

    @OnClick
    public void updating() {
    }

    /**
     * Opens MessageSystemActivity behind the offline gate and closes the drawer.
     */
    @OnClick
    public void getNews() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            startActivity(new Intent(this, MessageSystemActivity.class));
            drawerLayout.closeDrawer(menuList);
            state = false;
        }
    }

    /**
     * Opens the downloads browser through openDownloads; it needs no network, so there is no
     * connect test.
     */
    @OnClick
    public void download_files() {

            openDownloads(this);
            drawerLayout.closeDrawer(menuList);
            state = false;

    }


    /**
     * Opens NotificationActivity behind the offline gate and closes the drawer.
     */
    @OnClick
    public void message_system() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            startActivity(new Intent(this, NotificationActivity.class));
            drawerLayout.closeDrawer(menuList);
            state = false;
        }
    }

    /**
     * Opens the list of unsent requests behind the offline gate; the row is shown only when
     * listNotSend is non-empty.
     */
    @OnClick
    public void invalid_request() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            startActivity(new Intent(this, RequestNotSendActivity.class));
            drawerLayout.closeDrawer(menuList);
            state = false;
        }
    }

    /**
     * Asks for confirmation before logging out. Confirming saves a cleared login (empty username,
     * login false, empty date), finishes this activity and opens LoginCloudActivity in cloud mode
     * or LoginActivity otherwise; the other button only closes the dialog and the drawer.
     */
    @OnClick
    public void exit() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog_event);
        TextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatButton dialogButton = (AppCompatButton) dialog.findViewById(R.id.close);
        AppCompatButton dialogButtonLater = (AppCompatButton) dialog.findViewById(R.id.closeLater);
        title.setTypeface(FontManager.getTypeface(this, "fonts/FontAwesomeSolid900.otf"));

        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                modelLogin.setUsername("");
                modelLogin.setLogin(false);
                modelLogin.setDateLogin("");
                loginManagement.saveData(modelLogin);
                finish();
                Intent intent;
                if (cloudManagement.getState()) {
                    intent = new Intent(MainActivityPersonel.this, LoginCloudActivity.class);
                } else {
                    intent = new Intent(MainActivityPersonel.this, LoginActivity.class);
                }
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialogButtonLater.setOnClickListener(new View.OnClickListener() {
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
     * Opens settings without a connectivity test and closes the drawer.
     */
    @OnClick
    public void setting() {
        startActivity(new Intent(this, SettingActivity.class));
        drawerLayout.closeDrawer(menuList);
        state = false;
    }

    /**
     * Behind the offline gate, refuses the password screen with an info toast when
     * mgciManagement.getCT() is above 0; the drawer closes in both cases.
     */
    @OnClick
    public void change_password() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            if (mgciManagement.getCT() > 0) {
                FeedbackToast.makeText(getApplicationContext(), "دسترسی به این صفحه امکان پذیر نمی باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
            } else {
                startActivity(new Intent(this, PasswordActivity.class));
            }
            drawerLayout.closeDrawer(menuList);
            state = false;
        }
    }

    /**
     * Picks the cloud or plain about screen by cloudManagement.getState(), the same test that
     * chooses the logo in define.
     */
    @OnClick
    public void about_us() {
        if (cloudManagement.getState()) {
            startActivity(new Intent(this, AboutAppCloudActivity.class));
        } else {
            startActivity(new Intent(this, AboutAppActivity.class));
        }
        drawerLayout.closeDrawer(menuList);
    }

    /**
     * Shows the chooser built by showDialogRoozaneh behind the offline gate.
     */
    @OnClick
    public void insert_request_day() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            showDialogRoozaneh();
        }
    }

    /**
     * Opens the location list behind the offline gate; the row itself is visible only when
     * showCountRequests sets stateInsertLocation.
     */
    @OnClick
    public void insertLocation() {
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else if (connect != 0) {
            startActivity(new Intent(this, ListLocationActivity.class));
            drawerLayout.closeDrawer(menuList);
        }
    }

    /**
     * Opens SecurityCertificateActivity without a connectivity test.
     */
    @OnClick
    public void showSecurity() {
        startActivity(new Intent(this, SecurityCertificateActivity.class));
        drawerLayout.closeDrawer(menuList);
    }

    /**
     * Re-tests connectivity and, when online, closes the drawer and asks whether to download the
     * new version.
     */
    @OnClick
    public void checkUpdate() {
        checkInternet();
        if (connect == 0) {
            FeedbackToast.makeText(getApplicationContext(), "اینترنت قطع می باشد.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        } else {
            drawerLayout.closeDrawer(menuList);
            state = false;
            showDialogApdate();
        }
    }

    /**
     * Download confirmation for the in-app updater. With read permission it marks the download as
     * running, switches to the progress row, records the version being fetched and calls
     * startDownload. Without it, requestPermission asks, and onRequestPermissionsResult repeats
     * these steps for code 787. Declining clears both download flags.
     */
    private void showDialogApdate() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog_event);
        TextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        String summary = "ویرایش جدید "
                + UIHelper.number2persian(UIHelper.getVersionName(mgciManagement.getAV()));
        title.setText(summary + " دانلود شود؟");
        AppCompatButton dialogButton = (AppCompatButton) dialog.findViewById(R.id.close);
        AppCompatButton dialogButtonLater = (AppCompatButton) dialog
                .findViewById(R.id.closeLater);
        dialogButton.setText("دانلود");
        dialogButtonLater.setText("فعلا نه");
        title.setTypeface(FontManager.getTypeface(this, "fonts/FontAwesomeSolid900.otf"));

        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkPermission()) {
                    // saveStateDownloading(true) is what checkUpdateApp reads while no APK is on
                    // disk yet, keeping the progress row up until the file appears.
                    downloadManagement.saveState(false);
                    downloadManagement.saveStateDownloading(true);
                    lay_update_check.setVisibility(View.GONE);
                    lay_updating.setVisibility(View.VISIBLE);
                    Log.i("MainActivityy", "mgciManagement.getAV(): " + mgciManagement.getAV());
                    Log.i("MainActivityy", "downloadManagement.getDownloadVersion(): " + downloadManagement.getDownloadVersion());
                    mgciManagement.saveDownloadVersion(mgciManagement.getAV());
                    mgciManagement.getADP();
                    mgciManagement.getAV();
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UpdateVersion");
                    // Creates the UpdateVersion folder under Downloads when it is missing.
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    new File(file, "KaraApp");
                    startDownload();

                } else {
                    requestPermission();
                }
                dialog.dismiss();
            }
        });
        dialogButtonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                downloadManagement.saveStateDownloading(false);
                downloadManagement.saveState(false);

            }
        });
        dialog.show();
    }

    /**
     * Prompt opened when the launch intent asks for a password change; Back and outside taps
     * cannot close it. gender 1 and 2 each pick a title prefix before the full name, any other
     * value leaves the title empty. Agreeing opens PasswordActivity without dismissing, so the
     * prompt is still there on return; declining dismisses it and clears stateChangePass.
     */
    private void showDialogChangePass() {
        final Dialog dialogChangePass = new Dialog(this);
        dialogChangePass.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogChangePass.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialogChangePass.setCancelable(false);
        dialogChangePass.setContentView(R.layout.layout_dialog_change_pass);
        TextView title = (AppCompatTextView) dialogChangePass.findViewById(R.id.title);
        if (gender == 1) {
            title.setText("جناب آقای " + name + " " + family);
        } else if (gender == 2) {
            title.setText("سرکار خانم " + name + " " + family);
        } else {
            title.setText("");
        }
        AppCompatButton dialogButton = (AppCompatButton) dialogChangePass.findViewById(R.id.close);
        AppCompatButton dialogButtonLater = (AppCompatButton) dialogChangePass.findViewById(R.id.closeLater);
        dialogButton.setText("موافقم");
        dialogButtonLater.setText("بعدا");

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityPersonel.this, PasswordActivity.class);
                startActivity(intent);
            }
        });
        dialogButtonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogChangePass.dismiss();
                stateChangePass = false;
            }
        });
        dialogChangePass.show();
    }

    /**
     * Shows the wait dialog first, ignoring BadTokenException when the window is gone, then makes
     * it non-cancelable with a transparent background and the progress_dialog_wait layout. The
     * instance is kept in progressDialogWait and returned.
     */
    public ProgressDialog createProgressDialog(Context mContext) {
        progressDialogWait = new ProgressDialog(mContext);
        try {
            progressDialogWait.show();
        } catch (WindowManager.BadTokenException e) {

        }
        progressDialogWait.setCancelable(false);
        progressDialogWait.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialogWait.setContentView(R.layout.progress_dialog_wait);
        return progressDialogWait;
    }

    /**
     * Asks the self service at urlSelf plus the PreSale path for a count futureDay days ahead,
     * authorised with tokenSelf; the observer stores the count and then refreshes statistics.
     */
    public DisposableObserver getCountOfFuture(int futureDay) {
        return apiInterface.getCountForFuture(urlSelf + "self/api/PreSale/GetPresaleCountForFuture", tokenSelf, futureDay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeGetCount());
    }

    public DisposableObserver<Response<Integer>> observeGetCount() {
        return new DisposableObserver<Response<Integer>>() {
            @Override
            public void onComplete() {
                // After the count is stored a statistics refresh runs, so the badges pick up the
                // new totals.
                compositeDisposable.add(getReqStatics());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Response<Integer> value) {
                countOfPresaleManagement.saveData(value.body());

            }
        };
    }

    /**
     * Requests the counts behind the badges with token and customerId; the call runs on the io
     * scheduler and the observer on the main thread, so it may update views.
     */
    public DisposableObserver getReqStatics() {
        return apiInterface.getReqStatics(token, customerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observeReqStatics());
    }

    /**
     * Stores new statistics and marks every DataHolder flag true. onComplete redraws through
     * showCountRequests even when the body was null, using the counts stored earlier; onError only
     * prints, leaving the screen as it was.
     */
    public DisposableObserver<Response<DtoReqStatics>> observeReqStatics() {

        return new DisposableObserver<Response<DtoReqStatics>>() {
            @Override
            public void onComplete() {
                showCountRequests();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Response<DtoReqStatics> value) {
                if (value.body() != null) {
                    dtoReqStatics = value.body();
                    reqStaticsManagement.saveData(dtoReqStatics);

                    // Sets the show flag on each DataHolder singleton after every non-null
                    // response.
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

            }
        };
    }

    /**
     * The activeService parameter here is a boolean, unrelated to the int field of the same name;
     * define passes true.
     */
    private DisposableObserver getSurveyList(String token, String customerId, boolean activeService) {
        return apiInterface.getSurveyList(token, customerId, activeService)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetSurveyList());
    }

    /**
     * Fetches requests with the string "null" as the last argument, where getRequestAcceptRx
     * passes "true"; results go to observerRequestInProress.
     */
    private DisposableObserver getRequestInProgressRx() {
        return apiInterface.getListRequest(token, customerId, empNo, "null")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestInProress());
    }

    /**
     * First link of the request chain; after a 401 its observer refreshes the token and
     * setTokenManagement calls this again.
     */
    public DisposableObserver getRequestExpireRx() {
        return apiInterface.getExpireRequest(token, customerId, empNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestExpire());
    }

    private DisposableObserver getRequestAcceptRx() {
        return apiInterface.getListRequest(token, customerId, empNo, "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerRequestAccept());
    }

    /**
     * Sets showServiceSurvey only for a non-empty list. onError goes straight to onComplete, so a
     * failed survey call still continues the chain.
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

            @Override
            public void onComplete() {
                // With a non-empty tokenSelf the param file is fetched next and its observer runs
                // the update check; otherwise the update check runs here.
                if (tokenSelf != null && !tokenSelf.equalsIgnoreCase("")) {
                    compositeDisposable.add(getParamFile(tokenSelf, 1));

                } else {
                    // The update check runs only when UIHelper.compareDateForDownload approves the
                    // stored date and time; the version from getAV is then stored as the download
                    // version before checkUpdateApp.
                    if (UIHelper.compareDateForDownload(getApplicationContext(), downloadManagement.getDate(), downloadManagement.getTimeDownload())) {
                        int appVersion = mgciManagement.getAV();
                        downloadManagement.saveDownloadVersion(appVersion);
                        checkUpdateApp(appVersion);
                    }
                }
            }
        };
    }

    /**
     * Fetches self-service parameters for nof_week at urlSelf plus the ParamFile path, authorised
     * with the given token.
     */
    public DisposableObserver getParamFile(String token, int nof_week) {
        return apiInterface.getParamFile(urlSelf + "self/api/ParamFile/GetParamFile", token, nof_week)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetParamFile());
    }

    /**
     * On success stores all presale parameters and keeps the meal and dessert options in fields.
     * onComplete, also reached from onError after printing, runs the same date-gated update check
     * as observerGetSurveyList.
     */
    public DisposableObserver<Response<DtoParamFile>> observerGetParamFile() {
        return new DisposableObserver<Response<DtoParamFile>>() {

            @Override
            public void onComplete() {
                if (UIHelper.compareDateForDownload(getApplicationContext(), downloadManagement.getDate(),
                        downloadManagement.getTimeDownload())) {
                    int appVersion = mgciManagement.getAV();
                    downloadManagement.saveDownloadVersion(appVersion);
                    checkUpdateApp(appVersion);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onComplete();
            }

            @Override
            public void onNext(Response<DtoParamFile> value) {
                if (value.isSuccessful()) {
                    // Week count, reservation days, presale end time, maximum count and both
                    // option flags are saved together for the presale screens.
                    countOfPresaleManagement.saveParamNums(value.body().getNofWeek(),
                            value.body().getPreResDayNum(), value.body().getPreSaleEndTime(), value.body().getMaxPresaleCount(),
                            value.body().isMoreMealOption(), value.body().isDessertOption());
                    moreMealOption = value.body().isMoreMealOption();
                    dessertOption = value.body().isDessertOption();
                } else if (value.code() != 400 && value.code() != 404) {
                    value.code();
                }


            }
        };
    }

    /**
     * Saves expired requests. A successful response copies each item into a new DtoMobileRequest,
     * replacing null text fields with "" and a null final-approval value with the string "null",
     * and inserts it through insertRequestExpire. 400 and 404 go to ErrorUtils.parseError; 401
     * records stateAction "expire" and refreshes the token, after which setTokenManagement repeats
     * this fetch. Other codes and onError do nothing.
     */
    public DisposableObserver<Response<List<DtoMobileRequest>>> observerRequestExpire() {
        return new DisposableObserver<Response<List<DtoMobileRequest>>>() {
            @Override
            public void onComplete() {
                // The chain continues to accepted requests only after a successful expire fetch.
                if (getExpireRequest) {
                    compositeDisposable.add(getRequestAcceptRx());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Response<List<DtoMobileRequest>> response) {

                if (response.isSuccessful()) {
                    getExpireRequest = true;
                    List<DtoMobileRequest> list = response.body();
                    // An empty list inserts nothing but the fetch still counts as successful, so
                    // the chain goes on.
                    for (int i = 0; i < list.size(); i++) {

                        DtoMobileRequest request = null;
                        request = new DtoMobileRequest();

                        request.setEmpNo(list.get(i).getEmpNo());
                        request.setRequestId(list.get(i).getRequestId());
                        request.setActionId(list.get(i).getActionId());
                        request.setCardNo(list.get(i).getCardNo());
                        request.setCardTitle(list.get(i).getCardTitle());
                        request.setStartDate(list.get(i).getStartDate());
                        request.setEndDate(list.get(i).getEndDate());
                        request.setStartTime(list.get(i).getStartTime());
                        request.setDuration(list.get(i).getDuration());
                        request.setDurationStr(list.get(i).getDurationStr());
                        request.setIsDay(list.get(i).getIsDay());

                        if (list.get(i).isFinalApproved() == null) {
                            request.setFinalApproved("null");
                        } else {
                            request.setFinalApproved(list.get(i).isFinalApproved());
                        }

                        if (list.get(i).getDescription() == null) {
                            request.setDescription("");
                        } else {
                            request.setDescription(list.get(i).getDescription());
                        }

                        request.setDeviceWent(list.get(i).getDeviceWent());
                        request.setDeviceBack(list.get(i).getDeviceBack());
                        request.setLocationStatus(list.get(i).isLocationStatus());

                        if (list.get(i).getDistination() == null) {
                            request.setDistination("");
                        } else {
                            request.setDistination(list.get(i).getDistination());
                        }

                        if (list.get(i).getSource() == null) {
                            request.setSource("");
                        } else {
                            request.setSource(list.get(i).getSource());
                        }

                        request.setTransferCost(list.get(i).getTransferCost());

                        if (list.get(i).getMissionTools() == null) {
                            request.setMissionTools("");
                        } else {
                            request.setMissionTools(list.get(i).getMissionTools());
                        }

                        if (list.get(i).getMissionTamin() == null) {
                            request.setMissionTamin("");
                        } else {
                            request.setMissionTamin(list.get(i).getMissionTamin());
                        }

                        request.seteZReasonId(list.get(i).geteZReasonId());
                        request.setTakerEmpNo(list.get(i).getTakerEmpNo());
                        request.setDuration(list.get(i).getDuration());
                        request.setPersianStartDate(list.get(i).getPersianStartDate());

                        // Each copied request goes to the expire table; the accept and in-progress
                        // observers use insertRequest instead.
                        result = dbAdapter.insertRequestExpire(request);

                    }
                } else if (response.code() == 400 || response.code() == 404) {

                    ErrorUtils.parseError(getApplicationContext(), response);
                } else if (response.code() == 401) {
                    stateAction = "expire";
                    getExpireRequest = false;
                    serviceToken();

                }
            }
        };
    }

    /**
     * Same copy as observerRequestExpire, plus the accept code, but rows go through insertRequest.
     * A 401 sets stateAction "accept" so the refresh repeats this fetch.
     */
    public DisposableObserver<Response<List<DtoMobileRequest>>> observerRequestAccept() {
        return new DisposableObserver<Response<List<DtoMobileRequest>>>() {
            @Override
            public void onComplete() {
                // Success here starts the last link, the in-progress fetch.
                if (getAcceptRequest) {
                    compositeDisposable.add(getRequestInProgressRx());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Response<List<DtoMobileRequest>> response) {
                if (response.isSuccessful()) {
                    getAcceptRequest = true;

                    List<DtoMobileRequest> list = response.body();
                    for (int i = 0; i < list.size(); i++) {

                        DtoMobileRequest request = new DtoMobileRequest();

                        request.setEmpNo(list.get(i).getEmpNo());
                        request.setRequestId(list.get(i).getRequestId());
                        request.setActionId(list.get(i).getActionId());
                        request.setCardNo(list.get(i).getCardNo());
                        request.setCardTitle(list.get(i).getCardTitle());
                        request.setStartDate(list.get(i).getStartDate());
                        request.setEndDate(list.get(i).getEndDate());
                        request.setStartTime(list.get(i).getStartTime());
                        request.setDuration(list.get(i).getDuration());
                        request.setDurationStr(list.get(i).getDurationStr());
                        request.setIsDay(list.get(i).getIsDay());

                        if (list.get(i).isFinalApproved() == null) {
                            request.setFinalApproved("null");
                        } else {
                            request.setFinalApproved(list.get(i).isFinalApproved());
                        }

                        if (list.get(i).getDescription() == null) {
                            request.setDescription("");
                        } else {
                            request.setDescription(list.get(i).getDescription());
                        }

                        request.setDeviceWent(list.get(i).getDeviceWent());
                        request.setDeviceBack(list.get(i).getDeviceBack());
                        request.setLocationStatus(list.get(i).isLocationStatus());

                        if (list.get(i).getDistination() == null) {
                            request.setDistination("");
                        } else {
                            request.setDistination(list.get(i).getDistination());
                        }

                        if (list.get(i).getSource() == null) {
                            request.setSource("");
                        } else {
                            request.setSource(list.get(i).getSource());
                        }

                        request.setTransferCost(list.get(i).getTransferCost());

                        if (list.get(i).getMissionTools() == null) {
                            request.setMissionTools("");
                        } else {
                            request.setMissionTools(list.get(i).getMissionTools());
                        }

                        if (list.get(i).getMissionTamin() == null) {
                            request.setMissionTamin("");
                        } else {
                            request.setMissionTamin(list.get(i).getMissionTamin());
                        }

                        request.setAcceptCode(list.get(i).getAcceptCode());
                        request.seteZReasonId(list.get(i).geteZReasonId());
                        request.setTakerEmpNo(list.get(i).getTakerEmpNo());
                        request.setPersianStartDate(list.get(i).getPersianStartDate());
                        // Accepted requests share the table that the in-progress observer also
                        // fills.
                        result = dbAdapter.insertRequest(request);

                    }
                } else if (response.code() == 400 || response.code() == 404) {

                    ErrorUtils.parseError(getApplicationContext(), response);
                } else if (response.code() == 401) {
                    stateAction = "accept";
                    getAcceptRequest = false;
                    serviceToken();

                }
            }
        };
    }

    /**
     * Last link of the chain: it copies each item, including its end time, into insertRequest, and
     * on 401 records "inProgress" for a repeat after the token refresh. Its onComplete starts
     * nothing more.
     */
    public DisposableObserver<Response<List<DtoMobileRequest>>> observerRequestInProress() {
        return new DisposableObserver<Response<List<DtoMobileRequest>>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Response<List<DtoMobileRequest>> response) {
                if (response.isSuccessful()) {
                    getInProgressRequest = true;

                    List<DtoMobileRequest> list = response.body();
                    for (int i = 0; i < list.size(); i++) {

                        DtoMobileRequest request = null;
                        request = new DtoMobileRequest();

                        request.setEmpNo(list.get(i).getEmpNo());
                        request.setRequestId(list.get(i).getRequestId());
                        request.setActionId(list.get(i).getActionId());
                        request.setCardNo(list.get(i).getCardNo());
                        request.setCardTitle(list.get(i).getCardTitle());
                        request.setStartDate(list.get(i).getStartDate());
                        request.setEndDate(list.get(i).getEndDate());
                        request.setStartTime(list.get(i).getStartTime());
                        request.setEndTime(list.get(i).getEndTime());
                        request.setDuration(list.get(i).getDuration());
                        request.setDurationStr(list.get(i).getDurationStr());
                        request.setIsDay(list.get(i).getIsDay());

                        if (list.get(i).isFinalApproved() == null) {
                            request.setFinalApproved("null");
                        } else {
                            request.setFinalApproved(list.get(i).isFinalApproved());
                        }

                        if (list.get(i).getDescription() == null) {
                            request.setDescription("");
                        } else {
                            request.setDescription(list.get(i).getDescription());
                        }

                        request.setDeviceWent(list.get(i).getDeviceWent());
                        request.setDeviceBack(list.get(i).getDeviceBack());
                        request.setLocationStatus(list.get(i).isLocationStatus());

                        if (list.get(i).getDistination() == null) {
                            request.setDistination("");
                        } else {
                            request.setDistination(list.get(i).getDistination());
                        }

                        if (list.get(i).getSource() == null) {
                            request.setSource("");
                        } else {
                            request.setSource(list.get(i).getSource());
                        }

                        request.setTransferCost(list.get(i).getTransferCost());

                        if (list.get(i).getMissionTools() == null) {
                            request.setMissionTools("");
                        } else {
                            request.setMissionTools(list.get(i).getMissionTools());
                        }

                        if (list.get(i).getMissionTamin() == null) {
                            request.setMissionTamin("");
                        } else {
                            request.setMissionTamin(list.get(i).getMissionTamin());
                        }

                        request.seteZReasonId(list.get(i).geteZReasonId());
                        request.setTakerEmpNo(list.get(i).getTakerEmpNo());
                        request.setPersianStartDate(list.get(i).getPersianStartDate());

                        result = dbAdapter.insertRequest(request);
                    }
                } else if (response.code() == 400 || response.code() == 404) {

                    ErrorUtils.parseError(getApplicationContext(), response);
                } else if (response.code() == 401) {
                    stateAction = "inProgress";
                    getInProgressRequest = false;
                    serviceToken();
                }
            }
        };
    }

    /**
     * Keeps the response body; onComplete then uses it as described below, and a null body or an
     * error skips all of it.
     */
    public DisposableObserver<Response<DtoInfoNewVersionApp>> observerGetIrsaGsdlv() {
        return new DisposableObserver<Response<DtoInfoNewVersionApp>>() {

            @Override
            public void onNext(Response<DtoInfoNewVersionApp> value) {
                dtoInfoNewVersionApp = value.body();

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Stores the APK link when present, then the guarantee date and the version
                // number, and runs checkUpdateApp with that number.
                if (dtoInfoNewVersionApp != null) {
                    if (dtoInfoNewVersionApp.getApkl() != null) {
                        mgciClassSave.setLinkApp(dtoInfoNewVersionApp.getApkl());
                        mgciManagement.saveData(mgciClassSave);
                    }
                    downloadManagement.saveDateGarantee(dtoInfoNewVersionApp.getVersionDate());
                    int appVersion = dtoInfoNewVersionApp.getVersionNumber();
                    downloadManagement.saveDownloadVersion(appVersion);
                    checkUpdateApp(appVersion);
                }
            }
        };
    }

    /**
     * Stores a non-null integer body in mobileService; a nonzero value then triggers getIrsaGsdlv
     * with token, that value and appVersion.
     */
    public DisposableObserver<Response<Integer>> observerGetIrsaGsno() {
        return new DisposableObserver<Response<Integer>>() {
            @Override
            public void onNext(Response<Integer> value) {

                if (value.body() != null) {
                    mobileService = value.body();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if ((mobileService != 0)) {
                    compositeDisposable.add(getIrsaGsdlv(token, mobileService, appVersion));
                }

            }
        };
    }

    /**
     * Request whose observer reads a DtoInfoNewVersionApp; it sends the service number, the
     * installed version and the fixed final argument 17.
     */
    private DisposableObserver getIrsaGsdlv(String token, int service, int appVersion) {
        return apiInterface.getIrsaGsdlv(token, service, appVersion, 17)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetIrsaGsdlv());
    }

    /**
     * Request whose integer result goes to observerGetIrsaGsno and then on to getIrsaGsdlv; it
     * sends the same fixed final argument.
     */
    private DisposableObserver getIrsaGsno(String token, int service, int appVersion) {
        return apiInterface.getIrsaGsno(token, service, appVersion, 17)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetIrsaGsno());
    }

    /**
     * Requests a new access token with the stored refreshToken; username and password are empty
     * strings and the last argument is "refToken". The presenter reports back through
     * setTokenManagement.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    /**
     * Called by the presenter with a fresh token: saves it, rebuilds token and refreshToken from
     * storage, and re-issues the fetch named by stateAction so the request that received the 401
     * runs again. An unknown or empty stateAction re-issues nothing.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(modelToken);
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

    @Override
    public void setErrorShow(String s) {

    }

    /**
     * Formats a date for the form fields. month is zero-based and both month and day are
     * zero-padded, so month 8 and day 3 become "09" and "03", date ends in "/09/03" and input_date
     * ends in "0903". The weekday is then computed by converting to Gregorian with
     * UIHelper.getDateMiladi and passing that to JalaliCalendar.dayOfWeek.
     */
    public void setDate(int year, int month, int day) {
        this.year_str = "";
        this.month_str = "";
        this.day_str = "";
        String weekDay = "";
        this.date = String.valueOf(year) + "/";
        this.year_str = String.valueOf(year);
        // month is zero-based, so the shown month is month + 1
        if (month + 1 > 9) {
            this.date += String.valueOf(month + 1) + "/";
            this.month_str += String.valueOf(month + 1);
        } else {
            this.date += "0" + String.valueOf(month + 1) + "/";
            this.month_str += "0" + String.valueOf(month + 1);
        }
        if (day > 9) {
            this.date += String.valueOf(day);
            this.day_str += String.valueOf(day);
        } else {
            this.date += "0" + String.valueOf(day);
            this.day_str += "0" + String.valueOf(day);
        }
        // Compact form without separators: year, then month, then day.
        this.input_date = year_str + month_str + day_str;

        int intDay = JalaliCalendar.dayOfWeek(UIHelper.getDateMiladi(date));
        weekDay = UIHelper.getNameOfDay(intDay);
    }

    /**
     * Chooser for day-based requests. The overtime row appears when either overtime flag in
     * cardListManagement is set and opens EzafehkarActivity without closing the dialog. The other
     * two rows require a non-empty card list, showing an error toast otherwise, and close the
     * dialog in both cases.
     */
    public void showDialogRoozaneh() {
        dialogRoozaneh = new Dialog(this);
        dialogRoozaneh.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRoozaneh.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
        dialogRoozaneh.setCancelable(true);
        dialogRoozaneh.setContentView(R.layout.dialog_mojavez_roozaneh);

        TextView kartable_text = (TextView) dialogRoozaneh.findViewById(R.id.kartable_text);
        TextView kartable = (TextView) dialogRoozaneh.findViewById(R.id.kartable);

        LinearLayout morakhasi = (LinearLayout) dialogRoozaneh.findViewById(R.id.morakhasi);
        LinearLayout mamooriat = (LinearLayout) dialogRoozaneh.findViewById(R.id.mamooriat);
        RelativeLayout ezafehkar = (RelativeLayout) dialogRoozaneh.findViewById(R.id.ezafehkar);

        if (cardListManagement.getStateEzafehKar() || cardListManagement.getStateEzafehKarKharejazKart()) {
            ezafehkar.setVisibility(View.VISIBLE);
        } else {
            ezafehkar.setVisibility(View.GONE);
        }

        ezafehkar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityPersonel.this, EzafehkarActivity.class);
                intent.putExtra("stateEzafehkar", "roozaneh");
                startActivity(intent);
            }
        });

        morakhasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty leave card list means the user may not file this request type, so no
                // screen opens.
                if (cardListManagement.getListMorakhasi().size() == 0) {
                    FeedbackToast.makeText(getApplicationContext(), "شما مجاز به ثبت مرخصی نمی باشید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                } else {
                    Intent intent = new Intent(MainActivityPersonel.this, DailyMorakhasiActivity.class);
                    intent.putExtra("state", 0);
                    startActivity(intent);
                }

                dialogRoozaneh.dismiss();
            }
        });

        mamooriat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardListManagement.getListMamooriat().size() == 0) {
                    FeedbackToast.makeText(getApplicationContext(), "شما مجاز به ثبت ماموریت نمی باشید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                } else {
                    Intent intent = new Intent(MainActivityPersonel.this, DailyDutyActivity.class);
                    intent.putExtra("state", 0);
                    startActivity(intent);
                }

                dialogRoozaneh.dismiss();
            }
        });

        dialogRoozaneh.show();
    }

    /**
     * Chooser shown when bit 4 of userAccessSetting is set: one row opens TimeRequestActivity, the
     * other ExitEnterActivity, both with state 0, and each closes the dialog. Two further views
     * are looked up but get no handlers.
     */
    public void showDialogSaati() {
        dialogSaati = new Dialog(this);
        dialogSaati.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSaati.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
        dialogSaati.setCancelable(true);
        dialogSaati.setContentView(R.layout.dialog_mojavez_saati);

        TextView moj_saati = (TextView) dialogSaati.findViewById(R.id.mojavez_saati);
        TextView icon_moj_saati = (TextView) dialogSaati.findViewById(R.id.icon_mojavez_saati);

        LinearLayout modjavez_saati = (LinearLayout) dialogSaati.findViewById(R.id.modjavez_saati);
        LinearLayout tardod = (LinearLayout) dialogSaati.findViewById(R.id.tardod);
        dialogSaati.findViewById(R.id.mamooriat_saati);
        dialogSaati.findViewById(R.id.mokhtaleft);


        modjavez_saati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityPersonel.this, TimeRequestActivity.class);
                intent.putExtra("state", 0);
                startActivity(intent);
                dialogSaati.dismiss();
            }
        });

        tardod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityPersonel.this, ExitEnterActivity.class);
                intent.putExtra("state", 0);
                startActivity(intent);
                dialogSaati.dismiss();
            }
        });


        dialogSaati.show();
    }

    /**
     * Survey chooser whose rows follow the flags from setEmpNo and observerGetSurveyList; every
     * row opens its screen and closes the dialog.
     */
    public void showDialogSurvay() {
        dialogSurvay = new Dialog(this);
        dialogSurvay.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSurvay.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
        dialogSurvay.setCancelable(true);
        dialogSurvay.setContentView(R.layout.layout_dialog_survay);

        TextView titleServiceSurvay = (TextView) dialogSurvay.findViewById(R.id.titleServiceSurvay);
        TextView subTitleServiceSurvay = (TextView) dialogSurvay.findViewById(R.id.subTitleServiceSurvay);
        TextView icon = (TextView) dialogSurvay.findViewById(R.id.indoor_icon);
        LinearLayout surveySubjectsLayout = dialogSurvay.findViewById(R.id.surveySubjectsLayout);
        LinearLayout resultLayout = dialogSurvay.findViewById(R.id.resultLayout);
        LinearLayout serviceSurvayLayout = dialogSurvay.findViewById(R.id.serviceSurvayLayout);
        LinearLayout serviceSurvayContainer = dialogSurvay.findViewById(R.id.serviceSurvayContainer);

        // The whole container hides only when subjects, quality and service survey are all off.
        if (!showSurveySubjects && !showServiceQuality && !showServiceSurvey) {
            serviceSurvayContainer.setVisibility(View.GONE);
        } else {
            serviceSurvayContainer.setVisibility(View.VISIBLE);
        }

        // The result row becomes INVISIBLE, keeping its space, when quality access is on but
        // activeServiceSurvey is off; the service-survey row below follows the same rule.
        if (!showServiceQuality) {
            resultLayout.setVisibility(View.GONE);
        } else if (activeServiceSurvey && showServiceQuality) {
            resultLayout.setVisibility(View.VISIBLE);
        } else {
            resultLayout.setVisibility(View.INVISIBLE);
        }

        if (!showServiceSurvey) {
            serviceSurvayLayout.setVisibility(View.GONE);
        } else if (activeServiceSurvey && showServiceSurvey) {
            serviceSurvayLayout.setVisibility(View.VISIBLE);
        } else {
            serviceSurvayLayout.setVisibility(View.INVISIBLE);
        }

        // The subjects row shows only when both activeServiceSurvey and showSurveySubjects are
        // true and is GONE in every other case.
        if (!activeServiceSurvey && !showSurveySubjects) {
            surveySubjectsLayout.setVisibility(View.GONE);
        } else if (activeServiceSurvey && showSurveySubjects) {
            surveySubjectsLayout.setVisibility(View.VISIBLE);
        } else {
            surveySubjectsLayout.setVisibility(View.GONE);
        }

        surveySubjectsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityPersonel.this, SurveySubjectsActivity.class);
                startActivity(intent);
                dialogSurvay.dismiss();
            }
        });

        serviceSurvayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityPersonel.this, ServiceSurvayListActivity.class);
                startActivity(intent);
                dialogSurvay.dismiss();

            }
        });

        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityPersonel.this, ResultSurvayActivity.class);
                startActivity(intent);
                dialogSurvay.dismiss();
            }
        });

        dialogSurvay.show();
    }

    /**
     * Each child of the switcher is a plain ImageView; the starting background is set and the
     * colour loop posted at once.
     */
    private void setGifMojavezRoozaneh() {
        mojavez_roozaneh_gif.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                return new ImageView(getApplicationContext());
            }

        });

        mojavez_roozaneh_gif.setBackgroundResource(R.drawable.shp_btn_warning);

        handlerImageSwitcherRoozaneh.post(runnableHandlerImageSwitcherRoozaneh);
    }

    /**
     * Same set-up for the second switcher, with its own starting background and
     * RunnableHandlerSaati.
     */
    private void setGifMojavezSaati() {
        mojavez_saati_gif.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                return new ImageView(getApplicationContext());
            }

        });

        mojavez_saati_gif.setBackgroundResource(R.drawable.shp_btn_info);

        handlerGetImageSwitcherSaati.post(runnableHandlerGetImageSwitcherSaati);
    }

    /**
     * Reads the stored access token, type and refresh token, and builds token as type, a space and
     * the access token.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Loads the signed-in user's fields from userDbAccess by username and turns the access
     * bitmasks into the show flags used by showCountRequests and the dialogs. It needs
     * userDbAccess and karaGSIManagement, both created earlier in define.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        listAccessSettingManagement = new ListAccessSettingManagement(this);
        username = loginManagement.getUsername();

        empNo = userDbAccess.getEmpNo(username);
        name = userDbAccess.getName(username);
        family = userDbAccess.getFamily(username);
        gender = userDbAccess.getGender(username);
        isManager = userDbAccess.getIsManager(username);
        isSubstitute = userDbAccess.getIsSubstitute(username);
        isParallelKartabl = userDbAccess.getIsParallelKartable(username);
        isParallelSectionKartabl = userDbAccess.getIsParallelSectionKartable(username);

        userAccessSetting = userDbAccess.getUserAccessString(username);

        listAccessSetting = listAccessSettingManagement.getListAccessSetting();
        if (listAccessSetting != null && listAccessSetting.size() != 0) {
            Log.i("userAccessSettingSelf", listAccessSetting.get(0).getUserAccessSetting() + "");

        }
        // userAccessSettingSelf comes from the first access-setting entry, or 0 when there is
        // none.
        if (listAccessSetting != null) {
            if (listAccessSetting.size() != 0) {
                userAccessSettingSelf = listAccessSetting.get(0).getUserAccessSetting();
            } else {
                userAccessSettingSelf = 0;
            }
        } else {
            userAccessSettingSelf = 0;
        }

        // The label chosen here matches the routing in getRequestTime: one label for a set bit 4,
        // the other for a mask of 0 or a clear bit 4.
        if (userAccessSetting == 0) {
            txtRequestTime.setText("مجوز ساعتی");
        } else if ((UIHelper.isBitSet(userAccessSetting, 4))) {
            txtRequestTime.setText("اصلاح تردد");
        } else if (!(UIHelper.isBitSet(userAccessSetting, 4))) {
            txtRequestTime.setText("مجوز ساعتی");
        }

        uAA = userDbAccess.getUAA(username);

        connectUser = userDbAccess.getConnectUser(username);
        connectSelf = userDbAccess.getConnectSelf(username);
        activeService = karaGSIManagement.getActiveService();

        // A mask of 0 hides quality and subjects; otherwise bits 6 and 9 decide.
        if (userAccessSetting == 0) {
            showServiceQuality = false;
            showSurveySubjects = false;
        } else {
            if ((UIHelper.isBitSet(userAccessSetting, 6))) {
                showServiceQuality = true;
            } else {
                showServiceQuality = false;
            }

            if ((UIHelper.isBitSet(userAccessSetting, 9))) {
                showSurveySubjects = true;
            } else {
                showSurveySubjects = false;
            }
        }

        // For karkard and kardex a mask of 0 means shown; otherwise bits 0 and 1 decide.
        if (userAccessSetting == 0) {
            showKarkard = true;
        } else if ((UIHelper.isBitSet(userAccessSetting, 0))) {
            showKarkard = true;
        } else if (!(UIHelper.isBitSet(userAccessSetting, 0))) {
            showKarkard = false;
        }

        if (userAccessSetting == 0) {
            showKardex = true;
        } else if ((UIHelper.isBitSet(userAccessSetting, 1))) {
            showKardex = true;
        } else if (!(UIHelper.isBitSet(userAccessSetting, 1))) {
            showKardex = false;
        }

        // Unlike the buttons above, the day-request flag has no special case for 0 and follows bit
        // 2 alone.
        if ((UIHelper.isBitSet(userAccessSetting, 2))) {
            showRoozanehMojavez = true;
        } else if (!(UIHelper.isBitSet(userAccessSetting, 2))) {
            showRoozanehMojavez = false;
        }

        // serviceKara, bit 2 of uAA, gates the kartable tile and all three request buttons in
        // showCountRequests.
        if ((UIHelper.isBitSet(uAA, 2))) {
            serviceKara = true;
        } else if (!(UIHelper.isBitSet(uAA, 2))) {
            serviceKara = false;
        }

        // Self-service options need connectSelf and bit 9 of uAA. Then bits 4, 5, 6 and 11 of
        // userAccessSettingSelf enable presale, food survey, quality and the order charts, and a
        // mask of 0 disables them all.
        if (connectSelf) {
            if ((UIHelper.isBitSet(uAA, 9))) {
                serviceSelf = true;
                if (userAccessSettingSelf == 0) {
                    showPreSale = false;
                } else if ((UIHelper.isBitSet(userAccessSettingSelf, 4))) {
                    showPreSale = true;
                } else if (!(UIHelper.isBitSet(userAccessSettingSelf, 4))) {
                    showPreSale = false;
                }

                if (userAccessSettingSelf == 0) {
                    showSurvayFood = false;
                } else if ((UIHelper.isBitSet(userAccessSettingSelf, 5))) {
                    showSurvayFood = true;
                } else if (!(UIHelper.isBitSet(userAccessSettingSelf, 5))) {
                    showSurvayFood = false;
                }

                if (userAccessSettingSelf == 0) {
                    showQuality = false;
                } else if ((UIHelper.isBitSet(userAccessSettingSelf, 6))) {
                    showQuality = true;


                } else if (!(UIHelper.isBitSet(userAccessSettingSelf, 6))) {
                    showQuality = false;
                }

                if (userAccessSettingSelf == 0) {
                    showOrdersAllAndChart = false;
                } else if ((UIHelper.isBitSet(userAccessSettingSelf, 11))) {
                    showOrdersAllAndChart = true;
                } else {
                    showOrdersAllAndChart = false;
                }
            } else if (!(UIHelper.isBitSet(uAA, 9))) {
                serviceSelf = false;
                showQuality = false;
                showSurvayFood = false;
                showPreSale = false;

            }
        } else if (!connectSelf) {
            serviceSelf = false;
            showQuality = false;
            showSurvayFood = false;
            showPreSale = false;

        }

        // The survey tile needs bit 6 of activeService together with subjects or quality access.
        activeServiceSurvey = UIHelper.isBitSet(activeService, 6);
        if (activeServiceSurvey && (showSurveySubjects || showServiceQuality)) {
            showSurvey = true;
        } else {
            showSurvey = false;
        }
    }

    /**
     * Reads the self-service token and URL; tokenSelf may stay null, so callers test for both null
     * and empty.
     */
    public void setTokenSelf() {
        tokenManagementSelf = new TokenManagementSelf(this);
        tokenSelf = tokenManagementSelf.getToken();
        urlSelf = configManagement.getSelfUrl();
        if (tokenSelf != null) {
            tokenSelf.equalsIgnoreCase("");
        }
    }

    /**
     * Reads the stored Base64 profile image for init and menu_click.
     */
    private void setImage() {
        imageManagement = new ImageManagement(this);
        empImg = imageManagement.getImg();
    }

    /**
     * Redraws rows and badges from the counts stored in reqStaticsManagement and the flags from
     * setEmpNo, so it works before and after a network refresh; observeReqStatics calls it after
     * each fetch.
     */
    public void showCountRequests() {

        // The kartable tile is for managers, substitutes and either parallel-kartable role, and
        // only when serviceKara is on.
        if ((isManager || isSubstitute || isParallelKartabl || isParallelSectionKartabl) && serviceKara) {
            layKartable.setVisibility(View.VISIBLE);
            if (reqStaticsManagement.getCTReq() > 0) {
                kartable_badge.setVisibility(View.VISIBLE);
                kartable_badge.setText(UIHelper.number2persian(String.valueOf(reqStaticsManagement.getCTReq())));
            } else {
                kartable_badge.setVisibility(View.GONE);
            }
        } else {
            layKartable.setVisibility(View.GONE);
        }

        if (reqStaticsManagement.getMyReq() > 0) {
            request_me_badge.setVisibility(View.VISIBLE);
            request_me_badge.setText(UIHelper.number2persian(String.valueOf(reqStaticsManagement.getMyReq())));
        } else {
            request_me_badge.setVisibility(View.GONE);
        }

        if (listNotSend.size() == 0) {
            showNotSend = false;
        } else {
            showNotSend = true;
        }

        // Re-reads the stored APK so packageInfo is current for the menu badge test below.
        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UpdateVersion/KaraApp.apk");

        if (file.exists()) {
            getVersionFromApk(file.getPath());
        }

        if (reqStaticsManagement.getNotCount() > 0) {
            showNoti = true;
        } else {
            showNoti = false;
        }
        if (reqStaticsManagement.getOwnFile() > 0) {
            showFiles = true;
        } else {
            showFiles = false;
        }

        if (reqStaticsManagement.getSystemMessage() > 0) {
            showSystemMessage = true;
        } else {
            showSystemMessage = false;
        }
        // The menu badge sums own files and notifications, adds system messages when there are
        // any, and adds 1 when getAV is above appVersion. Example: 2 files, 3 notifications, 1
        // system message and a newer available version show 7.
        if (showFiles || showNoti || listNotSend.size() != 0 || stateDownloadFinished || packageInfo != null || mgciManagement.getAV() > appVersion) {
            menuBadge.setVisibility(View.VISIBLE);
            int totalCount = reqStaticsManagement.getOwnFile() + reqStaticsManagement.getNotCount();
            if (showSystemMessage) {
                totalCount = totalCount + reqStaticsManagement.getSystemMessage();
            }
            if (mgciManagement.getAV() > appVersion) {
                if ((packageInfo != null) &&
                        stateDownloadFinished) {
                    totalCount++;
                } else {
                    totalCount++;
                }
            }
            menuBadge.setText(UIHelper.number2persian(String.valueOf(totalCount)));

        } else {
            menuBadge.setVisibility(View.GONE);
        }

        if (showNoti) {
            message_system.setVisibility(View.VISIBLE);
            if (reqStaticsManagement.getNotCount() > 0) {
                notifi_badge.setVisibility(View.VISIBLE);
                // Counts inside the drawer are wrapped in parentheses after conversion to Persian
                // digits.
                String notCount = "(" + UIHelper.number2persian(String.valueOf(reqStaticsManagement.getNotCount()));
                notCount = notCount + ")";
                notifi_badge.setText(notCount);
            } else {
                notifi_badge.setVisibility(View.GONE);
            }
        } else {
            message_system.setVisibility(View.GONE);
        }

        if (showFiles) {
            personal_files.setVisibility(View.VISIBLE);
            if (reqStaticsManagement.getOwnFile() > 0) {
                file_badge.setVisibility(View.VISIBLE);
                String notCount = "(" + UIHelper.number2persian(String.valueOf(reqStaticsManagement.getOwnFile()));
                notCount = notCount + ")";
                file_badge.setText(notCount);
            } else {
                file_badge.setVisibility(View.GONE);
            }
        } else {
            personal_files.setVisibility(View.GONE);
        }

        if (showSystemMessage) {
            laySystemMessage.setVisibility(View.VISIBLE);
            titleMessageSystem.setText("پیام سیستم گردش کار");

            message_system_badge.setVisibility(View.VISIBLE);
            String systemMessage = "(" + UIHelper.number2persian(String.valueOf(reqStaticsManagement.getSystemMessage()));
            systemMessage = systemMessage + ")";
            message_system_badge.setText(systemMessage);

        } else {
            laySystemMessage.setVisibility(View.GONE);
        }

        if (showKarkard) {
            btn_karkard.setVisibility(View.VISIBLE);
        } else {
            btn_karkard.setVisibility(View.GONE);
        }

        if (showKardex) {
            btn_kardex.setVisibility(View.VISIBLE);
        } else {
            btn_kardex.setVisibility(View.GONE);
        }
        // The presale row needs serviceSelf and a non-null, non-empty tokenSelf.
        if (serviceSelf) {
            if (tokenSelf != null) {
                if (!tokenSelf
                        .equalsIgnoreCase("")) {
                    lay_pre_sale.setVisibility(View.VISIBLE);
                } else {
                    lay_pre_sale.setVisibility(View.GONE);
                }
            } else {
                lay_pre_sale.setVisibility(View.GONE);
            }
        } else {
            lay_pre_sale.setVisibility(View.GONE);
        }

        if (!showNotSend) {
            not_send_request.setVisibility(View.GONE);
        } else {
            not_send_request.setVisibility(View.VISIBLE);
        }

        // Without serviceKara all three request buttons hide; with it the day-request row further
        // needs showRoozanehMojavez.
        if (serviceKara) {
            btn_request_me.setVisibility(View.VISIBLE);
            if (showRoozanehMojavez) {
                lay_request_day.setVisibility(View.VISIBLE);
            } else {
                lay_request_day.setVisibility(View.GONE);
            }
            btn_request_time.setVisibility(View.VISIBLE);
        } else {
            btn_request_me.setVisibility(View.GONE);
            lay_request_day.setVisibility(View.GONE);
            btn_request_time.setVisibility(View.GONE);
        }

        if (showSurvey) {
            lay_survey.setVisibility(View.VISIBLE);
        } else {
            lay_survey.setVisibility(View.GONE);
        }

        // Location insertion shows when the user's getAd value is 1 or 4 and bit 8 of
        // activeService is set; stateInsertLocation mirrors the row's visibility.
        if ((userDbAccess.getAd(username) == 1) || (userDbAccess.getAd(username) == 4)) {
            if ((activeService & 0x100) == 256) {
                layInsertLocation.setVisibility(View.VISIBLE);
                stateInsertLocation = true;
            } else {
                layInsertLocation.setVisibility(View.GONE);
                stateInsertLocation = false;
            }
        } else {
            layInsertLocation.setVisibility(View.GONE);
            stateInsertLocation = false;
        }

    }

    /**
     * Food services dialog; each row opens its screen, and every row except the food menu closes
     * the dialog afterwards.
     */
    public void showDialogPreSale() {
        dialogPreSale = new Dialog(this);
        dialogPreSale.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPreSale.getWindow().setBackgroundDrawableResource(R.drawable.dialog);
        dialogPreSale.setCancelable(true);
        dialogPreSale.setContentView(R.layout.layout_dialog_pre_sale);
        AppCompatImageView icon = (AppCompatImageView) dialogPreSale.findViewById(R.id.image);

        TextView titlePreSale = (TextView) dialogPreSale.findViewById(R.id.titlePreSale);
        TextView subTitlePreSale = (TextView) dialogPreSale.findViewById(R.id.subTitlePreSale);
        LinearLayout preSaleLayout = dialogPreSale.findViewById(R.id.preSaleLayout);
        LinearLayout qualityLayout = dialogPreSale.findViewById(R.id.qualityLayout);
        LinearLayout survayFoodLayout = dialogPreSale.findViewById(R.id.survayFoodLayout);
        LinearLayout myOrdersLayout = dialogPreSale.findViewById(R.id.myOrdersLayout);
        LinearLayout orderChartsLayout = dialogPreSale.findViewById(R.id.orderChartsLayout);
        LinearLayout orderNotDeliveryLayout = dialogPreSale.findViewById(R.id.orderNotDeliveryLayout);
        LinearLayout deliveryQrLayout = dialogPreSale.findViewById(R.id.deliveryQrLayout);
        LinearLayout foodMenuLayout = dialogPreSale.findViewById(R.id.foodMenuLayout);

        foodMenuLayout.setVisibility(View.VISIBLE);

        // The QR delivery row needs bit 12 of userAccessSettingSelf.
        if ((UIHelper.isBitSet(userAccessSettingSelf, 12))) {
            deliveryQrLayout.setVisibility(View.VISIBLE);
        } else {
            deliveryQrLayout.setVisibility(View.GONE);
        }

        icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_food_selection));
        // When neither presale nor food survey is allowed both rows are GONE; otherwise a
        // disallowed one is INVISIBLE, so the layout keeps its place.
        if (!showPreSale && !showSurvayFood) {
            preSaleLayout.setVisibility(View.GONE);
            survayFoodLayout.setVisibility(View.GONE);
        } else {
            if (showSurvayFood) {
                survayFoodLayout.setVisibility(View.VISIBLE);
            } else {
                survayFoodLayout.setVisibility(View.INVISIBLE);
            }

            if (showPreSale) {
                preSaleLayout.setVisibility(View.VISIBLE);
            } else {
                preSaleLayout.setVisibility(View.INVISIBLE);
            }
        }

        // The quality row is never removed from the layout, only made INVISIBLE.
        if (showQuality) {
            qualityLayout.setVisibility(View.VISIBLE);
        } else {
            qualityLayout.setVisibility(View.INVISIBLE);
        }
        // Both order rows depend on showOrdersAllAndChart, bit 11 of the self mask.
        if (showOrdersAllAndChart) {
            orderChartsLayout.setVisibility(View.VISIBLE);
            orderNotDeliveryLayout.setVisibility(View.VISIBLE);
        } else {
            orderChartsLayout.setVisibility(View.GONE);
            orderNotDeliveryLayout.setVisibility(View.GONE);
        }

        // The food menu opens without closing the dialog.
        foodMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityPersonel.this, FoodMenuActivity.class);
                startActivity(intent);
            }
        });

        preSaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Presale, my orders, undelivered orders and QR delivery all refuse with a warning
                // toast when the stored restaurant list or meal-term list is null or empty, and
                // close the dialog either way.
                if (listRest == null || listRest.size() == 0) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                } else if (listTerm == null || listTerm.size() == 0) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                } else {
                    int countMeal = userStatusDbAccess.getUserStatus().getMaxMeals();
                    int countSerd = userStatusDbAccess.getUserStatus().getMaxDesert();
                    // The multi-food screen is chosen when dessert or extra meals are enabled and
                    // the user's allowed meals plus desserts exceed 1: maxMeals 1 and maxDesert 1
                    // with dessertOption true give 2 and open PreSaleWeekMultiFoodActivity, while
                    // maxMeals 1 and maxDesert 0 open the single-food screen.
                    if ((dessertOption || moreMealOption) && (countMeal + countSerd) > 1) {
                        Intent intent = new Intent(MainActivityPersonel.this, PreSaleWeekMultiFoodActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MainActivityPersonel.this, PreSaleWeekOnceFoodActivity.class);
                        startActivity(intent);
                    }
                }
                dialogPreSale.dismiss();
            }
        });

        qualityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityPersonel.this, QualityActivity.class);
                startActivity(intent);
                dialogPreSale.dismiss();
            }
        });

        survayFoodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityPersonel.this, MealSurvayActivity.class);
                startActivity(intent);
                dialogPreSale.dismiss();
            }
        });

        myOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listRest == null || listRest.size() == 0) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                } else if (listTerm == null || listTerm.size() == 0) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                } else {
                    Intent intent = new Intent(MainActivityPersonel.this, MyOrdersActivity.class);
                    startActivity(intent);
                }

                dialogPreSale.dismiss();
            }
        });

        orderChartsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivityPersonel.this, OrderNoDeliveryChartsActivity.class);
                startActivity(intent);
                dialogPreSale.dismiss();
            }
        });

        orderNotDeliveryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listRest == null || listRest.size() == 0) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                } else if (listTerm == null || listTerm.size() == 0) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                } else {
                    Intent intent = new Intent(MainActivityPersonel.this, OrderNotDeliveryTodayTermActivity.class);
                    startActivity(intent);
                }

                dialogPreSale.dismiss();
            }
        });

        deliveryQrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listRest == null || listRest.size() == 0) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                } else if (listTerm == null || listTerm.size() == 0) {
                    UIHelper.showToast(getApplicationContext(), "غیرفعال است", "warning");
                } else {
                    Intent intent = new Intent(MainActivityPersonel.this, DeliveryWithQRActivity.class);
                    startActivity(intent);
                }

                dialogPreSale.dismiss();
            }
        });


        dialogPreSale.show();
    }


    /**
     * Static so that a pending post does not hold the activity strongly; it stops rescheduling
     * once the activity is gone or finishing.
     */
    public static class RunnableHandlerRoozaneh implements Runnable {
        private final WeakReference<MainActivityPersonel> activityReferenceRoozaneh;

        public RunnableHandlerRoozaneh(MainActivityPersonel activity) {
            activityReferenceRoozaneh = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            MainActivityPersonel activity = activityReferenceRoozaneh.get();
            if (activity != null && !activity.isFinishing()) {
                // the step is chosen by the counter value before it is advanced
                int step = activity.animationCounterRoozaneh++;
                if (step == 1) {
                    activity.mojavez_roozaneh_gif
                            .setBackgroundResource(R.drawable.shp_btn_primary);
                } else if (step == 2) {
                    activity.mojavez_roozaneh_gif
                            .setBackgroundResource(R.drawable.shp_btn_warning);
                }
                // Wrap traced: counter 1 sets the first colour and becomes 2, counter 2 sets the
                // second and becomes 3, counter 3 changes nothing and becomes 4, which the modulo
                // turns into 0 and then 1. Each colour thus also holds through a pause step.
                activity.animationCounterRoozaneh = activity.animationCounterRoozaneh % 4;
                if (activity.animationCounterRoozaneh == 0) {
                    activity.animationCounterRoozaneh = 1;
                }
                // Reposts itself every 12 s; onDestroy removes all callbacks from this handler.
                activity.handlerImageSwitcherRoozaneh.postDelayed(this, 12000);

            }
        }
    }

    /**
     * Same three-step cycle as RunnableHandlerRoozaneh with the other switcher's colours and a 14
     * s step.
     */
    public static class RunnableHandlerSaati implements Runnable {
        private final WeakReference<MainActivityPersonel> activityReferenceSaati;

        public RunnableHandlerSaati(MainActivityPersonel activity) {
            activityReferenceSaati = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            MainActivityPersonel activity = activityReferenceSaati.get();
            if (activity != null && !activity.isFinishing()) {
                // the step is chosen by the counter value before it is advanced
                int step = activity.getAnimationCounterSaati++;
                if (step == 1) {
                    activity.mojavez_saati_gif
                            .setBackgroundResource(R.drawable.shp_btn_danger);
                } else if (step == 2) {
                    activity.mojavez_saati_gif
                            .setBackgroundResource(R.drawable.shp_btn_info);
                }
                activity.getAnimationCounterSaati = activity.getAnimationCounterSaati % 4;
                if (activity.getAnimationCounterSaati == 0) {
                    activity.getAnimationCounterSaati = 1;
                }
                activity.handlerGetImageSwitcherSaati.postDelayed(this, 14000);

            }
        }
    }

    /**
     * One-shot statistics refresh posted by onResume; it does not repost itself and does nothing
     * when the activity is gone or finishing.
     */
    public static class RunnableHandlerRecStatic implements Runnable {
        private final WeakReference<MainActivityPersonel> activityReferenceRecStatic;

        public RunnableHandlerRecStatic(MainActivityPersonel activity) {
            activityReferenceRecStatic = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            MainActivityPersonel activity = activityReferenceRecStatic.get();
            if (activity != null && !activity.isFinishing()) {
                activity.compositeDisposable.add(activity.getReqStatics());
            }
        }
    }

    /**
     * Runs 10 s after menu_click sends the user to location settings: it re-evaluates the
     * attendance row with the same test as menu_click, opens the drawer, re-runs the update-row
     * choice and refreshes statistics, whether or not location was turned on.
     */
    public static class RunnableHandlerGPS implements Runnable {
        private final WeakReference<MainActivityPersonel> activityReferenceGPS;

        public RunnableHandlerGPS(MainActivityPersonel activity) {
            activityReferenceGPS = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            MainActivityPersonel activity = activityReferenceGPS.get();
            if (activity != null && !activity.isFinishing()) {
                if (activity.reqStaticsManagement.getLocationCount() > 0 && (activity.activeService & 0x100) == 256) {
                    activity.layAttendance.setVisibility(View.VISIBLE);
                } else {
                    activity.layAttendance.setVisibility(View.GONE);
                }

                activity.drawerLayout.openDrawer(activity.menuList);
                activity.checkUpdateApp(activity.mgciManagement.getAV());
                activity.compositeDisposable.add(activity.getReqStatics());
                activity.state = true;
            }
        }
    }

    /**
     * Opens the stored update APK with ACTION_VIEW through a FileProvider content URI from the
     * "androidx.multidex.fileprovider" authority, granting read access to the receiving app. Any
     * exception ends in an info toast. The constructor is private, so only this activity can
     * create it.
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
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "UpdateVersion/KaraApp.apk");
                Uri uri = FileProvider.getUriForFile(MainActivityPersonel.this, "androidx.multidex.fileprovider", file);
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

    /**
     * Opens the downloads location. Where isSamsung is true it launches the maker's file manager
     * starting at Downloads/AppFiles; otherwise it starts an intent with the custom action string
     * shown.
     */
    public void openDownloads(Activity activity) {
        if (isSamsung()) {
            Intent samsung = activity.getPackageManager().getLaunchIntentForPackage("com.sec.android.app.myfiles");
            samsung.setAction("samsung.myfiles.intent.action.LAUNCH_MY_FILES");
            samsung.putExtra("samsung.myfiles.intent.extra.START_PATH",
                    getDownloadsFile().getPath() + "/AppFiles");
            activity.startActivity(samsung);
        } else {
            activity.startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS/AppFiles"));
        }
    }

    /**
     * Compares Build.MANUFACTURER, lower-cased, with the literal; a null value counts as false.
     */
    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            return manufacturer.toLowerCase().equals("samsung");
        }
        return false;
    }

    /**
     * Public Downloads folder shared by openDownloads and the update path.
     */
    public static File getDownloadsFile() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Refreshes connect through UIHelper.checkInternetConnect and shows the offline icon for 0.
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
     * Parses the APK at path into packageInfo. PackageManager returns null for a file it cannot
     * read as a package, which checkUpdateApp handles in its null branches; exceptions are printed
     * and leave packageInfo unchanged.
     */
    public void getVersionFromApk(String path) {
        try {
            packageInfo = getPackageManager().getPackageArchiveInfo(path, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the bound view reruns the connectivity check and updates the offline icon.
     */
    @OnClick
    public void setConnect() {
        checkInternet();
    }

    /**
     * Reads this app's versionCode into appVersion and versionName into appVersionName; if the
     * lookup fails it returns 1 and both fields keep their earlier values.
     */
    private int getVersionCode() {
        PackageInfo packageInfo;
        int version = 1;
        try {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = appVersion = packageInfo.versionCode;
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Schedules a single statistics refresh 1 s after every resume, so badges reflect changes made
     * on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        handlerRecStatic.postDelayed(runnableRecStatic, 1000);
    }

    /**
     * Teardown for everything define started: it removes pending callbacks from the animation and
     * statistics handlers and the GPS runnable, disposes every Rx subscription so no observer
     * touches views afterwards, releases the profile bitmap, closes the database access and
     * helper, and unregisters the network monitor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clean up Handlers
        if (handlerImageSwitcherRoozaneh != null) {
            handlerImageSwitcherRoozaneh.removeCallbacksAndMessages(null);
        }

        if (handlerGetImageSwitcherSaati != null) {
            handlerGetImageSwitcherSaati.removeCallbacksAndMessages(null);
        }

        if (handlerRecStatic != null) {
            handlerRecStatic.removeCallbacksAndMessages(null);
        }

        if (handlerGPS != null) {
            handlerGPS.removeCallbacks(runnableGPS);
        }

        // Dispose of disposables
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // Disposing stops the request chains and any pending statistics or survey calls
            // together.
            compositeDisposable.dispose();
        }

        // Clear image resources if necessary
        if (decodedByte != null) {
            imgProfile.setImageBitmap(null);
            decodedByte = null;
        }

        // Close database connections

        if (userDbAccess != null) {
            userDbAccess.close();
        }
        mojavez_roozaneh_gif.clearAnimation();
        mojavez_saati_gif.clearAnimation();

        // Close database instance
        DatabaseHelper.getInstance(this).close();

        // Unregister network monitor
        networkMonitor.unregister();
    }

    /**
     * Handles only code 787 from requestPermission. A grant repeats the download steps of
     * showDialogApdate: download flags, progress row, saved download version and startDownload; a
     * denial shows a toast. Code 1 from checkPermissions gets nothing here beyond the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 787) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadManagement.saveState(false);
                downloadManagement.saveStateDownloading(true);
                lay_update_check.setVisibility(View.GONE);
                lay_updating.setVisibility(View.VISIBLE);
                mgciManagement.saveDownloadVersion(mgciManagement.getAV());
                startDownload();
            } else {
                Toast.makeText(this, "برای دانلود فایل مجوز لازم را بدهید.", Toast.LENGTH_LONG).show();
            }
        }
    }



}
