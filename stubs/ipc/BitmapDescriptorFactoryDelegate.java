// Stands in for the Play services maps interface IBitmapDescriptorFactoryDelegate, named as a return
// type in maps/internal/MapCreator; it declares no calls here.
package ipc;

import android.os.IInterface;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
}
