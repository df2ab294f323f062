/*
 * Supplies ApiSettings: the push URL passed in, or the production environment's by default, is
 * wrapped in a private ApiConfig exposed as apiConfig, which reports enabled as false.
 */
package app.config

import app.settings.ApiSettings
import config.Environment

class AppConfig(pushUrl: String = Environment.Production.pushUrl) : ApiSettings {
    override val apiConfig: ApiSettings.ApiConfig = ApiConfig(pushUrl);
    private val paymentConfig = PaymentConfig()


    /**
     * Only pushUrl and enabled are reachable through ApiSettings.ApiConfig; the other fields stay
     * inside this class.
     */
    private class ApiConfig(override val pushUrl: String) : ApiSettings.ApiConfig {
        private val environment = "PROD"
        private val apiUrl = "https://api.ridecompany.example/"
        private val clientId = "YOUR_CLIENT_ID"
        private val apiVersion = "10"
        override val enabled = false;

    }


    private class PaymentConfig {

        private val baseUrl = "https://api.paymentiq.io"

        private val merchantId = "YOUR_MERCHANT_ID"

        private val environment = "production"


    }

    companion object
}
