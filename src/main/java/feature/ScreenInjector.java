package feature;

import app.ui.fragment.AboutFragment;
import se.belberex.bookinglist.HistoryBookingListFragment;
import carsui.CarInfoFragment;
import editfield.EditFieldFragment;
import extras.SelectExtrasFragment;
import profile.ProfileInfoFragment;
import se.belberex.bookinglist.ActiveBookingListFragment;

/**
 * Injects the fragments' fields; the fragment component implements it.
 */
public interface ScreenInjector {

    void injectProfileInfoFragment(ProfileInfoFragment fragment);

    void injectSelectExtrasFragment(SelectExtrasFragment fragment);

    void injectBookingHistoryFragment(HistoryBookingListFragment fragment);

    void injectEditFieldFragment(EditFieldFragment fragment);

    void injectSettingsFragment(AboutFragment fragment);

    void injectUpcomingBookingsFragment(ActiveBookingListFragment fragment);

    void injectCarInfoFragment(CarInfoFragment fragment);

}
