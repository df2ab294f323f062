/*
 * Shows a dialog that breaks a booking price into itemised charge rows, discount rows, a total and
 * VAT. newInstance stores the price type and optional fare in the arguments; onCreateDialog reads
 * them back, inflates the layout, fills it through setupPriceComponents and wraps it in a Material
 * alert dialog. When no fare is given, only the price type's label is shown. The binding exists
 * only from onCreateDialog until onDestroyView, and every view access goes through requireBinding
 * within that window.
 */
package se.belberex.bookingdetails

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.BookingSummaryBinding
import app.ui.binding.TwoLabelBinding
import app.di2.getPriceTypeLabel
import logging.Logger
import booking.status.PriceType
import app.res2.LayoutResources
import app.res2.StringRes
import se.belberex.entity.DiscountComponent
import se.belberex.entity.Price
import se.belberex.entity.PriceComponent

class BookingPriceDetailsFragment : DialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView, so the dialog's views are not held after
     * they are destroyed; requireBinding throws a NullPointerException if called outside that
     * window.
     */
    private var binding: BookingSummaryBinding? = null

    private fun requireBinding(): BookingSummaryBinding {
        return binding!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        binding = BookingSummaryBinding.inflate(LayoutInflater.from(context))
        // The price type is required: if the argument is absent or not a PriceType, creating the
        // dialog fails at once.
        val priceType = arguments?.getSerializable("price_type") as? PriceType
            ?: throw NullPointerException("Missing price type in BookingPriceDetailsFragment")
        // On SDK levels above 33 the class-typed getParcelable overload is used; otherwise the
        // older generic form is used. The fare may be null either way.
        val fare = if (Build.VERSION.SDK_INT > 33) {
            arguments?.getParcelable("fare", Price::class.java)
        } else {
            arguments?.getParcelable<Price>("fare")
        }
        setupPriceComponents(priceType, fare)
        // The wait-fee label shows only for Fixed pricing when no itemised waiting fee exists. The
        // check is true when the fare is null or no component has type WAITING_FEE. For example,
        // Fixed with components [BASE, WAITING_FEE] hides it, and Fixed with no fare shows it.
        requireBinding().labelWaitFee.visibility = if (priceType == PriceType.Fixed && fare?.priceComponents?.none { it.type == PriceComponent.PriceComponentType.WAITING_FEE } != false) View.VISIBLE else View.GONE

        return MaterialAlertDialogBuilder(requireContext(), LayoutResources.dialogTheme)
            .setView(requireBinding().root)
            .setTitle(StringRes.priceDetailsMessage)
            .setPositiveButton(StringRes.closeLabel, null)
            .create()
    }

    fun setupPriceComponents(priceType: PriceType, price: Price?) {
        Logger.log("setupPriceComponents() called with: priceType = $priceType, price = $price")
        requireBinding().let {
            if (price != null) {
                addPriceComponents(it, price.priceComponents)
                price.discountComponents?.let { components ->
                    addDiscountComponents(it, components)
                }
                // Total and VAT are formatted as whole numbers with toInt, so any fractional part
                // is not shown.
                it.fourthText.text = getString(StringRes.priceAmountFormat, price.total.toInt())
                it.fifthText.text = getString(StringRes.priceAmountFormat, price.vat.toInt())
            } else {
                // Without a fare, the row lists, total and VAT keep their layout defaults. Only
                // the price type's label is filled in.
                it.thirdText.setText(priceType.getPriceTypeLabel())
            }
        }
    }

    private fun addDiscountComponents(summaryBinding: BookingSummaryBinding, components: List<DiscountComponent>) {
        // Clearing first means a second call replaces the discount rows instead of adding to them.
        summaryBinding.priceDiscountItems.removeAllViews()
        components.forEach { discountComponent ->
            val component = TwoLabelBinding.inflate(layoutInflater, summaryBinding.priceDiscountItems, false)
            component.firstText.text = discountComponent.name
            component.secondText.text = getString(StringRes.discountAmountFormat, discountComponent.amount.toInt())
            summaryBinding.priceDiscountItems.addView(component.root)
        }
    }

    private fun addPriceComponents(summaryBinding: BookingSummaryBinding, components: List<PriceComponent>) {
        // Each row is inflated with attachToRoot false and then added explicitly. Clearing
        // beforehand keeps repeated calls from duplicating charge rows.
        summaryBinding.priceItems.removeAllViews()
        components.forEach { priceComponent ->
            val component = TwoLabelBinding.inflate(layoutInflater, summaryBinding.priceItems, false)
            component.firstText.text = priceComponent.name
            component.secondText.text = getString(StringRes.priceAmountFormat, priceComponent.amount.toInt())
            summaryBinding.priceItems.addView(component.root)
        }
    }

    companion object {
        fun newInstance(priceType: PriceType, price: Price?): BookingPriceDetailsFragment {
            val fragment = BookingPriceDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable("price_type", priceType)
            bundle.putParcelable("fare", price)
            fragment.arguments = bundle
            return fragment
        }
    }
}
