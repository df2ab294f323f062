/*
 * Drives a voucher dialog by exposing the tentative selection, the voucher confirmed for booking,
 * add-voucher dialog visibility and an error string resource id as StateFlows. The vouchers flow
 * rebuilds UiVoucher rows whenever the repository's user or the selection changes. initialize must
 * run first, because redeeming and refreshing both launch on its lateinit scope. A successful
 * redeem refreshes the user, then selects and confirms the new voucher and hides the add dialog. A
 * failed redeem posts an error id instead.
 */
package app.voucher

import app.booking4.UserRepository
import booking.BookingViewModel
import datetime.formatDayMonthYear
import resources.ResourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.belberex.entity.Voucher
import logging.Logger
import se.belberex.R
import voucherformat.amountDescription
import voucherformat.extraInfo
import voucherformat.toVoucherErrorMessage

class VoucherDialogViewModel(
    private val userRepository: UserRepository,
    private val resourceDelegate: ResourceProvider,
    bookingManager: BookingViewModel,
): ResourceProvider by resourceDelegate {

    /**
     * Assigned only by initialize, so redeemVoucher or refreshUser before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Read each time a row is built, so rows emitted after initialize use its value for
     * isSelectable.
     */
    private var addVoucherDialogVisible = true

    suspend fun redeemVoucher(voucherCode: String) {
        val user = userRepository.sharedUserFlow.value
        // Without a loaded user the code is not sent and no error is shown.
        if (user == null) return
        userRepository.addVoucher(user.userId, voucherCode)
            .onSuccess {
                refreshUser()
                // Selection toggles, so if the added voucher already equals the current selection
                // it becomes null, and confirmSelection then books null.
                toggleSelection(it)
                confirmSelection()
                // Instantly close dialog
                coroutineScope.launch {
                    setAddVoucherDialogVisible(false)
                }
            }
            .onFailure { error ->
                // Show error
                errorState.update { error.toVoucherErrorMessage() }
            }
    }

    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    private val _selectedVoucher = MutableStateFlow<Voucher?>(null)
    val selectedVoucher: StateFlow<Voucher?> = _selectedVoucher.asStateFlow()

    /**
     * Seeded once from the booking state at construction, and only confirmSelection changes it
     * afterwards.
     */
    private val _bookedVoucher = MutableStateFlow(bookingManager.bookingState.value.appliedVoucher)
    val bookedVoucher: StateFlow<Voucher?> = _bookedVoucher.asStateFlow()

    fun clearSelectedVoucher() {
        _selectedVoucher.update { null }
    }

    fun confirmSelection() {
        _bookedVoucher.update { _selectedVoucher.value }
    }

    private val _isAddVoucherDialogVisible = MutableStateFlow(false)
    val isAddVoucherDialogVisible = _isAddVoucherDialogVisible.asStateFlow()

    fun initialize(coroutineScope: CoroutineScope, addVoucherDialogVisible: Boolean) {
        this.coroutineScope = coroutineScope
        this.addVoucherDialogVisible = addVoucherDialogVisible
        refreshUser()
    }

    fun resetSelection() {
        // Drops unconfirmed choices by restoring the last confirmed voucher, which may be null.
        _selectedVoucher.update { bookedVoucher.value }
    }

    fun toggleSelection(voucher: Voucher) {
        _selectedVoucher.update {
            // Choosing the selected voucher again clears it, while choosing another replaces it,
            // so at most one voucher is ever selected.
            if (_selectedVoucher.value == voucher) {
                null
            } else {
                voucher
            }
        }
    }

    /**
     * List of all vouchers of current user.
     * Vouchers are selectable only when the dialog was initialized with selection enabled.
     * Only a single voucher can be selected at a time.
     */
    val vouchers = userRepository.sharedUserFlow.combine(_selectedVoucher) { user, selected ->
        user?.vouchers?.map { voucher ->
            UiVoucher(
                voucherCode = voucher.voucherCode,
                amountDescription = voucher.amountDescription(getString(R.string.voucher_amount_label).uppercase()),
                extraInfo = voucher.extraInfo(this),
                expiryDateString = voucher.expiry.formatDayMonthYear(),
                isSelectable = addVoucherDialogVisible,
                isSelected = voucher == selected,
                voucher = voucher,
            )
        } ?: emptyList()
    }

    suspend fun setAddVoucherDialogVisible(visible: Boolean) {
        Logger.d("toggleAddVoucherDialog() called with: visible = $visible")
        // Hiding clears any error first, so a reopened dialog starts without the old message.
        if (visible.not()) clearError()
        _isAddVoucherDialogVisible.update { visible }
    }

    /**
     * Holds a string resource id, or null when there is nothing to show.
     */
    private val errorState = MutableStateFlow<Int?>(null)
    val errorFlow = errorState.asStateFlow()

    suspend fun clearError() {
        errorState.update { null }
    }

    private fun refreshUser() {
        // Refresh runs asynchronously, and rows update once sharedUserFlow emits the refreshed
        // user.
        coroutineScope.launch {
            userRepository.refreshCurrentUser()
        }
    }
}
