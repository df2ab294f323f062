/*
 * Checks receipts and confirmation e-mails for a finished trip, against a StubServer where trips
 * end at once. finishedTrip signs in through signedIn, which yields the user id and an authorized
 * Retrofit. It builds the repositories and BookingFacadeImpl on those, places a trip and expects
 * to find it DONE in the history. One test calls the presenter directly and checks that the
 * receipt opens through the file provider as a single stored PDF and that the e-mail is confirmed.
 * The other hosts the details fragment in DetailsHost under HiltHostApp. It checks which buttons
 * show and runs the e-mail dialog through a rejected address and then an accepted one.
 */
package se.belberex.bookingdetails

import android.location.Location
import android.net.Uri
import android.widget.EditText
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import se.belberex.R
import se.belberex.ui.LoadingButton
import app.booking4.AuthRepository
import app.booking4.BookingRepository
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import app.booking4.VehicleRepository
import app.booking7.CancelBookingUseCase
import app.bookingdetails.BookingDetailsEvents
import app.bookingdetails.BookingFacadeImpl
import app.config.AppConfig
import booking.status.BookingStatus
import config.AppInfo
import config.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import se.belberex.bookingdetails.mvp.BookingDetailsPresenterImpl
import se.belberex.data.api.NoAnalytics
import se.belberex.data.api.NoFeatures
import se.belberex.data.api.UserApiSource
import se.belberex.data.api.VehicleApiSource
import se.belberex.data.api.signedIn
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.filesystem.TSFileSystem
import se.belberex.data.keystore.AuthTokenStore
import se.belberex.data.keystore.KeystoreModule
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.entity.VehicleLocation
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource
import se.belberex.stubs.server.StubServer

