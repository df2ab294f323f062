package featureflags;

/**
 * Each flag item exposes a title and a description.
 */
public interface FeatureFlagItem {
    String getDescription();

    String getTitle();
}
