/*
 * Requests the permission again when another request is allowed, otherwise resets the requester.
 */
package se.belberex.bookingmap

import app.booking.ui2.PermissionRequester

private fun DeferredAction(permissionRequester: PermissionRequester) {
    if (permissionRequester.canRequestAgain) {
        permissionRequester.request()
    } else {
        permissionRequester.reset()
    }
}
