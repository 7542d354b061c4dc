package app.api;

/**
 * Anything whose current value can be read with get.
 */
public interface Provider {

    public Object get();
}
