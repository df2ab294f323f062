/*
 * Three callbacks: a payment method is selected or removed, and the cashier loads with an
 * AccountType.
 */
package app.payment;

import booking.status.AccountType;

import se.belberex.entity.PaymentMethod;

public interface PaymentMethodListener {

    void onMethodSelected(PaymentMethod paymentMethod);
    void onCashierLoaded(AccountType accountType);
    void onMethodRemoved(PaymentMethod paymentMethod);
}
