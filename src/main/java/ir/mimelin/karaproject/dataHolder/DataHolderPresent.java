/*
 * Holds the presentShow flag in one lazily created shared instance; it is written through
 * setPresentShowShow, read through isPresentShow, and starts false.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderPresent {

    private static DataHolderPresent dataHolder;
    private boolean presentShow;

    public synchronized static DataHolderPresent getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderPresent();

        return dataHolder;
    }

    public boolean isPresentShow() {
        return presentShow;
    }

    public void setPresentShowShow(boolean presentShow) {
        this.presentShow = presentShow;
    }
}
