/*
 * Booking-list rows with checks suited to list diffing. Bookings match by jobId and compare by
 * data-class equality, and the single footer object matches only itself.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgressBarBinding
import se.belberex.entity.Booking

/** A row of the booking list. */
sealed class ListItem {
    abstract fun isSameAs(other: ListItem): Boolean
    abstract fun hasSameContentAs(other: ListItem): Boolean
}

data class BookingItem(val booking: Booking) : ListItem() {
    /**
     * Two bookings that both lack a jobId count as the same row.
     */
    override fun isSameAs(other: ListItem) = other is BookingItem && other.booking.jobId == booking.jobId
    override fun hasSameContentAs(other: ListItem) = other == this
}

object FooterItem : ListItem() {
    override fun isSameAs(other: ListItem) = other === FooterItem
    override fun hasSameContentAs(other: ListItem) = other === FooterItem
}

class FooterViewHolder(binding: ProgressBarBinding) : RecyclerView.ViewHolder(binding.root)
