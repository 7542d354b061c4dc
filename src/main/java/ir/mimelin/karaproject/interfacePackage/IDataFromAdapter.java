/*
 * Two adapter callbacks: an item click with its check state and id, and a spinner selection.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IDataFromAdapter {
    void onItemClicked(int lastSelectedItemForChecked,boolean getCheck,int id);
    void onItemSpinnerSelected(int selectedItem,int id);
}
