package app.bookingdetails;

import android.location.Location;
import android.net.Uri;

import app.presenter.PlaybackCallback;

import se.belberex.entity.Booking;
import se.belberex.entity.VehicleLocation;

/**
 * View callbacks; each error variant receives the Throwable that caused it.
 */
public interface BookingDetailsEvents extends PlaybackCallback {

    void displayBooking(Booking booking);

    void showCancelDialog();

    void setCallEnabled(boolean enabled);

    void openLink(Uri uri);

    void showConfirmation();

    void showCancelError(Throwable error);

    void showRating();

    void showEmpty();

    void showVehicleLocation(VehicleLocation vehicleLocation);

    void showCallPrompt();

    void showLoading();

    void showBookingError(Throwable error);

    void showUserLocation(Location location);

    /**
     * Takes an explicit flag, unlike showLoading, so loading can also be switched off.
     */
    void setLoading(boolean loading);

    void showLocationError(Throwable error);

    void navigateBack();
}
