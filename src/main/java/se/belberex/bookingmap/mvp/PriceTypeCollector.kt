/*
 * Reacts to each emitted price type. Fixed triggers a price estimate update on the presenter.
 */
package se.belberex.bookingmap.mvp

import kotlinx.coroutines.flow.FlowCollector
import booking.status.PriceType
import se.belberex.entity.PriceEstimate

private class PriceTypeCollector(private val presenter: BookingMapPresenterImpl) :
    FlowCollector<PriceType> {
    override suspend fun emit(value: PriceType) {
        if (value == PriceType.Fixed) {
            presenter.updatePriceEstimates()
        } else {
            // Any price type other than Fixed resets the estimate to PriceEstimate.unknown instead
            // of requesting one.
            presenter.bookingMapPresenter.setPriceEstimate(PriceEstimate.unknown)
        }
    }
}
