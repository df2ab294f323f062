package app.settings

/** The API configuration the app runs with (app/config/AppConfig.kt). */
interface ApiSettings {
    val apiConfig: ApiConfig

    interface ApiConfig {
        val enabled: Boolean
        val pushUrl: String
    }
}
