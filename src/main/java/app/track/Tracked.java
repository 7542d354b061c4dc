package app.track;

/**
 * Marker interface; it declares no members.
 */
public interface Tracked {}
