/*
 * Shows the fare for one car type from a PriceEstimate. setEstimate stores the fare, then writes
 * the formatted price and its description into secondTitle, or clears both when the fare has no
 * token or the estimate failed or is still searching. It also shows the loading bar while
 * searching and shows firstTitle with the missing-fixed-price text in its own set of cases.
 */
package se.belberex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.ImageCardBinding
import app.res2.StringRes
import se.belberex.entity.CarType
import se.belberex.entity.Price
import se.belberex.entity.PriceEstimate
import app.di2.formatPrice

class PriceView : FrameLayout {

    private val binding = ImageCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set on every setEstimate, even when the price is not shown, so callers can read the raw
     * fare.
     */
    var fare: Price? = null
        private set

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
    }

    fun setEstimate(estimate: PriceEstimate, carType: CarType) {
        fare = estimate.getPrice(carType)

        // Example: a Searching estimate clears the price and shows the loading bar, but firstTitle
        // stays hidden because Searching is not one of its conditions. FixedPriceNotAvailable sets
        // error to false, so the price text is still written while firstTitle shows.
        val error = (fare != null && fare?.token == null) ||
                (estimate.status == PriceEstimate.EstimateStatus.Failed) ||
                (estimate.status == PriceEstimate.EstimateStatus.Searching)

        if (error) {
            binding.secondTitle.text = ""
            binding.secondTitle.contentDescription = ""
        } else {
            binding.secondTitle.text = formatPrice(fare, context)
            binding.secondTitle.contentDescription =
                resources.getString(StringRes.fixedPriceDescription, formatPrice(fare, context))
        }

        binding.loadingBar.isVisible =
            estimate.status == PriceEstimate.EstimateStatus.Searching
        // The text is set on every call, but whether it is seen depends only on the isGone check
        // below.
        binding.firstTitle.text = context.getString(StringRes.missingFixedPrice)

        binding.firstTitle.isGone = !(
                (fare != null && fare?.token == null) || (estimate.status == PriceEstimate.EstimateStatus.Failed) ||
                        (estimate.status == PriceEstimate.EstimateStatus.FixedPriceNotAvailable)
                )
    }
}
