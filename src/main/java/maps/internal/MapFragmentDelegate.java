/*
 * Binder interface through which a map fragment forwards its lifecycle callbacks to a remote map
 * implementation. The map itself is requested with getMapAsync and arrives later through
 * OnMapReadyCallback, not as a return value; getView returns the remote view wrapped in
 * ObjectWrapper.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    ObjectWrapper getView() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onRelease() throws RemoteException;

    void onInflate(Bundle bundle) throws RemoteException;
}
