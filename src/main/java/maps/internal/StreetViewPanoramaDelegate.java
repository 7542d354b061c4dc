package maps.internal;

import android.os.IInterface;

/**
 * The remote IStreetViewPanoramaDelegate; its proxy declares no calls, so neither does this.
 */
public interface StreetViewPanoramaDelegate extends IInterface {
}
