package se.belberex.bookinglist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import bookinglistinjectors.BookingListFragment_GeneratedInjector
import res.DrawableRes
import app.res2.StringRes
import app.booking3.UserBookingsPresenter
import app.booking3.BookingActions
import se.belberex.entity.Booking
import java.lang.ref.WeakReference

/**
 * Displays active bookings for users.
 */
class ActiveBookingListFragment : BaseBookingListFragment() {

    /**
     * The receiver stays registered with LocalBroadcastManager, and the WeakReference keeps it
     * from holding the fragment alive.
     */
    private class BookingDetailsReceiver(fragment: ActiveBookingListFragment) : BroadcastReceiver() {
        private val fragmentRef: WeakReference<ActiveBookingListFragment> = WeakReference(fragment)

        override fun onReceive(context: Context, intent: Intent) {
            fragmentRef.get()?.let {
                // On the older path the cast yields null for any extra that is not a Booking, so
                // both paths end with a nullable booking.
                val booking: Booking? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("BookingDetailsFragment.BOOKING", Booking::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("BookingDetailsFragment.BOOKING") as? Booking
                }
                // Any broadcast carrying a booking clears selectedHolder, even when the ids
                // differ, so at most one update reaches the holder per click.
                if (it.isAdded && booking != null && it.selectedHolder != null) {
                    if (it.selectedHolder?.bookingId == booking.jobId) {
                        it.selectedHolder?.bind(booking)
                    }
                    it.selectedHolder = null
                }
            }
        }
    }

    /**
     * This must be assigned before onCreate, because the base class binds the presenter there.
     */
    override lateinit var presenter: BookingActions

    /**
     * The fragment component sets the presenter and analytics, as the parent's Hilt base does for
     * it; a presenter handed in before attach is kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::presenter.isInitialized) {
            (FragmentComponentManager(this).generatedComponent() as BookingListFragment_GeneratedInjector).injectUpcomingBookingsFragment(this)
        }
    }

    /**
     * Used to listen for booking status changes from the details view.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Setting this flag will show or hide the endless scroll
     * listener for the list.
     *
     * @return `true` if endless scroll should be used;
     * `false` if not.
     */
    override fun usesEndlessScroll(): Boolean = false

    /**
     * Setting this flag to `true` will load bookings
     * whenever the user triggers a pull-to-refresh.
     *
     * @return `true` if a pull-to-refresh should trigger book load; else `false`
     */
    override fun isRefreshEnabled(): Boolean = true

    /**
     * Called whenever the user triggers a pull-to-refresh and
     * [isRefreshEnabled] returns `true`.
     */
    override fun onRefresh() {
        (presenter as UserBookingsPresenter).forceRefresh()
    }

    /**
     * Unregisters the booking status receiver.
     */
    private fun unregisterReceiver() {
        // Calling this with no receiver registered does nothing, so it is safe to call repeatedly
        // from onResume, onDestroy and each click.
        receiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
            receiver = null
        }
    }

    /**
     * The empty state model representing the view that should be displayed
     * when there is no user booking yet.
     */
    private val emptyStateModel = EmptyStateModel(
            iconRes = DrawableRes.activeBookingsEmpty,
            title = StringRes.activeBookingsEmptyTitle,
            message = StringRes.activeBookingsEmptyMessage
    )

    override fun createEmptyStateModel(): EmptyStateModel {
        return emptyStateModel
    }
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Drop any receiver left from an earlier details view
        unregisterReceiver()
    }

    override fun onBookingDetailsClicked(vh: BookingViewHolder, booking: Booking) {
        super.onBookingDetailsClicked(vh, booking)
        // Listen for status changes of the opened booking
        unregisterReceiver()
        receiver = BookingDetailsReceiver(this)
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        // This action must match the one used by the sender of the status change broadcast.
        localBroadcastManager.registerReceiver(receiver!!, IntentFilter("se.belberex:BookingDetailsFragment:status_changed"))
    }
}
