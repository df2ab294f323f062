package elrolin.ui

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.belberex.feature.elrolin.StatusMessagePreviewerViewModel

@Composable
internal fun StatusMessagePreviewerRoute(
    onBackPressed: () -> Unit,
    viewModel: StatusMessagePreviewerViewModel,
) {
    StatusMessagePreviewerScreen(
        onBackPressed = onBackPressed,
    )
}

/**
 * TopAppBar is experimental in Material3, which needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun StatusMessagePreviewerScreen(
    onBackPressed: () -> Unit,
) {
    // navigationBarsPadding comes before imePadding, so with the keyboard open the shared bottom
    // inset is applied once, not twice.
    Scaffold(
        modifier = Modifier.navigationBarsPadding().imePadding(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        // The auto-mirrored arrow flips in right-to-left layouts.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
        content = {
            StatusMessagePreviewerContent(
                modifier = Modifier.padding(it),
            )
        },
    )
}

/**
 * modifier carries the Scaffold inner padding, so content placed here clears the top bar.
 */
@Composable
private fun StatusMessagePreviewerContent(
    modifier: Modifier = Modifier,
) {
}
