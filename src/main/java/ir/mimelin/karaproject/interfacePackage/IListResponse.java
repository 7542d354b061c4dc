/*
 * Generic outcome callback: onSuccess carries a typed list, and onFail carries nothing.
 */
package ir.mimelin.karaproject.interfacePackage;

import java.util.List;

public interface IListResponse<T> {
    void onSuccess(List<T> items);
    void onFail();
}
