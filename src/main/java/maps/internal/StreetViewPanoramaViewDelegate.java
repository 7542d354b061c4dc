/*
 * Binder interface through which a Street View panorama view forwards its lifecycle callbacks to a
 * remote implementation. The panorama is requested with getStreetViewPanoramaAsync and arrives
 * later through OnStreetViewPanoramaReadyCallback.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface StreetViewPanoramaViewDelegate extends IInterface {
    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    ObjectWrapper getView() throws RemoteException;

    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
