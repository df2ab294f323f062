package addresssearch;

import app.presenter.PlaybackController;

import se.belberex.bookingmap.MapStateController.Step;
import se.belberex.entity.Address;
import se.belberex.entity.CarType;
import se.belberex.entity.Position;

/**
 * Presenter contract for current, pickup and destination addresses; two step methods return the
 * step to show next.
 */
public interface AddressSearchPresenter extends PlaybackController {
    Address getMapSuggestion();

    Address getDestinationAddress();

    void returnToMap();

    boolean isCurrentAddress(String streetAddress);

    /**
     * pickup is nullable; null takes the pickup flag of the current step.
     */
    void chooseAddress(Address address, Boolean pickup);

    void setCurrentPosition(Position position);

    Address getPickupAddress();

    void clearWaitTime();

    void clearAll();

    Step mapToAddressState();

    String getDisplayText();

    boolean hasStreetNumber(String streetNumber);

    void setMapSuggestion(Address address);

    Step getCurrentState();

    void swapAddresses();

    void setDestinationAddress(Address address);

    void setPickupAddress(Address address);

    void transitionTo(Step newState, boolean force, boolean animate);

    void loadEstimatedWaitTime(Address address, CarType carType);

    void setSearchAddress(Address address);
}
