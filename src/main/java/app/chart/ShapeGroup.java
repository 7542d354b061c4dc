/*
 * Holds the drawing state for one shape: a path, a color, a stroke width and the marker points
 * that make it up.
 */
package app.chart;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroup {

    /**
     * Created empty by the constructor, so getPath never returns null unless setPath is called
     * with null.
     */
    public Path path;
    /**
     * Color and width default to 0 until set.
     */
    public int color;
    public float width;
    /**
     * Raw list filled through addPoint, so each element is a MarkerEntry.
     */
    public List points = new ArrayList();

    public ShapeGroup() {
        this.path = new Path();
    }

    public Path getPath() {
        return path;
    }

    public int getColor() {
        return this.color;
    }

    public float getWidth() {
        return this.width;
    }

    public List getPoints() {
        return this.points;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void addPoint(MarkerEntry entry) {
        points.add(entry);
    }
}
