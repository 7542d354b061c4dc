/*
 * Receiving end of the map-ready callback. This binder stub decodes transaction 1 into a
 * GoogleMapDelegate, hands it to the subclass's onMapReady, then writes an empty success reply.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ipc.BaseStub;
import ipc.ParcelHelper;

public abstract class OnMapReadyCallbackStub extends BaseStub implements OnMapReadyCallback {
    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Transaction 1 carries the ready map delegate as a binder
        if (code == 1) {
            GoogleMapDelegate map;
            IBinder binder = data.readStrongBinder();
            if (binder == null) {
                // A null binder is passed on as a null map rather than wrapped.
                map = null;
            } else {
                // In the same process this yields the delegate object itself, so no proxy is
                // needed; otherwise the binder is wrapped in GoogleMapProxy.
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                if (local instanceof GoogleMapDelegate) {
                    map = (GoogleMapDelegate) local;
                } else {
                    map = new GoogleMapProxy(binder);
                }
            }

            ParcelHelper.enforceNoDataAvail(data);
            this.onMapReady(map);
            reply.writeNoException();
            return true;
        } else {
            // Any other code returns false, reporting it as not handled here.
            return false;
        }
    }
}
