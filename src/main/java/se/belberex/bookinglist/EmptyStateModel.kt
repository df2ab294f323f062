package se.belberex.bookinglist

/** What the list shows when it has no bookings. */
data class EmptyStateModel(val iconRes: Int, val title: Int, val message: Int)
