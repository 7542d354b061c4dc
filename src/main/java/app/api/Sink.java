package app.api;

/**
 * Marker interface; it declares no members.
 */
public interface Sink {}
