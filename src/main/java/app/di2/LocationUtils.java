package app.di2;

import android.location.Location;
import android.os.SystemClock;

import com.google.android.gms.maps.model.LatLng;

/**
 * Static helpers for location and distance calculations.
 */
public abstract class LocationUtils {

    public static final LatLng STOCKHOLM_CENTER = new LatLng(59.329319, 18.068581);
    private static final float ACCURATE_DISTANCE = 50f;
    /**
     * 60_000_000_000 ns is 60 s.
     */
    private static final long RECENT_MAX_AGE_NANOS = 60_000_000_000L; // 1 minute

    /**
     * Calculate a radius from the distance between two points plus 150m, capped at 500m.
     *
     * @return radius in meters
     */
    public static int getRadiusMeters(LatLng start, LatLng destination) {
        float[] result = new float[1];
        Location.distanceBetween(
                start.latitude, start.longitude,
                destination.latitude, destination.longitude,
                result);

        // Distance plus 150m, at most 500m.
        float walkingDistanceMeters = result[0];
        // Example: points 200 m apart give 350, and points 400 m apart give 550, capped to 500.
        float computed = walkingDistanceMeters + 150f;
        return (int) Math.min(500f, computed);
    }

    /**
     * Estimate a radius that grows with the distance between two points.
     * <p>
     * 120m per kilometre of distance, at least 400m and at most 1000m.
     */
    public static int estimateRadius(LatLng userLocation, LatLng destination) {
        float[] result = new float[1];
        Location.distanceBetween(
                userLocation.latitude, userLocation.longitude,
                destination.latitude, destination.longitude,
                result);
        float distanceMeters = result[0];

        // Linear scaling with a 400m minimum
        float radius = Math.max(400f, distanceMeters / 1000f * 120f);
        // Example: 5 km gives 600. Below about 3.3 km the 400 floor applies, and from about 8.3 km
        // the 1000 cap applies.
        radius = Math.min(1000f, radius);   // max 1km radius
        return (int) radius;
    }

    /**
     * Determine if a Location is fresh and reasonably accurate.
     */
    public static boolean isFreshAccurate(Location location) {
        // isAccurate runs first; it rejects null before isRecent dereferences the location.
        return isAccurate(location) && isRecent(location);
    }

    public static boolean isAccurate(Location location) {
        // hasAccuracy is checked first because getAccuracy reports 0 when no accuracy exists,
        // which would pass.
        return location != null && location.hasAccuracy() && location.getAccuracy() < ACCURATE_DISTANCE;
    }

    private static boolean isRecent(Location location) {
        // Uses the elapsed realtime clock, so wall-clock changes don't matter. A fix exactly 60 s
        // old counts as stale.
        return location.getElapsedRealtimeNanos() > SystemClock.elapsedRealtimeNanos() - RECENT_MAX_AGE_NANOS;
    }

    /**
     * Convert Android Location to Maps LatLng.
     */
    public static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

}
