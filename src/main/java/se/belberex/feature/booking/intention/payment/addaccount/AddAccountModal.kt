/*
 * Shows a bottom sheet where the user enters an account number and password, sends edits and
 * saving to a Hilt-provided view model, and reports the outcome to the caller through onDismiss.
 * addAccountModal gets the view model and passes it to addAccountScreen. That function reads the
 * state from getUiState and hands it, with the view model's handlers, to the stateless
 * showAddAccountContent. When the state holds an added account, the caller receives its externalId
 * and the state is reset; any other way of closing the sheet passes null.
 */
package se.belberex.feature.booking.intention.payment.addaccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.booking.StringIds
import app.theme2.AppTheme
import app.ui.components.TSTextField
import app.ui.components.TSTopBarActions
import app.ui.components.TopBar
import app.ui.components.passwordTextField
import app.ui.components.PrimaryButtons.primaryButton
import se.belberex.feature.booking.intention.payment.addaccount.AddAccountUiState.AddAccountUiStateError

@Composable
fun addAccountModal(
    sheetState: SheetState,
    onDismiss: (addedAccount: String?) -> Unit
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so typed input
    // and loading state survive recomposition.
    val viewModel: AddAccountViewModel = hiltViewModel()
    addAccountScreen(viewModel, sheetState, onDismiss)
}

@Composable
private fun addAccountScreen(
    viewModel: AddAccountViewModel,
    sheetState: SheetState,
    onDismiss: (addedAccount: String?) -> Unit
) {

    // The effect is keyed on addedAccount, so it runs again only when that value changes. A null
    // value does nothing. A non-null value first reports the account's externalId to the caller
    // and then resets the view model state.
    LaunchedEffect(viewModel.getUiState().addedAccount) {
        viewModel.getUiState().addedAccount?.let { id ->
            onDismiss(id.externalId)
            viewModel.resetUiState()
        }
    }


    // Swiping or tapping outside the sheet, and the top bar close button, both report null, which
    // tells the caller that no account was added.
    ModalBottomSheet(
        onDismissRequest = { onDismiss(null) },
        modifier = Modifier.fillMaxHeight(.95f),
        sheetState = sheetState,
        containerColor = AppTheme.colors.surface,
        tonalElevation = 0.dp,
        dragHandle = {
            TopBar(
                title = stringResource(StringIds.addAccount),
                subtitle = stringResource(StringIds.addAccountSubtitle),
                buttons = TSTopBarActions(
                    onClose = { onDismiss(null) }
                )
            )
        }
    ) {
        // Edits in the password field are routed to onBankCodeChanged, and saving calls
        // submitAccount.
        showAddAccountContent(
            uiState = viewModel.getUiState(),
            onAccountNumberChanged = viewModel::onAccountNumberChanged,
            onAccountPasswordChanged = viewModel::onBankCodeChanged,
            onSave = viewModel::submitAccount
        )
    }
}

/**
 * Holds no state of its own and works only from the given state and callbacks, so it can be shown
 * without a view model.
 */
@Composable
internal fun showAddAccountContent(
    uiState: AddAccountUiState,
    onAccountNumberChanged: (TextFieldValue) -> Unit,
    onAccountPasswordChanged: (TextFieldValue) -> Unit,
    onSave: () -> Unit
) {
    val focusManager = LocalFocusManager.current

   return Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The number keyboard's Next action moves focus down to the password field below.
        TSTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            value = uiState.accountNumber,
            onValueChange = onAccountNumberChanged,
            label = { Text(stringResource(StringIds.accountNumber)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            ),
            singleLine = true
        )

        // The Done action only clears focus; saving happens solely through the button.
        passwordTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            value = uiState.accountPassword,
            onValueChange = onAccountPasswordChanged,
            label = { Text(stringResource(StringIds.accountPassword)) },
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            )
        )

        // Visibility depends only on whether error is non-null. Inside, an error value that
        // matches neither branch maps to empty text. The same happens while the block fades out
        // after error becomes null, so the message blanks during the exit animation.
        AnimatedVisibility(visible = uiState.error != null) {
            val error = uiState.error
            val errorMessage = when (error) {
                AddAccountUiStateError.Failed -> stringResource(StringIds.verificationFailed)
                AddAccountUiStateError.Unknown -> stringResource(StringIds.unknownError)
                else -> ""
            }

            Text(
                text = errorMessage,
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodyMedium
            )
        }

        // Because the Column fills the whole sheet, this weighted spacer takes all the leftover
        // height and pins the save button to the bottom.
        Spacer(Modifier.weight(1f))

        // isLoading comes straight from the state, so the button shows progress while
        // submitAccount is running.
        primaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            text = stringResource(StringIds.save),
            onClick = onSave,
            isLoading = uiState.isLoading
        )
    }
}
