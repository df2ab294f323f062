/*
 * Defines the model contract behind the booking map. Current state comes as StateFlows and a Flow,
 * and plain getters and setters cover the trip in progress. RxJava streams deliver bookings, the
 * user and payment data, and Single or suspend calls load, price, save and pay for a booking.
 * Suspend members need a coroutine. Values that may be absent travel as Optional, and the trailing
 * Optional.of extension turns a nullable value into Empty or Present.
 */
package se.belberex.bookingmap.mvp

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.presenter.PresenterModel
import booking.status.PriceEstimateRequest
import booking.status.PriceType
import booking.status.StatusMessage
import app.di2.Optional
import se.belberex.entity.PaymentRedirect
import se.belberex.entity.CarType
import se.belberex.entity.Extra
import se.belberex.bookingmap.data.BookingInProgress
import se.belberex.bookingmap.data.Passenger
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.PaymentMethod
import se.belberex.entity.PriceEstimate
import se.belberex.entity.User

interface BookingMapModel : PresenterModel {
    /**
     * A StateFlow always holds a value, so a new collector gets the current flow name immediately.
     */
    val bookingFlow: StateFlow<String?>
    /**
     * Also a StateFlow, so the current payment method can be read at any time without waiting.
     */
    val paymentStateFlow: StateFlow<PaymentMethod>
    /**
     * The stored price type; unlike [priceType] this Flow may emit several values over time.
     */
    val priceTypeFlow: Flow<PriceType>
    /**
     * Current price type as a StateFlow, readable through value without suspending; equal
     * consecutive values are not emitted again.
     */
    val priceType: StateFlow<PriceType>
    val carType: StateFlow<CarType>
    fun getPassenger(): Passenger
    fun getOriginAddress(): Address?
    fun getDestinationAddress(): Address?
    fun getIntermediateAddresses(): List<Address>
    fun getExtras(): List<Extra>
    fun isPrebook(): Boolean
    fun setPrebook(prebook: Boolean)
    fun setOriginAddress(address: Address?)
    fun setDestinationAddress(address: Address?)
    fun getDefaultPassengerName(): String
    fun setPassenger(passenger: Passenger)
    fun getBookingInProgress(): BookingInProgress
    fun getStatusMessages(): Single<List<StatusMessage>>
    fun observeActiveBookings(): Observable<List<Booking>>
    /**
     * Uses Optional rather than a nullable type because RxJava 3 streams cannot emit null; the
     * same holds for observeBookingById and observeCurrentPaymentMethod.
     */
    fun observeCompletedBookings(): Observable<Optional>
    fun observeUpcomingBookings(): Observable<Int>
    fun observeOngoingBookings(): Observable<Int>
    fun refreshBookings(user: User)
    fun observeBookingById(orderId: Long): Observable<Optional>
    fun deleteBooking(booking: Booking)
    /**
     * Suspends, so callers must run it in a coroutine; both the user and the payment method may be
     * null.
     */
    suspend fun prepareBookingForUser(user: User?, paymentMethod: PaymentMethod?)

    fun isLocationChanged(newLatLng: LatLng): Boolean
    /**
     * The returned transformer is applied to a Flowable of Optional, for example through compose,
     * and yields Optional again.
     */
    fun getLatLngTransformer(): FlowableTransformer<Optional, Optional>
    suspend fun applyBookingToState(booking: Booking, user: User?)
    suspend fun collectPriceTypes()
    suspend fun getBookingWithUser(): Booking
    fun setIntermediateAddresses(intermediateAddresses: List<Address>)
    fun observeUser(): Observable<User>
    fun observeCurrentPaymentMethod(): Observable<Optional>
    fun getPaymentMethod(): PaymentMethod?
    fun setPaymentMethod(paymentMethod: PaymentMethod?)
    fun setCurrentPaymentMethod(user: User?, paymentMethod: PaymentMethod?)

    /**
     * The suspending counterpart of setPriceType; the plain setter can be called outside a
     * coroutine.
     */
    suspend fun setPriceTypeAndSave(priceType: PriceType)

    fun setPriceType(priceType: PriceType)
    /**
     * Emits the estimate, or Optional.Empty when the request failed.
     */
    fun requestPriceEstimates(carTypes: List<CarType>): Single<Optional>
    fun setPriceEstimate(priceEstimate: PriceEstimate)
    /**
     * The null default is declared here in the interface, so implementations cannot redeclare it
     * and any caller may omit the request.
     */
    fun getPriceEstimate(priceEstimateRequest: PriceEstimateRequest? = null): PriceEstimate
    fun fetchPaymentMethods(user: User): Single<List<PaymentMethod>>
    fun setBooking(booking: Booking)
    fun saveBooking(booking: Booking): Single<Booking>

    fun confirmAndSaveBooking(booking: Booking): Single<Booking>

    fun completeBooking(booking: Booking): Single<Booking>
    /**
     * Pairs the booking with a PaymentRedirect that may be null.
     */
    fun startPayment(booking: Booking): Single<Pair<Booking, PaymentRedirect?>>
    fun clearPriceEstimate()

    /**
     * A data class, so two results are equal only when both latLng and address are equal; address
     * may be null.
     */
    data class LatLngLookupResult(
        val latLng: LatLng,
        val address: Address?,
    )
}

/** An empty Optional for null, a present one otherwise. */
fun Optional.Companion.of(value: Any?): Optional = if (value == null) Optional.Empty else Optional.Present(value)
