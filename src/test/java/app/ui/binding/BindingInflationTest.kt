/*
 * Inflates two view bindings with a themed inflater and checks that their included parts come
 * through: the form's loading button shows its text, and the booking confirmation card has a logo
 * drawable.
 */
package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.belberex.R

@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {

    /**
     * The app theme on the context lets layouts that use theme attributes inflate as they do in
     * the app.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BelbeRex))

    @Test
    fun formWithLoadingButtonInflatesWithItsTextAndArtShows() {
        val form = FormBinding.inflate(inflater, null, false)
        // submitButton is an included layout, and its text view is found by the actionButton id
        // inside it.
        val button = form.submitButton.findViewById<TextView>(R.id.actionButton)
        assertEquals(form.root.context.getString(R.string.add_account), button!!.text.toString())

        val card = ConfirmBookingBinding.inflate(inflater, null, false)
        assertNotNull(card.logoImage.drawable)
    }
}
