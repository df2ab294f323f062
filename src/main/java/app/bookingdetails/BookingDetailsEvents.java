/*
 * Callbacks through which booking detail logic drives its screen: booking data updates, car and
 * user locations, car tracking start and stop, status changes, errors for the booking, lost car
 * location, the confirmation email and the receipt fetch, plus opening links and navigating back.
 * Implementers also take every PlaybackCallback callback through inheritance.
 */
package app.bookingdetails;

import android.location.Location;
import android.net.Uri;

import app.presenter.PlaybackCallback;

import se.belberex.entity.Booking;
import se.belberex.entity.VehicleLocation;

public interface BookingDetailsEvents extends PlaybackCallback {

    void onBookingDataUpdated(Booking booking);

    void removeAllCarMarkers();

    void showCarLocationLostError(boolean show);

    void openLink(Uri uri);

    void showConfirmation();

    void showSendConfirmationError(Throwable error);

    void requestUserLocation();

    void onTrackingCarLocationStarted();

    void onTrackingCarLocationStopped();

    void onStatusChanged();

    void showVehicleLocation(VehicleLocation vehicleLocation);

    void showBookingError(Throwable error);

    void showUserLocation(Location location);

    void showFetchingCarLocation(boolean show);

    void showFetchReceiptError(Throwable error);

    void navigateBack();
}
