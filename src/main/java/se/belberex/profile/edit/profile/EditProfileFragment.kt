/*
 * Shows the user's profile screen. It fills the name, email and phone fields from the view model's
 * profile flow, opens child screens for editing the name and the email, and runs log-out and
 * account deletion through confirmation and progress dialogs. Three coroutines started in
 * onViewCreated collect view-model flows and turn their events into dialog and navigation calls.
 * Only one dialog is tracked at a time: showDialog dismisses the previous one, and it is also
 * dismissed when the view is destroyed or the fragment is hidden.
 */
package se.belberex.profile.edit.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import common.MessageDialogBuilder
import common.UserUpdater
import editemail.EditEmailFragment
import app.profile.editname.EditNameFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.res2.AttrIds
import app.res2.BoolIds
import app.res2.StringRes
import app.res2.ViewIds
import se.belberex.activities.StartupActivity
import se.belberex.databinding.FragmentEditProfileBinding
import se.belberex.entity.User
import se.belberex.profile.edit.profile.EditProfileViewModel.Event
import viewbinding.viewBinding

class EditProfileFragment : EditProfileHiltFragment() {

  companion object {
    private const val TAG_FRAGMENT_EDIT_NAME = "EditNameFragment"
    private const val TAG_FRAGMENT_EDIT_EMAIL = "EditEmailFragment"
  }

  /**
   * These three fields hold the last values that populateUser copied from the profile flow.
   */
  private var savedName: String? = null

  private var savedEmail: String? = null

  private var savedPhone: String? = null

  private val viewModel by viewModels<EditProfileViewModel>()

  private var dialog: AlertDialog? = null

  /**
   * Set to true while a progress message dialog is shown; dismissAndReset clears it.
   */
  private var isErrorShowing = false

