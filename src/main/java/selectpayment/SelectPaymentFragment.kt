/*
 * Lets the user choose a fixed or metered price and pick a payment method. The view model holds
 * the selected price type. Row clicks write to it and log an analytics event. The observed
 * price-type flow then updates both rows and turns card options on or off in the child
 * PaymentFragment. That child is looked up by tag and added only if absent, and its method
 * selection is forwarded to the view model.
 */
package selectpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import analytics.Analytics
import analytics.AnalyticsEvent
import app.res2.StringRes
import app.res2.ViewIds
import booking.status.PriceType
import extensions.observe
import viewbinding.viewBinding
import javax.inject.Inject
import se.belberex.bookingmap.payment.SelectPaymentViewModel
import se.belberex.databinding.FragmentSelectPaymentBinding
import se.belberex.entity.PaymentMethod
import se.belberex.payment.PaymentFragment
import se.belberex.payment.PaymentListParameter

class SelectPaymentFragment : SelectPaymentBaseFragment(), PaymentFragment.PaymentMethodListener {

    @Inject
    lateinit var analytics: Analytics

    private val viewModel: SelectPaymentViewModel by viewModels()

    private val binding by viewBinding(FragmentSelectPaymentBinding::bind)

    /**
     * This looks the child up by tag on every access instead of caching it, so it always returns
     * whatever instance the child manager currently holds, or null if it has not been added.
     */
    private val findPaymentFragment: PaymentFragment?
        get() = childFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment?

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentSelectPaymentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPriceViews()
        addPaymentFragment()
        binding.apply {
            toolbar.setNavigationOnClickListener { onToolbarBackClicked(it) }
            actionButton.setOnClickListener { onBackButtonClicked(it) }
            scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
                onScrollChanged(v)
            })
        }
    }

    private fun addPaymentFragment() {
        // The null check stops a recreated view from adding a second PaymentFragment on top of one
        // the child manager already holds.
        if (findPaymentFragment == null) {
            // The second argument captures the price type at creation, true when it is Fixed.
            // Later changes reach the child only through setCardsEnabled in the observer.
            val params = PaymentListParameter(
                false,
                viewModel.currentPriceType == PriceType.Fixed,
            )
            val paymentFragment = PaymentFragment.newInstance(params)
            childFragmentManager.beginTransaction().add(ViewIds.paymentContainer, paymentFragment, "PaymentFragment").commit()
        }
    }

    private fun setPriceType(priceType: PriceType) {
        viewModel.setPriceType(priceType)
    }

    private fun bindPriceViews() {
        binding.apply {
            // secondRow is the meter option and firstRow is the fixed option.
            with(secondRow) {
                valueText.setText(StringRes.meterPriceValue)
                titleText.setText(StringRes.meterPriceTitle)
                root.setOnClickListener { onMeterClicked(it) }
            }
            with(firstRow) {
                valueText.setText(StringRes.fixedPriceValue)
                titleText.setText(StringRes.fixedPriceTitle)
                root.setOnClickListener { onFixedClicked(it) }
            }
        }
        // Each emission sets the two rows to opposite states. For example, Fixed marks firstRow
        // selected and checked, clears secondRow, and enables cards.
        observe(viewModel.priceTypeFlow) { priceType ->
            val isFixed = priceType == PriceType.Fixed
            binding.apply {
                secondRow.root.isSelected = !isFixed
                secondRow.checkBox.isChecked = !isFixed
                firstRow.root.isSelected = isFixed
                firstRow.checkBox.isChecked = isFixed
                // The safe call skips the card toggle when the child is not yet found, for example
                // because commit() has not executed yet.
                findPaymentFragment?.setCardsEnabled(isFixed)
            }
        }
    }

    private fun onMeterClicked(it: View) {
        PriceType.Meter.let { priceType ->
            setPriceType(priceType)
            analytics.log(AnalyticsEvent.ChangePriceTypeEvent(priceType))
        }
    }

    private fun onFixedClicked(it: View) {
        PriceType.Fixed.let { priceType ->
            setPriceType(priceType)
            analytics.log(AnalyticsEvent.ChangePriceTypeEvent(priceType))
        }
    }

    private fun onBackButtonClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onToolbarBackClicked(view: View) {
        activity?.onBackPressed()
    }

    // The header is activated once the content is scrolled away from the top.
    private fun onScrollChanged(scrollView: NestedScrollView?) {
        // canScrollVertically(-1) is true when the content can still scroll up, meaning it is not
        // at the top. A null view leaves the header inactive.
        binding.headerSection.root.isActivated = scrollView?.canScrollVertically(-1) ?: false
    }

    /**
     * Receives the chosen method through PaymentFragment.PaymentMethodListener and stores it only
     * in the view model.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        viewModel.selectPaymentMethod(paymentMethod)
    }

    companion object
}
