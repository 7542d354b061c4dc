/*
 * Callback handing a list of DtoResponseSystemMessage items to its listener.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.model.DtoResponseSystemMessage;

import java.util.List;

public interface IGetListMessage {
    void onGetList(List<DtoResponseSystemMessage> message);
}
