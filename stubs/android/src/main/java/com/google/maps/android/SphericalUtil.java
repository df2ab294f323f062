// Stand-in for SphericalUtil (com.google.maps.android:android-maps-utils, not served here): only the members the
// app calls, as plain great-circle formulas on a sphere of the Earth's mean radius.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

public final class SphericalUtil {
    private static final double EARTH_RADIUS = 6371009;

    private SphericalUtil() {
    }

    /** Metres between the two points. */
    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude), lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Initial bearing from one point to the other, in degrees clockwise from north within [-180, 180). */
    public static double computeHeading(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude), lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double heading = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        return ((heading + 180) % 360 + 360) % 360 - 180;
    }

    /** The point [distance] metres from [from] along [heading] degrees. */
    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double d = distance / EARTH_RADIUS, h = Math.toRadians(heading);
        double lat1 = Math.toRadians(from.latitude), lng1 = Math.toRadians(from.longitude);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(h));
        double lng2 = lng1 + Math.atan2(Math.sin(h) * Math.sin(d) * Math.cos(lat1), Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }
}
