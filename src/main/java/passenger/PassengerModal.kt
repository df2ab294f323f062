/*
 * Shows a modal bottom sheet where a passenger's name and phone number are entered and submitted.
 * PassengerModal applies the theme, gets the view model through Hilt and hands it to
 * PassengerScreen. PassengerScreen builds the sheet with a top bar in place of the drag handle.
 * PassengerContent draws the two fields and the submit button. Text flows from the view model's
 * uiState into the fields, and each edit goes back through setName or setPhoneNumber; the
 * composables themselves keep only scroll position.
 */
package passenger

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import se.belberex.R
import app.phone.PhoneNumberVisualTransformation
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import app.ui.components.TSTextField
import app.ui.components.TSTopBarActions
import app.ui.components.TopBar
import app.ui.components.PrimaryButtons.primaryButton
import androidx.compose.foundation.text.KeyboardOptions
import se.belberex.feature.booking.confirmation.passenger.PassengerViewModel

/**
 * Stateless: the fields show only what state holds, so a keystroke appears only once the caller
 * writes the new value back into state. Field labels come from defaultName and defaultPhoneNumber
 * in state, not from string resources.
 */
@Composable
private fun PassengerContent(
    state: PassengerUiState,
    onSubmit: () -> Unit,
    onNameChange: (TextFieldValue) -> Unit,
    onPhoneChange: (TextFieldValue) -> Unit
) {
    // The sheet's insets include the keyboard, so the content area shrinks while typing; scrolling
    // keeps both fields and the button reachable.
    val scrollState = rememberScrollState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        Spacer(Modifier.height(24.dp))
        TSTextField(
            value = state.name,
            onValueChange = onNameChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            label = { Text(state.defaultName) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(16.dp))
        // The visual transformation is rebuilt from the current text on each recomposition and
        // changes only what is displayed; the value passed to onPhoneChange stays as typed.
        TSTextField(
            value = state.phoneNumber,
            onValueChange = onPhoneChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            visualTransformation = PhoneNumberVisualTransformation.create(
                state.phoneNumber.text
            ),
            label = {
                Text(state.defaultPhoneNumber)
            },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // Pushes the button to the bottom of the sheet
        Spacer(Modifier.weight(1F))
        primaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = stringResource(R.string.passenger_submit),
            onClick = onSubmit
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassengerModal(
    sheetState: SheetState,
    onDismiss: () -> Unit
) = BelbeRexTheme {
    // hiltViewModel() returns the instance held by the nearest ViewModelStoreOwner, so the entered
    // values outlive recomposition within that owner.
    PassengerScreen(
        model = hiltViewModel(),
        sheetState = sheetState,
        onDismiss = onDismiss
    )
}

/**
 * The caller owns sheetState and so controls showing and hiding. onDismiss runs on an outside tap
 * or swipe, on the top bar's cancel action, and after submit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PassengerScreen(
    model: PassengerViewModel,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // fillMaxHeight(0.95F) limits the sheet to 95% of the available height. Adding the ime insets
    // to the default insets keeps the content above the on-screen keyboard.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        modifier = Modifier.fillMaxHeight(0.95F),
        containerColor = AppTheme.colors.surface,
        tonalElevation = 0.dp,
        contentWindowInsets = { BottomSheetDefaults.windowInsets.add(WindowInsets.ime) },
        dragHandle = {
            TopBar(
                title = stringResource(R.string.passenger_title),
                subtitle = stringResource(R.string.passenger_subtitle),
                buttons = TSTopBarActions(onCancel = onDismiss)
            )
        }
    ) {
        // submit() runs before onDismiss(), so the view model receives the entered values before
        // the caller closes the sheet.
        PassengerContent(
            state = model.uiState,
            onSubmit = {
                model.submit()
                onDismiss()
            },
            onNameChange = model::setName,
            onPhoneChange = model::setPhoneNumber
        )
    }
}
