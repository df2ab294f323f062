package paymentselectui;

/**
 * Key of SelectPaymentViewModel in the view model map: its fully qualified class name.
 */
public final class SelectPaymentViewModelKeyModule {

    private SelectPaymentViewModelKeyModule() {}

    public static String provide() {
        return "se.belberex.bookingmap.payment.SelectPaymentViewModel";
    }
}
