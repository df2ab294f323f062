/*
 * Writes a PaymentPresenter2 into the fragment's public presenter field, replacing any earlier
 * value without a null check.
 */
package app.payment;

import payment.flow.PaymentPresenter2;

import se.belberex.payment.PaymentFragment;

public abstract class PaymentFragmentInjector {
    public static void injectPresenter(PaymentFragment paymentFragment, PaymentPresenter2 paymentPresenter2) {
        paymentFragment.presenter = paymentPresenter2;
    }

}
