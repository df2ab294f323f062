/*
 * Tests the booking intention screen's view models and composables against the stub server,
 * through the fixture in BookingViewModelTest whose members are reached with with(stub). Most
 * tests follow the same pattern. They set addresses on a booking manager and wait for its state,
 * then drive one view model and poll its state while idling the main looper the view models run
 * on. UI tests put view model factories into TestHiltActivity.models before building the activity,
 * then set Compose content on it so the route is given those models. Both polling helpers give
 * each wait about ten seconds.
 */
package se.belberex.feature.booking.intention

import app.voucher.VoucherDialogViewModel
import booking.BookingViewModelTest
import booking.status.PriceType
import booking.status.AccountStatus
import java.time.LocalDate
import android.os.Looper
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.ContextResourceProvider
import se.belberex.entity.CarType
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.feature.booking.intention.payment.PaymentOptionsUiState
import se.belberex.feature.booking.intention.payment.PaymentOptionsViewModel
import se.belberex.feature.booking.intention.payment.addaccount.AddAccountUiState
import se.belberex.feature.booking.intention.payment.addaccount.AddAccountViewModel
import se.belberex.feature.booking.intention.extra.ExtrasPickerViewModel
import se.belberex.feature.booking.confirmation.BookingConfirmationViewModel
import se.belberex.feature.booking.confirmation.message.MessageToDriverViewModel
import se.belberex.feature.booking.confirmation.passenger.PassengerViewModel
import se.belberex.feature.booking.confirmation.reference.ReferenceViewModel
import se.belberex.data.api.NoAnalytics
import se.belberex.entity.Extra
import androidx.compose.ui.text.input.TextFieldValue
import config.Environment
import config.BamboraEnvironment
import app.booking4.UserDataRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import se.belberex.feature.booking.intention.payment.addcard.AddCardState
import se.belberex.feature.booking.intention.payment.addcard.AddCardViewModel
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.material3.rememberModalBottomSheetState
import se.belberex.R
import se.belberex.feature.booking.intention.payment.PaymentOptionsModal
import app.booking.StringIds
import dagger.hilt.android.internal.lifecycle.TestHiltActivity
import org.junit.Rule
import org.robolectric.Robolectric

