package prebookcalendar;

/**
 * Key of PreBookCalendarViewModel in the view model map: its fully qualified class name.
 */
public final class PreBookCalendarViewModelKeyModule {

    private PreBookCalendarViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.prebook.calendar.PreBookCalendarViewModel";
    }
}
