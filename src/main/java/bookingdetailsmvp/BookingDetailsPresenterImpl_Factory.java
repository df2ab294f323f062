/*
 * A static factory that only passes the model into the BookingDetailsPresenterImpl constructor;
 * the private constructor keeps the class from being instantiated.
 */
package bookingdetailsmvp;

import app.bookingdetails.BookingDetailsPresenter;
import se.belberex.bookingdetails.mvp.BookingDetailsPresenterImpl;

public final class BookingDetailsPresenterImpl_Factory {

    private BookingDetailsPresenterImpl_Factory() {}

    public static BookingDetailsPresenterImpl newInstance(BookingDetailsPresenter model) {
        return new BookingDetailsPresenterImpl(model);
    }
}
