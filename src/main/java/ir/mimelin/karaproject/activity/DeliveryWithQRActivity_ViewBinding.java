/*
 * Binds a DeliveryWithQRActivity to its layout with ButterKnife. The constructor looks up each
 * required view under the source view and stores it in the activity's fields. It also attaches
 * debounced click listeners that forward taps on the scan, exit, footer-back and back views to the
 * activity's scan, exitPage, btnBackFooter and btnBack methods. The four clickable views are kept
 * in this binding's own fields so unbind can later detach their listeners. unbind must run only
 * once: it drops the target, nulls every bound activity field, then removes and forgets each
 * listener, and a repeated call throws IllegalStateException.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class DeliveryWithQRActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private DeliveryWithQRActivity target;

  /**
   * Keeps the btnScan view so unbind can remove its click listener; the next three fields do the
   * same for the exitPage, back_footer and btn_back views.
   */
  private View view7f0a00c9;

  private View view7f0a00a7;

  private View view7f0a0073;

  private View view7f0a0090;

  public DeliveryWithQRActivity_ViewBinding(DeliveryWithQRActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryWithQRActivity_ViewBinding(final DeliveryWithQRActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or the view has another type; the quoted text
    // names the field in that failure message.
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    // btnScan is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'scan'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", AppCompatButton.class);
    view7f0a00c9 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls scan only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    target.layMessageDeliverySuccess = Utils.findRequiredViewAsType(source, R.id.layMessageDeliverySuccess, "field 'layMessageDeliverySuccess'", RelativeLayout.class);
    target.layMessageDeliveryError = Utils.findRequiredViewAsType(source, R.id.layMessageDeliveryError, "field 'layMessageDeliveryError'", RelativeLayout.class);
    target.layMessageIncorrectQR = Utils.findRequiredViewAsType(source, R.id.layMessageIncorrectQR, "field 'layMessageIncorrectQR'", RelativeLayout.class);
    target.layShowMessageError = Utils.findRequiredViewAsType(source, R.id.layShowMessageError, "field 'layShowMessageError'", RelativeLayout.class);
    target.showMessageError = Utils.findRequiredViewAsType(source, R.id.showMessageError, "field 'showMessageError'", ListView.class);
    target.showMessageSuccess = Utils.findRequiredViewAsType(source, R.id.showMessageSuccess, "field 'showMessageSuccess'", ListView.class);
    target.countResultError = Utils.findRequiredViewAsType(source, R.id.countResultError, "field 'countResultError'", AppCompatTextView.class);
    target.countResultSuccess = Utils.findRequiredViewAsType(source, R.id.countResultSuccess, "field 'countResultSuccess'", AppCompatTextView.class);
    target.layResult = Utils.findRequiredViewAsType(source, R.id.layResult, "field 'layResult'", LinearLayout.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    // The exitPage, back_footer and btn_back views are bound only for clicks; the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.exitPage, "method 'exitPage'");
    view7f0a00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_footer, "method 'btnBackFooter'");
    view7f0a0073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBack'");
    view7f0a0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryWithQRActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_search = null;
    target.btnScan = null;
    target.layMessageDeliverySuccess = null;
    target.layMessageDeliveryError = null;
    target.layMessageIncorrectQR = null;
    target.layShowMessageError = null;
    target.showMessageError = null;
    target.showMessageSuccess = null;
    target.countResultError = null;
    target.countResultSuccess = null;
    target.layResult = null;
    target.titleCloud = null;

    // Removing the listeners matters because each anonymous listener holds the final target, so a
    // view left with its listener would keep the activity reachable.
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
    view7f0a00a7.setOnClickListener(null);
    view7f0a00a7 = null;
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
