package app.booking;

import config.ConfigSource;

import resolver.ClassResolver;

public abstract class BookingIntentionViewModelResolver implements ConfigSource {
    public static String getBookingIntentionViewModelName() {
        // The argument is a string literal, so it is never null here.
        return (String) ClassResolver.checkNotNull(BookingIntentionViewModelClassName.getBookingIntentionViewModelClassName());
    }
}
