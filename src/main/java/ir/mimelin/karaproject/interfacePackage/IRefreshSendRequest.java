/*
 * Callbacks for DtoMobileRequestForSave items: delete, send, send with an extra id, and delete by
 * an int before the item is sent to the server.
 */
package ir.mimelin.karaproject.interfacePackage;

import ir.mimelin.karaproject.model.DtoMobileRequestForSave;

public interface IRefreshSendRequest {
    void onDeleteRequest(DtoMobileRequestForSave item);
    void onSendRequest(DtoMobileRequestForSave item);
    void onSendRequestDelete(DtoMobileRequestForSave item, int id);
    void deleteRequestBeforeSendServer(int item);
}
