/*
 * Shows one notification fetched from the server and lets the user save its attachment to the
 * public Download folder. When a debugger is attached, onCreate stops with an alert. Otherwise
 * checkInternet loads the user's employee number and manager flag and, when online, define reads
 * the stored token and the notification id from the intent, shows a progress dialog and starts the
 * request. The observer stores the response list, then fills the title, number and content views
 * from its first element and shows the attachment button only when there is attachment data. A 401
 * response starts a token refresh, and setTokenManagement saves the new token and repeats the
 * request.
 */
package ir.mimelin.karaproject.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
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
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.FontManager;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.model.DtoNotification;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit2.Response;
import toast.FeedbackToast;

public class ShowContentNotifiActivity extends BaseActivity implements ApiTokenView {

    @BindView(R.id.number_notifi)
    AppCompatTextView number_notifi;
    @BindView(R.id.content_notifi)
    AppCompatTextView content_notifi;
    @BindView(R.id.btn_attachment)
    AppCompatButton btn_attachment;

    /**
     * Set from the response body in onNext and read only at element 0; it stays null until a
     * successful response arrives.
     */
    private List<DtoNotification> list_dtoNotification;
    private CompositeDisposable compositeDisposable;
    /**
     * Kept across clicks, so a later click whose attachment type matches none of the seven
     * extensions reuses the previous target file.
     */
    private File file = null;
    private String fileName;
    /**
     * Holds the Base64-decoded attachment from the latest save and is overwritten on each save.
     */
    private byte[] attachment_link_byte;

    // Icon ------------------------------------------------------------------------------------------------------------

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;
    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;

    // TextView ------------------------------------------------------------------------------------------------------------

    @BindView(R.id.txtTitlePage)
    AppCompatTextView txtTitlePage;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;

    // Service Token -------------------------------------------------------------------------------------------------------

    private LoginManagement loginManagement;
    private TokenManagement tokenManagement;
    private ApiInterface apiInterface;
    private ApiTokenPresenterImpl tokenPresenter;

    /**
     * token is the Authorization value built as token_type + " " + token_access; for example, type
     * "Bearer" and access "abc" give "Bearer abc". refreshToken is what serviceToken sends when
     * the server answers 401.
     */
    private String token, token_access, token_type, refreshToken, username;

    // Cloud -----------------------------------------------------------------------------------------------------------

    private CloudManagement cloudManagement;
    private String customerId;
    private CustomerIdManagement customerIdManagement;

    // Other ------------------------------------------------------------------------------------------------------------

    private UserDbAccess userDbAccess;
    /**
     * connect holds the result of UIHelper.checkInternetConnect, and 0 is treated as offline;
     * notiId is read from the "IDNotifi" extra in define.
     */
    private int connect, empNo,notiId,pdf_num = 1,png_num = 1,jpg_num = 1,txt_num = 1,docx_num = 1,xlsx_num = 1,doc_num = 1;

    /**
     * Opened by showDialog before the request and dismissed in onError or onComplete, which assume
     * it already exists.
     */
    private ProgressDialog dialog;

    /**
     * Decides which main screen btnBack returns to.
     */
    private boolean isManager;



    // Empno --------------------------------------------------------------------------------------------------------

    private void setEmpNo() {
        // Needs userDbAccess to be assigned first; checkInternet and define both create it before
        // calling here. The stored username is the key for both lookups.
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        isManager = userDbAccess.getIsManager(username);
    }

    // set Token --------------------------------------------------------------------------------------------------------

    private void setToken() {
        // Must run before define issues the request, because the request passes the token built
        // here.
        tokenManagement = new TokenManagement(this);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
    }

    // Click --------------------------------------------------------------------------------------------------------

    @OnClick(R.id.btn_attachment)
    public void btnAttachment() {
        // Files are written to the public Download folder (/sdcard/Download on a device) as <notiId>.<ext>.
        File file2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Used only in the new-file branch, to list the saved file among downloads.
        DownloadManager manager = (DownloadManager) getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);

