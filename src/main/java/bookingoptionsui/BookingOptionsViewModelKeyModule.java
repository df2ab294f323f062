package bookingoptionsui;

/**
 * Key of BookingOptionsViewModel in the view model map: its fully qualified class name.
 */
public final class BookingOptionsViewModelKeyModule {

    private BookingOptionsViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.bookingmap.options.BookingOptionsViewModel";
    }
}
