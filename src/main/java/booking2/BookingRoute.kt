package booking2

import app.navigation3.Route

/**
 * Booking navigation routes
 * Flow: Search → PreBook → Intention → Confirmation
 */
sealed class BookingRoute(private val routeId: String) : Route {
    /**
     * This id is the string the navigation graph matches against.
     */
    override val id: String get() = routeId
    
    /**
     * root is a plain String, not a BookingRoute. It names the parent graph, and all child ids are
     * prefixed with it.
     */
    companion object BookingRouteCompanion {
        val root: String = "booking"
    }

    /** Address search step */
    object BookingSearchRoute : BookingRoute("booking/search")
    
    /** Pre-booking step */
    object PreBookRoute : BookingRoute("booking/pre-book")
    
    /** Pre-booking step for a flight pickup */
    object QuadeTixRoute : BookingRoute("booking/pre-book-flight")
    
    /** Booking intention step */
    object BookingIntentionRoute : BookingRoute("booking/intention")
    
    /** Booking confirmation step */
    object BookingConfirmationRoute : BookingRoute("booking/confirmation")
}
