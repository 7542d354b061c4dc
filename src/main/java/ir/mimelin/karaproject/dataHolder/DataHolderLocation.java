/*
 * Holds one locationShow flag in a single shared instance created on the first synchronized
 * getInstance call; until setLocationShow runs the flag is false.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderLocation {

    private static DataHolderLocation dataHolder;
    private boolean locationShow;

    public synchronized static DataHolderLocation getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderLocation();

        return dataHolder;
    }

    public boolean isLocationShow() {
        return locationShow;
    }

    public void setLocationShow(boolean locationShow) {
        this.locationShow = locationShow;
    }
}
