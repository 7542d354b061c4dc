/*
 * Binds LocationActivity's list, cloud title and search icon fields and routes clicks on
 * back_footer, back and get_refresh_locations to btnBackFooter, btnBack and getRefreshLocations.
 * unbind undoes both and throws if it is called twice.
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

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View footerBackView;

  private View backView;

  private View refreshLocationsView;

  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the window's decor view as the search root, so setContentView must come first. A
    // missing id throws IllegalStateException quoting the field or method string.
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    View view = Utils.findRequiredView(source, R.id.back_footer, "method 'btnBackFooter'");
    footerBackView = view;
    // A click disables all debouncing listeners until the main thread re-enables them, so a quick
    // double tap navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackFooter();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'btnBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    // The refresh view has no activity field, so refreshLocationsView is its only reference for
    // unbind.
    view = Utils.findRequiredView(source, R.id.get_refresh_locations, "method 'getRefreshLocations'");
    refreshLocationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getRefreshLocations();
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.list = null;
    target.titleCloud = null;
    target.icon_search = null;

    // The listeners call the activity captured in the constructor, so removing them keeps these
    // views from calling it after unbind.
    footerBackView.setOnClickListener(null);
    footerBackView = null;
    backView.setOnClickListener(null);
    backView = null;
    refreshLocationsView.setOnClickListener(null);
    refreshLocationsView = null;
  }
}
