// Stands in for AnyChart's chart legend (not served): its settings, read by AnyChartView when drawing.
package com.anychart.core.ui;

import com.anychart.enums.LegendLayout;

public class Legend {
    private int fontWeight = 400;
    private String position = "bottom";
    private LegendLayout itemsLayout = LegendLayout.VERTICAL;

    /** CSS-style weight; 600 and above is drawn bold. */
    public Legend fontWeight(int weight) {
        this.fontWeight = weight;
        return this;
    }

    public int getFontWeight() {
        return fontWeight;
    }

    /** "right" draws the legend beside the pie, anything else below it. */
    public Legend position(String position) {
        this.position = position;
        return this;
    }

    public String getPosition() {
        return position;
    }

    public Legend itemsLayout(LegendLayout layout) {
        this.itemsLayout = layout;
        return this;
    }
}
