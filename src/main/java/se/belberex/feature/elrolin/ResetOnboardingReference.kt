/*
 * Adapts the view model to a no-argument callback; each invoke calls receiver.resetOnboarding
 * once.
 */
package se.belberex.feature.elrolin

private class ResetOnboardingReference(private val receiver: ElroLinOverviewViewModel):
    Function0<Unit> {
    override fun invoke() {
        resetOnboardingPref()
    }

    @Suppress("SameReturnValue")
    private fun resetOnboardingPref() = receiver.resetOnboarding()
}
