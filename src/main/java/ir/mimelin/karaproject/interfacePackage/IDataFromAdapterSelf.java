/*
 * Callback handing a list of DtoPreSale items from an adapter to its listener.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.model.DtoPreSale;

import java.util.List;

public interface IDataFromAdapterSelf {
    void onCountChange(List<DtoPreSale> count);
}
