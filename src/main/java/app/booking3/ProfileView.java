/*
 * View callbacks for showing a photo Uri or a booking list, marking whether the last page was
 * fetched, showing empty or error states and hiding progress.
 */
package app.booking3;

import android.net.Uri;

import java.util.List;

import se.belberex.entity.Booking;

import app.presenter.PlaybackCallback;

public interface ProfileView extends PlaybackCallback {

    void showPhoto(Uri uri);

    void showBookings(List<Booking> bookings);

    void setLastPageFetched(boolean lastPageFetched);

    void showEmptyState();

    void showLoadError(Throwable error);

    void showErrorMessage(Throwable error);

    void hideProgress();
}
