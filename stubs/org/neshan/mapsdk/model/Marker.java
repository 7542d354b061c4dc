// Stands in for the Neshan map SDK's Marker (not served): a point with its style.
package org.neshan.mapsdk.model;

import com.carto.styles.MarkerStyle;

import org.neshan.common.model.LatLng;

public class Marker {
    private final LatLng latLng;
    private MarkerStyle style;

    public Marker(LatLng latLng, MarkerStyle style) {
        this.latLng = latLng;
        this.style = style;
    }

    public void setStyle(MarkerStyle style) {
        this.style = style;
    }
}
