package app.api;

/**
 * Anything that carries a display label.
 */
public interface Labelled {

    public String getLabel();
}
