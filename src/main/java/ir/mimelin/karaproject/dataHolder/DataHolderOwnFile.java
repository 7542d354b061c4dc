/*
 * Holds the ownFileShow flag in one shared instance built on the first synchronized getInstance
 * call; the flag reads false until it is set.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderOwnFile {

    private static DataHolderOwnFile dataHolder;
    private boolean ownFileShow;

    public synchronized static DataHolderOwnFile getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderOwnFile();

        return dataHolder;
    }

    public boolean isOwnFileShow() {
        return ownFileShow;
    }

    public void setOwnFileShow(boolean ownFileShow) {
        this.ownFileShow = ownFileShow;
    }
}
