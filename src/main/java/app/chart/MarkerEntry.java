/*
 * A chart marker at a float position, ordered by that position and able to carry a Marker.
 */
package app.chart;

public class MarkerEntry extends LabeledItem implements Comparable {

    public float position;
    public Marker marker;

    public MarkerEntry(float position) {
        // The label is the position as text, so 2.5f becomes "2.5".
        super(""+ position);
        this.position = position;
    }

    public Marker getMarker() {
        return this.marker;
    }

    public float getPosition() {
        return this.position;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public int compareTo(Object other) {
        MarkerEntry otherEntry = (MarkerEntry) other;
        if (position > otherEntry.getPosition()) {
            return 1;
        } else {
            return position == otherEntry.getPosition() ? 0 : -1;
        }
    }
}
