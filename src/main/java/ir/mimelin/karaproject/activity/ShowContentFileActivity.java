/*
 * Shows an attachment that another screen left in DataHolderAttachment as Base64 text, and lets
 * the user save it under a chosen name. onCreate stops at a blocking dialog if a debugger is
 * attached. Otherwise checkInternet loads the user's record and, only when connected, define sets
 * up the toolbar, logo, token and back handling; init then decodes the attachment and shows png,
 * jpg and bmp as an image and txt as text. The download button checks write permission and opens a
 * name dialog. writeByteArray then, after delayed steps, writes the decoded bytes into the Kara
 * folder under Download, asking first if a file of that name exists. The "type" extra from the
 * launching Intent steers both display and saving.
 */
package ir.mimelin.karaproject.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.FontManager;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.CustomerIdManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.dataHolder.DataHolderAttachment;
import ir.mimelin.karaproject.database.UserDbAccess;

import toast.FeedbackToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShowContentFileActivity extends BaseActivity {
    private int pdf_num = 1;
    private int png_num = 1;
    private int jpg_num = 1;
    private int txt_num = 1;
    private int docx_num = 1;
    private int xlsx_num = 1;
    @BindView(R.id.text)
    AppCompatTextView text;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btn_cancel)
    AppCompatButton btn_cancel;
    @BindView(R.id.btn_download)
    AppCompatButton btn_download;
    @BindView(R.id.text_icon)
    AppCompatImageView text_icon;
    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;
    @BindView(R.id.icon_disconnect)
    AppCompatImageView icon_disconnect;

    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;

    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;

    private TokenManagement tokenManagement;
    /**
     * Joined with token_type into token by setToken.
     */
    private String token_access;

    private String result;
    private ImageView image;
    private CloudManagement cloudManagement;
    private CustomerIdManagement customerIdManagement;
    @BindView(R.id.titleCloud)
    AppCompatTextView titleCloud;
    private String customerId;
    private Integer pageNumber = 0;
    private byte[] empImg;
    private String name, family;
    private int empNo;
    private boolean isManager = false;
    private String username, token_type, token;
    /**
     * type is the file extension from the "type" Intent extra, always compared case-insensitively;
     * attachment_link is the Base64 text taken from DataHolderAttachment.
     */
    private String type, attachment_link;
    private Bitmap bitmapAttachmentLink;
    private static final int PICKFILE_RESULT_CODE = 1;
    private static final String DIR_NAME = "personalFile";
    private static final String TAG = "tag";
    /**
     * Decoded bytes of attachment_link, set by init and written out unchanged by writeByteArray;
     * stays null when no attachment was held.
     */
    private byte[] attachment_link_byte;
    /**
     * file and fileName are set by the first delayed step in writeByteArray and read by the dialog
     * and the second delayed step it schedules.
     */
    private File file;
    /**
     * 0 means no connection, as checkInternet tests it.
     */
    private int connect;
    private String fileName;

    /**
     * Request code sent with the storage permission request.
     */
    private final static int REQUEST_WRITE_PERMISSION = 786;

    /**
     * True when WRITE_EXTERNAL_STORAGE is granted; downloadFile checks this before it shows the
     * name dialog.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runtime permission requests exist only from API 23 (M); on older versions the permission is
     * decided at install, so nothing is asked here.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        }
    }


    /**
     * Reads the signed-in user's details from the local user database by the username
     * LoginManagement holds; userDbAccess must already be set, which checkInternet and define both
     * do first. The isManager value set here decides which main screen every back action opens.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();
        empNo = userDbAccess.getEmpNo(username);
        empImg = userDbAccess.getEmpImg(username);
        name = userDbAccess.getName(username);
        family = userDbAccess.getFamily(username);
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Builds the authorization value as type, a space, then the access token; for example, type
     * Bearer and token abc give "Bearer abc".
     */
    private void setToken() {
        tokenManagement = new TokenManagement(this);
        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;
    }

    /**
     * Opens the manager or staff main screen by isManager; CLEAR_TOP with SINGLE_TOP reuses an
     * existing instance of that screen and drops the activities above it, and the zero transition
     * removes the animation.
     */
    @OnClick(R.id.btn_back)
    public void btnBack() {
        Intent intent;
        if (isManager) {
            intent = new Intent(ShowContentFileActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(ShowContentFileActivity.this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Same navigation as btnBack, bound to the footer icon, which onCreate hides.
     */
    @OnClick(R.id.back_footer)
    public void btnBackFooter() {
        Intent intent;
        if (isManager) {
            intent = new Intent(ShowContentFileActivity.this, MainActivityModir.class);
        } else {
            intent = new Intent(ShowContentFileActivity.this, MainActivityPersonel.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    /**
     * Only finishes, so the user lands on whatever screen is beneath, not on a chosen main screen.
     */
    @OnClick(R.id.btn_cancel)
    public void btnCancel() {
        this.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Setup beyond the user record runs only when UIHelper reports a connection. Offline, the
     * disconnect icon shows and the download button is greyed and made unclickable, and define
     * never runs, so no content, logo or back callback is set up.
     */
    public void checkInternet() {
        connect = UIHelper.checkInternetConnect(this);
        // The user record is loaded before the branch, so isManager is ready for btnBack even
        // offline.
        userDbAccess = new UserDbAccess(getApplicationContext());
        setEmpNo();
        if (connect == 0) {
            icon_disconnect.setVisibility(View.VISIBLE);
            btn_download.setClickable(false);
            btn_download.setBackgroundResource(R.drawable.background_btn_gray);
        } else {
            icon_disconnect.setVisibility(View.GONE);
            define();
        }

    }

    /**
     * Called only from checkInternet when online. Order matters: image and type must be set before
     * init reads them, and setEmpNo runs again after userDbAccess is recreated with the activity
     * context.
     */
    public void define() {
        userDbAccess = new UserDbAccess(this);
        image = findViewById(R.id.image);
        type = getIntent().getStringExtra("type");
        icon_search.setVisibility(View.GONE);
        cloudManagement = new CloudManagement(this);
        customerIdManagement = new CustomerIdManagement(this);
        setTodayDate();
        setFont();
        setToken();
        setEmpNo();
        // Cloud mode uses the stored customer code and the cloud logo and shows the cloud title;
        // local mode sets the code to empty and hides the title.
        if (cloudManagement.getState()) {
            customerId = customerIdManagement.getCode();
            setLogo(getResources().getDrawable(R.drawable.ic_cloud_logo));
            titleCloud.setVisibility(View.VISIBLE);
        } else {
            customerId = "";
            setLogo(getResources().getDrawable(R.drawable.logo_local));
            titleCloud.setVisibility(View.GONE);
        }
        // System back opens the same main screen as btnBack instead of just finishing; the
        // callback is registered with this activity as its lifecycle owner, so it is removed when
        // the activity is destroyed.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent;
                if (isManager) {
                    intent = new Intent(ShowContentFileActivity.this, MainActivityModir.class);
                } else {
                    intent = new Intent(ShowContentFileActivity.this, MainActivityPersonel.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);


        // An IOException from init is only printed, leaving the screen without content.
        try {
            init();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without write permission this only makes the permission request and no dialog opens. With
     * permission, the dialog shows the extension beside the name box and the chosen name goes to
     * writeByteArray.
     */
    @OnClick(R.id.btn_download)
    public void downloadFile() {
        if (checkPermission()) {
            final Dialog dialogSelectName = new Dialog(ShowContentFileActivity.this);
            dialogSelectName.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogSelectName.getWindow().setBackgroundDrawableResource(R.drawable.background_dialog2);
            dialogSelectName.setCancelable(true);
            dialogSelectName.setContentView(R.layout.layout_dialog_select_file_name);
            AppCompatEditText edtName = (AppCompatEditText) dialogSelectName.findViewById(R.id.edtName);
            AppCompatTextView titleName = (AppCompatTextView) dialogSelectName.findViewById(R.id.titleName);
            AppCompatButton btnOK = (AppCompatButton) dialogSelectName.findViewById(R.id.btnOK);
            AppCompatButton btnCancel = (AppCompatButton) dialogSelectName.findViewById(R.id.btn_cancel);
            titleName.setText("." + type);
            // A null text and an empty text are treated alike: both get the username as the
            // default name.
            if (edtName.getText() == null) {
                edtName.setText(username);
            } else {
                if (edtName.getText() != null) {
                    if (edtName.getText().toString().equalsIgnoreCase("")) {
                        edtName.setText(username);
                    }
                }
            }
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed name is passed as-is; writeByteArray adds the dot and extension.
                    writeByteArray(edtName.getText().toString());
                    dialogSelectName.dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogSelectName.dismiss();
                }
            });
            dialogSelectName.show();
        } else {
            requestPermission();
        }
    }

    /**
     * Decodes the held Base64 text with flag 0 (Base64.DEFAULT), then tries to build a bitmap from
     * the bytes, which gives null for non-image data such as txt or pdf. png, jpg and bmp show
     * that bitmap in image through Glide, txt shows the bytes as text, and pdf or any other type
     * shows nothing. With no held attachment nothing is shown.
     */
    public void init() throws IOException {
        attachment_link = DataHolderAttachment.getInstance().getAttach();
        if (attachment_link != null) {
            attachment_link_byte = Base64.decode(attachment_link, 0);
            bitmapAttachmentLink = BitmapFactory.decodeByteArray(attachment_link_byte, 0, attachment_link_byte.length);
            if (!type.equalsIgnoreCase("pdf")) {
                if (type.equalsIgnoreCase("png")) {
                    image.setVisibility(View.VISIBLE);
                    Glide.with(this).load(bitmapAttachmentLink).into(image);
                } else if (type.equalsIgnoreCase("jpg")) {
                    image.setVisibility(View.VISIBLE);
                    Glide.with(this).load(bitmapAttachmentLink).into(image);
                } else if (type.equalsIgnoreCase("bmp")) {
                    image.setVisibility(View.VISIBLE);
                    Glide.with(this).load(bitmapAttachmentLink).into(image);
                } else if (type.equalsIgnoreCase("txt")) {
                    // new String(bytes) uses the platform default charset, UTF-8 on Android.
                    String stringAttachmentLink = new String(attachment_link_byte);
                    text.setVisibility(View.VISIBLE);
                    text.setText(stringAttachmentLink);
                }
            }
        }
    }


    /**
     * The debugger check comes before any setup. When attached, a dialog that can't be dismissed
     * shows a message, and its only button finishes the screen and ends the process.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refuse to run while a debugger is attached
        boolean b = Debug.isDebuggerConnected();
        if (b) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("\u0628\u0647 \u062f\u0644\u06cc\u0644 \u0646\u0642\u0636 \u0645\u0633\u0627\u0626\u0644 \u0627\u0645\u0646\u06cc\u062a\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0646\u062f\u0627\u0631\u062f.")
                    .setTitle("\u062e\u0637\u0627\u06cc \u0627\u0645\u0646\u06cc\u062a\u06cc")
                    .setCancelable(false)
                    .setPositiveButton("\u0628\u0627\u0634\u0647",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                    // System.exit(0) ends the whole app process, not just this
                                    // screen.
                                    System.exit(0);
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Always true in this branch, since b is false here.
            if (!b) {
                // The footer back icon and the search icon are hidden before checkInternet
                // continues setup.
                back_footer.setVisibility(View.GONE);
                icon_search.setVisibility(View.GONE);
                UIHelper.getIcon(this, R.id.icon_menu);
                checkInternet();
            }
        }
    }

    /**
     * Gives the layout resource for this screen to BaseActivity through this override.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_content_file;
    }

    /**
     * Applies the app fonts to the toolbar title and both buttons; the menu icon call repeats the
     * one made in onCreate.
     */
    public void setFont() {
        UIHelper.getIcon(this, R.id.icon_menu);
        UIHelper.setFont(this, this, R.id.toolbar_title);
        UIHelper.setFont(this, this, R.id.btn_cancel);
        UIHelper.setFont(this, this, R.id.btn_download);
    }

    /**
     * Work runs in Handler posts on the current thread's looper, each 3000 ms after the step
     * before. Saving starts 3 s after OK, and when no file of that name exists the bytes are
     * written 6 s after OK. The first step builds the target name from type; for example, name
     * report and type PDF give report.pdf in /storage/emulated/0/Download/Kara.
     */
    public void writeByteArray(String name) {
        File folder = new File("/storage/emulated/0/Download/Kara");
        // mkdir makes just the last level, so the Download directory above it must already exist.
        if (!folder.exists()) {
            folder.mkdir();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DownloadManager downloadManager = (DownloadManager) getApplicationContext().getSystemService(getApplicationContext().DOWNLOAD_SERVICE);
                if (type.equalsIgnoreCase("pdf")) {
                    fileName = name + "." + "pdf";
                    file = new File(folder, name + "." + "pdf");
                } else if (type.equalsIgnoreCase("png")) {
                    fileName = name + "." + "png";
                    file = new File(folder, name + "." + "png");
                } else if (type.equalsIgnoreCase("jpg")) {
                    fileName = name + "." + "jpg";
                    file = new File(folder, name + "." + "jpg");
                } else if (type.equalsIgnoreCase("txt")) {
                    fileName = name + "." + "txt";
                    file = new File(folder, name + "." + "txt");
                } else if (type.equalsIgnoreCase("bmp")) {
                    fileName = name + "." + "bmp";
                    file = new File(folder, name + "." + "bmp");
                }

                // An existing file of that name brings up a confirm dialog, with fileName shown
                // inside a fixed message.
                if (file.isFile()) {
                    final Dialog dialogDownload = new Dialog(ShowContentFileActivity.this);
                    dialogDownload.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogDownload.getWindow().setBackgroundDrawableResource(R.drawable.background_dialog2);
                    dialogDownload.setCancelable(true);
                    dialogDownload.setContentView(R.layout.layout_dialog_download_file);
                    AppCompatTextView title = dialogDownload.findViewById(R.id.title);
                    title.setText("\u0641\u0627\u06cc\u0644 " + fileName + " \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f. \u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644\u06cc\u062f \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646 \u0634\u0648\u062f\u061f ");
                    AppCompatButton btnCancel = dialogDownload.findViewById(R.id.btnCancel);
                    AppCompatButton btnOK = dialogDownload.findViewById(R.id.btnYes);
                    title.setTypeface(FontManager.getTypeface(ShowContentFileActivity.this, "fonts/FontAwesomeSolid900.otf"));
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            File folder = new File("/storage/emulated/0/Download/Kara");
                            if (!folder.exists()) {
                                folder.mkdir();
                            }
                            // The old file is deleted first, so the append-mode stream below
                            // starts from an empty file instead of adding to the old content.
                            File file2 = new File(folder, fileName);
                            file2.delete();

                            FileOutputStream fos = null;
                            try {
                                // The dialog is dismissed whether the write succeeded or not.
                                fos = new FileOutputStream(file, true);
                                fos.write(attachment_link_byte);
                                FeedbackToast.makeText(getApplicationContext(), "\u0641\u0627\u06cc\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();

                                fos.flush();
                                fos.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                FeedbackToast.makeText(getApplicationContext(), "فایل ذخیره نشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                FeedbackToast.makeText(getApplicationContext(), "فایل ذخیره نشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            dialogDownload.dismiss();
                        }
                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogDownload.dismiss();
                        }
                    });
                    dialogDownload.show();
                } else {
                    // With no file of that name yet, the bytes are written first and the saved file
                    // is then registered with DownloadManager as a completed, visible download with
                    // a MIME type chosen by type.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FileOutputStream fos = null;
                            try {
                                // Append mode creates the file when it does not exist.
                                fos = new FileOutputStream(file, true);
                                fos.write(attachment_link_byte);
                                FeedbackToast.makeText(getApplicationContext(), "\u0641\u0627\u06cc\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f.", Toast.LENGTH_LONG, FeedbackToast.SUCCESS, false).show();
                                fos.flush();
                                fos.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                FeedbackToast.makeText(getApplicationContext(), "فایل ذخیره نشد.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (fos != null) {
                                    try {
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (type.equalsIgnoreCase("pdf")) {
                                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "application/pdf", file.getAbsolutePath(), file.length(), true);
                            } else if (type.equalsIgnoreCase("png")) {
                                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "image/png", file.getAbsolutePath(), file.length(), true);
                            } else if (type.equalsIgnoreCase("jpg")) {
                                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "image/jpeg", file.getAbsolutePath(), file.length(), true);
                            } else if (type.equalsIgnoreCase("txt")) {
                                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "text/plain", file.getAbsolutePath(), file.length(), true);
                            } else if (type.equalsIgnoreCase("bmp")) {
                                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "image/bmp", file.getAbsolutePath(), file.length(), true);
                            }
                        }
                    }, 3000);

                }
            }
        }, 3000);
    }
}
