/*
 * Drives PaymentMethodAdapter directly with a themed context and a listener that records every
 * selection. It checks the flat item list the adapter builds from the methods it is given, how a
 * row for an expired card binds, and what happens when the list collapses while a card is chosen.
 */
package app.payment

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import booking.status.AccountStatus
import booking.status.AccountType
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.belberex.R
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod

/** The payment-methods list: its sections, expired cards, and the fall-back to pay in car. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodAdapterTest {
    /**
     * The app theme on the context lets the row layouts inflate with the app's styled attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BelbeRex)
    private val selected = mutableListOf<PaymentMethod>()
    private val listener = object : PaymentMethodListener {
        override fun onMethodSelected(paymentMethod: PaymentMethod) { selected += paymentMethod }
        override fun onCashierLoaded(accountType: AccountType) {}
        override fun onMethodRemoved(paymentMethod: PaymentMethod) {}
    }
    /**
     * An expiry two months before today keeps the card expired whenever the test runs; its masked
     * number appears in the label.
     */
    private val expired = PaymentCard("c1", status = AccountStatus.Valid, maskedAccount = "**** 1111", cardType = "Visa",
        expiryDate = LocalDate.now().minusMonths(2))

    @Test
    fun withOnlyPayInCarTheListOffersBothAddRows() {
        val adapter = PaymentMethodAdapter(listener, context, readOnly = false, expanded = true)
        adapter.setPaymentMethods(listOf(PayInCar))
        adapter.setSelectedMethod(PayInCar)
        // Pay in car heads the list with its selected row, followed by the add header and one add
        // row per account type: card first, then account.
        assertEquals(listOf(HeaderItem(R.string.header_pay_in_car, true), PaymentMethodItem(PayInCar, true),
            HeaderItem(R.string.header_add_payment_method), AddItem(AccountType.CreditCard, R.string.add_card),
            AddItem(AccountType.TSABAccount, R.string.add_account)), adapter.items)
    }

    @Test
    fun anExpiredCardIsLabelledAndCannotBeChosen() {
        val adapter = PaymentMethodAdapter(listener, context, readOnly = false, expanded = true)
        adapter.setPaymentMethods(listOf(PayInCar, expired))
        val row = adapter.items.indexOfFirst { it is PaymentMethodItem && it.paymentMethod == expired }
        // Creates and binds the holder through the adapter's own view type for that row, as a
        // RecyclerView would.
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(row))
        adapter.bindViewHolder(holder, row)
        assertEquals(context.getString(R.string.card_expired_label, "**** 1111"),
            holder.itemView.findViewById<TextView>(R.id.label)!!.text.toString())
        // A disabled item view means a tap cannot select the expired card.
        assertFalse(holder.itemView.isEnabled)
    }

    @Test
    fun collapsingTheCardsWhileACardIsChosenFallsBackToPayInCar() {
        val adapter = PaymentMethodAdapter(listener, context, readOnly = false, expanded = true)
        adapter.setPaymentMethods(listOf(PayInCar, expired))
        adapter.setSelectedMethod(expired)
        // Collapsing hides the chosen card, so the adapter reports pay in car as selected, and the
        // cards section shows its header followed by the empty state.
        adapter.setExpanded(false)
        assertEquals(listOf<PaymentMethod>(PayInCar), selected)
        assertEquals(listOf(HeaderItem(R.string.header_cards), EmptyState.INSTANCE), adapter.items.take(2))
    }
}
