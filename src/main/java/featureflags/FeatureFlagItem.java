package featureflags;

/**
 * Each flag item exposes a title and a key (the toggle's description).
 */
public interface FeatureFlagItem {
    String getKey();

    String getTitle();
}
