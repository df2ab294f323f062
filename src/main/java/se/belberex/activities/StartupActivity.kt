/*
 * Routing screen that, each time it reaches RESUMED, asks ClientStatusChecker whether a client is
 * available. It then opens either the main activity or sign-up, with no transition animation.
 */
package se.belberex.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.signing.ClientStatusChecker
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.belberex.feature.signup.SignupActivity

class StartupActivity : se.belberex.activities.StartupActivityBase() {

    @Inject
    lateinit var getIsLoggedInUseCase: ClientStatusChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The block runs again every time the activity returns to RESUMED, so coming back here
            // from sign-up repeats both the check and the launch.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val loggedIn = getIsLoggedInUseCase.isClientAvailable()
                val activityClass = when (loggedIn) {
                    true -> BelbeRexActivity::class.java
                    false -> SignupActivity::class.java
                }

                startActivity(
                    Intent(
                        this@StartupActivity,
                        activityClass,
                    )
                )
                // Passing zero for both resource ids turns off the enter and exit animations.
                overridePendingTransition(0, 0)
                // The main screen is the end of the hand-off, so back from it leaves the app; sign-up returns here.
                if (loggedIn) finish()
            }
        }
    }
}
