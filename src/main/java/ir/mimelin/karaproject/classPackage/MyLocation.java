/*
 * A caller hands getLocation a Context and a LocationResult, and getLocation keeps both in fields.
 * It then registers one shared listener with each enabled provider and posts the fallback
 * runnable. Whichever comes first, a provider fix or the runnable, goes through deliver, which
 * stops the other path and calls the result. The delivered flag is never reset, so each instance
 * yields at most one result. getLocation must run first, because the listener and the runnable
 * read the fields it sets.
 */
package ir.mimelin.karaproject.classPackage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * One-shot location: the first fix from the GPS or network provider, or, when none comes within
 * TIMEOUT_MS, the newer of the two last known fixes (null when there is none or no provider is on).
 * The result is delivered once, on the main thread.
 */
public class MyLocation {

    /**
     * 20000 ms, so the last known fixes are used after 20 seconds with no new fix.
     */
    private static final long TIMEOUT_MS = 20000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager locationManager;
    private LocationResult locationResult;
    /**
     * Set by the first deliver call; later calls, such as a second provider's fix, return at once.
     */
    private boolean delivered = false;

    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable lastKnownLocation = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            Location gps = null;
            Location network = null;
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (gps != null && network != null) {
                // The fix with the later time wins and a tie goes to GPS: a GPS time of 1000
                // against a network time of 2000 delivers the network fix.
                deliver(gps.getTime() >= network.getTime() ? gps : network);
            } else {
                deliver(gps != null ? gps : network);
            }
        }
    };

    @SuppressLint("MissingPermission")
    public void getLocation(Context context, LocationResult result) {
        locationResult = result;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gpsEnabled && !networkEnabled) {
            // Nothing is registered or posted on this path, so the result gets null at once.
            deliver(null);
            return;
        }
        if (gpsEnabled) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
        }
        if (networkEnabled) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
        }
        handler.postDelayed(lastKnownLocation, TIMEOUT_MS);
    }

    private void deliver(Location location) {
        if (delivered) {
            return;
        }
        delivered = true;
        // Both clean-ups run on every delivery so that neither the timeout nor a later fix reaches
        // the result again or keeps the providers running.
        handler.removeCallbacks(lastKnownLocation);
        locationManager.removeUpdates(locationListener);
        locationResult.gotLocation(location);
    }
}
