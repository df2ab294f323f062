package quadetix.ui

import androidx.compose.runtime.Composable
import se.belberex.feature.booking.prebook.calendar.PreBookCalendarRoute

/** The flight pickup's date calendar: the pre-book calendar, whose accepted time the flight form shows. */
@Composable
fun quadeTixBack(back: () -> Unit, closeCalendar: () -> Unit) = PreBookCalendarRoute(onBack = back, onContinue = closeCalendar)
