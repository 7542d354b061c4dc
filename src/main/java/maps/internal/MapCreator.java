/*
 * Binder interface for the remote entry point that creates map fragment and Street View panorama
 * view delegates and hands out the camera update and bitmap descriptor factory delegates. Contexts
 * and resources cross the process boundary wrapped in ObjectWrapper. Every method may throw
 * RemoteException when the remote call fails.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import dynamic.ObjectWrapper;
import ipc.BitmapDescriptorFactoryDelegate;

public interface MapCreator extends IInterface {
    MapFragmentDelegate createMapFragmentDelegate(ObjectWrapper context, GoogleMapOptions options) throws RemoteException;

    void initialize(ObjectWrapper resources, int version) throws RemoteException;

    void setContext(ObjectWrapper context) throws RemoteException;

    int getApiVersion() throws RemoteException;

    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    void setActivityContext(ObjectWrapper context, int version) throws RemoteException;

    StreetViewPanoramaViewDelegate createStreetViewPanoramaViewDelegate(ObjectWrapper context, StreetViewPanoramaOptions options) throws RemoteException;

    BitmapDescriptorFactoryDelegate getBitmapDescriptorFactoryDelegate() throws RemoteException;
}
