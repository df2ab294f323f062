/*
 * Gives the two destinations the fixed id strings the navigation host starts at and navigates by.
 */
package elrolin.ui

import app.navigation3.Route

sealed class EngineeringRoute(
    override val id: String,
) : Route {
    object OverviewRoute : EngineeringRoute("overview")

    object StatusMessagePreviewerRoute : EngineeringRoute("statusMessagePreviewer")
}
