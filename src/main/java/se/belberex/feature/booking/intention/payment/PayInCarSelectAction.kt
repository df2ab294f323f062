package se.belberex.feature.booking.intention.payment

import se.belberex.entity.PayInCar

/**
 * Click action of the "pay in car" option: passes the [PayInCar] singleton
 * to [onSelect].
 */
internal class PayInCarSelectAction(
    private val onSelect: (PayInCar) -> Unit
) : () -> Unit {

    /**
     * PayInCar is an object, so every click passes the same instance.
     */
    override fun invoke() = onSelect(PayInCar)
}
