/*
 * Fetches a PDF for the logged-in employee for the Persian year and month chosen in two spinners,
 * shows its pages in pdfLayout and can save it to external storage. define sets up the services,
 * token, employee number and cloud state, then init fills the spinners, selects the current month
 * and makes the first request. getKarkardRx clears the previous document and subscribes
 * observerKarkard, which keeps a Base64 body, refreshes the token on a 401, and on completion
 * renders the pages off the main thread. The month, year, token and customerId fields are shared
 * by the spinner listeners, the request path and writeByteArray.
 */
package ir.mimelin.karaproject.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.adapter.PDFPagerAdapter;
import ir.mimelin.karaproject.classPackage.CustomViewPager;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.enumPackage.MonthEnum;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import saman.zamani.persiandate.PersianDate;
import toast.FeedbackToast;

import retrofit2.Response;

public class KarkardActivity extends BaseActivity implements ApiTokenView {

    /**
     * Opened by showDialog before init's request and each submit click; every branch of
     * observerKarkard's onNext and onError dismisses it.
     */
    private ProgressDialog dialog;
    @BindView(R.id.btn_download)
    AppCompatButton btn_download;
    @BindView(R.id.edt_year)
    AppCompatSpinner edt_year;
    @BindView(R.id.edt_month)
    AppCompatSpinner edt_month;
    @BindView(R.id.btn_submit_kardex)
    AppCompatButton btn_submit_kardex;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    @BindView(R.id.pdfLayout)
    CustomViewPager pdfLayout;

    private ApiInterface apiInterface;
    /**
     * Zero-based month index set through selectSpinnerMonth: used directly as the month spinner
     * position and sent as month + 1 in each request.
     */
    private int month;
    /**
     * Persian (Shamsi) year, parsed from the selected year spinner label.
     */
    private int year;
    private TokenManagement tokenManagement;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    private CloudManagement cloudManagement;
    private String username;
    /**
     * Employee number looked up in the local user table for the logged-in username and sent with
     * every request.
     */
    private int empNo;
    /**
     * Base64 body of the latest successful, non-empty response; null until one arrives and reset
     * by each getKarkardRx call.
     */
    private String attachment_link;

    private List<String> months = new ArrayList<>();
    private PersianDate todayPersianDate;
    private ImageView image;

    private File file;
    /**
     * Decoded PDF bytes: writeByteArray saves these, and the render callback compares its own
     * array against this reference to spot a newer request.
     */
    private byte[] attachment_link_byte;
    /**
     * Built only when a request is made, so changing the spinners without pressing submit does not
     * change the saved file name.
     */
    private String pdfName;
    private String token_access;
    private String token_type;
    private String token;
    private String refreshToken;
    private ApiTokenPresenterImpl tokenPresenter;

    private static final String TAG = "tag";
    private CustomerIdManagement customerIdManagement;
    /**
     * Empty in non-cloud mode; otherwise the code from CustomerIdManagement, passed with each
     * request.
     */
    private String customerId = "";

    private List<String> listYear;
    private ArrayAdapter<String> myAdapterYear;
    private Integer pageNumber = 0;
    /**
     * Chooses which main screen the back actions return to.
     */
    private boolean isManager = false;

    private static final int REQUEST_READ_PERMISSION = 787;
    private String password;

    @Override
    public int setContentView() {
        return R.layout.activity_kardkard;
    }

    @Override
    public AppCompatActivity getActivity() {
        return KarkardActivity.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        define();
    }

    @Override
    public void onDestroy() {
        // Disposing cancels an in-flight request and any PDF rendering, so their callbacks no
        // longer run against views of the destroyed activity.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void setErrorShow(String message) {

    }

    private int pdf_num = 2;
    private ArrayAdapter<String> myAdapterMonth;
    private PersianDate persianDate;
    private CompositeDisposable compositeDisposable;

