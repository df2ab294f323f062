package address.service;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import app.presenter.PresenterModel;

import se.belberex.entity.Address;
import se.belberex.entity.CarType;
import se.belberex.entity.Position;

/**
 * Model of the address search presenter; each lookup returns an Rx source rather than a plain
 * value.
 */
public interface BookingMapPresenterView extends PresenterModel {
    Single<Address> resolveAddress(Address address);

    Single<List<String>> streetNumbers(String street, String region);

    /** Last-used addresses matching the text. */
    Maybe<List<Address>> geocode(String addressText);

    Single<Integer> estimatedWaitTime(Position position, CarType carType);

    Single<List<Address>> defaultSuggestions();

    Single<List<Address>> nearbyAddresses(Position position);

    Maybe<List<Address>> searchAddresses(String addressText, boolean national, Position position);
}
