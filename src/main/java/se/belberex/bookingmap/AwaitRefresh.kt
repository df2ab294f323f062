/*
 * Has the map fragment's presenter fetch the location.
 */
package se.belberex.bookingmap

private suspend fun AwaitRefresh(fragment: BookingMapFragment) {
    fragment.presenter.fetchLocation()
}
