package paymentoptions;

/**
 * Key of PaymentOptionsViewModel in the view model map: its fully qualified class name.
 */
public final class PaymentOptionsViewModelKeyModule {

    private PaymentOptionsViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.feature.booking.intention.payment.PaymentOptionsViewModel";
    }
}
