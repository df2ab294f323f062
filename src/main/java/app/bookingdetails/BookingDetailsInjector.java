/*
 * Sets the analytics field of a BookingDetailsPresenterImpl by direct assignment rather than
 * through its constructor.
 */
package app.bookingdetails;

import analytics.Analytics;

import se.belberex.bookingdetails.mvp.BookingDetailsPresenterImpl;

public abstract class BookingDetailsInjector {

    public static void injectHandler(BookingDetailsPresenterImpl presenterImpl, Analytics handler) {
        presenterImpl.analytics = handler;
    }

}
