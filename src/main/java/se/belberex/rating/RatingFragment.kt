/*
 * Runs the rating flow for one booking. The first step is a pager that asks for a driver rating,
 * then a car rating. The last step is a summary with a comment field and a send button. The
 * fragment reads the booking from its arguments twice: in onCreate it hands the booking to the
 * FeedbackPresenter, and in onViewCreated it fills the layout. Each chosen rating goes to the
 * presenter and to the matching summary rating bar. Sending passes the comment to the presenter
 * and then submits. The presenter calls back through RatingView to show the result dialog, the
 * review prompt, or to finish the host activity.
 */
package se.belberex.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TripHeaderBinding
import rating.FeedbackPresenter
import rating.RatingView
import javax.inject.Inject
import app.presenter.bind
import ratingpager.RatingItem
import ratingpager.RatingPagerAdapter
import ratingpager.RatingTarget
import res.DimenIds
import app.res2.StringRes
import res.StyleIds
import app.di2.requestReview
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.ui.LoadingButton

class RatingFragment : RatingHiltFragment(), RatingView {

    private var _binding: TripHeaderBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject lateinit var presenter: FeedbackPresenter

    /**
     * The list order sets the page order and the order of the flow: index 0 is DRIVER and index 1,
     * the lastIndex, is CAR.
     */
    private val ratingItems = listOf(
        RatingItem(target = RatingTarget.DRIVER), RatingItem(target = RatingTarget.CAR)
    )

    private var introShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is bound with the fragment's lifecycle and saved-state registry under this
        // key before it is given the booking.
        presenter.bind(this, lifecycle, savedStateRegistry, "se.belberex.mvp.PRESENTER_STATE")

