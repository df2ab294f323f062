/*
 * Holds the inputs of a booking being built as one immutable value, with stopAddresses read by the
 * helper functions as pickup first and destination last, so edits go through copy and give a new
 * state.
 */
package booking

import booking.status.PriceType
import java.time.Instant
import se.belberex.entity.Address
import se.belberex.entity.CarType
import se.belberex.entity.CompanyConnection
import se.belberex.entity.Extra
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentMethod
import se.belberex.entity.Price
import se.belberex.entity.Voucher

/**
 * The defaults describe a taxi booking at a fixed price paid in the car, with no stops, time or
 * traveler details; traveler name and phone start as empty strings rather than null.
 */
data class BookingState(
    val stopAddresses: List<Address> = emptyList(),
    val currentMapPanAddress: BookingViewModel.AddressResult? = null,
    val isFlight: Boolean = false,
    val hasCheckedLuggage: Boolean = false,
    val flightNumber: String? = null,
    val pickupTimestamp: Instant? = null,
    val carType: CarType = CarType.Taxi,
    val priceType: PriceType = PriceType.Fixed,
    val paymentMethod: PaymentMethod = PayInCar,
    val appliedVoucher: Voucher? = null,
    val price: Price? = null,
    val selectedExtras: Set<Extra> = setOf(),
    val availableExtras: Set<Extra> = setOf(),
    val messageToDriver: String? = null,
    val note: String? = null,
    val travelerName: String = "",
    val travelerPhone: String = "",
    val reference: String? = null,
    val serviceToken: String? = null,
    val companyConnection: CompanyConnection? = null
)
