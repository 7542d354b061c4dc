/*
 * Callback reporting a page number as a single int id.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IPageId {
    void onPageNum(int id);
}
