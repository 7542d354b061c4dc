/*
 * Generic outcome callback: onSuccess carries one typed value, and onFail carries nothing.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IResponse<T> {
    void onSuccess(T response);
    void onFail();
}