        // The extension is chosen from attachmentName, compared without case. If the name matches
        // none of the seven types, file keeps its earlier value. On the first click that value is
        // null and nothing is saved.
        if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("pdf")){
            // For example, notiId 42 with attachmentName "PDF" gives 42.pdf in the Download
            // folder.
            fileName = list_dtoNotification.get(0).getNotiId() + ".pdf";
            file = new File(file2, fileName);
        }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("png")){
            fileName = list_dtoNotification.get(0).getNotiId() + ".png";
            file = new File(file2, fileName);
        }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("jpg")){
            fileName = list_dtoNotification.get(0).getNotiId() + ".jpg";
            file = new File(file2, fileName);
        }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("txt")){
            fileName = list_dtoNotification.get(0).getNotiId() + ".txt";
            file = new File(file2, fileName);
        }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("docx")){
            fileName = list_dtoNotification.get(0).getNotiId() + ".docx";
            file = new File(file2, fileName);
        }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("doc")){
            fileName = list_dtoNotification.get(0).getNotiId() + ".doc";
            file = new File(file2, fileName);
        }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("xlsx")){
            fileName = list_dtoNotification.get(0).getNotiId() + ".xlsx";
            file = new File(file2, fileName);
        }

        if (file == null) {
            return;
        }

        // An existing regular file at that path leads to a confirm dialog; otherwise the bytes are
        // written straight away.
        if (file.isFile()) {

            final Dialog dialogDownload = new Dialog(this);
            dialogDownload.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDownload.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
            // Cancelable, so back or a tap outside closes it without saving, the same as the no
            // button.
            dialogDownload.setCancelable(true);
            dialogDownload.setContentView(R.layout.dialog_download);

            final AppCompatTextView txtMsg = dialogDownload.findViewById(R.id.title_dialog);
            // The message names the file and asks whether to replace it.
            txtMsg.setText("فایل " + fileName + " وجود دارد. آیا مایلید جایگزین شود؟ ");
            final AppCompatButton ok = dialogDownload.findViewById(R.id.btn_yes);
            final AppCompatButton cancel = dialogDownload.findViewById(R.id.btn_no);

            // icon
            txtMsg.setTypeface(FontManager.getTypeface(this, "fonts/FontAwesomeSolid900.otf"));

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local file names the same path as the field. Deleting it first means
                    // the append-mode stream below starts from an empty file instead of adding to
                    // the old bytes.
                    File file = new File(file2, fileName);
                    file.delete();

                    try {
                        // Writes to the field file, which points at the path just deleted.
                        FileOutputStream fileOutputStream = new FileOutputStream(ShowContentNotifiActivity.this.file,
                                true);

                        // The attachment arrives as a Base64 string and is decoded at save time,
                        // not when the response arrives.
                        attachment_link_byte = Base64.decode(list_dtoNotification.get(0).getAttachment(), Base64.DEFAULT);

                        fileOutputStream.write(attachment_link_byte);

                        // The success toast shows before flush and close, and an IOException from
                        // those is only printed.
                        FeedbackToast.makeText(getApplicationContext(),
                                "فایل دانلود شد.",
                                Toast.LENGTH_LONG,
                                FeedbackToast.SUCCESS, false).show();

                        fileOutputStream.flush();
                        fileOutputStream.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Dismissed whether or not the write succeeded; this path does not register
                    // the file with DownloadManager.
                    dialogDownload.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogDownload.dismiss();
                }
            });

            dialogDownload.show();

        } else {

            try {
                // No regular file exists at this path here, so append mode writes the file from
                // the start.
                FileOutputStream fileOutputStream = new FileOutputStream(file,
                        true);

                attachment_link_byte = Base64.decode(list_dtoNotification.get(0).getAttachment(), Base64.DEFAULT);

                fileOutputStream.write(attachment_link_byte);

                FeedbackToast.makeText(getApplicationContext(),
                        "فایل دانلود شد.",
                        Toast.LENGTH_LONG,
                        FeedbackToast.SUCCESS, false).show();

                fileOutputStream.flush();
                fileOutputStream.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Only this path reports the failure and returns before registration. After an
                // IOException the trace is printed and registration still runs with the file's
                // current length.
                FeedbackToast.makeText(getApplicationContext(), "فایل ذخیره نشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }

            // This registers the file with DownloadManager after its bytes are written, so the
            // length passed is the saved file's size.
            if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("pdf")){
                // Title and description are both the file name. The media scanner may index the
                // file, the MIME type matches the extension, and the download notification is
                // shown.
                manager.addCompletedDownload(file.getName(), file.getName(), true,
                        "application/pdf", file.getAbsolutePath(), file.length(), true);
            }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("png")){
                manager.addCompletedDownload(file.getName(), file.getName(), true,
                        "image/png", file.getAbsolutePath(), file.length(), true);
            }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("jpg")){
                manager.addCompletedDownload(file.getName(), file.getName(), true,
                        "image/jpeg", file.getAbsolutePath(), file.length(), true);
            }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("txt")){
                manager.addCompletedDownload(file.getName(), file.getName(), true,
                        "text/plain", file.getAbsolutePath(), file.length(), true);
            }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("docx")){
                manager.addCompletedDownload(file.getName(), file.getName(), true,
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", file.getAbsolutePath(), file.length(), true);
            }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("doc")){
                manager.addCompletedDownload(file.getName(), file.getName(), true,
                        "application/msword", file.getAbsolutePath(), file.length(), true);
            }else if (list_dtoNotification.get(0).getAttachmentName().equalsIgnoreCase("xlsx")){
                manager.addCompletedDownload(file.getName(), file.getName(), true,
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", file.getAbsolutePath(), file.length(), true);
            }

        }
    }

    @OnClick(R.id.btn_back_toolbar)
    public void btnBack() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target screen and removes
        // the activities above it. Zero transitions suppress the animation, and finish removes
        // this screen.
        if (isManager)
        {
            Intent intent = new Intent(this, MainActivityModir.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
        else
        {
            Intent intent = new Intent(this, MainActivityPersonel.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        // Returns to the notification list the same way as the system back callback registered in
        // define.
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    // Define --------------------------------------------------------------------------------------------------------

    public void checkInternet() {
        // Employee data loads even offline. When connect is 0, only the server request and the
        // views it fills are skipped, and the disconnect icon stays visible.
        connect = UIHelper.checkInternetConnect(this);

        userDbAccess = new UserDbAccess(getApplicationContext());
        tokenPresenter = new ApiTokenPresenterImpl(this, this);
        setEmpNo();

        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }
    }

    public void define() {
        setFont();
        setTodayDate();

        // Assigns a new UserDbAccess and calls setEmpNo again after setToken.
        userDbAccess = new UserDbAccess(this);
        apiInterface = setApiInterface(this);
        compositeDisposable = new CompositeDisposable();
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        setToken();
        setEmpNo();
        icon_search.setVisibility(View.GONE);

        // In cloud mode the stored customer code and the cloud logo are used; otherwise customerId
        // is empty and the regular logo is shown.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.kara_cloud4));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.kara_logo1));
            titleCloud.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // A missing extra gives id 0, which is still sent to the server.
        notiId = intent.getIntExtra("IDNotifi",0);

        // The dialog must exist before the request, since the observer dismisses it.
        showDialog();
        compositeDisposable.add(getContentNotifi(token));

        // Registered against this activity's lifecycle, so system back opens NotificationActivity
        // instead of just finishing this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(ShowContentNotifiActivity.this, NotificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    //Get Notifi -------------------------------------------------------------------------------------------------------------------

    public DisposableObserver getContentNotifi(String token) {
        // The call runs on the IO scheduler and the callbacks run on the main thread, so they can
        // update views.
        return apiInterface.getContentNoti(token,notiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerGetContentNotifi());
    }

    public DisposableObserver<Response<List<DtoNotification>>> observerGetContentNotifi() {
        return new DisposableObserver<Response<List<DtoNotification>>>() {
            @Override
            public void onNext(Response<List<DtoNotification>> responses) {
                // Codes other than success, 400, 404 and 401 are ignored here. In each case
                // onComplete follows, and list_dtoNotification is unchanged on failure.
                if (responses.isSuccessful()) {
                    list_dtoNotification = responses.body();
                } else if (responses.code() == 400 || responses.code() == 404) {
                    ErrorUtils.parseError(getApplicationContext(), responses);
                } else if (responses.code() == 401) {
                    FeedbackToast.makeText(getApplicationContext(),
                            "در حال دریافت اطلاعات، لطفا منتظر بمانید.",
                            Toast.LENGTH_LONG,
                            FeedbackToast.INFO, false).show();
                    // The repeated request started by setTokenManagement does not reopen the
                    // progress dialog.
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) { e.printStackTrace(); dialog.dismiss(); }

            @Override
            public void onComplete() {
                dialog.dismiss();

                // Null when no successful response has arrived yet, for example right after a 401.
                if (list_dtoNotification != null) {
                    // The title shows the notification number converted to Persian digits.
                    txtTitlePage.setText("اطلاعیه شماره " + UIHelper.number2persian(String.valueOf(list_dtoNotification.get(0).getNotiNumber())));
                    number_notifi.setText(UIHelper.number2persian(String.valueOf(list_dtoNotification.get(0).getTitle())));
                    content_notifi.setText(list_dtoNotification.get(0).getNotifiContent());

                    // The button shows only when a name exists and the attachment string is not
                    // empty. A null name hides it whatever the data.
                    if (list_dtoNotification.get(0).getAttachmentName() != null){
                        if (list_dtoNotification.get(0).getAttachment().equalsIgnoreCase("")){
                            btn_attachment.setVisibility(View.GONE);
                        }else{
                            btn_attachment.setVisibility(View.VISIBLE);
                        }
                    }else if (list_dtoNotification.get(0).getAttachmentName() == null){
                        btn_attachment.setVisibility(View.GONE);
                    }

                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean debuggerConnected = Debug.isDebuggerConnected();
        // With a debugger attached, only a non-cancelable alert appears and its button finishes
        // the screen and ends the process. No views are set up and no request starts.
        if (debuggerConnected) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("به دلیل نقض مسائل امنیتی دستگاه شما اجازه استفاده از این برنامه را ندارد.")
                    .setTitle("خطای امنیتی")
                    .setCancelable(false)
                    .setPositiveButton("باشه", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // close activity and app
                            finish();
                            System.exit(0);
                        }
                    });

            AlertDialog d = dialog.create();
            d.show();

        } else if (!debuggerConnected) {
            // The footer back and search icons are hidden on this screen before checkInternet
            // loads the user data and, when online, the content.
            back_footer.setVisibility(View.GONE);
            icon_search.setVisibility(View.GONE);
            UIHelper.getIcon(this, R.id.icon_info);

            checkInternet();

        }
    }

    public void serviceToken() {
        // Requests a new token with only the refresh token and the "refToken" mode string; the
        // username and password arguments are empty.
        tokenPresenter.getToken(false,apiInterface,"","",refreshToken,"refToken");
    }

    /**
     * Applies the app font to the title, labels and attachment button, and sets up the info icon.
     */
    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_info);
        UIHelper.setFont(this, this, R.id.txtTitlePage);
        UIHelper.setFont(this, this, R.id.title_number_notifi);
        UIHelper.setFont(this, this, R.id.number_notifi);
        UIHelper.setFont(this, this, R.id.content_notifi);
        UIHelper.setFont(this, this, R.id.btn_attachment);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_show_content_notifi;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void setErrorShow(String errorMassages) {

    }

    @Override
    public void setTokenManagement(ModelToken modelToken) {
        // Saves the received token and reloads all four values the same way as setToken. It then
        // repeats the notification request with the new token.
        TokenManagement tokenManagement = new TokenManagement(this);
        tokenManagement.saveData(modelToken);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
        refreshToken = tokenManagement.getRefreshToken();
        compositeDisposable.add(getContentNotifi(token));
    }

    public void showDialog() {
        // Indeterminate and not cancelable by the user, so only the observer callbacks close it.
        dialog = ProgressDialog.show(this, "", "در حال دریافت اطلاعات...", true);
    }
}
