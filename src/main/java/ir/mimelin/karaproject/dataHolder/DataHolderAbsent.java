/*
 * Holds one absentShow flag in a single shared instance that getInstance creates on its first
 * call; the method is synchronized so concurrent callers get the same object, and the flag starts
 * false.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderAbsent {

    private static DataHolderAbsent dataHolder;
    private boolean absentShow;

    public synchronized static DataHolderAbsent getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderAbsent();

        return dataHolder;
    }

    public boolean isAbsentShow() {
        return absentShow;
    }

    public void setAbsentShow(boolean absentShow) {
        this.absentShow = absentShow;
    }
}
