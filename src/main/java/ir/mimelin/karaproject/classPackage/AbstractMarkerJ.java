/*
 * Declares an empty abstract class that defines no state and no methods.
 */
package ir.mimelin.karaproject.classPackage;

public abstract class AbstractMarkerJ {
}
