package bottomcard

/** What the booking map's bottom card shows, in the presenter's order of precedence. */
enum class BottomCardType { ACTIVE_BOOKING, MULTIPLE_BOOKINGS, SERVICE_MESSAGE, FEEDBACK, HIDDEN }
