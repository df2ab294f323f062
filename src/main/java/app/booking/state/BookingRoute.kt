/*
 * Navigation routes of the booking flow; each object passes a fixed id string to Route.
 */
package app.booking.state

import app.navigation3.Route

sealed class BookingRoute(
    override val id: String
) : Route {
    object ConfirmationOverviewRoute : BookingRoute("booking/confirmation/overview")
}
