/*
 * A chart value with a color, a highlight rectangle, padding and an expanded flag. Values are
 * comparable so they can be sorted.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

public class ValueEntry extends LabeledItem implements Comparable {

    public float value;
    public boolean expanded = false;
    /**
     * An int color as used by android.graphics.Color.
     */
    public int color;
    /**
     * Null until setHighlight is called; EntryGroup.unionBounds reads it from the first and last
     * entries of a group.
     */
    public RectF highlight;
    /**
     * Starts as an empty Rect rather than null.
     */
    public Rect padding = new Rect();

    public ValueEntry(float value) {
        // The label is the value as text, for example 4.0f becomes "4.0". This constructor uses
        // Color.RED as the default color.
        super(""+ value);
        this.value = value;
        this.color = Color.RED;
    }

    public ValueEntry(float value, int color) {
        super(""+ value);
        this.value = value;
        this.color = color;
    }

    public RectF getHighlight() {
        return this.highlight;
    }

    public int getColor() {
        return this.color;
    }

    public float getValue() {
        return this.value;
    }

    public Rect getPadding() {
        return this.padding;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setHighlight(RectF rect) {
        this.highlight = rect;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setPadding(Rect rect) {
        this.padding = rect;
    }

    @Override
    public int compareTo(Object other) {
        ValueEntry otherEntry = (ValueEntry) other;
        if (value > otherEntry.getValue()) {
            return 1;
        } else {
            return value == otherEntry.getValue() ? 0 : -1;
        }
    }
}
