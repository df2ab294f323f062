/*
 * Gives the name edit screen the same delegated user state, events and UserUpdater calls as the
 * email edit screen.
 */
package se.belberex.profile.edit.name

import androidx.lifecycle.ViewModel
import common.UserUpdater

internal class EditNameViewModel(
    private val userUiDelegate: UserUpdater.UserUpdaterImpl,
) : ViewModel(), UserUpdater by userUiDelegate {

    val userFlow get() = userUiDelegate.userState

    val userState get() = userUiDelegate.events
}
