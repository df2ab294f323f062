/*
 * Five enum constants naming map states; no behaviour is attached.
 */
package app.booking.ui2;

public enum BookingMapState {
   ACTIVE_BOOKING,
   MULTIPLE_BOOKINGS,
   SERVICE_MESSAGE,
   FEEDBACK,
   HIDDEN;

}
