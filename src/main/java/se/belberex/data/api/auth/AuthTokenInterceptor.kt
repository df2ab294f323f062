package se.belberex.data.api.auth

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import se.belberex.data.api.holder.AuthDataHolder
import se.belberex.data.api.session.AuthLogoutManager
import se.belberex.data.api.session.AuthRefreshManager
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This Interceptor adds an Authorization HTTP header with the auth token to all outgoing requests from the app.
 * If a request fails with HTTP 401, this interceptor attempts to obtain a new auth token
 * and retries the request, if the request is rejected again it assumes that the user has been compromised
 * and forces a logout.
 */
class AuthTokenInterceptor(
    private val authDataHolder: AuthDataHolder,
    private val authRefreshManager: AuthRefreshManager,
    private val authLogoutManager: AuthLogoutManager,
) : Interceptor {

    /**
     * Shared by all requests through this interceptor, so concurrent 401s run at most one refresh
     * per stale token.
     */
    private val refreshMutex = Mutex()

    private fun requestWithToken(request: Request, token: String): Request =
        request.newBuilder()
            .apply {
                try {
                    header("Authorization", "Bearer $token")
                } catch (e: Exception) {
                    Logger.error(e, "Error getting auth token")
                    throw e
                }
            }
            .build()

    /**
     * runBlocking lets OkHttp's blocking intercept call suspend functions; the network thread
     * stays blocked, including while it waits on the mutex.
     */
    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val token = authDataHolder.getToken()
        val response = chain.proceed(requestWithToken(chain.request(), token))
        if (response.code != 401) {
            return@runBlocking response
        }

        Logger.warn(
            "AuthInterceptor received a HTTP 401, attempting to refresh token \n" +
                " url: ${response.request.url}",
        )
        // The first response is closed before any retry, because OkHttp needs it closed before
        // chain.proceed runs again.
        refreshMutex.withLock {
            // another thread might have refreshed the auth token while this thread was waiting
            // for its turn to access this block of code to attempt a refresh
            response.close()
            // Compared with the token this request was sent with, not with a newer one, so a
            // refresh done by another caller is detected and reused.
            val currentToken = authDataHolder.getToken()
            if (currentToken != token) {
                Logger.info("Auth token was refreshed by another thread, attempting to use that token")
                // This retry is returned even if it is another 401; logout happens only on the
                // refresh path below.
                chain.proceed(requestWithToken(response.request, currentToken))
            } else {
                val newToken = authRefreshManager.refresh()
                val newRequest = requestWithToken(response.request, newToken)
                Logger.info(
                    "Auth token was refreshed, retrying HTTP request \n" +
                        " url: ${newRequest.url}",
                )

                val responseRetry = chain.proceed(newRequest)
                // A 401 right after a fresh refresh forces logout, but the retry response is still
                // returned to the caller.
                if (responseRetry.code == 401) {
                    Logger.info("Auth was still not accepted, forcing logout")
                    authLogoutManager.logout(
                        responseRetry.request.url.toString(),
                        responseRetry.body?.let { responseRetry.peekBody(Long.MAX_VALUE).string() },
                    )
                } else {
                    Logger.info("Token refresh followup request was HTTP ${responseRetry.code}")
                }
                responseRetry
            }
        }
    }
}
