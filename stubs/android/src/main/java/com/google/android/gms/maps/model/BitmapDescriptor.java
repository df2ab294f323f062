// Stand-in for play-services-maps' BitmapDescriptor (the real one wraps an image held by Google Play services): the
// image a marker shows, which the stand-in map does not draw.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
