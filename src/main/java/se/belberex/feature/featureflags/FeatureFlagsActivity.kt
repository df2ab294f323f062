/*
 * Shows the feature flags navigation as a standalone screen; closing it from inside the navigation
 * finishes this activity.
 */
package se.belberex.feature.featureflags

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import featureflags.FeatureFlagsNavigation

/**
 * Activity that hosts the Feature Flags screen as a standalone screen.
 */
class FeatureFlagsActivity : FeatureFlagsBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // rememberNavController keeps the same controller across recompositions, so the back
            // stack survives redraws.
            val navController = rememberNavController()
            FeatureFlagsNavigation(
                navController = navController,
                onClose = { finish() }
            )
        }
    }
}
