package app.bookingdetails;

import android.location.Location;

import app.booking6.MapCameraController;

import app.presenter.PlaybackController;

import com.google.android.gms.maps.model.LatLng;

import se.belberex.entity.Booking;

/**
 * The booking details presenter as its fragment sees it.
 */
public interface BookingDetailsView extends PlaybackController {

    boolean isFollowingUser();

    /**
     * Takes the camera controller that drives map updates.
     */
    void setMapController(MapCameraController mapCameraController);

    void setBooking(Booking booking);

    Booking getBooking();

    void sendConfirmationEmail(String email);

    /** The last known car position, or null. */
    LatLng getEstimateResultState();

    void onLocationPermissionGranted();

    void cancelBooking();

    void fetchReceipt();

    /** Whether the booking is in a status with a car on its way (its position is tracked). */
    boolean canBook();

    void onLocationChanged(Location location);

}
