package confirmation;

/**
 * Key of BookingConfirmationViewModel in the view model map: its fully qualified class name.
 */
public final class BookingConfirmationViewModelKeyModule {

    private BookingConfirmationViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.confirmation.BookingConfirmationViewModel";
    }
}
