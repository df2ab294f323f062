package app.booking.ui2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import config.AppInfo
import app.booking5.BookingState
import se.belberex.bookingmap.BackHandler
import app.res2.LayoutIds
import app.res2.ViewIds
import dagger.hilt.android.AndroidEntryPoint
import feature.FeatureMatcher
import feature.FeatureSet
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import se.belberex.bookingmap.BookingMapFragment
import se.belberex.entity.Booking

@AndroidEntryPoint
internal class BookingHostFragment : HiltFragment(LayoutIds.bookingHost), BackHandler {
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
                // showBooking looks the map up by this tag.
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
                // Test ride is set only when no flow is active, so a booking in progress is never
                // overwritten.
                if (enableTestRide && bookingState.stateFlow.first().isNullOrEmpty()) {
                    bookingState.setFlow("testride")
                }
            }
        }
    }

    internal fun showBooking(booking: Booking, editingReturnTrip: Boolean) {
        val map = childFragmentManager.findFragmentByTag(BookingMapFragment::class.java.simpleName) as? BookingMapFragment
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

    companion object
}
