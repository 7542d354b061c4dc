/*
 * Holds one int validApplication in a single shared instance created on the first synchronized
 * getInstance call; it reads 0 until setValidApplication stores another value.
 */
package ir.mimelin.karaproject.dataHolder;

public class DataHolderValidApplication {

    private static DataHolderValidApplication dataHolder;
    private int validApplication;

    public synchronized static DataHolderValidApplication getInstance() {
        if (dataHolder == null)
            dataHolder = new DataHolderValidApplication();

        return dataHolder;
    }

    public int getValidApplication() {
        return validApplication;
    }

    public void setValidApplication(int validApplication) {
        this.validApplication = validApplication;
    }
}
