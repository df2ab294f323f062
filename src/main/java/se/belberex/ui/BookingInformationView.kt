/*
 * Fills a booking header row from a Booking. bind runs each setup step to write the car icon,
 * destination, pickup, stop-count pill, date or ETA line, status pill and company marker into the
 * inflated binding. It then updates two boolean flags that feed custom drawable states.
 * formatDateTimeStatus and formatPillStatus turn the booking's status into text and are public, so
 * they can be called without binding. onCreateDrawableState reads the two flags, so
 * refreshDrawableState must run after they change, and updateDrawableFlags calls it only when
 * either flag differs.
 */
package se.belberex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.ItemHeaderBinding
import datetime.formatDateAndTime
import util2.hasIntermediateStops
import payment.PaymentFormatter
import app.res2.AnimIds
import app.res2.StringIds
import app.res2.StringRes
import se.belberex.entity.Booking
import booking.status.BookingStatus
import app.taxi.StatusTextMapper
import app.di2.formatEtaTime

class BookingInformationView : ConstraintLayout {

    companion object {
        /**
         * Single-state arrays merged into the view's drawable state so state-list drawables can
         * react to them.
         */
        private val dispatchedStateSet: IntArray = intArrayOf(AnimIds.stateDispatched)
        private val activeStateSet: IntArray = intArrayOf(AnimIds.stateActive)
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = ItemHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Cached status flags read by onCreateDrawableState; both start false, so a view that was
     * never bound carries neither custom state.
     */
    private var dispatched = false
    private var inCarOrAtPickup = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr)

    /**
     * Example: a booking moving from DISPATCHED to AT_PICKUP sets dispatched to false and
     * inCarOrAtPickup to true, so the drawable state is rebuilt once; rebinding the same status
     * leaves it untouched.
     */
    private fun updateDrawableFlags(booking: Booking) {
        val isDispatched = booking.status == BookingStatus.DISPATCHED
        val isInCarOrAtPickup =
            booking.status == BookingStatus.AT_PICKUP || booking.status == BookingStatus.IN_CAR
        if (dispatched != isDispatched || inCarOrAtPickup != isInCarOrAtPickup) {
            dispatched = isDispatched
            inCarOrAtPickup = isInCarOrAtPickup
            refreshDrawableState()
        }
    }

    private fun setupCarTypeIcon(booking: Booking) {
        // isCarOnTheWay selects the active icon variant; both icons come from PaymentFormatter and
        // are keyed by car type.
        if (booking.status.isCarOnTheWay()) {
            binding.leftIcon.setImageResource(PaymentFormatter.activeCarTypeIcon(booking.carType))
        } else {
            binding.leftIcon.setImageResource(
                PaymentFormatter.carTypeIcon(booking.carType)
            )
        }
    }

    private fun setupDestinationAddress(booking: Booking) {
        // With no destination name the text is cleared.
        binding.valueText.text = booking.destinationAddress?.displayName?.let { displayName ->
            context.getString(StringRes.destinationAddressLabel, displayName)
        }
    }

    private fun setupMultipleStopsPill(booking: Booking) {
        binding.detailText.apply {
            // The stop count is passed twice: once to pick the plural form and once as the format
            // argument. Visibility follows BookingUtils.hasIntermediateStops, not the stop count.
            text = context.resources.getQuantityString(
                StringIds.stopCount,
                booking.intermediateStops.size,
                booking.intermediateStops.size
            )
            isVisible = booking.hasIntermediateStops()
        }
    }

    private fun setupPickupAddress(booking: Booking) {
        binding.noteText.text = context.getString(
            StringRes.pickupAddressLabel,
            booking.pickupAddress.displayName
        )
    }

    /**
     * A null or empty result hides the label with GONE, so an in-progress booking, which yields an
     * empty string, takes no space.
     */
    private fun setupDateTimeStatus(booking: Booking) =
        formatDateTimeStatus(booking).let { status ->
            binding.labelText.apply {
                text = status
                isGone = status.isNullOrEmpty()
            }
        }

    /**
     * formatPillStatus never returns null, so only an empty string hides the pill.
     */
    private fun setupPillStatusLabel(booking: Booking) {
        formatPillStatus(booking).let { status ->
            binding.amountText.apply {
                text = status
                isVisible = status.isNotEmpty()
            }
        }
    }

    private fun setupCompanyBooking(booking: Booking) {
        if (booking.companyConnection != null) {
            binding.rightIcon.visibility = VISIBLE
        } else {
            binding.rightIcon.visibility = GONE
        }
    }

    /**
     * Each step writes both the content and the visibility it owns, so rebinding a recycled view
     * with another booking leaves no stale text or icon.
     */
    fun bind(booking: Booking) {
        setupCarTypeIcon(booking)
        setupDestinationAddress(booking)
        setupMultipleStopsPill(booking)
        setupPickupAddress(booking)
        setupDateTimeStatus(booking)
        setupPillStatusLabel(booking)
        setupCompanyBooking(booking)
        updateDrawableFlags(booking)
    }

    /**
     * DISPATCHED with an ETA shows the ETA label, while DISPATCHED without an ETA falls through to
     * the later branches. An in-progress status gives an empty string. Any other status gives the
     * formatted date and time, or null when dateTime is null.
     */
    fun formatDateTimeStatus(booking: Booking): String? {
        return when {
            booking.status == BookingStatus.DISPATCHED && booking.eta != null -> {
                val etaTime = booking.eta?.formatEtaTime()
                context.getString(StringRes.etaLabel, etaTime)
            }

            booking.status.isInProgress() -> ""
            else -> booking.dateTime?.let { dateTime ->
                dateTime.formatDateAndTime(context, true)
            }
        }
    }

    fun formatPillStatus(booking: Booking): String {
        // A blank plate counts as missing only in the IN_CAR and default branches. DISPATCHED and
        // AT_PICKUP pass the raw plate, or an empty string when it is null, straight into their
        // strings.
        val hasValidPlate = !booking.vehiclePlate.isNullOrBlank()
        val plate = booking.vehiclePlate ?: ""
        val licensePlate = context.getString(StringRes.licensePlateLabel, plate)

        return when (booking.status) {
            BookingStatus.DISPATCHED -> {
                context.getString(StringRes.dispatchedStatus, plate)
            }

            BookingStatus.AT_PICKUP -> {
                context.getString(StringRes.atPickupStatus, plate)
            }

            BookingStatus.IN_CAR -> {
                // Example: with plate ABC123 the text is the license label formatted with ABC123,
                // a space, then the in-car text; with a blank plate it is only the in-car text.
                buildString {
                    if (hasValidPlate) {
                        append(licensePlate)
                        append(" ")
                    }
                    append(context.getString(StringRes.inCarStatus))
                }
            }

            BookingStatus.TERMINATED_NO_SHOW -> {
                context.getString(StringRes.noShowStatus)
            }

            else -> {
                // The trailing space separates the plate from the status label that follows.
                val plateText = if (hasValidPlate) {
                    "$licensePlate "
                } else {
                    ""
                }
                val statusText = StatusTextMapper.getStatusLabel(
                    context,
                    booking.status,
                    booking.isPrebook
                )
                plateText + statusText
            }
        }
    }

    /**
     * The two flags come from different statuses, so at most one custom state is merged per call.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Room for the two custom states merged below
        val drawableState = super.onCreateDrawableState(extraSpace + 2)

        if (dispatched) {
            mergeDrawableStates(drawableState, dispatchedStateSet)
        }

        if (inCarOrAtPickup) {
            mergeDrawableStates(drawableState, activeStateSet)
        }

        return drawableState
    }
}
