/*
 * Callback reporting a spinner selection by its int item id.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface ISpinnerItemId {
    void onSpinnerItem(int itemId);
}
