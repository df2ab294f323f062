/*
 * Pairs a dialog's title and message resource IDs with the action to take.
 */
package se.belberex.feature.booking.confirmation

internal data class DialogState(
    val titleRes: Int,
    val messageRes: Int,
    val action: DialogAction,
) {
    enum class DialogAction {
        DISMISS,
        GO_BACK
    }
}
