// Stands in for AnyChart's LegendLayout (not served): how legend items are laid out.
package com.anychart.enums;

public enum LegendLayout {
    VERTICAL
}
