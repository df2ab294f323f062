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
    val caption: String?
    val icon: Int
    val fullPrice: Int?
    val finalPrice: Int?
    val loadingState: LoadState
    val capacity: Int
    val isSelected: Boolean
    val isEnabled: Boolean
    val carType: CarType
    val pills: List<UiPill>

    data class Available(
        override val title: String,
        override val subtitle: String = "",
        override val caption: String? = null,
        override val icon: Int,
        override val fullPrice: Int? = null,
        override val finalPrice: Int?,
        override val loadingState: LoadState,
        override val capacity: Int,
        override val isSelected: Boolean = false,
        override val carType: CarType,
        override val pills: List<UiPill> = emptyList(),
    ) : BookingOption {
        override val isEnabled: Boolean = true
    }

    data class NotAvailable(
        override val title: String,
        override val subtitle: String,
        override val icon: Int,
        override val capacity: Int,
        override val isSelected: Boolean = false,
        override val carType: CarType,
        val pillString: String
    ) : BookingOption {
        override val caption: String? = null
        override val fullPrice: Int? = null
        override val finalPrice: Int? = null
        override val loadingState: LoadState = LoadState.IDLE
        /**
         * Always exactly one Disabled pill built from pillString. Body properties are left out of
         * equals and copy, but pillString is in the constructor, so it still drives both.
         */
        override val pills: List<UiPill> = listOf(UiPill(pillString, UiPill.PillState.Disabled))
        /**
         * Fixed per variant: false here, true for Available and NoPrice.
         */
        override val isEnabled: Boolean = false
    }

    data class NoPrice(
        override val title: String,
        override val subtitle: String,
        override val caption: String?,
        override val icon: Int,
        override val capacity: Int,
        override val pills: List<UiPill>,
        override val isSelected: Boolean,
        override val carType: CarType,
    ) : BookingOption {
        /**
         * Enabled but priceless and IDLE, whereas Available must be given finalPrice (possibly
         * null) and a load state.
         */
        override val fullPrice: Int? = null
        override val finalPrice: Int? = null
        override val loadingState: LoadState = LoadState.IDLE
        override val isEnabled: Boolean = true
    }

    data class UiPill(
        val text: String,
        val state: PillState
    ) {
        enum class PillState {
            Info, Tertiary, Disabled
        }
    }
}
