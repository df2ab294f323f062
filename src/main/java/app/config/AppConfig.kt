package app.config

import app.settings.ApiSettings

class AppConfig() : ApiSettings {
    /**
     * Callers see only the ApiSettings.ApiConfig interface, because the implementing class is
     * private.
     */
    override val apiConfig: ApiSettings.ApiConfig = ApiConfig();
    private val paymentConfig = PaymentConfig()


    private class ApiConfig : ApiSettings.ApiConfig {
        private val environment = "PROD"
        private val apiUrl = "https://api.ridecompany.example/"
        private val clientId = "YOUR_CLIENT_ID"
        private val apiVersion = "10"
        override val enabled = false;

        // The wss scheme makes this a TLS WebSocket endpoint, separate from the REST base URL.
        override val pushUrl: String = "wss://push-message.ridecompany.example/ws";
    }


    private class PaymentConfig {

        private val baseUrl = "https://api.paymentiq.io"

        private val merchantId = "YOUR_MERCHANT_ID"

        private val environment = "production"


    }

    companion object
}
