/*
 * Classifies a card by lowercased substring matching of its cardType text, mapping null or
 * unmatched values to Unknown.
 */
package util2

import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import java.util.Locale

fun PaymentCard.cardType(): CardType {
    val type = cardType?.lowercase(Locale.getDefault())
    return when {
        type == null -> CardType.Unknown
        // Branch order decides overlaps: a name containing both "mastercard" and "visa" is
        // Mastercard.
        type.contains("mastercard") || type.startsWith("mc") -> CardType.Mastercard
        type.contains("visa") -> CardType.Visa
        type.contains("amex") -> CardType.Amex
        else -> CardType.Unknown
    }
}

internal fun PaymentMethod.isCard() = this is PaymentCard
