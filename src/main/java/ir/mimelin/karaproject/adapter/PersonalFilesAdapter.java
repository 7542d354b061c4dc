/*
 * Backs a list of an employee's stored file names and turns each row into a show-or-download
 * action and a delete action against a remote API. When a row is clicked, getView writes that
 * row's base name and a type string into the shared filepath and type fields. getContentFile or
 * deleteFile then runs the Retrofit call on the io scheduler and delivers the result to an
 * observer on the main thread. The content observer keeps the response body in attach_link during
 * onNext and acts on it in onComplete: previewable types open ShowContentFileActivity, while the
 * rest are Base64-decoded and saved by writeByteArray under a name the user picks. A 401 records
 * the failed request in stateAction and asks for a refreshed token; setTokenManagement then stores
 * the new token and replays that request with the same filepath and type.
 */
package ir.mimelin.karaproject.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import ir.mimelin.karaproject.MVPApiToken.ApiTokenPresenterImpl;
import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.activity.ShowContentFileActivity;
import ir.mimelin.karaproject.classPackage.App;
import ir.mimelin.karaproject.classPackage.ErrorUtils;
import ir.mimelin.karaproject.classPackage.FontManager;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.TokenManagement;
import ir.mimelin.karaproject.dataHolder.DataHolderAttachment;
import ir.mimelin.karaproject.interfacePackage.ApiTokenView;
import ir.mimelin.karaproject.interfacePackage.IRecyclerItemId;
import ir.mimelin.karaproject.interfacePackage.IRefresh;
import ir.mimelin.karaproject.model.DtoEmployeeFileInfo;
import ir.mimelin.karaproject.model.ModelToken;
import ir.mimelin.karaproject.serviceCaller.ApiClient;
import ir.mimelin.karaproject.serviceCaller.ApiInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import toast.MessageToast;

import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements ApiTokenView so a refreshed token can be handed back through setTokenManagement, and
 * so it can expose its host activity through getActivity.
 */
public class PersonalFilesAdapter extends BaseAdapter implements ApiTokenView {

    private LayoutInflater inflater;
    /**
     * One entry per row, each a full name with an extension; the text up to the first dot becomes
     * the id sent to the server.
     */
    private String[] files;
    private IRecyclerItemId iRecyclerItemId;
    private IRefresh iRefresh;
    /**
     * Raw Base64 body from the last content response. It is set in onNext, read in onComplete, and
     * reset to null at the start of each response.
     */
    private String attach_link;
    /**
     * Decoded bytes of attach_link, filled in onComplete and written to disk later by
     * writeByteArray when the user confirms a name.
     */
    private byte[] attachment_link_byte;

    private Activity activity;
    private Context context;
    private CompositeDisposable compositeDisposable;
    private LoginManagement loginManagement;
    private ApiInterface apiInterface;
    private ApiTokenPresenterImpl tokenPresenter;
    private TokenManagement tokenManagement;
    private Typeface san;
    private ApiTokenView apiTokenView;
    private int docx_num = 1,xlsx_num = 1, doc_num = 1;
    /**
     * A single progress dialog reference shared by every request. Each showDialog call replaces
     * it, and the observers dismiss whichever dialog is current.
     */
    private ProgressDialog dialog;

    /**
     * type and fileName are shared across the click handlers, the observers and writeByteArray.
     * The values from the most recent click are the ones used.
     */
    private String type,fileName;
    /**
     * token holds the full Authorization value built from token_type and token_access. filepath is
     * the base name of the most recently clicked row.
     */
    private String  filepath, username, password, token_type, token,token_access,refreshToken;
    private MessageToast toast;
    private File file ;

    /**
     * Remembers which request got a 401, either "content" or "delete", so setTokenManagement can
     * replay it; it stays empty until a 401 arrives.
     */
    private String stateAction ="";
    private DtoEmployeeFileInfo fileInfo;

