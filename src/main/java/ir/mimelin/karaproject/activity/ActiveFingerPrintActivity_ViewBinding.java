/*
 * Connects ActiveFingerPrintActivity's layout to the activity. The constructor looks up each view
 * by id, stores it in the activity's @BindView fields, and attaches click listeners that call
 * setBtn_submit, setBtn_cancel, btnBackFooter and btnBack. The clickable views are also kept here
 * so that unbind can detach their listeners and clear each field it set; after unbind the binding
 * cannot be used again.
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

import ir.mimelin.karaproject.R;

public class ActiveFingerPrintActivity_ViewBinding implements Unbinder {
  private ActiveFingerPrintActivity target;

  /**
   * Holds the submit button so unbind can remove its listener; the next three fields do the same
   * for cancel, footer back and header back.
   */
  private View view7f0a00d7;

  private View view7f0a0092;

  private View view7f0a0073;

  private View view7f0a0090;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public ActiveFingerPrintActivity_ViewBinding(ActiveFingerPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiveFingerPrintActivity_ViewBinding(final ActiveFingerPrintActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, so a layout that drops one of these ids fails as soon as binding happens.
    target.pass_current = Utils.findRequiredViewAsType(source, R.id.pass_current, "field 'pass_current'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'setBtn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    view7f0a00d7 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession after one
    // is handled, shared across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'setBtn_cancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", AppCompatButton.class);
    view7f0a0092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn_cancel();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.showUsername = Utils.findRequiredViewAsType(source, R.id.showUsername, "field 'showUsername'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnBackFooter, "method 'btnBackFooter'");
    view7f0a0073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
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
    ActiveFingerPrintActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pass_current = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.icon_search = null;
    target.icon_disconnect = null;
    target.showUsername = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;
    view7f0a0092.setOnClickListener(null);
    view7f0a0092 = null;
    view7f0a0073.setOnClickListener(null);
    view7f0a0073 = null;
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
