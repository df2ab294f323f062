/*
 * Display data for one payment option, with an optional voucher pill.
 */
package app.booking

data class UiPaymentOptions(
    val iconRes: Int,
    val header: String,
    val subHeader: String,
    val voucherPillString: String? = null,
    val isError: Boolean = false,
)
