// Stands in for MPAndroidChart's IBarDataSet (not served): what the chart reads from a set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IBarDataSet {
    String getLabel();

    int getColor();

    ValueFormatter getValueFormatter();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
