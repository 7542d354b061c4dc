/*
 * Client-side binder proxy that forwards a Street View panorama view's lifecycle, state saving,
 * view lookup and panorama request to a remote delegate. Each method gets a data parcel from
 * obtainData, writes any arguments and sends it under a fixed code: 2 onCreate, 3 to 6 resume,
 * pause, destroy and low memory, 7 save state, 8 view, 9 async request, 10 and 11 start and stop.
 * These codes must match the remote side's numbering, not the order of methods here.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;
import ipc.BaseProxy;
import ipc.ParcelHelper;

public final class StreetViewPanoramaViewProxy extends BaseProxy implements StreetViewPanoramaViewDelegate {
    public StreetViewPanoramaViewProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
    }

    @Override
    public final void onResume() throws RemoteException {
        this.transactVoid(3, this.obtainData());
    }

    @Override
    public final void onPause() throws RemoteException {
        this.transactVoid(4, this.obtainData());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) throws RemoteException {
        Parcel reply;
        Parcel data;
        data = this.obtainData();
        ParcelHelper.writeParcelable(data, outState);
        // Only this method and getView read a reply, and each recycles the reply parcel it got
        // from transactForReply.
        reply = this.transactForReply(7, data);
        // The remote side writes the saved state back into the given bundle
        if (reply.readInt() != 0) {
            // A zero flag means no bundle came back, and outState keeps its prior contents.
            outState.readFromParcel(reply);
        }

        reply.recycle();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) throws RemoteException {
        Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, savedInstanceState);
        this.transactVoid(2, data);
    }

    @Override
    public final ObjectWrapper getView() throws RemoteException {
        Parcel reply;
        ObjectWrapper view;
        reply = this.transactForReply(8, this.obtainData());
        view = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) throws RemoteException {
        Parcel data = this.obtainData();
        // The callback crosses as a binder; StreetViewPanoramaReadyCallbackStub is the receiving
        // type that turns the later transaction 1 back into a panorama delegate.
        ParcelHelper.writeInterface(data, callback);
        this.transactVoid(9, data);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        this.transactVoid(5, this.obtainData());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        this.transactVoid(6, this.obtainData());
    }

    @Override
    public final void onStart() throws RemoteException {
        this.transactVoid(10, this.obtainData());
    }

    @Override
    public final void onStop() throws RemoteException {
        this.transactVoid(11, this.obtainData());
    }
}
