/*
 * Binds AboutAppCloudActivity's views the same way as the non-cloud binding, adding countPersonel
 * and leaving out the version and serial views. The constructor resolves views under a root view
 * and attaches debouncing listeners to the two back buttons, which call btnBack and
 * btnBackToolbar. unbind clears all fields and both listeners, and fails if called twice.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class AboutAppCloudActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind so a repeated call is detected.
   */
  private AboutAppCloudActivity target;

  private View backFooterView;

  private View backToolbarView;

  /**
   * Uses the activity's decor view as the root for every lookup.
   */
  public AboutAppCloudActivity_ViewBinding(AboutAppCloudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutAppCloudActivity_ViewBinding(AboutAppCloudActivity target, View source) {
    this.target = target;

    View view;
    // A missing back_footer id makes findRequiredView fail with this description, before any later
    // field is set.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBack'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    backFooterView = view;
    // Debounced so a rapid repeat tap does not run the admin, manager or personnel navigation
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_toolbar, "field 'btn_back_toolbar' and method 'btnBackToolbar'");
    target.btn_back_toolbar = Utils.castView(view, R.id.btn_back_toolbar, "field 'btn_back_toolbar'", ImageView.class);
    backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackToolbar();
      }
    });
    // Views without click handlers are bound straight from the root, and no copy is kept here.
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.organizationName = Utils.findRequiredViewAsType(source, R.id.organizationName, "field 'organizationName'", AppCompatTextView.class);
    target.garantyDate = Utils.findRequiredViewAsType(source, R.id.garantyDate, "field 'garantyDate'", AppCompatTextView.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expireDate, "field 'expireDate'", AppCompatTextView.class);
    target.layExpireDate = Utils.findRequiredViewAsType(source, R.id.layExpireDate, "field 'layExpireDate'", RelativeLayout.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    target.countPersonel = Utils.findRequiredViewAsType(source, R.id.countPersonel, "field 'countPersonel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AboutAppCloudActivity target = this.target;
    // Fails on a second call instead of touching the listener views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_footer = null;
    target.btn_back_toolbar = null;
    target.icon_search = null;
    target.organizationName = null;
    target.garantyDate = null;
    target.expireDate = null;
    target.layExpireDate = null;
    target.titleCloud = null;
    target.countPersonel = null;

    // The stored views keep their listeners until they are cleared here, and those listeners refer
    // to target.
    backFooterView.setOnClickListener(null);
    backFooterView = null;
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
  }
}
