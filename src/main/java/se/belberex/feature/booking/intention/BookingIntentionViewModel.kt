/*
 * Turns the shared booking state into screen state for choosing a car type and a payment method:
 * car option cards, a payment summary, and flags for submitting, price errors and loading. It
 * reads flows from the injected BookingViewModel and UserRepository, combines them, and exposes
 * StateFlows that start eagerly in viewModelScope. Each emission of the carItems pipeline first
 * resets the submitting flag and the price error, then builds one BookingOption per service; while
 * building, loadingStateFor can set the price error again. User actions are forwarded to the
 * booking manager, and all string lookups go through the delegated ResourceProvider.
 */
package se.belberex.feature.booking.intention

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.DrawableIds
import app.booking.LoadState
import app.booking.PartnerServicesUserInformation
import app.booking.PriceErrorUserInformation
import app.booking.ResourceIds
import app.booking.StringIds
import app.booking.TaxiCarTypes
import app.booking.UiPaymentOptions
import app.booking4.UserRepository
import app.formatting.OptionFormatter
import app.formatting.PaymentFormatter
import app.vouchers.VoucherFormatter
import booking.BookingState
import booking.BookingViewModel
import booking.status.CarAvailability
import booking.status.findPriceForCarType
import booking.status.exceedsLimit
import booking.status.hasPrice
import booking.status.PriceType
import datetime.formatDateTimeMedium
import datetime.formatHourMinute
import se.belberex.entity.CarType
import se.belberex.entity.DiscountComponent
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.PriceEstimate
import se.belberex.entity.PriceEstimate.EstimateStatus
import se.belberex.entity.TSABAccount
import se.belberex.entity.User
import resources.ResourceProvider
import vehicle.capacityOf
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

/**
 * Delegating ResourceProvider to resourceDelegate lets the class call getString and
 * getQuantityString as its own methods, which every label builder below relies on.
 */
