package feature;

import app.ui.fragment.AboutFragment;
import bookinglistui.BookingHistoryFragment;
import carsui.CarInfoFragment;
import editfield.EditFieldFragment;
import extras.SelectExtrasFragment;
import profile.ProfileInfoFragment;
import se.belberex.bookinglist.UpcomingBookingsFragment;

/**
 * Injects the fragments' fields; the fragment component implements it.
 */
public interface ScreenInjector {

    void injectProfileInfoFragment(ProfileInfoFragment fragment);

    void injectSelectExtrasFragment(SelectExtrasFragment fragment);

    void injectBookingHistoryFragment(BookingHistoryFragment fragment);

    void injectEditFieldFragment(EditFieldFragment fragment);

    void injectSettingsFragment(AboutFragment fragment);

    void injectUpcomingBookingsFragment(UpcomingBookingsFragment fragment);

    void injectCarInfoFragment(CarInfoFragment fragment);

}
