/*
 * Receiving end of the panorama-ready callback. This binder stub decodes transaction 1 into a
 * StreetViewPanoramaDelegate, hands it to the subclass's onStreetViewPanoramaReady, then writes an
 * empty success reply.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ipc.BaseStub;
import ipc.ParcelHelper;

public abstract class StreetViewPanoramaReadyCallbackStub extends BaseStub implements OnStreetViewPanoramaReadyCallback {
    public StreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Transaction 1 carries the ready panorama delegate as a binder
        if (code == 1) {
            StreetViewPanoramaDelegate panorama;
            IBinder binder = data.readStrongBinder();
            if (binder == null) {
                // A null binder is passed on as a null panorama rather than wrapped.
                panorama = null;
            } else {
                // In the same process this yields the delegate object itself, so no proxy is
                // needed; otherwise the binder is wrapped in StreetViewPanoramaProxy.
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                if (local instanceof StreetViewPanoramaDelegate) {
                    panorama = (StreetViewPanoramaDelegate) local;
                } else {
                    panorama = new StreetViewPanoramaProxy(binder);
                }
            }

            ParcelHelper.enforceNoDataAvail(data);
            this.onStreetViewPanoramaReady(panorama);
            reply.writeNoException();
            return true;
        } else {
            // Any other code returns false, reporting it as not handled here.
            return false;
        }
    }
}
