/*
 * Shows address suggestions in a RecyclerView, built from three input lists: service search
 * results, saved addresses and other addresses. Each list setter replaces its list and reruns the
 * filter with the last stored query. The filter picks and narrows items on a worker thread.
 * publishResults then hands them to replaceVisible, which swaps visibleItems and redraws the list.
 * Each row's view type is the ordinal of its ResultType, which both onCreateViewHolder and
 * onBindViewHolder switch on. Clicks on address and map rows are reported to listener.
 */
package address.search

import util2.matchesNumber
import util2.isArlandaTerminal
import addressparsing.AddressParser.getNumberFromAddressString
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import se.belberex.R
import se.belberex.entity.Address

/**
 * maxLength is the shortest query, in characters, that switches the filter from suggestions to
 * narrowing searchResults. A query of exactly maxLength already counts.
 */
class AddressSearchAdapter(private val maxLength: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the results last given to setResults. They are shown only once the query reaches
     * maxLength, and showError empties them. Iterating a CopyOnWriteArrayList walks a snapshot, so
     * setters replacing the contents don't disturb the filter loop.
     */
    private val searchResults: CopyOnWriteArrayList<AddressSearchResult> =
        CopyOnWriteArrayList<AddressSearchResult>()
    private val savedAddresses: CopyOnWriteArrayList<AddressSearchResult> =
        CopyOnWriteArrayList<AddressSearchResult>()
    /**
     * Holds the user's addresses from setAddresses. For short queries, at most four of them
     * appear, after any equal to an item already chosen are skipped.
     */
    private val addresses: CopyOnWriteArrayList<AddressSearchResult> =
        CopyOnWriteArrayList<AddressSearchResult>()
    private val visibleItems: CopyOnWriteArrayList<AddressSearchResult> =
        CopyOnWriteArrayList<AddressSearchResult>()

    /**
     * Contains the latest search string passed to the filter.
     */
    private var query: CharSequence? = null
    private var numberSearch = false
    var isEnabled: Boolean? = null

    // A constant list item that shows the map button.
    private val mapItem: AddressSearchResult = AddressSearchResult(AddressSearchResult.ResultType.SELECT_FROM_MAP, null)

    /**
     * Sets whether the input is searched by street number.
     *
     * @param numberSearch
     */
    fun setNumberSearch(numberSearch: Boolean) {
        // This doesn't rerun the filter, so the new mode applies only from the next filter run,
        // such as applyFilter.
        this.numberSearch = numberSearch
    }

    fun isNumberSearch(): Boolean {
        return numberSearch
    }

    private val filter: Filter = object : Filter() {
        // Returns the addressString of an Address, and an empty string for anything else,
        // including null or an Address whose string is null.
        override fun convertResultToString(value: Any?): CharSequence? {
            var address: Address? = null
            if (value is Address) {
                address = value
            }
            var s: String? = null
            if (address != null) {
                s = address.addressString
            }
            return if (s != null) s else ""
        }

        protected override fun performFiltering(constraint: CharSequence?): FilterResults {
            // The query is stored so applyFilter and the list setters can rerun the same query
            // later.
            query = constraint
            var normalizedSearch: String = ""
            if (numberSearch) {
                // The street number is compared case insensitively
                normalizedSearch = getNumberFromAddressString(constraint.toString()).lowercase(Locale.getDefault())
            }
            val values = FilterResults()
            val matches: MutableList<AddressSearchResult> = ArrayList<AddressSearchResult>()
            // Example with maxLength 3: "Ha" takes the suggestion branch below, while "Ham"
            // narrows searchResults. A null constraint also takes the suggestion branch.
            if (constraint != null && constraint.length >= maxLength) {
                // Filter the search results that have already been provided.
                for (candidate in searchResults) {
                    // In text mode a candidate is kept when it holds each typed word. Each Arlanda
                    // terminal is inserted at index 0, so several terminals end up in reverse of
                    // their arrival order.
                    if (!numberSearch && matches(candidate.address, constraint)) {
                        // If the address is an airport, we move it to the top of the list
                        if (candidate.address.isArlandaTerminal()) {
                            matches.add(0, candidate)
                        } else {
                            matches.add(candidate)
                        }
                    } else if (numberSearch && (normalizedSearch == "" || candidate.address.matchesNumber(normalizedSearch))
                    ) {
                        matches.add(candidate)
                    }
                }
            } else {
                // For shorter input, suggest the map item and the user's saved and selected addresses
                matches.add(mapItem)
                matches.addAll(savedAddresses)
                // AddressSearchResult equality compares only the address. So an address equal to a
                // saved one is skipped before the cap of four is applied, and an item with a null
                // address counts as equal to mapItem and is skipped too.
                matches.addAll(
                    addresses
                        .filter { it !in matches }
                        .take(4)
                )

                //only apply filtering for user's addresses
                if (constraint != null && constraint.length != 0) {
                    // The filter works on a copy, so the full suggestion list survives when
                    // nothing matches. mapItem has no address, so it is always removed from the
                    // copy. Example: "Ha" over the map item, saved "Hamnkajen 2" and "Storgatan 1"
                    // leaves only "Hamnkajen 2", while "Xy" matches none and all three stay.
                    val filteredList: MutableList<AddressSearchResult> =
                        ArrayList(matches)
                    var i = filteredList.iterator()

                    while (i.hasNext()) {
                        val searchResult = i.next()
                        if (!matches(searchResult.address, constraint)) {
                            i.remove()
                        }
                    }

                    if (!filteredList.isEmpty()) {
                        matches.clear()
                        matches.addAll(filteredList)
                    }
                }
            }
            values.values = matches
            values.count = matches.size
            return values
        }

        protected override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            val matches = results?.values
            if (matches != null) {
                // The cast holds because every path of performFiltering stores a list of
                // AddressSearchResult in values.
                replaceVisible(matches as List<AddressSearchResult>)
            }
        }

        // Each typed word must occur in the address or its city, ignoring case, as the service
        // searches: "Hamn" matches "Hamnkajen 2". A null address never matches.
        private fun matches(address: Address?, constraint: CharSequence?): Boolean {
            val text = address?.let { "${it.addressText} ${it.city}" } ?: return false
            // The input is trimmed, then split on spaces and commas. Repeated separators yield
            // empty words, which every text contains, so "Hamn, Göteborg" is checked as "Hamn" and
            // "Göteborg".
            return constraint.toString().trim().split(' ', ',').all { text.contains(it, ignoreCase = true) }
        }
    }

    /**
     * Empties every list, sets the query to an empty string and turns number mode off. The list is
     * redrawn only when a later call reaches replaceVisible.
     */
    fun clear() {
        searchResults.clear()
        savedAddresses.clear()
        addresses.clear()
        visibleItems.clear()
        query = ""
        numberSearch = false
    }

    /**
     * Reruns the filter with the stored query; call it after setNumberSearch or setQuery, which
     * don't filter on their own.
     */
    fun applyFilter() {
        filter.filter(query)
    }

    /**
     * Shows an empty list.
     */
    fun showEmpty() {
        replaceVisible(emptyList())
    }

    /**
     * Replaces the visible rows with a single ERROR item that carries the message as its subtitle,
     * which bindError shows. Because searchResults is emptied, a later filter run with a long
     * query shows nothing until setResults supplies new items.
     */
    fun showError(errorMessage: String?) {
        searchResults.clear()
        val errorResults: MutableList<AddressSearchResult> =
            LinkedList<AddressSearchResult>()
        val errorMessageSearchResult = AddressSearchResult(AddressSearchResult.ResultType.ERROR, null)
        errorMessageSearchResult.setSubtitle(errorMessage)
        errorResults.add(errorMessageSearchResult)
        replaceVisible(errorResults)
    }

    /**
     * Sets the list of search results and updates the list view, filtering results based on the current query.
     * An empty list is ignored.
     */
    fun setResults(items: MutableList<AddressSearchResult>) {
        if (!items.isEmpty()) {
            searchResults.clear()
            searchResults.addAll(items)
            filter.filter(query)
        }
    }

    fun setAddresses(addresses: MutableList<Address?>) {
        val searchItems: MutableList<AddressSearchResult> =
            ArrayList<AddressSearchResult>(addresses.size)
        // Each entry, null included, becomes an ADDRESS item.
        for (address in addresses) {
            searchItems.add(AddressSearchResult(AddressSearchResult.ResultType.ADDRESS, address))
        }
        this.addresses.clear()
        this.addresses.addAll(searchItems)
        filter.filter(query)
    }


    fun setSavedAddresses(addresses: MutableList<AddressSearchResult>) {
        savedAddresses.clear()
        savedAddresses.addAll(addresses)
        filter.filter(query)
    }

    fun setQuery(query: String?) {
        this.query = query
    }

    /**
     * visibleItems is emptied and refilled as a whole, and notifyDataSetChanged redraws every row.
     */
    private fun replaceVisible(data: List<AddressSearchResult>) {
        visibleItems.clear()
        visibleItems.addAll(data)
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): AddressSearchResult? {
        // getOrNull turns a position outside the list into null, for example the -1 that
        // getAdapterPosition gives for a row with no current position. Callers treat null as
        // nothing to show or select.
        return visibleItems.getOrNull(position)
    }

    public override fun getItemCount(): Int {
        return visibleItems.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A missing item falls back to ADDRESS. The ordinal returned here is the viewType that
        // onCreateViewHolder matches on.
        return (item?.type ?: AddressSearchResult.ResultType.ADDRESS).ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val searchItem = getItem(position) ?: return
        // SELECT_FROM_MAP rows fall into the else branch, because MapViewHolder needs no data. The
        // casts hold because onCreateViewHolder built the holder for this same type.
        when (searchItem.type) {
            AddressSearchResult.ResultType.ADDRESS -> this.bindAddress(
                holder as AddressViewHolder,
                searchItem
            )

            AddressSearchResult.ResultType.RECENT -> this.bindRecent(
                holder as RecentViewHolder,
                searchItem
            )

            AddressSearchResult.ResultType.ERROR -> this.bindError(
                holder as ErrorViewHolder,
                searchItem
            )

            else -> {}
        }
    }

    private fun bindAddress(holder: AddressViewHolder, searchItem: AddressSearchResult) {
        val address = searchItem.address
        val numberSearchTerm = address?.number

        // The number is bolded only in number mode. The bold runs from the first place the number
        // occurs in nameWithoutCity to the end: for "Storgatan 12" with number "12" it covers
        // characters 10 to 12. If the number isn't found, the text is shown plain.
        if (address != null && numberSearchTerm != null && numberSearch) {
            val highlightStart = address.nameWithoutCity.indexOf(numberSearchTerm)
            holder.spannable.clear()
            holder.spannable.append(address.nameWithoutCity)
            if (highlightStart >= 0) {
                // The holder reuses one builder and one span object, and setSpan with a span that
                // is already attached moves it to the new range.
                holder.spannable.setSpan(
                    holder.boldSpan,
                    highlightStart, address.nameWithoutCity.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            holder.firstLine.text = holder.spannable
        } else {
            holder.firstLine.text = address?.nameWithoutCity
        }
        holder.secondLine.text = address?.cityName
        // The city line collapses when cityName is null or empty, so the address fills the row.
        holder.secondLine.visibility = if (TextUtils.isEmpty(address?.cityName)) View.GONE else View.VISIBLE
    }

    /**
     * Shows the same two lines as bindAddress but never highlights a number.
     */
    private fun bindRecent(holder: RecentViewHolder, searchItem: AddressSearchResult) {
        val address = searchItem.address
        holder.firstLine.text = address?.nameWithoutCity
        holder.firstLine.text = searchItem.address?.nameWithoutCity
        holder.secondLine.text = searchItem.address?.cityName
        holder.secondLine.visibility =
            if (TextUtils.isEmpty(searchItem.address?.cityName)) View.GONE else View.VISIBLE
    }

    private fun bindError(holder: ErrorViewHolder, searchItem: AddressSearchResult) {
        holder.titleView.text = searchItem.getSubtitle()
    }

    /**
     * ADDRESS and RECENT share item_address, and RecentViewHolder only changes the icon. A
     * viewType with no matching ordinal throws IllegalArgumentException.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        when (viewType) {
            AddressSearchResult.ResultType.ADDRESS.ordinal -> return AddressViewHolder(
                inflater.inflate(
                    R.layout.item_address,
                    parent,
                    false
                )
            )


            AddressSearchResult.ResultType.RECENT.ordinal -> return RecentViewHolder(
                inflater.inflate(
                    R.layout.item_address,
                    parent,
                    false
                )
            )


            AddressSearchResult.ResultType.SELECT_FROM_MAP.ordinal -> return MapViewHolder(
                inflater.inflate(
                    R.layout.item_select_from_map,
                    parent,
                    false
                )
            )


            AddressSearchResult.ResultType.ERROR.ordinal -> return ErrorViewHolder(
                inflater.inflate(
                    R.layout.item_address_error,
                    parent,
                    false
                )
            )


            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Notified when an address or the map item is chosen from the list.
     */
    interface SelectionListener {
        fun onAddressSelected(address: Address?)
        fun onMapSelected()
    }

    /**
     * The class is open so RecentViewHolder keeps the click handling. A click looks up the item at
     * the row's current position and reports its address, which may be null.
     */
    open inner class AddressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val firstLine: TextView
        val secondLine: TextView
        val spannable = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)

        init {
            firstLine = v.findViewById<TextView>(R.id.address_first_line)!!
            secondLine = v.findViewById<TextView>(R.id.address_second_line)!!
            this.itemView.setOnClickListener(View.OnClickListener {
                val searchItem = getItem(getAdapterPosition())
                if (searchItem != null) {
                    listener?.onAddressSelected(searchItem.address)
                }
            })
        }
    }

    /**
     * Sets the recent icon once, when the holder is created.
     */
    inner class RecentViewHolder(v: View) : AddressViewHolder(v) {
        init {
            val recentImage = v.findViewById<ImageView>(R.id.address_icon)!!
            recentImage.setImageResource(R.drawable.ic_recent)
        }
    }

    /**
     * A click reports the map choice without looking up any item.
     */
    inner class MapViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        init {
            this.itemView.setOnClickListener(View.OnClickListener {
                listener?.onMapSelected()
            })
        }
    }

    /**
     * It has no click listener, so tapping an error row reports nothing.
     */
    inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView

        init {
            this.titleView = itemView.findViewById<TextView>(R.id.text)!!
        }
    }

    /**
     * While this is null, row clicks are ignored.
     */
    var listener: SelectionListener? = null
}
