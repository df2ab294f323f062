/*
 * Supplies the presenter's saved state on each call by delegating to onCreateState.
 */
package se.belberex.bookingmap.mvp

private class SavedStateProvider(
    private val presenter: BookingMapPresenterImpl,
) : () -> BookingMapPresenterImpl.SavedState {
    override fun invoke(): BookingMapPresenterImpl.SavedState = presenter.onCreateState()
}
