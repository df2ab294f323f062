/*
 * Returns one fixed, fully qualified class name as a string from a static method.
 */
package app.booking;

public abstract class BookingIntentionViewModelClassName {
    public static String getBookingIntentionViewModelClassName() {
        return "se.belberex.feature.booking.intention.BookingIntentionViewModel";
    }
}
