/*
 * Callback passing one boolean for the hideBackButton request to its listener.
 */
package ir.mimelin.karaproject.interfacePackage;

public interface IShowBackFooter {
    void hideBackButton(boolean back);
}
