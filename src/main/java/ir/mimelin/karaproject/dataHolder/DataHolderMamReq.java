/*
 * Holds the mamReqShow flag in one shared instance built on the first synchronized getInstance
 * call; the flag reads false until it is set.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderMamReq {

    private static DataHolderMamReq dataHolder;
    private boolean mamReqShow;

    public synchronized static DataHolderMamReq getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderMamReq();

        return dataHolder;
    }

    public boolean isMamReqShow() {
        return mamReqShow;
    }

    public void setMamReqShow(boolean mamReqShow) {
        this.mamReqShow = mamReqShow;
    }
}
