package se.belberex.bookingmap.extras

import androidx.lifecycle.ViewModel
import app.booking5.BookingState
import se.belberex.entity.CarType

class SelectExtrasViewModel(private val bookingState: BookingState) : ViewModel() {
    /**
     * A copy taken once at construction. Later booking-state changes and setExtras calls do not
     * update it.
     */
    private var _extras = bookingState.extras.toMutableList()
    val extras: List<ExtraItem> get() = _extras
    val selectedCarType get() = bookingState.carType.value
    val message get() = bookingState.message.value

    /**
     * A null car type or null extras list is ignored.
     */
    fun setCarType(carType: CarType?) { carType?.run(bookingState::updateCarType) }
    fun setExtras(extras: List<ExtraItem>?) { extras?.run(bookingState::updateExtras) }
    fun setMessage(message: String?) { message.run(bookingState::updateMessage) }
}
