/*
 * Declares an empty abstract class with no fields or methods.
 */
package ir.mimelin.karaproject.activity;

public abstract class BaseActivityBeta {
}
