/*
 * Drives the booking confirmation screen from a shared booking manager. Display data and map
 * bounds are built once from the manager's current values, then rebuilt by a collector on booking
 * state while a second collector on estimate status toggles only the price-loading flag.
 * Submitting calls the manager's save, stores the booking and payment redirect on success, and on
 * failure turns the exception into a dialog whose action, once handled, may emit a back-navigation
 * signal on the actions flow.
 */
package se.belberex.feature.booking.confirmation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.state.CompletionState
import app.booking.state.MapState
import app.mapping.toPaymentFailedException
import analytics.Analytics
import analytics.AnalyticsEvent
import booking.BookingState
import booking.BookingViewModel
import booking.status.exceedsLimit
import booking.status.PriceType
import booking.status.ProviderData
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import errors.toErrorResources
import se.belberex.common.exception.BookingException
import se.belberex.common.exception.BookingInvalidPriceTokenException
import se.belberex.common.exception.BookingInvalidServiceTokenException
import se.belberex.common.exception.PaymentServiceException
import logging.Logger
import java.time.Instant
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BookingConfirmationViewModel(
    private val bookingManager: BookingViewModel,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * Emits one-shot navigation signals to the screen; emit suspends, so it is always called
     * inside a launched coroutine.
     */
    private val actionsChannel = MutableSharedFlow<BookingConfirmationStub>()
    val actions = actionsChannel.asSharedFlow()

    /**
     * Seeded synchronously from the manager's current values so the screen has data before either
     * collector runs.
     */
    private val bookingDataState = mutableStateOf(
        buildBooking(
            bookingState = bookingManager.bookingState.value,
            preBookTimestamp = bookingManager.getPickupTime(),
            requireReference = bookingManager.bookingState.value.companyConnection?.requireReference,
            providerData = bookingManager.estimateResultState.value?.providerData,
        )
    )
    /**
     * Seeded the same way, from the current booking state.
     */
    private val mapBoundsState = mutableStateOf(
        computeStopBounds(
            bookingManager.bookingState.value
        )
    )

    private val uiState = mutableStateOf(CompletionState())
    internal val getUiState get() = uiState.value

    private val bookingFlow = bookingManager.bookingState
        .onEach {
            // An empty stop list leaves the last built data and bounds in place rather than
            // clearing them.
            if (it.stopAddresses.isNotEmpty()) {
                // Provider data is only kept while loading
                val isConfirming = bookingManager.isLoading.value
                val providerData = if (isConfirming) {
                    bookingManager.estimateResultState.value?.providerData
                } else {
                    null
                }

                setBookingData(
                    buildBooking(
                        bookingState = it,
                        preBookTimestamp = bookingManager.getPickupTime(),
                        requireReference = bookingManager.bookingState.value.companyConnection?.requireReference,
                        providerData = providerData,
                    ).copy(isPriceLoading = getBookingData.isPriceLoading)
                )
                setMapBounds(computeStopBounds(it))
            }
        }

    val getBookingData get() = bookingDataState.value
    internal val getMapBounds get() = mapBoundsState.value
    private fun setUiState(newValue: CompletionState) { uiState.value = newValue }
    private fun setMapBounds(newValue: MapState) { mapBoundsState.value = newValue }
    private fun setBookingData(newValue: UiState) { bookingDataState.value = newValue }

    init {
        // Collection runs in viewModelScope and ends when the view model is cleared.
        bookingFlow.launchIn(viewModelScope)

        viewModelScope.launch {
            // Only the loading flag changes here: true while status is Loading, false for any
            // other status.
            bookingManager.estimateStatusFlow.collectLatest { status ->
                setBookingData(
                    getBookingData.copy(
                        isPriceLoading = status == BookingViewModel.EstimateState.Loading,
                    )
                )
            }
        }
    }

    /**
     * Stops without a position are skipped. With positions A, B, C the result is pickup A,
     * destination C and intermediate [B]; with only A, pickup is A and both destination and
     * intermediates are empty, since drop(1) leaves nothing.
     */
    private fun computeStopBounds(bookingState: BookingState): MapState {
        analytics.track(AnalyticsEvent.ErrorMessageEvent("Stop addresses size: ${bookingState.stopAddresses.size}"))
        val allStops = bookingState.stopAddresses.mapNotNull { address ->
            address.position?.let { LatLng(it.latitude, it.longitude) }
        }
        analytics.track(AnalyticsEvent.ErrorMessageEvent("allStops size (after parsing): ${allStops.size}"))

        val centerPoint = allStops.firstOrNull()
        val destination = allStops.drop(1).lastOrNull()
        // The bounds builder throws when no point was included, so a state with no positioned
        // stops gets null bounds and the error is recorded.
        val bounds = try {
            LatLngBounds.builder().apply {
                allStops.forEach {
                    include(it)
                }
            }.build()
        } catch (e: Exception) {
            analytics.recordError(e)
            null
        }

        return MapState(
            bounds = bounds,
            pickup = centerPoint,
            destination = destination,
            intermediateStops = allStops.drop(1).dropLast(1),
        )
    }

    /**
     * Pure mapping of booking state into screen data; the caller chooses whether provider data is
     * passed.
     */
    private fun buildBooking(
        bookingState: BookingState,
        preBookTimestamp: Instant?,
        requireReference: Boolean?,
        providerData: ProviderData?,
    ): UiState {
        return UiState(
            addresses = bookingState.stopAddresses,
            preBookTimestamp = preBookTimestamp,
            extras = bookingState.selectedExtras.toList(),
            passengerName = bookingState.travelerName,
            passengerPhone = bookingState.travelerPhone,
            messageToDriver = bookingState.messageToDriver,
            carType = bookingState.carType,
            finalPrice = if (bookingState.priceType == PriceType.Fixed) {
                // A fixed price with no price object shows as 0, and toInt drops any fraction, so
                // 149.9 becomes 149.
                bookingState.price?.totalWithFees?.toInt() ?: 0
            } else {
                // Non-fixed price types show no final price.
                null
            },
            fullPrice = bookingState.price?.takeIf { it.exceedsLimit() }?.fullPrice?.toInt(),
            priceType = bookingState.priceType,
            paymentMethod = bookingState.paymentMethod,
            voucherInfo = bookingState.appliedVoucher?.let { UiState.VoucherInfo(it, null) },
            reference = bookingState.reference,
            companyConnection = bookingState.companyConnection,
            companyRequiresReference = requireReference ?: false,
            providerData = providerData,
        )
    }

    /**
     * Every action clears the current dialog; only GO_BACK also signals the screen to navigate
     * back.
     */
    internal fun onAction(action: DialogState.DialogAction) {
        when (action) {
            DialogState.DialogAction.GO_BACK -> {
                viewModelScope.launch {
                    actionsChannel.emit(BookingConfirmationStub.Instance.INSTANCE)
                }
            }

            else -> Unit
        }
        setUiState(getUiState.copy(dialog = null))
    }

    fun submitBooking() {
        // Loading is set before the coroutine starts so the screen reflects it immediately.
        setUiState(getUiState.copy(isLoading = true))
        viewModelScope.launch {
            try {
                // The manager's save returns the created booking paired with a payment redirect.
                val (booking, paymentRedirect) = bookingManager.saveBooking()
                setUiState(
                    getUiState.copy(
                        isLoading = false,
                        performedBooking = booking,
                        paymentRedirect = paymentRedirect,
                    ),
                )
            } catch (e: Exception) {
                Logger.appLogger.error(e, "Unknown exception caught")

                // Invalid price or service tokens make the manager refresh services and prices
                // before the error dialog is shown.
                if (e is BookingInvalidPriceTokenException || e is BookingInvalidServiceTokenException) {
                    bookingManager.updateServicesAndPrices()
                }
                // Payment errors are mapped to a payment-failed exception and anything else is
                // wrapped in BookingException, so the resource lookup always receives a
                // booking-related exception; first is the title, second the message.
                val errorResources = when (e) {
                    is BookingException -> toErrorResources(e)
                    is PaymentServiceException -> toErrorResources(e.toPaymentFailedException())
                    else -> toErrorResources(BookingException(e))
                }

                // Only an invalid service token leads the dialog back to the previous screen;
                // every other failure just dismisses it.
                val dialogState = if (e is BookingInvalidServiceTokenException) {
                    DialogState(
                        titleRes = errorResources.first,
                        messageRes = errorResources.second,
                        action = DialogState.DialogAction.GO_BACK,
                    )
                } else {
                    DialogState(
                        titleRes = errorResources.first,
                        messageRes = errorResources.second,
                        action = DialogState.DialogAction.DISMISS,
                    )
                }

                // Loading is cleared on failure as well as success, so the screen never stays
                // busy.
                setUiState(getUiState.copy(isLoading = false, dialog = dialogState))
            }
        }
    }

}
