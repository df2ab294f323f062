package address.service;

import address.search.SearchView;

import rx.Observable2;

import java.util.List;

import app.presenter.PlaybackCallback;

import query.AddressQuery;

import se.belberex.bookingmap.BookingMapState;
import se.belberex.entity.Address;

/**
 * Map screen contract that also includes the search view. It covers loading, errors, results and
 * the pickup and destination display.
 */
public interface BookingMapView extends PlaybackCallback, SearchView {
    void closeSearch();

    void hideLoading();

    Observable2 location(boolean tracking);

    void onLoading();

    void resetMap();

    void setCurrentState(boolean loading);

    void setPosition(BookingMapState.StepType step, boolean animate);

    /**
     * Reports a failed address together with the text and city that were being resolved.
     */
    void showAddressError(String addressText, String city, Throwable throwable);

    void showCurrentAddress(Address address);

    void showDestination(Address address, boolean selected);

    void showDestinationAddress(Address address);

    void showEmptyResults();

    void showError(Throwable throwable);

    void showFailure(Address address, Throwable t);

    void showMap();

    void showNearby(List results);

    void showPickup(boolean selected);

    void showPickupAddress(Address address);

    void showPosition(String query, String city, List results);

    void showRecent(List requests);

    void showSearchResults(AddressQuery searchQuery);

    void showSelection(Address selection);

    void showStatus(BookingMapState.StepType status);

    void showStep(BookingMapState.StepType step, boolean animate);

    void showSuggestions(List suggestions);
}
