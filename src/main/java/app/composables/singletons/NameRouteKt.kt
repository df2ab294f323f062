/*
 * Builds the sign-up step where the user enters a first and last name. The route gets a
 * NameViewModel from Hilt and wraps the stateful screen in the app theme and a Surface. The
 * stateful screen reads the view model's state, navigates when the state reports success, and
 * shows an error dialog when it reports an error. It then hands that state, plus callbacks that
 * forward to the view model, to a stateless content composable. The content draws the two fields
 * and the Next button, and moves focus between the fields.
 */
package app.composables.singletons

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.composables.singletons.NameRouteSingletons
import app.injection.StringIds
import app.theme2.BelbeRexTheme
import app.ui.components.GenericAlertDialog
import app.ui.components.PrimaryButtons
import app.ui.components.TSSubtitle
import app.ui.components.TSTextField
import app.ui.components.TSTitle
import booking.status.ActivationState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.belberex.feature.signup.name.NameViewModel

/**
 * STATELESS
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun NameContent(
    uiState: NameUiState,
    onNextClicked: () -> Unit,
    onFirstNameUpdated: (TextFieldValue) -> Unit,
    onLastNameUpdated: (TextFieldValue) -> Unit,
) {
    // createRefs returns two requesters in one call. remember keeps the same instances across
    // recompositions, so the focusRequester modifiers and the keyboard actions below always point
    // at the same objects.
    val (firstNameFocusRequester, lastNameFocusRequester) = remember { FocusRequester.createRefs() }
    // The controller can be null, which is why the Done action calls hide through a safe call.
    val keyboard = LocalSoftwareKeyboardController.current

    val scrollState = rememberScrollState()
    // Attached to the column that wraps both fields, so bringIntoView scrolls to the pair of
    // fields rather than to the title.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Coroutines launched from this scope are cancelled when NameContent leaves the composition.
    val coroutineScope = rememberCoroutineScope()


    // The key Unit never changes, so focus is requested only once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        firstNameFocusRequester.requestFocus()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .onSizeChanged {
                // Keep the name fields in view after the layout resizes, e.g. when the keyboard opens
                coroutineScope.launch {
                    // Each size change launches its own coroutine and earlier ones are not
                    // cancelled. The one-millisecond delay puts bringIntoView after the resize
                    // callback has returned.
                    delay(1)
                    bringIntoViewRequester.bringIntoView()
                }
            }
    ) {
        // weight(1f) gives this scrolling column all the height the button leaves over. The button
        // stays at the bottom while the title and fields scroll above it.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            TSTitle(stringResource(StringIds.nameTitle))
            TSSubtitle(
                stringResource(StringIds.nameSubtitle),
                modifier = Modifier.padding(top = 16.dp)
            )
            Column(modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester)) {
                // The Next action moves focus to the last-name field. Words capitalization
                // capitalizes the first letter of each word.
                TSTextField(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .focusRequester(firstNameFocusRequester),
                    value = uiState.firstName,
                    onValueChange = onFirstNameUpdated,
                    label = NameRouteSingletons.lambda1,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onNext = { lastNameFocusRequester.requestFocus() })
                )
                // Done only hides the keyboard. Submitting happens only through the button.
                TSTextField(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .focusRequester(lastNameFocusRequester),
                    value = uiState.lastName,
                    onValueChange = onLastNameUpdated,
                    label = NameRouteSingletons.lambda2,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = { keyboard?.hide() })
                )
            }
        }

        // The spinner shows only while loading and disabled. For example, buttonLoading true with
        // buttonEnabled true gives isLoading false, so the button stays clickable without a
        // spinner.
        PrimaryButtons.primaryButton(
            text = stringResource(StringIds.nextButton),
            onClick = onNextClicked,
            modifier = Modifier
                .padding(vertical = 24.dp)
                .fillMaxWidth(),
            enabled = uiState.buttonEnabled,
            isLoading = uiState.buttonLoading && !uiState.buttonEnabled
        )
    }
}

@Composable
fun NameRoute(
    onNameAdded: (activationState: ActivationState) -> Unit,
    onExitOTPFlow: () -> Unit
) {

    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so recompositions reuse
    // the same view model instead of creating a new one.
    val nameViewModel: NameViewModel = hiltViewModel()

    // NameScreen is drawn inside the theme so the fields, button and dialog pick up its colours
    // and typography.
    BelbeRexTheme {
        Surface(
            content = { NameScreen(nameViewModel, onNameAdded, onExitOTPFlow) }
        )
    }
}

/**
 * STATEFUL
 */
@Composable
fun NameScreen(
    viewModel: NameViewModel,
    onNameAdded: (activationState: ActivationState) -> Unit,
    onExitOTPFlow: () -> Unit,
) {
    // The state is read again on every recomposition, and every branch below depends on this one
    // snapshot.
    val uiState = viewModel.getState()


    //Navigation
    LaunchedEffect(uiState.hasSuccess) {
        // The effect restarts only when hasSuccess changes, and the check skips the false
        // value. onNameAdded receives the activation state held at that moment.
        if (uiState.hasSuccess) {
            onNameAdded(uiState.activationState)
        }
    }
    // The dialog stays up while hasError is true. Dismissing it leaves the whole flow through
    // onExitOTPFlow instead of clearing the error.
    if (uiState.hasError) {
        // The dialog is drawn in addition to the content, not instead of it, so the form stays
        // composed underneath.
        GenericAlertDialog(
            title = stringResource(StringIds.loginErrorTitle),
            text = stringResource(StringIds.loginErrorText),
            onDismiss = onExitOTPFlow
        )
    }


    //Content
    NameContent(
        uiState,
        onNextClicked = {
            viewModel.submitName()
        },
        onFirstNameUpdated = {
            viewModel.updateFirstName(it)
        },
        onLastNameUpdated = {
            viewModel.updateLastName(it)
        }
    )
}
