/*
 * Booking navigation routes, each carrying the string id it registers under.
 */
package app.booking

import app.navigation3.Route

sealed class BookingRoute(override val id: String) : Route {
    object OverviewRoute : BookingRoute("booking/intention/overview")

    companion object
}
