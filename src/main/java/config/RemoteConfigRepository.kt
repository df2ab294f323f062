package config

import analytics.Analytics
import app.di2.await
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import feature.FeatureMatcher
import se.belberex.entity.AppRequirement

/**
 * The remote config (Firebase Remote Config; its stand-in in stubs/android fetches from the stub server): the app
 * reads the oldest allowed version from it, which sync and fetch update; until a fetch succeeds, no minimum.
 */
class RemoteConfigRepository(
    featureMatcher: FeatureMatcher,
    appInfo: AppInfo,
    analytics: Analytics,
) {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    var appRequirement: AppRequirement = AppRequirement("0.0.0")

    suspend fun sync() = fetch()

    suspend fun fetch() {
        remoteConfig.fetchAndActivate().await()
        remoteConfig.getString("oldest_allowed_version").takeIf { it.isNotEmpty() }?.let { appRequirement = AppRequirement(it) }
    }
}
