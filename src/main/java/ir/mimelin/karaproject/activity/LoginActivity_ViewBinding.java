/*
 * Connects LoginActivity to its layout through ButterKnife. The constructor stores nineteen
 * looked-up views in the activity's fields and routes clicks on the login button, the refresh
 * layout and the fingerprint button to login_click, refreshPage and loginWithFingerPrint. Each
 * lookup is required, so a missing id or a view of the wrong class throws IllegalStateException
 * naming the field. unbind nulls every field, detaches the three listeners, and throws when called
 * a second time.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import ir.mimelin.karaproject.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove their click listeners; each view is also stored in an activity
   * field.
   */
  private View loginView;

  private View refreshPageView;

  private View fingerPrintView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.icon_info = Utils.findRequiredViewAsType(source, R.id.icon_info, "field 'icon_info'", TextView.class);
    target.edt_username = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edt_username'", EditText.class);
    // The layout view must be a material TextInputEditText; a view that is not of that type fails
    // the type check here.
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", TextInputEditText.class);
    // One lookup serves both the btn_login field and its click handler; castView then checks that
    // the view is a Button.
    View view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login_click'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginView = view;
    // A click disables every debouncing listener until the main thread re-enables them, so a
    // double tap calls login_click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_click();
      }
    });
    // back_footer is bound here only as an image field; no click handler is attached to it.
    target.back_footer = Utils.findRequiredViewAsType(source, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.connectWifiServer = Utils.findRequiredViewAsType(source, R.id.connect_wifi_server, "field 'connectWifiServer'", AppCompatImageView.class);
    target.lay_update_download = Utils.findRequiredViewAsType(source, R.id.lay_update_download, "field 'lay_update_download'", RelativeLayout.class);
    target.version_app = Utils.findRequiredViewAsType(source, R.id.version_app, "field 'version_app'", AppCompatTextView.class);
    target.title_version_app = Utils.findRequiredViewAsType(source, R.id.title_version_app, "field 'title_version_app'", AppCompatTextView.class);
    target.txt_update_version = Utils.findRequiredViewAsType(source, R.id.txt_update_version, "field 'txt_update_version'", AppCompatTextView.class);
    target.icon_no_sevice = Utils.findRequiredViewAsType(source, R.id.icon_no_sevice, "field 'icon_no_sevice'", AppCompatImageView.class);
    target.layInfoOrganize = Utils.findRequiredViewAsType(source, R.id.lay_info_organize, "field 'layInfoOrganize'", RelativeLayout.class);
    target.nameInfoOrganize = Utils.findRequiredViewAsType(source, R.id.name_info_organize, "field 'nameInfoOrganize'", AppCompatTextView.class);
    target.nameOrganization = Utils.findRequiredViewAsType(source, R.id.name_organization, "field 'nameOrganization'", AppCompatTextView.class);
    // Clicks anywhere on the layRefresh layout call refreshPage.
    view = Utils.findRequiredView(source, R.id.layRefresh, "field 'layRefresh' and method 'refreshPage'");
    target.layRefresh = Utils.castView(view, R.id.layRefresh, "field 'layRefresh'", RelativeLayout.class);
    refreshPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshPage();
      }
    });
    // The fingerprint button is both a field and a click target, cast to AppCompatButton after a
    // single lookup.
    view = Utils.findRequiredView(source, R.id.btn_login_finger_print, "field 'btnLoginFingerPrint' and method 'loginWithFingerPrint'");
    target.btnLoginFingerPrint = Utils.castView(view, R.id.btn_login_finger_print, "field 'btnLoginFingerPrint'", AppCompatButton.class);
    fingerPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithFingerPrint();
      }
    });
    target.txtTest = Utils.findRequiredViewAsType(source, R.id.txt_test, "field 'txtTest'", AppCompatTextView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw at the check above.
    this.target = null;

    target.icon_info = null;
    target.edt_username = null;
    target.edt_password = null;
    target.btn_login = null;
    target.back_footer = null;
    target.icon_search = null;
    target.connectWifiServer = null;
    target.lay_update_download = null;
    target.version_app = null;
    target.title_version_app = null;
    target.txt_update_version = null;
    target.icon_no_sevice = null;
    target.layInfoOrganize = null;
    target.nameInfoOrganize = null;
    target.nameOrganization = null;
    target.layRefresh = null;
    target.btnLoginFingerPrint = null;
    target.txtTest = null;
    target.titleCloud = null;

    // The listeners call the activity captured in the constructor, so removing them keeps these
    // views from calling it after unbind.
    loginView.setOnClickListener(null);
    loginView = null;
    refreshPageView.setOnClickListener(null);
    refreshPageView = null;
    fingerPrintView.setOnClickListener(null);
    fingerPrintView = null;
  }
}
