// Stand-in for play-services-maps' UiSettings (the real one needs Google Play services): keeps the settings the app
// and maps-compose set; the stand-in map view reads the scroll gesture setting.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean scrollGestures = true;
    /**
     * The my-location button starts disabled in this stub, unlike play-services-maps, where it is
     * enabled by default.
     */
    private boolean myLocationButton;
    private boolean compass = true;
    private boolean mapToolbar = true;
    private boolean indoorLevelPicker = true;
    private boolean rotateGestures = true;
    private boolean zoomGestures = true;
    private boolean tiltGestures = true;
    /**
     * Zoom controls also start disabled here, unlike play-services-maps, which enables them by
     * default.
     */
    private boolean zoomControls;
    private boolean scrollDuringRotateOrZoom = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    public boolean isScrollGesturesEnabled() { return scrollGestures; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public boolean isCompassEnabled() { return compass; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public void setIndoorLevelPickerEnabled(boolean enabled) { indoorLevelPicker = enabled; }
    public boolean isIndoorLevelPickerEnabled() { return indoorLevelPicker; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public void setScrollGesturesEnabledDuringRotateOrZoom(boolean enabled) { scrollDuringRotateOrZoom = enabled; }
}
