package addaccount;

/**
 * Key of AddAccountViewModel in the view model map: its fully qualified class name.
 */
public final class AddAccountViewModelKeyModule {

    private AddAccountViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.intention.payment.addaccount.AddAccountViewModel";
    }
}
