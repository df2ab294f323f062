// Stand-in for play-services-maps' Polygon (the real one lives in Google Play services' map): an outline the
// stand-in GoogleMap keeps until it is removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Object> shapes;
    private final List<LatLng> points;

    /** Called by the stand-in GoogleMap, which keeps its shapes in [shapes]. */
    public Polygon(List<Object> shapes, PolygonOptions options) {
        this.shapes = shapes;
        points = new ArrayList<>(options.getPoints());
        shapes.add(this);
    }

    public List<LatLng> getPoints() { return points; }
    public void remove() { shapes.remove(this); }
}
