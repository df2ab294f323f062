package se.belberex.bookinglist

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import analytics.Analytics
import analytics.AnalyticsEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import logging.Logger
import app.presenter.bind
import app.navigation2.BookingNavigator
import app.taxi.CrashReporter
import app.res2.StringRes
import app.booking3.BookingActions
import app.booking3.ProfileView
import se.belberex.databinding.FragmentListBookingsBinding
import se.belberex.entity.Booking
import app.di2.PdfOpener
import viewbinding.viewBinding
import java.io.IOException

/**
 * Base class for displaying the users bookings, active and historical.
 */
abstract class BaseBookingListFragment : Fragment(), ProfileView, BookingListAdapter.Listener {
    /**
     * The presenter responsible for handling communication
     * with the data model.
     */
    abstract val presenter: BookingActions

    /**
     * This must be assigned before showPhoto runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics

    /**
     * Setting this flag will show or hide the endless scroll
     * listener for the list.
     *
     * @return `true` if endless scroll should be used;
     * `false` if not.
     */
    protected abstract fun usesEndlessScroll(): Boolean

    /**
     * Setting this flag to `true` will load bookings
     * whenever the user triggers a pull-to-refresh.
     *
     * @return `true` if a pull-to-refresh should trigger a book load;
     * `false` if not.
     */
    protected abstract fun isRefreshEnabled(): Boolean

    /**
     * Called whenever the user triggers a pull-to-refresh and
     * [isRefreshEnabled] returns `true`.
     */
    protected abstract fun onRefresh()

    /**
     * The adapter used for the recycler view.
     */
    private var adapter: BookingListAdapter? = null

    /**
     * A handler for delayed updates.
     */
    private var handler: Handler? = null

    // The view holder for which the user has clicked for details.
    protected var selectedHolder: BookingViewHolder? = null

    /**
     * This is true from onLoadMore until setLastPageFetched, hideProgress, showEmptyState or
     * showErrorMessage clears it. EndlessScrollListener reads it to avoid requesting a second page
     * while one is loading.
     */
    private var loading: Boolean = false

    /**
     * A flag indicating whenever the last page has been fetched
     * (used for endless scrolling).
     */
    private var lastPageFetched: Boolean = false

    private val binding by viewBinding(FragmentListBookingsBinding::bind)

    /**
     * The empty state shown when there are no bookings.
     *
     * @return the empty state model used to represent the UI.
     */
    protected abstract fun createEmptyStateModel(): EmptyStateModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is read here, before any view exists, so subclasses must have it assigned
        // before super.onCreate runs.
        presenter.bind( this, lifecycle, savedStateRegistry, "se.belberex.mvp.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentListBookingsBinding.inflate(inflater, container, false).root

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so these are dropped with it; later callbacks find
        // adapter null and skip the list update.
        adapter = null
        selectedHolder = null
    }