class BookingIntentionViewModel(
    private val bookingManager: BookingViewModel,
    private val userRepository: UserRepository,
    private val resourceDelegate: ResourceProvider,
) : ViewModel(), ResourceProvider by resourceDelegate {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this call runs
     * before any of the eager collectors below are created.
     */
    init {
        bookingManager.alignPaymentMethodState()
    }

    /**
     * Mirrors the selected extras of the booking state, and is an empty set until the first state
     * arrives.
     */
    val selectedIds = bookingManager.bookingState
        .map { it.selectedExtras }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptySet(),
        )

    /**
     * Set to true by startSubmit and back to false on every upstream emission that reaches the
     * carItems mapper, including emissions that then produce no list.
     */
    private val mutableIsSubmitting = MutableStateFlow(false)
    val isSubmitting = mutableIsSubmitting.asStateFlow()

    /**
     * Null means no price error. Only a Failed estimate status in loadingStateFor sets it, and
     * each carItems emission clears it before mapping.
     */
    private val mutablePriceError = MutableStateFlow<PriceErrorUserInformation?>(null)
    val priceErrorFlow = mutablePriceError.asStateFlow()


    /**
     * Holds a fresh PartnerServicesUserInformation while the booking manager reports loading, and
     * null otherwise.
     */
    val partnerServices: StateFlow<PartnerServicesUserInformation?> =
        bookingManager.isLoading.map { isLoading ->
            if (isLoading) PartnerServicesUserInformation() else null
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val campaignAvailable: StateFlow<Boolean> =
        bookingManager.bookingState.map { state -> state.availableExtras.isNotEmpty() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * True when no price error is published and the selected account does not require a missing
     * destination. This is a cold flow, so each collector runs its own combine.
     */
    val fixedPriceMissing: Flow<Boolean> =
        combine(priceErrorFlow, bookingManager.bookingState) { error, state ->
            error == null && !requiresDestination(state)
        }

    /**
     * Any change in the three sources re-emits the triple. Only the price type is taken from the
     * booking state.
     */
    private val servicesFlow = combine(
        bookingManager.estimateResultState,
        bookingManager.priceEstimatesFlow,
        bookingManager.bookingState,
    ) { services, priceEstimatesMap, booking ->
        Triple(services, priceEstimatesMap, booking.priceType)
    }

    /**
     * mapNotNull drops emissions without taxi services, so the last published list stays visible.
     * The resets come before mapping on purpose: a Failed estimate met while mapping sets the
     * price error again for this same emission.
     */
    val carItems = servicesFlow
        .mapNotNull { (services, priceEstimatesMap, priceType) ->
            mutableIsSubmitting.value = false
            // clear any previous price error when availability updates
            mutablePriceError.value = null
            // Orders services by their position in the TaxiCarTypes list. A car type missing from
            // that list gets index -1 and sorts first.
            services?.taxiServices?.let { taxiServices ->
                val sortedServices = taxiServices.sortedWith(
                compareBy { TaxiCarTypes.getTaxiCarTypes().indexOf(it.carType) },
            )

                // Options whose isEnabled is not false sort before those where it is false. The
                // sort is stable, so each group keeps the car-type order.
                sortedServices
                    .map { bookingOption(priceEstimatesMap, it, priceType) }
                    .sortedWith(compareBy { it.isEnabled == false })
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Builds the payment summary. Until the first combined value arrives, it shows a card icon,
     * the fixed price header and the pay-in-car label.
     */
    val paymentOptions: StateFlow<UiPaymentOptions> =
        combine(
            bookingManager.bookingState,
            userRepository.sharedUserFlow,
            bookingManager.canBook,
        ) { booking, user, canBook ->
            val isNeedingDestinationRequiredAddress = requiresDestination(booking)
            // The voucher pill text is only built when booking is possible.
            val voucherText = if (canBook) voucherLabel(booking, user) else null
            val paymentMethodText = paymentMethodLabel(booking.paymentMethod, isNeedingDestinationRequiredAddress)

            // When the account needs a destination, the voucher pill is hidden and the option is
            // flagged as an error.
            UiPaymentOptions(
                iconRes = OptionFormatter.iconFor(booking.paymentMethod),
                header = priceTypeLabel(booking.priceType),
                subHeader = paymentMethodText,
                voucherPillString = if (!isNeedingDestinationRequiredAddress) voucherText else null,
                isError = isNeedingDestinationRequiredAddress,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            UiPaymentOptions(
                DrawableIds.DRAWABLE_CARD,
                priceTypeLabel(PriceType.Fixed),
                paymentMethodLabel(paymentMethod = PayInCar, isNeedingAddressWarning = false),
            ),
        )

    /**
     * True while the error state carries a booking.
     */
    val bookingPresence = bookingManager.errorStateFlow.map { error -> error.booking != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Chooses one of three option kinds. For a timed service with Meter pricing the result is
     * NoPriceOption, and for Fixed pricing it is AvailableOption or NotAvailableOption. Any
     * NotAvailable service becomes NotAvailableOption. The selected flag compares against the
     * booking state's current value at call time.
     */
    fun bookingOption(
        priceEstimatesMap: Map<Instant?, PriceEstimate>,
        taxiService: CarAvailability,
        selectedPriceType: PriceType,
    ): BookingOption {
        val carType = taxiService.carType

        return when (taxiService) {
            is CarAvailability.TimedCarAvailability -> {
                // A null pill is dropped by listOfNotNull.
                val pill = pickupPill(taxiService)

                when (selectedPriceType) {
                    PriceType.Meter -> {
                        BookingOption.NoPriceOption(
                            title = getString(PaymentFormatter.titleRes(carType)),
                            subtitle = getString(PaymentFormatter.subtitleRes(carType)),
                            footerSubtitle = captionText(carType),
                            serviceLogoDrawable = PaymentFormatter.iconRes(carType),
                            capacity = carType.capacityOf(),
                            pills = listOfNotNull(pill),
                            selected = currentCarType() == carType,
                            carType = carType,
                        )
                    }

                    PriceType.Fixed -> {
                        val resolvedProperties = resolvedServiceProperties(taxiService, priceEstimatesMap)
                        // Each campaign discount becomes an Info pill. With no price for the car
                        // type the list is empty.
                        val discountPills = resolvedProperties.reducedPriceDiscounts?.map {
                            BookingOption.Pill(
                                text = it.name,
                                state = BookingOption.Pill.State.Info,
                            )
                        } ?: emptyList()

                        // An idle estimate with no price counts as unavailable: no estimate for
                        // that pickup time, an Available or FixedPriceNotAvailable status without
                        // a price for this car type. A LOADING or ERROR state still shows the
                        // option, with its spinner state and possibly no price.
                        if (resolvedProperties.loadingState == LoadState.IDLE && resolvedProperties.finalPrice == null) {
                            unavailableOption(carType)
                        } else {
                            // Discount pills come before the pickup pill.
                            BookingOption.AvailableOption(
                                title = getString(PaymentFormatter.titleRes(carType)),
                                subtitle = getString(PaymentFormatter.subtitleRes(carType)),
                                footerSubtitle = captionText(carType),
                                serviceLogoDrawable = PaymentFormatter.iconRes(carType),
                                fullPrice = resolvedProperties.fullPrice,
                                finalPrice = resolvedProperties.finalPrice,
                                spinnerState = resolvedProperties.loadingState,
                                capacity = carType.capacityOf(),
                                selected = currentCarType() == carType,
                                carType = carType,
                                pills = discountPills + listOfNotNull(pill),
                            )
                        }
                    }
                }
            }

            is CarAvailability.NotAvailable -> unavailableOption(carType)
        }
    }

    fun selectCarType(carType: CarType) {
        bookingManager.setCarType(carType)
    }

    fun dismissError() {
        bookingManager.clearError()
    }

    /**
     * The flag stays true until the next carItems emission resets it.
     */
    fun startSubmit() {
        mutableIsSubmitting.value = true
        bookingManager.updateServicesAndPrices()
    }

    /**
     * True only for a TSABAccount that requires a destination while stopAddresses holds exactly
     * one entry. With two stop addresses the result is false.
     */
    private fun requiresDestination(state: BookingState): Boolean {
        val method = state.paymentMethod
        return method is TSABAccount && method.isDestinationRequired && state.stopAddresses.size == 1
    }

    /**
     * Reads a snapshot, so options built earlier do not update when the car type changes unless
     * carItems emits again.
     */
    private fun currentCarType(): CarType = bookingManager.bookingState.value.carType

    /**
     * Finds the estimate by the service's pickup time. A missing key gives a null estimate, which
     * still goes to findPriceForCarType and loadingStateFor, where a null status maps to IDLE.
     */
    private fun resolvedServiceProperties(
        taxiService: CarAvailability.TimedCarAvailability,
        priceEstimatesMap: Map<Instant?, PriceEstimate>,
    ): ResolvedServiceProperties {
        val priceEstimate = priceEstimatesMap[taxiService.pickupTime]
        val carTypePrice = priceEstimate.findPriceForCarType(taxiService.carType)
        // Keeps only CAMPAIGN discounts. The list is null when there is no price for the car type.
        val reducedPriceDiscounts = carTypePrice?.discountComponents?.filter {
            it.type == DiscountComponent.DiscountType.CAMPAIGN
        }
        // A full price is reported only when exceedsLimit holds for the car-type price, and is
        // null otherwise.
        val fullPrice = if (carTypePrice != null && carTypePrice.exceedsLimit()) {
            carTypePrice.fullPrice.toInt()
        } else {
            null
        }

        return ResolvedServiceProperties(
            fullPrice = fullPrice,
            finalPrice = carTypePrice?.totalWithFees?.toInt(),
            reducedPriceDiscounts = reducedPriceDiscounts,
            loadingState = loadingStateFor(priceEstimate?.status),
        )
    }

    private data class ResolvedServiceProperties(
        val fullPrice: Int?,
        val finalPrice: Int?,
        val reducedPriceDiscounts: List<DiscountComponent>?,
        val loadingState: LoadState,
    )

    /**
     * Priced AsRequested services show the pickup date and time, and unpriced ones show the
     * expected wait. Delayed services always get a Tertiary pill with the hour and minute of
     * pickup.
     */
    private fun pickupPill(availability: CarAvailability.TimedCarAvailability): BookingOption.Pill? = when (availability) {
        is CarAvailability.TimedCarAvailability.AsRequested -> {
            val hasPrice = availability.hasPrice()
            val label = if (hasPrice) {
                availability.pickupTime?.formatDateTimeMedium()
            } else {
                // Non-priced: show only the expected wait in minutes
                val minutes = availability.expectedWaitTime
                // inWholeMinutes truncates, so a 7 min 30 s wait shows as 7. A null wait gives no
                // label.
                minutes?.let { getString(StringIds.EXPECTED_WAIT_MINUTES, it.inWholeMinutes) }
            }
            // Without a label no pill is made, and the caller then drops it.
            label?.let {
                BookingOption.Pill(
                    text = it,
                    state = BookingOption.Pill.State.Info,
                )
            }
        }

        is CarAvailability.TimedCarAvailability.Delayed -> {
            BookingOption.Pill(
                text = getString(
                    StringIds.DELAYED_PICKUP,
                    availability.pickupTime.formatHourMinute(),
                ),
                state = BookingOption.Pill.State.Tertiary,
            )
        }
    }

    /**
     * An applied voucher takes precedence over the user's voucher count. Without either, the
     * result is null and no pill is shown.
     */
    private fun voucherLabel(state: BookingState, currentUser: User?): String? = when {
        state.appliedVoucher != null -> {
            val voucher = state.appliedVoucher!!
            getString(
                StringIds.APPLIED_VOUCHER,
                voucher.voucherCode,
                VoucherFormatter.formatVoucherValue(voucher, getString(StringIds.VOUCHER_VALUE)),
            ).uppercase(Locale.ROOT)
        }

        // The count is used both to pick the plural form and as its argument, so two vouchers pick
        // the plural string with 2 filled in. Both labels are uppercased with Locale.ROOT.
        currentUser?.vouchers?.isNotEmpty() == true -> {
            val count = currentUser.vouchers?.size ?: 0
            getQuantityString(ResourceIds.AVAILABLE_VOUCHERS, count, count).uppercase(Locale.ROOT)
        }

        else -> null
    }

    /**
     * For a card, the card type and the expiry text are joined with one space. An empty expiry
     * text becomes null and is dropped, so a card with no expiry details shows only its type.
     */
    private fun paymentMethodLabel(paymentMethod: PaymentMethod, isNeedingAddressWarning: Boolean): String = when (paymentMethod) {
        PayInCar -> getString(StringIds.PAY_IN_CAR)
        is TSABAccount -> if (isNeedingAddressWarning) {
            getString(StringIds.ACCOUNT_DESTINATION_REQUIRED)
        } else {
            getString(StringIds.ACCOUNT_PAYMENT)
        }
        is PaymentCard -> listOfNotNull(paymentMethod.cardType, expiryText(paymentMethod).ifEmpty { null }).joinToString(" ")
    }

    private fun expiryText(paymentCard: PaymentCard): String {
        // The year is reduced to two digits: 2027 gives 27 and 2005 gives 5. Any zero padding is
        // left to the CARD_DETAILS format.
        val year = paymentCard.expiryDate?.year?.rem(100)
        val month = paymentCard.expiryDate?.monthValue
        // takeLast returns the whole string when the masked account has fewer than four
        // characters.
        val lastFour = paymentCard.maskedAccount?.takeLast(4)

        // All three parts are needed for the detailed text. Otherwise it is an empty string.
        return if (year != null && month != null && lastFour != null) {
            getString(
                StringIds.CARD_DETAILS,
                lastFour,
                month,
                year,
            )
        } else {
            ""
        }
    }

    /**
     * Every price type other than Fixed gets the meter label.
     */
    private fun priceTypeLabel(priceType: PriceType): String = if (priceType == PriceType.Fixed) {
        getString(StringIds.FIXED_PRICE)
    } else {
        getString(StringIds.METER_PRICE)
    }

    /**
     * Unlike the other option kinds, this one has no footer subtitle and always uses the
     * car-not-available reason.
     */
    private fun unavailableOption(carType: CarType) = BookingOption.NotAvailableOption(
        title = getString(PaymentFormatter.titleRes(carType)),
        subtitle = getString(PaymentFormatter.subtitleRes(carType)),
        serviceLogoDrawable = PaymentFormatter.iconRes(carType),
        capacity = carType.capacityOf(),
        selected = currentCarType() == carType,
        carType = carType,
        reason = getString(StringIds.CAR_NOT_AVAILABLE),
    )

    /**
     * Car types without a caption resource get a null footer.
     */
    private fun captionText(carType: CarType): String? = PaymentFormatter.captionRes(carType)?.let { getString(it) }

    /**
     * Maps estimate status to spinner state. It runs inside the carItems mapping, so the Failed
     * branch's error survives because the reset happened earlier in that emission.
     */
    private fun loadingStateFor(status: EstimateStatus?): LoadState = when (status) {
        null -> LoadState.IDLE
        EstimateStatus.Available -> LoadState.IDLE
        EstimateStatus.Searching -> LoadState.LOADING
        EstimateStatus.FixedPriceNotAvailable -> LoadState.IDLE
        EstimateStatus.Unknown -> LoadState.ERROR
        EstimateStatus.Failed -> {
            // map to ERROR UI and publish a price error for the UI
            mutablePriceError.value = PriceErrorUserInformation()
            LoadState.ERROR
        }
    }
}
