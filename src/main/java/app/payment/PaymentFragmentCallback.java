/*
 * Declares one method that receives a PaymentFragment for injection.
 */
package app.payment;

import se.belberex.payment.PaymentFragment;

public interface PaymentFragmentCallback {

    void injectPaymentFragment(PaymentFragment paymentFragment);
}
