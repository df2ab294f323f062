/*
 * Turns a list of payment methods and the current selection into one flat list of rows for a
 * RecyclerView: headers, method rows, add buttons, an info row and an EmptyState row.
 * setPaymentMethods, setSelectedMethod and setExpanded change state and call updateItems, which
 * rebuilds the whole list with buildItems, diffs it against displayItems and dispatches the
 * changes. showNewPaymentItem and removeNewPaymentItem instead edit the current list directly.
 * View holders report clicks to this adapter as their PaymentMethodListener, and it forwards them
 * to the outer listener. Selection is applied first, and in read-only mode it is dropped entirely.
 */
package app.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.res2.LayoutIds
import app.res2.StringRes
import booking.status.AccountType
import se.belberex.entity.PayInCar
import se.belberex.entity.PaymentCard
import se.belberex.entity.PaymentMethod
import se.belberex.entity.TSABAccount

/**
 * View-type codes returned by getItemViewType and switched on by onCreateViewHolder and
 * onBindViewHolder. Each item class maps to exactly one code.
 */
private const val VT_PAYMENT_METHOD = 0
private const val VT_HEADER = 2
private const val VT_ADD = 3
private const val VT_INFO = 4
private const val VT_EMPTY_STATE = 5

/**
 * readOnly and expanded shape both buildItems and every PaymentMethodViewHolder created here.
 * expanded can change later through setExpanded; readOnly cannot.
 */
