/*
 * Builds the network stack for the Bambora payment API. The build type picks an environment whose
 * base URL, together with the tagged OkHttp client and Moshi instance, feeds the Retrofit
 * provider.
 */
package se.belberex.data.bambora

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import config.AppInfo
import config.AppInfo.BuildType.Debug
import config.AppInfo.BuildType.Release
import config.AppInfo.BuildType.Stage
import config.AppInfo.BuildType.Test
import config.BamboraEnvironment
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object BamboraApiModule {

    /**
     * 8 × 1024 × 1024 = 8,388,608 bytes, the size limit of the HTTP disk cache kept in the app's
     * cache directory.
     */
    private const val EIGHT_MB: Long = 8 * 1024 * 1024
    /**
     * Connect, write and read timeouts are all in seconds, so a call may wait up to 60 s at each
     * of these stages.
     */
    private const val CONNECT_TIMEOUT = 60
    private const val WRITE_TIMEOUT = 60
    private const val READ_TIMEOUT = 60

    fun provideBamboraEnvironment(appInfo: AppInfo): BamboraEnvironment = when (appInfo.buildType) {
        // Debug builds share the Stage backend, so only Test and Release reach environments of
        // their own.
        Stage, Debug -> BamboraEnvironment.Stage
        Test -> BamboraEnvironment.Test
        Release -> BamboraEnvironment.Production
    }

    /**
     * Application interceptors run in the order added: logging first, then clientInterceptor, then
     * errorInterceptor. A null networkInterceptor is skipped, and a non-null one is added as a
     * network interceptor.
     */
    @BamboraApi
    fun provideBamboraHttpClient(
        context: Context,
        appInfo: AppInfo,
        networkInterceptor: @JvmSuppressWildcards Interceptor?,
        errorInterceptor: Interceptor,
        clientInterceptor: Interceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(
            Cache(context.cacheDir, EIGHT_MB)
        )
        .dispatcher(
            Dispatcher(Executors.newCachedThreadPool())
        )
        .connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
        .addInterceptor(
            HttpLoggingInterceptor().apply {
                // Release logs nothing; every other build logs full request and response bodies,
                // so payment requests are printed in full outside Release.
                level = when (appInfo.buildType) {
                    Release -> HttpLoggingInterceptor.Level.NONE
                    else -> HttpLoggingInterceptor.Level.BODY
                }
            }
        )
        .addInterceptor(clientInterceptor)
        .addInterceptor(errorInterceptor)
        .apply { networkInterceptor?.also(this::addNetworkInterceptor) }
        .build()

    @BamboraApi
    fun provideBamboraRetrofit(
        @BamboraApi client: OkHttpClient,
        environment: BamboraEnvironment,
        @BamboraApi moshi: Moshi
    ): Retrofit = Retrofit.Builder()
        .baseUrl(environment.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(client)
        .build()

    /**
     * Reflection-based Kotlin adapters let the entity classes deserialize without generated
     * adapters.
     */
    @BamboraApi
    fun providesMoshi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}
