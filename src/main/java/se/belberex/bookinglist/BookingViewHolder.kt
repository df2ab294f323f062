/*
 * Binds one booking row. It styles the card by in-progress status and routes row clicks to the
 * adapter's Listener. For terminal bookings it also shows the map area plus either a refund label,
 * a clickable total or a payment status label. Holders are recycled, so each terminal branch sets
 * the visibility of both text views again.
 */
package se.belberex.bookinglist

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.di2.setMargins
import app.ui.binding.BookingDetailsBinding3
import util2.paymentStatusRes
import booking.status.BookingStatus2
import booking.status.OrderStatus
import res.ColorIds
import app.res2.StringRes
import se.belberex.entity.Booking
import units.dp

class BookingViewHolder(
	private val binding: BookingDetailsBinding3,
	private val listener: BookingListAdapter.Listener
) : RecyclerView.ViewHolder(binding.root) {

	/**
	 * Set by the adapter's bindBooking just before bind is called.
	 */
	var bookingId: Long? = null
	var booking: Booking? = null

	fun bind(booking: Booking) {
		// Apply visual styling based on booking state (elevation/margins/divider)
		applyCardStyle(booking)

		itemView.setOnClickListener { handleItemClick(this, booking) }

		binding.bookingInfo.bind(booking)
		// Only terminal bookings show the map container; the text views are updated only in this
		// branch.
		if (booking.status.isTerminal()) {
			binding.mapContainer.isVisible = true

			// Reset text color before applying updates
			binding.dateText.setTextColor(itemView.context.getColor(ColorIds.text_default))

			// Handle refund status display
			if (booking.status.isCanceled() && booking.refundStatus != null) {
				binding.totalText.visibility = View.GONE
				binding.dateText.visibility = View.VISIBLE

				// Queued and Retrying share the pending label. Failed also switches the date text
				// to the error colour, and any other value shows status unknown.
				val refundLabelRes = when (booking.refundStatus) {
					BookingStatus2.Refunded -> StringRes.refunded
					BookingStatus2.Queued,
					BookingStatus2.Retrying -> StringRes.refund_pending
					BookingStatus2.Failed -> {
						binding.dateText.setTextColor(itemView.context.getColor(ColorIds.error))
						StringRes.refund_failed
					}
					else -> StringRes.status_unknown
				}
				binding.dateText.text = itemView.context.getString(refundLabelRes)
			} else {
				// An Available receipt shows the total, and its click asks the listener to book.
				// Otherwise the date text shows a payment status label, or status unknown when
				// receiptStatus is null.
				when (val receiptStatus = booking.receiptStatus) {
					OrderStatus.Available -> {
						binding.totalText.visibility = View.VISIBLE
						binding.dateText.visibility = View.GONE
						binding.totalText.setOnClickListener {
							handleBookRequest(this, booking)
						}
					}
					else -> {
						binding.totalText.visibility = View.GONE
						binding.dateText.visibility = View.VISIBLE

						binding.dateText.text = binding.root.context.getString(
							receiptStatus?.paymentStatusRes(booking.paymentMethod)
								?: StringRes.status_unknown
						)
					}
				}
			}
		} else {
			binding.mapContainer.isVisible = false
		}
	}

	private fun applyCardStyle(booking: Booking) {
		// In-progress bookings become a raised card with 8dp by 6dp margins, 16dp elevation and no
		// divider; the else branch restores flat values because holders are reused.
		if (booking.status.isInProgress()) {
			val sideMarginHorizontal = 8f.dp.toInt()
			val sideMarginVertical = 6f.dp.toInt()
			val elevation = 16f.dp
			binding.root.setMargins(sideMarginHorizontal, sideMarginVertical, sideMarginHorizontal, sideMarginVertical)
			ViewCompat.setElevation(binding.root, elevation)
			binding.divider.isVisible = false
		} else {
			binding.root.setMargins(0, 0, 0, 0)
			ViewCompat.setElevation(binding.root, 0f)
			binding.divider.isVisible = true
		}
	}

	private fun handleItemClick(holder: BookingViewHolder, booking: Booking) {
		holder.listener.onBookingDetailsClicked(holder, booking)
	}

	private fun handleBookRequest(holder: BookingViewHolder, booking: Booking) {
		holder.listener.onBookRequested(booking)
	}
}
