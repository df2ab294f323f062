package se.belberex.profile.edit.email

import androidx.lifecycle.ViewModel
import common.UserUpdater

/**
 * UserUpdater calls are forwarded to userUiDelegate, so this model shares its state.
 */
internal class EditEmailViewModel(
    private val userUiDelegate: UserUpdater.UserUpdaterImpl
) : ViewModel(), UserUpdater by userUiDelegate {

    fun getUserFlow() = userUiDelegate.userState

    fun getUserState() = userUiDelegate.events
}
