/*
 * Shows the security certificate drawable in a zoomable, pannable image view and sends the user
 * back to the right main screen. onCreate shows a blocking exit dialog when a debugger is attached
 * and otherwise calls define. define creates the database and cloud helpers, loads the user, sets
 * the logo, loads the image and registers the back callback. The footer button, the toolbar button
 * and system back share one routing rule. In cloud mode the username "admin" goes to
 * MainActivityAdmin; otherwise isManager picks MainActivityModir or MainActivityPersonel. Every
 * route passes stateDialog "taradod" and clears the screens above the target.
 */
package ir.mimelin.karaproject.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Debug;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import ir.mimelin.karaproject.R;
import ir.mimelin.karaproject.classPackage.UIHelper;
import ir.mimelin.karaproject.config.CloudManagement;
import ir.mimelin.karaproject.config.LoginManagement;
import ir.mimelin.karaproject.database.UserDbAccess;

public class SecurityCertificateActivity extends BaseActivity {

    private boolean isManager;
    private UserDbAccess userDbAccess;
    private LoginManagement loginManagement;
    private CloudManagement cloudManagement;
    private String username;

    @BindView(R.id.back_footer)
    AppCompatImageView back_footer;

    @BindView(R.id.icon_search)
    AppCompatImageView icon_search;

    @BindView(R.id.title_cloud)
    AppCompatTextView titleCloud;

    @BindView(R.id.btn_back_toolbar)
    ImageView btn_back_toolbar;

    @Override
    public int setContentView() {
        return R.layout.activity_security_certificate;
    }

    /**
     * Needs userDbAccess from define; username and isManager set here drive every back route.
     */
    private void setEmpNo() {
        loginManagement = LoginManagement.getInstance(this.getApplicationContext());
        username = loginManagement.getUsername();
        isManager = userDbAccess.getIsManager(username);
    }

    /**
     * Reads cloudManagement and username, which only define sets. CLEAR_TOP with SINGLE_TOP reuses
     * an existing instance of the chosen main screen, and finish removes this one without
     * animation.
     */
    @OnClick(R.id.back_footer)
    public void btnBack() {
        if (cloudManagement.getState()) {
            // The comparison ignores case, so "Admin" and "ADMIN" also match; it only applies in
            // cloud mode.
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent i;
                i = new Intent(SecurityCertificateActivity.this, MainActivityAdmin.class);
                i.putExtra("stateDialog", "taradod");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent i;
                if (isManager)
                    i = new Intent(SecurityCertificateActivity.this, MainActivityModir.class);
                else
                    i = new Intent(SecurityCertificateActivity.this, MainActivityPersonel.class);

                i.putExtra("stateDialog", "taradod");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }

        } else {
            Intent i;
            if (isManager)
                i = new Intent(SecurityCertificateActivity.this, MainActivityModir.class);
            else
                i = new Intent(SecurityCertificateActivity.this, MainActivityPersonel.class);

            i.putExtra("stateDialog", "taradod");
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Follows the same routing as btnBack, for the toolbar arrow.
     */
    @OnClick(R.id.btn_back_toolbar)
    public void btnBackToolbar() {
        if (cloudManagement.getState()) {
            if (username.toLowerCase().equalsIgnoreCase("admin")) {
                Intent i;
                i = new Intent(SecurityCertificateActivity.this, MainActivityAdmin.class);
                i.putExtra("stateDialog", "taradod");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent i;
                if (isManager)
                    i = new Intent(SecurityCertificateActivity.this, MainActivityModir.class);
                else
                    i = new Intent(SecurityCertificateActivity.this, MainActivityPersonel.class);

                i.putExtra("stateDialog", "taradod");
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }

        } else {
            Intent i;
            if (isManager)
                i = new Intent(SecurityCertificateActivity.this, MainActivityModir.class);
            else
                i = new Intent(SecurityCertificateActivity.this, MainActivityPersonel.class);

            i.putExtra("stateDialog", "taradod");
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Sets up the whole screen. The helpers are created first, because setEmpNo, the cloud branch
     * and every back route read them.
     */
    public void define() {
        /*access to source dataBase*/
        userDbAccess = new UserDbAccess(this);
        /*check the cloud system, are we using this or not*/
        cloudManagement = new CloudManagement(this);

        /*set and change some parameter*/
        icon_search.setVisibility(View.GONE);
        UIHelper.getIcon(this, R.id.icon_reload);

        setTodayDate();
        // Runs after userDbAccess exists, which getIsManager needs.
        setEmpNo();

        // The cloud state decides both the logo and whether the cloud title is visible.
        if (cloudManagement.getState()) {
            setLogo(getResources().getDrawable(R.drawable.main_logo_cloud_cartable));
            titleCloud.setVisibility(View.VISIBLE);

        } else {
            setLogo(getResources().getDrawable(R.drawable.main_logo_cartable));
            titleCloud.setVisibility(View.GONE);
        }

        SubsamplingScaleImageView imageView = findViewById(R.id.scl_screen);
        // Decodes the full drawable into one bitmap and hands it to SubsamplingScaleImageView,
        // which provides zoom and pan.
        imageView.setImage(ImageSource.bitmap(BitmapFactory.decodeResource(this.getApplicationContext().getResources(), R.drawable.security_certificate)));

        // Lets system back follow the same routing as the two buttons while this activity is
        // alive.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (cloudManagement.getState()) {
                    if (username.toLowerCase().equalsIgnoreCase("admin")) {
                        Intent i;
                        i = new Intent(SecurityCertificateActivity.this, MainActivityAdmin.class);
                        i.putExtra("stateDialog", "taradod");
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        Intent i;
                        if (isManager)
                            i = new Intent(SecurityCertificateActivity.this, MainActivityModir.class);
                        else
                            i = new Intent(SecurityCertificateActivity.this, MainActivityPersonel.class);

                        i.putExtra("stateDialog", "taradod");
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finish();
                    }

                } else {
                    Intent i;
                    if (isManager)
                        i = new Intent(SecurityCertificateActivity.this, MainActivityModir.class);
                    else
                        i = new Intent(SecurityCertificateActivity.this, MainActivityPersonel.class);

                    i.putExtra("stateDialog", "taradod");
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        };

        this.getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a debugger attached, only a dialog that the user can't cancel is shown, and its
        // button finishes the activity and ends the process; define does not run.
        boolean debugConnected = Debug.isDebuggerConnected();
        if (debugConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("\u0628\u0647 \u062f\u0644\u06cc\u0644 \u0646\u0642\u0636 \u0645\u0633\u0627\u0626\u0644 \u0627\u0645\u0646\u06cc\u062a\u06cc \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u0627\u062c\u0627\u0632\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u06cc\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0646\u062f\u0627\u0631\u062f.")
                    .setTitle("\u062e\u0637\u0627\u06cc \u0627\u0645\u0646\u06cc\u062a\u06cc")
                    .setCancelable(false)
                    .setPositiveButton("\u0628\u0627\u0634\u0647",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                    System.exit(0);
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (!debugConnected) {
            define();
        }
    }
}
