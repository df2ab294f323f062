/*
 * Shows the profile landing screen: a header filled from the view model's user data, a
 * booking-count badge, and entries that open other screens as back-stacked fragments or separate
 * activities. onViewCreated wires the click listeners and starts three lifecycle-bound collectors
 * over userInfo, accountInfo and balanceFlow. Those collectors drive showUser, showGuestHeader and
 * bindBookingCount. The scrollPosition field links onPause with showUser so a returning view jumps
 * back to its saved offset. A boolean argument set by newInstance hides the contact, about and
 * ElroLin entries in a login-and-register-only mode.
 */
package se.belberex.profile

import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import config.AppInfo
import ixmetor.IxmeTorFragment
import app.ui.binding.ProfileLandingPageBinding
import app.di2.doOnPreDraw
import feature.FeatureMatcher
import payment.EditPaymentFragment
import res.ColorIds
import app.res2.StringRes
import res.TransitionRes
import app.res2.ViewIds
import se.belberex.bookinglist.BookingListParentFragment
import se.belberex.entity.User
import se.belberex.feature.elrolin.ElroLinActivity
import se.belberex.feature.featureflags.FeatureFlagsActivity
import se.belberex.feature.signup.SignupActivity
import se.belberex.profile.edit.profile.EditProfileActivity
import app.ui.fragment.AboutFragment
import app.ui.fragment.ContactFragment
import common.UserUpdater.UserUpdateEvent
import viewbinding.viewBinding
import app.vouchers.ui.EditVouchersFragment

@AndroidEntryPoint
class ProfileLandingFragment : ProfileHiltFragment() {
    /**
     * Saved scroll offset in pixels, with -1 meaning nothing is saved. onPause writes it, and the
     * pre-draw callback in showUser consumes it and resets it to -1.
     */
    private var scrollPosition: Int = -1
    /**
     * The delegate binds to the view returned by onCreateView, so binding is usable only while
     * that view exists.
     */
    private val binding by viewBinding(ProfileLandingPageBinding::bind)
    private val viewModel: ProfileViewModel by viewModels()

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var tracker: FeatureMatcher

    /**
     * Only views inside headerHasAccount get listeners here; the no-account header's bookings item
     * gets none.
     */
    private fun bindClickListeners() = with(binding) {
        headerHasAccount.editProfileButton.setOnClickListener {
            startActivity(Intent(requireContext(), EditProfileActivity::class.java))
        }
        headerHasAccount.itemBookings.root.setOnClickListener {
            openBookingList()
        }
        headerHasAccount.paymentButton.setOnClickListener {
            openFragment(EditPaymentFragment(), "EditPaymentFragment")
        }
        headerHasAccount.vouchersButton.setOnClickListener {
            openFragment(EditVouchersFragment.newInstance(), "EditVouchersFragment")
        }
        headerHasAccount.communicationButton.setOnClickListener {
            openFragment(IxmeTorFragment.newInstance(), "CommunicationFragment")
        }
    }

    private fun openBookingList() {
        openFragment(BookingListParentFragment(), "BookingListParentFragment")
    }

    /**
     * Hides the no-account header and shows the account one. Only the first company connection is
     * shown: with two connections the second is ignored, and with an empty list the company group
     * is hidden.
     */
    private fun bindUser(user: User) = with(binding) {
        with(headerNoAccount) { root.visibility = View.GONE }
        with(headerHasAccount) {
            root.visibility = View.VISIBLE
            nameText.text = user.fullName
            emailText.text = user.email
            phoneText.text = user.phoneNumber
            val companyConnection = user.companyConnections.firstOrNull()
            if (companyConnection != null) {
                companyGroup.visibility = View.VISIBLE
                companyNameText.text = companyConnection.name
                companyEmailText.text = companyConnection.userCompanyEmail
            } else {
                companyGroup.visibility = View.GONE
            }
        }
    }

    /**
     * Writes the count into both headers so the badge is right whichever one is visible. The badge
     * is hidden for zero or a negative count: 3 shows "3" and 0 hides it.
     */
    private fun bindBookingCount(bookingCount: Int) = with(binding) {
        with(headerNoAccount.itemBookings) {
            unfinishedBookingsCount.text = bookingCount.toString()
        }
        with(headerHasAccount.itemBookings) {
            unfinishedBookingsCount.text = bookingCount.toString()
        }
        headerNoAccount.itemBookings.unfinishedBookingsCount.isVisible = bookingCount > 0
        headerHasAccount.itemBookings.unfinishedBookingsCount.isVisible = bookingCount > 0
    }

