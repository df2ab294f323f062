/*
 * Confirmation screen shown after the email update succeeds; it reuses the
 * `UserInfoUpdatedFragment` screen and only replaces its title text.
 */
package editemail

import android.os.Bundle
import android.view.View
import se.belberex.R
import app.ui.fragment.UserInfoUpdatedFragment

class UserEmailUpdatedFragment : UserInfoUpdatedFragment() {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = getString(R.string.new_email_update_completed_title)
    }

    companion object
}
