/*
 * Shows a status message for editing. The route collects the view model's state and passes
 * setContent as the edit callback. The screen adds a top bar with a back button, and the content
 * draws one text field per language followed by a preview card. Each edit goes to the view model,
 * and the state that flows back recomposes the fields, so they show only what the view model
 * stores.
 */
package elrolin.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import booking.status.StatusMessage
import se.belberex.feature.elrolin.StatusMessagePreviewerViewModel

@Composable
internal fun StatusMessagePreviewerRoute(
    onBackPressed: () -> Unit,
    viewModel: StatusMessagePreviewerViewModel,
) {
    // The delegate unwraps the collected state into the current StatusMessage, so each new
    // emission recomposes the screen with it.
    val message by viewModel.uiState.collectAsState()
    StatusMessagePreviewerScreen(
        onBackPressed = onBackPressed,
        message = message,
        onContentChanged = viewModel::setContent,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun StatusMessagePreviewerScreen(
    onBackPressed: () -> Unit,
    message: StatusMessage,
    onContentChanged: (StatusMessage.Language, String) -> Unit,
) {
    // The navigation bar and keyboard insets keep the text fields clear of the system bar and the
    // soft keyboard; the content then applies the scaffold's inner padding on top.
    Scaffold(
        modifier = Modifier.navigationBarsPadding().imePadding(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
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
                message = message,
                onContentChanged = onContentChanged,
            )
        },
    )
}

@Composable
private fun StatusMessagePreviewerContent(
    modifier: Modifier = Modifier,
    message: StatusMessage,
    onContentChanged: (StatusMessage.Language, String) -> Unit,
) {
    // One text field per language; below them the message as shown in the default language.
    Column(modifier = modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The fields follow the enum's declaration order, so adding a language adds a field here
        // with no other change.
        StatusMessage.Language.entries.forEach { language ->
            OutlinedTextField(
                value = message.contentFor(language).orEmpty(),
                onValueChange = { onContentChanged(language, it) },
                label = { Text(language.name) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The preview card is drawn only when the default language has content; a null result
        // leaves it out.
        message.contentFor(StatusMessage.Language.default)?.let { text ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Text(text, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
