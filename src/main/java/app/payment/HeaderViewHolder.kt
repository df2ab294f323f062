/*
 * Binds a header row whose root view must be a TextView, setting its title and selected state.
 */
package app.payment

import android.view.View
import android.widget.TextView

class HeaderViewHolder(view: View) : PaymentBaseViewHolder(view) {
    private val titleView: TextView = view as TextView

    fun bind(item: HeaderItem) {
        itemView.isSelected = item.isSelected
        titleView.text = itemView.context.getString(item.stringResource)
    }
}
