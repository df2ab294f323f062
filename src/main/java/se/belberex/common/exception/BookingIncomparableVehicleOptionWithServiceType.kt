/*
 * Booking error for booking extras that are incompatible with the chosen vehicle type.
 */
package se.belberex.common.exception

class BookingIncomparableVehicleOptionWithServiceType(cause: Throwable?) : BookingException(cause, "Booking extras incompatible with vehicle type")
