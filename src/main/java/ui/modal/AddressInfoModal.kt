/*
 * Shows address information entries in a Material 3 modal bottom sheet. AddressInfoModal passes
 * the caller's sheet state and dismiss callback to ModalBottomSheet and renders AddressInfoContent
 * inside it. That content draws each AddressInfoItem as a row with an info icon and its title,
 * followed by the body text. The caller owns the sheet state and decides in onDismiss when to stop
 * showing the sheet.
 */
package ui.modal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.TSLabel

@Composable
private fun AddressInfoContent(items: List<AddressInfoItem>) {
    LazyColumn(
        modifier = Modifier.padding(16.dp),

        ) {

        // Items carry no key, so they are tracked by position; an empty list leaves only the
        // padded, empty column.
        items(items) { item ->
            val (title, info) = item

            Column(
                modifier = Modifier.padding(bottom = 24.dp)
            ) {
                Row(modifier = Modifier.padding(bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Default.Info,
                        contentDescription = "Information",
                        modifier = Modifier.size(16.dp),
                    )
                    Spacer(Modifier.width(8.dp))

                    TSLabel(title)
                }


                Text(info)

            }
        }
    }
}

/**
 * Opt-in is required because ModalBottomSheet and SheetState are experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddressInfoModal(items: List<AddressInfoItem>, sheetState: SheetState, onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        AddressInfoContent(items)
    }
}
