package app.chart;

/**
 * The marker a MarkerEntry holds; it carries no data of its own.
 */
public class Marker {}
