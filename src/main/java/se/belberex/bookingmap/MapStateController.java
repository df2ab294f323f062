/*
 * Interface for reading and setting a current Step, with a flag asking for animation where it
 * applies; Step groups its constants into map searches and into pickup, destination or neither.
 */
package se.belberex.bookingmap;

public interface MapStateController
{
	public enum Step
	{
		MAP_SEARCH_PICKUP_INITIAL,
		MAP_SEARCH_PICKUP,
		MAP_SEARCH_DESTINATION,

		ADDRESS_SEARCH_PICKUP,
		ADDRESS_SEARCH_DESTINATION,
		ADDRESS_SELECTED,
		BOOKING_OPTIONS_OVERVIEW,
		CONFIRM_BOOKING_DETAILS;

		public final boolean isMapSearch()
		{
			return this == MAP_SEARCH_PICKUP_INITIAL || this == MAP_SEARCH_PICKUP || this == MAP_SEARCH_DESTINATION;
		}

		// True for pickup steps, false for destination steps, null for all others
		public final Boolean getPickupFlag()
		{
			switch(this)
			{
				case MAP_SEARCH_PICKUP_INITIAL:
				case ADDRESS_SEARCH_PICKUP:
				case MAP_SEARCH_PICKUP:
					return true;

				case MAP_SEARCH_DESTINATION:
				case ADDRESS_SEARCH_DESTINATION:
					return false;

				case ADDRESS_SELECTED:
				case BOOKING_OPTIONS_OVERVIEW:
				case CONFIRM_BOOKING_DETAILS:
					return null;
			}

			// Java needs a return after an enum switch with no default; each constant is handled
			// above.
			return null;
		}
	}

	public Step getStep();

	public void setStep(Step step, boolean withAnimationIfApplicable);

}
