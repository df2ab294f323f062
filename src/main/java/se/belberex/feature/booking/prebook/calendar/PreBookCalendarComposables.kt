/*
 * Bundles composable lambdas that render parts of the pre-booking calendar UI with fixed sample
 * text and empty callbacks. Each lambda fits a composable slot. scaffoldLambda wraps
 * fullyBookedLambda in a Surface, and the others call showTimePicker, showPreBookCalendarContent
 * or showAlreadyBookedDialog directly.
 */
package se.belberex.feature.booking.prebook.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.time.Instant
import se.belberex.R

@OptIn(ExperimentalMaterial3Api::class)
object PreBookCalendarComposables {
    val textLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.prebook_calendar_text)
        )
    }
    /**
     * The RowScope receiver lets this fill a button's content slot; the label is the platform OK
     * string.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(android.R.string.ok)
        )
    }

    /**
     * fullyBookedLambda is declared later, but it is read only when this lambda runs, after the
     * object has finished initializing.
     */
    val scaffoldLambda: @Composable () -> Unit = {

        Surface(
            content = fullyBookedLambda
        )

    }

    /**
     * The two trailing empty lambdas are passed by position, so their meaning follows
     * showTimePicker's parameter order.
     */
    val actionsLambda: @Composable (() -> Unit) = {
        showTimePicker(
            timePickerState = rememberTimePickerState(),
            {},
            {},
        )
    }
    val titleSubtitleLambda: @Composable (() -> Unit) = {
        showPreBookCalendarContent(
            onCancelClicked = { },
            datePickerState = rememberDatePickerState(),
            onApplyClicked = { },
            onTimeClicked = { },
            minuteHour = "12:52",
            showDialog = false,
            title = stringResource(R.string.prebook_calendar_title),
            subtitle = "Title and subtitle set through route composables",
        )
    }

    /**
     * Instant.now() runs again each time this lambda composes, so the suggestion's instant is not
     * stable across recompositions.
     */
    val fullyBookedLambda: @Composable (() -> Unit) = {
        showAlreadyBookedDialog(
            onDismissRequest = { },
            onSelectTimeClicked = { },
            cancelText = "Cancel",
            title = "The Time is Fully Booked",
            alreadyBookedDialog = PreBookCalendarViewModel.AlreadyBookedDialog(
                message = "Unfortunately, the selected time is fully booked.",
                suggestion = PreBookCalendarViewModel.AlreadyBookedDialog.Suggestion(
                    suggestionText = "Next available time is 14:30",
                    selectTime = "Select 14:30",
                    instant = Instant.now()
                )
            )
        )
    }

}
