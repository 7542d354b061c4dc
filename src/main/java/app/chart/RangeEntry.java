/*
 * A labelled value that also carries a priority and start, end and span offsets. Entries sort by
 * value.
 */
package app.chart;

public class RangeEntry extends LabeledItem implements Comparable {

    public int priority;
    public float value;
    /**
     * The three offset fields default to 0 and are only changed through their setters.
     */
    public int startOffset;
    public int endOffset;
    public int spanLength;

    /**
     * The first argument becomes the label; there is no separate position field.
     */
    public RangeEntry(String position, float value, int priority) {
        super(position);
        this.value = value;
        this.priority = priority;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getSpanLength() {
        return this.spanLength;
    }

    public int getStartOffset() {
        return this.startOffset;
    }

    public int getEndOffset() {
        return this.endOffset;
    }

    public float getValue() {
        return this.value;
    }

    public void setSpanLength(int spanLength) {
        this.spanLength = spanLength;
    }

    public void setStartOffset(int offset) {
        this.startOffset = offset;
    }

    public void setEndOffset(int offset) {
        this.endOffset = offset;
    }

    @Override
    public int compareTo(Object other) {
        RangeEntry entry = (RangeEntry) other;
        if (value > entry.getValue()) {
            return 1;
        } else {
            return value == entry.getValue() ? 0 : -1;
        }
    }
}
