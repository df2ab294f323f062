package address.service;

import app.presenter.PlaybackController;

import se.belberex.bookingmap.BookingMapState;
import se.belberex.entity.Address;
import se.belberex.entity.CarType;
import se.belberex.entity.Position;

/**
 * View contract for current, pickup and destination addresses; two position methods return the
 * step to show next.
 */
public interface AddressSelectionView extends PlaybackController {
    Address currentAddress();

    Address destinationAddress();

    void hideAddressList();

    boolean isSearchText(String text);

    /**
     * dismissAfterClick is nullable; the default call passes null.
     */
    void onAddressClicked(Address address, Boolean dismissAfterClick);

    void onPositionChanged(Position position);

    Address pickupAddress();

    void refresh();

    void resetSearch();

    BookingMapState.StepType searchCurrentPosition();

    String searchText();

    boolean setAddress(String text);

    void setCurrentAddress(Address address);

    BookingMapState.StepType setCurrentPosition();

    void setCurrentState();

    void setDestinationAddress(Address address);

    void setPickupAddress(Address address);

    void setStep(BookingMapState.StepType step, boolean animate, boolean reset);

    void showSearchResults(Address address, CarType carType);

    void updateDetails(Address address);

    public static abstract class AddressSelectionDefaults {
        /**
         * Bit 2 of i sets the Boolean to null; address has no default. A non-null obj throws
         * instead of calling through.
         */
        public static void onAddressClicked(AddressSelectionView addressSelectionView, Address address, Boolean bool, int i, Object obj) {
            if (obj == null) {
                if ((i & 2) != 0) {
                    bool = null;
                }
                addressSelectionView.onAddressClicked(address, bool);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAddressClicked");
        }
    }
}
