/*
 * Shows a list of car types, each with its own row, and lets the user pick one while showing price
 * estimates for each type. onViewCreated builds the rows into carTypeRows, marks the view model's
 * current car type as selected and starts observing price estimates. Each estimate fills prices
 * and the row price views, then updatePriceLabels sets the fixed-price tags and the missing-price
 * label. A tap goes through onCarTypeSelected and onCarTypeChosen, which may ask for confirmation
 * in infoDialog, then updates the view model and after a delay may show an info dialog.
 */
package app.selectcar

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import booking.status.PriceType
import app.formatting.PaymentFormatter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import se.belberex.R
import se.belberex.bookingmap.cars.SelectCarViewModel
import app.ui.binding.BookingOptionBinding
import se.belberex.databinding.FragmentSelectCarBinding
import se.belberex.entity.CarType
import se.belberex.entity.Price
import se.belberex.entity.PriceEstimate
import extensions.observe
import se.belberex.entity.Extra
import viewbinding.viewBinding

class SelectCarFragment : BaseFragment() {

	/**
	 * Holds the single alert dialog from showDialog, so a new one replaces the old one and
	 * onDestroyView can dismiss it; CarTypeInfoDialog fragments are not tracked here.
	 */
	private var infoDialog: AlertDialog? = null

	private val viewModel: SelectCarViewModel by viewModels()

	private val binding by viewBinding(FragmentSelectCarBinding::bind)

	/**
	 * Filled by setupCarTypeRows with four entries; lookups use ?. so any car type without a row
	 * is skipped.
	 */
	private val carTypeRows = ArrayMap<CarType, CarTypeRow>(5)

	/**
	 * Latest price per car type, including nulls, read by hasMissingFixedPrice.
	 */
	private val prices = ArrayMap<CarType, Price?>(5)

	/**
	 * All enum values, so the loops over it can reach types that have no row.
	 */
	private val carTypes = CarType.values()

	/**
	 * Only Business is in this set; these types get the arrow icon and the info dialog.
	 */
	private fun isBusinessCarType(carType: CarType) = carType in setOf(
		CarType.Business,
	)

	/**
	 * Dismisses the current dialog before storing the new one; passing null just dismisses it.
	 */
	private fun showDialog(dialog: AlertDialog?) {
		dismissDialog()
		infoDialog = dialog
		dialog?.show()
	}

	/**
	 * The result goes back to the long-click listener: false for non-business types leaves the
	 * event unconsumed.
	 */
	private fun onCarTypeLongPressed(carType: CarType): Boolean {
		return showCarTypeInfo(carType)
	}

	private fun showCarTypeInfo(carType: CarType): Boolean {
		return if (isBusinessCarType(carType)) {
			CarTypeInfoDialog
				.newInstance(carType)
				.show(childFragmentManager, CAR_TYPE_INFO_DIALOG)
			true
		} else {
			false
		}
	}

	/**
	 * beginDelayedTransition must run before the visibility changes, so that all price views
	 * animate together from their old state.
	 */
	private fun updateFixedPriceTags(priceType: PriceType) {
		val transitions = TransitionSet()
		transitions.addTransition(AutoTransition().apply {
			ordering = TransitionSet.ORDERING_TOGETHER
		})

		for (row in carTypeRows.values) {
			transitions.addTarget(row.binding.priceView)
		}

		TransitionManager.beginDelayedTransition(binding.root, transitions)

		for (row in carTypeRows.values) {
			row.binding.priceView.visibility = when (priceType) {
				PriceType.Fixed -> View.VISIBLE

				else -> View.GONE
			}
		}
	}

