/*
 * Text-layout callback that discards each layout result it receives.
 */
package app.ui.components

import androidx.compose.ui.text.TextLayoutResult

internal object NoOpTextLayoutCallback : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) = Unit
}
