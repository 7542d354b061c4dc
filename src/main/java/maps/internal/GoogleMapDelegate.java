package maps.internal;

import android.os.IInterface;

/**
 * The remote IGoogleMapDelegate; its proxy declares no calls, so neither does this.
 */
public interface GoogleMapDelegate extends IInterface {
}
