/*
 * Maps payment provider responses and failures into the app's payment entities: accounts become
 * payment cards, redirections become redirect instructions, and remote errors become payment
 * service exceptions.
 */
package app.mapping

import booking.status.AccountStatus
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import se.belberex.common.exception.PaymentServiceException
import se.belberex.common.exception.RemoteAccessException
import se.belberex.data.bambora.entity.ApiBamboraAccount
import se.belberex.data.bambora.entity.ApiBamboraPaymentRedirection
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentRedirect
import se.belberex.entity.PaymentRedirect.RedirectMethod

/**
 * A null message falls back to a fixed text, and the remote exception itself becomes the cause.
 */
fun RemoteAccessException.toPaymentServiceException(): PaymentServiceException =
    PaymentServiceException(
        message = message ?: "Unknown Bambora error",
        cause = this,
    )

/**
 * Every card is marked Valid, and the user id comes from the caller rather than the response.
 */
fun ApiBamboraAccount.toPaymentCard(userId: Long): PaymentCard =
    PaymentCard(
        externalId = accountId,
        userId = userId,
        status = AccountStatus.Valid,
        maskedAccount = maskedAccount,
        cardType = cardType,
        expiryDate = parseExpiryDate(expiryDate),
    )

/**
 * The method must be exactly GET or POST in upper case; anything else throws
 * IllegalStateException.
 */
fun ApiBamboraPaymentRedirection.toPaymentRedirect(): PaymentRedirect =
    PaymentRedirect(
        url = url,
        method =
            when (method) {
                "GET" -> RedirectMethod.Get
                "POST" -> RedirectMethod.Post
                else -> error("Unknown redirect method: $method")
            },
        parameters = parameters,
    )

/**
 * Parses a yyyy-MM string and moves to that month's last day, so an April value gives the 30th;
 * input in any other format throws DateTimeParseException.
 */
private fun parseExpiryDate(expiryDate: String): LocalDate =
    YearMonth
        .from(DateTimeFormatter.ofPattern("yyyy-MM").parse(expiryDate))
        .atEndOfMonth()