    override fun onPause() {
        super.onPause()
        // Pending delayed hides are cancelled, so hideListAndShowEmpty never runs while paused.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Until the first resume handler is null, and the delayed hide in updateListVisibility is
        // skipped.
        handler = Handler(Looper.getMainLooper())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listBookings.layoutManager = LinearLayoutManager(context)
        (binding.listBookings.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = BookingListAdapter(this)
        binding.listBookings.adapter = adapter
        if (usesEndlessScroll()) {
            attachEndlessScroll()
        }
        if (isRefreshEnabled()) {
            binding.swipeRefreshLayout.isEnabled = true
            binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        } else {
            binding.swipeRefreshLayout.isEnabled = false
        }
        binding.loadingIndicatorView.show()
    }

    override fun setLastPageFetched(lastPageFetched: Boolean) {
        this.lastPageFetched = lastPageFetched
        setLoadingState(false)
    }

    override fun showBookings(bookings: List<Booking>) {
        Logger.info("[${javaClass.simpleName}] Received ${bookings.size} bookings.")
        // Show the booking list if we have data; or show empty view if we don't
        updateListVisibility(bookings.isNotEmpty(), adapter != null && adapter!!.itemCount > 0)
        adapter?.bookings = bookings
        // canScrollVertically(-1) is false only when the list is already at the top, so the top is
        // kept in view when new data arrives.
        if (!binding.listBookings.canScrollVertically(-1) && bookings.isNotEmpty()) {
            binding.listBookings.scrollToPosition(0)
        }
    }

    override fun showEmptyState() {
        setLoadingState(false)
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showLoadError(error: Throwable) {
        Logger.error(error)
        // Show error message
        val message = getString(StringRes.errorFetchReceipt)
        MaterialAlertDialogBuilder(requireActivity())
                .setTitle(null)
                .setMessage(message)
                .setNegativeButton(StringRes.dialogDismiss, null)
                .show()
    }

    override fun showErrorMessage(e: Throwable) {
        setLoadingState(false)
        binding.swipeRefreshLayout.isRefreshing = false
        // IOException failures are only shown as a toast; every other error is also logged and
        // reported. The toast is shown in both cases.
        if (e !is IOException) {
            Logger.error(e, "[${javaClass.simpleName}] Fetch bookings error")
            CrashReporter.report(BookingListParentFragment.BookingListException(e))
        }
        // Show error message
        val message = getString(StringRes.errorFetchUserBookings)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showPhoto(uri: Uri) {
        analytics.log(AnalyticsEvent.DownloadReceiptEvent)
        // The analytics event is logged even when the fragment is detached and the PDF is not
        // opened.
        context?.let {
            PdfOpener.openPdf(it, uri)
        }
    }

    override fun onBookingDetailsClicked(vh: BookingViewHolder, booking: Booking) {
        selectedHolder = vh
        BookingNavigator.from(requireActivity())?.openBookingDetails(booking)
    }

    override fun onBookRequested(booking: Booking) {
        presenter.fetchReceipt(booking)
    }

    override fun hideProgress() {
        setLoadingState(false)
    }

    /**
     * Sets the loading state of the list.
     *
     * @param loading a boolean value indicating the loading state of the list
     */
    private fun setLoadingState(loading: Boolean) {
        this.loading = loading
        // The loading flag changes at once, but the footer change is posted to the list's queue.
        // RecyclerView rejects adapter changes made during a layout or scroll callback, which is
        // where onLoadMore runs.
        binding.listBookings.post { adapter?.showFooter = loading }
    }

    private fun hideListAndShowEmpty() {
        binding.listBookings.visibility = View.GONE
        showEmptyState2()
    }

    /**
     * Shows the empty state.
     */
    private fun showEmptyState2() {
        binding.emptyState.root.visibility = View.VISIBLE
        // The model is requested three times, so subclasses must return the same values on each
        // call.
        binding.emptyState.emptyStateImageView.setImageResource(createEmptyStateModel().iconRes)
        binding.emptyState.emptyStateTitleTextView.setText(createEmptyStateModel().title)
        binding.emptyState.emptyStateMessageTextView.setText(createEmptyStateModel().message)
    }

    /**
     * Attaches the endless scroll listener for the list.
     */
    private fun attachEndlessScroll() {
        // The listener reads lastPageFetched and loading live through the fragment rather than
        // from copies.
        binding.listBookings.addOnScrollListener(EndlessScrollListener(binding.listBookings.layoutManager))
    }

    /**
     * Updates the visibility of the booking list
     * depending on if there are bookings or not.
     *
     * @param hasNewBookings `true` if there are bookings; `false` if not
     */
    private fun updateListVisibility(hasNewBookings: Boolean, hasExistingBookings: Boolean) {
        // Hide progress
        binding.loadingIndicatorView.hide()

        // There are three cases: new bookings show the list at once; an empty result after earlier
        // items hides the list after 300 ms; an empty result with nothing shown before goes
        // straight to the empty state.
        when {
            hasNewBookings -> {
                // Show the list
                binding.listBookings.visibility = View.VISIBLE
                binding.emptyState.root.visibility = View.GONE
            }
            hasExistingBookings -> {
                // Hide the list after a short delay
                handler?.postDelayed(this::hideListAndShowEmpty, 300)
            }
            else -> {
                // Hide the list and show empty state
                binding.listBookings.visibility = View.GONE
                showEmptyState2()
            }
        }
    }

    /**
     * The cast throws unless the list uses a LinearLayoutManager, so this listener must only be
     * created after onViewCreated has set one.
     */
    inner class EndlessScrollListener(layoutManager: RecyclerView.LayoutManager?) : PagingScrollListener(layoutManager as LinearLayoutManager) {

        override val isLastPage: Boolean
            get() = this@BaseBookingListFragment.lastPageFetched

        override val isLoadingPage: Boolean
            get() = this@BaseBookingListFragment.loading

        override fun onLoadMore() {
            this@BaseBookingListFragment.setLoadingState(true)
            // Loading is set before the launch so further scrolling sees isLoadingPage and does
            // not request the same page again.
            this@BaseBookingListFragment.lifecycleScope.launch { presenter.loadBookings() }
        }
    }
}
