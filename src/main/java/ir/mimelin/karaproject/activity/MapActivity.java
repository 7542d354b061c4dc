package ir.mimelin.karaproject.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;

import butterknife.BindView;

import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationStyleBuilder;
import com.carto.styles.AnimationType;
import com.carto.styles.MarkerStyle;
import com.carto.styles.MarkerStyleBuilder;
import com.carto.utils.BitmapUtils;

import ir.mimelin.karaproject.R;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;
import org.neshan.mapsdk.model.Marker;

/**
 * Shows a full-screen map. A long press drops a marker at the pressed point, and tapping a marker
 * restyles it.
 */
public class MapActivity extends BaseActivity {
  @BindView(R.id.map_view)
  MapView mapView;
  private MapView map;
  private AnimationStyle animSt;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs between super.onCreate and define(), before any window flag is set.
    EdgeToEdge.enable(this);
    define();
  }

  /**
   * Listeners are set on every start, not once in onCreate, so the handlers are attached again
   * each time the activity becomes visible.
   */
  @Override public void onStart() {
    super.onStart();
    initLayoutReferences();
  }

  @Override public int setContentView() {
    return R.layout.activity_map;
  }

  /**
   * Uses the animation style last built by createMarker. Markers reach this handler only after a
   * long press has created one, so animSt is already set by then.
   */
  private void changeMarkerToBlue(Marker marker) {
    MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
    markStCr.setSize(30f);
    Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker);
    Bitmap blueBitmap = Bitmap.createBitmap(
        markerBitmap.getWidth(), markerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Paint bluePaint = new Paint();
    bluePaint.setColorFilter(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN));
    new Canvas(blueBitmap).drawBitmap(markerBitmap, 0f, 0f, bluePaint);
    markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(blueBitmap));
    markStCr.setAnimationStyle(animSt);
    MarkerStyle markSt = markStCr.buildStyle();
    marker.setStyle(markSt);
  }

  private Marker createMarker(LatLng loc) {
    AnimationStyleBuilder animStBl = new AnimationStyleBuilder();
    animStBl.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
    animStBl.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
    // Fade and size animations each take half a unit in and half out, with the same timing for
    // every marker.
    animStBl.setPhaseInDuration(0.5f);
    animStBl.setPhaseOutDuration(0.5f);
    // Overwrites the shared style on every new marker, so changeMarkerToBlue always picks up the
    // most recent one.
    animSt = animStBl.buildStyle();

    MarkerStyleBuilder markStCr = new MarkerStyleBuilder();
    markStCr.setSize(30f);
    markStCr.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_marker)));
    markStCr.setAnimationStyle(animSt);
    MarkerStyle markSt = markStCr.buildStyle();

    return new Marker(loc, markSt);
  }

  private void initLayoutReferences() {
    // mapView must already be bound by this point. Otherwise registering the listeners fails on a
    // null map.
    map = mapView;
    map.setOnMapLongClickListener(loc -> {
      map.addMarker(createMarker(loc));
    });
    map.setOnMarkerClickListener(marker -> changeMarkerToBlue(marker));
  }

  public void define() {
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }


}
