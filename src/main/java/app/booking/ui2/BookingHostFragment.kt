package app.booking.ui2

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import config.AppInfo
import app.booking5.BookingState
import se.belberex.bookingmap.BackHandler
import app.res2.LayoutIds
import app.res2.ViewIds
import app.navigation2.BookingNavigator
import booking.BookingViewModel.AddressResult
import booking2.BookingFragment
import booking2.BookingFragmentListener
import dagger.hilt.android.AndroidEntryPoint
import feature.FeatureMatcher
import feature.FeatureSet
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import se.belberex.bookingmap.BookingMapFragment
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.PaymentRedirect
import se.belberex.payment.PaymentRedirectActivity

@AndroidEntryPoint
internal class BookingHostFragment : HiltFragment(LayoutIds.bookingHost), BackHandler, BookingFragmentListener.Listener {
    @Inject
    lateinit var bookingState: BookingState

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var featureFlags: FeatureMatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add the map only on first creation. On recreation the child manager restores it, so
        // replacing again would duplicate or reset it, and only the booking state needs restoring.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                // The map property looks it up by this tag.
                replace(ViewIds.fragmentContainer, BookingMapFragment(), BookingMapFragment::class.java.simpleName)
            }
        } else {
            bookingState.restore(
                if (Build.VERSION.SDK_INT > 33) {
                    savedInstanceState.getParcelable("BOOKING_STATE", Parcelable::class.java)
                } else {
                    savedInstanceState.getParcelable<Parcelable>("BOOKING_STATE")
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        checkTestRide()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("BOOKING_STATE", bookingState.save())
    }

    private fun checkTestRide() {
        // Non-release builds only; runs on every resume.
        if (appInfo.buildType != AppInfo.BuildType.Release) {
            lifecycleScope.launch {
                val enableTestRide = featureFlags.matchesAll(FeatureSet.Empty)
                // "testride" goes to the driver only when no message is set, so the user's own message
                // is never overwritten.
                if (enableTestRide && bookingState.contactPhone.first().isNullOrEmpty()) {
                    bookingState.setContactPhone("testride")
                }
            }
        }
    }

    internal fun showBooking(booking: Booking, editingReturnTrip: Boolean) {
        map?.openBookingForEdit(booking, editingReturnTrip)
    }

    fun showChildFragment(fragment: Fragment, tag: String) {
        // An existing tag is skipped, so repeated taps never stack duplicate screens. The tag also
        // names the back stack entry.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            childFragmentManager.commit {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                addToBackStack(tag)
                add(ViewIds.fragmentContainer, fragment, tag)
            }
        }
    }

    override fun canGoBack(): Boolean {
        val fragment = childFragmentManager.findFragmentById(ViewIds.fragmentContainer)
        // Only the top fragment in the container is asked, and it must be a visible BackHandler;
        // otherwise false.
        return fragment is BackHandler && fragment.isVisible && fragment.canGoBack()
    }

    private val bookingFlow get() = childFragmentManager.findFragmentByTag(BookingFragment::class.java.simpleName) as? BookingFragment

    /** The map screen that onCreate adds. */
    internal val map get() = childFragmentManager.findFragmentByTag(BookingMapFragment::class.java.simpleName) as? BookingMapFragment

    /** Picking a stop on the map in the Compose flow: the pin's address goes to it meanwhile. */
    private var selectingOnMap = false

    /** Opens the Compose booking flow over the map. */
    fun showBookingFlow() {
        showChildFragment(BookingFragment(), BookingFragment::class.java.simpleName)
        childFragmentManager.executePendingTransactions()
        // A screen stacked over the map: back on its first step closes it rather than staying in its search.
        bookingFlow?.onBackHandlingChanged(false)
    }

    /** The address under the map's pin, handed to the Compose flow while it picks a stop on the map. */
    fun onMapAddress(address: Address?) {
        if (selectingOnMap) bookingFlow?.onAddressSelected(if (address != null) AddressResult.Success(address) else AddressResult.Unresolved)
    }

    private val paymentRedirect = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        bookingFlow?.onBookingResult(it.resultCode == Activity.RESULT_OK)
    }

    /** The Compose booking flow ends here: its payment page if it has one, then the booking's details. */
    override fun onBookingPerformed(booking: Booking, paymentRedirect: PaymentRedirect?) {
        if (paymentRedirect != null) this.paymentRedirect.launch(PaymentRedirectActivity.createIntent(requireContext(), paymentRedirect))
        else bookingFlow?.onBookingResult(true)
        activity?.let { BookingNavigator.from(it)?.openBookingDetails(booking) }
    }

    // The flow's location button centres the map; the host draws no stops or close button of its own.
    override fun onAction() { map?.presenter?.onMyLocationClicked() }
    override fun onItemsChanged(items: List<Address>) {}
    override fun onSaveChanged(selectOnMap: Boolean, address: Address?) {
        selectingOnMap = selectOnMap
        // Posted: the flow switches to picking on the map only after this call.
        if (selectOnMap) view?.post { onMapAddress(map?.mapAddress) }
    }
    override fun onFlagChanged(overview: Boolean) {}
    override fun onToggled(enabled: Boolean) {}
    override fun onCallbackSet(callback: () -> Unit) {}

    companion object
}
