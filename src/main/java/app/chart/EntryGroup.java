/*
 * Groups value entries under one label and derives a bounding box from their highlight rectangles.
 */
package app.chart;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class EntryGroup extends LabeledItem {

    /**
     * Raw list; unionBounds casts every element it reads to ValueEntry, so only ValueEntry objects
     * should be added.
     */
    public List entries = new ArrayList();

    public EntryGroup() {
        super("Unset");
    }

    public void addEntry(ValueEntry entry) {
        this.entries.add(entry);
    }

    /**
     * Takes left and top from the first entry's highlight and right and bottom from the last, so
     * it assumes entries are in drawing order. Entries in between are not checked. An empty list
     * gives an all-zero rect. The first and last entries must already have a highlight.
     */
    public RectF unionBounds() {
        RectF bounds = new RectF();
        if (!entries.isEmpty()) {
            float left = ((ValueEntry) entries.get(0)).getHighlight().left;
            float top = ((ValueEntry) entries.get(0)).getHighlight().top;
            float right = ((ValueEntry) entries.get(entries.size() - 1)).getHighlight().right;
            float bottom = ((ValueEntry) entries.get(entries.size() - 1)).getHighlight().bottom;
            bounds.set(left, top, right, bottom);
        }
        return bounds;
    }

    public List getEntries() {
        return this.entries;
    }
}