    private fun showUser(user: User) {
        // If the view model already holds a user and no scroll position is saved, the header
        // change is animated. Otherwise the layout is about to be filled in, so the saved scroll
        // position is restored instead.
        if (hasUser() && scrollPosition == -1) {
            // Animates the visibility and text changes that bindUser makes to the fragment's root
            // view just below.
            TransitionManager.beginDelayedTransition(view as ViewGroup?)
        } else {
            // Restore the scroll position saved in onPause.
            binding.scrollView.doOnPreDraw {
                if (scrollPosition != -1) {
                    binding.scrollView.scrollTo(0, scrollPosition)
                    scrollPosition = -1
                }
            }
        }
        bindUser(user)
    }

    /**
     * True once the view model holds any user, whichever flow delivered it.
     */
    private fun hasUser() = viewModel.userInfo.value != null

    /**
     * requireArguments throws if the fragment has no arguments, so instances should come from
     * newInstance. A missing key falls back to false.
     */
    private fun isLoginOnlyMode() =
        requireArguments().getBoolean(ARG_SHOW_LOGIN_AND_REGISTER_ONLY, false)

    private fun openFragment(
        fragment: Fragment,
        tag: String
    ) {
        // Returns without navigating when the fragment is not attached to an activity.
        val activity = activity ?: return
        // Replaces the activity's whole fragment container. The tag also names the back stack
        // entry, so Back returns to this screen.
        activity.supportFragmentManager.beginTransaction()
            .replace(ViewIds.fragmentContainer, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Reuses the account header with guest text and colour. It neither hides the no-account header
     * nor clears the email, phone or company fields.
     */
    private fun showGuestHeader() = with(binding.headerHasAccount) {
        root.visibility = View.VISIBLE
        nameText.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.textColor))
        nameText.text = getString(StringRes.guestHeader)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the transition is in place before any transaction replaces this
        // fragment.
        val transition = TransitionInflater.from(requireContext())
            .inflateTransition(TransitionRes.exitTransition)
        exitTransition = transition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return ProfileLandingPageBinding.inflate(inflater, container, false).root
    }

    override fun onPause() {
        super.onPause()
        // Captured on every pause so a return from a child screen can restore the offset.
        scrollPosition = binding.scrollView.scrollY
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        with(binding.contactItem) {
            // Login-only mode hides the contact, about and ElroLin entries. The feature flags and
            // signup buttons get listeners in either mode.
            isVisible = !isLoginOnlyMode()
            setOnClickListener {
                openFragment(ContactFragment(), "ContactFragment")
            }
        }
        with(binding.aboutItem) {
            isVisible = !isLoginOnlyMode()
            setOnClickListener {
                openFragment(AboutFragment(), "AboutFragment")
            }
        }
        with(binding.elroLinGroup) {
            val showElroLin = appInfo.isElroLinEnabled() && !isLoginOnlyMode()
            isVisible = showElroLin
        }
        binding.elroLinButton.setOnClickListener {
            startActivity(Intent(activity, ElroLinActivity::class.java))
        }
        binding.featureFlagsButton.setOnClickListener {
            startActivity(Intent(activity, FeatureFlagsActivity::class.java))
        }
        binding.signupButton.setOnClickListener {
            startActivity(Intent(activity, SignupActivity::class.java))
        }
        binding.toolbar.root.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // canScrollVertically(-1) is true once the content is scrolled away from the top, which
        // activates the toolbar shadow. Back at the top it is deactivated.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scrollView, _, _, _, _ ->
            binding.toolbarShadow.root.isActivated = scrollView?.canScrollVertically(-1) ?: false
        })
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED.
        // collectLatest cancels handling of an older value when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.userInfo.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { user ->
                    if (user != null) {
                        showUser(user)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.accountInfo.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { updateEvent ->
                    when (updateEvent) {
                        UserUpdateEvent.LoadFailed -> {
                            showGuestHeader()
                        }
                        is UserUpdateEvent.UserLoaded -> {
                            showUser(updateEvent.user)
                        }
                        else -> {}
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.balanceFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest {
                    // The balance value is converted to Int and shown as the unfinished bookings
                    // count.
                    bindBookingCount(bookingCount = it.toInt())
                }
        }
    }

    companion object {
        private const val ARG_SHOW_LOGIN_AND_REGISTER_ONLY = "only_show_login_and_register"

        /**
         * Stores the mode flag in the arguments bundle. The bundle survives fragment recreation,
         * so isLoginOnlyMode reads the same value afterwards.
         */
        fun newInstance(onlyShowLoginAndRegister: Boolean): ProfileLandingFragment {
            val fragment = ProfileLandingFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_SHOW_LOGIN_AND_REGISTER_ONLY, onlyShowLoginAndRegister)
            fragment.arguments = bundle
            return fragment
        }
    }
}
