/*
 * Rewrites each outgoing request with client identification headers before passing it down the
 * OkHttp chain. intercept first builds the default headers from the incoming request. It then lets
 * addAdditionalHeaders append the dispatch-system header, and finally proceeds with the built
 * request. Both steps block the calling network thread on suspending sources.
 */
package se.belberex.data.api.auth

import android.os.Build
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import se.belberex.data.api.holder.ClientDataHolder
import config.AppInfo
import feature.FeatureMatcher
import feature.FeatureSet
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This Interceptor adds the app version, OS version, user language and device id to all outgoing
 * requests from the app.
 */
class ClientInterceptor(
    private val clientDataHolder: ClientDataHolder,
    private val clientId: String,
    private val appInfo: AppInfo,
    private val featureFlags: FeatureMatcher,
) : Interceptor {
    private fun addAdditionalHeaders(builder: Request.Builder) {
        return runBlocking {
            // The header is added only when matchesAll reports true for FeatureSet.Basic;
            // otherwise the request carries no X-Dispatch-System header.
            val shouldUseAlpha6Api = featureFlags.matchesAll(FeatureSet.Basic)
            if (shouldUseAlpha6Api) {
                builder.addHeader(ALPHA6_KEY, ALPHA6_VALUE)
            }
        }
    }

    /**
     * The header calls replace any value set upstream. The device id is appended with addHeader
     * after waiting for the first value the deviceId flow emits.
     */
    private fun getDefaultHeaders(chain: Interceptor.Chain): Request.Builder {
        return chain.request()
            .newBuilder()
            .header("X-Client", clientId)
            .header("X-Client-OS", "android_${Build.VERSION.RELEASE}")
            .header("Accept-Language", Locale.getDefault().language)
            .removeHeader("User-Agent")
            .header(
                "User-Agent",
                "Taxi Sthlm/${appInfo.versionName}(${appInfo.versionCode}) okhttp/4.12.0",
            )
            .apply { addHeader("X-Device-Id", runBlocking { clientDataHolder.deviceId.first() }) }
    }

    /**
     * Adds the app version, OS version and user language as HTTP headers to the request
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val defaultHeaders = getDefaultHeaders(chain)
        addAdditionalHeaders(defaultHeaders)
        return chain.proceed(defaultHeaders.build())
    }

    companion object {
        const val ALPHA6_KEY = "X-Dispatch-System"
        const val ALPHA6_VALUE = "WHISKY_DISPATCH_SERVICE"
    }
}
