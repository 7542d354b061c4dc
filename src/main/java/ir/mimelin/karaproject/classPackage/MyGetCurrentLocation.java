package ir.mimelin.karaproject.classPackage;

import android.content.Context;
import android.location.Location;

/**
 * Current location through a listener; the fix is taken as MyLocation takes it (null when none).
 */
public class MyGetCurrentLocation {

    private final Context context;

    public interface LocationResultListener {
        void onLocationResult(Location location);
    }

    public MyGetCurrentLocation(Context context) {
        this.context = context;
    }

    public void getCurrentLocation(final LocationResultListener listener) {
        new MyLocation().getLocation(context, new MyLocation.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                listener.onLocationResult(location);
            }
        });
    }
}
