/*
 * Bundles a list of payment cards with one optional separate card.
 */
package se.belberex.feature.booking.intention.payment

import se.belberex.entity.PaymentCard

internal data class PaymentCardsWithDiff(
    val allCards: List<PaymentCard>,
    val newCard: PaymentCard?,
)
