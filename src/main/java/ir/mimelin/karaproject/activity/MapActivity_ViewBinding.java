/*
 * Connects MapActivity's mapView field to the map view with id map_view and releases it again. The
 * one-argument constructor searches the window's decor view, and unbind may run only once, as a
 * second call throws.
 */
package ir.mimelin.karaproject.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.karaproject.R;

import org.neshan.mapsdk.MapView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
