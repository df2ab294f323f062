/*
 * Navigation destinations for this feature, each identified by a fixed string id.
 */
package featureflags

import app.navigation3.Route as Destination

sealed class Route(override val id: String) : Destination {
    object FeatureFlagsRoute : Route(
        id = "featureFlags/",
    )

    companion object
}
