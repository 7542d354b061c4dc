// Stands in for the picker library's picked-day shape enum (com.aminography:primedatepicker, not served).
package theme;

public enum BackgroundShapeType {
    CIRCLE,
    ROUND_SQUARE
}
