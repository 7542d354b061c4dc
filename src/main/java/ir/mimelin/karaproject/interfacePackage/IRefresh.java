/*
 * Callback reporting, as one boolean, whether a refresh completed successfully.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IRefresh {
    void onRefresh(boolean isSuccessful);
}
