/*
 * Wires AboutAppActivity to its layout in the Butter Knife style. The constructor finds each view
 * by id under a root view and stores it in the activity's package-visible field. It also attaches
 * debouncing click listeners that call btnBack and btnBackToolbar. unbind reverses all of this,
 * nulling every field and detaching both listeners, and it can run only once per instance.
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

public class AboutAppActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; nulling it there lets a second unbind be detected.
   */
  private AboutAppActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View backFooterView;

  private View backToolbarView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the activity's whole
   * view tree.
   */
  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutAppActivity_ViewBinding(AboutAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is absent, so
    // a layout without back_footer stops binding here.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBack'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    backFooterView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not start the main screen twice.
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
    // The remaining views have no click handlers and are looked up directly from the root.
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.organizationName = Utils.findRequiredViewAsType(source, R.id.organizationName, "field 'organizationName'", AppCompatTextView.class);
    target.serviceVersion = Utils.findRequiredViewAsType(source, R.id.serviceVersion, "field 'serviceVersion'", AppCompatTextView.class);
    target.serialNumber = Utils.findRequiredViewAsType(source, R.id.serialNumber, "field 'serialNumber'", AppCompatTextView.class);
    target.garantyDate = Utils.findRequiredViewAsType(source, R.id.garantyDate, "field 'garantyDate'", AppCompatTextView.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expireDate, "field 'expireDate'", AppCompatTextView.class);
    target.layExpireDate = Utils.findRequiredViewAsType(source, R.id.layExpireDate, "field 'layExpireDate'", RelativeLayout.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // Guards a repeated call, which would otherwise reach the listener views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_footer = null;
    target.btn_back_toolbar = null;
    target.icon_search = null;
    target.organizationName = null;
    target.serviceVersion = null;
    target.serialNumber = null;
    target.garantyDate = null;
    target.expireDate = null;
    target.layExpireDate = null;
    target.titleCloud = null;

    // Listeners are removed from the views, not just the views from the activity, so the views no
    // longer refer back to target.
    backFooterView.setOnClickListener(null);
    backFooterView = null;
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
  }
}
