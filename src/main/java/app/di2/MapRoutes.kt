/*
 * Builds a list of points along a circular arc from pickup to destination with spherical geometry,
 * then draws it on the map as a polygon stroke. The circle's centre sits beside the straight line
 * between the two points. The arc is traced by rotating a heading around that centre at a fixed
 * distance.
 */
package app.di2

import com.google.maps.android.SphericalUtil
import android.content.Context
import androidx.core.content.ContextCompat
import app.res2.BoolIds
import units.dp
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws an arc between [pickup] and [destination] as a closed polygon whose
 * outline runs along the curve and back again.
 */
fun GoogleMap.drawCurvedRoute(
    context: Context,
    pickup: LatLng,
    destination: LatLng
): Polygon {
    val routeColor = ContextCompat.getColor(context, BoolIds.google_blue)
    val routeWidth = 3f.dp
    val maxRadius = 51.56620156177409
    val subdivisions = 100

    val distance = SphericalUtil.computeDistanceBetween(pickup, destination)
    // Splits the sweep into 101 steps, about 0.51 degrees each. The 100 inner points then cover
    // about 51 degrees.
    val adjustedRadius = maxRadius / (subdivisions + 1)
    val radius = distance / 2

    // routeMidpoint holds a heading in degrees, not a point.
    val routeMidpoint = SphericalUtil.computeHeading(pickup, destination)
    val center = SphericalUtil.computeOffset(pickup, radius, routeMidpoint)

    val startingAngle = 0.45
    // Distance from the arc centre to pickup and destination, found from the half-chord and the
    // fixed angle. The adjacent side is how far that centre sits from the chord's midpoint.
    val hypotenuse = radius / sin(startingAngle)
    val adjacent = cos(startingAngle) * hypotenuse

    // The arc bends to the side that depends on the east/west order of the two points
    val direction = if (pickup.longitude - destination.longitude > 0) -1 else 1
    // Steps sideways from the midpoint, perpendicular to the route. For example, pickup at
    // longitude 18.1 and destination at 18.0 give direction -1, so the offset heading is
    // routeMidpoint minus 90.
    val initialStartLocation = SphericalUtil.computeOffset(
        center,
        adjacent,
        routeMidpoint + (90 * direction)
    )

    val startingPointDegree = SphericalUtil.computeHeading(initialStartLocation, pickup)

    val latLngList = mutableListOf<LatLng>()
    latLngList.add(pickup)

    (1..subdivisions).toList().forEach { point ->
        val nextPointAngle = startingPointDegree + (adjustedRadius * point * direction)
        // Every point keeps the same distance hypotenuse from the centre, so all lie on one circle
        // through pickup.
        val latLng = SphericalUtil.computeOffset(initialStartLocation, hypotenuse, nextPointAngle)
        latLngList.add(latLng)
    }
    latLngList.add(destination)

    // Adding the points and then the same points reversed encloses no area, so only the stroke
    // shows.
    val polygon = addPolygon(
        PolygonOptions()
            .strokeWidth(routeWidth)
            .strokeColor(routeColor)
            .addAll(latLngList)
            .addAll(latLngList.reversed())
    )
    return polygon
}
