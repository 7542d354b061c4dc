/*
 * Admin home screen with a drawer menu and a profile header. onCreate calls define, which hides
 * entries unused here, loads the stored profile image string and the "Admin" user's record, and
 * then calls init to decode the image, fill the header and register a back handler. menu_click
 * opens the drawer after checking location services and decides whether the attendance entry
 * shows. Pressing back stores a logged-in state with today's Persian date and moves the task to
 * the background. The exit dialog clears that state and opens either the cloud or the local login
 * screen. decodedByte is shared by init, menu_click and onDestroy, which recycles it.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.FontManager;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.ImageManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.config.ReqStaticsManagement;
import ir.mimelin.karaproject.database.UserDbAccess;
import ir.mimelin.karaproject.model.ModelLogin;

import saman.zamani.persiandate.PersianDate;

public class MainActivityAdmin extends BaseActivity {

    @BindView(R.id.btn_menu)
    ImageView btn_menu;

    @BindView(R.id.menuList)
    RelativeLayout menuList;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.icon_info)
    TextView icon_info;

    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.version_app)
    AppCompatTextView version_app;

    @BindView(R.id.title_version_app)
    AppCompatTextView title_version_app;

    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;

    @BindView(R.id.txtTest)
    AppCompatTextView txtTest;

    @BindView(R.id.imgProfile)
    AppCompatImageView imgProfile;

    @BindView(R.id.nameProfile)
    AppCompatTextView nameProfile;

    @BindView(R.id.empNoProfile)
    AppCompatTextView empNoProfile;

    @BindView(R.id.layAttendance)
    RelativeLayout layAttendance;

    @BindView(R.id.laySystemMessage)
    RelativeLayout laySystemMessage;

    @BindView(R.id.lay_locations)
    LinearLayout lay_locations;

    @BindView(R.id.lay_taradod_personel)
    LinearLayout lay_taradod_personel;

    @BindView(R.id.lay_introduce_personel)
    LinearLayout lay_introduce_personel;

    @BindView(R.id.layInsertLocation)
    RelativeLayout layInsertLocation;

    @BindView(R.id.lay_section)
    LinearLayout lay_section;

    @BindView(R.id.lay_about_app)
    RelativeLayout lay_about_app;



    @BindView(R.id.sub_menu1)
    RelativeLayout sub_menu1;

    @BindView(R.id.sub_menu2)
    RelativeLayout sub_menu2;

    @BindView(R.id.sub_menu3)
    RelativeLayout sub_menu3;

    @BindView(R.id.line3)
    LinearLayout line3;

    @BindView(R.id.line4)
    LinearLayout line4;

    @BindView(R.id.line9)
    LinearLayout line9;

    @BindView(R.id.sub_menu5)
    RelativeLayout sub_menu5;

    private UserDbAccess userDbAccess;
    private String username, family, name;

    /**
     * empNo of 0 is treated as no number, and init then shows an empty text.
     */
    private int empNo, gender;
    private ModelLogin modelLogin;
    private LoginManagement loginManagement;
    /**
     * Profile image as a Base64 string, read in setImage and decoded only in init or menu_click.
     */
    private String imgPersonel;
    private ReqStaticsManagement reqStaticsManagement;
    private ImageManagement imageManagement;
    /**
     * Decoded profile bitmap; menu_click decodes again only while this is still null, and
     * onDestroy recycles it.
     */
    private Bitmap decodedByte;
    private CloudManagement cloudManagement;

    /**
     * Result of the most recent location check made when the drawer opens.
     */
    private boolean stateLocation;

    /**
     * Supplies the layout id to BaseActivity instead of this class calling setContentView itself.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_main_admin;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // define dereferences the annotated views straight away, so it has to run after
        // super.onCreate.
        define();

    }

    @OnClick(R.id.lay_taradod_personel)
    public void showtaradodPersonel() {
        Intent intent = new Intent(this, TaradodPersonelActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.lay_introduce_personel)
    public void introducePersonel() {
        Intent intent = new Intent(this, IntroducePersonelActivity.class);
        startActivity(intent);
    }

    /**
     * Order matters: userDbAccess must exist before setEmpNo queries it, setImage and setEmpNo
     * must run before init reads imgPersonel, name and empNo, and setEmpNo sets loginManagement,
     * which the back handler and the exit dialog both use.
     */
    public void define() {
        icon_search.setVisibility(View.GONE);
        back_footer.setVisibility(View.GONE);
        titleCloud.setVisibility(View.VISIBLE);
        UIHelper.getIcon(this, R.id.icon_info);
        version_app.setVisibility(View.VISIBLE);
        title_version_app.setVisibility(View.VISIBLE);

        sub_menu1.setVisibility(View.GONE);
        sub_menu2.setVisibility(View.GONE);
        sub_menu3.setVisibility(View.GONE);
        sub_menu5.setVisibility(View.GONE);

        // The system message section and three separators are hidden as well, so only the admin
        // entries stay visible in the menu.
        laySystemMessage.setVisibility(View.GONE);

        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
        line9.setVisibility(View.GONE);

        reqStaticsManagement = new ReqStaticsManagement(this);
        userDbAccess = new UserDbAccess(getApplicationContext());
        modelLogin = new ModelLogin();
        cloudManagement = new CloudManagement(this);

        setTodayDate();
        setVersionApp();

        setImage();
        setEmpNo();
        setIconButtons();


        setLogo(getResources().getDrawable(R.drawable.kara_cloud4));
        btn_menu.setVisibility(View.VISIBLE);

        init();


    }

    /**
     * Fills the header from the values loaded in define and replaces the default back behaviour.
     */
    private void init() {

        // for test
        txtTest.setText(UIHelper.getInfoMemory(this));

        if (imgPersonel != null && !imgPersonel.equalsIgnoreCase("")) {

            // The stored string is decoded to bytes and then to a bitmap; when no image is stored,
            // a default user icon is shown instead.
            byte[] decodedString = Base64.decode(imgPersonel, Base64.DEFAULT);
            decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imgProfile.setImageBitmap(decodedByte);

        } else {
            imgProfile.setImageResource(R.drawable.ic_user_min);
        }

        // A null name gives an empty text; otherwise name and family are joined with a space, e.g.
        // name "A" and family "B" show "A B".
        nameProfile.setText(name == null ? "" : name + " " + family);
        // A nonzero number such as 125 is shown with Persian digits through number2persian.
        empNoProfile.setText(empNo == 0 ? "" : UIHelper.number2persian(String.valueOf(empNo)));


        // Enabled from the start, so it takes over every back press on this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                PersianDate persianDate = new PersianDate();
                // Year, month and day are joined with slashes and no zero padding, so single-digit
                // months and days stay one digit.
                String todayPersianDate = persianDate.getShYear() + "/" + persianDate.getShMonth() + "/" + persianDate.getShDay();

                ModelLogin modelLogin = new ModelLogin();
                modelLogin.setUsername(username);
                modelLogin.setLogin(true);
                modelLogin.setDateLogin(todayPersianDate);
                // Marks the user as still logged in under the username read in setEmpNo, so back
                // does not end the session.
                loginManagement.saveData(modelLogin);

                // Sends the whole task to the background rather than finishing this activity.
                moveTaskToBack(true);
            }
        };

        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @OnClick(R.id.showAboutApp)
    public void showAboutApp() {
        Intent intent = new Intent(this, AboutAppCloudActivity.class);
        startActivity(intent);
        drawerLayout.closeDrawer(menuList);
    }

    @OnClick(R.id.changePassword)
    public void changePassword() {
        Intent intent = new Intent(this, PasswordActivity.class);
        startActivity(intent);
        drawerLayout.closeDrawer(menuList);
    }

    @OnClick(R.id.getAttendance)
    public void getAttendance() {
        Intent intent = new Intent(this, AttendanceActivity.class);
        // The statePage extra "main" is passed on for AttendanceActivity to read.
        intent.putExtra("statePage", "main");
        startActivity(intent);
        drawerLayout.closeDrawer(menuList);
    }

    @OnClick(R.id.showSecurity)
    public void showSecurity() {
        Intent intent = new Intent(this, SecurityCertificateActivity.class);
        startActivity(intent);
        drawerLayout.closeDrawer(menuList);
    }


    /**
     * Asks for confirmation in a title-less dialog; OK logs out, Cancel only dismisses the dialog
     * and closes the drawer.
     */
    @OnClick(R.id.exit)
    public void exit() {

        final Dialog dialog = new Dialog(MainActivityAdmin.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_kartable);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_exit);

        final AppCompatTextView img = (AppCompatTextView) dialog.findViewById(R.id.icon_question);
        final AppCompatButton btnOk = (AppCompatButton) dialog.findViewById(R.id.btnOk);
        final AppCompatButton btnCancel = (AppCompatButton) dialog.findViewById(R.id.btnCancel);

        Typeface font = FontManager.getTypeface(MainActivityAdmin.this, "fonts/FontAwesomeSolid900.otf");
        img.setTypeface(font);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving an empty username, a false flag and an empty date overwrites the state
                // the back handler stores.
                modelLogin.setUsername("");
                modelLogin.setLogin(false);
                modelLogin.setDateLogin("");
                loginManagement.saveData(modelLogin);

                // finish only schedules this activity's end, so the login screen started below
                // still opens and this screen is not left behind it.
                finish();

                // CloudManagement's state chooses between the cloud login screen and the local
                // one.
                if (cloudManagement.getState()) {
                    Intent intent = new Intent(MainActivityAdmin.this, LoginCloudActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(MainActivityAdmin.this, LoginActivity.class);
                    startActivity(intent);
                }


                dialog.dismiss();

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                drawerLayout.closeDrawer(menuList);

            }
        });


        dialog.show();


    }

    /**
     * Toggles the drawer; layInsertLocation is hidden on every click, whether the drawer opens or
     * closes.
     */
    @OnClick(R.id.btn_menu)
    public void menu_click() {

        layInsertLocation.setVisibility(View.GONE);

        // Decodes the profile image only if no bitmap is cached yet, reusing the bitmap init made
        // when there is one.
        if (decodedByte == null) {
            if (imgPersonel != null && !imgPersonel.equalsIgnoreCase("")) {

                byte[] decodedString = Base64.decode(imgPersonel, Base64.DEFAULT);
                decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                imgProfile.setImageBitmap(decodedByte);

            } else {
                imgProfile.setImageResource(R.drawable.ic_user_min);
            }
        }

        if (drawerLayout.isDrawerOpen(menuList)) {

            drawerLayout.closeDrawer(menuList);

        } else {

            // Location services are checked only when opening, never when closing.
            stateLocation = UIHelper.checkLocation(this);

            if (stateLocation) {

                // The comparison ignores case, so "admin" also hides attendance; any other user
                // sees it only when getLocationCount is above 0, e.g. 3 shows it and 0 hides it.
                if (username.equalsIgnoreCase("Admin")) {
                    layAttendance.setVisibility(View.GONE);
                } else {
                    int locationCount = reqStaticsManagement.getLocationCount();
                    layAttendance.setVisibility(locationCount > 0 ? View.VISIBLE : View.GONE);
                }

                drawerLayout.openDrawer(menuList);

            } else {

                // With location off, the user may open the location settings or continue without
                // attendance; the drawer opens in both cases.
                new AlertDialog.Builder(this)
                        .setTitle("فعالسازی GPS")
                        .setMessage("لطفا GPS گوشی خود را روشن کنید.")
                        .setPositiveButton("فعالسازی GPS", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                                // After a 2000 ms delay the same attendance rule as above is
                                // applied and the drawer opens; location is not checked again, so
                                // this happens whether or not it was turned on.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (username.equalsIgnoreCase("Admin")) {
                                            layAttendance.setVisibility(View.GONE);
                                        } else {
                                            int locationCount = reqStaticsManagement.getLocationCount();
                                            layAttendance.setVisibility(locationCount > 0 ? View.VISIBLE : View.GONE);
                                        }

                                        drawerLayout.openDrawer(menuList);
                                    }
                                }, 2000);
                            }
                        }).setNegativeButton("بعدا", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Choosing later always hides attendance, even for non-admin users
                                // with saved locations.
                                layAttendance.setVisibility(View.GONE);
                                drawerLayout.openDrawer(menuList);
                            }
                        })
                        .show();

            }

        }
    }


    @OnClick(R.id.taradodPlaces)
    public void taradodPlaces() {
        Intent intent = new Intent(this, ListLocationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.showSections)
    public void showSections() {
        Intent intent = new Intent(this, TreeviewActivity.class);
        startActivity(intent);
    }

    private void setImage() {
        imageManagement = new ImageManagement(this);
        // Reads the stored Base64 image string; decoding happens later, when the header is filled.
        imgPersonel = imageManagement.getImg();
    }

    private void setIconButtons() {
        UIHelper.getIcon(this, R.id.icon_submenu6);
        UIHelper.getIcon(this, R.id.icon_about_app);
        UIHelper.getIcon(this, R.id.icon_security);
        UIHelper.getIcon(this, R.id.icon_submenu8);
    }


    /**
     * username comes from the LoginManagement singleton, while the number, name, family and gender
     * are always read for the "Admin" record, whatever the username is.
     */
    private void setEmpNo() {

        loginManagement = LoginManagement.getInstance(getApplicationContext());
        username = loginManagement.getUsername();

        empNo = userDbAccess.getEmpNo("Admin");
        name = userDbAccess.getName("Admin");
        family = userDbAccess.getFamily("Admin");
        gender = userDbAccess.getGender("Admin");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before define has created the database
        // access.
        if (userDbAccess != null)
            userDbAccess.close();

        if (decodedByte != null) {
            // Recycling frees the bitmap's pixel memory right away; the field is cleared so
            // nothing uses the recycled bitmap afterwards.
            decodedByte.recycle();
            decodedByte = null;
        }

    }

}
