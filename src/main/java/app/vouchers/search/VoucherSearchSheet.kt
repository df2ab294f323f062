/*
 * Shows a modal bottom sheet with a code field and an apply button. The typed code lives only in
 * this composable's remembered state. The caller learns of edits through onCodeChanged, which
 * carries no text, and receives the code only when the button is pressed. Dismissing the sheet
 * calls onHide.
 */
package app.vouchers.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.belberex.R

/**
 * Sheet to enter a voucher code: editing calls [onCodeChanged], the button [onApplyVoucher];
 * [errorRes] is the text of the last error, if any.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoucherSearchSheet(
    sheetState: SheetState,
    onCodeChanged: () -> Unit,
    onApplyVoucher: (String) -> Unit,
    onHide: () -> Unit,
    errorRes: Int?,
) {
    // Starts empty and is kept across recompositions while the sheet stays in composition.
    var code by remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onHide, sheetState = sheetState) {
        Column(modifier = Modifier.padding(16.dp)) {
            OutlinedTextField(
                value = code,
                onValueChange = { code = it; onCodeChanged() },
                label = { Text(stringResource(R.string.add_voucher)) },
                isError = errorRes != null,
                supportingText = errorRes?.let { { Text(stringResource(it)) } },
            )
            // The button is disabled while the code is empty or whitespace only. The code is
            // trimmed before it is passed on, so typing " AB12 " applies "AB12".
            Button(onClick = { onApplyVoucher(code.trim()) }, enabled = code.isNotBlank()) {
                Text(stringResource(R.string.add_voucher))
            }
        }
    }
}
