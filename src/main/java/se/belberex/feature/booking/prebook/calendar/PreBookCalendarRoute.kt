/*
 * Lets a user pick a date and time for a pre-booking, then check availability before continuing.
 * PreBookCalendarRoute resolves the strings and hands off to PreBookCalendarScreen. The screen
 * owns the date and time picker states and pushes every confirmed date or time to the view model
 * through confirmDateTime2. It also collects the view model's loading, availability text, dialog
 * and event flows, and passes plain values and callbacks to the private composables below.
 * Continuing is a two-step path: the button starts an availability check, and navigation runs only
 * when the view model later emits RetryAction.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package se.belberex.feature.booking.prebook.calendar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import se.belberex.R
import booking.isDateSelectable
import booking.isYearSelectable
import booking.selectedInstant
import datetime.toLocalTime
import app.ui.components.PrimaryButtons
import app.ui.components.SecondaryButton
import app.ui.components.TSSecondaryTextButton
import app.ui.components.TopBar
import app.ui.components.TopBarActions
import java.time.Instant
import java.time.LocalDate
import java.time.Month
import se.belberex.feature.booking.prebook.calendar.PreBookCalendarViewModel.DialogAction
import app.theme2.AppTheme

/**
 * The system back press goes to the same onBack that the top bar's back action receives, so both
 * exits behave alike.
 */
@Composable
fun PreBookCalendarRoute(
    onBack: () -> Unit,
    onContinue: () -> Unit,
) {
    BackHandler { onBack() }

    val title = stringResource(R.string.prebook_calendar_title_content)
    val subtitle = stringResource(R.string.prebook_calendar_subtitle_content)

    PreBookCalendarScreen(
        title = title,
        subtitle = subtitle,
        onBack = onBack,
        onContinue = onContinue,
    )
}

/**
 * The view model defaults to the Hilt-provided instance, so callers normally pass only the strings
 * and the two navigation callbacks.
 */
@Composable
fun PreBookCalendarScreen(
    model: PreBookCalendarViewModel = hiltViewModel(),
    title: String,
    subtitle: String,
    onBack: () -> Unit,
    onContinue: () -> Unit,
) {
    // The initial value is DismissAction, so nothing navigates before the flow emits. Compose
    // state ignores a value equal to the current one, so a second RetryAction in a row does not
    // change the effect key and does not run the effect again.
    val uiEvent by model.uiEvents.collectAsState(initial = DialogAction.DismissAction)

    // Navigate on successful continuation
    LaunchedEffect(uiEvent) {
        when (uiEvent) {
            // Navigation happens only when the event becomes RetryAction. DismissAction does nothing.
            DialogAction.RetryAction -> onContinue()
            DialogAction.DismissAction -> Unit
        }
    }

    // In December the next year is selectable as well
    val today = LocalDate.now()
    // For a day in December of year Y the range is Y..Y+1. Any other month gives Y..Y. Within that
    // range, isSelectableYear and isSelectableDate can still reject individual years and days.
    val endYear = if (today.month == Month.DECEMBER) today.year + 1 else today.year
    val yearRange = today.year..endYear

    // remember has no key, so the flow's value is read once, on first composition. Later emissions
    // do not reset either picker's starting selection.
    val selectedDateTime = remember { model.selectedDateTimeFlow.value }
    val localTime = remember { model.selectedDateTimeFlow.value.toLocalTime() }

    val isLoading by model.loadingState.collectAsState()
    val formattedTime by model.availability.collectAsState()

    // The picker starts on the view model's current instant, converted to epoch milliseconds. The
    // selectable-date rules are delegated to isDateSelectable and isYearSelectable.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDateTime.toEpochMilli(),
        yearRange = yearRange,
        selectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean = isDateSelectable(utcTimeMillis)

            override fun isSelectableYear(year: Int): Boolean = isYearSelectable(year)
        },
    )

    var showTimePicker by remember { mutableStateOf(false) }
    val timePickerState = rememberTimePickerState(
        initialHour = localTime.hour,
        initialMinute = localTime.minute,
    )

    // Update model when date picker changes
    LaunchedEffect(datePickerState.selectedDateMillis) {
        model.confirmDateTime2(selectedInstant(datePickerState, timePickerState))
    }

    val alreadyBookedDialog by model.dialogStateFlow.collectAsState()

    // isChecked is the inverse of loading, so the continue button stays disabled while a check is
    // in progress. localTime is the view model's availability text, not the picker's raw hour and
    // minute.
    PreBookCalendarContent(
        title = title,
        subtitle = subtitle,
        isChecked = !isLoading,
        datePickerState = datePickerState,
        localTime = formattedTime,
        onTimeSelected = { showTimePicker = true },
        onBack = onBack,
        onContinueClick = { model.startAvailabilityCheck() },
    )

    // timePickerState lives outside the dialog and survives it closing. An hour or minute edited
    // and then dismissed stays in the state, and the next date change sends it to the model with
    // the new day.
    if (showTimePicker) {
        TimePickerDialog(
            timePickerState = timePickerState,
            onConfirm = {
                model.confirmDateTime2(selectedInstant(datePickerState, timePickerState))
                showTimePicker = false
            },
            onDismiss = { showTimePicker = false },
        )
    }

    // Copying the delegated state into a local val allows the null check to smart-cast it for the
    // dialog call.
    val dialogSuggestion = alreadyBookedDialog
    if (dialogSuggestion != null) {
        // Choosing the suggestion sends the suggested instant to the model before clearing the
        // dialog state, which removes the dialog on the next recomposition.
        AlreadyBookedDialog(
            dialogSuggestion = dialogSuggestion,
            onSuggestionClick = { suggestedTime ->
                model.confirmDateTime2(suggestedTime)
                model.clearDialog()
            },
            onDismiss = { model.clearDialog() },
        )
    }
}

