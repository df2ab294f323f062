package config

/**
 * The backend the app talks to. Production keeps the hosts named in app/config/AppConfig.kt; Local and Test reach this
 * machine (the stub server in stubs/server) through the settings `belberex.local.baseUrl` (default
 * http://127.0.0.1:8089/) and `belberex.local.pushUrl` (default ws://127.0.0.1:8089/ws).
 */
sealed class Environment(val apiName: String, private val clientId: String) {
    abstract val baseUrl: String
    abstract val pushUrl: String
    open val captchaSiteKey: String = "YOUR_CAPTCHA_SITE_KEY"

    val apiUrl: String get() = baseUrl
    val authUrl: String get() = baseUrl

    fun getClientId(): String = clientId

    /** Extras a car takes when the price estimate has no provider data. */
    fun defaultExtrasLimit(): Int = 4

    object Local : Environment("Local", "local") {
        override val baseUrl get() = localBaseUrl()
        override val pushUrl get() = localPushUrl()
    }

    object Test : Environment("Test", "YOUR_CLIENT_ID") {
        override val baseUrl get() = localBaseUrl()
        override val pushUrl get() = localPushUrl()
    }

    object Production : Environment("PROD", "YOUR_CLIENT_ID") {
        override val baseUrl = "https://api.ridecompany.example/"
        override val pushUrl = "wss://push-message.ridecompany.example/ws"
    }
}

internal fun localBaseUrl(): String = System.getProperty("belberex.local.baseUrl", "http://127.0.0.1:8089/")

internal fun localPushUrl(): String = System.getProperty("belberex.local.pushUrl", "ws://127.0.0.1:8089/ws")
