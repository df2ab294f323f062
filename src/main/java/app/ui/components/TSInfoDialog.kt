/*
 * Builds a slot-based modal dialog and a price dialog on top of it. PriceInformationDialog fills
 * only the center slot with one label and value row and leaves the header and bottom slots empty.
 * It passes onDismiss straight through to TSGenericDialog, which hands it to the Compose Dialog so
 * that a back press or an outside tap calls it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import se.belberex.R
import androidx.compose.material3.HorizontalDivider
import kotlin.Unit

@Composable
fun PriceInformationDialog(
    price: Int? = null,
    first: Int? = null,
    second: Int? = null,
    onDismiss: () -> Unit
) {
    TSGenericDialog(
        headerContent = {},
        centerContent = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null price gives an empty value text, so the label still shows with a blank
                // right side; a price of 150 shows as "150 kr".
                RowLine(stringResource(R.string.price), price?.let { "$it kr" }.orEmpty())
                HorizontalDivider()
            }
        },
        bottomContent = {},
        onDismiss = onDismiss
    )
}

@Composable
private fun RowLine(firstText: String, secondText: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = firstText, style = MaterialTheme.typography.bodySmall)
        // The weighted spacer takes the row's leftover width, so the first text stays at the start
        // edge and the second is pushed to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(text = secondText, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Dialog with header, center and bottom slots; a divider separates the center from the bottom.
 */
@Composable
fun TSGenericDialog(
    modifier: Modifier = Modifier,
    headerContent: @Composable () -> Unit,
    centerContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    onDismiss: () -> Unit
) {
    // Dialog keeps the content shown until the caller stops composing it; onDismissRequest only
    // reports the request.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(Color.White),
            shape = RoundedCornerShape(14.dp),
        ){
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ){
            headerContent()
            centerContent()
                // This divider is drawn even when bottomContent emits nothing, so in
                // PriceInformationDialog its own divider sits directly above this one.
                HorizontalDivider()
            bottomContent()
            }
        }
    }
}
