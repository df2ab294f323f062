/*
 * Hosts the booking flow as a Compose navigation graph inside a fragment and passes its events
 * along. onCreateView builds a ComposeView whose content creates the nav controller, stores it in
 * navHostController and renders BookingNavigation with the injected view model. UI callbacks go to
 * the parent fragment when it implements BookingFragmentListener.Listener. Calls coming in through
 * BookingFragmentListener update the view model or the Compose back-handling state.
 * onBookingResult relies on navHostController having been set by a first composition.
 */
package booking2

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.booking.search.SearchRoute
import app.di2.HiltFragment
import app.theme2.BelbeRexTheme
import booking.BookingViewModel
import booking.BookingViewModel.AddressResult
import booking.firstStopAddress
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import se.belberex.entity.Booking
import se.belberex.entity.PaymentRedirect
import se.belberex.entity.Position

@AndroidEntryPoint
class BookingFragment : HiltFragment(), BookingFragmentListener {

	companion object

	@Inject lateinit var bookingManager: BookingViewModel

	@Inject lateinit var analytics: Analytics

	/**
	 * Casts the generated component to BookingInjector and injects this fragment; bookingManager
	 * and analytics are lateinit and are set only through this.
	 */
	override fun inject() = (generatedComponent() as BookingInjector).injectBookingFlowFragment(this)

	private var hasActiveBookings = false

	/**
	 * Starts as true, so back handling is on until onBackHandlingChanged turns it off; because it
	 * is Compose state, each write recomposes the content that reads it.
	 */
	private val backHandlingState = mutableStateOf(true)
	private lateinit var navHostController: NavHostController

	/**
	 * Returns null when there is no parent fragment or it does not implement Listener, in which
	 * case every forwarded callback does nothing.
	 */
	private fun findListener(): BookingFragmentListener.Listener? {
		return parentFragment as? BookingFragmentListener.Listener
	}

	private fun onBookingPerformed(
		booking: Booking,
		paymentRedirect: PaymentRedirect?
	) {
		Logger.appLogger.debug("✨ ------> 🚀 !BOOKING PERFORMED! 🚀 <------ ✨")

		findListener()?.onBookingPerformed(booking, paymentRedirect)
	}

	override fun onNavigationCleared() {
	}

	override fun onActiveBookingsChanged(activeBookings: Boolean) {
		hasActiveBookings = activeBookings
	}

	override fun onAddressSelected(address: AddressResult) {
		bookingManager.setAddressResult(address)
	}

	override fun onEtaChanged(eta: Int?) {
	}

	override fun onBackHandlingChanged(isEnabled: Boolean) {
		backHandlingState.value = isEnabled

		Logger.appLogger.debug("Compose back handling enabled: ${backHandlingState.value}")
	}

	override fun onBookingResult(success: Boolean) {
		// A failed result leaves navigation and booking state as they are.
		if (!success) return

		// Pop back to the booking search screen
		navHostController.popBackStack(SearchRoute.StartRoute.id, false)

		// Launched in the fragment's lifecycleScope, so the refresh is cancelled if the fragment
		// is destroyed first.
		lifecycleScope.launch {
			bookingManager.refreshBookingState()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val context = requireContext()

		return ComposeView(context).apply {
			// The composition is disposed with the view tree lifecycle owner, which onViewCreated
			// sets to the fragment's view lifecycle owner.
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)

			setContent {
				val navController = rememberNavController()

				navController.addOnDestinationChangedListener { _, destination, _ ->
					// Log navigation events
					analytics.track(AnalyticsEvent.ErrorMessageEvent("Screen: ${destination.displayName}"))
				}

				// Kept so onBookingResult can pop the back stack from outside the composition.
				navHostController = navController

				BelbeRexTheme {
					// The delegated read subscribes this scope to backHandlingState, so
					// onBackHandlingChanged reaches BookingNavigation as a new parameter.
					val backHandlingEnabled by backHandlingState

					// In onSelectOnMapUpdated the first stop address is read before setPreBook, so
					// the listener gets the address from the state as it was before the pre-book
					// change.
					BookingNavigation(
						modifier = Modifier
							.fillMaxSize()
							.systemBarsPadding(),
						navController = navController,
						bookingManager = bookingManager,
						backHandlingEnabled = backHandlingEnabled,
						onAddressesUpdated = { items ->
							findListener()?.onItemsChanged(
								items
							)
						},
						onSelectOnMapUpdated = { preBook ->
							val bookingAddress =
								bookingManager.bookingState.value.firstStopAddress()

							findListener()?.onSaveChanged(preBook, bookingAddress)

							bookingManager.setPreBook(preBook)
						},
						onOverviewStateUpdated = { panelContent ->
							findListener()?.onFlagChanged(panelContent)
						},
						onUserLocationButtonClicked = { findListener()?.onAction() },
						onCloseButtonHelperVisibilityChanged = { enabled -> findListener()?.onToggled(enabled) },
						onCloseButtonClicked = { callback -> findListener()?.onCallbackSet(callback) },
						onBookingPerformed = ::onBookingPerformed
					)
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// DisposeOnViewTreeLifecycleDestroyed uses this owner, so the composition is disposed with
		// the fragment's view rather than with the fragment itself.
		view.setViewTreeLifecycleOwner(viewLifecycleOwner)

		// Draw behind the system bars
		WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
	}

	override fun onPositionSelected(position: Position) {
		bookingManager.setPickupPosition(position)
	}
}
