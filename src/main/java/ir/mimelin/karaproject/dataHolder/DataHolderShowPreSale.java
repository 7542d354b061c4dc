/*
 * Holds one boolean in a single shared instance created on the first synchronized getInstance
 * call; the flag is read through getShow, written through setShow, and starts false.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderShowPreSale {

    private static DataHolderShowPreSale dataHolderShowPreSale;
    private boolean isShow;

    public synchronized static DataHolderShowPreSale getInstance() {
        if (dataHolderShowPreSale == null)
            dataHolderShowPreSale = new DataHolderShowPreSale();

        return dataHolderShowPreSale;
    }

    public boolean getShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
