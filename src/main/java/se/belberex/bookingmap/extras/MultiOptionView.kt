/*
 * Shows a tappable option whose checkbox opens a two-choice radio group. Tapping the container
 * flips the checkbox and shows or hides the group, animated when a transition root is set, then
 * forwards the click. The selected getter reports the pick as -1, 0 or 1, and setSelected applies
 * such a value the other way.
 */
package se.belberex.bookingmap.extras

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.TransitionManager
import app.ui.binding.RadioItemBinding
import app.res2.StyleableRes
import app.res2.ViewIds

class MultiOptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = RadioItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var clickListener: View.OnClickListener? = null
    private var transitionRoot: ViewGroup? = null

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableRes.OptionView).apply {
                binding.subtitleText.text = getString(StyleableRes.OptionView_subtitle)
                binding.titleText.text = getString(StyleableRes.OptionView_title)
                binding.badge.setImageDrawable(getDrawable(StyleableRes.OptionView_icon))
                recycle()
            }
        }
        binding.container.setOnClickListener {
            toggleChecked()
            clickListener?.onClick(it)
        }
        binding.radioFirst.setOnClickListener { clickListener?.onClick(it) }
        binding.radioSecond.setOnClickListener { clickListener?.onClick(it) }
    }

    private fun toggleChecked() {
        setChecked(!binding.checkBox.isChecked)
    }

    private fun setChecked(checked: Boolean) {
        // Animates only after setTransitionRootView has supplied a root, so the visibility change
        // below is what fades.
        transitionRoot?.let { TransitionManager.beginDelayedTransition(it) }
        isSelected = checked
        binding.checkBox.isChecked = checked
        binding.radioGroup.visibility = if (checked) VISIBLE else GONE
    }

    /**
     * Returns -1 whenever the box is unchecked, whatever the radios hold; otherwise 0 for
     * radio_first, 1 for radio_second, or -1 if neither is checked.
     */
    val selected
        get() = if (!binding.checkBox.isChecked) -1 else when (binding.radioGroup.checkedRadioButtonId) {
            ViewIds.radio_first -> 0
            ViewIds.radio_second -> 1
            else -> -1
        }

    /**
     * Stores the listener instead of registering it on the frame; the container calls it after
     * toggling, and both radio buttons call it directly.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    fun setSelected(nr: Int) {
        when (nr) {
            0 -> {
                setChecked(true)
                // RadioButton.toggle never unchecks, so this only ensures the button is checked.
                binding.radioFirst.toggle()
            }
            1 -> {
                setChecked(true)
                binding.radioSecond.toggle()
            }
            else -> {
                setChecked(false)
                binding.radioFirst.toggle()
            }
        }

    }

    fun setTransitionRootView(sceneRoot: ViewGroup?) {
        transitionRoot = sceneRoot
    }
}
