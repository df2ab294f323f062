package ui.theme

import androidx.compose.runtime.Composable

/**
 * Holds one shared lambda instance, so every caller passes the same object.
 */
object EngineeringThemeSingletons {
    // Empty content passed to the composition local provider
    val contentLambda: @Composable () -> Unit = { }
}
