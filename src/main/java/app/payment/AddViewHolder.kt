/*
 * Binds an add-payment row. The label comes from the item's string resource, and a tap asks the
 * listener to load the cashier for the item's account type.
 */
package app.payment

import android.view.View
import android.widget.TextView
import app.res2.ViewIds

class AddViewHolder(
    view: View,
    private val readOnly: Boolean,
    private val listener: PaymentMethodListener
) : PaymentBaseViewHolder(view) {
    private val labelView: TextView = view.requireViewById(ViewIds.label_add_payment)
    private val dividerView: View = view.requireViewById(ViewIds.divider)

    fun bind(item: AddItem) {
        // The divider is shown only in read-only mode.
        dividerView.visibility = if (readOnly) View.VISIBLE else View.GONE
        labelView.text = itemView.context.getString(item.stringResource)
        labelView.setOnClickListener {
            listener.onCashierLoaded(item.paymentType)
        }
    }
}
