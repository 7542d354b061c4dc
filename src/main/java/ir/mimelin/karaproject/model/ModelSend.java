/*
 * Declares an empty class with no fields or methods.
 */
package ir.mimelin.karaproject.model;

public class ModelSend {
}
