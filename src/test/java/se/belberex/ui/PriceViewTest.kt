/*
 * Checks what PriceView shows for a price estimate. A fixed fare appears as whole kronor in
 * secondTitle with firstTitle hidden, and a failed estimate empties secondTitle and shows
 * firstTitle. The second test lays the view out inside the booking options sheet and checks that
 * the price stays on one line.
 */
package se.belberex.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import booking.status.PriceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import se.belberex.R
import se.belberex.entity.CarType
import se.belberex.entity.Price
import se.belberex.entity.PriceEstimate

@RunWith(RobolectricTestRunner::class)
class PriceViewTest {

    /**
     * Built directly with the app theme through a wrapper, without an activity.
     */
    private val view = PriceView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BelbeRex))

    @Test
    fun fixedPriceShowsWholeKronorAndAFailedEstimateShowsTheMissingText() {
        val fare = Price(token = "t", priceType = PriceType.Fixed, priceComponents = emptyList(), total = 149.9)
        view.setEstimate(PriceEstimate(PriceEstimate.EstimateStatus.Available, prices = mapOf(CarType.Taxi to fare)), CarType.Taxi)
        // A total of 149.9 shows as 149, so the total is cut to whole kronor, not rounded.
        assertEquals("149 kr", view.findViewById<TextView>(R.id.secondTitle)!!.text.toString())
        assertEquals(View.GONE, view.findViewById<TextView>(R.id.firstTitle)!!.visibility)

        view.setEstimate(PriceEstimate(PriceEstimate.EstimateStatus.Failed), CarType.Taxi)
        assertEquals("", view.findViewById<TextView>(R.id.secondTitle)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.firstTitle)!!.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onTheOptionsSheetThePriceShowsWholeOnOneLine() {
        // Inflated without a parent, so it is measured on its own below.
        val sheet = LayoutInflater.from(view.context).inflate(R.layout.fragment_booking_options, null)
        val price = sheet.findViewById<PriceView>(R.id.priceView)!!
        val fare = Price(token = "t", priceType = PriceType.Fixed, priceComponents = emptyList(), total = 116.0)
        price.setEstimate(PriceEstimate(PriceEstimate.EstimateStatus.Available, prices = mapOf(CarType.Taxi to fare)), CarType.Taxi)
        // The width is exactly 480 px and the height is free. The NATIVE graphics mode measures
        // text for real, so lineCount reflects the actual wrapping.
        sheet.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        sheet.layout(0, 0, 480, sheet.measuredHeight)
        val text = price.findViewById<TextView>(R.id.secondTitle)!!
        // A total of 116.0 must read "116 kr" on a single line.
        assertEquals(listOf("116 kr", 1), listOf(text.text.toString(), text.lineCount))
    }
}
