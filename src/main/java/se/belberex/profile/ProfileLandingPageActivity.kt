package se.belberex.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import se.belberex.R

class ProfileLandingPageActivity : ProfileBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.profile_activity)

        // On recreation the fragment manager restores the fragment, and adding it again would
        // create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragmentContainer, ProfileLandingFragment.newInstance(true))
            }
        }
    }
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, ProfileLandingPageActivity::class.java)
    }
}
