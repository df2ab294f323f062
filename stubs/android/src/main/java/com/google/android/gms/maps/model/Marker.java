// Stand-in for play-services-maps' Marker (the real one lives in Google Play services' map): a marker of the stand-in
// GoogleMap, which draws nothing; it keeps the values the app and maps-compose read back.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private float rotation;
    private float alpha;
    private boolean infoWindowShown;

    /** Called by the stand-in GoogleMap. */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        rotation = options.getRotation();
        alpha = options.getAlpha();
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public void showInfoWindow() { infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }

    // Nothing is drawn, so the look of the marker is not kept.
    public void remove() { }
    public void setIcon(BitmapDescriptor icon) { }
    public void setVisible(boolean visible) { }
    public void setZIndex(float zIndex) { }
    public void setAnchor(float u, float v) { }
    public void setInfoWindowAnchor(float u, float v) { }
    public void setTitle(String title) { }
    public void setSnippet(String snippet) { }
    public void setDraggable(boolean draggable) { }
    public void setFlat(boolean flat) { }
    public void setTag(Object tag) { }
}
