/*
 * Holds the morReqShow flag in one shared instance built on the first synchronized getInstance
 * call; the flag reads false until it is set.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderMorReq {

    private static DataHolderMorReq dataHolder;
    private boolean morReqShow;

    public synchronized static DataHolderMorReq getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderMorReq();

        return dataHolder;
    }

    public boolean isMorReqShow() {
        return morReqShow;
    }

    public void setMorReqShow(boolean morReqShow) {
        this.morReqShow = morReqShow;
    }
}
