/*
 * A callback that passes each loaded user to the presenter's onUser.
 */
package se.belberex.bookingmap.mvp

import se.belberex.entity.User

private class UserLoadedHandler(private val presenter: BookingMapPresenterImpl) :
    (User) -> Unit {
    override fun invoke(user: User) {
        presenter.onUser(user)
    }
}
