package featureflags

import navigation.Destination

sealed class Route(override val id: String) : Destination {
    /**
     * The id string includes the trailing slash exactly as written.
     */
    object FeatureFlagsRoute : Route(
        id = "featureFlags/",
    )

    companion object
}
