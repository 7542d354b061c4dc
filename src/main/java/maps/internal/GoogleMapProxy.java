/*
 * Client-side binder proxy that ties an IBinder to the map delegate descriptor, adding no calls of
 * its own.
 */
package maps.internal;

import android.os.IBinder;

import ipc.BaseProxy;

public final class GoogleMapProxy extends BaseProxy implements GoogleMapDelegate {
    public GoogleMapProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }
}
