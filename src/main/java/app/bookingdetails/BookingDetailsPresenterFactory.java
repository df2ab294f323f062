/*
 * Declared as a Dagger factory type; its static createPresenter builds a new
 * BookingDetailsPresenterImpl around the given BookingDetailsPresenter on each call.
 */
package app.bookingdetails;

import dagger.internal.Factory;

import se.belberex.bookingdetails.mvp.BookingDetailsPresenterImpl;

public abstract class BookingDetailsPresenterFactory implements Factory<BookingDetailsPresenterImpl> {

    public static BookingDetailsPresenterImpl createPresenter(BookingDetailsPresenter presenter) {
        return new BookingDetailsPresenterImpl(presenter);
    }

}
