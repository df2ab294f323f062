/*
 * Turns a BookingState into a PriceEstimateRequest made from its pickup, its destination and, for
 * prebooked trips, its pickup time. If either address is missing, the result is null.
 */
package app.booking6;

import app.booking5.BookingState;

import java.time.Instant;

import se.belberex.entity.Address;

import booking.status.PriceEstimateRequest;

public abstract class RouteBuilder {
    public static final PriceEstimateRequest buildRoute(BookingState bookingState) {
        return buildRouteOrNull(bookingState);
    }

    private static final PriceEstimateRequest buildRouteOrNull(BookingState bookingState) {
        Address pickup = bookingState.getPickup().getValue();
        Address destination = bookingState.getDestination().getValue();
        Instant scheduledTime = null;
        // The pickup time and prebook flag are read only after both addresses are present.
        if (pickup == null || destination == null) {
            return null;
        }
        Instant time = bookingState.getPickupTime().getValue();
        // The time is kept only when prebook is true. For example, a set time with prebook false
        // still gives a request, but its time is null.
        if (time != null && bookingState.getPrebook().getValue()) {
            scheduledTime = time;
        }
        return new PriceEstimateRequest(pickup, destination, scheduledTime);
    }
}
