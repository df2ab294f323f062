/*
 * Hands out that same class name through a static method, routed through Dagger's provides-method
 * null check, which throws if the value were null.
 */
package app.booking;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class BookingIntentionViewModelResolver implements Factory<String> {
    public static String getBookingIntentionViewModelName() {
        return (String) Preconditions.checkNotNullFromProvides(BookingIntentionViewModelClassName.getBookingIntentionViewModelClassName());
    }
}
