package app.composables.singletons

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.injection.StringIds
import app.ui.components.TSLabel

/**
 * Kept as object vals so each lambda is built once and callers share one instance across
 * compositions.
 */
internal object NameRouteSingletons {

    /**
     * The string resolves at composition, so it follows the current locale.
     */
    val lambda1: @Composable () -> Unit = { TSLabel(stringResource(StringIds.firstFieldLabel)) }
    val lambda2: @Composable () -> Unit = { TSLabel(stringResource(StringIds.secondFieldLabel)) }

    // Name content with a default state and no-op callbacks
    val lambda3: @Composable () -> Unit = { NameContent(NameUiState(), {}, {}, {}) }

    // The content above wrapped in a surface
    val lambda4: @Composable () -> Unit = { Surface(content = lambda3) }
}
