/*
 * Looks up the four views of MapTestActivity by id, stores them in its fields, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view. Each lookup
 * fails with an exception naming the field when its id is missing or holds another view type.
 * Unbinding more than once throws, because the target reference is cleared on the first call.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

import org.neshan.mapsdk.MapView;

public class MapTestActivity_ViewBinding implements Unbinder {
  private MapTestActivity target;

  public MapTestActivity_ViewBinding(MapTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapTestActivity_ViewBinding(MapTestActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.centerMarker = Utils.findRequiredViewAsType(source, R.id.center_marker, "field 'centerMarker'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    MapTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.mapView = null;
    target.centerMarker = null;
    target.recyclerView = null;
    target.searchEditText = null;
  }
}
