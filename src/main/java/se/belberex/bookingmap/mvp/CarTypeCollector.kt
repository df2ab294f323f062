/*
 * Collects car types: each emitted value is first shown in the presenter's view, then price
 * estimates are updated.
 */
package se.belberex.bookingmap.mvp

import kotlinx.coroutines.flow.FlowCollector
import se.belberex.entity.CarType

private class CarTypeCollector(private val presenter: BookingMapPresenterImpl) :
    FlowCollector<CarType> {
    override suspend fun emit(value: CarType) {
        presenter.view.setCarType(value)
        presenter.updatePriceEstimates()
    }
}
