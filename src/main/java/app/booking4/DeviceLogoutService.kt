package app.booking4

import app.mapping.toDeviceLogoutException
import se.belberex.common.exception.RemoteAccessException
import se.belberex.data.api.DeviceApiSource

/** Logs this device out on the server; a remote failure comes back as DeviceLogoutException. */
class DeviceLogoutService(private val deviceApiSource: DeviceApiSource) {
    suspend fun logout(): Result<Unit> = try {
        deviceApiSource.logout()
        Result.success(Unit)
    } catch (e: RemoteAccessException) {
        Result.failure(e.toDeviceLogoutException())
    }
}
