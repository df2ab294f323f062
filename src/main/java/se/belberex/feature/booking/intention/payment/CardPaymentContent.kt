/*
 * Renders the card part of the payment options inside an animated visibility block: a section
 * title, one selectable row per saved card, then an add-card entry. Each row reads selection from
 * selectedMethod and reports clicks through onSelectCard, so selection state lives outside this
 * class. A card's expiry status sets both whether its row is enabled and which badge it shows.
 */
package se.belberex.feature.booking.intention.payment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ClickableItem
import app.ui.components.PillLabels
import app.ui.components.metaLabel
import formatters.icon
import formatters.subtitle
import java.util.Locale
import app.booking.DrawableIds
import app.booking.StringIds
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod

/**
 * Animated content of the card section: a section title, one selectable
 * option per saved [PaymentCard] and an "add card" item that calls [onAddCard].
 *
 * Expired cards are disabled and marked with a badge; cards that expire soon
 * show their expiry label instead.
 */
internal class CardPaymentContent(
    private val cards: List<PaymentCard>,
    private val onAddCard: () -> Unit,
    private val selectedMethod: PaymentMethod?,
    private val onSelectCard: (PaymentCard) -> Unit,
) {

    /**
     * An extension on AnimatedVisibilityScope, so it can only be called from inside an
     * AnimatedVisibility content block.
     */
    @Composable
    internal fun AnimatedVisibilityScope.drawCardPaymentContent() {
        Column {
            metaLabel(
                text = stringResource(StringIds.cardsSectionTitle),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            cards.forEach { card ->
                val isSelected = card == selectedMethod
                val label = card.cardType ?: ""
                val subtitle = card.subtitle()
                // The icon depends on isSelected and goes into the startTime slot, while the
                // subtitle goes into the time slot.
                val time = card.icon(isSelected)
                // True only for cards that are not expired, and passed on as enabled.
                val safeSpace = !card.isExpired()
                PaymentOptionItem(
                    label = label,
                    time = subtitle,
                    startTime = time,
                    isSelected = isSelected,
                    onClick = { onSelectCard(card) },
                    endContent = {
                        when {
                            // Expired is checked first, so an expired card gets only the expired
                            // badge; a card that matches neither branch gets no badge.
                            card.isExpired() -> PillLabels.infoPill(
                                stringResource(StringIds.expiredLabel)
                                    .uppercase(Locale.ROOT)
                            )

                            card.isExpiringSoon() -> PillLabels.tertiaryPill(
                                stringResource(StringIds.expiresLabel, card.expiryLabel)
                                    .uppercase(Locale.ROOT)
                            )
                        }
                    },
                    enabled = safeSpace
                )
            }
            // Placed after the loop, so it is shown even when cards is empty.
            ClickableItem(
                label = stringResource(StringIds.addCardLabel),
                icon = painterResource(DrawableIds.addCardIcon),
                onClick = onAddCard
            )
        }
    }
}
