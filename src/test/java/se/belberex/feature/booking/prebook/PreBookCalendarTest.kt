/*
 * Checks the pre-book calendar against a booking manager built by the shared stub. The day and
 * year checks come from isDateSelectable and isYearSelectable, which are given UTC-midnight
 * milliseconds for days counted in the Stockholm zone. The two view-model tests wait for the
 * traveller's name, set two stops, and then act through PreBookCalendarViewModel or
 * QuadeTixViewModel. Because the availability check finishes on the Robolectric main looper, the
 * tests read the manager's pickup timestamp or the calendar's dialog state only after pumping that
 * looper until it changes.
 */
package se.belberex.feature.booking.prebook

import android.os.Looper
import booking.BookingViewModelTest
import booking.isDateSelectable
import booking.isYearSelectable
import address.AddressLocator
import booking.BookingViewModel
import booking.firstStopAddress
import kotlinx.coroutines.runBlocking
import se.belberex.entity.Position
import util2.hasFlightNumber
import datetime.stockholmZone
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.ContextResourceProvider
import se.belberex.R
import se.belberex.feature.booking.prebook.calendar.PreBookCalendarViewModel
import se.belberex.feature.booking.prebook.flight.QuadeTixViewModel
import androidx.compose.ui.text.input.TextFieldValue

/** The pre-book calendar: which days it offers, and the stub's availability answer for a chosen time. */
@RunWith(RobolectricTestRunner::class)
class PreBookCalendarTest {
    /**
     * Each test reaches the stub's bookingManager, address and addresses through with(stub), and
     * the stub's own tearDown runs after every test.
     */
    private val stub = BookingViewModelTest()

    @After
    fun tearDown() = stub.tearDown()

    /**
     * Gives the start of the date at offset zero as epoch milliseconds, not the Stockholm
     * midnight, because that is the form passed to isDateSelectable here.
     */
    private fun utcMillis(date: LocalDate) = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    @Test
    fun onlyTodayAndLaterDaysAndYearsAreOffered() {
        val today = LocalDate.now(stockholmZone)
        assertTrue(isDateSelectable(utcMillis(today)))
        assertTrue(isDateSelectable(utcMillis(today.plusDays(40))))
        assertFalse(isDateSelectable(utcMillis(today.minusDays(1))))
        assertFalse(isYearSelectable(today.year - 1))
        assertTrue(isYearSelectable(today.year))
    }

    @Test
    fun anAvailableTaxiAcceptsTheChosenTime() = with(stub) {
        val manager = bookingManager()
        // The traveller loads asynchronously, so stops are set only after a name has arrived.
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        manager.setAddresses2(listOf(address("björkvägen 5"), address("björkvägen 20")))
        val calendar = PreBookCalendarViewModel(manager, manager.serviceAvailabilityRepository,
            ContextResourceProvider(RuntimeEnvironment.getApplication()))

        // Noon tomorrow in Stockholm is kept as an Instant so it can be compared exactly with the
        // stored pickup timestamp later.
        val noon = LocalDate.now(stockholmZone).plusDays(1).atTime(LocalTime.NOON).atZone(stockholmZone).toInstant()
        calendar.confirmDateTime2(noon)
        calendar.startAvailabilityCheck()
        // The check resumes on the main looper, which the test thread idles while it waits.
        var tries = 0
        // The loop runs at most 100 rounds of idle plus a 100 ms sleep, about ten seconds, before
        // the assertion runs against whatever timestamp is there.
        while (manager.bookingState.value.pickupTimestamp == null && tries++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }

        assertEquals(noon, manager.bookingState.value.pickupTimestamp)
        // A null dialog state means the check raised no not-available dialog.
        assertNull(calendar.dialogStateFlow.value)

        // The stub takes no pre-booking for 3 to 5: the not-available dialog names its phone number, the time stays.
        calendar.confirmDateTime2(LocalDate.now(stockholmZone).plusDays(2).atTime(3, 30).atZone(stockholmZone).toInstant())
        calendar.startAvailabilityCheck()
        tries = 0
        // This wait ends on the dialog rather than the timestamp, because a refused time does not
        // change the pickup timestamp.
        while (calendar.dialogStateFlow.value == null && tries++ < 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val dialog = calendar.dialogStateFlow.value!!
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prebook_not_available_body, "+46800000000"), dialog.bodyText)
        assertNull(dialog.suggestion)
        // The refused request leaves the earlier noon pickup in place.
        assertEquals(noon, manager.bookingState.value.pickupTimestamp)
    }

    @Test
    fun aFlightPickupNeedsANumberOfUpToSixAndATimeAndGoesToTheBooking() = with(stub) {
        val manager = bookingManager()
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        manager.setAddresses2(listOf(address("björkvägen 5"), address("björkvägen 20")))
        // The map's pin on the airport picks the stub's terminal, whose flight property sends the search on to this
        // flight form (BookingNavigation); its name is the address's first line.
        val terminal = runBlocking { AddressLocator(addresses).resolveAddress(Position(59.6497, 17.9238), null) }!!
        // Handing the resolved terminal over as a successful address result makes it the booking's
        // first stop.
        manager.setAddressResult(BookingViewModel.AddressResult.Success(terminal))
        val pickup = manager.bookingState.value.firstStopAddress()
        assertEquals("Arlanda Terminal 5" to true, pickup!!.nameWithoutCity to pickup.hasFlightNumber())
        val flight = QuadeTixViewModel(manager, ContextResourceProvider(RuntimeEnvironment.getApplication()))
        flight.onFlightNumberChange(TextFieldValue("SK1420"))
        // The seven-character input is rejected, so the field keeps the six-character number.
        flight.onFlightNumberChange(TextFieldValue("SK14207"))
        flight.onCheckedLuggageChange()
        assertEquals("SK1420", flight.state.flightNumber.text)
        // The form is still invalid with a number and luggage set, because there is no pickup time
        // yet.
        assertFalse(flight.state.formValid)

        manager.setPreBookDateAndTime2(LocalDate.now(stockholmZone).plusDays(1).atTime(LocalTime.NOON).atZone(stockholmZone).toInstant())
        manager.bookingState.await { it.pickupTimestamp != null }
        // Idling lets the flight view model see the manager's new timestamp before formValid is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(flight.state.formValid)
        flight.submitBooking()
        // Submitting copies the flight number and the luggage flag into the booking state.
        assertEquals("SK1420" to true, manager.bookingState.value.let { it.flightNumber to it.hasCheckedLuggage })
    }
}
