/*
 * Supplies a text-change callback that does nothing with any value it receives.
 */
package se.belberex.feature.booking.search.multistopsearch

import androidx.compose.ui.text.input.TextFieldValue

private object EmptyStopConsumer : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // Intentionally ignores the value.
    }
}
