/*
 * Wraps an inner button and a progress indicator and drives them through a three-step
 * LoadingState. The INITIAL and DONE button texts are read once from styled attributes, with
 * default strings as the fallback. The state setter shows the progress only while LOADING and sets
 * or clears the button text to match. Enabled state and click listeners are forwarded to the inner
 * button, so callers can treat this view as the button itself.
 */
package se.belberex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.ProgressButtonBinding
import app.res2.StringRes
import app.res2.StyleableRes
import app.di2.getResourceIdOrNull

class LoadingButton : ConstraintLayout {

    enum class LoadingState {
        INITIAL, LOADING, DONE
    }

    private val binding = ProgressButtonBinding.inflate(LayoutInflater.from(context), this)

    private val initialText: Int

    private val doneText: Int

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        // Both text ids are read before recycle, because the typed array must not be used after it
        // is recycled.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.LoadingButton)
        initialText = typedArray.getResourceIdOrNull(StyleableRes.LoadingButton_initialText) ?: StringRes.defaultButtonText
        doneText = typedArray.getResourceIdOrNull(StyleableRes.LoadingButton_doneText) ?: StringRes.defaultDoneText
        typedArray.recycle()
        // Assigning state here runs the setter, which writes the initial text and hides the
        // progress; the property initializer alone sets the field without calling the setter.
        state = LoadingState.INITIAL
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.actionButton.isEnabled = enabled
    }

    /**
     * The listener goes only to the inner button, so taps are handled there and this container's
     * own listener stays unset.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.actionButton.setOnClickListener(l)
    }

    var state: LoadingState = LoadingState.INITIAL
        set(value) {
            field = value
            // LOADING clears the text so that only the progress shows.
            binding.progress.isVisible = value == LoadingState.LOADING
            when (value) {
                LoadingState.INITIAL -> binding.actionButton.setText(initialText)
                LoadingState.LOADING -> binding.actionButton.text = null
                LoadingState.DONE -> binding.actionButton.setText(doneText)
            }
        }
}
