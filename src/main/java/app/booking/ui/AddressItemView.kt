/*
 * Builds one address row by inflating TripCardBinding into this FrameLayout and exposing its views
 * under row-oriented names. When the view is created from XML, it reads the DetailAddressItem
 * attributes to preset the texts, the visibility of the info icon and the waypoint icon. In that
 * case the hint is also tied to the title through a TextWatcher.
 */
package app.booking.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res2.LayoutIds
import se.belberex.R
import app.ui.binding.TripCardBinding

internal class AddressItemView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout as a child of this FrameLayout.
     */
    private var binding = TripCardBinding.inflate(LayoutInflater.from(context), this, true)

    val title: TextView = binding.titleText
    val subtitle: TextView = binding.timeText
    val hint: TextView = binding.priceText
    val info: ImageView = binding.logoImage
    val waypoint: ImageView = binding.arrowImage

    class HintVisibilityWatcher(private val binding: TripCardBinding): TextWatcher {

        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        /**
         * This runs on every title edit. Clearing the title shows the hint, and typing any
         * character hides it again.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           binding.run {
               priceText.visibility = if (titleText.text.isEmpty()) View.VISIBLE else View.GONE
           }
        }
    }

    init {
        // Views built in code, as in AddressAdapter, have null attrs, so they skip these presets
        // and get no watcher.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.DetailAddressItem).apply {
                run {
                    title.text = getString(R.styleable.DetailAddressItem_title)
                    subtitle.text = getString(R.styleable.DetailAddressItem_subtitle)
                    hint.text = getString(R.styleable.DetailAddressItem_hint)
                    info.visibility = if (getBoolean(R.styleable.DetailAddressItem_info_visible, false)) View.VISIBLE else View.GONE
                    // A resource id of 0 means no waypoint was given, so the inflated image stays
                    // unchanged.
                    getResourceId(R.styleable.DetailAddressItem_waypoint, 0).let { id ->
                        if (id != 0) waypoint.setImageResource(id)
                    }
                }
                // The watcher is added after the preset texts, so the hint's visibility first
                // changes on a later title edit.
                title.addTextChangedListener(HintVisibilityWatcher(binding))
                // The TypedArray must be recycled after its last read.
                recycle()
            }
        }
    }
}
