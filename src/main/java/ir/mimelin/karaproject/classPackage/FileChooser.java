/*
 * Declares FileChooser as an empty class with no fields or methods.
 */
package ir.mimelin.karaproject.classPackage;

public class FileChooser {
}
