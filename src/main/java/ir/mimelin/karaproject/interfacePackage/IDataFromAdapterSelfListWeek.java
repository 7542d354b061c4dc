/*
 * Click callback that carries a whole list of DtoPreSale items rather than one item.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.model.DtoPreSale;

import java.util.List;

public interface IDataFromAdapterSelfListWeek {
    void onItemClicked(List<DtoPreSale> count);
}
