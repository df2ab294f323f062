/*
 * Two static setters write a BookingMapPresenter and a UserDataRepository straight into a
 * BookingMapFragment's presenter and userDataRepository fields, each a single assignment.
 */
package app.booking.ui2;

import app.booking6.BookingMapPresenter;

import app.booking4.UserDataRepository;

import se.belberex.bookingmap.BookingMapFragment;

public abstract class BookingMapFragmentBinder {
   public static void bindPresenter(BookingMapFragment fragment, BookingMapPresenter presenter) {
      fragment.presenter = presenter;
   }

   public static void bindNavigator(BookingMapFragment fragment, UserDataRepository navigator) {
      fragment.userDataRepository = navigator;
   }
}
