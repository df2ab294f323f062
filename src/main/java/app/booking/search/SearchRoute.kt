/*
 * Declares the search flow's route ids and the saved-state keys that carry a map-selected address
 * and its index back to the caller.
 */
package app.booking.search

import app.navigation3.Route

sealed class SearchRoute(override val id: String) : Route {

    companion object {
        internal const val ADDRESS_RETURNED_FROM_RESULT = "selectedAddress"
        internal const val ADDRESS_INDEX_RETURNED_FROM_RESULT = "selectedAddressIndex"
    }

    object StartRoute : SearchRoute("booking/search/start")
    object MultiStopRoute : SearchRoute("booking/search/multistop")
    object FromMapRoute: SearchRoute("booking/search/from-map/{index}") {
        const val INDEX_ARGUMENT = "index"

        fun pathFor(index: Int): String {
            // For example, index 3 gives "booking/search/from-map/3".
            return id.replace("{$INDEX_ARGUMENT}", index.toString())
        }
    }
}
