package app.bookingdetails;

import android.location.Location;

import app.booking6.MapCameraController;

import app.presenter.PlaybackController;

import com.google.android.gms.maps.model.LatLng;

import kotlin.coroutines.Continuation;

import se.belberex.entity.Booking;

/**
 * The await methods are suspend functions that return once the map or user location is available.
 */
public interface BookingDetailsView extends PlaybackController {

    Object awaitMapReady(Continuation continuation);

    Object awaitUserLocation(Continuation continuation);

    boolean isTracking();

    boolean isNavigating();

    /**
     * Takes the camera controller that drives map updates.
     */
    void setUpdates(MapCameraController mapCameraController);

    void showBooking(Booking booking);

    Booking getBooking();

    void showMessage(String message);

    void showRoute();

    LatLng getDestination();

    void clearMap();

    void hideRoute();

    void dismiss();

    void onLocationChanged(Location location);

}
