/*
 * Empty abstract base type with no members of its own.
 */
package ir.mimelin.karaproject.activity;

public abstract class ActivityBase {
}
