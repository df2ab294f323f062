/*
 * Lists one member-injection entry point per fragment, each taking the fragment instance. The
 * method names need not match the class: AboutFragment, for example, goes through
 * injectSettingsFragment.
 */
package feature;

import app.ui.fragment.AboutFragment;
import se.belberex.bookinglist.HistoryBookingListFragment;
import extras.SelectExtrasFragment;
import se.belberex.bookinglist.ActiveBookingListFragment;

/**
 * Injects the fragments' fields; the fragment component implements it.
 */
public interface ScreenInjector {

    void injectSelectExtrasFragment(SelectExtrasFragment fragment);

    void injectBookingHistoryFragment(HistoryBookingListFragment fragment);

    void injectSettingsFragment(AboutFragment fragment);

    void injectUpcomingBookingsFragment(ActiveBookingListFragment fragment);

}
