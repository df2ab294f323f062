package se.belberex.bookingmap.mvp

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.presenter.PresenterModel
import booking.status.PriceEstimateRequest
import booking.status.PriceType
import se.belberex.bookingmap.data.BookingInProgress
import se.belberex.bookingmap.data.Passenger
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.PaymentMethod
import se.belberex.entity.PriceEstimate
import se.belberex.entity.User

/**
 * Model behind the booking map screen, exposing both RxJava types and coroutine flows, so callers
 * handle both styles.
 */
interface BookingMapModel : PresenterModel {
    /**
     * A StateFlow always holds a value, so a new collector gets the current booking immediately.
     */
    fun getBookingFlow(): StateFlow<Booking>
    fun getPassenger(): Passenger
    fun getOriginAddress(): Address?
    fun setOriginAddress(address: Address)
    fun setDestinationAddress(address: Address)
    fun getDefaultPassengerName(): String
    fun getCompletedBookings(): List<Booking>
    fun getPassengers(): List<Passenger>
    fun setPassenger(passenger: Passenger)
    fun hasOngoingBooking(): Boolean
    fun getCurrentAddress(): Address?
    fun getBookingInProgress(): BookingInProgress?
    fun getStatusMessage(): Maybe<String>
    fun observeBookingList(): Observable<List<Booking>>
    fun observeActiveBookings(): Observable<List<BookingListItem>>
    fun observeCompletedBookings(): Observable<List<BookingListItem>>
    fun observeUpcomingBookings(): Observable<List<BookingListItem>>
    fun refreshBookings(user: User)
    fun observeBookingById(id: Long): Observable<Booking>
    fun deleteBooking(booking: Booking)
    suspend fun prepareBookingForUser(
        user: User,
        paymentMethod: PaymentMethod,
    ): BookingMapBookingState

    fun isLocationChanged(latLng: LatLng): Boolean
    fun getLatLngTransformer(): Single<LatLngLookupResult>
    suspend fun applyBookingToState(current: Booking, user: User): Booking
    suspend fun collectPriceTypes()
    suspend fun getBookingWithUser(): BookingMapBookingState
    fun setIntermediateAddresses(addresses: List<Address>)
    fun resetBookingState()
    fun observeUser(): Observable<User>
    fun observeCurrentPaymentMethod(): Observable<PaymentMethod>
    fun getPaymentMethod(): PaymentMethod
    fun setPaymentMethod(paymentMethod: PaymentMethod)
    /**
     * Also a StateFlow, so the current payment state can be read at any time without waiting.
     */
    fun getPaymentStateFlow(): StateFlow<PaymentState>
    fun setCurrentPaymentMethod(user: User?, paymentMethod: PaymentMethod?)

    suspend fun setPriceTypeAndSave(priceType: PriceType)

    fun setPriceType(priceType: PriceType)
    /**
     * Both the list and each estimate in it may be null; check both before use.
     */
    fun requestPriceEstimates(requests: List<PriceEstimateRequest>): Single<List<PriceEstimate?>?>
    fun setPriceEstimate(priceEstimate: PriceEstimate?)
    fun getCachedEstimate(request: PriceEstimateRequest? = null): PriceEstimate?
    fun fetchPaymentMethods(user: User): Single<List<PaymentMethod>>
    fun setBooking(booking: Booking)
    fun saveBooking(booking: Booking): Single<Booking>

    fun confirmAndSaveBooking(booking: Booking): Single<Booking>

    /**
     * Unlike fetchPaymentMethods, this Flow may emit several lists over time.
     */
    fun getPaymentMethodsFlow(): Flow<List<PaymentMethod>>
    fun finalizeBooking(booking: Booking): Single<String>
    fun startPayment(booking: Booking): Single<String>
    fun setLoading(loading: Boolean)
    fun clearPriceEstimate()

    /**
     * latLng is always set, while address may be null.
     */
    data class LatLngLookupResult(
        val latLng: LatLng,
        val address: Address?,
    )
}
