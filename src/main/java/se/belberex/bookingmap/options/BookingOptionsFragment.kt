/*
 * Shows every setting of a booking (pickup and destination address, car type with price estimate,
 * extras, payment method and price type) and lets the user confirm. onViewCreated wires each
 * section in turn: it subscribes to a view-model flow through observe, redraws the bound views on
 * every emission and sets click handlers that either call the parent fragment's Callbacks or open
 * pickers and dialogs. Dialogs go through showDialog, so one AlertDialog at a time is kept in the
 * dialog field and dismissed when the fragment is hidden or its view is destroyed. The two bottom
 * buttons check availabilityFlow and, unless it is Available, first offer to switch to
 * PriceType.Meter.
 */
package se.belberex.bookingmap.options

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import booking.status.PriceType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import config.AppInfo
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBookingOptionsBinding
import app.ui.binding.ListItemBinding
import extensions.observe
import viewbinding.viewBinding
import app.formatting.PaymentFormatter
import formatting.icon
import bookingext.displayName
import javax.inject.Inject
import util2.extrasLabel
import app.booking.ui2.showCarExtras
import app.booking.ui2.showPriceTypePicker
import app.booking.ui2.showSelectCar
import app.di2.getPriceTypeLabel
import android.content.res.ColorStateList
import se.belberex.R
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.feature.elrolin.ElroLinActivity
import availability.Availability

/**
 * This screen contains all the settings of a booking.
 */
@AndroidEntryPoint
class BookingOptionsFragment : BaseHiltFragment() {

    /** Interface towards the parent fragment.*/
    interface Callbacks {
        fun editPickup()
        fun editDestination()
        fun confirmBooking()
        fun requestBookingWithPayment()
    }

    @Inject
    lateinit var appInfo: AppInfo

    /**
     * Resolved again on each access by a safe cast, so if the parent fragment does not implement
     * Callbacks this is null and every forwarded click does nothing.
     */
    private val parentCallbacks
        get() = parentFragment as? Callbacks

    private val viewModel by viewModels<BookingOptionsViewModel>()
    private val binding by viewBinding(FragmentBookingOptionsBinding::bind)

    /**
     * Guards only the message dialog: set in showMessageDialog and cleared by that dialog's
     * dismiss listener.
     */
    private var dialogShowing: Boolean = false
    /**
     * The dialog last passed to showDialog, kept so it can be dismissed on hide, on view
     * destruction or before another dialog is shown.
     */
    private var dialog: AlertDialog? = null

    /**
     * attachToRoot is false because the fragment manager attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBookingOptionsBinding.inflate(inflater, container, false).root

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding a fragment keeps its view alive, so without this an open dialog would stay over
        // whatever replaces it.
        if (hidden) dismissCurrentDialog()
    }

    override fun onDestroyView() {
        // Dismissed before the reference is cleared so the dialog window does not outlive the view
        // it belongs to.
        dismissCurrentDialog()
        dialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAddresses()
        setupPickupAddressInfo()
        observeCarAndEstimate()
        observePayment()
        observeExtras()
        setupElroLin()
        setupPaymentAvailability()
    }

    /** Observes the pickup and destination addresses.*/
    private fun observeAddresses() {
        observe(viewModel.addressFlow) { address ->
            with(binding.includedFifth) {
                // Group and hint are mutually exclusive: a null address shows only the hint.
                addressGroup.isVisible = address != null
                addressHint.isVisible = address == null
                address?.let {
                    secondText.text = it.nameWithoutCity
                    titleText.text = it.cityName
                }
            }
        }

        observe(viewModel.estimateFlow) { address ->
            with(binding.includedSecond) {
                // The destination row sets its own hint and label strings again on every emission.
                addressHint.setText(R.string.destination_hint)
                valueText.setText(R.string.destination_label)
                addressGroup.isVisible = address != null
                addressHint.isVisible = address == null
                address?.let {
                    secondText.text = it.nameWithoutCity
                    titleText.text = it.cityName
                }
            }
        }

        // Address rows never edit anything here. They only ask the parent to do it.
        binding.includedFifth.root.setOnClickListener { parentCallbacks?.editPickup() }
        binding.includedSecond.root.setOnClickListener { parentCallbacks?.editDestination() }
    }

