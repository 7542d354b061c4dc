// Plain stand-in for Google Maps' GoogleMapOptions (play-services-maps, not served); the orphan
// maps.internal code names it only as a parameter type.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
