package se.belberex.feature.booking.intention.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.PillLabels
import java.util.Locale
import app.booking.StringIds

/**
 * Trailing badge of an account card, drawn only when [showLabel] is set.
 */
internal class AccountLabelContent(private val showLabel: Boolean) {

    @Composable
    fun drawAccountLabel() {
        // When showLabel is false nothing is drawn, so the card has no trailing badge at all.
        if (showLabel) {
            PillLabels.infoPill(
                text = stringResource(StringIds.accountCardBadge)
                    .uppercase(Locale.ROOT)
            )
        }
    }
}
