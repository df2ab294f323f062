/*
 * Presenter contract adding a Completable that fetches bookings, optionally refreshing, and a
 * Single that yields a Uri for a long id.
 */
package app.booking3;

import android.net.Uri;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import app.presenter.PresenterModel;

public interface PresenterBase extends PresenterModel {

    Completable fetchBookings(boolean refresh);

    Single<Uri> createDetailState(long id);
}