class PaymentMethodAdapter(
    private val listener: PaymentMethodListener,
    context: Context,
    private val readOnly: Boolean,
    private var expanded: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PaymentMethodListener {
    /** items that are currently visible in the UI */
    private var displayItems: List<PaymentListItem> = emptyList()
    /**
     * Holds the last list passed to setPaymentMethods. It is null until then, which makes
     * updateItems return without building anything.
     */
    private var paymentMethods: List<PaymentMethod>? = null

    /**
     * Compared with equals against each method in buildItems and indexOfSelected, to mark the
     * selected row and its section header. Null means nothing is selected.
     */
    private var selectedMethod: PaymentMethod? = null

    /** whether [newPaymentItem] is shown in the card section */
    private var newItemVisible: Boolean = false

    private val tempItems = mutableListOf<PaymentListItem>()

    /**
     * Fixed rows appended by buildItems. showNewPaymentItem finds addCardItem by equality so it
     * can insert the placeholder right before it.
     */
    private val addCardItem = AddItem(AccountType.CreditCard, StringRes.add_card)
    private val addAccountItem = AddItem(AccountType.TSABAccount, StringRes.add_account)
    /**
     * Placeholder row with no payment method, which PaymentMethodViewHolder.bind renders as a
     * loading row. showNewPaymentItem and removeNewPaymentItem find it by equality.
     */
    private val newPaymentItem = PaymentMethodItem(paymentMethod = null)

    /**
     * calculateDiff reads this as the old list, so it must still hold the previous list while a
     * diff is computed.
     */
    val items: List<PaymentListItem> get() = displayItems

    // -------------------------------------------------------------------------------------------
    // Adapter methods

    override fun getItemCount(): Int {
        return displayItems.size
    }

    /**
     * Throws for a position outside displayItems; otherwise the item's class alone picks the view
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position) ?: throw RuntimeException("No item at position $position")

        // PaymentListItem is open (the Java EmptyState extends it), so else stands for EmptyState.
        return when (item) {
            is PaymentMethodItem -> VT_PAYMENT_METHOD
            is HeaderItem -> VT_HEADER
            is AddItem -> VT_ADD
            is InfoItem -> VT_INFO
            else -> VT_EMPTY_STATE
        }
    }

    /**
     * Binding without payloads goes through the payload overload, which ignores payloads and
     * always binds in full.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val item = getItemAt(position) ?: throw RuntimeException("No item at position $position")

        // Dispatch uses the holder's view type, which matches the item's class through
        // getItemViewType. VT_EMPTY_STATE has no branch because EmptyViewHolder has nothing to
        // bind, and delete progress is always passed as false.
        when (holder.itemViewType) {
            VT_HEADER -> (holder as HeaderViewHolder).bind(item = item as HeaderItem)
            VT_ADD -> (holder as AddViewHolder).bind(item = item as AddItem)
            VT_PAYMENT_METHOD -> (holder as PaymentMethodViewHolder)
                .bind(item = item as PaymentMethodItem, false)

            VT_INFO -> (holder as InfoViewHolder).bind(item = item as InfoItem)
        }
    }

    /**
     * Views are inflated with attachToRoot false because RecyclerView attaches them itself.
     * Holders that report clicks get this adapter as their listener, so clicks pass through the
     * proxy methods below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VT_PAYMENT_METHOD -> {
                val view =
                    layoutInflater.inflate(LayoutIds.item_payment_method, parent, false)
                // The current expanded value becomes the holder's selectable flag, which decides
                // whether card rows are enabled. Holders already created keep the value they were
                // built with, even after setExpanded.
                PaymentMethodViewHolder(view, readOnly, expanded, this)
            }

            VT_HEADER -> HeaderViewHolder(
                view = layoutInflater.inflate(LayoutIds.item_payment_header, parent, false)
            )

            VT_ADD -> AddViewHolder(
                view = layoutInflater.inflate(LayoutIds.item_payment_add, parent, false),
                readOnly = readOnly,
                listener = this
            )

            VT_INFO -> InfoViewHolder(
                layoutInflater.inflate(LayoutIds.item_payment_info, parent, false)
            )

            VT_EMPTY_STATE -> EmptyViewHolder(
                view = layoutInflater.inflate(LayoutIds.item_payment_empty, parent, false)
            )

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }
    // -------------------------------------------------------------------------------------------
    // Private helpers

    private fun indexOfMethod(method: PaymentMethod): Int {
        // Keeps the first index whose PaymentMethodItem equals method, or -1 when none matches.
        // The result == -1 check makes later matches ignored.
        var result = -1
        displayItems.forEachIndexed { index, item ->
            if (result == -1 && item is PaymentMethodItem && item.paymentMethod == method) {
                result = index
            }
        }
        return result
    }

    private fun getItemAt(position: Int): PaymentListItem? {
        // Returns null instead of throwing for an out-of-range position; both callers turn that
        // null into an exception.
        return if (position in displayItems.indices) displayItems[position] else null
    }

    /**
     * Sorts methods into cards, accounts and a single pay-in-car row, skipping any other
     * PaymentMethod subtype. If several PayInCar entries arrive, only the last one is kept. Each
     * row is marked selected when it equals selectedMethod.
     */
    private fun buildItems(paymentMethods: List<PaymentMethod>): List<PaymentListItem> {
        val result = mutableListOf<PaymentListItem>()
        val cards = mutableListOf<PaymentListItem>()
        val accounts = mutableListOf<PaymentListItem>()
        var payInCarItem: PaymentMethodItem? = null

        for (paymentMethod in paymentMethods) {
            when (paymentMethod) {
                is TSABAccount -> {
                    // Accounts of type TCAAccount get a non-editable row, so
                    // PaymentMethodViewHolder never shows a delete icon for them.
                    val isEditable = paymentMethod.type != AccountType.TCAAccount
                    accounts.add(
                        PaymentMethodItem(
                            paymentMethod,
                            paymentMethod == selectedMethod,
                            isEditable
                        )
                    )
                }

                is PaymentCard -> {
                    cards.add(PaymentMethodItem(paymentMethod, paymentMethod == selectedMethod))
                }

                is PayInCar -> {
                    payInCarItem = PaymentMethodItem(paymentMethod, paymentMethod == selectedMethod)
                }
            }
        }

        // With neither cards nor accounts, the list is only the optional pay-in-car section, an
        // add-payment-method header and both add buttons. expanded, readOnly and the placeholder
        // play no part here.
        if (cards.isEmpty() && accounts.isEmpty()) {
            if (payInCarItem != null) {
                result.add(HeaderItem(StringRes.header_pay_in_car, selectedMethod is PayInCar))
                result.add(payInCarItem)
            }
            result.add(HeaderItem(StringRes.header_add_payment_method))
            result.add(addCardItem)
            result.add(addAccountItem)
        } else {
            // Example: expanded, not readOnly, two cards, one account, a PayInCar and no
            // placeholder give ten rows: cards header, card, card, add card, pay-in-car header,
            // PayInCar, accounts header, account, add account, info. When collapsed, the two cards
            // and add card become one EmptyState row, leaving eight.
            result.add(HeaderItem(StringRes.header_cards, selectedMethod is PaymentCard))
            if (expanded || readOnly) {
                result.addAll(cards)
                // The placeholder survives rebuilds only here, after the cards and before the
                // add-card row, which is the same spot where showNewPaymentItem inserts it.
                if (newItemVisible) {
                    result.add(newPaymentItem)
                }
                result.add(addCardItem)
            } else {
                result.add(EmptyState.INSTANCE)
            }

            if (payInCarItem != null) {
                result.add(HeaderItem(StringRes.header_pay_in_car, selectedMethod is PayInCar))
                result.add(payInCarItem)
            }

            result.add(HeaderItem(StringRes.header_accounts, selectedMethod is TSABAccount))
            result.addAll(accounts)

            result.add(element = addAccountItem)
            // The account info row is left out in read-only mode.
            if (!readOnly) {
                result.add(
                    element = InfoItem(
                        accountType = AccountType.TSABAccount,
                        bodyResId = StringRes.account_info
                    )
                )
            }
        }
        return result
    }

    private fun updateItems() {
        // Nothing happens before setPaymentMethods. After that, each call rebuilds the full list
        // from paymentMethods, selectedMethod, expanded, readOnly and newItemVisible.
        if (paymentMethods == null) return
        val newItems = mutableListOf<PaymentListItem>()
        newItems += buildItems(paymentMethods!!)
        // The diff must be computed before submitItems replaces displayItems, since calculateDiff
        // reads the old list through items.
        val diff = calculateDiff(newItems)
        submitItems(newItems, diff)
    }

    /**
     * @return index of [selectedMethod], -1 if not found
     */
    fun indexOfSelected(): Int {
        // Returns at the first row whose method equals selectedMethod. The placeholder and
        // non-method rows never match, and a null selection yields -1.
        displayItems.forEachIndexed { index, item ->
            if ((item as? PaymentMethodItem)?.paymentMethod?.equals(selectedMethod) == true) {
                return index
            }
        }
        return -1
    }

    /**
     * Removes the new payment method placeholder from the adapter.
     */
    fun removeNewPaymentItem() {
        // Clearing the flag first keeps the placeholder out of every later rebuild, even when it
        // is not in the current list.
        newItemVisible = false
        val index = displayItems.indexOf(newPaymentItem)

        if (index != -1) {
            // Only this one row is removed from a copy of the current list; the other rows are
            // kept as they are rather than rebuilt.
            val newItems = displayItems.toMutableList().apply {
                removeAt(index)
            }

            val diff = calculateDiff(newItems)
            submitItems(newItems, diff)
        }
    }

    fun removeMethod(method: PaymentMethod) {
        // Only asks RecyclerView to rebind the matching row. displayItems is left unchanged, and a
        // method that is not shown is ignored.
        val index = indexOfMethod(method)
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    fun dropMethod(method: PaymentMethod) {
        // Behaves like removeMethod: it rebinds the row for method if that row is shown and leaves
        // the list unchanged.
        val index = indexOfMethod(method)
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    fun setExpanded(value: Boolean) {
        expanded = value
        // In read-only mode the cards stay visible anyway, and onMethodSelected ignores this call.
        if (!value && selectedMethod is PaymentCard) {
            // a collapsed list hides the cards, so fall back to paying in the car
            onMethodSelected(PayInCar)
        }
        // Rebuilds so the card section switches between its rows and the single EmptyState row.
        updateItems()
    }

    private fun calculateDiff(newList: List<PaymentListItem>): DiffUtil.DiffResult {
        // Old positions are looked up in items, so this must run while displayItems still holds
        // the list on screen. detectMoves is true, so reordered rows are reported as moves.
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Out-of-range positions count as different rather than throwing.
                val oldItem = items.getOrNull(oldItemPosition) ?: return false
                val newItem = newList.getOrNull(newItemPosition) ?: return false
                return newItem.isContentSame(oldItem)
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = items.getOrNull(oldItemPosition) ?: return false
                val newItem = newList.getOrNull(newItemPosition) ?: return false
                // Identity is decided by the new item's isSameItem. For example, a header whose
                // isSelected flips still matches by its string resource, so it is treated as the
                // same row.
                return newItem.isSameItem(oldItem)
            }

            override fun getOldListSize() = items.size

            override fun getNewListSize() = newList.size
        }, true)
    }

    /**
     * A null diff refreshes everything. Otherwise the diff must have been computed against the
     * list that this call replaces.
     */
    fun submitItems(list: List<PaymentListItem>, diff: DiffUtil.DiffResult?) {
        displayItems = list
        if (diff == null) {
            notifyDataSetChanged()
        } else {
            diff.dispatchUpdatesTo(this)
        }
    }

    /**
     * @param paymentMethods list of available payment methods
     */
    fun setPaymentMethods(paymentMethods: List<PaymentMethod>) {
        this.paymentMethods = paymentMethods
        updateItems()
    }

    /**
     * @param method the selected payment method
     */
    fun setSelectedMethod(method: PaymentMethod?) {
        // Equal selections are ignored, so clicking the already-selected row does not rebuild the
        // list.
        if (selectedMethod != method) {
            selectedMethod = method
            updateItems()
        }
    }

    fun showNewPaymentItem() {
        newItemVisible = true
        // The flag is set even when nothing is inserted, so a later expanded rebuild shows the
        // placeholder. The layout with no methods also contains addCardItem, so the placeholder
        // lands there too until the next rebuild drops it.
        val index = displayItems.indexOf(addCardItem)
        if (index != -1 && !displayItems.contains(newPaymentItem)) {
            val newItems = mutableListOf<PaymentListItem>()
            newItems.addAll(displayItems)
            newItems.add(index = index, element = newPaymentItem)
            val diff = calculateDiff(newItems)
            submitItems(newItems, diff)
        }
    }

    /**
     * Proxy between the view holders and the real listener
     */
    override fun onCashierLoaded(paymentType: AccountType) {
        listener.onCashierLoaded(paymentType)
    }

    /**
     * Proxy between PaymentMethodViewHolders and the real listener
     */
    override fun onMethodRemoved(paymentMethod: PaymentMethod) {
        listener.onMethodRemoved(paymentMethod)
    }

    override fun onMethodSelected(paymentMethod: PaymentMethod) {
        // In read-only mode selections are neither stored nor forwarded. Otherwise the list is
        // rebuilt before the outer listener hears of the choice.
        if (!readOnly) {
            setSelectedMethod(paymentMethod)
            selectedMethod?.let(listener::onMethodSelected)
        }
    }

    companion object
}
