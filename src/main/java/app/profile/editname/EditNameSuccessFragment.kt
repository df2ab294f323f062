package app.profile.editname

import android.os.Bundle
import android.view.View
import se.belberex.R
import app.ui.fragment.UserInfoUpdatedFragment

class EditNameSuccessFragment: UserInfoUpdatedFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after the parent's setup so the binding is ready.
        binding.message.setText(getString(R.string.user_name_update_success))

    }
    companion object {
    }

}
