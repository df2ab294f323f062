/*
 * Holds ready-made composable lambdas for a feature-flags screen: its title, a back icon, an OK
 * button label, and the title and text of a restart dialog. Because they are object vals, callers
 * pass the same instances into composable slots.
 */
package featureflags

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object FeatureFlagsComposables {
    val featureFlagsTitleLambda = @Composable {
        Text(
            "Feature flags",
            style = MaterialTheme.typography.titleLarge
        )
    }

    /**
     * A null contentDescription means accessibility services do not announce the icon.
     */
    val navigationIconLambda = @Composable {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null
        )
    }

    /**
     * The RowScope receiver fits a button's content slot, and the platform's ok string is
     * localised by the system.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.ok))
    }

    val restartDialogTitleLambda = @Composable {
        Text("Restart required!")
    }

    val restartDialogTextLambda = @Composable {
        Text("The app needs to restart in order to activate this function. Click OK to restart ✨ automagically ✨")
    }
}