    /**
     * Order matters: the token, employee number and customerId must be set before init, because
     * init calls getKarkardRx with them at once, and compositeDisposable must exist before that
     * subscription is added to it.
     */
    public void define() {
        apiInterface = setApiInterface(KarkardActivity.this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        persianDate = new PersianDate();
        compositeDisposable = new CompositeDisposable();
        tokenPresenter = new ApiTokenPresenterImpl(this, KarkardActivity.this);

        cloudManagement = new CloudManagement(getApplicationContext());
        customerIdManagement = new CustomerIdManagement(getApplicationContext());

        // PDFBox resources must be initialised before PDDocument.load runs in the render step.
        PDFBoxResourceLoader.init(getApplicationContext());
        image = findViewById(R.id.img);
        icon_search.setVisibility(View.GONE);
        setTodayDate();
        setFont();
        setToken();
        setEmpNo();

        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            this.setLogo(getResources().getDrawable(R.drawable.logo_cloud));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            this.setLogo(getResources().getDrawable(R.drawable.logo_noncloud));
            titleCloud.setVisibility(View.GONE);
        }

        // System back takes the same route as the two back buttons.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent i;
                if (isManager) {
                    i = new Intent(KarkardActivity.this, MainActivityModir.class);
                } else {
                    i = new Intent(KarkardActivity.this, MainActivityPersonel.class);
                }

                i.putExtra("stateDialog", "karkardkardex");
                // CLEAR_TOP with SINGLE_TOP reuses a main screen already in the task rather than
                // stacking a new one, and removes the screens above it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                // Zero resource IDs turn off the transition animation.
                overridePendingTransition(0, 0);

                finish();
            }
        };

        this.getOnBackPressedDispatcher().addCallback(this, callback);
        init();
    }

    /**
     * Looks the name up in months ignoring case; on a match month becomes
     * MonthEnum.getValue(name), otherwise month keeps its old value. Either way it returns the
     * month field, which callers use as the spinner position.
     */
    public int selectSpinnerMonth(String monthName) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).equalsIgnoreCase(monthName)) {
                month = MonthEnum.getValue(monthName);
                break;
            }
        }
        return month;
    }

    /**
     * Token presenter callback: stores the new token, rebuilds the header and repeats the request
     * for the current year and month + 1, so month 6 requests month 7.
     */
    @Override
    public void setTokenManagement(ModelToken modelToken) {
        TokenManagement tokenManagement1 = new TokenManagement(KarkardActivity.this);
        tokenManagement1.saveData(modelToken);

        token_access = tokenManagement1.getAccessToken();
        token_type = tokenManagement1.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement1.getRefreshToken();

        getKarkardRx(token, customerId, empNo, year, month + 1);
    }

    /**
     * Called on a 401 response; asks the presenter for a new token using the stored refresh token,
     * with empty username and password strings.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    // Renders every page of the document to a bitmap.
    private List<Bitmap> renderPDFToBitmaps(PDDocument document) throws IOException {
        PDFRenderer renderer = new PDFRenderer(document);
        List<Bitmap> bitmaps = new ArrayList<>();

        for (int i = 0; i < document.getNumberOfPages(); i++) {
            // At 300 DPI an 8.5 x 11 inch page becomes 2550 x 3300 pixels, so memory grows quickly
            // with the page count.
            Bitmap bitmap = renderer.renderImageWithDPI(i, 300.0F);
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    private void setToken() {
        tokenManagement = new TokenManagement(KarkardActivity.this);
        // The header value is tokenType, a space, then accessToken, so type "Bearer" and token
        // "abc" give "Bearer abc".
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        // Both values are looked up by username in the local database.
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * showItemsMonths must run before setSpinners, because the month adapter wraps the months
     * list.
     */
    public void init() {

        showItemsMonths();
        setSpinners();

        todayPersianDate = new PersianDate();
        int year = todayPersianDate.getShYear();

        // The year list begins with the current year, so this finds position 0.
        int positionYear = myAdapterYear.getPosition(UIHelper.number2persian(String.valueOf(year)));
        edt_year.setSelection(positionYear);
        String monthName = persianDate.getMonthName();
        // selectSpinnerMonth returns the month field, reused here as the spinner position and,
        // plus one, as the requested month.
        int position1 = selectSpinnerMonth(monthName);
        edt_month.setSelection(position1);

        // Reads the selected label back as a number; Integer.parseInt accepts any Unicode decimal
        // digits.
        this.year = Integer.parseInt(myAdapterYear.getItem(positionYear));
        pdfName = "Karkard." + this.year + "." + (position1 + 1);
        showDialog();

        getKarkardRx(token, customerId, empNo, this.year, position1 + 1);
    }

    private List<String> showItemsMonths() {
        for (MonthEnum monthEnum : MonthEnum.values()) {
            months.add(monthEnum.getName());
        }
        return months;
    }

    public DisposableObserver getKarkardRx(String accessToken, String customerId, int empNo, int year, int month) {
        // Clearing first means a failed or empty response leaves no earlier document to save, and
        // the identity check in onComplete drops renders from earlier requests.
        attachment_link = null;
        attachment_link_byte = null;
        // Removes the previous pages while the new request is pending.
        pdfLayout.setAdapter(null);

        // The network call runs on the io scheduler; the observer's callbacks run on the main
        // thread so they can use the dialog and views.
        DisposableObserver observer = apiInterface.getKarkard(accessToken, customerId, empNo, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerKarkard());
        compositeDisposable.add(observer);
        return observer;
    }

    /**
     * Labels run from the current Shamsi year down to 1380 inclusive, newest first, so a current
     * year Y gives Y - 1379 entries with Y at position 0.
     */
    public void getListYears() {
        listYear = new ArrayList<>();
        for (int i = persianDate.getShYear(); i >= 1380; i--) {
            listYear.add(UIHelper.number2persian(String.valueOf(i)));
        }
    }

    public DisposableObserver<Response<String>> observerKarkard() {
        return new DisposableObserver<Response<String>>() {
            @Override
            public void onNext(Response<String> stringResponse) {
                if (stringResponse.isSuccessful()) {
                    // An empty body means no document exists for that month; attachment_link then
                    // stays null.
                    if (stringResponse.body().equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "فایلی یافت نشد.", Toast.LENGTH_SHORT).show();
                    } else {

                        attachment_link = stringResponse.body();
                    }
                    dialog.dismiss();
                } else {
                    // 400 and 404 go to ErrorUtils; 401 starts a token refresh whose callback
                    // repeats the request; any other failing code only closes the dialog.
                    if (stringResponse.code() == 400 ||
                            stringResponse.code() == 404) {
                        ErrorUtils.parseError(getApplicationContext(),
                                stringResponse);
                    } else if (stringResponse.code() == 401) {
                        FeedbackToast.makeText(getApplicationContext(),
                                "در حال دریافت اطلاعات، لطفا منتظر بمانید.",
                                Toast.LENGTH_LONG,
                                FeedbackToast.INFO, false).show();

                        serviceToken();
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "خطا در دریافت اطلاعات.", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void onComplete() {
                // onComplete runs after every response, including failures and empty bodies, so it
                // renders only a document received for the latest request.
                if (attachment_link != null) {
                    // Decoded on the main thread; this new array reference marks the current
                    // request.
                    attachment_link_byte = Base64.decode(attachment_link, Base64.DEFAULT);
                    // A final local is captured so the render callback can compare it with the
                    // field later.
                    final byte[] bytes = attachment_link_byte;
                    compositeDisposable.add(Single.fromCallable(new Callable<List<Bitmap>>() {
                        @Override
                        public List<Bitmap> call() throws IOException {
                            // Loading and rendering run on the computation scheduler; if rendering
                            // throws, close is skipped and the error goes to the error consumer
                            // below.
                            PDDocument document = PDDocument.load(new ByteArrayInputStream(bytes));
                            List<Bitmap> bitmaps = renderPDFToBitmaps(document);

                            document.close();
                            return bitmaps;
                        }
                    })
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<Bitmap>>() {
                                @Override
                                public void accept(List<Bitmap> bitmaps) {
                                    // Compares references, not contents: getKarkardRx sets the
                                    // field to null and a later response assigns a new array, so
                                    // pages from an older request are dropped.
                                    if (bytes == attachment_link_byte) {
                                        PDFPagerAdapter adapterPDF = new PDFPagerAdapter(bitmaps);
                                        pdfLayout.setAdapter(adapterPDF);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) {
                                    // Render failures are only logged, and pdfLayout stays empty.
                                    e.printStackTrace();
                                }
                            }));
                }
            }
        };
    }

    /**
     * Same navigation as system back: main screen chosen by isManager, existing instance reused,
     * no animation, then this screen finishes.
     */
    @OnClick
    public void btnBack() {
        Intent i;
        if (isManager) {
            i = new Intent(KarkardActivity.this, MainActivityModir.class);
        } else {
            i = new Intent(KarkardActivity.this, MainActivityPersonel.class);
        }
        i.putExtra("stateDialog", "karkardkardex");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        overridePendingTransition(0, 0);

        finish();
    }

    /**
     * Footer copy of btnBack with the same behavior.
     */
    @OnClick
    public void btnBackFooter() {
        Intent i;
        if (isManager) {
            i = new Intent(KarkardActivity.this, MainActivityModir.class);
        } else {
            i = new Intent(KarkardActivity.this, MainActivityPersonel.class);
        }
        i.putExtra("stateDialog", "karkardkardex");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        overridePendingTransition(0, 0);

        finish();
    }

    public void setFont() {
        UIHelper.getIcon(this, R.id.iconInOut);
        UIHelper.setFont(this, this, R.id.txtTitleAttendance);
        UIHelper.setFont(this, this, R.id.btn_download);
    }

    /**
     * The year listener only corrects a future month when the year changes; the month listener
     * sets the month field on each selection.
     */
    public void setSpinners() {
        getListYears();
        myAdapterYear = new ArrayAdapter<>(KarkardActivity.this,
                android.R.layout.simple_list_item_1, listYear);
        myAdapterYear.setDropDownViewResource(android.R.layout.simple_list_item_1);
        edt_year.setAdapter(myAdapterYear);
        edt_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextSize(18);
                // Labels come from getListYears, so the parse gives the Shamsi year.
                year = Integer.parseInt((String) adapterView.getItemAtPosition(i));

                // Switching to the current year while a later month is chosen, say index 9 when
                // the current month is 5, shows an error and moves both the field and the spinner
                // back to the current month.
                if (year == persianDate.getShYear()) {
                    if (month + 1 > persianDate.getShMonth()) {
                        FeedbackToast.makeText(getApplicationContext(),
                                "ماه آینده را نمی توانید انتخاب کنید.",
                                Toast.LENGTH_LONG,
                                FeedbackToast.ERROR, false).show();
                        month = selectSpinnerMonth(persianDate.getMonthName());
                        edt_month.setSelection(month);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        myAdapterMonth = new ArrayAdapter<String>(KarkardActivity.this,
                android.R.layout.simple_list_item_1, months);
        myAdapterMonth.setDropDownViewResource(android.R.layout.simple_list_item_1);
        edt_month.setAdapter(myAdapterMonth);
        edt_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the current year limits the month; earlier years accept any month.
                if (year == persianDate.getShYear()) {
                    // Compares the chosen month's number (index + 1) with today's month; a later
                    // month is refused and the selection set back to the current month.
                    if (selectSpinnerMonth(months.get(i)) + 1 > persianDate.getShMonth()) {
                        FeedbackToast.makeText(getApplicationContext(),
                                "ماه آینده را نمی توانید انتخاب کنید.",
                                Toast.LENGTH_LONG,
                                FeedbackToast.ERROR, false).show();
                        month = selectSpinnerMonth(persianDate.getMonthName());
                        edt_month.setSelection(month);
                    } else {
                        month = selectSpinnerMonth(months.get(i));
                    }
                } else {
                    month = selectSpinnerMonth(months.get(i));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Indeterminate dialog; each call replaces the dialog field.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(KarkardActivity.this, "",
                "در حال دریافت اطلاعات...", true);
    }

    @OnClick
    public void showFile() {
        showDialog();
        // The name and the request both use the spinner state at click time.
        pdfName = "Karkard." + year + "." + (month + 1);
        getKarkardRx(token, customerId, empNo, year, month + 1);
    }

    @OnClick
    public void downloadFile() {
        writeByteArray();
    }

    public void writeByteArray() {
        // Without mounted external storage nothing is written.
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Toast.makeText(getApplicationContext(), "فضای کافی موجود نیست.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Stays null until onComplete decodes a non-empty response.
            if (attachment_link_byte == null) {
                Toast.makeText(getApplicationContext(), "فایلی یافت نشد.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Saves under Download/Kara on external storage; mkdir creates only that last folder.
            File root = new File(Environment.getExternalStorageDirectory() +
                    File.separator +
                    "Download" + File.separator + "Kara");
            if (!root.exists()) {
                root.mkdir();
            }

            // Saving a month again overwrites the file: FileOutputStream truncates an existing
            // file, so both branches below do the same thing.
            file = new File(root, pdfName + ".pdf");
            FileOutputStream outputStream = null;
            try {
                if (!file.exists()) {
                    file.createNewFile();
                    outputStream = new FileOutputStream(file);
                } else {
                    file.createNewFile();
                    outputStream = new FileOutputStream(file);
                }
                outputStream.write(attachment_link_byte);

                Toast.makeText(getApplicationContext(),
                        "فایل دانلود شد.", Toast.LENGTH_SHORT).show();

                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream if write threw before the close above; after success the
                // second close has no effect.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
