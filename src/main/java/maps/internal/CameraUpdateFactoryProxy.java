/*
 * Client-side binder proxy that ties an IBinder to the camera update factory delegate descriptor;
 * it adds no calls of its own.
 */
package maps.internal;

import android.os.IBinder;

import ipc.BaseProxy;

public final class CameraUpdateFactoryProxy extends BaseProxy implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }
}
