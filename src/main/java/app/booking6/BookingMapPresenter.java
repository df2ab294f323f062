package app.booking6;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.presenter.PlaybackController;

import se.belberex.bookingmap.MapStateController;
import se.belberex.bookingmap.MapTouchHandler;
import se.belberex.entity.Address;
import se.belberex.entity.Booking;
import se.belberex.entity.PaymentMethod;

import booking.status.PriceType;

/**
 * Presenter for the booking map. It is also a playback controller and a listener for map touch
 * mode changes.
 */
public interface BookingMapPresenter extends PlaybackController, MapTouchHandler.ModeChangeListener {
    void setCameraController(MapCameraController cameraController);

    void updateLocation(Location location, boolean follow);

    void setUserLocation(Location location);

    void setLoading(boolean loading, boolean followLocation);

    /**
     * A Kotlin suspend function seen from Java: pass a Continuation. The return value may be the
     * coroutine suspension marker rather than a result.
     */
    Object fetchLocation(Continuation continuation);

    void setMapMode(MapStateController.Step step, boolean animate);

    void showSearchResult(PriceType priceType, boolean staySearch);

    void setBooking(Booking booking);

    void showSearch();

    void hideSearch();

    void stopTracking();

    MapStateController.Step getCurrentMode();

    MapStateController.Step getMapMode();

    Booking getPendingBooking();

    void clearPending();

    Booking getBooking();

    void onBookingUpdated(Booking booking);

    void setPickupAddress(Address address);

    void setDestinationAddress(Address address);

    Address getPickupAddress();

    Address getDestinationAddress();

    void addRecentAddress(Address address);

    /**
     * Returns a raw List, so element types are fixed by implementations.
     */
    List getAddressHistory();

    void setFavorites(List favorites);

    List getFavorites();

    void refreshRoute();

    boolean isLocationEnabled();

    void setPaymentMethod(PaymentMethod paymentMethod);

    void resumeMap();

    boolean hasLocationPermission(Context context);

    void onMapReady();

    void startMap();

    boolean isBookingActive();

    void resetBooking();

    void clearSearch();

    void onLocationChanged(Location location);

    void animateToLocation(Location location, boolean animate, GoogleMap.CancelableCallback callback);

    void animateMapTo(LatLng target, float zoom, boolean animate, GoogleMap.CancelableCallback callback);

    String getStatusText();

    boolean isRouteVisible();

    boolean isMapReady();
}
