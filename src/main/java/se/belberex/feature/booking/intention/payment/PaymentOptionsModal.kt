/*
 * Builds the booking's payment bottom sheet from a Hilt PaymentOptionsViewModel, collecting its
 * state, cards, price types, vouchers, voucher-dialog flag and voucher error, and starting its
 * payment sync once per model instance. Clicks on the selectable rows go through selection
 * wrappers built around the model, so the model's state, not the row, decides which radio button
 * shows as selected. The add-card and add-account sheets are driven by local Boolean states. The
 * voucher-code sheet's visibility and error live in the model and are changed through suspend
 * calls launched in the composition's coroutine scope. PaymentOptionItem draws each selectable row
 * and PriceSummary formats prices in kronor.
 */
package se.belberex.feature.booking.intention.payment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.booking.DrawableIds
import app.booking.StringIds
import app.ui.components.ClickableItem
import app.ui.components.PrimaryButtons.primaryButton
import app.ui.components.TSTopBarActions
import app.ui.components.TopBar
import app.voucher.VoucherCard
import app.vouchers.search.VoucherSearchSheet
import booking.status.PriceType
import kotlinx.coroutines.launch
import se.belberex.R
import se.belberex.entity.PayInCar
import se.belberex.feature.booking.intention.payment.addaccount.addAccountModal
import se.belberex.feature.booking.intention.payment.addcard.AddCardModal

/**
 * The intention screen's payment sheet: price type, pay in car, cards, company accounts and
 * vouchers. Confirm writes the choice to the booking through [PaymentOptionsViewModel.confirmPayment].
 */
