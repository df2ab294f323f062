package selectpayment;

/**
 * Injects the fragment's fields; the fragment component implements it.
 */
public interface SelectPaymentInjector {

    void injectSelectPaymentFragment(SelectPaymentFragment fragment);

}
