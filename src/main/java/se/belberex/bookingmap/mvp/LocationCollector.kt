/*
 * For each time selection, stores its atTime on the presenter first, then shows the taxi details
 * the presenter returns afterwards.
 */
package se.belberex.bookingmap.mvp

import scheduling.TimeSelection

private class LocationCollector(private val presenter: BookingMapPresenterImpl) {
    suspend operator fun invoke(request: TimeSelection) {
        presenter.setAtTime(request.atTime)
        presenter.view.showTaxiDetails(presenter.getTaxiDetails())
    }
}
