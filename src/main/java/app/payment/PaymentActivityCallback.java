/*
 * Declares one method that receives a PaymentActivity for injection.
 */
package app.payment;

import se.belberex.payment.PaymentActivity;

public interface PaymentActivityCallback {

    void injectPaymentActivity(PaymentActivity paymentActivity);
}
