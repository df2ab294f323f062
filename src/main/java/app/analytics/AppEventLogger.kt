package app.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.AccessToken
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.Executor
import sdk.SdkState

/**
 * Thin wrapper: every call goes to loggerImpl, with SDK-initialization gating added here for most
 * log methods.
 */
class AppEventLogger(private val loggerImpl: AppEventsLoggerImpl) {

    constructor(context: Context) : this(AppEventsLoggerImpl(context, null, null))

    constructor(activityName: String, applicationId: String?, accessToken: AccessToken?) :
        this(AppEventsLoggerImpl(activityName, applicationId, accessToken))

    companion object {
        // @JvmStatic lets Java call these helpers as static methods on AppEventLogger itself, not
        // through Companion.
        @JvmStatic
        fun newLogger(activityName: String, applicationId: String?, accessToken: AccessToken?): AppEventLogger {
            return AppEventLogger(activityName, applicationId, accessToken)
        }

        @JvmStatic
        fun getExecutor(): Executor = AppEventsLoggerImpl.getAnalyticsExecutor()

        @JvmStatic
        fun getFlushBehavior(): AppEventsLogger.FlushBehavior = AppEventsLoggerImpl.getFlushBehavior()

        @JvmStatic
        fun getApplicationId(): String? = AppEventsLoggerImpl.getApplicationId()

        @JvmStatic
        fun setUserData(ud: Map<String?, String?>) {
            // Process-wide: not tied to this or any logger instance.
            UserDataStore.setUserData(ud)
        }
    }

    /**
     * Flushes the events cached by this logger.
     */
    fun flush() {
        loggerImpl.flush()
    }

    /**
     * Logs an event with a value to sum and optional parameters; does nothing until the SDK is initialized.
     */
    fun logEventValue(eventName: String?, valueToSum: Double, parameters: Bundle?) {
        // Checked on every call, so events sent before initialization are dropped by this wrapper,
        // not queued.
        if (!SdkState.isInitialized()) {
            return
        }
        loggerImpl.logEventValue(eventName, valueToSum, parameters)
    }

    /**
     * Logs an event with optional parameters; does nothing until the SDK is initialized.
     */
    fun logEvent(eventName: String?, parameters: Bundle?) {
        if (!SdkState.isInitialized()) {
            return
        }
        loggerImpl.logEvent(eventName, parameters)
    }

    /**
     * Logs an event with a single string value, whether or not the SDK is initialized.
     */
    fun logEventParam(eventName: String?, value: String?) {
        loggerImpl.logEventParam(eventName, value)
    }

    /**
     * Logs a purchase; does nothing until the SDK is initialized.
     */
    fun logPurchaseImplicit(purchaseAmount: BigDecimal?, currency: Currency?, parameters: Bundle?) {
        if (!SdkState.isInitialized()) {
            return
        }
        loggerImpl.logPurchaseImplicit(purchaseAmount, currency, parameters)
    }

    /**
     * Logs a named purchase event; does nothing until the SDK is initialized.
     */
    fun logPurchaseEvent(
        eventName: String?,
        purchaseAmount: BigDecimal?,
        currency: Currency?,
        parameters: Bundle?
    ) {
        if (!SdkState.isInitialized()) {
            return
        }
        loggerImpl.logPurchaseEvent(eventName, purchaseAmount, currency, parameters)
    }

    // Logged when bit 2 of "previous" is set or once the SDK is initialized.
    fun logSettingsChange(parameters: Bundle) {
        // Bitwise test: previous 6 (binary 110) passes, 5 (binary 101) fails unless the SDK is
        // initialized; a missing key reads as 0.
        if ((parameters.getInt("previous") and 2) != 0 || SdkState.isInitialized()) {
            // Null valueToSum, so the event carries parameters only.
            loggerImpl.logEventWithOptionalValue("fb_sdk_settings_changed", null /*valueToSum*/, parameters)
        }
    }
}
