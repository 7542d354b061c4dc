/*
 * Base state for chart items: a label, a position index, selection and visibility flags, bounds
 * and a clip rect. Subclasses read and write these fields directly or through the setters.
 */
package app.chart;

import android.graphics.Rect;
import android.graphics.RectF;

public abstract class LabeledItem {

    /**
     * Selected, visible and index start as false, false and 0; bounds and clipRect stay null until
     * set.
     */
    public boolean selected = false;
    /**
     * Set only by the constructor; there is no setter.
     */
    public String label;
    public int index;
    public RectF bounds;
    public boolean visible;
    /**
     * Has a setter but no getter in this class.
     */
    public Rect clipRect;

    public LabeledItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public RectF getBounds() {
        return this.bounds;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setClipRect(Rect clipRect) {
        this.clipRect = clipRect;
    }
}
