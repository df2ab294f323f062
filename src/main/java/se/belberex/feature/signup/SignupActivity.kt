/*
 * Runs the signup flow as one Compose screen: the window draws edge to edge, and a Scaffold pairs
 * a toolbar with the signup navigation host through one NavController. The current route, read
 * from that controller's back stack, decides what the back key does, which toolbar icons show and
 * whether closing leaves the app or asks first. A remembered flag is shared by both close paths
 * and shows the exit dialog. Stored user data is upgraded in a coroutine started after the content
 * is set, so the UI does not wait for it.
 */
package se.belberex.feature.signup

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import analytics.Analytics
import analytics.AnalyticsEvent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import config.AppInfo
import config.Environment
import app.booking4.UserDataRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.belberex.feature.elrolin.ElroLinActivity
import app.theme2.BelbeRexTheme
import ui.rememberPrevious
import se.belberex.R
import util.isBefore

class SignupActivity : SignupBaseActivity() {

    @Inject
    lateinit var environment: Environment

    /**
     * Read inside composition to show the retry action, so it must be injected before setContent
     * runs, or lateinit access throws.
     */
    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var userDataRepository: UserDataRepository

    /**
     * Used only in the logSignup callback that the navigation host calls.
     */
    @Inject
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the window drawn behind the system bars, the Scaffold's systemBarsPadding keeps
        // content clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            BelbeRexTheme {
                val navController = rememberNavController()
                // Null until the graph sets a destination; then it matches no step, so back is not
                // intercepted and close shows the warning.
                val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
                // Back on Welcome leaves the app as its close button does; finish() alone would return to
                // StartupActivity, which starts sign-up again.
                BackHandler(enabled = currentRoute == SignupStep.WelcomeStep.id) { finishAffinity() }
                // Paired with the current route to tell which way the last move went through the
                // ordered step ids.
                val previousRoute = rememberPrevious(currentRoute)
                // True when the user moved back to an earlier signup step
                val customBackNavigation = previousRoute != null &&
                    isBefore(currentRoute, previousRoute, SignupComposables.stepIds)
                // Set both by the toolbar's close (on any step but Welcome) and by the navigation
                // host's onClose; while true, the dialog is drawn above the steps.
                val showExitFlowWarning = remember { mutableStateOf(false) }
                val navigationState = rememberSystemUiController()

                // The theme colour is read during composition; the effect, keyed on the view,
                // applies it once rather than on each recomposition.
                val statusBarColor = MaterialTheme.colorScheme.surface
                val view = LocalView.current
                LaunchedEffect(view) {
                    navigationState.setSystemBarsColor(statusBarColor)
                }

                // The toolbar hides its navigation on Done, shows a back icon only on OTP steps,
                // and passes forward=false after a move to an earlier step.
                Scaffold(
                    modifier = Modifier.fillMaxSize().systemBarsPadding(),
                    topBar = {
                        SignupComposables.SignupToolbar(
                            showNavigation = currentRoute != SignupStep.DoneStep.id,
                            showBackIcon = SignupComposables.isOtpStep(currentRoute),
                            forward = !customBackNavigation,
                            onBack = { navController.navigateUp() },
                            onClose = { if (currentRoute == SignupStep.WelcomeStep.id) { finishAffinity() } else { showExitFlowWarning.value = true } },
                            onRetry = this@SignupActivity::startElroLin,
                            showRetry = !appInfo.isReleaseBuild
                        )
                    },
                    content = { innerPadding ->
                        if (showExitFlowWarning.value) {
                            // Confirming calls finish(), which closes only this activity, unlike
                            // the finishAffinity() used on Welcome.
                            SignupComposables.ExitOTPFlowWarningDialog(
                                onConfirm = {
                                    showExitFlowWarning.value = false
                                    finish()
                                },
                                onDismiss = {
                                    showExitFlowWarning.value = false
                                }
                            )
                        }
                        SignupNavigation(
                            navController = navController,
                            modifier = Modifier.padding(innerPadding),
                            supportPhoneNumber = getString(R.string.phone_number_support),
                            onClose = { showExitFlowWarning.value = true },
                            onDone = { finish() },
                            logSignup = { analytics.track(AnalyticsEvent.SignUpEvent) }
                        )
                    }
                )
            }
        }
        // Tied to the activity's lifecycle, so the upgrade is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            userDataRepository.upgradeStoredData()
        }
    }

    /**
     * Reached only through the toolbar, which shows it outside release builds.
     */
    private fun startElroLin() {
        // Started without flags, so this activity stays below it and is shown again on return.
        startActivity(Intent(this, ElroLinActivity::class.java))
    }
}