        val booking: Booking? = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT > 33) {
                bundle.getParcelable("EXTRA_BOOKING", Booking::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable("EXTRA_BOOKING")
            }
        }

        // A null booking is passed on too, for example when the fragment was created without
        // newInstance.
        presenter.bindBooking(booking)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = TripHeaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val booking: Booking? = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT > 33) {
                bundle.getParcelable("EXTRA_BOOKING", Booking::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable("EXTRA_BOOKING")
            }
        }

        bindBooking(booking)
        setupCommentInput()

        binding.closeButton.setOnClickListener { finish() }

        // Swiping is disabled, so pages only advance through onRatingSelected.
        binding.tabsInclude.pager.isUserInputEnabled = false

        binding.bodyScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { nestedScrollView: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
                binding.infoInclude.root.isActivated = nestedScrollView?.canScrollVertically(-1) ?: false
            })

    }

    /**
     * Animate transition from the rating pager to the summary with the comment input
     */
    private fun animateToSummary() {
        // Prebook bookings get their own wording for all three summary labels.
        val isPrebook = presenter.isPrebook()
        binding.ratingInclude.apply {
            if (isPrebook) {
                ratingLabel.text = getString(StringRes.prebookRatingLabel)
                commentLabel.text = getString(StringRes.prebookCommentLabel)
                nameLabel.text = getString(StringRes.prebookNameLabel)
            } else {
                ratingLabel.text = getString(StringRes.ratingLabel)
                commentLabel.text = getString(StringRes.commentLabel)
                nameLabel.text = getString(StringRes.nameLabel)
            }
        }
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
        // If the view is already gone the width is 0, so both parts only fade without sliding.
        val pageWidth = view?.width?.toFloat() ?: 0f
        binding.ratingInclude.root.run {
            visibility = View.VISIBLE
            alpha = 0f
            translationX = pageWidth
            // Clearing the listener stops a listener set earlier on this view's reused animator
            // from firing. The summary slides in from the right while the pager slides out to the
            // left.
            animate().alpha(1f).translationX(0f).setDuration(shortAnimTime.toLong()).setListener(null)
        }
        binding.tabsInclude.root.animate().alpha(0f).translationX(-pageWidth)
            .setDuration(shortAnimTime.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The pager is hidden only after the fade finishes, so it stays visible during
                    // the animation.
                    binding.tabsInclude.root.visibility = View.GONE
                }
            })
        introShown = true
    }

    /**
     * Handle rating for specific item. If more items exist move to next
     * else animate transition to the summary.
     * @param index The position of the item
     * @param rating The rating value
     */
    private fun onRatingSelected(index: Int, rating: Int) {
        // An index outside the list gives a null target, so no rating is stored and the flow still
        // advances.
        val target = ratingItems.getOrNull(index)?.target
        when (target) {
            RatingTarget.DRIVER -> {
                presenter.setDriverRating(rating)
                // Driver ratings go to serviceRatingBar and car ratings go to ratingBar.
                binding.ratingInclude.serviceRatingBar.rating = rating
            }

            RatingTarget.CAR -> {
                presenter.setCarRating(rating)
                binding.ratingInclude.ratingBar.rating = rating
            }

            else -> {
            }
        }

        // Example: index 0 with a rating of 4 stores the driver rating and moves to page 1. Index
        // 1 equals lastIndex, so the summary is shown.
        if (index < ratingItems.lastIndex) {
            binding.tabsInclude.pager.setCurrentItem(index + 1, true)
        } else {
            animateToSummary()
        }
    }

    private fun buildRouteLabel(pickupAddress: Address, destination: Address?): String {
        // Example: with a destination the label is routeTo plus the destination's name. Without
        // one it is routeFrom plus the pickup's name.
        val fromToRes = if (destination != null) StringRes.routeTo else StringRes.routeFrom
        val name = destination?.nameWithoutCity ?: pickupAddress.nameWithoutCity
        return getString(fromToRes) + " " + name
    }

    /**
     * Bind booking to layouts.
     * @param booking Booking
     */
    private fun bindBooking(booking: Booking?) {
        // Resets the view to the pager step. The subtitle is set only when there is a booking, but
        // the pager is always set up.
        binding.ratingInclude.root.visibility = View.GONE
        binding.tabsInclude.root.visibility = View.VISIBLE
        booking?.let {
            binding.tabsInclude.subtitleText.text = buildRouteLabel(pickupAddress = booking.pickupAddress,
                destination = booking.destinationAddress)
        }
        setupRatingPager()
    }

    private fun setupRatingPager() {
        val itemWidth = resources.getDimensionPixelOffset(DimenIds.ratingItemWidth)
        val itemHeight = resources.getDimensionPixelOffset(DimenIds.ratingItemHeight)

        val viewPager = binding.tabsInclude.pager
        // Unclipped padding and children, together with one offscreen page, keep the neighbouring
        // pages drawn beside the current one.
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        viewPager.offscreenPageLimit = 1

        val pagerAdapter = RatingPagerAdapter(::onRatingSelected)
        pagerAdapter.setItems(ratingItems)
        viewPager.adapter = pagerAdapter

        // Shifts neighbouring pages so that they show at the sides of the current one
        viewPager.setPageTransformer(ViewPager2.PageTransformer { page: View, offset: Float ->
            val pager = page.parent.parent as ViewPager2
            // The offset is the page's position relative to the current page. Example: itemWidth
            // 100 and itemHeight 40 give a factor of -180, so the page at offset 1 moves 180 px
            // back toward the centre.
            val myOffset = offset * -(2 * itemHeight + itemWidth)
            val isHorizontal = pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
            if (isHorizontal) {
                // In right-to-left layouts pages are laid out mirrored, so the shift is reversed.
                // Vertical pagers get no shift.
                if (ViewCompat.getLayoutDirection(pager) == View.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -myOffset
                } else {
                    page.translationX = myOffset
                }
            }
        })
        // The tabs get no text and serve only as position indicators. Their touchables are
        // disabled so tapping cannot skip a step.
        TabLayoutMediator(binding.tabsInclude.tabs, viewPager) { _, _ -> }.attach()
        binding.tabsInclude.tabs.touchables.forEach {
            it.isEnabled = false
        }
    }

    private fun setupCommentInput() {
        binding.ratingInclude.sendButton.setOnClickListener {
            // The text of nameInput is what is sent as the comment.
            submitComment(binding.ratingInclude.nameInput.text.toString())
        }
        binding.ratingInclude.nameInput.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    /**
     * Submit rating and comment
     * @param comment Comment to send along with rating
     */
    private fun submitComment(comment: String) {
        // The button shows loading until showResultDialog resets it. The comment is stored before
        // submitRating so that the submission includes it.
        setLoading(true)
        presenter.setComment(comment)
        presenter.submitRating()
    }

    /**
     * Set loading on submit button
     * @param loading whether to show loader or not
     */
    private fun setLoading(loading: Boolean) {
        binding.ratingInclude.sendButton.state =
            if (loading) LoadingButton.LoadingState.LOADING else LoadingButton.LoadingState.DONE
    }

    override fun finish() {
        activity?.finish()
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    override suspend fun showReviewPrompt() {
        activity?.let{it.requestReview()}
    }

    override fun showResultDialog(onClose: () -> Unit) {
        setLoading(false)
        // Both the positive button and cancelling the dialog run onClose, so the caller continues
        // either way.
        MaterialAlertDialogBuilder(requireContext(), StyleIds.dialogTheme).setMessage(getString(StringRes.resultMessage))
            .setPositiveButton(StringRes.resultButton) { _, _ ->
                onClose()
            }.setOnCancelListener {
                onClose()
            }.show()
    }

    companion object {
        /**
         * Creates a new instance of RatingFragment
         * @param booking [Booking] to rate
         * @return RatingFragment
         */
        fun newInstance(booking: Booking): RatingFragment {
            val fragment = RatingFragment()
            fragment.arguments = Bundle().apply {
                // This key is the one read in both onCreate and onViewCreated, and the arguments
                // are kept when the fragment is recreated.
                putParcelable("EXTRA_BOOKING", booking)
            }
            return fragment
        }
    }
}
