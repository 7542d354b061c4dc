/*
 * Shows the signed-in user's orders for one meal term of the day and builds QR-code slips for
 * collecting them. On creation, unless a debugger is attached, define() loads settings, tokens and
 * the user's record, then init() requests the orders with term code 0; the breakfast, lunch and
 * dinner buttons request codes 1, 2 and 3. Each response reaches observerMyOrders on the main
 * thread, which stores it in dtoMyPreSale and currentTerm and, when it holds orders, calls
 * generateListDelivery to group unfinished orders by restaurant and food, set the term and
 * delivery buttons and fill the list adapter. The two delivery dialogs read that grouped list and
 * draw one QR image per restaurant through TextToImageEncode. stateBtn, set by the term buttons
 * before each request, tells generateListDelivery which term the screen is showing.
 */
package ir.mimelin.karaproject.activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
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
import ir.mimelin.karaproject.adapter.MyOrdersAdapter;
import ir.mimelin.karaproject.classPackage.ErrorTokenSelfUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.ListRestManagement;
import ir.mimelin.karaproject.config.ListTermManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoDeliveryAllOrder;
import ir.mimelin.karaproject.model.DtoInfoFoodOrder;
import ir.mimelin.karaproject.model.DtoMyPreSale;
import ir.mimelin.karaproject.model.DtoOrder;
import ir.mimelin.karaproject.model.DtoRestaurantInfo;
import ir.mimelin.karaproject.model.DtoSearchInfo;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.model.TermModel;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import saman.zamani.persiandate.PersianDate;

public class MyOrdersActivity extends BaseActivity implements ApiTokenView {

