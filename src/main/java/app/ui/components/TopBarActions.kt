package app.ui.components

/**
 * All handlers default to null; the getters return the private fields unchanged.
 */
data class TopBarActions(
    private val onBack: (() -> Unit)? = null,
    private val onClose: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
) {
    fun getOnBack(): (() -> Unit)? = onBack

    fun getOnCancel(): (() -> Unit)? = onCancel

    fun getOnClose(): (() -> Unit)? = onClose

    override fun toString(): String =
        "TSTopBarV2Actions(onBack=$onBack, onClose=$onClose, onCancel=$onCancel)"
}
