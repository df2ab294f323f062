/*
 * Passes a notification dialog result's two flags to the map fragment so its notification check
 * resumes.
 */
package se.belberex.bookingmap

import se.belberex.bookingmap.dialogs.NotificationFragment

private suspend fun ApplyNotificationResult(fragment: BookingMapFragment, result: NotificationFragment.Result) {
    fragment.resumeNotificationCheck(result.showNotifications, result.isPrebook)
}
