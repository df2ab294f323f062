/*
 * Section header row. Diffing matches headers by string resource alone and ignores isSelected.
 */
package app.payment

data class HeaderItem(
    val stringResource: Int, val isSelected: Boolean = false
) : PaymentListItem() {
    override fun isSameItem(other: PaymentListItem): Boolean {
        return other is HeaderItem && stringResource == other.stringResource
    }
}
