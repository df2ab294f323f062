/*
 * Shows bookings in a RecyclerView with an optional progress footer as the last row. Setting
 * bookings or showFooter rebuilds the rows, diffs them with DiffUtil against the stored list and
 * dispatches the changes. Counts, view types, ids and binding all read that stored list. Booking
 * rows report clicks through the given Listener.
 */
package se.belberex.bookinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.di2.LogHolder
import app.ui.binding.BookingDetailsBinding3
import app.ui.binding.ProgressBarBinding
import listitems.BookingItem
import listitems.FooterItem
import listitems.FooterViewHolder
import listitems.ListItem
import app.res2.LayoutIds.BOOKING
import app.res2.LayoutIds.FOOTER
import se.belberex.entity.Booking

class BookingListAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private var items = emptyList<ListItem>()

	/**
	 * Every assignment, even of an equal list, rebuilds and diffs, so setting both properties runs
	 * two diffs.
	 */
	var bookings: List<Booking> = emptyList()
	set(value) {
		field = value
		rebuildItems()
	}

	var showFooter: Boolean = false
	set(value) {
		field = value
		rebuildItems()
	}

	/**
	 * Stable ids must be enabled before the adapter is attached; the first rebuild yields no rows
	 * because bookings is empty and showFooter is false.
	 */
	init {
		setHasStableIds(true)
		rebuildItems()
	}

	private fun rebuildItems() {
		val newItems = ArrayList<ListItem>()

		newItems += bookings.map { BookingItem(it) }

		if (showFooter) newItems += FooterItem

		val diff = getDiff(newItems)

		submitItems(newItems, diff)
	}

	/**
	 * Runs synchronously with move detection on; the getOrNull guards answer false for
	 * out-of-range positions.
	 */
	private fun getDiff(newItems: List<ListItem>): DiffUtil.DiffResult =
		DiffUtil.calculateDiff(object : DiffUtil.Callback() {
			override fun getOldListSize(): Int = items.size
			override fun getNewListSize(): Int = newItems.size

			override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
				val oldItem = items.getOrNull(oldItemPosition) ?: return false
				val newItem = newItems.getOrNull(newItemPosition) ?: return false
				return newItem.isSameAs(oldItem)
			}

			override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
				val oldItem = items.getOrNull(oldItemPosition) ?: return false
				val newItem = newItems.getOrNull(newItemPosition) ?: return false
				return newItem.hasSameContentAs(oldItem)
			}
		}, true)

	private fun submitItems(newItems: List<ListItem>, diff: DiffUtil.DiffResult?) {
		LogHolder.log()

		// Stored before dispatching so RecyclerView reads the new rows while applying the updates;
		// a null diff falls back to a full refresh.
		items = newItems

		if (diff == null) notifyDataSetChanged() else diff.dispatchUpdatesTo(this)
	}

	// Bookings use their job id as a stable id
	override fun getItemId(position: Int): Long =
		(items[position] as? BookingItem)?.booking?.jobId ?: super.getItemId(position)

	override fun getItemCount(): Int = items.size

	/**
	 * Exhaustive without an else, so a new ListItem type must be handled here before it compiles.
	 */
	override fun getItemViewType(position: Int): Int = when (items[position]) {
		is BookingItem -> BOOKING
		is FooterItem -> FOOTER
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
		BOOKING -> BookingViewHolder(
			BookingDetailsBinding3.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			),
			listener
		)

		FOOTER -> FooterViewHolder(
			ProgressBarBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)

		else -> throw IllegalArgumentException("Unknown view type $viewType")
	}

	/**
	 * The cast relies on onCreateViewHolder building a BookingViewHolder for BOOKING rows; footers
	 * need no binding.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (val item = items[position]) {
			is BookingItem -> bindBooking(holder as BookingViewHolder, item)
			is FooterItem -> return
		}
	}

	private fun bindBooking(holder: BookingViewHolder, item: BookingItem) {
		val booking = item.booking

		holder.bookingId = booking.jobId
		holder.booking = booking

		holder.bind(booking)
	}

	interface Listener {
		fun onBookingDetailsClicked(holder: BookingViewHolder, booking: Booking)

		fun onBookRequested(booking: Booking)
	}
}