    private fun setupPickupAddressInfo() {
        observe(viewModel.addressTextFlow) { address ->
            binding.pickupAddressInfoContainer.root.isVisible = address != null
            address?.let { binding.pickupAddressInfoContainer.infoText.text = it }
        }

        binding.pickupAddressInfoContainer.root.apply {
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.pickup_info_tint))
            setOnClickListener {
                // Reads currentAddressText at click time rather than the last emitted value. If it
                // is null, the click does nothing.
                viewModel.currentAddressText?.let { address ->
                    showMessageDialog(address)
                }
            }
        }
    }

    /** Observes the currently selected car and price estimate*/
    private fun observeCarAndEstimate() {
        observe(viewModel.carTypeFlow) { modelInfo ->
            with(binding.includedFirst) {
                iconView.setImageResource(PaymentFormatter.iconRes(modelInfo))
                subtitleText.setText(PaymentFormatter.titleRes(modelInfo))
                // Content descriptions follow the visible text. The car type name is wrapped in a
                // format string for accessibility.
                subtitleText.contentDescription =
                    getString(R.string.car_type_content_description, getString(PaymentFormatter.titleRes(modelInfo)))
                titleText.text = getString(PaymentFormatter.subtitleRes(modelInfo))
                titleText.contentDescription = getString(PaymentFormatter.subtitleRes(modelInfo))
            }
        }

        // Each emission is a pair that is destructured into the estimate and its type before the
        // price view redraws.
        observe(viewModel.combinedEstimates) { (estimate, type) ->
            binding.includedFirst.priceView.setEstimate(estimate, type)
        }

        binding.includedFirst.root.setOnClickListener {
            showSelectCar()
        }
        binding.includedFirst.priceView.isSelected = true
    }

    private fun setupElroLin() {
        // The long-press shortcut to ElroLinActivity exists only when appInfo.isElroLin. Otherwise
        // no long-click listener is set.
        if (!appInfo.isElroLin) return
        binding.cancelButton.setOnLongClickListener {
            startActivity(Intent(activity, ElroLinActivity::class.java))
            // Returning true consumes the long press, so the cancel button's normal click handler
            // does not also run.
            true
        }
    }

    /** Observes the car extras, and updates the view accordingly.*/
    private fun observeExtras() {
        observe(viewModel.modelListFlow) { extras ->
            binding.includedThird.extrasAdd.isVisible = extras.isEmpty()
            binding.includedThird.selectedExtras.isVisible = extras.isNotEmpty()
            // The label is computed even for an empty list, where it stays hidden.
            binding.includedThird.selectedExtras.text =
                extras.extrasLabel(requireContext(), R.string.selected_extras_format)
        }
        binding.includedThird.root.setOnClickListener {
            showCarExtras()
        }
    }

    /** Observes the current payment method, and updates the view accordingly.*/
    private fun observePayment() {
        observe(viewModel.roundTripFlow) { updatePaymentView(it) }
        observe(viewModel.priceTypeFlow) {
            binding.payment.textTwo.apply {
                // getPriceTypeLabel yields a string resource id, used both for setText and inside
                // the content-description format.
                setText(it.getPriceTypeLabel())
                contentDescription = getString(R.string.price_type_content_description, getString(it.getPriceTypeLabel()))
            }
        }
        // The edit icon is always shown, and tapping the surrounding frame opens the price-type
        // picker.
        binding.payment.iconEdit.isVisible = true
        binding.frameLayout.setOnClickListener {
            showPriceTypePicker()
        }
    }

    private fun updatePaymentView(payment: PaymentMethod) = with(binding.payment) {
        // Only a PaymentCard whose isExpired is true counts as expired. Other payment methods
        // never show the error state.
        val expired = payment is PaymentCard && payment.isExpired()
        iconThree.setImageResource(payment.icon)
        errorIcon.isVisible = expired
        textOne.apply {
            // Both branches set the colour explicitly, because the row is redrawn on each emission
            // and an earlier error colour would otherwise remain.
            if (expired) {
                text = getString(R.string.payment_card_expired, payment.displayName(requireContext()))
                setTextColor(ContextCompat.getColor(requireContext(), R.color.error_text))
            } else {
                text = payment.displayName(requireContext())
                setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_text))
            }
        }
    }

    private fun showMessageDialog(message: String) {
        // Prevents multiple dialogs showing.
        if (dialogShowing) return
        dialogShowing = true

        // Inflated with no parent because the dialog supplies the container through setView.
        val dialogBinding = ListItemBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setView(dialogBinding.root)
            .create()

        dialogBinding.detailText.text = message
        // Tapping nameText closes the dialog. Because setCancelable is true, back or an outside
        // tap also closes it.
        dialogBinding.nameText.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            dialogShowing = false
        }
        showDialog(dialog)
    }

    /** Dismisses the previously shown dialog before showing the new one.*/
    private fun showDialog(dialog: AlertDialog?) {
        // Dismissing first keeps at most one tracked dialog on screen at a time.
        dismissCurrentDialog()
        this.dialog = dialog
        dialog?.show()
    }

    private fun dismissCurrentDialog() {
        // Does nothing when no dialog has been shown yet.
        dialog?.dismiss()
    }

    /** Selects the price type.*/
    private fun setPriceType(priceType: PriceType) {
        viewModel.setPriceType(priceType)
    }

    /** Sets up the payment availability and the booking button.*/
    private fun setupPaymentAvailability() = with(binding) {
        // Captured by both click lambdas below. It starts false, so clicks before the first
        // availability emission take the dialog path.
        var paymentMethodAvailable = false
        observe(viewModel.availabilityFlow) {
            // Available allows a direct request, and Searching disables the confirm button. Any
            // other value keeps the button enabled but routes clicks through the dialog. Example:
            // Searching gives a disabled button with the flag false.
            paymentMethodAvailable = it == Availability.Available
            confirmButton.isEnabled = it != Availability.Searching
        }

        confirmButton.setOnClickListener {
            if (paymentMethodAvailable) {
                parentCallbacks?.confirmBooking()
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.fixed_price_missing_dialog_title))
                    .setMessage(R.string.fixed_price_missing_dialog_message)
                    .setPositiveButton(getString(R.string.fixed_price_missing_dialog_confirm).uppercase()) { _, _ ->
                        setPriceType(PriceType.Meter)
                        parentCallbacks?.confirmBooking()
                    }
                    .setNegativeButton(getString(R.string.cancel).uppercase(), null)
                    .create()
                    .let { showDialog(it) }
            }
        }

        // Same flow as confirm, except it forwards requestBookingWithPayment. The same button also
        // carries the ElroLin long-press.
        cancelButton.setOnClickListener {
            if (paymentMethodAvailable) {
                parentCallbacks?.requestBookingWithPayment()
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.fixed_price_missing_dialog_title))
                    .setMessage(R.string.fixed_price_missing_dialog_message)
                    .setPositiveButton(getString(R.string.fixed_price_missing_dialog_confirm).uppercase()) { _, _ ->
                        setPriceType(PriceType.Meter)
                        // The dialog goes through showDialog too, so it is dismissed if the
                        // fragment is hidden or its view is destroyed.
                        parentCallbacks?.requestBookingWithPayment()
                    }
                    .setNegativeButton(getString(R.string.cancel).uppercase(), null)
                    .create()
                    .let { dialog ->
                        showDialog(dialog)
                    }
            }
        }
    }
}
