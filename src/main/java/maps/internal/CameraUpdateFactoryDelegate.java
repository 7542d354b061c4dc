package maps.internal;

import android.os.IInterface;

/**
 * The remote ICameraUpdateFactoryDelegate; its proxy declares no calls, so neither does this.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {
}