    /**
     * Request code passed with the storage permission request; the activity's permission result
     * callback receives 786.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;

    /**
     * Reads the stored username and token once, here. Later requests use these cached values until
     * setTokenManagement refreshes them.
     */
    public PersonalFilesAdapter(Activity activity,Context context, String[] files, IRecyclerItemId iRecyclerItemId, IRefresh iRefresh, ApiTokenView apiTokenView) {
        this.files = files;
        this.activity = activity;
        this.context = context;
        this.iRecyclerItemId = iRecyclerItemId;
        this.iRefresh=iRefresh;
        this.apiTokenView = apiTokenView;

        // Loaded once from the app's assets and reused for every row instead of being created in
        // getView.
        san = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/IRANSansMobile_Light.ttf");

        apiInterface = ApiClient.getRetrofit(context, 15, 15, true).create(ApiInterface.class);
        compositeDisposable = new CompositeDisposable();
        inflater = LayoutInflater.from(context);
        // The presenter is built with the apiTokenView argument, not with this adapter, so token
        // results are reported to that view.
        tokenPresenter = new ApiTokenPresenterImpl(context, apiTokenView);

        setEmpNo();
        setToken();
    }
    /**
     * Only WRITE_EXTERNAL_STORAGE is checked; reading the result decides whether the download path
     * shows the save dialog.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runtime permission requests exist only from API 23 on; below that nothing is requested here.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        }
    }
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(context);
        username = loginManagement.getUsername();
    }
    /**
     * Builds the header as type, a space, then the access token; for example type "Bearer" and
     * token "abc" give "Bearer abc". The refresh token is kept for serviceToken.
     */
    private void setToken() {
        tokenManagement = new TokenManagement(context);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = tokenManagement.getRefreshToken();
    }

    /**
     * The returned observer is also the subscription, so callers add it to compositeDisposable to
     * keep track of it.
     */
    public DisposableObserver deleteFile(String authentication, String filepath, String type) {
        return apiInterface.deleteFile(authentication, filepath, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerDeleteFile());
    }

    /**
     * Casts the Activity given to the constructor, so that activity has to be an AppCompatActivity
     * or this call throws ClassCastException.
     */
    @Override
    public AppCompatActivity getActivity() {
        return (AppCompatActivity) activity;
    }

    /**
     * The systemAccountId argument receives the row's base name, for example "report" for
     * "report.pdf".
     */
    public DisposableObserver getContentFile(String authentication, String systemAccountId, String fileType) {
        return apiInterface.getContentFile(authentication, systemAccountId, fileType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observerContentFile());
    }

    @Override
    public int getCount() {
        return files.length;
    }

