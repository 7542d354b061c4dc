/*
 * Generic callback: onResult receives a typed value, and onError receives a message string.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface ResultListener<T> {
    void onResult(T result);
    void onError(String message);
}
