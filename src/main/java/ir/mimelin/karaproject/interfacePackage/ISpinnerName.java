/*
 * Callback reporting a spinner selection by its item name string.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface ISpinnerName {
    void onSpinnerItem(String itemName);
}
