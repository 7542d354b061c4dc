/*
 * Connects SelectLocaionActivity's bound fields and click methods to views under a layout root,
 * and undoes that in unbind(). The constructor finds each id under source, casts it to the field's
 * type and stores it on the target. The two buttons also get debounced click listeners that call
 * searchLocation and selectLocation. unbind() works once: it drops the target reference, nulls
 * every bound field and detaches both listeners, and a second call throws IllegalStateException.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

import org.neshan.mapsdk.MapView;

public class SelectLocaionActivity_ViewBinding implements Unbinder {
  private SelectLocaionActivity target;

  private View searchLocationButtonView;

  private View selectLocationButtonView;

  @UiThread
  public SelectLocaionActivity_ViewBinding(SelectLocaionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocaionActivity_ViewBinding(final SelectLocaionActivity target, View source) {
    this.target = target;

    View view;
    // The text argument names the field and method for the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_searchLocation, "field 'btnSearchLocation' and method 'searchLocation'");
    target.btnSearchLocation = Utils.castView(view, R.id.btn_searchLocation, "field 'btnSearchLocation'", AppCompatButton.class);
    // The raw view is kept so unbind() can remove its listener later.
    searchLocationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLocation();
      }
    });
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edt_location, "field 'edtLocation'", AppCompatEditText.class);
    target.listLocation = Utils.findRequiredViewAsType(source, R.id.location_list, "field 'listLocation'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.icon_search = Utils.findRequiredViewAsType(source, R.id.icon_search, "field 'icon_search'", AppCompatImageView.class);
    target.titleCloud = Utils.findRequiredViewAsType(source, R.id.title_Cloud, "field 'titleCloud'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_selectLocation, "field 'btnSelectLocation' and method 'selectLocation'");
    target.btnSelectLocation = Utils.castView(view, R.id.btn_selectLocation, "field 'btnSelectLocation'", AppCompatButton.class);
    selectLocationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
    target.fixedMarkerView = Utils.findRequiredViewAsType(source, R.id.fixed_marker, "field 'fixedMarkerView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SelectLocaionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared means any later unbind() fails the check above.
    this.target = null;

    target.btnSearchLocation = null;
    target.edtLocation = null;
    target.listLocation = null;
    target.mapView = null;
    target.icon_search = null;
    target.titleCloud = null;
    target.btnSelectLocation = null;
    target.fixedMarkerView = null;

    searchLocationButtonView.setOnClickListener(null);
    searchLocationButtonView = null;
    selectLocationButtonView.setOnClickListener(null);
    selectLocationButtonView = null;
  }
}
