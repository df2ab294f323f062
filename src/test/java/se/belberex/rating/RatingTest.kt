/*
 * Tests rating a finished trip in two ways: through FeedbackPresenterImpl wired by hand with a
 * recording view, and through the rating screen on the app graph. Both tests place a booking on
 * the stub, which with zero step seconds ends the trip at once, and read it back from history as
 * DONE. The screen test taps the stars by dispatching touch events at each star's position in the
 * window, then fills in the comment and sends. Both tests then poll the main looper for up to 10 s
 * for their end signal and read the rating back from the stub.
 */
package se.belberex.rating

import se.belberex.data.api.NoFeatures
import app.booking4.ActivationViewModel
import app.booking4.AuthRepository
import app.booking4.BookingRepository
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import app.rating.RatingSubmitterImpl
import booking.status.BookingStatus
import config.AppInfo
import config.Environment
import java.security.Security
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
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import se.belberex.ui.CustomRatingBar
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import se.belberex.R
import se.belberex.graph
import se.belberex.signUpOnGraph
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import rating.RatingView
import se.belberex.data.api.ActivationApiSource
import se.belberex.data.api.NoAnalytics
import se.belberex.data.api.di.ApiModule
import se.belberex.data.api.holder.AuthDataHolder
import se.belberex.data.api.session.AuthLogoutManager
import se.belberex.data.api.session.AuthRefreshManager
import se.belberex.data.datastore.DataStoreModule
import se.belberex.data.datastore.copy
import se.belberex.data.filesystem.TSFileSystem
import se.belberex.data.keystore.AuthTokenStore
import se.belberex.data.keystore.KeystoreModule
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.entity.Address
import se.belberex.entity.Booking
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.rating.mvp.FeedbackPresenterImpl
import se.belberex.source.remote.BookingApiSource
import se.belberex.source.remote.RatingApiSource
import se.belberex.stubs.server.StubServer

