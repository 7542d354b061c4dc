/*
 * Shows a map opened at a fixed latitude and longitude with zoom level 17, and prints the camera's
 * centre coordinates to standard output each time the camera comes to rest.
 */
package ir.mimelin.karaproject.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.mimelin.karaproject.R;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.MapView;

public class MapTestActivity extends BaseActivity {
    @Override
    public int setContentView() {
        return R.layout.activity_map_test;
    }

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.center_marker)
    ImageView centerMarker;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.search_edit_text)
    AppCompatEditText searchEditText;



    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LatLng defaultLocation = new LatLng(35.7, 51.337);
        // Relies on mapView already being bound by the time super.onCreate returns; the zoom level
        // is passed as a float.
        mapView.moveCamera(defaultLocation, (float) 17);

        // Fires after every pan or zoom settles, and reads the camera's centre rather than any
        // touch point.
        mapView.setOnCameraIdleListener(() -> {
            LatLng targetPosition = mapView.getCameraTargetPosition();
            System.out.println("New center position: " + targetPosition.getLatitude() + ", " + targetPosition.getLongitude());
        });



    }



}
