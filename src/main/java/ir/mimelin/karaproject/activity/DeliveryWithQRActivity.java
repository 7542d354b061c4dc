/*
 * Lets a user scan a meal-delivery QR code and asks the self-service server to record the
 * delivery, then shows which orders succeeded and which failed. onCreate refuses to continue while
 * a debugger is attached. Otherwise define loads the server address, token and user details and
 * calls init, which shows a progress dialog, requests camera permission and launches the ZXing
 * scanner. The scan text comes back in onActivityResult, splitInfo parses it into a grouped flag
 * and presale ids, and deliverdPresale sends them; its observer fills the success and failure
 * lists. The back button, footer back, exit and system back all return to the manager or personnel
 * main screen, and each delivery request is added to compositeDisposable until onDestroy disposes
 * it.
 */
package ir.mimelin.karaproject.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.adapter.DeliveryResultErrorAdapter;
import ir.mimelin.karaproject.adapter.DeliveryResultSuccessAdapter;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ConfigManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.MgciManagement;
import ir.mimelin.karaproject.config.TokenManagementSelf;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.model.DtoDeliveryFood;
import ir.mimelin.karaproject.model.DtoFoodDeliveryResponse;
import ir.mimelin.karaproject.model.DtoMealSpecifications;
import ir.mimelin.karaproject.model.DtoResultFoodDelivery;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import retrofit2.Response;

public class DeliveryWithQRActivity extends BaseActivity {

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    @BindView(R.id.btnScan)
    AppCompatButton btnScan;

    @BindView(R.id.layMessageIncorrectQR)
    RelativeLayout layMessageIncorrectQR;
    @BindView(R.id.layMessageDeliverySuccess)
    RelativeLayout layMessageDeliverySuccess;
    @BindView(R.id.layMessageDeliveryError)
    RelativeLayout layMessageDeliveryError;

    @BindView(R.id.countResultSuccess)
    AppCompatTextView countResultSuccess;
    @BindView(R.id.countResultError)
    AppCompatTextView countResultError;

    @BindView(R.id.layShowMessageError)
    RelativeLayout layShowMessageError;

    @BindView(R.id.showMessageSuccess)
    ListView showMessageSuccess;
    @BindView(R.id.showMessageError)
    ListView showMessageError;

    @BindView(R.id.layResult)
    LinearLayout layResult;


    private ConfigManagement configManagement;
    private TokenManagementSelf tokenManagementSelf;
    private String username, urlSelf;
    private UserDbAccess userDbAccess;
    private int deliveryCount, empNo;
    /**
     * Holds the raw text of the most recent scan that returned content.
     */
    private String token_self, resultScan;
    private ProgressDialog progressDialog;
    private List<DtoFoodDeliveryResponse> listFoodDeliveryResult;
    /**
     * Body of the last successful delivery response. It is null until the first one arrives and is
     * cleared when a new scan starts.
     */
    private List<DtoResultFoodDelivery> listResult;

    private MgciManagement mgciManagement;
    private  List<DtoDeliveryFood> listDelivery = new ArrayList<>();

    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    private String customerId;

    /**
     * Kept across scans: a first line that is neither grouped:no nor grouped:yes leaves the
     * previous value in place.
     */
    private boolean grouped = false;
    private int[] mealCodes = new int[1];
    /**
     * Presale ids from the second line of the last accepted scan. The meal-specifications observer
     * resends these same ids.
     */
    private int[] presaleIdes = new int[1];
    private DtoMealSpecifications dtoMealSpecifications;
    private int mealCode, time, empNoUser;
    private int presaleId;
    private String dateStrMiladi;
    private LoginManagement loginManagement;
    private CompositeDisposable compositeDisposable;
    private ApiInterface apiInterface;

    private String oName;

    /**
     * Read at navigation time to choose between the manager and the personnel main screen.
     */
    private boolean isManager;


    @Override
    public int setContentView() {
        return R.layout.activity_delivery_qrcode;
    }

    /**
     * Creates the disposable container and API interface before anything can issue a request. It
     * calls init last, so the token, server address and user flags are set before the scan result
     * arrives.
     */
    private void define() {
        compositeDisposable = new CompositeDisposable();
        apiInterface = setApiInterface(this);
        configManagement = new ConfigManagement(this);
        urlSelf = configManagement.getSelfUrl();

        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);

