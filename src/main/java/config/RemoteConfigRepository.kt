package config

import se.belberex.entity.AppRequirement

/**
 * Stand-in for the remote config (Firebase Remote Config is not served here and the stub server has no config
 * endpoint): the app reads the oldest allowed version from it; sync and fetch keep the defaults.
 */
class RemoteConfigRepository(var appRequirement: AppRequirement = AppRequirement("0.0.0")) {
    suspend fun sync() {}

    suspend fun fetch() {}
}
