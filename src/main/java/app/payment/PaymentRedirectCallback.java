/*
 * Declares one method that receives a PaymentRedirectActivity for injection.
 */
package app.payment;

import se.belberex.payment.PaymentRedirectActivity;

public interface PaymentRedirectCallback {

    public void injectPaymentRedirectActivity(PaymentRedirectActivity paymentRedirectAct);
}
