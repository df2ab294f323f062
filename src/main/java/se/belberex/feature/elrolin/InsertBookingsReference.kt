/*
 * Wraps the view model as a no-argument callback; each invoke calls receiver.insertBookings once.
 */
package se.belberex.feature.elrolin

private class InsertBookingsReference(private val receiver: ElroLinOverviewViewModel):
    Function0<Unit> {
    override fun invoke() {
        insertBookings()
    }

    @Suppress("SameReturnValue")
    private fun insertBookings(): Unit = receiver.insertBookings()
}
