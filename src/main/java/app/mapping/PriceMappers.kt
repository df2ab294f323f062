/*
 * Wraps a remote access failure as a price token exception, keeping it as the cause and supplying
 * a fallback message when it has none. Also maps price types between stored data and the domain.
 */
package app.mapping

import booking.status.PriceType
import se.belberex.common.exception.PriceTokenException
import se.belberex.common.exception.RemoteAccessException
import se.belberex.data.datastore.StoredPaymentData

fun RemoteAccessException.toPriceTokenException() = PriceTokenException(message ?: "Unknown payment token exception", this)

fun StoredPaymentData.PriceType.toPriceKind(): PriceType = when (this) {
    StoredPaymentData.PriceType.Meter -> PriceType.Meter
    StoredPaymentData.PriceType.Fixed -> PriceType.Fixed
    // Reading UNRECOGNIZED throws IllegalStateException, so stored data must hold Meter or Fixed.
    StoredPaymentData.PriceType.UNRECOGNIZED -> error("Unrecognized price type in data store")
}

fun PriceType.toStoredPriceType(): StoredPaymentData.PriceType = when (this) {
    PriceType.Fixed -> StoredPaymentData.PriceType.Fixed
    PriceType.Meter -> StoredPaymentData.PriceType.Meter
}
