/*
 * A static setter writes the analytics instance into the fragment's field. The private constructor
 * keeps the class from being instantiated.
 */
package paymentselectui;

import analytics.Analytics;
import selectpayment.SelectPaymentFragment;

/**
 * Sets the injected fields of {@link SelectPaymentFragment}.
 */
public final class SelectPaymentFragment_MembersInjector {

    private SelectPaymentFragment_MembersInjector() {}

    public static void injectAnalytics(SelectPaymentFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