        setFont();
        setTokenSelf();
        setEmpNo();
        setTodayDate();

        // In cloud mode the customer id comes from CustomerIdManagement and the cloud logo and
        // title are shown. Otherwise the id is empty and the title is hidden.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();

            setLogo(getResources().getDrawable(R.drawable.ic_logo_cloud));
            titleCloud.setVisibility(View.VISIBLE);

        } else {
            customerId = "";

            setLogo(getResources().getDrawable(R.drawable.logo));
            titleCloud.setVisibility(View.GONE);
        }

        // Replaces the default back behaviour with the same navigation as the back buttons, so
        // system back never just pops this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                Intent activity;
                if (isManager) {
                    activity = new Intent(DeliveryWithQRActivity.this, MainActivityModir.class);
                } else {
                    activity = new Intent(DeliveryWithQRActivity.this, MainActivityPersonel.class);
                }
                activity.putExtra("stateDialog", "preSale");
                // CLEAR_TOP with SINGLE_TOP reuses a main screen already in the stack and removes
                // the activities above it, instead of stacking a new copy. The stateDialog extra
                // carries the value preSale to that screen.
                activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(activity);
                // Passing zero for both animations makes the switch instant.
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        init();
    }

    /**
     * empNo and isManager are looked up in the local user database by the logged-in username, so
     * they depend on LoginManagement holding that name.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());

        userDbAccess = new UserDbAccess(this);
        mgciManagement = new MgciManagement(this);

        username = loginManagement.getUsername();

        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);

        oName = mgciManagement.getOName();
    }

    /**
     * Hides the search icon, which this screen does not use, and applies UIHelper's icon setup to
     * the scan icon view.
     */
    private void setFont() {
        icon_search.setVisibility(View.GONE);

        UIHelper.getIcon(this, R.id.typefaceScan);
    }

    private void setTokenSelf() {
        tokenManagementSelf = new TokenManagementSelf(this);
        token_self = tokenManagementSelf.getToken();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a debugger attached, a non-cancelable dialog is shown whose only button finishes
        // the activity and exits the process. define never runs in that branch, so no token, user
        // data or disposable container exist.
        boolean debuggerConnected = android.os.Debug.isDebuggerConnected();
        if(debuggerConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                    System.exit(0);
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } else if(!debuggerConnected) {
            define();
        }
    }

    @Override
    public void onDestroy() {
        // compositeDisposable is created only by define, which is skipped when a debugger was
        // attached, hence the null check.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Same navigation as system back: opens the manager or personnel main screen with stateDialog
     * set to preSale and finishes this one.
     */
    @OnClick(R.id.btnBack)
    public void btnBack(){
        Intent activity;
        if (isManager) {
            activity = new Intent(DeliveryWithQRActivity.this, MainActivityModir.class);
        } else {
            activity = new Intent(DeliveryWithQRActivity.this, MainActivityPersonel.class);
        }
        activity.putExtra("stateDialog", "preSale");
        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(activity);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Footer copy of btnBack with identical navigation. A change to one of the four exit paths has
     * to be made in all of them to keep them consistent.
     */
    @OnClick(R.id.btnBackFooter)
    public void btnBackFooter(){
        Intent activity;
        if (isManager) {
            activity = new Intent(DeliveryWithQRActivity.this, MainActivityModir.class);
        } else {
            activity = new Intent(DeliveryWithQRActivity.this, MainActivityPersonel.class);
        }
        activity.putExtra("stateDialog", "preSale");
        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(activity);
        overridePendingTransition(0, 0);
        finish();
    }

    public void init() {
        // The dialog shown here stays up until onActivityResult dismisses it when the scanner
        // returns.
        showDialog();
        // Get permission
        ActivityCompat.requestPermissions(DeliveryWithQRActivity.this, new String[]{Manifest.permission.CAMERA}, 0);

        // Barcode scanner start
        IntentIntegrator integrator = new IntentIntegrator(this);
        // Restricts the scanner to QR codes on camera 0, with no beep and no saved barcode image.
        // The result is delivered to onActivityResult.
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("Scan");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.initiateScan();
    }

    public void showDialog() {
        // Indeterminate progress dialog. The field always points at the most recently shown one,
        // which is the one later dismissed.
        progressDialog = ProgressDialog.show(this, "", "در حال دریافت اطلاعات...", true);
    }

    /**
     * The scan text is expected to hold at least two newline-separated lines. With fewer, the
     * incorrect QR message is shown and nothing is sent.
     */
    public void splitInfo(String resultScan) {
        // Example: the text grouped:yes, a newline, then an id line splits into two parts. That
        // sets grouped to true and converts the second part into presaleIdes, and any third or
        // later line is ignored. Because the split is on \n only, a first line ending in \r
        // matches neither flag and keeps the previous grouped value.
        String[] mylistScanned = resultScan.split("\n");
        if (mylistScanned.length < 2) {
            layMessageIncorrectQR.setVisibility(View.VISIBLE);
            return;
        }

        if (mylistScanned[0].equalsIgnoreCase("grouped:no")) {
            grouped = false;
        } else if (mylistScanned[0].equalsIgnoreCase("grouped:yes")) {
            grouped = true;
        }

        presaleIdes = UIHelper.changeStringToInteger(mylistScanned[1]);

        DtoDeliveryFood food = new DtoDeliveryFood();
        food.setPresaleIdes(presaleIdes);
        food.setGrouped(grouped);

        // The request is added to compositeDisposable so onDestroy can cancel it if the screen
        // closes before the reply.
        compositeDisposable.add(deliverdPresale(token_self, food));
    }

    @OnClick(R.id.scan)
    public void scan() {
        // Shows the progress dialog and hides the last scan's result area and messages first, so
        // old results never appear beside a new scan.
        showDialog();

        layResult.setVisibility(View.GONE);
        layMessageDeliveryError.setVisibility(View.GONE);
        layMessageIncorrectQR.setVisibility(View.GONE);

        // listResult is null until the first successful delivery reply, so it is cleared only when
        // present.
        if (listResult != null) {
            listResult.clear();
        }

        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("Scan");
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.initiateScan();
    }

    /**
     * Calls the delivery endpoint under urlSelf with the token and payload. The network call runs
     * on the io scheduler, and the result is observed on the main thread because the observer
     * updates views.
     */
    public DisposableObserver deliverdPresale(String token, DtoDeliveryFood dtoDeliveryFood) {
        return apiInterface.DeliverdPresale(urlSelf + "self/api/Monitoring/FoodDeliveryViaMobile", token, dtoDeliveryFood)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerListUnDelivered());
    }

    /**
     * Fetches meal specifications for a food code. When that stream completes, its observer sends
     * a delivery for the current presaleIdes with grouped set to false.
     */
    public DisposableObserver getMealSpecifications(String token, int foodCode) {
        return apiInterface.getMealSpecifications(urlSelf + "self/api/PreSale/GetMealspecifications", token, foodCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerMealSpecifications());
    }

    /**
     * Third copy of the back navigation, bound to the exit view.
     */
    @OnClick(R.id.exit)
    public void exitPage() {
        Intent activity;
        if (isManager) {
            activity = new Intent(DeliveryWithQRActivity.this, MainActivityModir.class);
        } else {
            activity = new Intent(DeliveryWithQRActivity.this, MainActivityPersonel.class);
        }
        activity.putExtra("stateDialog", "preSale");
        activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(activity);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // parseActivityResult returns null when the result did not come from the scanner. A result
        // with null contents means the scan was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // The dialog is dismissed before any check, so a cancel, a foreign result and a successful
        // scan all close it.
        progressDialog.dismiss();

        if (result != null) {
            if (result.getContents() == null) {
                progressDialog.dismiss();
            } else { // Scan
                Log.e("Scan", "Scanned");

                resultScan = result.getContents();

                // Only text containing grouped anywhere reaches splitInfo, which then also
                // requires at least two lines. Other text shows the incorrect QR message without
                // sending a request.
                if (resultScan.contains("grouped")) {
                    splitInfo(resultScan);
                } else {
                    layMessageIncorrectQR.setVisibility(View.VISIBLE);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Observer for the delivery call. onComplete and onError both dismiss the progress dialog, and
     * onError also hides the result area and shows a toast saying the server could not be reached
     * and the delivery was not recorded.
     */
    public DisposableObserver<Response<List<DtoResultFoodDelivery>>> observerListUnDelivered() {
        return new DisposableObserver<Response<List<DtoResultFoodDelivery>>>() {
            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                layResult.setVisibility(View.GONE);

                e.printStackTrace();
                UIHelper.showToast(DeliveryWithQRActivity.this, "خطا در ارتباط با سرور، تحویل ثبت نشد.", "error");
            }

            @Override
            public void onNext(Response<List<DtoResultFoodDelivery>> response) {
                listDelivery.clear();

                if (response.isSuccessful()) {

                    // Only element 0 of the body is read, so a successful reply must hold at least
                    // one element.
                    listResult = response.body();
                    layResult.setVisibility(View.VISIBLE);

                    // Null and empty success lists both hide the success block. Otherwise the
                    // count is shown: three items give number2persian("3") followed by the
                    // delivered-order text, and the list goes into the success adapter.
                    if (listResult.get(0).getListIsSuccessful() == null) {
                        layMessageDeliverySuccess.setVisibility(View.GONE);
                    } else {

                        if (listResult.get(0).getListIsSuccessful().size() == 0) {
                            layMessageDeliverySuccess.setVisibility(View.GONE);
                        } else {

                            layMessageDeliverySuccess.setVisibility(View.VISIBLE);

                            String coutTextSuccess = UIHelper.number2persian(String.valueOf(listResult.get(0).getListIsSuccessful().size())) + " سفارش تحویل داده شد.";
                            countResultSuccess.setText(coutTextSuccess);

                            List<DtoFoodDeliveryResponse> listIsSuccessful = listResult.get(0).getListIsSuccessful();
                            DeliveryResultSuccessAdapter adapter = new DeliveryResultSuccessAdapter(DeliveryWithQRActivity.this, DeliveryWithQRActivity.this, listIsSuccessful);
                            showMessageSuccess.setAdapter(adapter);
                        }
                    }

                    // Failures follow the same rule but toggle layShowMessageError.
                    // layMessageDeliveryError is only ever hidden, by scan.
                    if (listResult.get(0).getListUnSuccessful() == null) {
                        layShowMessageError.setVisibility(View.GONE);
                    } else {

                        if (listResult.get(0).getListUnSuccessful().size() == 0) {
                            layShowMessageError.setVisibility(View.GONE);
                        } else {
                            layShowMessageError.setVisibility(View.VISIBLE);

                            String coutText = UIHelper.number2persian(String.valueOf(listResult.get(0).getListUnSuccessful().size())) + " سفارش تحویل داده نشد.";
                            countResultError.setText(coutText);

                            List<DtoFoodDeliveryResponse> listUnSuccessful = listResult.get(0).getListUnSuccessful();
                            DeliveryResultErrorAdapter adapter = new DeliveryResultErrorAdapter(DeliveryWithQRActivity.this, DeliveryWithQRActivity.this, listUnSuccessful);
                            showMessageError.setAdapter(adapter);
                        }
                    }
                } else {
                    // On a non-success status the result area is hidden. 400 and 404 are passed to
                    // ErrorUtils.parseError, and any other code shows nothing.
                    layResult.setVisibility(View.GONE);
                    switch (response.code()) {
                        case 404:
                            ErrorUtils.parseError(DeliveryWithQRActivity.this, response);
                            break;
                        case 400:
                            ErrorUtils.parseError(DeliveryWithQRActivity.this, response);
                            break;
                        default:

                            break;
                    }
                }

            }
        };
    }

    /**
     * onNext stores the specifications on success, or reports 400 and 404 through ErrorUtils.
     * onComplete then sends the delivery regardless of that status. An error ends the stream
     * without onComplete, and onError is empty, so in that case nothing is sent or shown.
     */
    public DisposableObserver<Response<DtoMealSpecifications>> observerMealSpecifications() {
        return new DisposableObserver<Response<DtoMealSpecifications>>() {
            @Override
            public void onComplete() {

                DtoDeliveryFood food = new DtoDeliveryFood();
                food.setPresaleIdes(presaleIdes);
                food.setGrouped(false);

                compositeDisposable.add(deliverdPresale(token_self, food));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Response<DtoMealSpecifications> response) {

                if (response.isSuccessful()) {
                    dtoMealSpecifications = response.body();
                } else {
                    switch (response.code()) {
                        case 400:
                            ErrorUtils.parseError(DeliveryWithQRActivity.this, response);
                            break;
                        case 404:
                            ErrorUtils.parseError(DeliveryWithQRActivity.this, response);
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }
}