	private fun updatePriceLabels() {
		val priceType = viewModel.priceType

		updateFixedPriceTags(priceType)

		// Without a Fixed price type and a fixed price, the button row and divider are hidden and
		// no labels are set.
		if (priceType != PriceType.Fixed || !viewModel.hasFixedPrice()) {
			binding.buttonRow.visibility = View.GONE
			binding.dividerView.visibility = View.GONE
			return
		}

		binding.subtitleText.visibility = View.VISIBLE

		// Example: only Taxi has a price with a null token, so any is true and all is false, which
		// selects the "unavailable for car type" text.
		val hasMissingPrice = carTypes.any { carType ->
			hasMissingFixedPrice(carType)
		}
		val hasAllMissingPrice = carTypes.all { carType ->
			hasMissingFixedPrice(carType)
		}
		binding.labelMissingFixedPrice.visibility = if (hasMissingPrice) {
			View.VISIBLE
		} else {
			View.GONE
		}
		binding.labelMissingFixedPrice.setText(
			when {
				hasAllMissingPrice -> R.string.gc_order_bottom_sheet_title_fixed_price_missing
				else -> R.string.gc_order_bottom_sheet_title_fixed_price_unavailable_for_car_type
			}
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The binding property is built later from FragmentSelectCarBinding::bind, not from this
		// inflated binding.
		return FragmentSelectCarBinding.inflate(inflater, container, false).root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Must run before updateFixedPriceTags and setRowSelected, which read carTypeRows; with an
		// empty map, no row would be marked.
		setupCarTypeRows()

		updateFixedPriceTags(viewModel.priceType)

		setRowSelected(viewModel.carType, true)

		updateMissingDestination()

		binding.toolbar.setNavigationOnClickListener {
			activity?.onBackPressed()
		}

		binding.submitButton.setOnClickListener {
			activity?.onBackPressed()
		}

		// Activates the placeholder section once the content can scroll up (direction -1), that
		// is, after scrolling away from the top; a null view gives false.
		binding.scrollView.setOnScrollChangeListener {
			scrollView: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->

			binding.placeholderSection.root
				.setActivated(scrollView?.canScrollVertically(-1) ?: false)
		}

		observe(viewModel.priceEstimate) { estimate: PriceEstimate ->
			showPriceEstimate(estimate)
		}
	}

	override fun onDestroyView() {
		// The dialog is dismissed before the reference is dropped, so no window outlives the view.
		dismissDialog()
		infoDialog = null
		super.onDestroyView()
	}

	private fun hasMissingFixedPrice(carType: CarType): Boolean {
		val price = prices[carType]
		// Missing means a price exists but has no token; a null price does not count.
		return price != null && price.token == null
	}

	private fun showPriceEstimate(priceEstimate: PriceEstimate) {
		for (carType in carTypes) {
			// Null prices are stored too, so a type left out of a newer estimate stops counting as
			// missing.
			prices[carType] = priceEstimate.getPrice(carType)
			carTypeRows[carType]?.binding?.priceView?.setEstimate(priceEstimate, carType)
		}

		updatePriceLabels()
	}

	private fun setupCarTypeRows() {
		carTypeRows[CarType.Taxi] = CarTypeRow(CarType.Taxi, binding.carTypeTaxi)
		carTypeRows[CarType.Large] = CarTypeRow(CarType.Large, binding.carTypeLarge)
		carTypeRows[CarType.StationWagon] = CarTypeRow(CarType.StationWagon, binding.carTypeStationWagon)
		carTypeRows[CarType.Business] = CarTypeRow(CarType.Business, binding.carTypeBusiness)
	}

	private fun dismissDialog() {
		infoDialog?.dismiss()
	}

	private fun updateSelection(carType: CarType, options: List<Extra>) {
		viewModel.selectCarType(carType)
		viewModel.updateExtras(options)
	}

	private fun onCarTypeSelected(carType: CarType) {
		// Unsupported types keep the current selection and only show info for business types.
		if (viewModel.isSupportedCarType(carType)) {
			onCarTypeChosen(carType, viewModel.extras.value)
		} else {
			showCarTypeInfo(carType)
		}
	}

	private suspend fun selectCarTypeInternal(selectedCarType: CarType) {
		// The info appears only when the view model reports this type as first-time.
		if (viewModel.isFirstTimeCarType(selectedCarType)) {
			showCarTypeInfo(selectedCarType)
		}
	}

	/**
	 * Called when a car type row is clicked and the car type can be selected.
	 * With extras set, asks first and continues without them on confirmation.
	 */
	private fun onCarTypeChosen(carType: CarType, options: List<Extra>) {
		// OK calls this method again with an empty list, which reaches the else branch; Cancel
		// changes nothing.
		if (options.isNotEmpty()) {
			val dialog = MaterialAlertDialogBuilder(requireContext())
				.setTitle(R.string.gc_booking_select_car_type_missing_options_title)
				.setMessage(R.string.gc_booking_select_car_type_missing_options_message)
				.setPositiveButton(R.string.gc_action_ok) { _, _ ->
					onCarTypeChosen(carType, emptyList())
				}
				.setNegativeButton(R.string.gc_action_cancel, null)
				.create()
			showDialog(dialog)
		} else {
			val previousCarType = viewModel.carType
			updateSelection(carType, options)
			// Choosing the same type again still updates the view model, but skips the row
			// toggling and the delayed info.
			if (previousCarType != carType) {
				setRowSelected(previousCarType, false)
				setRowSelected(carType, true)
				// Confirms the car type once the selection animation has finished.
				val delay = context?.resources?.getInteger(android.R.integer.config_shortAnimTime) ?: 0
				// Posted to the main looper; the coroutine is launched in lifecycleScope because
				// selectCarTypeInternal is a suspend function. With no context the delay is 0.
				Handler(Looper.getMainLooper()).postDelayed(
					Runnable { lifecycleScope.launch { selectCarTypeInternal(carType) } },
					delay.toLong()
				)
			}
		}
	}

	private fun updateMissingDestination() {
		binding.missingDestinationTroubleShoot.visibility = if (viewModel.isMissingDestination()) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	private fun setRowSelected(carType: CarType, selected: Boolean) {
		// Does nothing for car types without a row.
		carTypeRows[carType]?.setSelected(selected)
	}

	/**
	 * Sets up one row's icon, texts and listeners from its car type when built.
	 */
	private inner class CarTypeRow(carType: CarType, val binding: BookingOptionBinding) {

		private var selected: Boolean = false

		init {
			binding.thumbnailView.setImageResource(
				PaymentFormatter.iconRes(carType)
			)

			binding.nameText.setText(
				PaymentFormatter.titleRes(carType)
			)
			binding.descriptionText.setText(PaymentFormatter.subtitleRes(carType))

			// The arrow shows only for business types, and tapping it acts like a long press.
			binding.arrowIcon.visibility = if (isBusinessCarType(carType)) {
				View.VISIBLE
			} else {
				View.GONE
			}

			binding.minorText.visibility = if (carType == CarType.Business) {
				View.VISIBLE
			} else {
				View.GONE
			}

			binding.root.setOnClickListener {
				onCarTypeSelected(carType)
			}
			binding.root.setOnLongClickListener {
				onCarTypeLongPressed(carType)
			}
			binding.arrowIcon.setOnClickListener {
				onCarTypeLongPressed(carType)
			}
		}

		/**
		 * Keeps the root's selected state and the checkbox in step.
		 */
		fun setSelected(selected: Boolean) {
			this.selected = selected
			binding.root.isSelected = selected
			binding.selectCheckBox.isChecked = selected
		}
	}

	companion object {
		private const val CAR_TYPE_INFO_DIALOG = "CAR_TYPE_INFO_DIALOG"
	}
}
