/*
 * Binds the view fields and click handlers of IntroduceLocation to its layout, and releases them
 * on unbind. The constructor looks up each view by id, casts it to the field's type and assigns it
 * to the activity. For each view that has a click handler, it keeps the View here so unbind can
 * detach the listener. Clicks go through DebouncingOnClickListener before reaching the activity's
 * method. unbind nulls the fields and listeners and throws if it is called twice.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

import org.neshan.mapsdk.MapView;

public class IntroduceLocation_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private IntroduceLocation target;

  private View btnSubmitView;

  private View btnCancelView;

  private View searchInMapView;

  /**
   * Named after the activity methods they trigger, not after the ids. btnBackToolbarView holds the
   * view with id btnBack, and btnBackView holds the view with id back_footer.
   */
  private View btnBackToolbarView;

  private View btnBackView;

  public IntroduceLocation_ViewBinding(IntroduceLocation target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that is missing, or a view whose class does not match the field, throws here with the
   * quoted description. The MapView lookup likewise needs that exact class in the layout.
   */
  public IntroduceLocation_ViewBinding(final IntroduceLocation target, View source) {
    this.target = target;

    View view;
    target.latLonLocation = Utils.findRequiredViewAsType(source, R.id.lat_lon_location, "field 'latLonLocation'", AppCompatTextView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.titleCloud, "field 'titleCloud'", AppCompatTextView.class);
    target.nameLocation = Utils.findRequiredViewAsType(source, R.id.name_location, "field 'nameLocation'", AppCompatEditText.class);
    target.radiusLocation = Utils.findRequiredViewAsType(source, R.id.radius_location, "field 'radiusLocation'", AppCompatEditText.class);
    // Fetched once as a plain View, then cast for the field, so that the same object receives the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'insertLocation'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.layCountPersonel = Utils.findRequiredViewAsType(source, R.id.layCountPersonel, "field 'layCountPersonel'", RelativeLayout.class);
    target.titleCountPersonel = Utils.findRequiredViewAsType(source, R.id.titleCountPersonel, "field 'titleCountPersonel'", AppCompatTextView.class);
    target.mapViewStatic = Utils.findRequiredViewAsType(source, R.id.mapViewStatic, "field 'mapViewStatic'", MapView.class);
    target.markerStaic = Utils.findRequiredViewAsType(source, R.id.markerStatic, "field 'markerStaic'", AppCompatImageView.class);
    // touchBlocker is stored as a plain View with no cast, so any view class is accepted for it.
    target.touchBlocker = Utils.findRequiredView(source, R.id.touchBlocker, "field 'touchBlocker'");
    view = Utils.findRequiredView(source, R.id.btnSearchInMap, "method 'searchInMap'");
    searchInMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchInMap();
      }
    });
    // The view with id btnBack calls btnBackToolbar, and the footer view back_footer calls
    // btnBack. Keep this crossing in mind when renaming ids or methods.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'btnBackToolbar'");
    btnBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackToolbar();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_footer, "method 'btnBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
  }

  @Override
  public void unbind() {
    IntroduceLocation target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.latLonLocation = null;
    target.titleCloud = null;
    target.nameLocation = null;
    target.radiusLocation = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.icon_search = null;
    target.layCountPersonel = null;
    target.titleCountPersonel = null;
    target.mapViewStatic = null;
    target.markerStaic = null;
    target.touchBlocker = null;

    // Removing the listeners matters because each anonymous listener holds the activity and would
    // keep it reachable from these views.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    searchInMapView.setOnClickListener(null);
    searchInMapView = null;
    btnBackToolbarView.setOnClickListener(null);
    btnBackToolbarView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