/** The rating presenter and its model on the booking repository, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class RatingTest {
    // Trips end at once on this server; the setting is cleared so other tests' servers keep their pace.
    private val server = run {
        System.setProperty("stub.stepSeconds", "0")
        StubServer.start(0).also { System.clearProperty("stub.stepSeconds") }
    }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The Job lets tearDown cancel anything the repositories launch in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    private val appInfo = AppInfo("se.belberex", "1.0", 1, AppInfo.BuildType.Debug, false)

    /**
     * The class records the presenter's calls. showResultDialog calls onClose at once, so the
     * close path runs without a real dialog. Because the class is named View, android.view.View is
     * written out in full below.
     */
    private class View : RatingView {
        var reviewPrompts = 0
        var finished = false
        override fun finish() { finished = true }
        override suspend fun showReviewPrompt() { reviewPrompts++ }
        override fun showResultDialog(onClose: () -> Unit) = onClose()
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    /**
     * Only the street and coordinates vary; the other address fields are fixed.
     */
    private fun address(street: String, lat: Double, lng: Double) =
        Address("1", null, street, "1", null, null, "Stockholm", null, lat, lng, null, emptyList(), emptyList(), true)

    @Test
    fun aRatingOfAFinishedTripIsSavedOnTheStub() = runBlocking {
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        System.setProperty("belberex.local.baseUrl", "http://localhost:${server.port()}/")
        val userData = DataStoreModule.provideUserDataStore(context)
        // The device id is stored before AuthRepository reads it, both in the client interceptor
        // and in requireDeviceId below.
        userData.updateData { it.copy { deviceId = "device-rating-test" } }
        val type = KeystoreModule.provideKeystoreType()
        val store = AuthTokenStore(KeystoreModule.provideKeystore(type), type, Dispatchers.Unconfined)
        val features = NoFeatures
        // AuthRepository serves as the client data holder for the base HTTP client.
        val auth = AuthRepository(store, userData, features)
        val base = ApiModule.provideBaseHttpClient(context, null, ApiModule.provideErrorInterceptor(),
            ApiModule.provideClientInterceptor(auth, Environment.Local, appInfo, features), Environment.Local)
        val activation = ActivationViewModel(store, ActivationApiSource(
            ApiModule.provideUnauthorizedRetrofit(Environment.Local, ApiModule.provideUnauthorizedHttpClient(base)), Dispatchers.IO), NoAnalytics)
        activation.startActivation("+46735550404")
        activation.verifyPhoneOtp(server.lastOtp("+46735550404"))
        activation.addEmail("rating@example.com")
        activation.addName("Ra", "Ting")
        // The id returned by activation is used for the token, the stored user id and the
        // booking's user.
        val userId = activation.completeActivation(false, true)
        val token = store.generateToken(auth.requireDeviceId(), "client", userId)
        val retrofit = ApiModule.provideAuthorizedRetrofit(Environment.Local, ApiModule.provideAuthorizedOkHttpClient(base,
            ApiModule.provideAuthInterceptor(object : AuthDataHolder { override suspend fun getToken() = token },
                object : AuthRefreshManager { override suspend fun refresh() = token },
                object : AuthLogoutManager { override suspend fun logout(url: String, body: String?) {} })))
        val users = UserRepository(se.belberex.data.api.UserApiSource(retrofit, Dispatchers.IO), userData, NoAnalytics, features, scope)
        users.updateStoredUserId(userId)
        val bookings = BookingRepository(appInfo, BookingApiSource(retrofit), RatingApiSource(retrofit), NoAnalytics,
            TSFileSystem(appInfo, context), users)
        // The booking is paid in the car and goes between two addresses, starting as REQUESTED.
        bookings.placeBooking(Booking(null, null, null, users.getUser(userId).getOrThrow(), null, null, null, PayInCar, null,
            address("Vasagatan", 59.3310, 18.0590), address("Sveavägen", 59.3420, 18.0570), false, CarType.Taxi,
            emptyList(), BookingStatus.REQUESTED, null, null, null, null, null, null, null, null, null, null, null,
            mutableListOf(), null), null)
        // single() fails unless history holds exactly this one booking.
        val done = bookings.refreshBookings(userId, Booking.BookingView.History).single()
        assertEquals(BookingStatus.DONE, done.status)

        val view = View()
        // analytics is set before any presenter call that might report.
        val presenter = FeedbackPresenterImpl(RatingSubmitterImpl(bookings, UserDataRepository(appInfo, userData))).apply { analytics = NoAnalytics }
        // The calls run in this order: view callback, a fresh state from null, start, the booking,
        // and then the ratings.
        presenter.setCallback(view)
        presenter.restoreState(null)
        presenter.start()
        presenter.bindBooking(done)
        presenter.setDriverRating(5)
        presenter.setCarRating(4)
        presenter.setComment("Trevlig resa")
        presenter.submitRating()
        val end = System.currentTimeMillis() + 10_000
        // submitRating finishes asynchronously, so the looper is run until the view's finish is
        // called.
        while (!view.finished && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        assertTrue(view.finished)
        // A good rating counts as positive, so the in-app review is asked for.
        assertEquals(1, view.reviewPrompts)
        val rated = bookings.refreshBookings(userId, Booking.BookingView.History).single().rating
        // The three fields are compared as one list, so a mismatch shows all of them.
        assertEquals(listOf(5, 4, "Trevlig resa"), listOf(rated?.driverRating, rated?.carRating, rated?.comment))
    }

    @Test
    fun starsAndACommentGivenOnTheRatingScreenAreSavedOnTheStub() {
        val user = signUpOnGraph(server, "+46735550606")
        // The repository comes from the graph, so the screen and the test share it.
        val bookings = graph<BookingRepository>("bookingRepository")
        // Placing and reading bookings are suspend calls, so the done booking is fetched
        // synchronously before the screen is built.
        val done = runBlocking {
            bookings.placeBooking(Booking(null, null, null, user, null, null, null, PayInCar, null,
                address("Vasagatan", 59.3310, 18.0590), address("Sveavägen", 59.3420, 18.0570), false, CarType.Taxi,
                emptyList(), BookingStatus.REQUESTED, null, null, null, null, null, null, null, null, null, null, null,
                mutableListOf(), null), null)
            bookings.refreshBookings(user.userId, Booking.BookingView.History).single()
        }
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java,
            FeedbackActivity.createIntent(context, done)).setup().get()
        // Idling lets the rating fragment attach before it is looked up by its tag.
        ShadowLooper.idleMainLooper()
        val screen = activity.supportFragmentManager.findFragmentByTag("RatingFragment")!!.requireView()
        val pager = screen.findViewById<ViewPager2>(R.id.pager)!!
        // Driver 5, then a low 2 for the car on this ordinary trip, tapped on the screen where the current page shows that star (the next page peeks in
        // beside it); each page moves on once its star settles.
        for ((page, stars) in listOf(0 to 5, 1 to 2)) {
            // The first child of ViewPager2 is its inner RecyclerView, and each page is the view
            // holder at its adapter position: 0 is the driver and 1 is the car.
            val bar = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView as ViewGroup
            // Star N is child N-1 of the bar's first group, so 5 stars is index 4 and 2 stars is
            // index 1.
            val star = (bar.getChildAt(0) as ViewGroup).getChildAt(stars - 1)
            val at = IntArray(2).also { star.getLocationInWindow(it) }
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // The events go to the decor view at the star's centre, so hit-testing picks
                // whichever view is really there, as it would for a real tap.
                activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + star.width / 2f, at[1] + star.height / 2f, 0))
            }
            // One second of looper time lets the pager's delayed move to the next page run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // The summary: each bar's label, just above it, names what it holds, and the comment field is the comment's
        // (the trip's wording, as the trip was not pre-booked).
        fun labelAbove(v: android.view.View) = (v.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(v) - 1) as? TextView }?.text.toString()
        val form = screen.findViewById<ViewGroup>(R.id.ratingInclude)!!
        // The ratings are used as map keys; they differ, 5 and 2, so neither entry overwrites the
        // other.
        assertEquals(mapOf(5 to "Driver", 2 to "Car and service"),
            listOf(R.id.ratingBar, R.id.serviceRatingBar).map { form.findViewById<CustomRatingBar>(it)!! }.associate { it.rating to labelAbove(it) })
        val field = form.findViewById<android.view.View>(R.id.commentLayout)!!
        assertEquals(listOf("Comment", true), listOf(labelAbove(field), field.findViewById<EditText>(R.id.nameInput) != null))
        screen.findViewById<EditText>(R.id.nameInput)!!.setText("Lugn resa")
        // The send button is an included layout, so the click goes to its inner actionButton.
        screen.findViewById<android.view.View>(R.id.sendButton)!!.findViewById<android.view.View>(R.id.actionButton)!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        // The result dialog appears only after the rating is sent, so it marks the end.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }

        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        // The rating is read back from the stub, not from the screen.
        val rated = runBlocking { bookings.refreshBookings(user.userId, Booking.BookingView.History) }.single().rating
        assertEquals(listOf(5, 2, "Lugn resa"), listOf(rated?.driverRating, rated?.carRating, rated?.comment))
    }
}