@Composable
fun PaymentOptionsModal(sheetState: SheetState, onDismiss: () -> Unit) {
    // The model comes from Hilt, scoped to the enclosing ViewModelStoreOwner, and every flow below
    // is read from this one instance.
    val model: PaymentOptionsViewModel = hiltViewModel()
    val state by model.state.collectAsState()
    val cards by model.paymentCards.collectAsState()
    val accounts by model.priceTypes.collectAsState()
    // Given an empty list as its starting value, the voucher card shows no vouchers until the flow
    // first emits.
    val vouchers by model.vouchers.collectAsState(emptyList())
    val showAddVoucher by model.isAddVoucherDialogVisible.collectAsState()
    val voucherError by model.voucherError.collectAsState()
    val scope = rememberCoroutineScope()
    // These flags survive recomposition but are dropped when this composable leaves the
    // composition, so a reopened payment sheet starts with both extra sheets hidden.
    val showAddCard = remember { mutableStateOf(false) }
    val showAddAccount = remember { mutableStateOf(false) }
    // Keyed on model, so each wrapper is rebuilt only when a different model instance arrives;
    // each is then called like a function with the chosen value.
    val selectPriceType = remember(model) { PriceTypeSelectionRef(model) }
    val selectMethod = remember(model) { PaymentMethodSelectionRef(model) }
    val selectVoucher = remember(model) { VoucherSelectionRef(model) }

    // Keyed on model, the sync starts when the sheet first composes and again only for a new
    // model; its coroutine is cancelled when the sheet leaves the composition.
    LaunchedEffect(model) { model.startPaymentSync() }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        dragHandle = { TopBar(title = stringResource(R.string.payment_method), buttons = TSTopBarActions(onClose = onDismiss)) },
    ) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The fixed and meter rows appear only when both price types are offered; with one
            // type there is nothing to choose.
            if (state.priceTypeState == PaymentOptionsUiState.PriceTypeState.Both) {
                PaymentOptionItem(stringResource(R.string.fixed_price), "", DrawableIds.paymentOptionIcon,
                    state.selectedPriceType == PriceType.Fixed, { selectPriceType(PriceType.Fixed) })
                PaymentOptionItem(stringResource(R.string.meter_price), "", DrawableIds.paymentOptionIcon,
                    state.selectedPriceType == PriceType.Meter, { selectPriceType(PriceType.Meter) })
            }
            // The fixed-price details appear, animated, only while Fixed is the selected price
            // type, and are built from the state's final and full price.
            AnimatedVisibility(state.selectedPriceType == PriceType.Fixed) {
                with(SelectablePriceTypeContent(state.finalPrice, state.fullPrice)) { renderContent() }
            }
            // Pay in car is listed in every case and counts as selected when the state's method
            // equals the PayInCar object.
            PaymentOptionItem(stringResource(R.string.pay_in_car), "", DrawableIds.paymentOptionIcon,
                state.selectedPaymentMethod == PayInCar, { selectMethod(PayInCar) })
            // The cards and their add entry appear only when card payment is enabled; the add
            // entry only raises the local flag that shows AddCardModal further down.
            AnimatedVisibility(state.isPayWithCardEnabled) {
                with(CardPaymentContent(cards, { showAddCard.value = true }, state.selectedPaymentMethod, selectMethod)) {
                    drawCardPaymentContent()
                }
            }
            if (state.isPayWithAccountEnabled) {
                // One row per entry of the model's price-type flow; a null name gives an empty
                // label and a null number gives no subtitle, because PaymentOptionItem skips an
                // empty subtitle.
                accounts.forEach { account ->
                    PaymentOptionItem(account.name ?: "", account.number?.toString() ?: "", DrawableIds.paymentOptionIcon,
                        state.selectedPaymentMethod == account, { selectMethod(account) },
                        endContent = { AccountLabelContent(account.isReferenceRequired).drawAccountLabel() })
                }
                // EnableFlagAction is handed the showAddAccount state, which is what shows
                // addAccountModal further down.
                ClickableItem(stringResource(R.string.add_account), painterResource(DrawableIds.addCardIcon), EnableFlagAction(showAddAccount))
            }
            // A tapped code is looked up in the current list and its voucher selected; a code not
            // in the list does nothing, and with duplicate codes the first match wins.
            VoucherCard(
                titleRes = R.string.payment_vouchers,
                vouchers = vouchers,
                showAddVoucher = true,
                onVoucherClicked = { code -> vouchers.firstOrNull { it.voucherCode == code }?.let { selectVoucher(it.voucher) } },
                onAddVoucherClicked = { scope.launch { model.setAddVoucherDialogVisible(true) } },
            )
            // Done shows a loader while the price is loading; its click action is built from the
            // model and onDismiss together.
            primaryButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.done),
                onClick = ResetThenCallAction(model, onDismiss),
                isLoading = state.isPriceLoading,
            )
        }
    }

    // These sheets are composed outside the payment sheet's content as modal sheets of their own;
    // each one's trailing callback clears its flag, which removes the sheet from the composition.
    if (showAddCard.value) {
        AddCardModal(rememberModalBottomSheetState(skipPartiallyExpanded = true)) { showAddCard.value = false }
    }
    if (showAddAccount.value) {
        addAccountModal(rememberModalBottomSheetState(skipPartiallyExpanded = true)) { showAddAccount.value = false }
    }
    // The voucher-code entry: editing clears the last error, a good code is added, selected and closes the entry.
    if (showAddVoucher) {
        VoucherSearchSheet(rememberModalBottomSheetState(skipPartiallyExpanded = true),
            onCodeChanged = { scope.launch { model.clearVoucherError() } },
            onApplyVoucher = { code -> scope.launch { model.submitVoucherCode(code) } },
            onHide = { scope.launch { model.setAddVoucherDialogVisible(false) } },
            errorRes = voucherError)
    }
}

/** One selectable row of the sheet: icon, label and subtitle, a trailing badge and a radio button. */
@Composable
internal fun PaymentOptionItem(
    label: String,
    time: String,
    startTime: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
    endContent: @Composable () -> Unit = {},
    enabled: Boolean = true,
) {
    // The row and its radio button share onClick and enabled, so a disabled row ignores taps
    // anywhere on it.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // startTime is used as a drawable resource id, drawn at 44 dp with no content description.
        Image(painterResource(startTime), contentDescription = null, modifier = Modifier.size(44.dp))
        // weight(1f) gives the text column whatever width is left after the icon, the end content
        // and the radio button.
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(label)
            // An empty time string drops the second line instead of leaving a blank one.
            if (time.isNotEmpty()) Text(time)
        }
        endContent()
        RadioButton(selected = isSelected, onClick = onClick, enabled = enabled)
    }
}

/** The fixed price, with the full price beside it when a voucher lowers it. */
@Composable
internal fun PriceSummary(finalPrice: Int?, fullPrice: Int?) {
    Row(Modifier.padding(horizontal = 16.dp)) {
        // A null final price shows an empty text; 180, for example, shows as "180 kr".
        Text(finalPrice?.let { "$it kr" } ?: "")
        // The full price appears only when it is present and differs, so final 150 with full 200
        // gives "150 kr" then "200 kr", while equal prices show just one.
        if (fullPrice != null && fullPrice != finalPrice) Text("$fullPrice kr", Modifier.padding(start = 8.dp))
    }
}