/** The details presenter's receipt and confirmation e-mail of a finished trip, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class BookingReceiptTest {
    // Trips end at once on this server; the setting is cleared so other tests' servers keep their pace.
    private val server = run {
        System.setProperty("stub.stepSeconds", "0")
        // Port 0 gives a free port, and the property is cleared once the server has started.
        StubServer.start(0).also { System.clearProperty("stub.stepSeconds") }
    }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * tearDown cancels this scope, which the UserRepository also gets.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    private val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)

    /**
     * Records the opened link and the confirmation. Its error callbacks rethrow, so a failed fetch
     * or send fails the test instead of going unseen.
     */
    private class View : BookingDetailsEvents {
        var link: Uri? = null
        var confirmed = false
        override fun openLink(uri: Uri) { link = uri }
        override fun showConfirmation() { confirmed = true }
        override fun showSendConfirmationError(error: Throwable) = throw error
        override fun showFetchReceiptError(error: Throwable) = throw error
        override fun showBookingError(error: Throwable) = throw error
        override fun onBookingDataUpdated(booking: Booking) {}
        override fun showVehicleLocation(vehicleLocation: VehicleLocation) {}
        override fun navigateBack() {}
        override fun removeAllCarMarkers() {}
        override fun showCarLocationLostError(show: Boolean) {}
        override fun requestUserLocation() {}
        override fun onTrackingCarLocationStarted() {}
        override fun onTrackingCarLocationStopped() {}
        override fun onStatusChanged() {}
        override fun showUserLocation(location: Location) {}
        override fun showFetchingCarLocation(show: Boolean) {}
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    private fun address(street: String, lat: Double, lng: Double) =
        Address("1", null, street, "1", null, null, "Stockholm", null, lat, lng, null, emptyList(), emptyList(), true)

    /**
     * The same polling as in BookingDetailsTest, with a fixed 10-second limit.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    /** A trip the stub has finished, and the details model on the repositories. */
    private fun finishedTrip(): Pair<BookingFacadeImpl, Booking> = runBlocking {
        // The pair gives the new user's id and a Retrofit that is already authorized for that
        // user.
        val (userId, retrofit) = signedIn(server, "device-receipt-test", appInfo)
        val userData = DataStoreModule.provideUserDataStore(context)
        val users = UserRepository(UserApiSource(retrofit, Dispatchers.IO), userData, NoAnalytics, NoFeatures, scope)
        users.updateStoredUserId(userId)
        val bookings = BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit), NoAnalytics,
            TSFileSystem(appInfo, context), users)
        val type = KeystoreModule.provideKeystoreType()
        val auth = AuthRepository(AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined), userData, NoFeatures)
        // The push URL is used as it is here.
        val settings = AppConfig(Environment.Local.pushUrl)
        val model = BookingFacadeImpl(bookings, VehicleRepository(VehicleApiSource(retrofit, Dispatchers.IO), userData), auth,
            UserDataRepository(appInfo, userData), users, settings, CancelBookingUseCase(bookings, settings, NoAnalytics))
        // The trip is placed for the user just fetched through the repository, with no pickup
        // time.
        bookings.placeBooking(Booking(null, null, null, users.getUser(userId).getOrThrow(), null, null, null, PayInCar, null,
            address("Vasagatan", 59.3310, 18.0590), address("Sveavägen", 59.3420, 18.0570), false, CarType.Taxi,
            emptyList(), BookingStatus.REQUESTED, null, null, null, null, null, null, null, null, null, null, null,
            mutableListOf(), null), null)
        // The history, not the active list, is read. single() fails unless exactly one trip is
        // there.
        val done = bookings.refreshBookings(userId, Booking.BookingView.History).single()
        assertEquals(BookingStatus.DONE, done.status)
        model to done
    }

    @Test
    fun aFinishedTripsReceiptOpensAndItsConfirmationIsEmailed() {
        val (model, done) = finishedTrip()
        val view = View()
        val presenter = BookingDetailsPresenterImpl(model).apply { analytics = NoAnalytics }
        presenter.setBooking(done)
        presenter.setCallback(view)
        presenter.restoreState(null)
        presenter.start()
        // The fetch and the send are started one after the other. The wait lasts until both the
        // link and the confirmation have arrived.
        presenter.fetchReceipt()
        presenter.sendConfirmationEmail("kvitto@example.com")
        until { view.link != null && view.confirmed }

        assertTrue(view.confirmed)
        // The receipt link is a content URI under the app's fileprovider authority.
        assertEquals("se.belberex.fileprovider", view.link!!.authority)
        // The receipts directory must hold exactly one file, and its first four bytes must read
        // "%PDF", the header every PDF file starts with.
        val pdf = TSFileSystem(appInfo, context).getReceiptsDir().listFiles()!!.single().readBytes()
        assertEquals("%PDF", String(pdf, 0, 4))
        presenter.stop()
    }

    @Test
    @Config(application = HiltHostApp::class)
    fun theFinishedTripsScreenOffersReceiptAndRatingAndEmailsTheConfirmation() {
        val (model, done) = finishedTrip()
        DetailsHost.presenter = BookingDetailsPresenterImpl(model).apply { analytics = NoAnalytics }
        val activity = Robolectric.buildActivity(DetailsHost::class.java).setup().get()
        val fragment = BookingDetailsFragment.newInstance(BookingDetailsParameter(done, false))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val screen = fragment.requireView()
        // For a finished trip, the receipt and rating buttons show and the cancel button does not.
        assertEquals(listOf(true, true, false),
            listOf(R.id.showReceipt, R.id.rateTrip, R.id.cancelTrip).map { screen.findViewById<android.view.View>(it)!!.isVisible })

        screen.findViewById<android.view.View>(R.id.sendConfirmation)!!.performClick()
        // The click adds the dialog fragment, and running pending transactions lets the tag lookup
        // find it.
        fragment.childFragmentManager.executePendingTransactions()
        val dialog = (fragment.childFragmentManager.findFragmentByTag("send_confirmation_dialog") as SendConfirmationEmailFragment).requireView()
        val input = dialog.findViewById<EditText>(R.id.emailInput)!!
        val submit = dialog.findViewById<LoadingButton>(R.id.submitButton)!!
        input.setText("kvitto")
        // The first submit uses an address with no domain. The input layout must then show
        // invalidEmailError, and the send goes ahead only after the address is corrected.
        submit.findViewById<android.view.View>(R.id.actionButton)!!.performClick()
        assertEquals(activity.getString(R.string.invalidEmailError), dialog.findViewById<TextInputLayout>(R.id.inputLayout)!!.error)
        input.setText("kvitto@example.com")
        submit.findViewById<android.view.View>(R.id.actionButton)!!.performClick()
        // The wait lasts until the button reports DONE, meaning the stub accepted the send.
        until { submit.state == LoadingButton.LoadingState.DONE }

        assertEquals(LoadingButton.LoadingState.DONE, submit.state)
        // The fragment is removed before the test ends.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
    }
}
