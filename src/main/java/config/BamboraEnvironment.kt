package config

/**
 * The card provider's (PaymentIQ) cashier settings. Production keeps the host named in app/config/AppConfig.kt; Stage
 * and Test reach the stand-in paths of the stub server on this machine (setting `belberex.local.baseUrl`).
 */
sealed class BamboraEnvironment(val merchantId: String, val environment: String) {
    abstract val baseUrl: String

    /** The merchant id, under the name the payment repository reads. */
    fun getPublicKey(): String = merchantId

    object Stage : BamboraEnvironment("YOUR_MERCHANT_ID", "test") {
        override val baseUrl get() = localBaseUrl()
    }

    object Test : BamboraEnvironment("YOUR_MERCHANT_ID", "test") {
        override val baseUrl get() = localBaseUrl()
    }

    object Production : BamboraEnvironment("YOUR_MERCHANT_ID", "production") {
        override val baseUrl = "https://api.paymentiq.io"
    }
}
