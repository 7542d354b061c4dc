/*
 * Holds the preBuyShow flag in one shared instance built on the first synchronized getInstance
 * call; the flag reads false until it is set.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderPreBuy {

    private static DataHolderPreBuy dataHolder;
    private boolean preBuyShow;

    public synchronized static DataHolderPreBuy getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderPreBuy();

        return dataHolder;
    }

    public boolean isPreBuyShow() {
        return preBuyShow;
    }

    public void setPreBuyShow(boolean preBuyShow) {
        this.preBuyShow = preBuyShow;
    }
}
