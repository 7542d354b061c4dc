/*
 * Callback passing a request id, attachment id and click code from an adapter.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IAdapterGetRequestId {
    void onRequestId(int RequestId,int AttachmentId ,int whatClick);
}
