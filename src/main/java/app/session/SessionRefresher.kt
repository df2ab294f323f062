/*
 * Tears down the signed-in session. A forced logout first logs an analytics event with the
 * request's url and body. It then runs the same teardown as a plain refresh, passing that the
 * token was reported.
 */
package app.session

import app.booking4.AuthRepository
import app.booking4.DeviceLogoutService
import app.booking4.UserDataRepository
import analytics.Analytics
import analytics.AnalyticsEvent
import se.belberex.data.api.session.AuthLogoutManager

class SessionRefresher(
    private val clientRepository: AuthRepository,
    private val deviceRepository: DeviceLogoutService,
    private val userDataRepository: UserDataRepository,
    private val analytics: Analytics,
): AuthLogoutManager {
    override suspend fun logout(url: String, body: String?) {
        analytics.track(AnalyticsEvent.ForceLogoutStartedEvent(url, body))
        refresh(tokenWasReported = true)
    }

    suspend fun refresh(tokenWasReported: Boolean = false): Result<Unit> = runCatching {
        // The steps run in this order, and getOrThrow stops at the first failure, so any later
        // data is left uncleared.
        deviceRepository.logout().getOrThrow()
        clientRepository.clearSession(tokenWasReported).getOrThrow()
        userDataRepository.clearUserData().getOrThrow()
        Unit
    }
}
