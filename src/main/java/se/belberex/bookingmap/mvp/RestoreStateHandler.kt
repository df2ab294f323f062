/*
 * A callback that hands a saved presenter state back to the presenter's onRestoreState.
 */
package se.belberex.bookingmap.mvp

private class RestoreStateHandler(private val presenter: BookingMapPresenterImpl) :
    (BookingMapPresenterImpl.SavedState) -> Unit {
    override fun invoke(state: BookingMapPresenterImpl.SavedState) {
        presenter.onRestoreState(state)
    }
}
