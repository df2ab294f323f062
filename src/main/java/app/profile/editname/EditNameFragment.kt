/*
 * Lets the user edit and save their first and last name. Once the view exists, one collector fills
 * the fields from the view model's current user and another reacts to update events by showing an
 * error text or replacing this screen with the success screen. Input is trimmed, and saving is
 * allowed only when both names are non-blank and differ from the stored user; the same check
 * drives the save button's enabled state.
 */
package app.profile.editname

import common.UserUpdater.UserUpdateEvent
import analytics.Analytics
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import se.belberex.R
import app.ui.binding.EditNameBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import se.belberex.profile.edit.name.EditNameViewModel
import viewbinding.viewBinding
import widget.TextWatcherAdapter

class EditNameFragment : BaseFragment() {

    private val viewModel by viewModels<EditNameViewModel>()

    @Inject
    lateinit var viewModelFactory: Analytics

    private val binding by viewBinding(EditNameBinding::bind)

    /**
     * Both getters trim the current text, and null text yields an empty string, so whitespace-only
     * input counts as blank.
     */
    private val firstName get() = with(binding) { firstNameEditText.text?.toString()?.trim().orEmpty() }
    private val lastName get() = with(binding) { lastNameEditText.text?.toString()?.trim().orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The scale transition becomes this fragment's exit transition, played when another
        // fragment replaces it.
        TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.transition_scale)
            .apply {
                exitTransition = this
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = EditNameBinding.inflate(inflater, container, false)
        return v.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.root.setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }

            firstNameEditText.addTextChangedListener(createTextWatcher())
            lastNameEditText.addTextChangedListener(createTextWatcher())

            saveBtn.setOnClickListener {
                if (validateInput()) {
                    submitChanges()
                }
            }
        }

        // User flow
        viewLifecycleOwner.lifecycleScope.launch {
            // Refilling the fields triggers the text watchers, which re-validate against the newly
            // received user.
            viewModel.userFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { user ->
                    if (user != null) fillFields(user.firstName, user.lastName)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.userState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
                // Only UnknownError and Success are handled; any other event leaves the screen as
                // it is.
                when (it) {
                    UserUpdateEvent.UnknownError -> {
                        showError()
                    }

                    UserUpdateEvent.Success -> {
                        showSuccess()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun createTextWatcher() = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            // Every edit in either field re-validates both, updating the save button and each
            // field's error, and hides the general update error.
            binding.saveBtn.isEnabled = validateInput()
            binding.error.visibility = View.GONE
        }
    }

    private fun showError() {
        binding.error.visibility = View.VISIBLE
        binding.error.text = getString(R.string.user_name_update_error)
    }

    private fun showSuccess() {
        showFragment(EditNameSuccessFragment(), "UserNameUpdatedFragment")
    }

    private fun showFragment(fragment: Fragment, fragmentTag: String) {
        // Replacing this fragment and adding to the back stack under the same tag lets back
        // navigation return to the edit screen.
        val transaction =
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in_pop, R.anim.slide_out_pop)
                .replace(R.id.fragmentContainer, fragment, fragmentTag)
                .addToBackStack(fragmentTag)
        transaction.commit()
    }

    /**
     * Compares the trimmed input with the latest user; with no user loaded, any input differs,
     * e.g. "Ann" != null, so this is true.
     */
    private fun hasChanges() =
        firstName != viewModel.userFlow.value?.firstName ||
                lastName != viewModel.userFlow.value?.lastName


    /**
     * Both fields are checked without stopping at the first failure, so each shows its own error.
     */
    private fun validateInput(): Boolean {
        var valid = true

        if (firstName.isBlank()) {
            binding.firstnameLayout.error = getString(R.string.error_no_name)
            valid = false
        } else {
            binding.firstnameLayout.error = null
        }

        if (lastName.isBlank()) {
            binding.lastnameLayout.error = getString(R.string.error_no_name)
            valid = false
        } else {
            binding.lastnameLayout.error = null
        }


        // Example: both names filled but equal to the stored ones gives valid true and hasChanges
        // false, so the result is false.
        return hasChanges() && valid
    }

    private fun fillFields(firstName: String?, lastName: String?) {
        binding.firstNameEditText.setText(firstName)
        binding.lastNameEditText.setText(lastName)
    }

    private fun submitChanges() {
        // Launched in the fragment's scope rather than the view's, so the call is not cancelled
        // when only the view is destroyed.
        lifecycleScope.launch {
            viewModel.updateUser(firstName, lastName)
        }
    }

    companion object {
    }
}
