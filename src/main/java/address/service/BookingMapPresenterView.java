package address.service;

import rx.RxSingle;

import app.presenter.PresenterModel;

import se.belberex.entity.Address;
import se.belberex.entity.CarType;
import se.belberex.entity.Position;

/**
 * Presenter-side operations for the booking map; each returns an RxSingle rather than a plain
 * value.
 */
public interface BookingMapPresenterView extends PresenterModel {
    RxSingle currentAddress();

    RxSingle estimatedPickup(Position position, CarType carType);

    RxSingle geocodeAddress(String addressText, String city);

    RxSingle loadAddress(String addressId);

    RxSingle reverseGeocode(Position position);

    RxSingle searchNearby(String query, boolean byText, Position position);

    RxSingle selectAddress(Address address);
}
