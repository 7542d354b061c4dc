// Stands in for AnyChart's ValueDataEntry (not served): a label x with its value.
package com.anychart.chart.common.dataentry;

public class ValueDataEntry extends DataEntry {
    private final String x;
    private final Number value;

    public ValueDataEntry(String x, Number value) {
        this.x = x;
        this.value = value;
    }

    @Override
    public String getX() {
        return x;
    }

    @Override
    public Number getValue() {
        return value;
    }
}
