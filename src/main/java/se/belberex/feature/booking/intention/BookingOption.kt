package se.belberex.feature.booking.intention

import app.booking.LoadState
import se.belberex.entity.CarType

/**
 * Each variant fixes some of these fields in its body instead of taking them as constructor
 * arguments.
 */
interface BookingOption {
    val title: String
    val subtitle: String
    val footerSubtitle: String?
    val serviceLogoDrawable: Int
    val fullPrice: Int?
    val finalPrice: Int?
    val spinnerState: LoadState
    val capacity: Int
    val selected: Boolean
    val isEnabled: Boolean
    val carType: CarType
    val pills: List<Pill>

    data class AvailableOption(
        override val title: String,
        override val subtitle: String = "",
        override val footerSubtitle: String? = null,
        override val serviceLogoDrawable: Int,
        override val fullPrice: Int? = null,
        override val finalPrice: Int?,
        override val spinnerState: LoadState,
        override val capacity: Int,
        override val selected: Boolean = false,
        override val carType: CarType,
        override val pills: List<Pill> = emptyList(),
    ) : BookingOption {
        override val isEnabled: Boolean = true
    }

    data class NotAvailableOption(
        override val title: String,
        override val subtitle: String,
        override val serviceLogoDrawable: Int,
        override val capacity: Int,
        override val selected: Boolean = false,
        override val carType: CarType,
        val reason: String
    ) : BookingOption {
        override val footerSubtitle: String? = null
        override val fullPrice: Int? = null
        override val finalPrice: Int? = null
        override val spinnerState: LoadState = LoadState.IDLE
        /**
         * Always exactly one Disabled pill built from reason. Body properties are left out of
         * equals and copy, but reason is in the constructor, so it still drives both.
         */
        override val pills: List<Pill> = listOf(Pill(reason, Pill.State.Disabled))
        /**
         * Fixed per variant: false here, true for AvailableOption and NoPriceOption.
         */
        override val isEnabled: Boolean = false
    }

    data class NoPriceOption(
        override val title: String,
        override val subtitle: String,
        override val footerSubtitle: String?,
        override val serviceLogoDrawable: Int,
        override val capacity: Int,
        override val pills: List<Pill>,
        override val selected: Boolean,
        override val carType: CarType,
    ) : BookingOption {
        /**
         * Enabled but priceless and IDLE, whereas AvailableOption must be given finalPrice
         * (possibly null) and a load state.
         */
        override val fullPrice: Int? = null
        override val finalPrice: Int? = null
        override val spinnerState: LoadState = LoadState.IDLE
        override val isEnabled: Boolean = true
    }

    data class Pill(
        val text: String,
        val state: State
    ) {
        enum class State {
            Info, Tertiary, Disabled
        }
    }
}
