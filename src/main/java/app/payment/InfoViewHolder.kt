/*
 * Shows an InfoItem's body, a string resource id, in the row's label view.
 */
package app.payment

import android.view.View
import android.widget.TextView
import app.res2.ViewIds

class InfoViewHolder(view: View) : PaymentBaseViewHolder(view) {
    private val labelView: TextView = view.requireViewById(ViewIds.label)

    fun bind(item: InfoItem) {
        labelView.setText(item.bodyResId)
    }
}
