/*
 * Shows a form that collects an account number and a password, enables its submit button only
 * while both are non-empty, and hands the values to the parent fragment through
 * AddAccountListener. The submit button's LoadingButton state drives the flow: INITIAL submits,
 * DONE dismisses, and any other state ignores taps. The parent answers by calling showAccountError
 * or showErrorMessage, which both return the button to INITIAL so the user can retry.
 */
package se.belberex.payment

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.widget.NestedScrollView
import common.BaseFragment
import extensions.hideKeyboard
import se.belberex.R
import app.ui.binding.FormBinding
import se.belberex.ui.LoadingButton
import viewbinding.viewBinding
import java.util.Locale

class AddAccountDialogFragment : BaseFragment() {
    private val binding: FormBinding by viewBinding(FormBinding::bind)

    /**
     * Implemented by the parent fragment; submit finds it with a safe cast, so a parent without it
     * receives nothing.
     */
    interface AddAccountListener {
        fun onAccountAdded(companyId: String, registrationNumber: String)
    }

    /**
     * Trimmed, so an entry of only spaces counts as empty and keeps the submit button disabled.
     */
    private val accountNumber: String
        get() = binding.accountNumberInput.text.toString().trim()

    /**
     * Not trimmed, unlike accountNumber, so a single space is enough to count as non-empty.
     */
    private val password: String
        get() = binding.passwordInput.text.toString()

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(binding: FormBinding, view: View) {
        // LOADING falls into the empty branch, so taps while a request is pending do nothing.
        when (binding.submitButton.state) {
            LoadingButton.LoadingState.INITIAL -> submit()
            LoadingButton.LoadingState.DONE -> dismiss()
            else -> {}
        }
    }

    private fun submit() {
        // Set first so a repeated tap is ignored; it stays LOADING until showAccountError,
        // showErrorMessage or onDismiss resets it, including when no listener is found.
        binding.submitButton.state = LoadingButton.LoadingState.LOADING
        clearErrors()

        // The trimmed account number goes out as companyId and the upper-cased password as
        // registrationNumber, so a password typed as "ab12" arrives as "AB12".
        val no = accountNumber
        binding.accountNumberInput.hideKeyboard()
        binding.root.findFocus()?.clearFocus()
        (parentFragment as? AddAccountListener)?.let { listener ->
            listener.onAccountAdded(no, password.uppercase(Locale.getDefault()))
        }
    }

    fun showAccountError() {
        binding.apply {
            submitButton.state = LoadingButton.LoadingState.INITIAL
            searchLayout.error = getString(R.string.account_not_found)
            emailLayout.error = " " // Marks the password field red without a message
        }
    }

    fun showErrorMessage(message: String) {
        binding.apply {
            submitButton.state = LoadingButton.LoadingState.INITIAL
            errorMessage.text = message
            errorMessage.visibility = View.VISIBLE
        }
    }

    private fun onScrollChanged(
        view: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // canScrollVertically(-1) is true once the content has scrolled down from the top, so the
        // header is activated only while content sits beneath it.
        binding.header.root.isActivated = view?.canScrollVertically(-1) == true
    }

    private fun clearErrors() {
        binding.apply {
            errorMessage.visibility = View.GONE
            searchLayout.error = null
            emailLayout.error = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FormBinding.inflate(inflater, container, false).root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the button so a reused instance does not open in LOADING or DONE, where a tap
        // would be ignored or close the dialog at once.
        binding.submitButton.state = LoadingButton.LoadingState.INITIAL
    }

    override fun onStart() {
        super.onStart()
        // Forces the soft keyboard open with the focus on the account number field.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding.accountNumberInput.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener(this@AddAccountDialogFragment::onCloseClicked)
            scrollView.setOnScrollChangeListener(this@AddAccountDialogFragment::onScrollChanged)
            accountNumberInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Both watchers compute the same condition, so an edit to either field
                    // re-evaluates the pair.
                    submitButton.isEnabled = accountNumber.isNotEmpty() && password.isNotEmpty()
                }
            })
            passwordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    submitButton.isEnabled = accountNumber.isNotEmpty() && password.isNotEmpty()
                }
            })
            // Starts disabled because the watchers only run after the first text change.
            submitButton.isEnabled = false
            submitButton.setOnClickListener { onSubmitClicked(this, it) }
        }
    }
}
