/*
 * Shows a list of addresses as a route in a RecyclerView. getItemViewType turns each position into
 * a WaypointType code, and onCreateViewHolder decodes that code so each new AddressItemView gets
 * its waypoint icon. onBindViewHolder then fills the row and sends taps back to onItemClicked with
 * that row's Address.
 */
package app.booking.ui

import util2.firstPropertyValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res2.DimenIds
import se.belberex.entity.Address

internal class AddressAdapter(private val items: List<Address>,
                              private val onItemClicked: (Address) -> Unit
): RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {
    /**
     * The code values serve as RecyclerView view types, so each value must stay unique.
     */
    enum class WaypointType(val code: Int) {
        Pickup(0), Stop(1), Destination(2);

        companion object WaypointTypeLookup {
            /**
             * A code that matches no constant throws IllegalStateException through error().
             */
            fun fromCode(code: Int): WaypointType = values().firstOrNull { type ->
                type.code == code }
                ?: error("Unknown code: $code")
        }
    }


    class AddressViewHolder(private val addressView: AddressItemView,
                            private val type: WaypointType): RecyclerView.ViewHolder(addressView) {

        fun bind(address: Address, onClick: () -> Unit) { addressView.apply {
            title.text = address.nameWithoutCity
            subtitle.text = address.cityName
            info.run {
                // The info icon is shown only when the address has a first property value that is
                // both non-null and non-empty; it is hidden otherwise.
                visibility = if (address.firstPropertyValue()?.isNotEmpty() == true )
                    View.VISIBLE else View.GONE
            }
            // The icon depends on the type fixed when the holder was created. RecyclerView reuses
            // a holder only for rows of the same view type, so the icon stays correct after
            // rebinding.
            addressView.waypoint.setImageResource(when (type) {
                WaypointType.Pickup -> DimenIds.waypoint_pickup
                WaypointType.Stop -> DimenIds.waypoint_stop
                WaypointType.Destination -> DimenIds.waypoint_destination
            })
            setOnClickListener {
                onClick()
            }
        } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        val type = WaypointType.fromCode(viewType)
        return AddressViewHolder(AddressItemView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }, type)
    }

    override fun getItemCount(): Int = items.size
    /**
     * The last index is checked before 0. With one item the only row becomes Destination. With
     * three items the rows are Pickup, Stop and Destination.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == items.lastIndex -> WaypointType.Destination.code
        position == 0 -> WaypointType.Pickup.code
        else -> WaypointType.Stop.code
    }

    /**
     * The click lambda captures the Address bound at this position, and each rebind replaces the
     * listener.
     */
    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) = with(items[position]) {
        holder.bind(this) { onItemClicked(this) }
    }
}
