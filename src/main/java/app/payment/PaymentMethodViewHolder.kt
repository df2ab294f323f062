/*
 * Renders one payment-method row: a loading state when the item has no method, otherwise icon,
 * title, label, checkbox, progress and delete icon. These are set from the item and from the
 * readOnly and selectable flags. Every bind rewrites each view's state because RecyclerView reuses
 * holders across rows.
 */
package app.payment

import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.formatting.OptionFormatter
import app.res2.ColorIds
import app.res2.DrawableIds
import app.res2.StringRes
import app.res2.ViewIds
import se.belberex.entity.PaymentCard

/**
 * readOnly hides the checkbox, allows the delete icon and makes the row unclickable. selectable
 * only decides whether card rows are enabled.
 */
class PaymentMethodViewHolder(
    view: View,
    private val readOnly: Boolean,
    private val selectable: Boolean,
    private val listener: PaymentMethodListener
) : PaymentBaseViewHolder(view) {
    private val iconView: ImageView = view.requireViewById(ViewIds.icon)
    private val titleView: TextView = view.requireViewById(ViewIds.title)
    private val labelView: TextView = view.requireViewById(ViewIds.label)
    private val selectedCheckBox: CheckBox = view.requireViewById(ViewIds.selected)
    private val progressView: View = view.requireViewById(ViewIds.progress)
    private val deleteIconView: View = view.requireViewById(ViewIds.icon_delete)
    private val loadingView: TextView = view.requireViewById(ViewIds.loading)

    private fun showLoading() {
        // The tint is cleared and icon alpha reset because a recycled holder may still carry the
        // unselected tint or an expired card's dimming. The row is disabled while loading.
        iconView.imageTintList = null
        iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, DrawableIds.ic_payment_loading))

        labelView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        titleView.visibility = View.GONE
        selectedCheckBox.visibility = View.GONE
        progressView.visibility = View.VISIBLE
        deleteIconView.visibility = View.GONE
        iconView.alpha = 1f
        itemView.isEnabled = false
    }

    private fun bindPaymentMethod(
        item: PaymentMethodItem,
        showDeleteProgress: Boolean,
        enabled: Boolean
    ) {
        val paymentMethod = item.paymentMethod ?: return

        val isCard = paymentMethod is PaymentCard
        val isExpired = paymentMethod is PaymentCard && paymentMethod.isExpired()

        // Unselected rows get a tinted monochrome icon. Selected rows, and all rows in read-only
        // mode, get the coloured icon with the tint removed so an earlier tint does not linger.
        if (!item.isSelected && !readOnly) {
            val color = ContextCompat.getColor(itemView.context, ColorIds.icon_tint_unselected)
            ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color))
            iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    OptionFormatter.getMonochromeIconRes(paymentMethod)
                )
            )
        } else {
            iconView.imageTintList = null
            iconView.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, OptionFormatter.getColoredIconRes(paymentMethod))
            )
        }

        val title = OptionFormatter.getTitle(paymentMethod, itemView.context)
        if (title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
        // Reset before the expired check so a recycled row is not left dimmed; only expired cards
        // drop to 0.4.
        setContentAlpha(1f)

        val label = OptionFormatter.getLabel(paymentMethod, labelView.context)
        if (isExpired) {
            // Expired cards wrap the label in the expired string, change its colour, dim the
            // content and add a leading drawable. The else branch undoes each of these.
            labelView.text = labelView.context.getString(StringRes.card_expired_label, label)
            labelView.setTextColor(ContextCompat.getColor(labelView.context, ColorIds.label_text_expired))
            setContentAlpha(0.4f)
            labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_card_expired, 0, 0, 0)
        } else {
            labelView.text = label
            labelView.setTextColor(labelView.context.getColorStateList(ColorIds.label_text))
            labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        labelView.visibility = View.VISIBLE

        selectedCheckBox.visibility = if (!readOnly) View.VISIBLE else View.GONE
        selectedCheckBox.isChecked = item.isSelected
        progressView.visibility = if (showDeleteProgress) View.VISIBLE else View.GONE
        loadingView.visibility = View.GONE
        // The delete icon shows only in read-only mode, for editable items, and not during delete
        // progress. For example, a TCAAccount row never shows it.
        deleteIconView.visibility =
            if (readOnly && !showDeleteProgress && item.isEditable) View.VISIBLE else View.GONE
        deleteIconView.setOnClickListener { listener.onMethodRemoved(paymentMethod) }

        // Non-card methods are always enabled, while a card needs selectable true and must not be
        // expired. For example, an expired card with selectable true is disabled, and an account
        // with selectable false stays enabled.
        val isItemEnabled = !isCard || (enabled && !isExpired)
        itemView.isSelected = item.isSelected && !readOnly
        itemView.isEnabled = isItemEnabled
        itemView.setOnClickListener { listener.onMethodSelected(paymentMethod) }
        // This must follow setOnClickListener, which makes the view clickable. In read-only mode
        // the row then ignores taps.
        itemView.isClickable = !readOnly
    }

    private fun setContentAlpha(alpha: Float) {
        iconView.alpha = alpha
        titleView.alpha = alpha
        labelView.alpha = alpha
    }

    fun bind(item: PaymentMethodItem, showDeleteProgress: Boolean) {
        if (item.paymentMethod == null) {
            showLoading()
        } else {
            bindPaymentMethod(item, showDeleteProgress, selectable)
        }
    }
}
