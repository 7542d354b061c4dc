/*
 * Callback carrying a PersianDate and an id for an item to remove.
 */
package ir.mimelin.karaproject.interfacePackage;

import saman.zamani.persiandate.PersianDate;

public interface IDataDeleteFromAdapter {
    void removeItem(PersianDate date ,int id);
}
