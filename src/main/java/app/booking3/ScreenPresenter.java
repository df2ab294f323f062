package app.booking3;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import se.belberex.entity.Booking;

public interface ScreenPresenter extends PresenterBase {

    /**
     * The bookings to list, as an Rx Flowable for observers to subscribe to.
     */
    Flowable<List<Booking>> observeBookings();
}
