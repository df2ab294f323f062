/*
 * Shows the user's vouchers in a Compose screen inside a fragment, with a bottom sheet for
 * entering a new voucher code. onCreateView hosts VouchersScreen in a ComposeView. VouchersScreen
 * collects the view model's flows and passes their values to VoucherContent and
 * VoucherSearchSheet. Every user action is forwarded to the view model in a coroutine on the
 * fragment's lifecycleScope. The sheet opens and closes by changing the model's
 * isAddVoucherDialogVisible flag, not by driving the sheet directly.
 */
package app.vouchers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.transition.TransitionInflater
import app.theme2.AppTheme
import app.theme2.BelbeRexTheme
import app.ui.components.TopBar
import app.ui.components.TopBarActions
import app.voucher.VoucherResources
import app.voucher.VoucherTransitions
import app.voucher.UiVoucher
import app.voucher.VoucherCard
import app.vouchers.search.VoucherSearchSheet
import kotlinx.coroutines.launch
import se.belberex.feature.vouchers.settings.EditVouchersViewModel

class EditVouchersFragment : EditVouchersBaseFragment() {

    companion object {
        /**
         * The arguments bundle is always set, but it is empty.
         */
        fun newInstance() = EditVouchersFragment().apply { arguments = bundleOf() }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun VouchersScreen(
        model: EditVouchersViewModel = viewModel(),
        onBackClicked: () -> Unit
    ) {
        // Until the first emission arrives, the card is drawn with an empty list.
        val vouchers by model.vouchers.collectAsState(initial = emptyList())
        // Skipping the partial state means Expanded is the only resting visible state, which the
        // check further down depends on.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Calling collectAsState without an initial value requires these three to be StateFlows,
        // so their current value is read straight away.
        val isAddVoucherDialogVisible by model.isAddVoucherDialogVisible.collectAsState()
        val voucherError by model.voucherError.collectAsState()
        val isLoading by model.loading.collectAsState()

        VoucherContent(
            vouchers = vouchers,
            isLoading = isLoading,
            onExpand = { lifecycleScope.launch { model.setAddVoucherDialogVisible(true) } },
            onBack = onBackClicked
        )

        // The search sheet is composed while isAddVoucherDialogVisible emits true, or while it is still
        // visible. When it becomes false, the open sheet is animated closed below.
        if (isAddVoucherDialogVisible || sheetState.isVisible) {
            VoucherSearchSheet(
                sheetState = sheetState,
                onCodeChanged = {
                    lifecycleScope.launch { model.clearError() }
                },
                onApplyVoucher = {
                    lifecycleScope.launch {
                        // The entered code goes to the model; this callback does not hide the
                        // sheet.
                        model.applyVoucherCode(it)
                    }
                },
                onHide = {
                    lifecycleScope.launch {
                        // A sheet dismissed by the user is reported to the model here, so the flag
                        // stays in step with what is on screen.
                        model.setAddVoucherDialogVisible(false)
                    }
                },
                errorRes = voucherError
            )
        }
        // LaunchedEffect(Unit) starts each time this branch enters composition, so it runs once
        // per transition of the flag to false. Example: the flag goes true, then false while the
        // sheet is open; the effect calls hide(). isVisible stays true during the animation, so
        // the sheet is kept composed until it reaches Hidden.
        if (!isAddVoucherDialogVisible) {
            // Close the sheet if it is still open while no longer requested
            LaunchedEffect(Unit) {
                // If the user already swiped the sheet away, it is Hidden and hide() is skipped.
                if (sheetState.currentValue == SheetValue.Expanded) {
                    sheetState.hide()
                }
            }
        }
    }

    @Composable
    fun VoucherContent(
        vouchers: List<UiVoucher>,
        isLoading: Boolean,
        onExpand: () -> Unit = {},
        onBack: () -> Unit = {},
    ) {
        Scaffold(
            topBar = {
                TopBar(
                    title = stringResource(VoucherResources.title),
                    topBarActions = TopBarActions(onBack = onBack),
                )
            },
            containerColor = AppTheme.colors.background,
            contentWindowInsets = WindowInsets.statusBars,
        ) { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Because navigationBarsPadding comes after verticalScroll, it pads the scrolled
                // content, so the last card can scroll clear of the navigation bar.
                Spacer(modifier = Modifier.height(8.dp))
                // The add action is always offered and vouchers are not selectable here; the
                // divider follows the loading flag.
                VoucherCard(
                    titleRes = VoucherResources.title,
                    vouchers = vouchers,
                    showAddVoucher = true,
                    showSelectable = false,
                    showDivider = isLoading,
                    onAddVoucherClicked = onExpand,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = TransitionInflater.from(requireContext())
        // The enter transition is set in onCreate, before any view exists, so it applies when the
        // fragment is first shown.
        enterTransition = inflater.inflateTransition(VoucherTransitions.enter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle, so each new view gets a
        // fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            BelbeRexTheme {
                // Back removes this fragment by popping the parent's back stack.
                VouchersScreen(
                    onBackClicked = {
                        parentFragmentManager.popBackStack()
                    }
                )
            }
        }
    }
}
