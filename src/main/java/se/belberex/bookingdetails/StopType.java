/*
 * Enumerates three stop kinds, Pickup, Intermediate and Dropoff, package-private.
 */
package se.belberex.bookingdetails;

enum StopType
{
	Pickup,
	Intermediate,
	Dropoff;
}
