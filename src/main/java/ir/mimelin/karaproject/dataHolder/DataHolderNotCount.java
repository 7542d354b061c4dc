/*
 * Holds one notCountShow flag in a single shared instance created on the first synchronized
 * getInstance call; the flag reads false until setNotCountShow changes it.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderNotCount {

    private static DataHolderNotCount dataHolder;
    private boolean notCountShow;

    public synchronized static DataHolderNotCount getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderNotCount();

        return dataHolder;
    }

    public boolean isNotCountShow() {
        return notCountShow;
    }

    public void setNotCountShow(boolean notCountShow) {
        this.notCountShow = notCountShow;
    }
}
