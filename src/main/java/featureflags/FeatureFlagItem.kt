package featureflags

/**
 * Each flag item exposes a title and a key (the toggle's description).
 */
interface FeatureFlagItem {
    val key: String?

    val title: String
}
