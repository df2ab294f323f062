package addcard;

/**
 * Key of AddCardViewModel in the view model map: its fully qualified class name.
 */
public final class AddCardViewModelKeyModule {

    private AddCardViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.intention.payment.addcard.AddCardViewModel";
    }
}
