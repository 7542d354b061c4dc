/*
 * Connects NotificationActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each view by id; if a view is missing or of another type, it fails with an
 * exception naming the field. It also installs debouncing click listeners that call btnBackFooter
 * and btnBack. unbind reverses this once, clearing the fields and listeners; a second call throws
 * IllegalStateException.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Views that carry listeners are kept so that unbind can remove those listeners.
   */
  private View viewBackFooter;

  private View viewBack;

  /**
   * Binds against the activity's window decor view, so the content view must already be set.
   */
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.list_notifi = Utils.findRequiredViewAsType(source, R.id.list_notifi, "field 'list_notifi'", ListView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    // back_footer is looked up once and serves both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.back_footer, "field 'back_footer' and method 'btnBackFooter'");
    target.back_footer = Utils.castView(view, R.id.back_footer, "field 'back_footer'", AppCompatImageView.class);
    viewBackFooter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    // back has a click binding only, with no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'btnBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // target is cleared first so that a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_notifi = null;
    target.icon_search = null;
    target.back_footer = null;
    target.icon_disconnect = null;
    target.titleCloud = null;

    viewBackFooter.setOnClickListener(null);
    viewBackFooter = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
