package booking.status

/** The taxi company that serves a trip, and how the customer reaches it. */
data class ProviderData(
    val id: String,
    val name: String,
    val email: String,
    val phoneNumber: String,
    val displayPhoneNumber: String,
)
