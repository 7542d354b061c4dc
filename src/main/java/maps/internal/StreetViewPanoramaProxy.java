/*
 * Client-side binder proxy that ties an IBinder to the Street View panorama delegate descriptor,
 * adding no calls of its own.
 */
package maps.internal;

import android.os.IBinder;

import ipc.BaseProxy;

public final class StreetViewPanoramaProxy extends BaseProxy implements StreetViewPanoramaDelegate {
    public StreetViewPanoramaProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }
}
