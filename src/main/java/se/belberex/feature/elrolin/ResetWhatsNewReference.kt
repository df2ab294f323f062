/*
 * Exposes the view model as a no-argument callback; each invoke calls receiver.resetWhatsNew once.
 */
package se.belberex.feature.elrolin

private class ResetWhatsNewReference(private val receiver: ElroLinOverviewViewModel): Function0<Unit> {
    override fun invoke() {
        resetWhatsNew()
    }

    @Suppress("SameReturnValue")
    private fun resetWhatsNew() {
        receiver.resetWhatsNew()
    }
}
