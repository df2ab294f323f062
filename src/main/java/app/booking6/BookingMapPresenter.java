/*
 * Declares the calls made into the booking map presenter. They cover map setup and gestures,
 * camera moves, location permission and updates, pickup and destination addresses, price type and
 * payment method, and a booking's course from booking through confirmation, updates, payment
 * results and closing. Because it extends PlaybackController, an implementation must also supply
 * those members. The interface sets no state and no call order; it only fixes names, parameters
 * and return types.
 */
package app.booking6;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.presenter.PlaybackController;

import se.belberex.bookingmap.MapStateController;
import se.belberex.entity.Address;
import se.belberex.entity.Booking;
import se.belberex.entity.PaymentMethod;

import booking.status.PriceType;

/**
 * Presenter for the booking map: what BookingMapFragment calls on BookingMapPresenterImpl.
 */
public interface BookingMapPresenter extends PlaybackController {
    /**
     * Takes the map already wrapped in MapCameraController, not the raw GoogleMap.
     */
    void onMapReady(MapCameraController map);

    void onMapLoaded();

    void setMapGestureMode(int mode);

    void changeState(MapStateController.Step newState, boolean animate);

    MapStateController.Step getCurrentState();

    MapStateController.Step getDisplayedState();

    void moveToLocation(Location location, boolean lookupAddress);

    void moveCameraToLocation(Location location);

    /**
     * Only the animate variants take a GoogleMap.CancelableCallback, which reports whether the
     * camera move finished or was cancelled. moveToLocation and moveCameraToLocation take no
     * callback.
     */
    void animateToLocation(Location location, boolean lookupAddress, GoogleMap.CancelableCallback callback);

    /**
     * Takes an explicit zoom with a LatLng target, whereas animateToLocation takes a Location and
     * no zoom.
     */
    void animateMapToLatLng(LatLng latLng, float zoom, boolean lookupAddress, GoogleMap.CancelableCallback callback);

    void onLocationChanged(Location location);

    void onLocationPermissionGranted();

    boolean hasLocationPermission();

    void onMyLocationClicked();

    boolean cancelWaitingForLocation();

    Address getPickup();

    void setPickup(Address address);

    Address getDestination();

    void setDestination(Address address);

    void setAddresses(List<Address> addresses);

    List<Address> getAllAddresses();

    void setMapAddressSuggestion(Address address);

    void onAddressesDone();

    void setPriceType(PriceType priceType, boolean persist);

    boolean isFixedPriceRoute();

    boolean isQuickBookAvailable();

    void onPaymentMethodSelected(PaymentMethod method);

    void onBookNow();

    /**
     * Unlike onBookNow, book receives the checkDistance and checkOngoing choices as arguments from
     * its caller.
     */
    void book(boolean checkDistance, boolean checkOngoing);

    void confirmBooking();

    void closeBooking();

    void updateBooking(Booking booking);

    Booking getCurrentBooking();

    void setCurrentBooking(Booking booking);

    Booking getMostRecentDoneBooking();

    List<Booking> getActiveBookings();

    void onPaymentComplete();

    void onPaymentFailed();

    boolean areNotificationsEnabled(Context context);

    String getServiceMessage();

    void dismissServiceMessage();
}
