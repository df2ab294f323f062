/*
 * Gives the email edit screen the shared user updater's state and events, and forwards every
 * UserUpdater call to that updater.
 */
package se.belberex.profile.edit.email

import androidx.lifecycle.ViewModel
import common.UserUpdater

internal class EditEmailViewModel(
    private val userUiDelegate: UserUpdater.UserUpdaterImpl
) : ViewModel(), UserUpdater by userUiDelegate {

    val userFlow get() = userUiDelegate.userState

    val userState get() = userUiDelegate.events
}
