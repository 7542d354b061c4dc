/*
 * Connects ListLocationActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id, stores it into the activity's fields, and hooks three clickable views to
 * activity methods through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

public class ListLocationActivity_ViewBinding implements Unbinder {
  private ListLocationActivity target;

  private View addLocationView;

  /**
   * back_footer and back are bound only to methods, so these fields are the only place their views
   * are kept for unbind.
   */
  private View footerBackView;

  private View backView;

  public ListLocationActivity_ViewBinding(ListLocationActivity target) {
    // Searches the window's decor view, so the activity's content must already be set. A missing
    // id makes findRequiredView throw IllegalStateException quoting the field or method string.
    this(target, target.getWindow().getDecorView());
  }

  public ListLocationActivity_ViewBinding(ListLocationActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_cloud, "field 'titleCloud'", AppCompatTextView.class);
    // One lookup serves both the btnAddLocation field and the click target: the view is cast to
    // AppCompatButton, and its click calls getRefreshLocations.
    View view = Utils.findRequiredView(source, R.id.btn_add_location, "field 'btnAddLocation' and method 'getRefreshLocations'");
    target.btnAddLocation = Utils.castView(view, R.id.btn_add_location, "field 'btnAddLocation'", AppCompatButton.class);
    addLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getRefreshLocations();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.back_footer, "method 'btnBackFooter'");
    footerBackView = view;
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
  }

  @Override
  public void unbind() {
    ListLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call fail at the check above.
    this.target = null;

    target.list = null;
    target.titleCloud = null;
    target.btnAddLocation = null;
    target.icon_search = null;

    // The listeners call the activity captured in the constructor, so detaching them stops these
    // views from reaching it after unbind.
    addLocationView.setOnClickListener(null);
    addLocationView = null;
    footerBackView.setOnClickListener(null);
    footerBackView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
