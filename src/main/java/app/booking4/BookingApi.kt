/*
 * Declares three suspend calls, each taking a booking id; deleteComment returns a list of payment
 * cards, and postRating returns a redirect that can be null.
 */
package app.booking4

import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentRedirect

/** The card provider's calls (BamboraPaymentRepository implements them). */
interface BookingApi {

    suspend fun postComment(bookingId: Long, first: String, second: String)

    suspend fun deleteComment(bookingId: Long, value: String): List<PaymentCard>

    suspend fun postRating(first: String, bookingId: Long, second: String, rating: Int): PaymentRedirect?
}
