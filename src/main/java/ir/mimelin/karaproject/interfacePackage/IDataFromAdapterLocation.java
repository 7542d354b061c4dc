/*
 * Callback passing a check state, a name and an id for a clicked item.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IDataFromAdapterLocation {
    void onItemClicked( boolean getCheck,String name,int id);
}
