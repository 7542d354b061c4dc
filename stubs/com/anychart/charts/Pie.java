// Stands in for AnyChart's Pie chart (not served): the entries, the slice colours and the legend.
package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.core.ui.Legend;

import java.util.ArrayList;
import java.util.List;

public class Pie {
    private final Legend legend = new Legend();
    private List<DataEntry> data = new ArrayList<>();
    private String[] palette = new String[0];

    public void data(List<DataEntry> data) {
        this.data = data;
    }

    public List<DataEntry> getData() {
        return data;
    }

    /** Slice colours as "#rrggbb", used in turn. */
    public void palette(String[] colors) {
        this.palette = colors;
    }

    public String[] getPalette() {
        return palette;
    }

    public Legend legend() {
        return legend;
    }
}
