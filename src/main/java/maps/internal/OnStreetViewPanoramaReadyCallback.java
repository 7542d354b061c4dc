/*
 * Callback interface through which the remote side delivers the ready Street View panorama
 * delegate.
 */
package maps.internal;

import android.os.IInterface;

public interface OnStreetViewPanoramaReadyCallback extends IInterface {
    void onStreetViewPanoramaReady(StreetViewPanoramaDelegate panorama);
}
