/*
 * Each terms destination is a fixed route string exposed through id, and the details route carries
 * the item name as a query argument.
 */
package app.signup.terms

import app.navigation3.Route

sealed class TermsRoute(private val route: String) : Route {
    object TermsOverviewRoute : TermsRoute("terms/overview")
    object TermsDetailsRoute : TermsRoute("terms/details?$TERM_ITEM_NAME_ARG={$TERM_ITEM_NAME_ARG}")

    companion object {}

    override val id: String
        get() = route
}
