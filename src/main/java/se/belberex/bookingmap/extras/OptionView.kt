/*
 * Shows a single option row whose checkbox flips on every tap unless the checkable attribute turns
 * it off. Each click goes through an overriding listener wrapper that toggles first and then calls
 * the caller's listener.
 */
package se.belberex.bookingmap.extras

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RadioItemBinding
import app.res2.StyleableRes

class OptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = RadioItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var checked = false
    private var enabled = true

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableRes.OptionView).apply {
                binding.subtitleText.text = getString(StyleableRes.OptionView_subtitle)
                binding.titleText.text = getString(StyleableRes.OptionView_title)
                binding.badge.setImageDrawable(getDrawable(StyleableRes.OptionView_icon))
                // Defaults to true if the attribute is absent; false hides the checkbox and makes
                // taps leave the state unchanged.
                enabled = getBoolean(StyleableRes.OptionView_checkable, true)
                getDrawable(StyleableRes.OptionView_actionIcon)?.let {
                    binding.thumbnail.setImageDrawable(it)
                    binding.thumbnail.visibility = VISIBLE
                }
                recycle()
            }
        }
        binding.checkBox.visibility = if (!enabled) GONE else VISIBLE
        // Installs the toggling wrapper even if no caller ever sets a listener.
        setOnClickListener(null) //Force our override
    }

    private fun toggleIfEnabled() {
        if (enabled) setChecked(!isChecked)
    }

    /**
     * Reads the checkbox itself, so it agrees with setChecked and with taps.
     */
    val isChecked get() = binding.checkBox.isChecked

    fun setChecked(value: Boolean) {
        checked = value
        isSelected = value
        binding.checkBox.isChecked = value
    }

    /**
     * Each call replaces the previous wrapper; the toggle always runs before the given listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener {
            toggleIfEnabled()
            listener?.onClick(it)
        }
    }
}
