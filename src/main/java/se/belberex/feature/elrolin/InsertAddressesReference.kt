/*
 * Wraps the view model as a no-argument callback; each invoke calls receiver.insertAddresses once.
 */
package se.belberex.feature.elrolin

private class InsertAddressesReference(private val receiver: ElroLinOverviewViewModel):
    Function0<Unit> {
    override fun invoke() {
        insertAddresses()
    }

    @Suppress("SameReturnValue")
    private fun insertAddresses(): Unit = receiver.insertAddresses()
}
