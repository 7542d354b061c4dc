/*
 * Contract for objects that test a value and expose a label.
 */
package app.api;

public interface Matchable extends Labelled {

    public boolean matches(Object value);

    public String getLabel();
}
