/*
 * Binds the views of LoginCloudActivity's layout into the activity's fields, wires three click
 * handlers, and releases them all on unbind. The one-argument constructor searches from the
 * window's decor view. The two-argument constructor looks up each required view by id, casts it to
 * the field's type, and attaches listeners that call login_click, loginWithFingerPrint and
 * forgotPassword on the target. The three clickable views are also kept in this object so unbind
 * can detach their listeners. unbind works once; a second call throws.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import ir.mimelin.karaproject.R;

public class LoginCloudActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private LoginCloudActivity target;

  /**
   * Login button kept so unbind can remove its click listener; view7f0a00b3 and view7f0a0211 do
   * the same for the fingerprint button and the forgot-password text.
   */
  private View view7f0a00b2;

  private View view7f0a00b3;

  private View view7f0a0211;

  public LoginCloudActivity_ViewBinding(LoginCloudActivity target) {
    // Searches the whole window hierarchy, so the activity's content must already be in place or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCloudActivity_ViewBinding(final LoginCloudActivity target, View source) {
    this.target = target;

    View view;
    target.icon_info = Utils.findRequiredViewAsType(source, R.id.icon_info, "field 'icon_info'", AppCompatTextView.class);
    target.back_footer = Utils.findRequiredViewAsType(source, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.edt_username = Utils.findRequiredViewAsType(source, R.id.username, "field 'edt_username'", AppCompatEditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.password, "field 'edt_password'", TextInputEditText.class);
    // One lookup serves both the field and the click handler, and the description names both so an
    // error for a missing view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login_click'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", AppCompatButton.class);
    view7f0a00b2 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap does not call login_click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_click();
      }
    });
    target.version_app = Utils.findRequiredViewAsType(source, R.id.version_app, "field 'version_app'", AppCompatTextView.class);
    target.title_version_app = Utils.findRequiredViewAsType(source, R.id.title_version_app, "field 'title_version_app'", AppCompatTextView.class);
    target.nameOrganization = Utils.findRequiredViewAsType(source, R.id.name_organization, "field 'nameOrganization'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_fingerprint, "field 'btnLoginFingerPrint' and method 'loginWithFingerPrint'");
    target.btnLoginFingerPrint = Utils.castView(view, R.id.btn_login_fingerprint, "field 'btnLoginFingerPrint'", AppCompatButton.class);
    view7f0a00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithFingerPrint();
      }
    });
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_samaneh_cloud, "field 'titleCloud'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.forgot_pass, "field 'forgotPass' and method 'forgotPassword'");
    target.forgotPass = Utils.castView(view, R.id.forgot_pass, "field 'forgotPass'", AppCompatTextView.class);
    view7f0a0211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginCloudActivity target = this.target;
    // Clearing target before anything else makes a second unbind stop here instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_info = null;
    target.back_footer = null;
    target.icon_search = null;
    target.edt_username = null;
    target.edt_password = null;
    target.btn_login = null;
    target.version_app = null;
    target.title_version_app = null;
    target.nameOrganization = null;
    target.btnLoginFingerPrint = null;
    target.titleCloud = null;
    target.forgotPass = null;

    // Detaching the listeners matters because each anonymous listener holds the activity, which
    // would otherwise stay reachable from the views.
    view7f0a00b2.setOnClickListener(null);
    view7f0a00b2 = null;
    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
    view7f0a0211.setOnClickListener(null);
    view7f0a0211 = null;
  }
}
