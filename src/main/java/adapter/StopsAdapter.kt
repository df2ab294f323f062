/*
 * Binds a fixed list of addresses into DetailItem rows, one per address, reading the list again on
 * every bind. Each row shows the address's display name, a marker picked by its index, and an info
 * button whose visibility follows firstPropertyValue.
 */
package adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import se.belberex.R
import se.belberex.bookingdetails.DetailItem
import se.belberex.entity.Address
import util2.firstPropertyValue

/** The trip's stops, pickup first; a stop with an info message gets an info icon that calls [onInfoClick]. */
class StopsAdapter(
    private val stops: List<Address>,
    private val onInfoClick: (Address) -> Unit,
) : RecyclerView.Adapter<StopsAdapter.StopViewHolder>() {

    class StopViewHolder(val item: DetailItem) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StopViewHolder(
        DetailItem(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
    )

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
        val stop = stops[position]
        holder.item.title.text = stop.displayName
        holder.item.icon.setImageResource(
            when (position) {
                0 -> R.drawable.map_marker_pickup
                stops.lastIndex -> R.drawable.map_marker_destination
                else -> R.drawable.map_marker_stop
            },
        )
        holder.item.info.isVisible = stop.firstPropertyValue() != null
        // Set on every bind, even when the icon is hidden, so a recycled row reports the address
        // it now shows.
        holder.item.info.setOnClickListener { onInfoClick(stop) }
    }

    override fun getItemCount() = stops.size
}
