// Plain stand-in for the Neshan map SDK's MapView (not served; no map is rendered). It keeps the camera
// target, zoom, markers and listeners; moveCamera reports camera idle to the listener afterwards on the
// main thread, as a map does once the camera has stopped.
package org.neshan.mapsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        void onMarkerClick(Marker marker);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float zoom;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Centres the camera on target; duration (seconds) is not animated here. */
    public void moveCamera(LatLng target, float duration) {
        cameraTarget = target;
        mainHandler.post(() -> {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    public void setZoom(float zoom, float duration) {
        this.zoom = zoom;
    }

    public LatLng getCameraTargetPosition() {
        return cameraTarget;
    }

    public void addMarker(Marker marker) {
        markers.add(marker);
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.onCameraIdleListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }
}