    @BindView(R.id.txt_no_myOrders)
    AppCompatTextView myOrderNoItem;
    @BindView(R.id.lay_delivery_separate)
    RelativeLayout layDeliverySeparate;
    @BindView(R.id.lay_delivery_with_on_fish)
    RelativeLayout layDeliveryWithOnFish;
    @BindView(R.id.btn_breakfast)
    RelativeLayout btnBreakfast;
    @BindView(R.id.btn_lunch)
    RelativeLayout btnLunch;
    @BindView(R.id.btn_dinner)
    RelativeLayout btnDinner;
    @BindView(R.id.lay_title_rest_name)
    RelativeLayout layTitleRestName;
    @BindView(R.id.line_rest)
    LinearLayout lineRest;
    @BindView(R.id.lay_table)
    LinearLayout layTable;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_current_term_breakfast)
    AppCompatImageView iconCurrentTermBreakfast;
    @BindView(R.id.icon_current_term_lunch)
    AppCompatImageView iconCurrentTermLunch;
    @BindView(R.id.icon_current_term_dinner)
    AppCompatImageView iconCurrentTermDinner;
    @BindView(R.id.list_myOrders)
    ListView listView;
    @BindView(R.id.txt_title_cloud)
    AppCompatTextView titleCloud;

    private PersianDate persianDate;
    private UserDbAccess userDbAccess;
    private String customerId;
    private LoginManagement loginManagement;
    private ListTermManagement listTermManagement;
    private ListRestManagement listRestManagement;
    private MgciManagement mgciManagement;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private int empNo;
    private String username;
    private String password;

    private List<TermModel> listTerm;
    private DtoMyPreSale dtoMyPreSale;
    private List<DtoRestaurantInfo> listRest;
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;
    /**
     * Which term view is shown: "current" until a term button sets "breakfast", "lunch" or
     * "dinner". generateListDelivery compares it case-insensitively when a response arrives, so it
     * has to be set before the request is made.
     */
    private String stateBtn = "current";
    /**
     * Current term code from the latest response, or 0 when the last response brought no data; the
     * term buttons compare it with 1, 2 and 3 to decide the delivery buttons' visibility.
     */
    private int currentTerm;
    /**
     * Term codes from the latest non-null response; it is assigned in onComplete before
     * generateListDelivery runs, which loops over it to reveal the term buttons.
     */
    private List<Integer> listTermCode;
    private MyOrdersAdapter myOrdersAdapter;
    private MyOrdersAdapter myOrdersNiabatiAdapter;
    private DtoSearchInfo dtoSearchInfo;
    private String oName;
    private boolean isManager = false;
    /**
     * Requested width and height in pixels of every QR bitmap built by TextToImageEncode.
     */
    public static final int QRcodeWidth = 350;
    private List<DtoOrder> listAll = new ArrayList<>();
    private List<DtoOrder> listOrders = new ArrayList<>();
    private List<DtoOrder> listOrdersNiabati = new ArrayList<>();

    /**
     * Unfinished orders grouped by restaurant, each group holding food entries with a summed count
     * and merged presale ids. generateListDelivery rebuilds it from scratch and both delivery
     * dialogs read it, so a dialog shows the groups of the last response that carried orders.
     */
    private List<DtoDeliveryAllOrder> listDeliveryAllOrder = new ArrayList<>();
    /**
     * Scratch flags for the grouping loop in generateListDelivery; each records whether the latest
     * restaurant or food comparison matched.
     */
    private boolean existRest = false;
    private boolean existFood = false;
    private boolean existNimPors = false;

    private TokenManagement tokenManagement;
    private TokenManagementSelf tokenManagementSelf;
    private String token_type;
    private String refreshToken;
    private String token_access;
    private String token_self;
    /**
     * Authorization string of token type, a space and access token, e.g. type "T" and access "X"
     * give "T X"; setToken and setTokenManagement rebuild it. The order requests in this class
     * send token_self instead.
     */
    private String token;
    private ApiTokenPresenterImpl tokenPresenter;
    private ConfigManagement configManagement;
    /**
     * Base address read from ConfigManagement; getMyOrdersTermToday appends
     * "self/api/PreSale/GetMyPreSale" to it to form the request URL.
     */
    private String urlSelf;

    /**
     * Takes the signed-in username from the LoginManagement singleton and looks up the employee
     * number and manager flag in the local user database; isManager then picks which main activity
     * the back actions open. It reads userDbAccess and mgciManagement, so define() must create
     * both first.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
        oName = mgciManagement.getOName();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public int setContentView() {
        return R.layout.activity_my_orders;
    }

    /**
     * Reads the stored access token, token type and refresh token, and joins type and access token
     * with a space into token.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * Loads the token that is sent with every order request made by this activity, from init and
     * from all three term buttons.
     */
    private void setTokenSelf() {
        tokenManagementSelf = new TokenManagementSelf(this);
        token_self = tokenManagementSelf.getToken();
    }

    /**
     * Encodes Value as a QR code of QRcodeWidth by QRcodeWidth pixels and paints it into a bitmap,
     * black where a module is set and white elsewhere. It returns null when the writer rejects the
     * input with IllegalArgumentException, while a WriterException goes to the caller; both
     * dialogs catch it and print the stack trace.
     */
    public Bitmap TextToImageEncode(String Value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            // UTF-8 lets non-ASCII text be encoded, a margin of 1 keeps the quiet zone narrow, and
            // level L gives the lowest error correction and so the most room for data.
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            bitMatrix = new MultiFormatWriter().encode(
                    Value,
                    BarcodeFormat.QR_CODE,
                    QRcodeWidth, QRcodeWidth, hints
            );
        } catch (IllegalArgumentException Illegalargumentexception) {

            return null;
        }
        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        // One int colour per pixel in row-major order; the matrix size comes from the writer,
        // which scales the code to the requested size.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            // Start index of row y in the flat array, e.g. row 2 of a 350-wide matrix starts at
            // index 700.
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                // Colours are looked up from resources for every pixel; a set bit becomes
                // R.color.black and a clear bit R.color.white.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        getApplicationContext().getResources().getColor(R.color.black) :
                        getApplicationContext().getResources().getColor(R.color.white);
            }
        }
        // ARGB_4444 stores 16 bits per pixel, which is enough for two flat colours.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        bitmap.setPixels(pixels, 0, 350, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }


    /**
     * Leaves for MainActivityModir when the user is a manager and MainActivityPersonel otherwise,
     * with no transition animation, then finishes this screen. btnBackFooter and the back-press
     * callback in define() build the same intent, so a change to the exit target belongs in all
     * three.
     */
    @OnClick
    public void btnBack() {
        Intent intent;
        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "preSale");
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward and removes
        // the activities above it instead of stacking a new copy; the string "preSale" travels
        // under the key "stateDialog".
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Footer version of btnBack with the same target choice, extra, flags, animation override and
     * finish.
     */
    @OnClick
    public void btnBackFooter() {
        Intent intent;
        if (isManager) {
            intent = new Intent(this, MainActivityModir.class);
        } else {
            intent = new Intent(this, MainActivityPersonel.class);
        }
        intent.putExtra("stateDialog", "preSale");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Sets up the screen in an order that matters: services and preference helpers first, then
     * cloud mode, date, fonts, tokens and user record, then the back handler, and finally init(),
     * which needs the restaurant and term lists, compositeDisposable, urlSelf and token_self
     * already in place. onCreate calls it only when no debugger is attached.
     */
    public void define() {
        apiInterface = setApiInterface(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        persianDate = new PersianDate();
        compositeDisposable = new CompositeDisposable();
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        listRestManagement = new ListRestManagement(this);
        listTermManagement = new ListTermManagement(this);
        mgciManagement = new MgciManagement(this);
        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());
        configManagement = new ConfigManagement(getApplicationContext());
        urlSelf = configManagement.getSelfUrl();

        // In cloud mode the stored customer code and the cloud logo are used and the cloud title
        // is shown; otherwise customerId is empty and the title is removed from the layout with
        // GONE.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.kara_cloud4));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.kara_logo1));
            titleCloud.setVisibility(View.GONE);
        }
        setTodayDate();
        setFont();
        setToken();
        setTokenSelf();
        // setEmpNo reads userDbAccess and mgciManagement created above; moving it earlier would
        // dereference null fields.
        setEmpNo();
        dtoSearchInfo = new DtoSearchInfo();

        // Handles the system back press with the same navigation as btnBack; registered with this
        // activity as lifecycle owner, it is removed when the activity is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager) {
                    intent = new Intent(MyOrdersActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(MyOrdersActivity.this, MainActivityPersonel.class);
                }
                intent.putExtra("stateDialog", "preSale");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        // Runs last because it starts the first network request, which depends on everything set
        // up above.
        init();
    }

    /**
     * Groups the orders whose remaining count is not zero into listDeliveryAllOrder, one entry per
     * restaurant name and, inside it, one food entry per meal name and nimpors flag, summing
     * remaining counts and gathering presale ids. It then sets the term buttons, current-term icon
     * and both delivery buttons from stateBtn and dtoMyPreSale, and puts a new adapter over the
     * full order list. It needs listTermCode and dtoMyPreSale from the same response, as
     * onComplete arranges.
     */
    public void generateListDelivery(List<DtoOrder> listGetMyPreSale) {
        listDeliveryAllOrder.clear();
        List<DtoOrder> filterList = new ArrayList<>();

        // Orders with remaining 0 stay out of grouping and QR codes but still appear in the list
        // adapter. Example: R1/Meal A/2/not nimpors/id 10, R1/Meal A/1/not nimpors/id 11, R1/Meal
        // A/1/nimpors/id 12 and R2/Meal B/0/id 13 give one group R1 with Meal A count 3 ids [10,
        // 11] and Meal A nimpors count 1 ids [12]; id 13 is dropped and no R2 group is made.
        for (int i = 0; i < listGetMyPreSale.size(); i++) {
            if (listGetMyPreSale.get(i).getRemaining() != 0) {
                filterList.add(listGetMyPreSale.get(i));
            }
        }

        for (int i = 0; i < filterList.size(); i++) {
            // The first kept order opens a new restaurant group with one food entry; since groups
            // are created this way here and below, every group holds at least one food and every
            // food at least one id.
            if (listDeliveryAllOrder.size() == 0) {
                DtoDeliveryAllOrder dtoDeliveryAllOrder = new DtoDeliveryAllOrder();
                dtoDeliveryAllOrder.setRestName(filterList.get(i).getRestName());
                DtoInfoFoodOrder dtoInfoFoodOrder = new DtoInfoFoodOrder();
                dtoInfoFoodOrder.setFoodName(filterList.get(i).getMealName());
                dtoInfoFoodOrder.setCount(filterList.get(i).getRemaining());
                dtoInfoFoodOrder.setNimpors(filterList.get(i).isNimPors());
                List<Integer> listPresaleIds = new ArrayList<>();
                listPresaleIds.add(filterList.get(i).getPresaleId());
                dtoInfoFoodOrder.setPresaleIds(listPresaleIds);
                List<DtoInfoFoodOrder> listFood = new ArrayList<>();
                listFood.add(dtoInfoFoodOrder);
                dtoDeliveryAllOrder.setListFoods(listFood);
                listDeliveryAllOrder.add(dtoDeliveryAllOrder);
            } else if (listDeliveryAllOrder.size() != 0) {
                for (int j = 0; j < listDeliveryAllOrder.size(); j++) {
                    // Restaurant names match case-insensitively, so "r1" and "R1" fall into one
                    // group under the spelling seen first; meal names below are matched the same
                    // way.
                    if (listDeliveryAllOrder.get(j).getRestName().equalsIgnoreCase(filterList.get(i).getRestName())) {
                        // A food with the same meal name but a different nimpors flag does not
                        // match and becomes its own entry.
                        for (int k = 0; k < listDeliveryAllOrder.get(j).getListFoods().size(); k++) {

                            // نام غذا
                            // نیم پرس تر بودن
                            if (listDeliveryAllOrder.get(j).getListFoods().get(k).getFoodName().equalsIgnoreCase(filterList.get(i).getMealName()) &&
                                    Boolean.valueOf(listDeliveryAllOrder.get(j).getListFoods().get(k).isNimpors()).equals(filterList.get(i).isNimPors())) {

                                // A match adds the order's remaining count and presale id to the
                                // existing entry, e.g. count 2 plus 1 gives 3 and ids [10] become
                                // [10, 11].
                                listDeliveryAllOrder.get(j).getListFoods().get(k).setCount(listDeliveryAllOrder.get(j).getListFoods().get(k).getCount() + filterList.get(i).getRemaining());
                                listDeliveryAllOrder.get(j).getListFoods().get(k).getPresaleIds().add(filterList.get(i).getPresaleId());
                                existFood = true;
                                break;
                            } else
                                existFood = false;
                        }
                        // No food in this restaurant matched, so the order becomes a new food
                        // entry of the found group.
                        if (!existFood) {
                            DtoInfoFoodOrder dtoInfoFoodOrder = new DtoInfoFoodOrder();
                            dtoInfoFoodOrder.setFoodName(filterList.get(i).getMealName());
                            dtoInfoFoodOrder.setCount(filterList.get(i).getRemaining());
                            dtoInfoFoodOrder.setNimpors(filterList.get(i).isNimPors());
                            List<Integer> listPresaleIds = new ArrayList<>();
                            listPresaleIds.add(filterList.get(i).getPresaleId());
                            dtoInfoFoodOrder.setPresaleIds(listPresaleIds);
                            listDeliveryAllOrder.get(j).getListFoods().add(dtoInfoFoodOrder);
                        }
                        // existRest ends true only when this break is reached, so after the loop
                        // it tells whether a restaurant match was found.
                        existRest = true;
                        break;
                    } else
                        existRest = false;
                }
                // No group carries this restaurant name, so a new group is appended with the order
                // as its only food.
                if (!existRest) {
                    DtoDeliveryAllOrder dtoDeliveryAllOrder = new DtoDeliveryAllOrder();
                    dtoDeliveryAllOrder.setRestName(filterList.get(i).getRestName());
                    DtoInfoFoodOrder dtoInfoFoodOrder = new DtoInfoFoodOrder();
                    dtoInfoFoodOrder.setFoodName(filterList.get(i).getMealName());
                    dtoInfoFoodOrder.setCount(filterList.get(i).getRemaining());
                    dtoInfoFoodOrder.setNimpors(filterList.get(i).isNimPors());
                    List<Integer> listPresaleIds = new ArrayList<>();
                    listPresaleIds.add(filterList.get(i).getPresaleId());
                    dtoInfoFoodOrder.setPresaleIds(listPresaleIds);
                    List<DtoInfoFoodOrder> listFood = new ArrayList<>();
                    listFood.add(dtoInfoFoodOrder);
                    dtoDeliveryAllOrder.setListFoods(listFood);
                    listDeliveryAllOrder.add(dtoDeliveryAllOrder);
                }
            }
        }


        // The term-button pass runs once per code in listTermCode, which onComplete ensures is
        // non-empty. In the "current" state each code 1, 2 or 3 reveals its button, and the button
        // whose code equals the response's current term is highlighted; the other states ignore
        // the code and apply the chosen button's rules, repeating the same result for every code.
        for (int i = 0; i < listTermCode.size(); i++) {
            if (stateBtn.equalsIgnoreCase("current")) {

                if (listTermCode.get(i) == 1) {
                    btnBreakfast.setVisibility(View.VISIBLE);
                    // Only the current term's button decides the current-term icon and the
                    // delivery buttons; a code that is not current leaves them as they were.
                    if (dtoMyPreSale.getCourentTerm() == listTermCode.get(i)) {
                        btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_background));

                        // For an active current term the delivery buttons are shown unless every
                        // group consists of one food with one presale id; with no groups at all
                        // they are hidden as well.
                        if (dtoMyPreSale.isCourentTermActive()) {
                            iconCurrentTermBreakfast.setVisibility(View.VISIBLE);
                            if (listDeliveryAllOrder.size() == 0) {
                                layDeliveryWithOnFish.setVisibility(View.GONE);
                                layDeliverySeparate.setVisibility(View.GONE);
                            } else if (listDeliveryAllOrder.size() == 1) {
                                if (listDeliveryAllOrder.get(0).getListFoods().size() == 1) {
                                    if (listDeliveryAllOrder.get(0).getListFoods().get(0).getPresaleIds().size() == 1) {
                                        layDeliveryWithOnFish.setVisibility(View.GONE);
                                        layDeliverySeparate.setVisibility(View.GONE);
                                    } else {
                                        layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                        layDeliverySeparate.setVisibility(View.VISIBLE);
                                    }
                                } else if (listDeliveryAllOrder.get(0).getListFoods().size() > 1) {
                                    layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                    layDeliverySeparate.setVisibility(View.VISIBLE);
                                }
                            } else if (listDeliveryAllOrder.size() > 1) {
                                // Counts groups made of a single food with a single presale id,
                                // e.g. groups R1 {A:[10]} and R2 {B:[11]} give count 2, equal to
                                // the size, so the buttons are hidden; if R2 held {B:[11, 12]},
                                // count would be 1 and they would be shown.
                                int count = 0;
                                for (int c = 0; c < listDeliveryAllOrder.size(); c++) {
                                    if (listDeliveryAllOrder.get(c).getListFoods().size() == 1 &&
                                            listDeliveryAllOrder.get(c).getListFoods().get(0).getPresaleIds().size() == 1) {
                                        count++;
                                    }
                                }
                                if (listDeliveryAllOrder.size() <= count) {
                                    layDeliveryWithOnFish.setVisibility(View.GONE);
                                    layDeliverySeparate.setVisibility(View.GONE);
                                } else {
                                    layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                    layDeliverySeparate.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // An inactive current term hides its icon and both delivery buttons.
                            iconCurrentTermBreakfast.setVisibility(View.GONE);
                            layDeliveryWithOnFish.setVisibility(View.GONE);
                            layDeliverySeparate.setVisibility(View.GONE);
                        }

                    }
                } else if (listTermCode.get(i) == 2) {
                    // Lunch follows the same rules as breakfast with code 2 and its own button and
                    // icon.
                    btnLunch.setVisibility(View.VISIBLE);
                    if (dtoMyPreSale.getCourentTerm() == listTermCode.get(i)) {
                        btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_background));

                        if (dtoMyPreSale.isCourentTermActive()) {
                            iconCurrentTermLunch.setVisibility(View.VISIBLE);

                            if (listDeliveryAllOrder.size() == 0) {
                                layDeliveryWithOnFish.setVisibility(View.GONE);
                                layDeliverySeparate.setVisibility(View.GONE);
                            } else if (listDeliveryAllOrder.size() == 1) {
                                if (listDeliveryAllOrder.get(0).getListFoods().size() == 1) {
                                    if (listDeliveryAllOrder.get(0).getListFoods().get(0).getPresaleIds().size() == 1) {
                                        layDeliveryWithOnFish.setVisibility(View.GONE);
                                        layDeliverySeparate.setVisibility(View.GONE);
                                    } else {
                                        layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                        layDeliverySeparate.setVisibility(View.VISIBLE);
                                    }
                                } else if (listDeliveryAllOrder.get(0).getListFoods().size() > 1) {
                                    layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                    layDeliverySeparate.setVisibility(View.VISIBLE);
                                }
                            } else if (listDeliveryAllOrder.size() > 1) {
                                int count = 0;
                                for (int c = 0; c < listDeliveryAllOrder.size(); c++) {
                                    if (listDeliveryAllOrder.get(c).getListFoods().size() == 1 &&
                                            listDeliveryAllOrder.get(c).getListFoods().get(0).getPresaleIds().size() == 1) {
                                        count++;
                                    }
                                }
                                if (listDeliveryAllOrder.size() <= count) {
                                    layDeliveryWithOnFish.setVisibility(View.GONE);
                                    layDeliverySeparate.setVisibility(View.GONE);
                                } else {
                                    layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                    layDeliverySeparate.setVisibility(View.VISIBLE);

                                }
                            }
                        } else {
                            iconCurrentTermLunch.setVisibility(View.GONE);
                            layDeliveryWithOnFish.setVisibility(View.GONE);
                            layDeliverySeparate.setVisibility(View.GONE);
                        }
                    }
                } else if (listTermCode.get(i) == 3) {
                    // Dinner follows the same rules with code 3 and its own button and icon.
                    btnDinner.setVisibility(View.VISIBLE);

                    if (dtoMyPreSale.getCourentTerm() == listTermCode.get(i)) {
                        btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_background));

                        if (dtoMyPreSale.isCourentTermActive()) {
                            iconCurrentTermDinner.setVisibility(View.VISIBLE);

                            if (listDeliveryAllOrder.size() == 0) {
                                layDeliveryWithOnFish.setVisibility(View.GONE);
                                layDeliverySeparate.setVisibility(View.GONE);
                            } else if (listDeliveryAllOrder.size() == 1) {
                                if (listDeliveryAllOrder.get(0).getListFoods().size() == 1) {
                                    if (listDeliveryAllOrder.get(0).getListFoods().get(0).getPresaleIds().size() == 1) {
                                        layDeliveryWithOnFish.setVisibility(View.GONE);
                                        layDeliverySeparate.setVisibility(View.GONE);
                                    } else {
                                        layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                        layDeliverySeparate.setVisibility(View.VISIBLE);
                                    }
                                } else if (listDeliveryAllOrder.get(0).getListFoods().size() > 1) {
                                    layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                    layDeliverySeparate.setVisibility(View.VISIBLE);
                                }
                            } else if (listDeliveryAllOrder.size() > 1) {
                                int count = 0;
                                for (int c = 0; c < listDeliveryAllOrder.size(); c++) {
                                    if (listDeliveryAllOrder.get(c).getListFoods().size() == 1 &&
                                            listDeliveryAllOrder.get(c).getListFoods().get(0).getPresaleIds().size() == 1) {
                                        count++;
                                    }
                                }
                                if (listDeliveryAllOrder.size() <= count) {
                                    layDeliveryWithOnFish.setVisibility(View.GONE);
                                    layDeliverySeparate.setVisibility(View.GONE);
                                } else {
                                    layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                    layDeliverySeparate.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            iconCurrentTermDinner.setVisibility(View.GONE);
                            layDeliveryWithOnFish.setVisibility(View.GONE);
                            layDeliverySeparate.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (stateBtn.equalsIgnoreCase("breakfast")) {
                // After a term button was pressed, the chosen button is highlighted and the others
                // dimmed, and the delivery rules above apply only if the response's current term
                // is 1; any other current term hides the breakfast icon and both delivery buttons.
                btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_background));
                btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));
                btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));

                if (dtoMyPreSale.getCourentTerm() == 1) {
                    if (dtoMyPreSale.isCourentTermActive()) {
                        iconCurrentTermBreakfast.setVisibility(View.VISIBLE);
                        if (listDeliveryAllOrder.size() == 0) {
                            layDeliveryWithOnFish.setVisibility(View.GONE);
                            layDeliverySeparate.setVisibility(View.GONE);
                        } else if (listDeliveryAllOrder.size() == 1) {
                            if (listDeliveryAllOrder.get(0).getListFoods().size() == 1) {
                                if (listDeliveryAllOrder.get(0).getListFoods().get(0).getPresaleIds().size() == 1) {
                                    layDeliveryWithOnFish.setVisibility(View.GONE);
                                    layDeliverySeparate.setVisibility(View.GONE);
                                } else {
                                    layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                    layDeliverySeparate.setVisibility(View.VISIBLE);
                                }
                            } else if (listDeliveryAllOrder.get(0).getListFoods().size() > 1) {
                                layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                layDeliverySeparate.setVisibility(View.VISIBLE);
                            }
                        } else if (listDeliveryAllOrder.size() > 1) {
                            int count = 0;
                            for (int c = 0; c < listDeliveryAllOrder.size(); c++) {
                                if (listDeliveryAllOrder.get(c).getListFoods().size() == 1 &&
                                        listDeliveryAllOrder.get(c).getListFoods().get(0).getPresaleIds().size() == 1) {
                                    count++;
                                }
                            }
                            if (listDeliveryAllOrder.size() <= count) {
                                layDeliveryWithOnFish.setVisibility(View.GONE);
                                layDeliverySeparate.setVisibility(View.GONE);
                            } else {
                                layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                layDeliverySeparate.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        iconCurrentTermBreakfast.setVisibility(View.GONE);
                        layDeliveryWithOnFish.setVisibility(View.GONE);
                        layDeliverySeparate.setVisibility(View.GONE);
                    }
                } else if (dtoMyPreSale.getCourentTerm() != 1) {
                    iconCurrentTermBreakfast.setVisibility(View.GONE);
                    layDeliveryWithOnFish.setVisibility(View.GONE);
                    layDeliverySeparate.setVisibility(View.GONE);
                }

            } else if (stateBtn.equalsIgnoreCase("lunch")) {
                // Same handling for lunch, with term code 2 and the lunch icon.
                btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));
                btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_background));
                btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));

                if (dtoMyPreSale.getCourentTerm() == 2) {
                    if (dtoMyPreSale.isCourentTermActive()) {
                        iconCurrentTermLunch.setVisibility(View.VISIBLE);
                        if (listDeliveryAllOrder.size() == 0) {
                            layDeliveryWithOnFish.setVisibility(View.GONE);
                            layDeliverySeparate.setVisibility(View.GONE);
                        } else if (listDeliveryAllOrder.size() == 1) {
                            if (listDeliveryAllOrder.get(0).getListFoods().size() == 1) {
                                if (listDeliveryAllOrder.get(0).getListFoods().get(0).getPresaleIds().size() == 1) {
                                    layDeliveryWithOnFish.setVisibility(View.GONE);
                                    layDeliverySeparate.setVisibility(View.GONE);
                                } else {
                                    layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                    layDeliverySeparate.setVisibility(View.VISIBLE);
                                }
                            } else if (listDeliveryAllOrder.get(0).getListFoods().size() > 1) {
                                layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                layDeliverySeparate.setVisibility(View.VISIBLE);
                            }
                        } else if (listDeliveryAllOrder.size() > 1) {
                            int count = 0;
                            for (int c = 0; c < listDeliveryAllOrder.size(); c++) {
                                if (listDeliveryAllOrder.get(c).getListFoods().size() == 1 &&
                                        listDeliveryAllOrder.get(c).getListFoods().get(0).getPresaleIds().size() == 1) {
                                    count++;
                                }
                            }
                            if (listDeliveryAllOrder.size() <= count) {
                                layDeliveryWithOnFish.setVisibility(View.GONE);
                                layDeliverySeparate.setVisibility(View.GONE);
                            } else {
                                layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                layDeliverySeparate.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        iconCurrentTermLunch.setVisibility(View.GONE);
                        layDeliveryWithOnFish.setVisibility(View.GONE);
                        layDeliverySeparate.setVisibility(View.GONE);
                    }
                } else if (dtoMyPreSale.getCourentTerm() != 2) {
                    iconCurrentTermLunch.setVisibility(View.GONE);
                    layDeliveryWithOnFish.setVisibility(View.GONE);
                    layDeliverySeparate.setVisibility(View.GONE);
                }

            } else if (stateBtn.equalsIgnoreCase("dinner")) {
                // Same handling for dinner, with term code 3 and the dinner icon.
                btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));
                btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));
                btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_background));

                if (dtoMyPreSale.getCourentTerm() == 3) {
                    if (dtoMyPreSale.isCourentTermActive()) {
                        iconCurrentTermDinner.setVisibility(View.VISIBLE);
                        if (listDeliveryAllOrder.size() == 0) {
                            layDeliveryWithOnFish.setVisibility(View.GONE);
                            layDeliverySeparate.setVisibility(View.GONE);
                        } else if (listDeliveryAllOrder.size() == 1) {
                            if (listDeliveryAllOrder.get(0).getListFoods().size() == 1) {
                                if (listDeliveryAllOrder.get(0).getListFoods().get(0).getPresaleIds().size() == 1) {
                                    layDeliveryWithOnFish.setVisibility(View.GONE);
                                    layDeliverySeparate.setVisibility(View.GONE);
                                } else {
                                    layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                    layDeliverySeparate.setVisibility(View.VISIBLE);
                                }
                            } else if (listDeliveryAllOrder.get(0).getListFoods().size() > 1) {
                                layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                layDeliverySeparate.setVisibility(View.VISIBLE);
                            }
                        } else if (listDeliveryAllOrder.size() > 1) {
                            int count = 0;
                            for (int c = 0; c < listDeliveryAllOrder.size(); c++) {
                                if (listDeliveryAllOrder.get(c).getListFoods().size() == 1 &&
                                        listDeliveryAllOrder.get(c).getListFoods().get(0).getPresaleIds().size() == 1) {
                                    count++;
                                }
                            }
                            if (listDeliveryAllOrder.size() <= count) {
                                layDeliveryWithOnFish.setVisibility(View.GONE);
                                layDeliverySeparate.setVisibility(View.GONE);
                            } else {
                                layDeliveryWithOnFish.setVisibility(View.VISIBLE);
                                layDeliverySeparate.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        iconCurrentTermDinner.setVisibility(View.GONE);
                        layDeliveryWithOnFish.setVisibility(View.GONE);
                        layDeliverySeparate.setVisibility(View.GONE);
                    }
                } else if (dtoMyPreSale.getCourentTerm() != 3) {
                    iconCurrentTermDinner.setVisibility(View.GONE);
                    layDeliveryWithOnFish.setVisibility(View.GONE);
                    layDeliverySeparate.setVisibility(View.GONE);
                }

            }
        }
        // A new adapter is built on every call over the complete order list of the response,
        // including orders with remaining 0, with listTerm and listRest passed along.
        myOrdersAdapter = new MyOrdersAdapter(this, this, dtoMyPreSale.getListGetMyPreSale(),
                listTerm, listRest);
        listView.setAdapter(myOrdersAdapter);
    }

    /**
     * Starts the request for one term code and returns the live subscription so the caller can add
     * it to compositeDisposable and cancel it later. The call runs on the io scheduler and the
     * result is delivered on the main thread, because observerMyOrders updates views.
     */
    public DisposableObserver getMyOrdersTermToday(String token, int termCode) {

        return apiInterface.getMyOrdersToday(urlSelf + "self/api/PreSale/GetMyPreSale",
                token, termCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerMyOrders(termCode));
    }

    @Override
    public void setErrorShow(String s) {

    }

    /**
     * Shows the restaurant title row and its line only when more than one restaurant is stored,
     * loads the term list, then requests orders with term code 0. That first response, handled
     * while stateBtn is still "current", decides which term buttons appear and which one is
     * highlighted.
     */
    public void init() {
        listRest = listRestManagement.getListRestaurant();
        if (listRest.size() > 1) {
            layTitleRestName.setVisibility(View.VISIBLE);
            lineRest.setVisibility(View.VISIBLE);

        } else if (listRest.size() <= 1) {
            layTitleRestName.setVisibility(View.GONE);
            lineRest.setVisibility(View.GONE);
        }
        listTerm = listTermManagement.getListTerm();
        compositeDisposable.add(
                getMyOrdersTermToday(token_self, 0)
        );
    }

    /**
     * Opens a dialog with one block per restaurant group: a QR image, oName, the restaurant name,
     * a summary line, one row per food and a divider. The QR text starts with "grouped:yes" and
     * lists every presale id of the restaurant, so one code stands for all its orders. It reads
     * listDeliveryAllOrder from the last generateListDelivery run.
     */
    @OnClick
    public void layDeliveryOnFish() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_info_delivery_group);
        LinearLayout layFish = dialog.findViewById(R.id.dialog_scroll_list_delivery);

        for (int i = 0; i < listDeliveryAllOrder.size(); i++) {
            // Collects the ids of all foods in this restaurant; it is created per restaurant, so
            // ids never carry over between groups.
            List<Integer> listPresaleIds = new ArrayList<>();
            // Here oName still names the String field; the view declared on the next line shadows
            // it only from there to the end of the loop body.
            String oNameValue = UIHelper.number2persian(oName);
            AppCompatTextView oName = new AppCompatTextView(this);
            oName.setText(oNameValue);
            oName.setTypeface(null, Typeface.BOLD);
            oName.setTextSize(16);

            String restNameValue = UIHelper.number2persian(listDeliveryAllOrder.get(i).getRestName());
            AppCompatTextView restName = new AppCompatTextView(this);
            restName.setText(restNameValue);
            restName.setTypeface(null, Typeface.BOLD);
            restName.setTextSize(16);

            // This single params object is later given to the restaurant name, summary and oName
            // views, so a change to it affects all three.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout subLay = new LinearLayout(this);
            subLay.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            subLay.setLayoutParams(lp);
            List<DtoInfoFoodOrder> dtoInfoFoodOrders = listDeliveryAllOrder.get(i).getListFoods();
            for (int j = 0; j < dtoInfoFoodOrders.size(); j++) {
                // Ids are added in food order, e.g. foods with ids [10, 11] and [12] give [10, 11,
                // 12].
                listPresaleIds.addAll(dtoInfoFoodOrders.get(j).getPresaleIds());

                String subFoodName = " " + dtoInfoFoodOrders.get(j).getFoodName();
                String subFoodNum = UIHelper.number2persian(String.valueOf(dtoInfoFoodOrders.get(j).getCount()));
                // For a nimpors entry a fixed Persian label is appended after the count, two
                // spaces apart.
                if (dtoInfoFoodOrders.get(j).isNimpors())
                    subFoodNum = subFoodNum + "  " + "نیم پرس";

                AppCompatTextView subCount = new AppCompatTextView(this);
                subCount.setText(subFoodNum);
                subCount.setTextSize(16);
                subCount.setTypeface(null, Typeface.BOLD);
                TextView subFood = new AppCompatTextView(this);
                subFood.setText(subFoodName);
                subFood.setTextSize(16);
                LinearLayout lay = new LinearLayout(this);
                lay.setOrientation(LinearLayout.HORIZONTAL);
                lay.addView(subFood);
                lay.addView(subCount);
                LinearLayout.LayoutParams lpChild = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins here are in pixels, not dp; each food row gets 15 above and below and is
                // placed at the right edge.
                lpChild.setMargins(0, 15, 0, 15);
                lpChild.gravity = Gravity.RIGHT;
                lay.setLayoutParams(lpChild);
                subLay.addView(lay);
            }

            // ArrayList.toString renders the ids in brackets separated by comma and space, so ids
            // [10, 11, 12] give the two lines "grouped:yes" and "[10, 11, 12]".
            String strJson = "grouped:yes" + "\n" + listPresaleIds;

            AppCompatImageView imageView = new AppCompatImageView(this);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.setMargins(0, 20, 0, 20);
            lp1.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(lp1);

            Bitmap bitmap = null;

            // A WriterException only prints its stack trace, so the block is still added, with an
            // image view that received no bitmap.
            try {
                bitmap = TextToImageEncode(strJson);
                imageView.setImageBitmap(bitmap);

            } catch (WriterException e) {
                e.printStackTrace();

            }


            AppCompatTextView specifications;
            // The summary joins a fixed Persian phrase with the number of presale ids in the
            // restaurant, e.g. 3 for ids [10, 11, 12].
            String all = UIHelper.number2persian("جمعا 1 فیش برای ");
            all = all + UIHelper.number2persian(String.valueOf(listPresaleIds.size())) + " سفارش";
            specifications = new AppCompatTextView(this);
            specifications.setText(all);
            specifications.setTypeface(null, Typeface.BOLD);
            specifications.setTextSize(16);


            layoutParams.setMargins(0, 10, 0, 20);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            restName.setLayoutParams(layoutParams);
            specifications.setLayoutParams(layoutParams);
            oName.setLayoutParams(layoutParams);


            LinearLayout line = new LinearLayout(this);
            line.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.order_divider));
            subLay.setOrientation(LinearLayout.VERTICAL);
            // The divider is a full-width strip 2 pixels high in R.color.order_divider, with 20
            // pixels above and below.
            LinearLayout.LayoutParams lpSub = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
            lpSub.gravity = Gravity.CENTER_HORIZONTAL;
            lpSub.setMargins(0, 20, 0, 20);
            line.setLayoutParams(lpSub);

            // The adding order fixes the on-screen order of each block, with the QR image first.
            layFish.addView(imageView);
            layFish.addView(oName);
            layFish.addView(restName);
            layFish.addView(specifications);
            layFish.addView(subLay);
            layFish.addView(line);
        }

        dialog.show();
    }


    /**
     * Builds the same per-restaurant dialog as layDeliveryOnFish, but the QR text starts with
     * "grouped:no" and the summary counts slips; the QR image still carries all presale ids of the
     * restaurant in one code. Unlike layDeliveryOnFish, the shared layout params are created anew
     * for each restaurant.
     */
    @OnClick
    public void layDeliverySeprate() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_info_delivery_group);
        LinearLayout layFish = dialog.findViewById(R.id.dialog_scroll_list_delivery);

        for (int i = 0; i < listDeliveryAllOrder.size(); i++) {
            List<Integer> listPresaleIds = new ArrayList<>();
            String oNameValue = UIHelper.number2persian(oName);
            AppCompatTextView oName = new AppCompatTextView(this);
            oName.setText(oNameValue);
            oName.setTypeface(null, Typeface.BOLD);
            oName.setTextSize(16);

            String restNameValue = UIHelper.number2persian(listDeliveryAllOrder.get(i).getRestName());
            AppCompatTextView restName = new AppCompatTextView(this);
            restName.setText(restNameValue);
            restName.setTypeface(null, Typeface.BOLD);
            restName.setTextSize(16);

            LinearLayout subLay = new LinearLayout(this);
            subLay.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            subLay.setLayoutParams(lp);

            List<DtoInfoFoodOrder> dtoInfoFoodOrders = listDeliveryAllOrder.get(i).getListFoods();
            for (int j = 0; j < dtoInfoFoodOrders.size(); j++) {
                listPresaleIds.addAll(dtoInfoFoodOrders.get(j).getPresaleIds());

                String subFoodName = " " + dtoInfoFoodOrders.get(j).getFoodName();
                String subFoodNum = UIHelper.number2persian(String.valueOf(dtoInfoFoodOrders.get(j).getCount()));
                if (dtoInfoFoodOrders.get(j).isNimpors())
                    subFoodNum = subFoodNum + "  " + "نیم پرس";

                AppCompatTextView subCount = new AppCompatTextView(this);
                subCount.setText(subFoodNum);
                subCount.setTextSize(16);
                subCount.setTypeface(null, Typeface.BOLD);
                TextView subFood = new AppCompatTextView(this);
                subFood.setText(subFoodName);
                subFood.setTextSize(16);
                LinearLayout lay = new LinearLayout(this);
                lay.setOrientation(LinearLayout.HORIZONTAL);
                lay.addView(subFood);
                lay.addView(subCount);
                LinearLayout.LayoutParams lpChild = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpChild.setMargins(0, 15, 0, 15);
                lpChild.gravity = Gravity.RIGHT;
                lay.setLayoutParams(lpChild);
                subLay.addView(lay);
            }


            AppCompatTextView specifications;
            // The summary is a fixed Persian word, the id count passed through
            // UIHelper.number2persian and another fixed word, e.g. ids [10, 11] give a count of 2.
            String all = "جمعا " + UIHelper.number2persian(String.valueOf(listPresaleIds.size())) + " فیش";
            specifications = new AppCompatTextView(this);
            specifications.setText(all);
            specifications.setTypeface(null, Typeface.BOLD);
            specifications.setTextSize(16);


            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 20);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            restName.setLayoutParams(layoutParams);
            specifications.setLayoutParams(layoutParams);
            oName.setLayoutParams(layoutParams);


            // Same payload layout as the grouped dialog with "grouped:no" on the first line, e.g.
            // "grouped:no" then "[10, 11]".
            String strJson = "grouped:no" + "\n" + listPresaleIds;

            AppCompatImageView imageView = new AppCompatImageView(this);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.setMargins(0, 20, 0, 20);
            lp1.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(lp1);

            Bitmap bitmap = null;

            try {
                bitmap = TextToImageEncode(strJson);
                imageView.setImageBitmap(bitmap);

            } catch (WriterException e) {
                e.printStackTrace();

            }

            LinearLayout line = new LinearLayout(this);
            line.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.order_divider));
            subLay.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lpSub = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
            lpSub.gravity = Gravity.CENTER_HORIZONTAL;
            lpSub.setMargins(0, 20, 0, 20);
            line.setLayoutParams(lpSub);

            layFish.addView(imageView);
            layFish.addView(oName);
            layFish.addView(restName);
            layFish.addView(specifications);
            layFish.addView(subLay);
            layFish.addView(line);
        }

        dialog.show();
    }

    /**
     * Switches the screen to term code 1: records the state, highlights the button, replaces any
     * pending request with a new one and sets the delivery buttons and icon at once. Those checks
     * run before the new response arrives, so they use currentTerm and dtoMyPreSale from the
     * previous response; generateListDelivery later sets the final state if orders come back.
     * INVISIBLE keeps the hidden views' space, unlike GONE elsewhere.
     */
    @OnClick
    public void showListBreakfast() {
        // Set before the request so that the response is handled in the breakfast state.
        stateBtn = "breakfast";
        btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_background));
        btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));
        btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));

        // clear() disposes the previous subscription, so a slower earlier response cannot
        // overwrite this term's data.
        compositeDisposable.clear();
        compositeDisposable.add(
                getMyOrdersTermToday(token_self, 1)
        );

        if (currentTerm != 1) {
            layDeliverySeparate.setVisibility(View.INVISIBLE);
            layDeliveryWithOnFish.setVisibility(View.INVISIBLE);
            iconCurrentTermBreakfast.setVisibility(View.INVISIBLE);
        } else {
            if (dtoMyPreSale.isCourentTermActive()) {
                iconCurrentTermBreakfast.setVisibility(View.VISIBLE);
            } else {
                layDeliverySeparate.setVisibility(View.INVISIBLE);
                layDeliveryWithOnFish.setVisibility(View.INVISIBLE);
                iconCurrentTermBreakfast.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same flow as showListBreakfast for term code 3, with the dinner button and icon.
     */
    @OnClick
    public void showListDinner() {
        stateBtn = "dinner";
        btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_background));
        btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));
        btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));
        compositeDisposable.clear();
        compositeDisposable.add(
                getMyOrdersTermToday(token_self, 3)
        );

        if (currentTerm != 3) {
            layDeliverySeparate.setVisibility(View.INVISIBLE);
            layDeliveryWithOnFish.setVisibility(View.INVISIBLE);
            iconCurrentTermDinner.setVisibility(View.INVISIBLE);
        } else {
            if (dtoMyPreSale.isCourentTermActive()) {
                iconCurrentTermDinner.setVisibility(View.VISIBLE);
            } else {
                layDeliverySeparate.setVisibility(View.INVISIBLE);
                layDeliveryWithOnFish.setVisibility(View.INVISIBLE);
                iconCurrentTermDinner.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same flow as showListBreakfast for term code 2, with the lunch button and icon.
     */
    @OnClick
    public void showListLunch() {
        stateBtn = "lunch";
        btnLunch.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_background));
        btnBreakfast.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));
        btnDinner.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.btn_submit_off_background));
        compositeDisposable.clear();
        compositeDisposable.add(
                getMyOrdersTermToday(token_self, 2)
        );

        if (currentTerm != 2) {
            layDeliverySeparate.setVisibility(View.INVISIBLE);
            layDeliveryWithOnFish.setVisibility(View.INVISIBLE);
            iconCurrentTermLunch.setVisibility(View.INVISIBLE);
        } else {
            if (dtoMyPreSale.isCourentTermActive()) {
                iconCurrentTermLunch.setVisibility(View.VISIBLE);
            } else {
                layDeliverySeparate.setVisibility(View.INVISIBLE);
                layDeliveryWithOnFish.setVisibility(View.INVISIBLE);
                iconCurrentTermLunch.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds the observer for one order request. onNext keeps the body of a successful response in
     * dtoMyPreSale, and onComplete, which onError also calls, chooses between the empty state and
     * generateListDelivery; all of it runs on the main thread as getMyOrdersTermToday arranges.
     */
    public DisposableObserver<Response<DtoMyPreSale>> observerMyOrders(int code) {

        return new DisposableObserver<Response<DtoMyPreSale>>() {
            @Override
            public void onNext(Response<DtoMyPreSale> dtoMyPreSaleResponse) {
                // Reset first so a failed response does not leave the previous term's data in
                // place.
                dtoMyPreSale = null;
                if (dtoMyPreSaleResponse.isSuccessful()) {
                    // An unsuccessful response leaves this field null, so onComplete shows the
                    // empty state.
                    dtoMyPreSale = dtoMyPreSaleResponse.body();

                } else if (dtoMyPreSaleResponse.code() == 400 || dtoMyPreSaleResponse.code() == 404) {
                    // Error bodies of 400 and 404 responses go to ErrorTokenSelfUtils.parseError;
                    // other failing codes only leave the field null.
                    ErrorTokenSelfUtils.parseError(getApplicationContext(), dtoMyPreSaleResponse.errorBody());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // RxJava does not call onComplete after onError, so it is called here to put the
                // screen into the empty state.
                dtoMyPreSale = null;
                onComplete();
            }

            @Override
            public void onComplete() {
                // With no data currentTerm becomes 0 and the empty text replaces the list, with
                // both delivery buttons gone.
                if (dtoMyPreSale == null) {
                    currentTerm = 0;
                    myOrderNoItem.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    layDeliveryWithOnFish.setVisibility(View.GONE);
                    layDeliverySeparate.setVisibility(View.GONE);
                } else if (dtoMyPreSale != null) {
                    // listTermCode and currentTerm are taken before the checks below, since
                    // generateListDelivery reads listTermCode.
                    listTermCode = dtoMyPreSale.getTermCodeList();
                    currentTerm = dtoMyPreSale.getCourentTerm();

                    // An empty term list, or a null or empty order list, shows the same empty
                    // state but keeps the currentTerm just stored.
                    if (listTermCode.size() == 0) {
                        myOrderNoItem.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        layDeliveryWithOnFish.setVisibility(View.GONE);
                        layDeliverySeparate.setVisibility(View.GONE);
                    } else if (dtoMyPreSale.getListGetMyPreSale() == null || dtoMyPreSale.getListGetMyPreSale().size() == 0) {
                        myOrderNoItem.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        layDeliveryWithOnFish.setVisibility(View.GONE);
                        layDeliverySeparate.setVisibility(View.GONE);
                    } else {

                        myOrderNoItem.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // Only on this path are there at least one term code and one order, which
                        // generateListDelivery relies on.
                        generateListDelivery(dtoMyPreSale.getListGetMyPreSale());
                    }
                }

            }
        };

    }

    /**
     * Runs define() only when no debugger is attached; with one attached it shows a non-cancelable
     * dialog whose only button finishes the activity and ends the process, and define() never
     * runs, leaving fields such as compositeDisposable null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean debugged = android.os.Debug.isDebuggerConnected();
        if (debugged) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // finish() closes this screen and System.exit(0) then stops
                                    // the whole process.
                                    finish();
                                    System.exit(0);
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (!debugged) define();
    }

    @Override
    public void onDestroy() {
        // compositeDisposable is null when define() was skipped; otherwise clearing it disposes
        // any pending request so its observer does not touch the views of a destroyed activity.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }

    /**
     * Hides the search icon and hands the menu icon and title view ids to UIHelper.
     */
    public void setFont() {
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.icon_search_MenuWeek);
        UIHelper.setFont(this, this, R.id.year_titleMenu);
    }

    /**
     * ApiTokenView callback with a new token: it stores modelToken through a new TokenManagement
     * and then rebuilds token_access, token_type, token and refreshToken from storage, the way
     * setToken does.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(modelToken);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

}
