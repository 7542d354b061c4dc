// Stands in for MPAndroidChart's IndexAxisValueFormatter (not served): the label at index (int) value.
// The list is kept by reference, so a caller that refills it changes the labels.
package com.github.mikephil.charting.formatter;

import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(List<String> values) {
        this.values = values;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.size()) {
            return "";
        }
        return values.get(index);
    }
}
