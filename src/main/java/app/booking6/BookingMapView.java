package app.booking6;

import app.booking.ui2.BookingMapState;

import app.presenter.PlaybackCallback;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import se.belberex.bookingmap.MapStateController;
import se.belberex.entity.Address;
import se.belberex.entity.Booking;
import se.belberex.entity.CarType;
import se.belberex.entity.PaymentRedirect;
import se.belberex.entity.Position;
import se.belberex.entity.Price;

/**
 * View side of the booking map. Extending PlaybackCallback lets the same object receive playback
 * events.
 */
public interface BookingMapView extends PlaybackCallback {
    void showTitle(String title);

    void showFailure(Throwable throwable, boolean flag);

    void showBookingError(Booking booking, Throwable throwable);

    /**
     * Sets only top and bottom padding; left and right are not part of this call.
     */
    void setMapPadding(int top, int bottom);

    void setupMap(GoogleMap googleMap, boolean animate);

    void showMapState(MapStateController.Step step, boolean animate);

    void setMyLocationEnabled(boolean enabled);

    void showPosition(Position position);

    void clearMap();

    void showDriverPosition(Position position);

    void showMessageResource(int resId);

    void showErrorMessage(String message);

    void hideLoading();

    void showLoading();

    void setConfirmEnabled(boolean enabled);

    void setCarsVisible(boolean visible);

    void showRoute();

    void hideRoute();

    void showBooking(Booking booking);

    void updateBooking(Booking booking);

    void showPickupAddress(Address address);

    void showDestinationAddress(Address address);

    void showPrice(Price price);

    void showNoTaxi();

    void showTaxiDetails(BookingMapState bookingMapState);

    void startTimer();

    void finishScreen();

    void setBookingEnabled(boolean enabled);

    void setCarType(CarType carType);

    void setBackEnabled(boolean enabled);

    void setRouteVisible(boolean visible);

    void openPayment(PaymentRedirect paymentRedirect);

    void hideBookingForm();

    /**
     * Same target and zoom as moveCamera, plus an animate flag and a CancelableCallback.
     */
    void animateCamera(LatLng target, float zoom, boolean animate, GoogleMap.CancelableCallback callback);

    void showError(Throwable throwable);

    void moveCamera(LatLng target, float zoom);

    void showRetry();
}
