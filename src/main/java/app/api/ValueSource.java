/*
 * Contract for providers that can be observed and return a value.
 */
package app.api;

import app.observe.Observable;

public interface ValueSource extends Provider, Observable {

    public Object get();
}
