/*
 * Butter Knife binding for ServiceSurvayListActivity. The constructor fills the activity's five
 * view fields from the given root and wires the two back buttons to btnBack and btnBackFooter.
 * unbind() clears the fields and listeners, and it may be called only once.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class ServiceSurvayListActivity_ViewBinding implements Unbinder {
  private ServiceSurvayListActivity target;

  private View btnBackFooterView;

  private View btnBackView;

  @UiThread
  public ServiceSurvayListActivity_ViewBinding(ServiceSurvayListActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSurvayListActivity_ViewBinding(final ServiceSurvayListActivity target, View source
    ) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class, so a layout without
    // any of these ids fails here rather than later.
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.icon_disconnect = Utils.findRequiredViewAsType(source, R.id.icon_disconnect, "field 'icon_disconnect'", AppCompatImageView.class);
    target.text_service_suravay = Utils.findRequiredViewAsType(source, R.id.text_service_suravay, "field 'text_service_suravay'", AppCompatTextView.class);
    target.list_service_survay = Utils.findRequiredViewAsType(source, R.id.list_service_survay, "field 'list_service_survay'", ListView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    // The back buttons have no activity fields; their views are kept only so unbind() can remove
    // the listeners.
    view = Utils.findRequiredView(source, R.id.btnBackFooter, "method 'btnBackFooter'");
    btnBackFooterView = view;
    // Debounced, so a fast double tap does not start the home screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSurvayListActivity target = this.target;
    // Setting target to null first makes a repeated unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_search = null;
    target.icon_disconnect = null;
    target.text_service_suravay = null;
    target.list_service_survay = null;
    target.titleCloud = null;

    // Clearing the listeners drops the anonymous listeners' reference to the activity.
    btnBackFooterView.setOnClickListener(null);
    btnBackFooterView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
