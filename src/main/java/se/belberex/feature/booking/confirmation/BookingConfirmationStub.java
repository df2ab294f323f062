/*
 * Marker interface whose one implementation, Instance, is a singleton reachable only through
 * INSTANCE.
 */
package se.belberex.feature.booking.confirmation;

public interface BookingConfirmationStub {
    final class Instance implements BookingConfirmationStub{
        public static final Instance INSTANCE = new Instance();
        private Instance() { }
    }
}
