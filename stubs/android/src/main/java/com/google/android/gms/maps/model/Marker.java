// Stand-in for play-services-maps' Marker (the real one lives in Google Play services' map): a marker the stand-in
// GoogleMap keeps, with the values the app and maps-compose give it.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Object> shapes;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible;
    private float rotation;
    private float alpha;
    private float zIndex;
    private float anchorU;
    private float anchorV;
    private float infoWindowAnchorU;
    private float infoWindowAnchorV;
    private String title;
    private String snippet;
    private boolean draggable;
    private boolean flat;
    private boolean infoWindowShown;
    private Object tag;

    /** Called by the stand-in GoogleMap, which keeps its shapes in [shapes]. */
    public Marker(List<Object> shapes, MarkerOptions options) {
        this.shapes = shapes;
        position = options.getPosition();
        icon = options.getIcon();
        visible = options.isVisible();
        rotation = options.getRotation();
        alpha = options.getAlpha();
        zIndex = options.getZIndex();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        infoWindowAnchorU = options.getInfoWindowAnchorU();
        infoWindowAnchorV = options.getInfoWindowAnchorV();
        title = options.getTitle();
        snippet = options.getSnippet();
        draggable = options.isDraggable();
        flat = options.isFlat();
        shapes.add(this);
    }

    public void remove() { shapes.remove(this); }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }
    public void setInfoWindowAnchor(float u, float v) { infoWindowAnchorU = u; infoWindowAnchorV = v; }
    public void setTitle(String title) { this.title = title; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public void setFlat(boolean flat) { this.flat = flat; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public void showInfoWindow() { infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
}
