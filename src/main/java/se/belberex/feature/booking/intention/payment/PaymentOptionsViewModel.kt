/*
 * Holds the payment step of a booking as a PaymentOptionsUiState in one MutableStateFlow and hands
 * voucher handling to voucherUiDelegate. The state is built from bookingManager's current booking
 * state at init, in startPaymentSync and in refresh. The price type and payment method selectors
 * change it, and so does a newly added card. Allowed payment methods per price type come from the
 * latest estimate and set the enable flags. In init, each selected voucher starts a price estimate
 * against the booking state that replaces the shown prices, and confirmPayment passes the
 * selections and the booked voucher to confirmBooking.
 */
package se.belberex.feature.booking.intention.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import booking.BookingState
import booking.BookingViewModel
import booking.firstStopAddress
import booking.intermediateStops
import booking.lastStopAddress
import fare.PriceMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import booking.status.PriceAndPaymentRules.PriceTypeWithPaymentMethods.PaymentMethod2 as PaymentMethodType
import booking.status.PriceType
import app.booking4.PriceEstimateService
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.Voucher
import app.voucher.VoucherDialogViewModel

class PaymentOptionsViewModel(
    private val bookingManager: BookingViewModel,
    private val priceRepository: PriceEstimateService,
    private val voucherUiDelegate: VoucherDialogViewModel
) : ViewModel() {

    /**
     * Single holder of the screen state, written from several coroutines and callers, so every
     * write goes through update or compareAndSet rather than plain assignment.
     */
    private val mutableState = MutableStateFlow(PaymentOptionsUiState())

    val state = mutableState.asStateFlow()
    val bookingSnapshot = bookingManager.canBook

    /**
     * With no estimate or no rules the map is empty; if the rules list a price type twice,
     * associate keeps the later entry. Eager sharing keeps .value current for
     * isPaymentMethodAllowed even when nothing collects.
     */
    private val availablePaymentMethods: StateFlow<Map<PriceType, List<PaymentMethodType>>> =
        bookingManager.estimateResultState
            .map {
                it?.priceAndPaymentRules?.priceTypesWithPaymentMethods.orEmpty()
                    .associate { info -> info.priceType to info.paymentMethods }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    // A card that shows up in a new emission, compared with the previous one, becomes the selected payment method.
    val paymentCards =
        bookingManager.userSummaryFlow.scan(null as PaymentCardsWithDiff?) { prev, newData ->
            PaymentCardsWithDiff(
                newData, prev ?.let { prevData ->
                    (newData - prevData.allCards.toSet()).lastOrNull()
                }
            )
        }.filterNotNull().onEach {
            // The scan seed is null, so the first real card list has no previous list and selects
            // nothing. Example: previous [A, B] and new [A, C, D] give newCard D, the last added
            // card, and a list that only drops cards gives null and keeps the selection.
            it.newCard ?.let { card -> mutableState.update { it.copy(selectedPaymentMethod = card) } }
        }.map { it.allCards }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Reads as an empty list until userPriceFlow first emits.
     */
    val priceTypes = bookingManager.userPriceFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly, emptyList()
    )

    /**
     * True while the booking has more than one stop address.
     */
    val hasMultipleStops = bookingManager.bookingState.map { it.stopAddresses.size > 1 }.stateIn(
        viewModelScope, SharingStarted.Eagerly, false
    )

    /**
     * These getters read through to voucherUiDelegate on each access instead of keeping their own
     * copy.
     */
    val selectedVoucher get() = voucherUiDelegate.selectedVoucher
    val isAddVoucherDialogVisible get() = voucherUiDelegate.isAddVoucherDialogVisible
    val vouchers get() = voucherUiDelegate.vouchers
    val voucherError get() = voucherUiDelegate.errorFlow
    val bookedVoucher get() = voucherUiDelegate.bookedVoucher

    /**
     * init calls this once with viewModelScope and true.
     */
    fun setItemsSelectable(coroutineScope: CoroutineScope, itemsSelectable: Boolean) =
        voucherUiDelegate.initialize(coroutineScope, itemsSelectable)
    fun clearVoucherState() = voucherUiDelegate.resetSelection()

    fun confirmPayment() {
        // Runs before bookedVoucher is read, so confirmBooking receives the value as it stands
        // after confirmSelection.
        resetVoucherState()
        // Price type and payment method come from this view model's UI state, so choices made
        // through selectPriceType and selectPaymentMethod are the ones booked.
        bookingManager.confirmBooking(
            state.value.selectedPriceType,
            state.value.selectedPaymentMethod,
            bookedVoucher.value
        )
    }

    /**
     * Returns the Job so a caller can wait for or cancel the rebuild.
     */
    fun startPaymentSync(): Job = viewModelScope.launch {
        hideVoucherInput()
        // update may rerun its lambda if another write lands first, so buildState can run more
        // than once. Fields buildState does not pass, such as isPriceLoading, go back to their
        // constructor defaults, and voucher prices give way to the booking's own price.
        mutableState.update { buildState(bookingManager.bookingState.value) }
    }

    fun clearBooking() {
        bookingManager.clearError()
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) = mutableState.update {
        it.copy(selectedPaymentMethod = paymentMethod)
    }

    fun selectPriceType(priceType: PriceType) {
        // Meter pricing turns a selected PaymentCard into PayInCar: Meter with a card gives
        // PayInCar, while Fixed keeps the card. Any other method is kept.
        val defaultPayment = if (priceType == PriceType.Meter) {
            if (state.value.selectedPaymentMethod is PaymentCard) PayInCar else state.value.selectedPaymentMethod
        } else {
            state.value.selectedPaymentMethod
        }
        // Both flags are false when the price type is not in availablePaymentMethods, such as
        // before an estimate arrives.
        val isPayWithAccountEnabled =
            isPaymentMethodAllowed(priceType, PaymentMethodType.TSABAccount)
        val isPayWithCardEnabled =
            isPaymentMethodAllowed(priceType, PaymentMethodType.CreditCard)
        mutableState.update {
            it.copy(
                selectedPaymentMethod = defaultPayment,
                selectedPriceType = priceType,
                isPayWithCardEnabled = isPayWithCardEnabled,
                isPayWithAccountEnabled = isPayWithAccountEnabled
            )
        }
    }

    suspend fun refresh() {
        // buildState suspends, so if another write changes the state meanwhile (compared by
        // equality), compareAndSet fails and the loop rebuilds from the booking state as it then
        // stands.
        do {
            val previousState = mutableState.value
            val newState = buildState(bookingManager.bookingState.value)
        } while (!mutableState.compareAndSet(previousState, newState))
    }

    /**
     * If this changes selectedVoucher, the collector started in init runs a new estimate with that
     * code.
     */
    fun setVoucher(voucher: Voucher) {
        voucherUiDelegate.toggleSelection(voucher)
    }

    suspend fun setAddVoucherDialogVisible(visible: Boolean) =
        voucherUiDelegate.setAddVoucherDialogVisible(visible)

    suspend fun submitVoucherCode(voucherCode: String) =
        voucherUiDelegate.redeemVoucher(voucherCode)

    suspend fun clearVoucherError() =
        voucherUiDelegate.clearError()

    /**
     * startPaymentSync calls this before it rebuilds the state.
     */
    fun hideVoucherInput() {
        voucherUiDelegate.clearSelectedVoucher()
    }

    fun resetVoucherState() {
        voucherUiDelegate.confirmSelection()
    }

    private suspend fun applyVoucherCode(voucherCode: String?) {
        mutableState.update { it.copy(isPriceLoading = true) }
        // bookingState is a StateFlow and never completes, so this runs until the caller's
        // collectLatest cancels it. Each booking change estimates again with the same code and
        // drops an estimate still running for the older booking.
        bookingManager.bookingState.collectLatest { booking ->
            if (booking.firstStopAddress() == null || booking.lastStopAddress() == null) return@collectLatest
            // A null code sends null rather than an empty list. Only the booked car type is
            // requested, and its price is looked up in result.prices below.
            val estimate = priceRepository.estimatePrice(
                booking.firstStopAddress()!!,
                booking.lastStopAddress()!!,
                booking.intermediateStops(),
                booking.pickupTimestamp,
                listOf(booking.carType),
                voucherCode?.let { listOf(it) },
                booking.companyConnection?.id
            )
            // A finished estimate clears isPriceLoading. Only a successful estimate that has a
            // price for the booked car type updates the prices.
            estimate.onSuccess { result ->
                val price = result.prices[booking.carType]
                if (price == null) {
                    mutableState.update { it.copy(isPriceLoading = false) }
                    return@onSuccess
                }
                mutableState.update {
                    it.copy(
                        finalPrice = price.totalWithFees?.toInt(),
                        fullPrice = PriceMapper.fullPriceOf(price),
                        isPriceLoading = false

                    )
                }
            }
            // Failure keeps the previous finalPrice and fullPrice and only ends loading.
            estimate.onFailure {
                mutableState.update { it.copy(isPriceLoading = false) }
            }
        }
    }

    private fun isPaymentMethodAllowed(priceType: PriceType, paymentMethod: PaymentMethodType): Boolean {
        // The == true check makes a price type missing from the map count as not allowed.
        return availablePaymentMethods.value[priceType]?.contains(paymentMethod) == true
    }

    private suspend fun determinePaymentType(): PaymentOptionsUiState.PriceTypeState {
        val availableMethods = availablePaymentMethods.firstOrNull()
            ?: return PaymentOptionsUiState.PriceTypeState.Meter
        // Keys {Meter, Fixed} give Both and {Fixed} gives Fixed. An empty map, as before any
        // estimate, falls back to Meter.
        return when {
            availableMethods.containsKey(PriceType.Meter) && availableMethods.containsKey(PriceType.Fixed) -> PaymentOptionsUiState.PriceTypeState.Both
            availableMethods.containsKey(PriceType.Meter) -> PaymentOptionsUiState.PriceTypeState.Meter
            availableMethods.containsKey(PriceType.Fixed) -> PaymentOptionsUiState.PriceTypeState.Fixed
            else -> PaymentOptionsUiState.PriceTypeState.Meter
        }
    }

    /**
     * Selections and prices come from the booking state, not the current UI state, so a rebuild
     * overwrites any selection held only in the UI state.
     */
    private suspend fun buildState(bookingState: BookingState): PaymentOptionsUiState {
        val isPayWithAccountEnabled =
            isPaymentMethodAllowed(bookingState.priceType, PaymentMethodType.TSABAccount)
        val isPayWithCardEnabled =
            isPaymentMethodAllowed(bookingState.priceType, PaymentMethodType.CreditCard)
        val selectedPaymentMethod = bookingState.paymentMethod
        val selectedPriceType = bookingState.priceType
        val finalPrice = bookingState.price ?.totalWithFees ?.toInt()
        val fullPrice = PriceMapper.fullPriceOf(bookingState.price)
        val priceType = determinePaymentType()
        return PaymentOptionsUiState(
            priceType,
            selectedPaymentMethod,
            selectedPriceType,
            finalPrice,
            fullPrice,
            isPayWithCardEnabled = isPayWithCardEnabled,
            isPayWithAccountEnabled = isPayWithAccountEnabled
        )
    }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below mutableState and
     * the derived flows it uses.
     */
    init {
        viewModelScope.launch {
            mutableState.update { buildState(bookingManager.bookingState.value) }
        }

        setItemsSelectable(viewModelScope, true)

        viewModelScope.launch {
            // collectLatest cancels a running applyVoucherCode when another voucher value arrives,
            // so only the newest code is estimated. A null voucher estimates without any code.
            selectedVoucher.collectLatest {
                applyVoucherCode(it ?.voucherCode)
            }
        }
    }
}
