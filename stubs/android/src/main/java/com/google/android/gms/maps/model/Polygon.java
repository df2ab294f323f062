// Stand-in for play-services-maps' Polygon (the real one lives in Google Play services' map): an outline of the
// stand-in GoogleMap, which draws nothing.
package com.google.android.gms.maps.model;

public final class Polygon {
    /** Called by the stand-in GoogleMap. */
    public Polygon() {
    }

    public void remove() { }
}
