/*
 * Tests the voucher list model on the booking test's stub fixture, with EditVouchersViewModel
 * wrapping a VoucherDialogViewModel built on that fixture's users and booking manager. poll pumps
 * the main looper until a value read from the model passes a check, and tearDown hands cleanup to
 * the fixture.
 */
package se.belberex.feature.vouchers.settings

import android.os.Looper
import app.voucher.VoucherDialogViewModel
import booking.BookingViewModelTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.ContextResourceProvider
import se.belberex.R

/** The profile's voucher list against the stub server. */
@RunWith(RobolectricTestRunner::class)
class EditVouchersTest {
    /**
     * The booking test class serves as the fixture for its stub, users and booking manager; JUnit
     * builds a new one for each test instance.
     */
    private val stub = BookingViewModelTest()

    @After
    fun tearDown() = stub.tearDown()

    /**
     * Each call builds a new model on a new booking manager from the fixture.
     */
    private fun model() = with(stub) {
        val manager = bookingManager()
        EditVouchersViewModel(VoucherDialogViewModel(users, ContextResourceProvider(RuntimeEnvironment.getApplication()), manager))
    }

    /**
     * Up to 100 tries spaced 100 ms apart, about ten seconds, idling the main looper before each
     * read. On success the value is read again for the return, and on timeout AssertionError
     * reports the last value read.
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
    fun anAddedCodeIsListedAndClosesTheSheet() = runBlocking {
        val model = model()
        model.setAddVoucherDialogVisible(true)

        model.applyVoucherCode("WELCOME50")

        // Suspends until the first non-empty list, failing after ten seconds.
        val vouchers = withTimeout(10_000) { model.vouchers.first { it.isNotEmpty() } }
        assertEquals(listOf("WELCOME50"), vouchers.map { it.voucherCode })
        assertEquals("1 Jul 2099", vouchers.single().expiryDateString) // the list shows "Valid until" with the date
        // A successful add hides the add sheet, which poll waits for.
        assertEquals(false, poll({ model.isAddVoucherDialogVisible.value }) { !it })
    }

    @Test
    fun anExpiredCodeShowsItsErrorUntilTheSheetCloses() = runBlocking {
        val model = model()
        model.setAddVoucherDialogVisible(true)

        model.applyVoucherCode("OLDCODE10")

        // The expired-code error is checked right after applyVoucherCode, without polling.
        assertEquals(R.string.voucher_error_expired, model.voucherError.value)
        model.setAddVoucherDialogVisible(false)
        // Hiding the sheet clears the error.
        assertEquals(null, model.voucherError.value)
    }
}
