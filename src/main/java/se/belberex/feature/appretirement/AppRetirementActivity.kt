/*
 * Shows a retirement screen drawn edge to edge and, on request, opens this app's store listing.
 * onCreate passes openStoreListing to AppRetirementScreen as its onOpenStore callback.
 */
package se.belberex.feature.appretirement

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

import retirement.AppRetirementScreen

class AppRetirementActivity : ComponentActivity() {

    private fun openStoreListing() {
        try {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=$PACKAGE")
                // Pins the intent to the Play Store app. If that app is absent, startActivity
                // throws ActivityNotFoundException and the catch retries without a package.
                setPackage("com.android.vending")
            }.also(::startActivity)
        } catch (e: ActivityNotFoundException) {
            // No Play Store app installed; fall back to any handler for the store URL
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$PACKAGE"))
                .also(::startActivity)
        }
    }

    companion object {
        private const val PACKAGE = "se.belberex"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AppRetirementScreen(
                onOpenStore = { openStoreListing() }
            )
        }
    }
}
