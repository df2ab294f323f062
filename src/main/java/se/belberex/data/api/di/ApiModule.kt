/*
 * Builds the app's HTTP and Retrofit stack. provideBaseHttpClient returns a fresh, unbuilt
 * OkHttpClient.Builder with the shared cache, a dispatcher, timeouts, logging, the client and
 * error interceptors and an optional network interceptor. The authorized client adds the token
 * interceptor to that builder before building it. The unauthorized client builds the builder
 * unchanged. Each client then backs its own Retrofit instance, which uses the environment's base
 * URL and the kotlinx JSON converter.
 */
package se.belberex.data.api.di

import api.interceptor.ApiErrorInterceptor
import app.network.logging.HttpLogger
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import feature.FeatureMatcher
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import retrofit2.Converter
import retrofit2.Retrofit
import config.AppInfo
import config.Environment
import config.Environment.Local
import config.Environment.Production
import config.Environment.Test
import se.belberex.data.api.holder.AuthDataHolder
import se.belberex.data.api.session.AuthLogoutManager
import se.belberex.data.api.session.AuthRefreshManager
import se.belberex.data.api.auth.AuthTokenInterceptor
import se.belberex.data.api.holder.ClientDataHolder
import se.belberex.data.api.auth.ClientInterceptor
import android.content.Context
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object ApiModule {
	/**
	 * All three timeouts are in seconds and are converted to Long at the builder calls, so each
	 * one is 30 seconds.
	 */
	private const val CONNECT_TIMEOUT = 30
	private const val WRITE_TIMEOUT = CONNECT_TIMEOUT
	private const val READ_TIMEOUT = CONNECT_TIMEOUT

	/**
	 * The getter creates a new Json and factory on every access. Unknown response keys are
	 * ignored. Nulls for non-null fields that have defaults, and unknown enum values, fall back to
	 * the default. Non-strict JSON, such as unquoted strings, is rejected.
	 */
	@OptIn(ExperimentalSerializationApi::class)
	val serializationConverterFactory: Converter.Factory
		get() {
			return Json {
				ignoreUnknownKeys = true
				isLenient = false
				coerceInputValues = true
			}.asConverterFactory("application/json".toMediaType())
		}

	//region BASE
	@BaseApi
	fun provideBaseHttpClient(
		context: Context,
		networkInterceptor: Interceptor?,
		errorInterceptor: Interceptor,
		clientInterceptor: Interceptor,
		environment: Environment,
	): OkHttpClient.Builder {

		// Returns the builder rather than a client, so callers can append interceptors before
		// build(). Application interceptors run in the order they are added: logging, then client,
		// then error, then any added later.
		return OkHttpClient.Builder()
			.cache(
				cache = sharedCache(context),
			)
			.dispatcher(
				dispatcher = Dispatcher(
					executorService = Executors.newCachedThreadPool(),
				)
			)
			.connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
			.readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
			.writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)

			.addInterceptor(
				interceptor = HttpLoggingInterceptor(logger = HttpLogger()).apply {
					// Set logging level:
					level = when(environment) {
						// Local and Test log full request and response bodies; Production logs
						// nothing.
						Local,
						Test -> Level.BODY
						Production -> Level.NONE
					}
				}
			)
			.addInterceptor(
				interceptor = clientInterceptor,
			)
			.addInterceptor(
				interceptor = errorInterceptor,
			)
			.apply {
				// A null network interceptor is simply skipped. A non-null one runs at the network
				// level, after OkHttp's cache and redirects, unlike the interceptors added above.
				networkInterceptor?.let {
					addNetworkInterceptor(
						interceptor = it,
					)
				}
			}
	}
	//endregion

	//region INTERCEPTORS
	fun provideClientInterceptor(
		clientDataHolder: ClientDataHolder,
		environment: Environment,
		appInfo: AppInfo,
		featureFlags: FeatureMatcher,
	): Interceptor {
		// The client id comes from the environment, so each environment sends its own id.
		return ClientInterceptor(
			clientDataHolder = clientDataHolder,
			clientId = environment.getClientId(),
			appInfo = appInfo,
			featureFlags = featureFlags,
		)
	}

	fun provideErrorInterceptor(): Interceptor {
		return ApiErrorInterceptor()
	}
	//endregion

	//region API CLIENTS
	fun provideAuthInterceptor(
		authDataHolder: AuthDataHolder,
		authRefreshManager: AuthRefreshManager,
		authLogoutManager: AuthLogoutManager,
	): Interceptor {
		// Combines the token holder with the refresh and logout managers into a single
		// interceptor.
		return AuthTokenInterceptor(
			authDataHolder = authDataHolder,
			authRefreshManager = authRefreshManager,
			authLogoutManager = authLogoutManager,
		)
	}

	/**
	 * The auth interceptor is added last, so it runs after logging, client and error handling and
	 * closest to the network.
	 */
	@AuthorizedApi
	fun provideAuthorizedOkHttpClient(
		@BaseApi builder: OkHttpClient.Builder,
		authInterceptor: Interceptor,
	): OkHttpClient = builder
		.addInterceptor(
			interceptor = authInterceptor,
		)
		.build()

	/**
	 * Same base configuration, with no token interceptor.
	 */
	@UnauthorizedApi
	fun provideUnauthorizedHttpClient(@BaseApi builder: OkHttpClient.Builder): OkHttpClient = builder.build()
	//endregion

	//region RETROFIT
	@AuthorizedApi
	fun provideAuthorizedRetrofit(
		environment: Environment,
		@AuthorizedApi client: OkHttpClient,
	): Retrofit {
		// Retrofit rejects a base URL whose path does not end in '/'.
		return Retrofit.Builder()
			.baseUrl(environment.baseUrl)
			.addConverterFactory(serializationConverterFactory)
			.client(client)
			.build()
	}

	@UnauthorizedApi
	fun provideUnauthorizedRetrofit(
		environment: Environment,
		@UnauthorizedApi client: OkHttpClient,
	): Retrofit {
		return Retrofit.Builder()
			.baseUrl(environment.baseUrl)
			.addConverterFactory(serializationConverterFactory)
			.client(client)
			.build()
	}
	//endregion

	private const val EIGHT_MB = 1024L * 1024L * 8L

	/**
	 * Set on first use and kept for as long as ApiModule lives.
	 */
	private var baseCache: Cache? = null

	/**
	 * Synchronizing on ApiModule means concurrent first calls create only one Cache. Every base
	 * builder then shares one 8 MB (8,388,608 bytes) cache in the app's cache directory.
	 */
	private fun sharedCache(context: Context): Cache = synchronized(this) {
		baseCache ?: Cache(
			directory = context.cacheDir,
			maxSize = EIGHT_MB,
		).also { baseCache = it }
	}
}
