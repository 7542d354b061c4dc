/*
 * Refresh callback that carries a message string instead of a success flag.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IRefreshMessageSystem {
    void onRefresh(String message);
}
