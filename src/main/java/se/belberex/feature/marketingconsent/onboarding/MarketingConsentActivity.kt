/*
 * Shows the onboarding marketing consent screen edge to edge inside the app theme, and reports
 * RESULT_OK to the caller once the screen asks to show its content.
 */
package se.belberex.feature.marketingconsent.onboarding

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.core.view.WindowCompat
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme

/**
 * Activity for marketing consent during onboarding.
 */
class MarketingConsentActivity : MarketingConsentBaseActivity() {

    companion object {
        /**
         * Builds an explicit intent for this activity that carries no extras.
         */
        fun createIntent(context: Context) =
            Intent(context, MarketingConsentActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            BelbeRexTheme {
                Surface {
                    // The showContent callback sets the result before finishing, so the caller
                    // receives RESULT_OK instead of the default cancelled result.
                    ConsentToMarketingScreen(
                        showContent = {
                            setResult(RESULT_OK)
                            finish()
                        },
                    )
                }
            }
        }
    }
}
