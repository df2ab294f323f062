/*
 * A suspend callable bound to one error; invoking it shows that error in the view as an address
 * lookup error.
 */
package se.belberex.bookingmap.mvp

import kotlinx.coroutines.CoroutineScope

private class ShowLoadFailureCoroutine(
    private val presenter: BookingMapPresenterImpl,
    private val error: Throwable,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.view.showAddressLookupError(error)
    }
}
