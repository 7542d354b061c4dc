// Stands in for the AnyChart Android factory (not served; the real one draws in a WebView): makes the
// pie chart that AnyChartView draws natively.
package com.anychart;

import com.anychart.charts.Pie;

public final class AnyChart {
    private AnyChart() {
    }

    public static Pie pie() {
        return new Pie();
    }
}
