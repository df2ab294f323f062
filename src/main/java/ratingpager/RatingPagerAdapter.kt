package ratingpager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import res.DimenIds
import se.belberex.ui.CustomRatingBar

/** Pages of stars for the rating ViewPager2; a chosen star reports (position, rating). */
class RatingPagerAdapter(
    private val onRatingSelected: (Int, Int) -> Unit
) : RecyclerView.Adapter<RatingPagerAdapter.StarsViewHolder>() {

    private var items: List<RatingItem> = emptyList()

    class StarsViewHolder(val ratingBar: CustomRatingBar) : RecyclerView.ViewHolder(ratingBar)

    fun setItems(items: List<RatingItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarsViewHolder {
        val ratingBar = CustomRatingBar(parent.context, null)
        // RatingFragment's transformer draws the next page itemWidth + 2 * itemHeight nearer: this margin on each side
        // keeps its stars beside the current page's, not over them.
        val margin = parent.resources.run { getDimensionPixelOffset(DimenIds.ratingItemWidth) + getDimensionPixelOffset(DimenIds.ratingItemHeight) }
        ratingBar.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .apply { marginStart = margin; marginEnd = margin }
        return StarsViewHolder(ratingBar)
    }

    override fun onBindViewHolder(holder: StarsViewHolder, position: Int) {
        holder.ratingBar.setOnRatingChangeListener { rating ->
            onRatingSelected(holder.bindingAdapterPosition, rating)
        }
    }
}
