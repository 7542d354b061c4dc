/*
 * Callback handing a list of DtoEmployeeCloud items from an adapter to its listener.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.model.DtoEmployeeCloud;

import java.util.List;

public interface IDataFromAdapterIntroducePersonel {
    void onCountChange(List<DtoEmployeeCloud> count);
}
