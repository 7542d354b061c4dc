/*
 * Callback interface through which the remote side delivers the ready map delegate.
 */
package maps.internal;

import android.os.IInterface;

public interface OnMapReadyCallback extends IInterface {
    void onMapReady(GoogleMapDelegate map);
}
