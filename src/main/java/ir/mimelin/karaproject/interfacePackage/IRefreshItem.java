/*
 * Callback reporting one int item value for a refresh.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IRefreshItem {
    void onRefreshItem(int item);
}
