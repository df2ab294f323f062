/*
 * Checks how a voucher row's selectable and selected flags map to its item state: only selectable
 * and not selected gives DESELECTED_AND_ENABLED, and the other cases give SELECTED_AND_DISABLED.
 */
package app.voucher

import org.junit.Assert.assertEquals
import org.junit.Test
import se.belberex.entity.Voucher

class VoucherStateTest {
    /**
     * Only the two flags vary; everything else is a fixed 50 kr amount voucher.
     */
    private fun item(selectable: Boolean, selected: Boolean) = UiVoucher("V1", "50 kr", "2030-01-01", null,
        selectable, selected, Voucher("V1", 50, Voucher.ValueType.AMOUNT, null, null, null, null))

    @Test
    fun onlyASelectableUnselectedVoucherIsEnabled() {
        assertEquals(VoucherItemState.DESELECTED_AND_ENABLED, item(selectable = true, selected = false).resolveVoucherState())
        assertEquals(VoucherItemState.SELECTED_AND_DISABLED, item(selectable = true, selected = true).resolveVoucherState())
        assertEquals(VoucherItemState.SELECTED_AND_DISABLED, item(selectable = false, selected = false).resolveVoucherState())
    }
}
