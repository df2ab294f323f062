package se.belberex.bookingmap

import address.search.AddressSearchFragment
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.booking4.ActivationViewModel
import app.booking4.AddressRepository
import app.booking4.AuthRepository
import app.booking4.BookingRepository
import app.booking4.UserDataRepository
import app.booking4.UserRepository
import app.di2.BaseApplication
import completion.CompleteActivationUseCase
import config.Environment
import java.security.Security
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.belberex.R
import se.belberex.activities.BelbeRexActivity
import se.belberex.bookingmap.MapStateController.Step
import se.belberex.data.keystore.TestKeyStoreProvider
import se.belberex.entity.Booking
import se.belberex.stubs.server.StubServer

/** The map screen in the main activity under the real Application and graph, signed in on the stub server. */
@RunWith(RobolectricTestRunner::class)
class BookingMapScreenTest {
    private val server = StubServer.start(0)
    private var userId = 0L

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("belberex.local.baseUrl")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> graph(name: String): T {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent()
        return (component.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(component) as Provider<T>).get()
    }

    private fun settle(times: Int = 40) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /** Signs a new user in through the graph's own activation, then opens the main screen. */
    private fun mainScreen(): BelbeRexActivity {
        Security.addProvider(TestKeyStoreProvider())
        System.setProperty("belberex.keystore.type", TestKeyStoreProvider.NAME)
        System.setProperty("belberex.local.baseUrl", "http://127.0.0.1:${server.port()}/")
        val activation = graph<ActivationViewModel>("activationViewModel")
        runBlocking {
            activation.startActivation("+46735550303")
            activation.verifyPhoneOtp(server.lastOtp("+46735550303"))
            activation.addEmail("ada@example.com")
            activation.addName("Ada", "Lund")
            userId = CompleteActivationUseCase(activation, graph<AuthRepository>("authRepository"),
                graph<UserRepository>("userRepository"), Environment.Local)(false, true)
            graph<UserDataRepository>("userDataRepository").completeOnboarding()
        }
        return Robolectric.buildActivity(BelbeRexActivity::class.java).setup().get().also { settle() }
    }

    @Test
    fun tappingTheAddressOpensTheSearchWherePickingBothAddressesLeadsToTheOptions() {
        val map = mainScreen().mapFragment!!
        map.requireView().requireViewById<View>(R.id.addressText).performClick()
        settle()
        val search = map.childFragmentManager.findFragmentById(R.id.searchContainer) as AddressSearchFragment
        assertTrue(search.isVisible)
        fun pick(query: String) {
            search.requireView().requireViewById<EditText>(R.id.searchField).setText(query)
            settle()
            val list = search.requireView().requireViewById<RecyclerView>(R.id.results)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.getChildAt(0).performClick()
            settle()
        }
        pick("björkvägen 5")
        assertEquals(Step.ADDRESS_SEARCH_DESTINATION, map.presenter.currentState)
        pick("björkvägen 20")
        assertEquals(Step.BOOKING_OPTIONS_OVERVIEW, map.presenter.currentState)
        assertEquals(listOf("Björkvägen 5", "Björkvägen 20"), listOf(map.presenter.pickup, map.presenter.destination).map { it?.streetLine })
        assertFalse(search.isVisible)
        assertTrue(map.childFragmentManager.findFragmentById(R.id.sheetContainer)!!.isVisible)
    }

    @Test
    fun theOptionsSheetsBookButtonPlacesTheBookingOnTheStubAndOpensItsDetails() {
        val activity = mainScreen()
        val map = activity.mapFragment!!
        val addresses = graph<AddressRepository>("addressRepository")
        runBlocking {
            map.presenter.setPickup(addresses.searchLocations("björkvägen 5", false).getOrThrow().first().address)
            map.presenter.setDestination(addresses.searchLocations("björkvägen 20", false).getOrThrow().first().address)
        }
        map.presenter.onAddressesDone()
        settle()
        val sheet = map.childFragmentManager.findFragmentById(R.id.sheetContainer)!!
        sheet.requireView().requireViewById<View>(R.id.confirmButton).performClick()
        settle(80)
        val placed = runBlocking { graph<BookingRepository>("bookingRepository").refreshBookings(userId, Booking.BookingView.Active) }.single()
        assertEquals("Ada Lund", placed.passengerName)
        assertEquals(placed.jobId, map.presenter.currentBooking?.jobId)
        assertNotNull(activity.getBookingDetailsFragment())
    }
}
