package appmodule

import app.booking4.AuthRepository
import app.config.AppConfig
import app.session.SessionRefresher
import app.settings.ApiSettings
import app.signing.SignedTokenProvider
import app.signing.SignedUrlProvider
import se.belberex.data.api.holder.AuthDataHolder
import se.belberex.data.api.holder.ClientDataHolder
import se.belberex.data.api.session.AuthLogoutManager
import se.belberex.data.api.session.AuthRefreshManager
import config.AppInfo
import config.Environment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app-wide provisions of the graph: what the build is, the backend it talks to, the API settings, the dispatcher
 * the data sources run on, and which classes stand behind the auth interfaces of the HTTP stack.
 */
class AppModule {

    /** The activity tracker's foreground/background listeners: the app registers none. */
    fun provideActivityTrackerSet(): Set<Any> = emptySet()

    /** A debug build on the local backend (the stub server on this machine), with the engineering mode on. */
    fun provideAppInfo(): AppInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, true)

    fun provideEnvironment(): Environment = Environment.Local

    /** The push (STOMP) websocket follows the environment's. */
    fun provideAppSettings(): ApiSettings = AppConfig(provideEnvironment().pushUrl)

    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideAuthDataHolder(signedTokenProvider: SignedTokenProvider): AuthDataHolder = signedTokenProvider

    fun provideAuthRefreshManager(signedUrlProvider: SignedUrlProvider): AuthRefreshManager = signedUrlProvider

    fun provideAuthLogoutManager(sessionRefresher: SessionRefresher): AuthLogoutManager = sessionRefresher

    fun provideClientDataHolder(authRepository: AuthRepository): ClientDataHolder = authRepository
}
