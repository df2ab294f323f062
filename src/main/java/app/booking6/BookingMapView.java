/*
 * Declares the calls a presenter makes back into the map screen. They cover setting up the
 * GoogleMap, showing a map step, moving or animating the camera and pin, address lookup progress
 * and errors, location and booking loading indicators, and booking outcomes such as validation
 * errors, price changes, limits, confirmation, failure, payment redirect and exit. Because it
 * extends PlaybackCallback, an implementation also provides those callbacks.
 */
package app.booking6;

import android.location.Location;

import app.presenter.PlaybackCallback;

import bottomcard.BottomCardType;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import se.belberex.bookingmap.MapStateController;
import se.belberex.entity.Address;
import se.belberex.entity.Booking;
import se.belberex.entity.PaymentRedirect;
import se.belberex.entity.Price;

/**
 * View side of the booking map: what BookingMapPresenterImpl calls on its view.
 */
public interface BookingMapView extends PlaybackCallback {
    void setupMap(GoogleMap googleMap, boolean addressLookupPaused);

    void showState(MapStateController.Step step, boolean animate);

    void moveCamera(LatLng target, float zoom);

    /**
     * Unlike moveCamera, animateCamera carries an animate flag and a CancelableCallback that fires
     * when the move ends or is cancelled.
     */
    void animateCamera(LatLng target, float zoom, boolean animate, GoogleMap.CancelableCallback callback);

    void onCameraAnimationFinished(boolean lookupAddress);

    void updatePinLocation(Location location);

    void onMapDragged();

    void onAddressLookupStarted(Location location);

    void showMapAddress(Address address);

    void showAddressLookupError(Throwable error);

    void showLocationLoading();

    void hideLocationLoading();

    void showMyLocationActive();

    void showBottomCard(BottomCardType type);

    void setHasActiveBookings(boolean hasActiveBookings);

    void setUserName(String name);

    void showBookingOptions();

    void showPickupMissing();

    void showDestinationRequired(boolean required);

    void showNoDirectBooking(String message);

    /**
     * Some errors arrive as an int code (showValidationError, showLimitReached) and others as a
     * Throwable (address lookup, price estimate, booking failure).
     */
    void showValidationError(int error);

    void showFixedPriceUnavailable(boolean unavailable);

    void showPriceIncreased(Price price);

    void showPriceEstimateError(Throwable error, boolean prebook);

    void showLimitReached(int error, int limit);

    void showPassengerDetailsMissing();

    void confirmPickupDistance(Address pickup);

    void showOngoingBookingsWarning();

    void showBookingLoading();

    void hideBookingLoading();

    void setBookingUpdating(boolean updating);

    void onBookingConfirmed(Booking booking);

    void showBookingUpdate(Booking booking);

    /**
     * Both the Booking and the Throwable are passed, so the view receives the booking together
     * with its error.
     */
    void showBookingFailed(Booking booking, Throwable error);

    void openPaymentRedirect(PaymentRedirect redirect);

    void exitBooking(boolean finished);
}
