/*
 * Groups three optional click handlers for top bar buttons (back, close and cancel) and gives them
 * a custom string form.
 */
package app.ui.components

/**
 * All handlers default to null.
 */
data class TopBarActions(
    val onBack: (() -> Unit)? = null,
    val onClose: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null,
) {
    override fun toString(): String =
        "TSTopBarV2Actions(onBack=$onBack, onClose=$onClose, onCancel=$onCancel)"
}
