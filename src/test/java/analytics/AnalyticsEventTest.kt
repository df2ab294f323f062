/*
 * Checks two analytics events: a trip rating prints its name and then driver and car_and_ride, one
 * "key: value" line each, and the phone OTP event labels its user parameter from the activation
 * state.
 */
package analytics

import booking.status.ActivationState
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventTest {
    @Test
    fun eventPrintsNameThenOneLinePerParam() {
        assertEquals("name: rate_trip\ndriver: 5\ncar_and_ride: 4\n", AnalyticsEvent.RateTripEvent(5, 4).toString())
    }

    @Test
    fun otpEventLabelsNewAndReturningUsers() {
        assertEquals(mapOf("user" to "new"), AnalyticsEvent.OtpPhoneOtpEvent(ActivationState.PhoneOtpCompleteNewUser).params)
        assertEquals(mapOf("user" to "returning"), AnalyticsEvent.OtpPhoneOtpEvent(ActivationState.PhoneOtpCompleteExistingDevice).params)
        // Only the two completed OTP states get a label; a failed activation gets an empty value.
        assertEquals(mapOf("user" to ""), AnalyticsEvent.OtpPhoneOtpEvent(ActivationState.ActivationFailed).params)
    }
}
