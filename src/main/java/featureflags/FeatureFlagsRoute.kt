/*
 * Shows a list of feature-flag switches and can prompt for an app restart. FeatureFlagsRoute wraps
 * the screen in the theme and gets the view model through Hilt. FeatureFlagsScreen reads the view
 * model's state on each composition and passes it to the stateless FeatureFlagsContent. It also
 * routes each switch change to setFlagEnabled. While the state reports isLoading, a dialog is
 * shown: dismissing it calls clearLoading, and confirming it relaunches the app in a fresh task
 * and ends the process.
 */
package featureflags

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.TitleSubtitleSwitchRow
import se.belberex.feature.featureflags.FeatureFlagsViewModel
import ui.theme.EngineeringTheme

/**
 * Holds no state of its own: it renders the given state and reports back taps and switch changes
 * only through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeatureFlagsContent(
    uiState: FeatureFlagsUiState,
    onBackClicked: () -> Unit,
    onFeatureToggled: (FeatureToggle, Boolean) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "Feature flags") },
                navigationIcon = {
                    IconButton(onClick = onBackClicked) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                })
        },
    ) {

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)

        ) {
            // With a null key, rows are keyed by position. Items that are not a FeatureToggle emit
            // no row at all.
            items(items = uiState.items, key = null) { item ->
                if (item is FeatureToggle) {
                    TitleSubtitleSwitchRow(
                        title = item.title,
                        subtitle = item.key,
                        checked = uiState.isFeatureEnabled(item.feature),
                        onCheckedChange = { checked -> onFeatureToggled(item, checked) }
                    )
                }
            }
        }
    }
}

@Composable
fun FeatureFlagsRoute(
    onBackClicked: () -> Unit,
) {
    EngineeringTheme {
        Surface {
            // Scoped to the current ViewModelStoreOwner, so the same instance survives
            // recomposition.
            val viewModel: FeatureFlagsViewModel = hiltViewModel()
            FeatureFlagsScreen(
                viewModel = viewModel,
                onBackClicked = onBackClicked,
            )
        }
    }
}

@Composable
fun FeatureFlagsScreen(
    viewModel: FeatureFlagsViewModel,
    onBackClicked: () -> Unit,
) {
    // Captured during composition so that the restart callback, which runs later outside
    // composition, can still start an activity.
    val context = LocalContext.current
    val uiState = viewModel.getState()

    FeatureFlagsContent(
        uiState = uiState,
        onBackClicked = onBackClicked,
        onFeatureToggled = viewModel::setFlagEnabled,
    )

    // The dialog stays composed for as long as the state reports isLoading.
    if (uiState.isLoading) {
        RestartAlertDialog(
            onDismiss = viewModel::clearLoading,
            onRestart = { restartApp(context) }
        )
    }
}

/**
 * Offers only a Restart button; tapping outside or pressing back goes to onDismiss.
 */
@Composable
private fun RestartAlertDialog(
    onDismiss: () -> Unit,
    onRestart: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onRestart) {
                Text("Restart")
            }
        },
        title = { Text("Restart Required") },
        text = {
            Text(
                "Some feature flags require an app restart to fully take effect. Do you want " +
                    "to restart the app now?"
            )
        }
    )
}


// Relaunches the launcher activity in a fresh task, then ends the current process.
private fun restartApp(context: Context) {
    val packageManager = context.packageManager
    val intent = packageManager.getLaunchIntentForPackage(context.packageName)
    // Throws a NullPointerException if the package has no launcher activity.
    val componentName = intent!!.component
    // Builds an intent that clears the existing task and starts the launcher component as its new
    // root.
    val mainIntent = Intent.makeRestartActivityTask(componentName)
    mainIntent.setPackage(context.packageName)
    context.startActivity(mainIntent)
    // Runs after the start request has been handed to the system, so the relaunched activity comes
    // up in a new process with fresh state.
    Runtime.getRuntime().exit(0)
}
