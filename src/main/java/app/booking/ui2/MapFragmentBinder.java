/*
 * Static setters that write an AppInfo, a BookingState and a FeatureMatcher into a
 * BookingHostFragment's appInfo, bookingState and featureFlags fields, each a single assignment.
 */
package app.booking.ui2;

import config.AppInfo;

import app.booking5.BookingState;

import feature.FeatureMatcher;

public abstract class MapFragmentBinder {
   public static void bindRenderer(BookingHostFragment fragment, AppInfo renderer) {
      fragment.appInfo = renderer;
   }

   public static void bindLocationSource(BookingHostFragment fragment, BookingState locationSource) {
      fragment.bookingState = locationSource;
   }

   public static void bindMapSettings(BookingHostFragment fragment, FeatureMatcher mapSettings) {
      fragment.featureFlags = mapSettings;
   }
}
