package address.service;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import address.search.AddressSearchResult;
import app.presenter.PlaybackCallback;

import se.belberex.bookingmap.MapStateController.Step;
import se.belberex.entity.Address;

/**
 * Map screen contract that also includes the search view. It covers loading, errors, results and
 * the pickup and destination display.
 */
public interface BookingMapView extends PlaybackCallback {
    void hideLoading();

    /** The search text typed for pickup or destination; null when no search field is shown. */
    Observable<String> observeSearchQuery(boolean pickup);

    void setStep(Step step, boolean animate);

    void setAddressFlag(boolean pickup);

    void showMapStep(Step step, boolean force);

    void showInitialMap(boolean animate);

    void showAddressSearchUi();

    void showAddressSearchDestination();

    void showAddressSelected(Step step);

    void showBookingOptions();

    /**
     * Reports a failed street number lookup together with the street and city that were searched.
     */
    void showStreetNumbersError(String street, String city, Throwable throwable);

    void showStreetNumbers(String street, String city, List<String> numbers);

    void showPickup(Address address);

    void showDestination(Address address);

    void clearDestination();

    void showMapSuggestion(Address address);

    void clearMapSuggestions();

    void showSelectedAddress(Address address);

    void showResolvingAddress(Address address, boolean pickup);

    void showAddressResolveError(Address address, Throwable t);

    void showSearchError(Throwable throwable);

    void showNearbyAddresses(List<Address> addresses);

    void showRecentAddresses(List<AddressSearchResult> results);

    void showSearchResults(List<AddressSearchResult> results);

    /** Minutes until a car can be at the pickup; null clears it. */
    void showEstimatedWaitTime(Integer minutes);
}
