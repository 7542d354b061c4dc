// Plain stand-in for Google Maps' StreetViewPanoramaOptions (play-services-maps, not served); the orphan
// maps.internal code names it only as a parameter type.
package com.google.android.gms.maps;

public final class StreetViewPanoramaOptions {
}
