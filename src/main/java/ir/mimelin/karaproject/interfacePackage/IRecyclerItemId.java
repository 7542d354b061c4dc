/*
 * Callback reporting the int id of a recycler item to its listener.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IRecyclerItemId {
    void onRecyclerItem(int id);
}
