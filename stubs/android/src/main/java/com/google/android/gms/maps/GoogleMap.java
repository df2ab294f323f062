// Stand-in for play-services-maps' GoogleMap (the real one is drawn and moved by Google Play services, which
// Robolectric does not have): a Web Mercator camera that moves on camera updates and on drags of its MapView and
// reports to the camera listeners as the real map does (move started, move, then idle once the moves settle); it takes
// the markers, polygons, settings and listeners the app and maps-compose give it and draws nothing.
package com.google.android.gms.maps;

import android.location.Location;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.IndoorBuilding;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface CancelableCallback { void onCancel(); void onFinish(); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraMoveCanceledListener { void onCameraMoveCanceled(); }
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;
        void onCameraMoveStarted(int reason);
    }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng point); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMarkerDragListener { void onMarkerDrag(Marker marker); void onMarkerDragEnd(Marker marker); void onMarkerDragStart(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowCloseListener { void onInfoWindowClose(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface InfoWindowAdapter { View getInfoContents(Marker marker); View getInfoWindow(Marker marker); }
    public interface OnCircleClickListener { void onCircleClick(Circle circle); }
    public interface OnGroundOverlayClickListener { void onGroundOverlayClick(GroundOverlay overlay); }
    public interface OnPolygonClickListener { void onPolygonClick(Polygon polygon); }
    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }
    public interface OnPoiClickListener { void onPoiClick(PointOfInterest poi); }
    public interface OnIndoorStateChangeListener { void onIndoorBuildingFocused(); void onIndoorLevelActivated(IndoorBuilding building); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }
    public interface OnMyLocationClickListener { void onMyLocationClick(Location location); }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition position = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private float minZoom = MIN_ZOOM;
    private float maxZoom = MAX_ZOOM;
    private CancelableCallback animationCallback;
    private Runnable animation;
    private final Runnable idle = this::onIdle;
    private OnCameraIdleListener onCameraIdle;
    private OnCameraMoveListener onCameraMove;
    private OnCameraMoveCanceledListener onCameraMoveCanceled;
    private OnCameraMoveStartedListener onCameraMoveStarted;

    GoogleMap(MapView view) {
        this.view = view;
    }

    // ------------------------------------------------------------ camera

    public CameraPosition getCameraPosition() {
        return position;
    }

    public void moveCamera(CameraUpdate update) {
        stopAnimation();
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    /** The camera gets there on the next turn of the main looper; stopAnimation before that cancels it. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // The real map moves the camera in steps over durationMs, calling onCameraMove repeatedly,
        // and throws for a duration that is not positive. This stub jumps there in one move after
        // the delay, and the overloads above pass 0.
        stopAnimation();
        animationCallback = callback;
        animation = () -> {
            animation = null;
            animationCallback = null;
            move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            if (callback != null) callback.onFinish();
        };
        view.postDelayed(animation, durationMs);
    }

    public void stopAnimation() {
        if (animation == null) return;
        view.removeCallbacks(animation);
        CancelableCallback callback = animationCallback;
        animation = null;
        animationCallback = null;
        if (onCameraMoveCanceled != null) onCameraMoveCanceled.onCameraMoveCanceled();
        if (callback != null) callback.onCancel();
    }

    private void move(CameraUpdate update, int reason) {
        float density = view.getResources().getDisplayMetrics().density;
        moveTo(update.target.from(position, view.getWidth(), view.getHeight(), density), reason);
    }

    private void moveTo(CameraPosition to, int reason) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, to.zoom));
        if (onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(reason);
        position = new CameraPosition(to.target, zoom, to.tilt, to.bearing);
        if (onCameraMove != null) onCameraMove.onCameraMove();
        view.removeCallbacks(idle);
        if (reason != OnCameraMoveStartedListener.REASON_GESTURE) view.post(idle);
    }

    private void onIdle() {
        if (onCameraIdle != null) onCameraIdle.onCameraIdle();
    }

    /** A finger moved the map by (dx, dy) pixels: the camera moves the other way. */
    void drag(float dx, float dy) {
        if (!uiSettings.scrollGestures) return;
        stopAnimation();
        double tile = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, position.zoom);
        double x = worldX(position.target.longitude) - dx / tile;
        double y = Math.max(0, Math.min(1, worldY(position.target.latitude) - dy / tile));
        double longitude = (x - Math.floor(x)) * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        moveTo(new CameraPosition(new LatLng(latitude, longitude), position.zoom, position.tilt, position.bearing),
                OnCameraMoveStartedListener.REASON_GESTURE);
    }

    /** The finger left the map: the camera is idle. */
    void dragEnd() {
        view.post(idle);
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public float getMinZoomLevel() { return MIN_ZOOM; }
    public float getMaxZoomLevel() { return MAX_ZOOM; }
    public void setMinZoomPreference(float zoom) { minZoom = Math.max(MIN_ZOOM, zoom); }
    public void setMaxZoomPreference(float zoom) { maxZoom = Math.min(MAX_ZOOM, zoom); }
    public void setOnCameraIdleListener(OnCameraIdleListener listener) { onCameraIdle = listener; }
    public void setOnCameraMoveListener(OnCameraMoveListener listener) { onCameraMove = listener; }
    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) { onCameraMoveCanceled = listener; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { onCameraMoveStarted = listener; }

    // ------------------------------------------------------------ shapes

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public Polygon addPolygon(PolygonOptions options) {
        // The options are ignored and a bare Polygon is returned, whereas the real map returns a
        // polygon carrying the options' points and colours.
        return new Polygon();
    }

    /**
     * Does nothing here; the real clear removes every marker, polygon, polyline and overlay from
     * the map.
     */
    public void clear() { }

    // ------------------------------------------------------------ settings the stand-in takes but does not draw

    public UiSettings getUiSettings() { return uiSettings; }
    /**
     * Ignored here; in the real map padding shifts the camera centre and the area that
     * newLatLngBounds fits.
     */
    public void setPadding(int left, int top, int right, int bottom) { }
    public int getMapType() { return mapType; }
    public void setMapType(int type) { mapType = type; }
    public void setMapColorScheme(int scheme) { }
    /**
     * Always true here; the real method returns false when the style cannot be parsed.
     */
    public boolean setMapStyle(MapStyleOptions style) { return true; }
    public void setBuildingsEnabled(boolean enabled) { }
    public boolean setIndoorEnabled(boolean enabled) { return enabled; }
    /**
     * Ignored here; the real method throws SecurityException when location permission has not been
     * granted.
     */
    public void setMyLocationEnabled(boolean enabled) { }
    public void setTrafficEnabled(boolean enabled) { }
    public void setLocationSource(LocationSource source) { }
    /**
     * Ignored here; the real map keeps the camera target inside these bounds.
     */
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) { }
    public void setContentDescription(String description) { view.setContentDescription(description); }

    /** Called once the map has drawn: the stand-in has nothing to draw, so on the next turn of the main looper. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) view.post(callback::onMapLoaded);
    }

    // The stand-in draws no markers, shapes, points of interest or info windows, so nothing is ever tapped on them.
    public void setOnMapClickListener(OnMapClickListener listener) { }
    public void setOnMapLongClickListener(OnMapLongClickListener listener) { }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { }
    public void setOnMarkerDragListener(OnMarkerDragListener listener) { }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { }
    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) { }
    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) { }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { }
    public void setOnCircleClickListener(OnCircleClickListener listener) { }
    public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) { }
    public void setOnPolygonClickListener(OnPolygonClickListener listener) { }
    public void setOnPolylineClickListener(OnPolylineClickListener listener) { }
    public void setOnPoiClickListener(OnPoiClickListener listener) { }
    public void setOnIndoorStateChangeListener(OnIndoorStateChangeListener listener) { }
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) { }
    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) { }
}
