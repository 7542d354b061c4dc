/*
 * Callback handing a list of DtoMobileRequest items to its listener.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.model.DtoMobileRequest;

import java.util.List;

public interface IGetListRequest {
    void onGetList(List<DtoMobileRequest> request);
}
