/*
 * Holds the multistop booking search screen state as an immutable value whose defaults describe a
 * fresh screen: no addresses, no error, book-now loading and pre-book available. Nested enums
 * attach a message, enablement and visibility to each button state.
 */
package se.belberex.feature.booking.search.multistopsearch

import app.booking.search.StringRes
import se.belberex.entity.Address
import se.belberex.entity.CompanyConnection
import kotlin.time.Duration

/**
 * As a data class it is changed through copy(), and equality compares every field.
 */
data class MultistopUiState(
    val addresses: List<Address> = emptyList(),
    val error: BookingValidationError? = null,
    val bookNowButtonState: BookNowButtonState = BookNowButtonState.Loading,
    val preBookButtonState: PreBookButtonState = PreBookButtonState.Available,
    val showAddressInfo: Boolean = false,
    val eta: Duration? = null,
    val availableCompanyConnection: CompanyConnection? = null,
    val privateOrCompanyTripSelected: TripType = TripType.Private,
    val isAddStopEnabled: Boolean = false,
) {
    enum class TripType {
        Private,
        Company,
    }

    enum class BookingValidationError {
        AddressNotAllowedAsIntermediateStop,
        OriginDestinationAreTheSame,
    }

    /**
     * Only Loading is visible and has no message, and Available is the only enabled state.
     */
    enum class BookNowButtonState(
        val messageRes: Int?,
        val enabled: Boolean,
        val visible: Boolean,
    ) {
        Loading(messageRes = null, enabled = false, visible = true),
        Available(messageRes = StringRes.bookNowText, enabled = true, visible = false),
        BookingRequireDestination(
            messageRes = StringRes.bookNowText,
            enabled = false,
            visible = false,
        ),
        NotAvailable(messageRes = StringRes.bookNowNotAvailableText, enabled = false, visible = false),
        NoDirectBooking(messageRes = StringRes.bookNowText, enabled = false, visible = false),
    }

    /**
     * Pre-booking is unavailable only in BookingRequireDestination.
     */
    enum class PreBookButtonState(
        val available: Boolean,
    ) {
        Available(available = true),
        BookingRequireDestination(available = false),
    }
}
