package app.bookingdetails;

import inject.InstanceFactory;

import se.belberex.bookingdetails.mvp.BookingDetailsPresenterImpl;

/**
 * Each call builds a new presenter around the given one.
 */
public abstract class BookingDetailsPresenterFactory implements InstanceFactory {

    public static BookingDetailsPresenterImpl createPresenter(BookingDetailsPresenter presenter) {
        return new BookingDetailsPresenterImpl(presenter);
    }

}
