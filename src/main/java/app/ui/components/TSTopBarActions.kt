/*
 * Groups three optional top-bar callbacks, each defaulting to null.
 */
package app.ui.components

data class TSTopBarActions(
    val onBack: (() -> Unit)? = null,
    val onClose: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null
)
