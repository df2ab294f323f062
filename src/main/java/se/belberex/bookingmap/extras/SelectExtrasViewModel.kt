/*
 * Lets the extras screen read and update the shared BookingState. Extras are copied once at
 * construction, while carType and contactPhone are read fresh on each access.
 */
package se.belberex.bookingmap.extras

import androidx.lifecycle.ViewModel
import app.booking5.BookingState
import se.belberex.entity.CarType
import se.belberex.entity.Extra

class SelectExtrasViewModel(private val bookingState: BookingState) : ViewModel() {
    private var _extras = bookingState.extras.value.toMutableList()
    val extras: List<Extra> get() = _extras
    val selectedCarType get() = bookingState.carType.value
    val message get() = bookingState.contactPhone.value

    /**
     * A null car type or extras list leaves the state untouched.
     */
    fun setCarType(carType: CarType?) { carType?.run(bookingState::setCarType) }
    fun setExtras(extras: List<Extra>?) { extras?.run(bookingState::setExtras) }
    fun setMessage(message: String?) { message.run(bookingState::setContactPhone) }
}