  private val binding: FragmentEditProfileBinding by viewBinding(FragmentEditProfileBinding::bind)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    return FragmentEditProfileBinding.inflate(inflater, container, false).root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Closes any open dialog so it does not outlive the view it was shown over.
    dismissDialog()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (hidden) {
      dismissDialog()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.headerToolbar.root.setNavigationOnClickListener {
      goBack()
    }
    binding.primaryButton.setOnClickListener {
      showDeleteAccountDialog()
    }
    binding.bottomBar.setOnClickListener {
      showChildFragment(EditNameFragment(), TAG_FRAGMENT_EDIT_NAME)
    }
    binding.contentLayout.setOnClickListener {
      showChildFragment(EditEmailFragment(), TAG_FRAGMENT_EDIT_EMAIL)
    }
    // canScrollVertically(-1) is true when the content can still scroll up, so it is false at
    // scrollY 0 and true once the user has scrolled down. That flag sets the activated state of
    // priceInclude.
    binding.detailScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, _, _, _ ->
      val isScrolledFromTop = view?.canScrollVertically(-1) ?: false
      binding.priceInclude.root.isActivated = isScrolledFromTop
    })
    binding.secondaryButton.setOnClickListener {
      observeConfirmDialog()
    }

    // flowWithLifecycle collects only while the view lifecycle is at least STARTED and restarts
    // collection when it returns. Null users are skipped, so the fields keep their earlier text.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.profileFlow
        .flowWithLifecycle(viewLifecycleOwner.lifecycle)
        .collect { user ->
          if (user != null) {
            populateUser(user)
          }
        }
    }
    // Log-out events map as follows: Loading shows the progress dialog, Success restarts the app
    // flow, and Failure replaces the progress dialog with an error dialog.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.state
        .flowWithLifecycle(viewLifecycleOwner.lifecycle)
        .collect { event ->
          when (event) {
            is Event.Loading -> showConfirmMessage()
            is Event.Success -> logoutAndNavigate()
            is Event.Failure -> resetAndShowInfo()
          }
        }
    }

    // Handles the results of the delete request that deleteAccount starts. Any other update event
    // is ignored.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.profileState
        .flowWithLifecycle(viewLifecycleOwner.lifecycle)
        .collect { event ->
          when (event) {
            is UserUpdater.UserUpdateEvent.LoadFailed -> resetNameField()
            is UserUpdater.UserUpdateEvent.Loading -> navigateToStartup()
            is UserUpdater.UserUpdateEvent.UserDeleteFailed -> showDeleteAccountError(event.message)
            else -> {}
          }
        }
    }
  }

  fun goBack() {
    finish()
  }

  private fun observeConfirmDialog() {
    // This runs in the fragment's scope, not the view's. Each tap starts a new collector, and
    // every value that hasBookings emits builds a fresh dialog, which replaces the previous one
    // through showDialog.
    lifecycleScope.launch {
      viewModel.hasBookings.collect { hasActiveBookings ->
        val descriptionResId = if (hasActiveBookings) {
          StringRes.logoutWithBookingsPrompt
        } else {
          StringRes.logoutPrompt
        }
        // The positive button only calls logOut. Its outcome arrives later through the state flow
        // collected in onViewCreated.
        val dialog = MaterialAlertDialogBuilder(requireContext())
          .setMessage(descriptionResId)
          .setPositiveButton(StringRes.logoutConfirm) { _, _ ->  viewModel.logOut() }
          .setNegativeButton(StringRes.cancel, null)
          .create()

        showDialog(dialog)
      }
    }
  }

  private fun resetNameField() {
    // Shows the load failure in the name field, using the error colour and the load-failed string.
    binding.priceText.setTextColor(
      ContextCompat.getColor(requireContext(), BoolIds.error)
    )
    binding.priceText.text = getString(StringRes.userLoadFailed)
  }

  private fun resetAndShowInfo() {
    dismissAndReset()
    showInfoDialog()
  }

  private fun showConfirmMessage() {
    showMessageDialog(StringRes.loggingOut)
  }

  private fun showMessageDialog(messageRes: Int) {
    isErrorShowing = true
    val dialog = MessageDialogBuilder(requireContext())
      .setMessage(getString(messageRes))
      .create()
    showDialog(dialog)
  }

  private fun showInfoDialog() {
    val dialog = MaterialAlertDialogBuilder(requireContext())
      .setMessage(StringRes.logoutFailed)
      .setPositiveButton(StringRes.ok, null)
      .create()

    showDialog(dialog)
  }

  private fun finish() {
    requireActivity().finish()
  }

  private fun populateUser(user: User) {
    binding.priceText.text = user.fullName
    binding.subtitleText.text = user.email
    binding.descriptionText.text = user.phoneNumber

    savedName = user.fullName
    savedEmail = user.email
    savedPhone = user.phoneNumber
  }

  private fun showDeleteAccountDialog() {
    val dialog = MaterialAlertDialogBuilder(requireContext())
      .setMessage(StringRes.deleteAccountPrompt)
      .setPositiveButton(StringRes.deleteAccountConfirm) { _, _ -> deleteAccount() }
      .setNegativeButton(StringRes.cancel, null)
      .create()

    showDialog(dialog)
  }

  private fun deleteAccount() {
    // refreshUser runs in the fragment's scope. The progress dialog below is shown at once,
    // without waiting for it. The result comes back through profileState.
    lifecycleScope.launch {
      viewModel.refreshUser()
    }
    showMessageDialog(StringRes.deletingAccount)
  }

  private fun showDeleteAccountError(message: String) {
    // Closes the progress dialog before showing the inline error panel with the given message.
    dismissAndReset()

    binding.errorDeleteAccount.errorText.text = message
    binding.errorDeleteAccount.root.isVisible = true
  }

  private fun logoutAndNavigate() {
    dismissAndReset()

    val intent = Intent(requireContext(), StartupActivity::class.java)
    // CLEAR_TASK together with NEW_TASK removes the existing activities, so Back cannot return to
    // this screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

    startActivity(intent)
    finish()
  }

  private fun navigateToStartup() {
    dismissAndReset()

    val intent = Intent(requireContext(), StartupActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

    startActivity(intent)
    requireActivity().finish()

    finish()
  }

  private fun showChildFragment(fragment: Fragment, fragmentTag: String) {
    // Replaces the shared container and adds the transaction to the back stack under the same tag,
    // so pressing Back pops the child screen and brings this one back.
    parentFragmentManager
      .beginTransaction()
      .setCustomAnimations(
        AttrIds.fragmentEnter,
        AttrIds.fragmentExit,
        AttrIds.fragmentPopEnter,
        AttrIds.fragmentPopExit
      )
      .replace(ViewIds.fragmentContainer, fragment, fragmentTag)
      .addToBackStack(fragmentTag)
      .commit()
  }

  private fun showDialog(dialog: AlertDialog?) {
    dismissDialog()
    // apply returns the same dialog after showing it. A null argument just dismisses the old
    // dialog and clears the field.
    this.dialog = dialog?.apply { show() }
  }

  private fun dismissDialog() {
    this.dialog?.dismiss()
  }

  private fun dismissAndReset() {
    dismissDialog()
    isErrorShowing = false
  }
}
