/*
 * Holds the ctReqShow flag in one shared instance built on the first synchronized getInstance
 * call; the flag reads false until it is set.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderCTReq {

    private static DataHolderCTReq dataHolder;
    private boolean ctReqShow;

    public synchronized static DataHolderCTReq getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderCTReq();

        return dataHolder;
    }

    public boolean isCtReqShow() {
        return ctReqShow;
    }

    public void setCtReqShow(boolean ctReqShow) {
        this.ctReqShow = ctReqShow;
    }
}