    /**
     * Returns the row position rather than the file name; callers wanting the name must index
     * files themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is given and reads its cached ViewHolder from the tag; otherwise
     * it inflates a new row and stores the holder in the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_personal_files, null);
            holder.nameFile = (AppCompatTextView) convertView.findViewById(R.id.tv_namefile_items_personal_file);
            holder.btnDownload = (AppCompatButton) convertView.findViewById(R.id.btn_download_items_personal_file);
            holder.btnDelete = (AppCompatButton) convertView.findViewById(R.id.btn_delete_items_personal_file);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameFile.setTypeface(san);
        holder.btnDownload.setTypeface(san);
        holder.btnDelete.setTypeface(san);

        holder.nameFile.setText(files[position]);
        // Cuts at the first dot, so "report.final.pdf" gives "report"; the click handlers
        // recompute this from their own position.
        filepath = files[position].substring(0, files[position].indexOf('.'));

        // Matching uses contains on the whole name and the first match wins. For example
        // "a.pdf.zip" matches ".pdf" first and gets the preview label and background.
        if (files[position].contains(".pdf")) {
            holder.btnDownload.setText("نمایش");
            holder.btnDownload.setBackgroundResource(R.drawable.btn_deletes_files);
        }
        else if (files[position].contains(".png")) {
            holder.btnDownload.setText("نمایش");
            holder.btnDownload.setBackgroundResource(R.drawable.btn_deletes_files);
        }
        else if (files[position].contains(".jpg")) {
            holder.btnDownload.setText("نمایش");
            holder.btnDownload.setBackgroundResource(R.drawable.btn_deletes_files);
        }
        else if (files[position].contains(".txt")) {
            holder.btnDownload.setText("نمایش");
            holder.btnDownload.setBackgroundResource(R.drawable.btn_deletes_files);
        }
        else if (files[position].contains(".bmp")) {
            holder.btnDownload.setText("نمایش");
            holder.btnDownload.setBackgroundResource(R.drawable.btn_deletes_files);
        }
        else if (files[position].contains(".docx")) {
            holder.btnDownload.setText("دانلود");
            holder.btnDownload.setBackgroundResource(R.drawable.btn_edits_files);
        } else if (files[position].contains(".doc")) {
            holder.btnDownload.setText("دانلود");
            holder.btnDownload.setBackgroundResource(R.drawable.btn_edits_files);
        }
        else if (files[position].contains(".xlsx")) {
            holder.btnDownload.setText("دانلود");
            holder.btnDownload.setBackgroundResource(R.drawable.btn_edits_files);
        }
        else {
            holder.btnDownload.setText("دانلود");
            holder.btnDownload.setBackgroundResource(R.drawable.btn_edits_files);
        }

        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown before the request and is dismissed by the
                // observer's onError or onComplete.
                showDialog();
                // Use the clicked row's file, not the last one bound in getView
                filepath = files[position].substring(0, files[position].indexOf('.'));
                // The same ordering matters here: ".docx" comes before ".doc". If a name matches
                // none of these, type keeps the value from the previous click.
                if (files[position].contains(".pdf")) {
                    type = "pdf";
                }
                else if (files[position].contains(".png")) {
                    type = "png";
                }
                else if (files[position].contains(".jpg")) {
                    type = "jpg";
                }
                else if (files[position].contains(".txt")) {
                    type = "txt";}
                else if (files[position].contains(".xlsx")) {
                    type = "xlsx";}
                else if (files[position].contains(".rar")) {
                    type = "rar";}
                else if (files[position].contains(".zip")) {
                    type = "zip";}
                else if (files[position].contains(".docx")) {
                    type = "docx";}
                else if (files[position].contains(".doc")) {
                    type = "doc";}
                else if (files[position].contains(".bmp")) {
                    type = "bmp";}

                // Sends whatever token is cached at click time. A 401 from this call routes
                // through serviceToken and setTokenManagement, which repeat it.
                compositeDisposable.add(getContentFile(token, filepath, type));
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Use the clicked row's file, not the last one bound in getView
                filepath = files[position].substring(0, files[position].indexOf('.'));
                // Mirrors the download handler's mapping, again checking ".docx" ahead of ".doc",
                // before the confirmation dialog opens.
                if (files[position].contains(".pdf")) {
                    type = "pdf";
                }
                else if (files[position].contains(".png")) {
                    type = "png";
                }
                else if (files[position].contains(".jpg")) {
                    type = "jpg";
                }
                else if (files[position].contains(".txt")) {
                    type = "txt";
                } else if (files[position].contains(".docx")) {
                    type = "docx";
                } else if (files[position].contains(".doc")) {
                    type = "doc";
                }
                else if (files[position].contains(".xlsx")) {
                    type = "xlsx";
                }
                else if (files[position].contains(".rar")) {
                    type = "rar";
                }
                else if (files[position].contains(".zip")) {
                    type = "zip";
                }
                else if (files[position].contains(".bmp")) {
                    type = "bmp";
                }

                // Nothing is deleted until the user taps yes in this dialog; tapping no or
                // cancelling just dismisses it.
                final Dialog dialogDelete = new Dialog(context);
                dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogDelete.getWindow().setBackgroundDrawableResource(R.drawable.background_all_dialog);
                dialogDelete.setCancelable(true);
                dialogDelete.setContentView(R.layout.dialog_card_name);
                TextView tv_title = (AppCompatTextView) dialogDelete.findViewById(R.id.tv_title_dialog_quality_life);
                final AppCompatButton btnYes = (AppCompatButton) dialogDelete.findViewById(R.id.btn_yes_dialog_quality_life);
                AppCompatButton btnNo = (AppCompatButton) dialogDelete.findViewById(R.id.btn_no_dialog_quality_life);
                tv_title.setTypeface(FontManager.getTypeface(context, "fonts/FontAwesomeSolid900.otf"));

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows progress, then issues the delete with the filepath and type set
                        // when the row was clicked.
                        showDialog();
                        compositeDisposable.add(deleteFile(token, filepath, type));

                        dialogDelete.dismiss();
                    }
                });
                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDelete.dismiss();
                    }
                });
                dialogDelete.show();

            }
        });

        return convertView;
    }

    /**
     * On success it shows a toast and calls iRefresh.onRefresh(true) so the list can reload
     * without the deleted file. A 400 or 404 is parsed by ErrorUtils, and a 401 triggers a token
     * refresh; other codes get no branch and only lead to onComplete.
     */
    public DisposableObserver<Response<Boolean>> observerDeleteFile() {
        return new DisposableObserver<Response<Boolean>>() {
            @Override
            public void onNext(Response<Boolean> response) {
                if (response.isSuccessful()) {
                    toast.showSuccess(context, "فایل با موفقیت حذف شد.");
                    iRefresh.onRefresh(true);
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(context, response);
                } else if (response.code() == 401) {
                    stateAction = "delete";
                    toast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    serviceToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dialog.dismiss();
                toast.showError(context, "خطا در برقراری ارتباط با سرور.");
            }

            @Override
            public void onComplete() {
                dialog.dismiss();
            }
        };
    }
    public DisposableObserver<Response<String>> observerContentFile() {
        return new DisposableObserver<Response<String>>() {
            @Override
            public void onNext(Response<String> response) {
                // Cleared first so a failed or non-2xx response never leaves an earlier body for
                // onComplete to act on.
                attach_link = null;
                if (response.isSuccessful()) {
                    // An empty body is treated as a corrupt file, so attach_link stays null and
                    // onComplete does nothing.
                    if (response.body().equalsIgnoreCase("")) {
                        toast.showError(getActivity(), "محتوای فایل خراب می باشد.");
                        attach_link=null;
                    } else {
                        // The body is handed to the DataHolderAttachment singleton; the intent
                        // built in onComplete carries only the type.
                        DataHolderAttachment.getInstance().setAttach(response.body());

                        attach_link = response.body();
                    }
                } else if (response.code() == 400 || response.code() == 404) {
                    ErrorUtils.parseError(context, response);
                } else if (response.code() == 401) {
                    stateAction = "content";
                    toast.showInfo(context, "در حال دریافت اطلاعات، لطفا منتظر بمانید.");
                    serviceToken();
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dialog.dismiss();
                toast.showError(context, "خطا در برقراری ارتباط با سرور.");
            }

            @Override
            public void onComplete() {
                // Runs after onNext has filled or cleared attach_link, and branches on the type
                // chosen at click time.
                dialog.dismiss();
                if (attach_link!=null) {
                    // These five types are opened in-app; the next branch covers types that are
                    // saved to storage instead.
                    if (type.equalsIgnoreCase("pdf")|| type.equalsIgnoreCase("png") || type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("txt") || type.equalsIgnoreCase("bmp")) {
                        Intent intent = new Intent(activity, ShowContentFileActivity.class);
                        intent.putExtra("type", type);

                        activity.startActivity(intent);

                    }
                    else if (type.equalsIgnoreCase("xlsx") || type.equalsIgnoreCase("doc")|| type.equalsIgnoreCase("docx")|| type.equalsIgnoreCase("rar")|| type.equalsIgnoreCase("zip")){
                        // Decoded once here and kept in a field so the save button's listener can
                        // write it later.
                        attachment_link_byte = Base64.decode(attach_link, Base64.DEFAULT);

                        // If permission is missing, requestPermission is called and nothing is
                        // saved; the user has to tap the row again after granting it.
                        if (checkPermission()) {
                                final Dialog dialogSelectName = new Dialog(context);
                                dialogSelectName.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogSelectName.getWindow().setBackgroundDrawableResource(R.drawable.background_all_dialog);
                                dialogSelectName.setCancelable(true);
                                dialogSelectName.setContentView(R.layout.dialog_save_name_file);
                                final AppCompatEditText edtName = (AppCompatEditText) dialogSelectName.findViewById(R.id.edt_dialog_save_name_file);
                                TextView tvType = (AppCompatTextView) dialogSelectName.findViewById(R.id.tv_type_dialog_save_name_file);
                                AppCompatButton btnSave = (AppCompatButton) dialogSelectName.findViewById(R.id.btn_save_dialog_save_name_file);
                                AppCompatButton btnExit = (AppCompatButton) dialogSelectName.findViewById(R.id.btn_exit_dialog_save_name_file);

                                // Shows the extension that writeByteArray will append, for example
                                // ".xlsx", next to the name field.
                                tvType.setText("."+type);

                                // Pre-fills the name with the logged-in username when the field is
                                // empty.
                                if (edtName.getText() == null) {
                                    edtName.setText(username);
                                } else if (edtName.getText() != null && edtName.getText().toString().equalsIgnoreCase("")) {
                                    edtName.setText(username);
                                }

                                btnSave.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Passes the typed name without an extension;
                                        // writeByteArray adds one from the current type.
                                        writeByteArray(edtName.getText().toString());
                                        dialogSelectName.dismiss();
                                    }
                                });
                                btnExit.setOnClickListener(new View.OnClickListener() {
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
                }
            }
        };
    }

    /**
     * Sends the stored refresh token, with empty strings in the first two credential positions,
     * through the presenter.
     */
    public void serviceToken() {
        tokenPresenter.getToken(false, apiInterface, "", "", refreshToken, "refToken");
    }

    /**
     * Saves the new token, rebuilds the header exactly as setToken does, and then replays the
     * request named by stateAction.
     */
    @Override
    public void setTokenManagement(ModelToken value) {
        TokenManagement tokenManagement = new TokenManagement(activity);
        tokenManagement.saveData(value);

        token_access = tokenManagement.getAccessToken();
        token_type = tokenManagement.getTokenType();
        token = token_type + " " + token_access;

        refreshToken = tokenManagement.getRefreshToken();

        // Repeat the request that was rejected with 401, now with the refreshed token
        if (stateAction.equalsIgnoreCase("content")) {
            compositeDisposable.add(getContentFile(token, filepath, type));
        } else if (stateAction.equalsIgnoreCase("delete")) {
            compositeDisposable.add(deleteFile(token, filepath, type));
        }
    }

    @Override
    public void setErrorShow(String error) {

    }

    /**
     * Shows an indeterminate progress dialog with an empty title and stores it in the shared field
     * for the observers to dismiss.
     */
    public void showDialog(){
        dialog = ProgressDialog.show(context, "", "در حال دریافت اطلاعات...", true);
    }


    /**
     * Saves attachment_link_byte under a fixed Download/Kara folder. The name is built from
     * inputName plus the type's extension, for example "ali" and "xlsx" give "ali.xlsx". mkdir
     * creates only the last folder, so the Download folder itself must already exist.
     */
    public void writeByteArray(String inputName) {
        File folder = new File("/storage/emulated/0/Download/Kara");
        if (!folder.exists()) {
            folder.mkdir();
        }

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        if (type.equalsIgnoreCase("docx")) {
            fileName = inputName + ".docx";
            file = new File(folder, inputName + ".docx");
        }
        else if (type.equalsIgnoreCase("doc")) {
            fileName = inputName + ".doc";
            file = new File(folder, inputName + ".doc");
        }
        else if (type.equalsIgnoreCase("xlsx")) {
            fileName = inputName + ".xlsx";
            file = new File(folder, inputName + ".xlsx");
        }
        else if (type.equalsIgnoreCase("rar")) {
            fileName = inputName + ".rar";
            file = new File(folder, inputName + ".rar");
        }
        else if (type.equalsIgnoreCase("zip")) {
            fileName = inputName + ".zip";
            file = new File(folder, inputName + ".zip");
        }


        // If a file with that name is already there, the user is asked before it is replaced;
        // otherwise the bytes are written directly.
        if (file.isFile()) {
            final Dialog dialogDownload = new Dialog(context);
            dialogDownload.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDownload.getWindow().setBackgroundDrawableResource(R.drawable.background_all_dialog);
            dialogDownload.setCancelable(true);
            dialogDownload.setContentView(R.layout.dialog_card_download);
            TextView tv_title = (AppCompatTextView) dialogDownload.findViewById(R.id.tv_title_dialog_quality_life);
            tv_title.setText("فایل " + fileName + " وجود دارد." + " آیا مایلید جایگزین شود؟ ");

            AppCompatButton btnYes = (AppCompatButton) dialogDownload.findViewById(R.id.btn_yes_dialog_quality_life);
            AppCompatButton btnNo = (AppCompatButton) dialogDownload.findViewById(R.id.btn_no_dialog_quality_life);
            tv_title.setTypeface(FontManager.getTypeface(context, "fonts/FontAwesomeSolid900.otf"));

            btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                File folder = new File("/storage/emulated/0/Download/Kara");
                if (!folder.exists()) {
                    folder.mkdir();
                }

                // fileName and file point to the same path. Deleting it first means the
                // append-mode stream below starts from an empty file.
                new File(folder, fileName).delete();
                FileOutputStream fos = null;
                try
                {
                    fos = new FileOutputStream(file, true);
                    fos.write(attachment_link_byte);
                    toast.showSuccess(context, "فایل دانلود شد.");
                    // The stream is closed here and again in finally; a second close on a closed
                    // FileOutputStream has no effect.
                    fos.flush();
                    fos.close();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                    toast.showError(context, "فایل ذخیره نشد.");
                }
                catch (IOException e) {
                    e.printStackTrace();
                    toast.showError(context, "فایل ذخیره نشد.");
                }
                finally {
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

            btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDownload.dismiss();
            }
            });
            dialogDownload.show();
        }

        else {
            FileOutputStream fos = null;
            try {
                // The file does not exist on this branch, so opening it in append mode simply
                // creates it.
                fos = new FileOutputStream(file, true);
                fos.write(attachment_link_byte);
                toast.showSuccess(context, "فایل دانلود شد.");
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                toast.showError(context, "فایل ذخیره نشد.");
                // Returning here skips the DownloadManager registration below when the file cannot
                // be opened.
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
            // Once written, only these types are registered with DownloadManager. rar and zip
            // files are written but not registered.
            if (type.equalsIgnoreCase("pdf")) {
                // Registers the already-written file with the system download list. Both title and
                // description are the file name, the size is read from the file on disk, and the
                // final true asks for a completion notification.
                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "application/pdf", file.getAbsolutePath(), file.length(), true);
            } else if (type.equalsIgnoreCase("png")) {
                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "image/png", file.getAbsolutePath(), file.length(), true);
            } else if (type.equalsIgnoreCase("jpg")) {
                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "image/jpeg", file.getAbsolutePath(), file.length(), true);
            } else if (type.equalsIgnoreCase("txt")) {
                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "text/plain", file.getAbsolutePath(), file.length(), true);
            } else if (type.equalsIgnoreCase("docx")) {
                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "application/vnd.openxmlformats-officedocument.wordprocessingml.document", file.getAbsolutePath(), file.length(), true);
            } else if (type.equalsIgnoreCase("doc")) {
                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "application/msword", file.getAbsolutePath(), file.length(), true);
            } else if (type.equalsIgnoreCase("xlsx")) {
                downloadManager.addCompletedDownload(file.getName(), file.getName(), true, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", file.getAbsolutePath(), file.length(), true);
            }
        }
    }


    /**
     * Caches the three row views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    public class ViewHolder {
        AppCompatTextView nameFile;
        AppCompatButton btnDownload, btnDelete;

    }
}
