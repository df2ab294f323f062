/*
 * Turns a list of onboarding pages into pager items through ListAdapter, which diffs submitted
 * lists with PageDiff. Click listeners are attached once per holder, at creation, and read the
 * holder's current position only when clicked, so a reused holder reports the page it now shows.
 * Binding fills the card's texts according to the page type.
 */
package pages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardDetailBinding
import se.belberex.R

/**
 * Pages of the onboarding pager; the buttons report the page's position to the activity.
 */
class OnboardingAdapter(
    private val onPrimaryAction: (Int) -> Unit,
    private val onSecondaryAction: (Int) -> Unit,
) : ListAdapter<OnboardingPage, OnboardingAdapter.PageViewHolder>(PageDiff) {

    class PageViewHolder(val binding: CardDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val holder = PageViewHolder(CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        /**
         * While the item is being removed, bindingAdapterPosition is NO_POSITION (-1), so the
         * callbacks can receive -1.
         */
        holder.binding.primaryButton.setOnClickListener { onPrimaryAction(holder.bindingAdapterPosition) }
        holder.binding.secondaryButton.setOnClickListener { onSecondaryAction(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // A new page type needs its own branch here, or its card keeps whatever texts the holder
        // last had.
        when (getItem(position).type) {
            OnboardingPageType.LOCATION_PERMISSION -> with(holder.binding) {
                footerText.setText(R.string.onboarding_location_title)
                titleText.setText(R.string.onboarding_location_subtitle)
                primaryButton.setText(R.string.permission_dialog_allow_access)
                secondaryButton.setText(R.string.label_button_not_now)
            }
        }
    }

    private object PageDiff : DiffUtil.ItemCallback<OnboardingPage>() {
        /**
         * Pages are keyed by type alone, so two pages of the same type are treated as one item.
         */
        override fun areItemsTheSame(oldItem: OnboardingPage, newItem: OnboardingPage) = oldItem.type == newItem.type
        override fun areContentsTheSame(oldItem: OnboardingPage, newItem: OnboardingPage) = oldItem == newItem
    }
}
