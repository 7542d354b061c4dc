// Stands in for AnyChart's DataEntry (not served): one labelled value of a chart.
package com.anychart.chart.common.dataentry;

public abstract class DataEntry {
    public abstract String getX();

    public abstract Number getValue();
}
