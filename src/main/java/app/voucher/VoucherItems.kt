/*
 * Renders voucher lists in Compose. VoucherCard wraps a labeled card around one VoucherItem row
 * per voucher, followed by an optional spinner row and an optional add-voucher row. Each row shows
 * an icon, the code, the expiry, optional extra info and the amount, and passes the voucher code
 * to a callback from a row tap and from its switch. The card's showAddVoucher flag reaches every
 * row as selectable, so all rows in one card share the same look.
 */
package app.voucher

import se.belberex.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppTheme
import app.ui.components.ClickableItem
import app.ui.components.LabeledCard
import app.ui.components.TSLoadingSpinner
import app.ui.components.PillLabels.disabledPill

@Composable
fun LoadingSpinnerItem(modifier: Modifier = Modifier) {
    // A 36dp spinner with 16dp padding on each side makes a full-width row about 68dp tall.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        TSLoadingSpinner(modifier = Modifier.padding(16.dp).size(36.dp))
    }
}

@Composable
fun VoucherCard(
    titleRes: Int,
    vouchers: List<UiVoucher>,
    showAddVoucher: Boolean,
    showSelectable: Boolean = true,
    showDivider: Boolean = false,
    onVoucherClicked: ((String) -> Unit)? = null,
    onAddVoucherClicked: () -> Unit,
) {
    LabeledCard(
        labelId = titleRes,
    ) {
        // Rows appear in list order, and an empty list leaves only the optional trailing rows.
        // showAddVoucher becomes each row's selectable and showSelectable its tap switch, so a
        // card without the add row draws every voucher faded, with the unavailable pill.
        vouchers.forEach { voucher ->
            VoucherItem(
                voucher = voucher,
                selectable = showAddVoucher,
                checkedEnabled = showSelectable,
                onClick = onVoucherClicked,
            )
        }

        // When showDivider is true, the spinner row goes after the vouchers and before the add
        // row.
        if (showDivider) {
            LoadingSpinnerItem()
        }

        if (showAddVoucher) {
            ClickableItem(
                stringResource(R.string.add_voucher),
                painterResource(R.drawable.ic_add),
                onClick = onAddVoucherClicked,
            )
        }
    }

}

@Composable
fun VoucherItem(
    voucher: UiVoucher,
    selectable: Boolean,
    checkedEnabled: Boolean = true, // enables clicking the row
    onClick: ((String) -> Unit)? = null,
) {
    // A row tap and the switch both pass voucherCode to onClick. If checkedEnabled is false, only
    // the switch can still fire, and only when selectable. If onClick is null, a tap is still
    // taken but does nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = checkedEnabled) { onClick?.invoke(voucher.voucherCode) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // vouchers that can't be selected get a generic icon and a faded color
        val (iconRes, color) = if (selectable) {
            Pair(R.drawable.ic_voucher, AppTheme.colors.content)
        } else {
            // The same content color at 50% alpha, so text and amount draw half transparent.
            Pair(R.drawable.ic_voucher_disabled, AppTheme.colors.content.copy(alpha = 0.5f))
        }
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(44.dp),
        )
        Spacer(modifier = Modifier.size(12.dp))
        // weight(1f) gives this column the width left after the 44dp icon, the 12dp spacer and the
        // amount row, so long text wraps or cuts off instead of pushing the amount out.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.voucher_code, voucher.voucherCode),
                color = color,
                lineHeight = 22.sp,
                style = AppTheme.typography.title,
            )
            // Only the expiry is held to one line with an ellipsis. The code and extra info may
            // wrap.
            Text(
                text = stringResource(R.string.voucher_expiry, voucher.expiryDateString),
                color = AppTheme.colors.primary,
                lineHeight = 22.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body,
            )
            // The extra info line is drawn only when extraInfo is non-null.
            voucher.extraInfo?.let { extraInfo ->
                Text(
                    text = extraInfo,
                    color = AppTheme.colors.primary,
                    lineHeight = 22.sp,
                    style = AppTheme.typography.body,
                )
            }

            if (!selectable) {
                disabledPill(stringResource(R.string.voucher_unavailable).uppercase())
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(12.dp))
            Text(
                text = voucher.amountDescription,
                color = color,
                style = AppTheme.typography.emphasis,
            )
            Spacer(modifier = Modifier.size(8.dp))
            // The switch appears only when there is a callback. Its state comes from
            // voucher.isSelected, so a toggle shows no change until the caller supplies an updated
            // UiVoucher.
            if (onClick != null) {
                Switch(
                    checked = voucher.isSelected,
                    onCheckedChange = { onClick(voucher.voucherCode) },
                    enabled = selectable,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colorScheme.surface,
                        checkedTrackColor = AppTheme.colors.accent,
                        uncheckedThumbColor = MaterialTheme.colorScheme.surface,
                        uncheckedTrackColor = AppTheme.colors.muted,
                    ),
                )
            }
        }
    }
}
