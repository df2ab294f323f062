/*
 * A card view that inflates its layout into itself, exposes the child views for direct use and,
 * when inflated from XML, fills them from the DetailItem attributes. Watchers then keep the extra
 * and subtitle text views hidden while their text is empty.
 */
package se.belberex.bookingdetails

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.res2.StyleableRes
import app.ui.binding.ActionCardBinding

class DetailItem @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the card's views become children of this FrameLayout.
     */
    private var binding = ActionCardBinding.inflate(LayoutInflater.from(context), this, true)

    val title:TextView  = binding.title
    val subtitle:TextView  = binding.subtitle
    val extra:TextView  = binding.extra
    val label:TextView  = binding.label
    val icon:ImageView  = binding.icon
    val info:ImageView  = binding.info

    init {
        // Runs only when inflated from XML; instances created in code get no attributes and no
        // watchers.
        attributeSet?.let {
            context.obtainStyledAttributes(it, StyleableRes.DetailItem).apply {
                // A missing attribute gives null, which shows as empty text.
                binding.title.text = getString(StyleableRes.DetailItem_title)
                binding.subtitle.text = getString(StyleableRes.DetailItem_subtitle)
                binding.extra.text = getString(StyleableRes.DetailItem_extra)
                binding.label.text = getString(StyleableRes.DetailItem_label)
                binding.icon.setImageDrawable(getDrawable(StyleableRes.DetailItem_icon))
                binding.info.setImageDrawable(getDrawable(StyleableRes.DetailItem_info))

                // Added after the initial text is set, so initial visibility comes from the
                // layout; later changes hide extra when empty, e.g. setting "" makes it GONE and
                // "12" shows it.
                binding.extra.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        binding.extra.isVisible = binding.extra.text.isNotEmpty()
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
                binding.subtitle.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // The subtitle becomes GONE whenever its text is set to empty.
                        binding.subtitle.isGone = binding.subtitle.text.isEmpty()
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
                // The TypedArray must be recycled once its values are read.
                recycle()
            }
        }
    }
}
