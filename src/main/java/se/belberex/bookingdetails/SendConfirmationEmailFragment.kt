/*
 * Collects an email address, checks it against Patterns.EMAIL_ADDRESS and passes it to a parent
 * fragment that implements EmailSubmitListener. The submit button's LoadingButton state drives the
 * flow. A click in INITIAL validates and sends, LOADING ignores clicks, and DONE dismisses. While
 * loading, input and cancelling are locked. The parent then calls showSuccess or showErrorMessage,
 * and onPause returns a pending submit to INITIAL.
 */
package se.belberex.bookingdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.Editable
import android.text.TextWatcher
import androidx.core.widget.NestedScrollView
import common.BaseFragment
import databinding.DialogSendConfirmationEmailBinding
import app.res2.StringRes
import se.belberex.ui.LoadingButton
import viewbinding.viewBinding

class SendConfirmationEmailFragment : BaseFragment() {

    private val binding by viewBinding(DialogSendConfirmationEmailBinding::bind)

    /**
     * Trimmed before use, so surrounding spaces neither fail validation nor reach the listener.
     */
    private val emailText: String
        get() = this.binding.emailInput.getText().toString().trim()

    interface EmailSubmitListener {
        fun onEmailSubmitted(str: String?)
    }

    /**
     * Clears an existing error only once the text becomes a valid address, so the message stays
     * visible while the input is still invalid.
     */
    private class EmailTextWatcher(private val binding: DialogSendConfirmationEmailBinding, private val fragment: SendConfirmationEmailFragment) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (binding.inputLayout.getError() != null && android.util.Patterns.EMAIL_ADDRESS.matcher(fragment.emailText).matches()) {
                binding.inputLayout.setError(null as CharSequence?)
            }
        }
    }

    /**
     * Undoes the locking from submitEmail so the user can edit and retry.
     */
    private fun resetSubmitState() {
        isCancelable = true
        binding.emailInput.setEnabled(true)
        binding.submitButton.state = LoadingButton.LoadingState.INITIAL
    }

    /**
     * An invalid address only shows the error and leaves the state INITIAL. A valid one locks the
     * form, hides any earlier error and notifies the parent. The call is skipped if the parent
     * does not implement EmailSubmitListener.
     */
    private fun submitEmail() {
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            binding.inputLayout.setError(getString(StringRes.invalidEmailError))
            return
        }
        binding.inputLayout.setError(null as CharSequence?)
        // Blocks dismissal while sending. The toolbar's back navigation also checks this flag.
        isCancelable = false
        binding.emailInput.setEnabled(false)
        binding.submitButton.state = LoadingButton.LoadingState.LOADING
        binding.errorMessage.setVisibility(View.GONE)
        (parentFragment as? EmailSubmitListener)?.onEmailSubmitted(emailText)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return DialogSendConfirmationEmailBinding.inflate(layoutInflater, viewGroup, false).root
    }

    /**
     * A submit still LOADING when the screen pauses is reset so the form is usable on return.
     */
    override fun onPause() {
        super.onPause()
        if (binding.submitButton.state == LoadingButton.LoadingState.LOADING) {
            resetSubmitState()
        }
    }

    override fun onStart() {
        super.onStart()
        // Keyboard and focus are forced only for an empty field, so a restart with text already
        // entered leaves the keyboard alone.
        if (emailText.isEmpty()) {
            // 21 = SOFT_INPUT_STATE_ALWAYS_VISIBLE | SOFT_INPUT_ADJUST_RESIZE
            dialog?.window?.setSoftInputMode(21)
            binding.emailInput.requestFocus()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        this.binding.toolbar.setNavigationOnClickListener { view ->
            if (this@SendConfirmationEmailFragment.isCancelable) {
                dismiss()
            }
        }
        // Marks the toolbar activated whenever the content can still scroll up, meaning it is
        // scrolled away from the top.
        this.binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { nestedScrollView, num, num2, num3, num4 ->
            binding.toolbarInclude.root.setActivated(nestedScrollView?.canScrollVertically(-1) ?: false)
        })
        this.binding.emailInput.addTextChangedListener(EmailTextWatcher(this.binding, this))
        this.binding.submitButton.setOnClickListener { view ->
            when (this@SendConfirmationEmailFragment.binding.submitButton.state) {
                LoadingButton.LoadingState.INITIAL -> this.submitEmail()
                LoadingButton.LoadingState.DONE -> dismiss()
                else -> {}
            }
        }
    }

    /**
     * Called by the parent after a failed send; it unlocks the form and then shows the message.
     */
    fun showErrorMessage(str: String?) {
        resetSubmitState()
        binding.errorMessage.setVisibility(View.VISIBLE)
        binding.errorMessage.setText(str)
    }

    /**
     * Setting DONE makes the next button click dismiss the dialog rather than submit again.
     */
    fun showSuccess() {
        isCancelable = true
        binding.errorText.visibility = View.VISIBLE
        binding.submitButton.state = LoadingButton.LoadingState.DONE
    }

}
