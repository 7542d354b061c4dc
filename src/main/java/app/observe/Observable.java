package app.observe;

/**
 * Marker interface; it declares no members.
 */
public interface Observable {}
