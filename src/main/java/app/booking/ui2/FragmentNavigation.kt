/*
 * Extensions for fragments nested two levels under a BookingHostFragment, pushing a picker onto
 * its container; any other grandparent makes them do nothing.
 */
package app.booking.ui2

import androidx.fragment.app.Fragment
import app.selectcar.SelectCarFragment
import extras.SelectExtrasFragment
import selectpayment.SelectPaymentFragment

// The booking host is the grandparent of the calling fragment.
fun Fragment.showSelectCar() {
    val bookingHost = parentFragment?.parentFragment as? BookingHostFragment
    // The tag drives showChildFragment's duplicate check, so a repeated call while that picker is
    // open adds nothing.
    bookingHost?.showChildFragment(SelectCarFragment(), "SelectCarFragment")
}

fun Fragment.showCarExtras() {
    val bookingHost = parentFragment?.parentFragment as? BookingHostFragment
    bookingHost?.showChildFragment(SelectExtrasFragment(), "CarExtrasFragment")
}

fun Fragment.showPriceTypePicker() {
    val bookingHost = parentFragment?.parentFragment as? BookingHostFragment
    bookingHost?.showChildFragment(SelectPaymentFragment(), "PriceTypePickerFragment")
}
