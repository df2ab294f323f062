package config

import se.belberex.entity.AppRequirement

/** The remote config the app reads the oldest allowed version from. */
class RemoteConfigRepository(var appRequirement: AppRequirement = AppRequirement("0.0.0")) {
    suspend fun sync() {}

    suspend fun fetch() {}
}
