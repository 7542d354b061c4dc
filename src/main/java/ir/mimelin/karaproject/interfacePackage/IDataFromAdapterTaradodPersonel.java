/*
 * Callback handing a list of DtoEmployeeWorkDataSummaryInfo items from an adapter to its listener.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.model.DtoEmployeeWorkDataSummaryInfo;

import java.util.List;

public interface IDataFromAdapterTaradodPersonel {
    void onCountChange(List<DtoEmployeeWorkDataSummaryInfo> count);
}