/** The intention screen's view models on the booking manager, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class BookingIntentionTest {
    /**
     * Fixture providing the managers, repositories and helpers used inside with(stub); tearDown is
     * delegated to it.
     */
    private val stub = BookingViewModelTest()
    private val resources = ContextResourceProvider(RuntimeEnvironment.getApplication())

    /**
     * The rule launches no activity; tests build TestHiltActivity with Robolectric, and this rule
     * only finds and acts on nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = stub.tearDown()

    /** View models run on the main looper, which the test thread idles while it waits. */
    private fun <T> StateFlow<T>.poll(check: (T) -> Boolean): T {
        // At most 100 rounds of idle, check and 100 ms sleep, about ten seconds; the value that
        // passed is returned, otherwise the last one is reported in the AssertionError.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check(value)) return value
            Thread.sleep(100)
        }
        throw AssertionError("no matching value: $value")
    }

    @Test
    fun carTypesShowTheStubsFixedPrices() = with(stub) {
        val manager = bookingManager()
        // Waits until the traveller name is filled in the booking state before building anything
        // on the manager.
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        val intention = BookingIntentionViewModel(manager, users, resources)
        manager.setAddresses2(listOf(address("björkvägen 5"), address("björkvägen 20")))

        // The stub offers no business cars between 0 and 6 in Stockholm: those hours price three car types, others four.
        val priced = if (java.time.ZonedDateTime.now(java.time.ZoneId.of("Europe/Stockholm")).hour < 6) 3 else 4
        // The payment sheet's choice of a fixed price.
        manager.confirmBooking(PriceType.Fixed, PayInCar, null)
        // Polls until exactly that many available options carry a final price; options without a
        // price do not count.
        val items = intention.carItems.poll { items -> items.count { it is BookingOption.AvailableOption && it.finalPrice != null } == priced }
        val estimates = manager.priceEstimatesFlow.value.values
        // All four titles are listed in this order at any hour; only how many have a price
        // changes.
        assertEquals(listOf("Taxi", "Station wagon", "Large", "Business"), items.map { it.title })
        // Each shown price must equal some estimate's totalWithFees for that car type, truncated
        // by toInt: 249.9 becomes 249.
        items.filterIsInstance<BookingOption.AvailableOption>().forEach { option ->
            assertTrue(estimates.any { it.prices[option.carType]?.totalWithFees?.toInt() == option.finalPrice })
        }
        assertEquals(priced, items.count { it is BookingOption.AvailableOption && it.finalPrice != null })
        // Taxi is the one preselected option.
        assertEquals(CarType.Taxi, items.single { it.selected }.carType)
        // The stub's cars are the company's own fleet: no partner-services notice over the car list.
        assertNull(intention.partnerServices.value)
    }

    @Test
    fun meterPriceReplacesACardWithPayInCar() = with(stub) {
        val manager = bookingManager()
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        manager.setAddresses2(listOf(address("björkvägen 5"), address("björkvägen 20")))
        // Waits for an estimate result before the payment options view model is created.
        manager.estimateResultState.await { it != null }
        val options = PaymentOptionsViewModel(manager, prices, VoucherDialogViewModel(users, resources, manager))
        // Both fixed and meter must be on offer before the price type is switched.
        options.state.poll { it.priceTypeState == PaymentOptionsUiState.PriceTypeState.Both }

        val card = PaymentCard("c1", status = AccountStatus.Valid, maskedAccount = "4111", cardType = "VISA", expiryDate = LocalDate.of(2030, 1, 31))
        // A card survives choosing Fixed, but choosing Meter replaces it with PayInCar.
        options.selectPaymentMethod(card)
        options.selectPriceType(PriceType.Fixed)
        assertEquals(card, options.state.value.selectedPaymentMethod)
        options.selectPriceType(PriceType.Meter)
        assertEquals(PayInCar, options.state.value.selectedPaymentMethod)
        assertEquals(PriceType.Meter, options.state.value.selectedPriceType)
    }

    @Test
    fun aFailedPriceEstimateStopsTheDoneButtonLoading(): Unit = with(stub) {
        val manager = bookingManager()
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        // The stub refuses to price a trip that ends where it starts (ORIGIN_SAME_AS_DESTINATION).
        manager.setAddresses2(listOf(address("björkvägen 5"), address("björkvägen 5")))
        val options = PaymentOptionsViewModel(manager, prices, VoucherDialogViewModel(users, resources, manager))
        // Right after construction the price is loading; the refused estimate must end that, or
        // poll fails after about ten seconds.
        assertTrue(options.state.value.isPriceLoading)
        options.state.poll { !it.isPriceLoading }
    }

    /**
     * Same loop as the StateFlow poll, for values read through a getter; read runs once more on
     * success, so the newest value is returned.
     */
    private fun <T> poll(read: () -> T, check: (T) -> Boolean): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check(read())) return read()
            Thread.sleep(100)
        }
        throw AssertionError("no matching value: ${read()}")
    }

    @Test
    fun confirmationPlacesTheBookingWithTheSheetsMessagePassengerAndReferenceOnTheStub() = with(stub) {
        // A manager already priced for two stops, from the fixture.
        val manager = pricedTwoStopManager()
        val confirmation = BookingConfirmationViewModel(manager, NoAnalytics)
        assertEquals(2, confirmation.getBookingData.addresses.size)

        // The sheets: a message over 100 characters and a reference over 40 are refused whole; an empty passenger
        // phone falls back to the user's.
        MessageToDriverViewModel(manager).run {
            updateMessage(TextFieldValue("Ring the bell"))
            // Refused as a whole, so the earlier message is the one kept.
            updateMessage(TextFieldValue("x".repeat(101)))
            sendMessage()
        }
        PassengerViewModel(manager, users).run {
            // Waits for the user's number to be loaded as the default before the empty phone entry
            // is submitted.
            poll({ uiState }) { it.defaultPhoneNumber.isNotEmpty() }
            setName(TextFieldValue("Bo Berg"))
            setPhoneNumber(TextFieldValue(""))
            submit()
        }
        ReferenceViewModel(manager).run {
            setReference(TextFieldValue("Project 7"))
            // Over 40 characters and refused, so the earlier reference stays.
            setReference(TextFieldValue("y".repeat(41)))
            submit()
        }

        confirmation.submitBooking()
        // Polls until the submission has finished loading; a null dialog means no error was shown.
        val state = poll({ confirmation.getUiState }) { !it.isLoading }
        assertEquals(null, state.dialog)
        val booking = state.performedBooking!!
        // The user's own number is the passenger phone because the sheet's was left empty.
        assertEquals(listOf("Bo Berg", users.sharedUserFlow.value!!.phoneNumber, "Ring the bell", "Project 7"),
            listOf(booking.passengerName, booking.passengerPhone, booking.message, booking.reference))
    }

    @Test
    fun theExtrasCardIsEnabledOnEntryAndOpensThePicker(): Unit = with(stub) {
        val manager = pricedTwoStopManager()
        // Factories keyed by view model class name, set before the activity is built so the route
        // is handed models on this manager.
        TestHiltActivity.models = mapOf(BookingIntentionViewModel::class.java.name to { BookingIntentionViewModel(manager, users, resources) },
            ExtrasPickerViewModel::class.java.name to { ExtrasPickerViewModel(manager, Environment.Local) })
        // setup drives the activity through its lifecycle before the route is set as its content.
        Robolectric.buildActivity(TestHiltActivity::class.java).setup().get().setContent {
            BookingIntentionRoute(onBackPressed = {}, onContinue = {})
        }
        // The preselected car type's extras come with its availability, before any car type is tapped.
        compose.onNodeWithText(resources.getString(StringIds.extrasTitle)).assertIsEnabled().performScrollTo().performClick()
        // The picker counts as open once the animal extra's text is shown.
        compose.onNodeWithText(resources.getString(StringIds.take_animal)).assertExists()
    }

    @Test
    fun aTaximeterCarListDrawsCarRowsThatCanBeChosen(): Unit = with(stub) {
        // A pickup alone is offered the meter price type only; the car list's view model switches to it.
        val manager = pickupOnlyManager()
        TestHiltActivity.models = mapOf(BookingIntentionViewModel::class.java.name to { BookingIntentionViewModel(manager, users, resources) })
        Robolectric.buildActivity(TestHiltActivity::class.java).setup().get().setContent {
            BookingIntentionRoute(onBackPressed = {}, onContinue = {})
        }
        // The car list arrives asynchronously; waits up to ten seconds for the Large row.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Large").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Large").performScrollTo().performClick()
        // The tap must reach the booking state as the chosen car type.
        manager.bookingState.await { it.carType == CarType.Large }
    }

    @Test
    fun addVoucherInThePaymentSheetShowsAnExpiredCodesErrorAndAppliesAGoodCode(): Unit = with(stub) {
        val manager = pricedTwoStopManager()
        val options = PaymentOptionsViewModel(manager, prices, VoucherDialogViewModel(users, resources, manager))
        // The already built instance is returned, so the test reads the same model the sheet uses.
        TestHiltActivity.models = mapOf(PaymentOptionsViewModel::class.java.name to { options })
        Robolectric.buildActivity(TestHiltActivity::class.java).setup().get().setContent {
            PaymentOptionsModal(rememberModalBottomSheetState(skipPartiallyExpanded = true)) {}
        }
        val add = resources.getString(R.string.add_voucher)
        // Opens the code entry; the same text then also labels its submit button.
        compose.onNodeWithText(add).performScrollTo().performClick()
        // The code field is the only node that accepts text.
        val code = compose.onNode(hasSetTextAction())
        // The submit button is told apart from the opening button by being clickable and next to
        // the text field.
        val submit = compose.onNode(hasText(add) and hasClickAction() and hasAnySibling(hasSetTextAction()))

        code.performTextInput("OLDCODE10")
        submit.performClick()
        // Waits for the model's voucher error before checking that the expired message is shown.
        poll({ options.voucherError.value }) { it != null }
        compose.onNodeWithText(resources.getString(R.string.voucher_error_expired)).assertExists()

        // Replaces the rejected code rather than appending to it.
        code.performTextReplacement("WELCOME50")
        submit.performClick()
        // The new voucher is selected and priced, and the code entry closes.
        assertEquals("WELCOME50", options.selectedVoucher.poll { it != null }!!.voucherCode)
        // Priced with the voucher: loading is done and the final price no longer equals the full
        // price.
        options.state.poll { !it.isPriceLoading && it.finalPrice != it.fullPrice }
        options.isAddVoucherDialogVisible.poll { !it }
        // With the dialog closed, the text field has left the tree.
        compose.onNode(hasSetTextAction()).assertDoesNotExist()
    }

    @Test
    fun extrasPickerKeepsOneBoosterSeatAndConfirmsToTheBooking() = with(stub) {
        val manager = bookingManager()
        manager.bookingState.await { it.travelerName.isNotEmpty() }
        val extras = ExtrasPickerViewModel(manager, Environment.Local)
        // Animal is toggled on; the second booster seat replaces the first, so only one remains
        // when the selection is confirmed to the manager.
        extras.toggleExtra(Extra.Animal)
        extras.onBoosterSeatClicked(Extra.ChildSeat1)
        extras.onBoosterSeatClicked(Extra.ChildSeat2)
        extras.confirmSelection()
        assertEquals(setOf(Extra.Animal, Extra.ChildSeat2), manager.bookingState.value.selectedExtras)
    }

    @Test
    fun addAccountSendsTheUppercasedPasswordAndReportsAWrongOne() = with(stub) {
        bookingManager()
        val model = AddAccountViewModel(addAccount)
        model.onAccountNumberChanged(TextFieldValue("1003"))
        // The number is replaced by a spaced form, then submitted with a wrong password.
        model.onAccountNumberChanged(TextFieldValue("10 03"))
        model.onBankCodeChanged(TextFieldValue("nope"))
        model.submitAccount()
        // Polls until loading ends and requires the Failed error.
        assertEquals(AddAccountUiState.AddAccountUiStateError.Failed, poll({ model.getUiState() }) { !it.isLoading }.error)

        // README's account 1002 and its password as typed; it requires a reference and a destination.
        model.onAccountNumberChanged(TextFieldValue("1002"))
        model.onBankCodeChanged(TextFieldValue("norr2024"))
        model.submitAccount()
        // The second submission succeeds, and the account details come from the server.
        val added = poll({ model.getUiState() }) { !it.isLoading }.addedAccount!!
        assertEquals(listOf(1002L, "Konsultfirman Norr AB", true, true),
            listOf(added.number, added.name, added.isReferenceRequired, added.isDestinationRequired))
    }

    @Test
    fun addAccountWithNoNumberReportsFailed() = with(stub) {
        bookingManager()
        val model = AddAccountViewModel(addAccount)
        // A password but no account number still reaches submission and ends in Failed.
        model.onBankCodeChanged(TextFieldValue("hemligt1"))
        model.submitAccount()
        assertEquals(AddAccountUiState.AddAccountUiStateError.Failed, poll({ model.getUiState() }) { !it.isLoading }.error)
    }

    @Test
    fun addCardLoadsTheCashierOnTheStubsTokenAndReloadsItAfterAFailure() = with(stub) {
        bookingManager()
        val userDataRepository = UserDataRepository(appInfo, userData)
        // Built on the fixture's payments and on a UserDataRepository over its user data store.
        val model = AddCardViewModel(BamboraEnvironment.Stage, payments, userDataRepository, NoAnalytics)
        // Waits for the cashier page to be loaded, then checks it is for the signed-in user with a
        // non-empty session.
        val loaded = poll({ model.getUiState() }) { it is AddCardState.Loaded } as AddCardState.Loaded
        // runBlocking reads the suspending user id for the comparison.
        assertEquals(runBlocking { userDataRepository.getUserId() }, loaded.userId)
        assertTrue(loaded.sessionId.isNotEmpty())

        // The card provider answers unpaid: ten seconds later the page loads again on a new token.
        model.onAddCardFailure()
        // Each round moves the main looper's clock on by one second, so the ten-second delay
        // passes after about ten rounds; a different Loaded instance, compared by identity, marks
        // the reload, and later rounds do nothing.
        var reloaded: AddCardState? = null
        repeat(100) {
            if (reloaded == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                Thread.sleep(100)
                reloaded = model.getUiState().takeIf { it is AddCardState.Loaded && it !== loaded }
            }
        }
        // The reload is for the same user; the cast throws if no reload came within 100 rounds.
        assertEquals(loaded.userId, (reloaded as AddCardState.Loaded).userId)
    }
}
