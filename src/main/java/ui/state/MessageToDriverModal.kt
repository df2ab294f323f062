/*
 * Shows a modal bottom sheet where the user writes a message to the driver. MessageToDriverModal
 * applies the app theme and gets a Hilt view model. MessageToDriverScreen hosts the sheet and
 * focuses the field once the first frame is drawn. MessageToDriverContent only renders the given
 * UiState and reports edits and the send tap through callbacks, which the screen wires to
 * updateMessage and to sendMessage followed by onDismiss.
 */
package ui.state

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import resources.BookingStrings
import app.ui.components.TSTopBarActions
import app.ui.components.TopBar
import app.ui.components.TSLabel
import app.ui.components.PrimaryButtons
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import kotlinx.coroutines.android.awaitFrame
import se.belberex.feature.booking.confirmation.message.MessageToDriverViewModel

/**
 * Holds no message state itself, so the field changes only when the caller feeds back a new
 * uiState.message through onMessageChange.
 */
@Composable
internal fun MessageToDriverContent(
    uiState: UiState,
    focusRequester: FocusRequester,
    onBack: () -> Unit,
    onMessageChange: (TextFieldValue) -> Unit
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(scrollState)
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        TSLabel(text = stringResource(BookingStrings.title))
        Spacer(modifier = Modifier.height(12.dp))
        // The empty label lambda fills the label slot with nothing, and transparent colors hide
        // the outline whether focused, unfocused or disabled; the focusRequester lets the screen
        // move focus here.
        OutlinedTextField(
            value = uiState.message,
            onValueChange = onMessageChange,
            label = ComposableSingletons.`lambda-1`,
            modifier = Modifier
                .heightIn(min = 96.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            singleLine = false,
            shape = RoundedCornerShape(6.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent
            )
        )
        // Builds the counter from uiState, so with messageLength 12 and maxCharacters 200 it reads
        // 12/200; this composable does not check the limit itself.
        Text(
            text = "${uiState.messageLength}/${uiState.maxCharacters}",
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.End)
                .padding(top = 8.dp),
            style = AppTheme.typography.caption
        )
        Spacer(modifier = Modifier.weight(1f))
        // The send button calls onBack, which in the modal sends the message and then dismisses
        // the sheet.
        PrimaryButtons.primaryButton(
            text = stringResource(BookingStrings.send),
            onClick = onBack,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
    }
}

/**
 * The caller owns the sheet state and the dismissal, while the view model is obtained from Hilt
 * inside the theme.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageToDriverModal(sheetState: SheetState, onDismiss: () -> Unit) {
    BelbeRexTheme {
        val viewModel = hiltViewModel<MessageToDriverViewModel>()
        MessageToDriverScreen(viewModel, sheetState, onDismiss)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MessageToDriverScreen(
    viewModel: MessageToDriverViewModel,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // The controller is nullable, hence the safe call when showing the keyboard below.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus and keyboard are requested once when the screen enters composition,
    // not on each recomposition.
    LaunchedEffect(Unit) {
        // Waiting one frame lets the text field attach the focusRequester first, since requesting
        // focus through an unattached requester throws.
        awaitFrame()
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AppTheme.colors.surface,
        modifier = Modifier.fillMaxHeight(0.95f),
        tonalElevation = 0.dp,
        dragHandle = {
            TopBar(
                title = stringResource(BookingStrings.titleBar),
                subtitle = stringResource(BookingStrings.subtitle),
                buttons = TSTopBarActions(onCancel = onDismiss)
            )
        },
        contentWindowInsets = { BottomSheetDefaults.windowInsets.exclude(WindowInsets.navigationBars) }
    ) {
        MessageToDriverContent(
            uiState = viewModel.uiState,
            focusRequester = focusRequester,
            onBack = {
                viewModel.sendMessage()
                onDismiss()
            },
            onMessageChange = viewModel::updateMessage,
        )
    }
}
