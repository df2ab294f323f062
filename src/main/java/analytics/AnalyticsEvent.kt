/*
 * Defines the analytics events, each routed by its base class: FirebaseEvent and FacebookEvent
 * subtypes carry a fixed name plus a params map for one SDK, CrashlyticsEvent subtypes carry an
 * exception or a log message, and MultiProviderEvent subtypes supply a name and params per
 * provider. Params are built in the constructors from bookings, activation states, price types or
 * input modes through the helpers in EventMapping and EventFormatter. As a result, an event's
 * content is fixed when it is created.
 */
package analytics

import app.taxi.InputMode
import booking.status.ActivationState
import booking.status.PriceType
import se.belberex.entity.Booking

sealed interface AnalyticsEvent {

    class AddCardEvent(success: Boolean) : FirebaseEvent("add_card", mapOf("success" to success))

    object AddToCalendarEvent : FirebaseEvent("add_to_calendar")

    class RefundEvent(booking: Booking) : FirebaseEvent("refund", params = booking.eventParams())

    /**
     * Sent to Firebase and Facebook under the same name "purchase". Firebase gets the full booking
     * params, while Facebook gets only the price type.
     */
    class PurchaseEvent(private val booking: Booking) :
        MultiProviderEvent(setOf(AnalyticsProvider.Firebase, AnalyticsProvider.Facebook)) {
        override fun paramsFor(type: AnalyticsProvider) =
            when (type) {
                AnalyticsProvider.Firebase -> "purchase" to booking.eventParams()
                AnalyticsProvider.Facebook -> "purchase" to booking.priceTypeParams()
                // Never reached through trackEvent, because Crashlytics is not in this event's
                // provider set; a null result means nothing is sent.
                AnalyticsProvider.Crashlytics -> null
            }
    }

    /**
     * Each variant wraps its text in a plain Exception, so the tracker records it as a Crashlytics
     * exception rather than as a log line.
     */
    sealed class ErrorEvent(error: String) : ExceptionEvent(Exception(error)) {
        class Message(error: String) : ErrorEvent(error)
        class ErrorVariantB(error: String) : ErrorEvent(error)
        class UnexpectedStatus(error: String) : ErrorEvent(error)
        class StompClientError(error: String) : ErrorEvent(error)
        class ApiError(error: String) : ErrorEvent(error)
        class IgnoredStatus(error: String) : ErrorEvent(error)
    }

    /**
     * Open so that ErrorEvent can extend it. toString names only the exception's class, not its
     * message, so AppLogger lines for these events omit the text.
     */
    open class ExceptionEvent(val exception: Throwable) : CrashlyticsEvent() {
        override fun toString() = "Logging exception of type ${exception::class.java.simpleName} to crashlytics"
    }

    class ErrorMessageEvent(val message: String) : CrashlyticsEvent() {
        /**
         * No params are passed, so this prints as the single line "name: <message>".
         */
        override fun toString() = formatEvent(message)
    }

    object DownloadReceiptEvent : FirebaseEvent("download_receipt")

    class OtpEmailOtpEvent : FirebaseEvent("otp_email_otp")
    class OtpPhoneOtpEvent(state: ActivationState) : FirebaseEvent("otp_phone_otp", mapOf("user" to state.userStateLabel()))
    object ForceLogoutCompletedEvent : FirebaseEvent("force_logout_completed")
    /**
     * Either value may be null, and it stays in the map as null.
     */
    class ForceLogoutStartedEvent(url: String?, body: String?) : FirebaseEvent("force_logout_started", mapOf("url" to url, "body" to body))
    class OtpAddEmailEvent(state: ActivationState) : FirebaseEvent("otp_add_email", mapOf("user" to state.userStateLabel()))
    class OtpAddNameEvent : FirebaseEvent("otp_add_name")
    class OtpDoneEvent : FirebaseEvent("otp_done")
    class OtpErrorEvent(code: String) : FirebaseEvent("otp_error", mapOf("code" to code))
    class OtpInitiatedEvent : FirebaseEvent("otp_initiated")

    object PriceEstimateEvent : FacebookEvent("price_estimate")
    class ChangePriceTypeEvent(priceType: PriceType) : FirebaseEvent("change_price_type", mapOf("price_type" to formatPriceType(priceType)))
    class RateTripEvent(driver: Int, carAndRide: Int) : FirebaseEvent("rate_trip", mapOf("driver" to driver, "car_and_ride" to carAndRide))
    object RemoveCardEvent : FirebaseEvent("remove_card")

    class SearchTripEvent(searchMethod: InputMode) : FirebaseEvent("search_trip", mapOf("via_select_method" to formatSearchMethod(searchMethod)))
    /**
     * Shares the "search_trip" name with SearchTripEvent but reports the pickup and destination
     * methods under separate keys.
     */
    class SearchTripFromToEvent(searchMethodPickup: InputMode, searchMethodDestination: InputMode) :
        FirebaseEvent(
            "search_trip", mapOf(
                "from_select_method" to formatSearchMethod(searchMethodPickup), "to_select_method" to formatSearchMethod(searchMethodDestination)
            )
        )

    object SignUpEvent : FirebaseEvent("sign_up")
}
