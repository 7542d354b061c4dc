/*
 * Holds the myReqShow flag in one shared instance built on the first synchronized getInstance
 * call; the flag is false until set.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderMyReq {

    private static DataHolderMyReq dataHolder;
    private boolean myReqShow;

    public synchronized static DataHolderMyReq getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderMyReq();

        return dataHolder;
    }

    public boolean isMyReqShow() {
        return myReqShow;
    }

    public void setMyReqShow(boolean myReqShow) {
        this.myReqShow = myReqShow;
    }
}
