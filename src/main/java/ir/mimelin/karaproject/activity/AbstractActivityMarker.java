/*
 * Declares an empty abstract class with no fields, methods or behaviour.
 */
package ir.mimelin.karaproject.activity;

public abstract class AbstractActivityMarker {
}
