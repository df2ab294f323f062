package config

import analytics.Analytics
import feature.FeatureMatcher
import se.belberex.entity.AppRequirement

/**
 * Stand-in for the remote config (Firebase Remote Config is not served here and the stub server has no config
 * endpoint): the app reads the oldest allowed version from it; sync and fetch keep the defaults.
 */
class RemoteConfigRepository(
    featureMatcher: FeatureMatcher,
    appInfo: AppInfo,
    analytics: Analytics,
) {
    var appRequirement: AppRequirement = AppRequirement("0.0.0")

    suspend fun sync() {}

    suspend fun fetch() {}
}