/**
 * Stateless layout: every value arrives as a parameter and every action goes back through a
 * callback, so this composable keeps no screen logic except its own scroll position.
 */
@Composable
private fun PreBookCalendarContent(
    title: String,
    subtitle: String,
    isChecked: Boolean,
    datePickerState: DatePickerState,
    localTime: String,
    onTimeSelected: () -> Unit,
    onBack: () -> Unit,
    onContinueClick: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Only the status bar inset goes to the Scaffold. The bottom navigation bar is handled by
    // navigationBarsPadding on the scrolling column.
    val contentWindowInsets = WindowInsets.statusBars
    val containerColor = AppTheme.colors.background

    Scaffold(
        topBar = {
            TopBar(
                title = title,
                subtitle = subtitle,
                topBarActions = TopBarActions(onBack),
            )
        },
        containerColor = containerColor,
        contentWindowInsets = contentWindowInsets,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With no title or headline and the mode toggle hidden, only the calendar grid shows,
            // and the date cannot be typed.
            DatePicker(
                state = datePickerState,
                modifier = Modifier.focusable(true),
                title = null,
                headline = null,
                showModeToggle = false,
                colors = DatePickerDefaults.colors(
                    selectedDayContainerColor = AppTheme.colors.primary.copy(alpha = 0.2f),
                    selectedDayContentColor = AppTheme.colors.primary,
                    todayDateBorderColor = AppTheme.colors.primary,
                    todayContentColor = AppTheme.colors.primary,
                ),
            )

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.prebook_calendar_choose_time_title_content),
                    style = AppTheme.typography.heading,
                )
                // The button shows the current time text and only opens the dialog. The chosen
                // time reaches the model when the dialog is confirmed.
                Button(onClick = onTimeSelected) {
                    Text(text = localTime)
                }
            }

            // The gap between the time row and the continue button is at least 16dp.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 16.dp)
            )

            // Clicking only starts the availability check. Navigation waits for the view model's
            // RetryAction event.
            PrimaryButtons.primaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(R.string.choose_date_title_content),
                onClick = onContinueClick,
                enabled = isChecked,
            )
        }
    }
}

/**
 * Confirming does not close the dialog by itself; the caller's onConfirm hides it. A tap outside
 * or a back press calls onDismiss, which closes it without updating the model.
 */
@Composable
private fun TimePickerDialog(
    timePickerState: TimePickerState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = "OK")
            }
        },
        title = {
            Text(text = stringResource(R.string.prebook_calendar_choose_time_title_content))
        },
        text = {
            TimePicker(
                state = timePickerState,
                modifier = Modifier.padding(top = 16.dp),
                colors = TimePickerDefaults.colors(
                    timeSelectorSelectedContainerColor = AppTheme.colors.primary,
                    periodSelectorSelectedContainerColor = AppTheme.colors.primary,
                    periodSelectorBorderColor = AppTheme.colors.primary,
                ),
            )
        },
    )

    // Hide the keyboard once the dialog is shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time the dialog enters composition, not on each
        // recomposition.
        keyboardController?.hide()
    }
}

/**
 * This AlertDialog overload takes free-form content and does not draw its own container, so the
 * outer Column draws the surface colour and rounded corners itself.
 */
@Composable
private fun AlreadyBookedDialog(
    dialogSuggestion: PreBookCalendarViewModel.UiAlreadyBookedDialog,
    onSuggestionClick: (Instant) -> Unit,
    onDismiss: () -> Unit,
    title: String = stringResource(R.string.prebook_already_booked_title),
    buttonText: String = stringResource(R.string.prebook_already_booked_button),
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier,
    ) {
        Column(
            modifier = Modifier.background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(16.dp),
            )
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                fontSize = 17.sp,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.heading,
            )
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = dialogSuggestion.bodyText,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body,
                )

                // When there is no suggestion, the dialog shows only the title, the body text and
                // the dismiss button.
                dialogSuggestion.suggestion?.let { suggestion ->
                    Spacer(modifier = Modifier.size(16.dp))
                    Text(
                        text = suggestion.nextAvailableTimeString,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body,
                    )
                }
            }

            // The suggestion's label and instant come from the same object, so the button always
            // sends the instant it describes.
            dialogSuggestion.suggestion?.let { suggestion ->
                HorizontalDivider()
                SecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = suggestion.suggestionButtonString,
                    onClick = { onSuggestionClick(suggestion.suggestedDateTime) },
                )
            }

            HorizontalDivider()
            // This button and a tap outside call the same onDismiss, which clears the dialog state
            // without changing the selected time.
            TSSecondaryTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = buttonText,
                onClick = onDismiss,
            )
        }
    }
}
