// Stand-in for play-services-maps' CameraUpdateFactory (the real one needs Google Play services): the camera updates
// the app and maps-compose ask for, on a Web Mercator map of 256 dp tiles.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, width, height, density) -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((current, width, height, density) -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((current, width, height, density) -> new CameraPosition(current.target, current.zoom + 1, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((current, width, height, density) -> new CameraPosition(target, zoom, current.tilt, current.bearing));
    }

    /** The closest zoom that shows the whole of bounds inside the view less padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            double spanX = GoogleMap.worldX(bounds.northeast.longitude) - GoogleMap.worldX(bounds.southwest.longitude);
            if (spanX < 0) spanX += 1;
            double spanY = GoogleMap.worldY(bounds.southwest.latitude) - GoogleMap.worldY(bounds.northeast.latitude);
            double tile = 256 * density;
            double zoomX = Math.log(Math.max(width - 2 * padding, 1) / tile / Math.max(spanX, 1e-9)) / Math.log(2);
            double zoomY = Math.log(Math.max(height - 2 * padding, 1) / tile / Math.max(spanY, 1e-9)) / Math.log(2);
            float zoom = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.min(zoomX, zoomY)));
            return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
        });
    }
}
