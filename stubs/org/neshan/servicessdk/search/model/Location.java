// Stands in for the point of a Neshan search result (not served; Gson model): x is the longitude and
// y the latitude.
package org.neshan.servicessdk.search.model;

public class Location {
    private double x;
    private double y;

    public double getLatitude() {
        return y;
    }

    public double getLongitude() {
        return x;
    }
}
