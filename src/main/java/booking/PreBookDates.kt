package booking

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import datetime.stockholmZone
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset

/** The pre-book calendar offers today and later days; the picker hands over UTC midnight of a day. */
fun isDateSelectable(utcTimeMillis: Long): Boolean =
    !Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate().isBefore(LocalDate.now(stockholmZone))

fun isYearSelectable(year: Int): Boolean = year >= LocalDate.now(stockholmZone).year

/** The picked day (today when none) at the picked hour and minute, in Stockholm time. */
@OptIn(ExperimentalMaterial3Api::class)
fun selectedInstant(datePickerState: DatePickerState, timePickerState: TimePickerState): Instant {
    val date = datePickerState.selectedDateMillis
        ?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }
        ?: LocalDate.now(stockholmZone)
    return date.atTime(LocalTime.of(timePickerState.hour, timePickerState.minute)).atZone(stockholmZone).toInstant()
}
