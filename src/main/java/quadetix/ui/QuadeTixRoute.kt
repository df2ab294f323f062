/*
 * Builds a flight pre-booking form with a flight number entry, a read-only date field that
 * forwards taps to a date picker, a luggage switch and a continue button. QuadeTixRoute gets the
 * view model from Hilt and hands it to QuadeTixScreen. QuadeTixScreen reads the model's state and
 * routes each user action either to a model method or to a navigation callback supplied by the
 * caller. QuadeTixContent draws everything from that state alone. Text edits and luggage toggles
 * therefore travel up to the model and come back as new state, with nothing held locally in the
 * UI. On continue, the booking is submitted to the model before the caller's navigation runs.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package quadetix.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme2.AppTheme
import app.ui.components.CardRoundedBottom
import app.ui.components.PrimaryButtons
import app.ui.components.metaLabel
import app.ui.components.TSLabel
import app.ui.components.TSTextField
import app.ui.components.TSTopBarActions
import app.ui.components.TopBar
import app.ui.switches.Switch
import se.belberex.R
import se.belberex.feature.booking.prebook.flight.QuadeTixViewModel

@Composable
fun QuadeTixRoute(
    onDateClicked: () -> Unit,
    onBack: () -> Unit,
    onContinue: () -> Unit
) {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, such as the current
    // back stack entry, so recomposition reuses the same model rather than creating a fresh one.
    val model: QuadeTixViewModel = hiltViewModel()
    // Only the model is resolved here, and the three navigation callbacks pass through unchanged.
    QuadeTixScreen(model, onDateClicked, onBack, onContinue)
}

@Composable
private fun QuadeTixScreen(
    model: QuadeTixViewModel,
    onDateClicked: () -> Unit,
    onBack: () -> Unit,
    onContinue: () -> Unit
) {
    // Read during composition and passed down whole, so QuadeTixContent never touches the model
    // and only sees values through this state object.
    val state = model.state

    // The method references bind to this particular model instance. The continue lambda calls
    // submitBooking first and only then the caller's onContinue, so the model has the booking
    // before navigation moves away; swapping the two would start navigation before anything is
    // submitted.
    QuadeTixContent(
        state = state,
        onFlightNumberChange = model::onFlightNumberChange,
        onCheckedLuggageChange = model::onCheckedLuggageChange,
        onDateClicked = onDateClicked,
        onBack = onBack,
        onContinue = {
            model.submitBooking()
            onContinue()
        }
    )
}

/**
 * Takes only state and callbacks, with no view model, so it can be rendered from any
 * QuadeTixState.
 */
@Composable
private fun QuadeTixContent(
    state: QuadeTixState,
    onFlightNumberChange: (TextFieldValue) -> Unit,
    onCheckedLuggageChange: () -> Unit,
    onDateClicked: () -> Unit,
    onBack: () -> Unit,
    onContinue: () -> Unit
) {
    // May be null when no software keyboard is available, which is why the Done action uses a safe
    // call; hiding the keyboard is all that Done does here.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The column applies innerPadding before its other modifiers, so the form starts below the top
    // bar instead of under it.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.title),
                subtitle = stringResource(R.string.subtitle),
                buttons = TSTopBarActions(onBack = onBack)
            )
        },
        containerColor = AppTheme.colors.background
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .imePadding()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            // The flight number field shows exactly state.flightNumber and sends every edit to
            // onFlightNumberChange, so typing appears to do nothing unless the model stores the
            // new value. Upper-case capitalisation, no autocorrect and a single line suit codes of
            // letters and digits. In the date field, the span from 0 to state.date.length covers
            // the whole text and keeps it in the input colour even though the field is disabled;
            // an empty date gives the range 0 to 0. The placeholder also shows state.date, so an
            // empty date shows an empty placeholder.
            CardRoundedBottom(
                content = {
                    TSTextField(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        value = state.flightNumber,
                        onValueChange = onFlightNumberChange,
                        label = { Text(text = stringResource(R.string.flightNumberTitle)) },
                        placeholder = { Text(text = stringResource(R.string.flightNumberPlaceholder)) },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters,
                            autoCorrect = false,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { keyboardController?.hide() }
                        ),
                        maxLines = 1
                    )

                    metaLabel(
                        text = stringResource(R.string.flightNumberLabel),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Read-only field: the click on the modifier opens the date picker
                    TSTextField(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .clickable { onDateClicked() },
                        value = TextFieldValue(
                            AnnotatedString(
                                text = state.date,
                                spanStyles = listOf(
                                    AnnotatedString.Range(
                                        SpanStyle(color = AppTheme.typography.input.color),
                                        0,
                                        state.date.length
                                    )
                                )
                            )
                        ),
                        onValueChange = {},
                        label = { Text(text = stringResource(R.string.dateTitle)) },
                        placeholder = { Text(text = state.date) },
                        trailingIcon = {
                            Icon(
                                painter = painterResource(R.drawable.calendar),
                                contentDescription = null
                            )
                        },
                        enabled = false
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    TSLabel(
                        text = stringResource(R.string.dateLabel),
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                    )

                    Row(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .clickable { onCheckedLuggageChange() }
                            .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The row's clickable sits between its two padding calls, so the 4.dp top
                        // gap stays outside the touch area while the 8.dp inner padding is part of
                        // it. The image has no content description, so accessibility services skip
                        // it.
                        Image(
                            painter = painterResource(R.drawable.luggage),
                            contentDescription = null
                        )
                        // weight(1f) gives the text all the width left over after the image and
                        // the switch, which keeps the switch at the end of the row and makes long
                        // text wrap instead of pushing it off.
                        Text(
                            text = stringResource(R.string.luggageText),
                            modifier = Modifier
                                .padding(horizontal = 10.dp)
                                .weight(1f),
                            style = AppTheme.typography.body
                        )
                        // The new checked value is ignored and onCheckedLuggageChange takes no
                        // argument, so both the switch and the row ask the model to toggle. The
                        // switch only shows whatever state.checkedLuggage holds afterwards.
                        Switch(
                            checked = state.checkedLuggage,
                            onCheckedChanged = { onCheckedLuggageChange() }
                        )
                    }

                    metaLabel(
                        text = stringResource(R.string.luggageCaption),
                        modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                    )
                }
            )

            Spacer(modifier = Modifier.weight(1f))

            // Enabled only while state.formValid holds. This button is the only trigger of
            // onContinue here, so submitBooking is never reached from an invalid form.
            PrimaryButtons.primaryButton(
                text = stringResource(R.string.continueButton),
                onClick = { onContinue() },
                enabled = state.formValid,
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            )
        }
    }
}
