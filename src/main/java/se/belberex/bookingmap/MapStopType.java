/*
 * Enumerates three stop kinds, Pickup, Intermediate and Dropoff, package-private.
 */
package se.belberex.bookingmap;

enum MapStopType
{
	Pickup,
	Intermediate,
	Dropoff;
}
