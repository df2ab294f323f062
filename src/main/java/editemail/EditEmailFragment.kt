/*
 * Lets the user enter a new email address, checks it on this screen, and asks `EditEmailViewModel`
 * to update it. The typed text is trimmed and checked by `submitEmail`, which either shows an
 * inline error or starts `updateUser`. The outcome is not returned from that call; it arrives as a
 * `UserUpdateEvent` on `viewModel.userState`, which `onViewCreated` collects while the view is
 * started. That event either shows an error or replaces this screen with
 * `UserEmailUpdatedFragment`. Every edit of the input clears the errors shown so far.
 */
package editemail

import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import se.belberex.R
import se.belberex.databinding.FragmentEditEmailBinding
import se.belberex.profile.edit.email.EditEmailViewModel
import common.UserUpdater.UserUpdateEvent
import viewbinding.viewBinding
import widget.TextWatcherAdapter

class EditEmailFragment : BaseFragment() {

    private val viewModel: EditEmailViewModel by viewModels()
    /**
     * Binds to the root inflated in `onCreateView`, so it is usable from `onViewCreated` onward.
     */
    private val binding: FragmentEditEmailBinding by viewBinding(FragmentEditEmailBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs when this fragment leaves, for example when `replaceFragment` swaps in the
        // confirmation screen.
        exitTransition =
            TransitionInflater.from(requireContext()).inflateTransition(R.transition.anim_pop_exit)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentEditEmailBinding.inflate(inflater, container, false).root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            actionBar.root.setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
            inputField.addTextChangedListener(createTextWatcher())
            submitButton.setOnClickListener { submitEmail() }
        }
        // Read once, so the title does not follow later user changes; a null user puts an empty
        // email into the description.
        val user = viewModel.userFlow.value
        binding.titleText.text = getString(R.string.new_email_desc, user?.email ?: "")
        viewLifecycleOwner.lifecycleScope.launch {
            // `flowWithLifecycle` pauses collection while the view is below STARTED, and
            // `collectLatest` cancels handling of an older event when a newer one arrives.
            viewModel.userState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { event ->
                    when (event) {
                        UserUpdateEvent.EmailExists -> {
                            binding.inputLayout.error = getString(R.string.new_email_field_email_exists)
                        }
                        UserUpdateEvent.Success -> {
                            replaceFragment(
                                UserEmailUpdatedFragment(),
                                "UserEmailUpdatedFragment",
                            )
                        }
                        // Only makes `errorMessage` visible, so it shows whatever text that view
                        // already holds.
                        UserUpdateEvent.UnknownError -> {
                            binding.errorMessage.visibility = View.VISIBLE
                        }
                        UserUpdateEvent.LoadFailed -> {
                            binding.errorMessage.visibility = View.VISIBLE
                            binding.errorMessage.text = getString(R.string.profile_data_failed_loading)
                        }
                        else -> {
                            // Ignore.
                        }
                    }
                }
        }
    }

    private fun replaceFragment(
        fragment: Fragment,
        fragmentTag: String,
    ) {
        parentFragmentManager.commit {
            setCustomAnimations(
                R.anim.enter_anim,
                R.anim.exit_anim,
                R.anim.pop_enter_anim,
                R.anim.pop_exit_anim,
            )
            replace(R.id.fragmentContainer, fragment, fragmentTag)
            // The same tag names both the fragment and the back-stack entry, so Back returns to
            // this screen.
            addToBackStack(fragmentTag)
        }
    }

    private fun createTextWatcher() =
        object : TextWatcherAdapter() {
            // Clears both error displays on any edit, so an old message never stays next to
            // changed text.
            override fun afterTextChanged(s: Editable) {
                binding.apply {
                    inputLayout.isErrorEnabled = false
                    errorMessage.visibility = View.GONE
                }
            }
        }

    private fun submitEmail() {
        if (isValidEmail() && getEmailInput() != viewModel.userFlow.value?.email) {
            // Launched in the fragment's scope rather than the view's, and its result comes back
            // only through `userState`.
            lifecycleScope.launch { viewModel.updateUser(email = getEmailInput()) }
        } else {
            // The same-email message wins over the invalid-address message. With a null user
            // nothing equals `null`, so the invalid-address message shows.
            if (getEmailInput() == viewModel.userFlow.value?.email) {
                binding.inputLayout.error = getString(R.string.new_email_field_same_email)
            } else {
                binding.inputLayout.error = getString(R.string.email_field_invalid_email)
            }
        }
    }

    private fun isValidEmail(): Boolean =
        getEmailInput().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(getEmailInput()).matches()

    /**
     * Null text yields an empty string, which `isValidEmail` rejects before the pattern runs.
     */
    private fun getEmailInput(): String = binding.inputField.text?.toString()?.trim().orEmpty()

    companion object
}
