/*
 * Two one-way channels for the booking screen. The outer interface carries events from the host to
 * BookingFragment: navigation cleared, address or map position picked, ETA, back handling and
 * booking result. The nested Listener carries the fragment's events up to its parent.
 */
package booking2

import booking.BookingViewModel.AddressResult
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.PaymentRedirect
import se.belberex.entity.Position

/** What the booking host tells [BookingFragment]; [Listener] is what the fragment tells its parent. */
interface BookingFragmentListener {
    fun onNavigationCleared()
    fun onActiveBookingsChanged(activeBookings: Boolean)
    fun onAddressSelected(address: AddressResult)
    fun onEtaChanged(eta: Int?)
    fun onBackHandlingChanged(isEnabled: Boolean)
    fun onBookingResult(success: Boolean)
    fun onPositionSelected(position: Position)

    interface Listener {
        fun onBookingPerformed(booking: Booking, paymentRedirect: PaymentRedirect?)
        fun onItemsChanged(items: List<Address>)
        // The address can be null, so a receiver must handle that case alongside the selectOnMap
        // flag.
        fun onSaveChanged(selectOnMap: Boolean, address: Address?)
        fun onFlagChanged(overview: Boolean)
        fun onAction()
        fun onToggled(enabled: Boolean)
        fun onCallbackSet(callback: () -> Unit)
    }
}
