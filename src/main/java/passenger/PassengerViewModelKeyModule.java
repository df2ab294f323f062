package passenger;

/**
 * Key of PassengerViewModel in the view model map: its fully qualified class name.
 */
public final class PassengerViewModelKeyModule {

    private PassengerViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.confirmation.passenger.PassengerViewModel";
    }
}
