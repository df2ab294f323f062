/*
 * Shows address suggestions for the booking map and sends the typed text to the presenter through
 * a BehaviorSubject. Each edit updates the adapter's local filter and number mode, then emits the
 * text; the presenter reads it through observeSearchQuery and answers with the show calls, which
 * fill the adapter. A picked row goes to chooseAddress, and pickup or destination changes go on to
 * the parent BookingMapFragment's presenter. The presenter is bound in onViewCreated, started and
 * stopped with the fragment, and paused when the view is destroyed.
 */
package address.search

import addresssearch.AddressSearchPresenter
import address.service.BookingMapView
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import se.belberex.R
import se.belberex.bookingmap.BookingMapFragment
import se.belberex.bookingmap.MapStateController.Step
import se.belberex.entity.Address

/**
 * The address search list of the pickup and destination steps: the typed text goes to the
 * presenter, which answers with recent, nearby and searched addresses or a street's numbers.
 */
class AddressSearchFragment : AddressSearchBaseFragment(), BookingMapView, AddressSearchAdapter.SelectionListener {
    lateinit var presenter: AddressSearchPresenter
    lateinit var locationHelper: LocationHelper
    lateinit var analytics: Analytics

    /**
     * Starts as "", which a new subscriber receives at once and the length filter drops.
     */
    private val query = BehaviorSubject.createDefault("")
    private val adapter = AddressSearchAdapter(MIN_QUERY_LENGTH)
    private var searchField: EditText? = null
    private var waitTime: TextView? = null
    /** The street picked without a number: its numbers are listed as its addresses. */
    private var pickedStreet: Address? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_address_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchField = view.requireViewById<EditText>(R.id.searchField).apply {
            // With picked street "Storgatan", "Storgatan 1" stays in number mode and "Storgat"
            // leaves it; with no picked street every edit leaves it.
            doAfterTextChanged {
                // Text that leaves the picked street searches again.
                if (pickedStreet?.street?.let { s -> it?.startsWith(s) } != true) adapter.setNumberSearch(false)
                adapter.setQuery(it?.toString())
                adapter.applyFilter()
                // Emitted after the mode is settled, because observeSearchQuery's filter reads
                // isNumberSearch when the value passes; null text becomes "".
                query.onNext(it?.toString().orEmpty())
            }
        }
        waitTime = view.requireViewById(R.id.waitTime)
        adapter.listener = this
        view.requireViewById<RecyclerView>(R.id.results).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        presenter.setCallback(this)
        presenter.restoreState(savedInstanceState?.getParcelable(STATE))
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Paused rather than stopped here, since the next onViewCreated sets the callback again.
        presenter.pause()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (view != null) outState.putParcelable(STATE, presenter.saveState())
    }

    override fun onAddressSelected(address: Address?) {
        // A null selection does nothing; the null pickup argument leaves the choice of field to
        // the presenter's current step.
        address?.let { presenter.chooseAddress(it, null) }
    }

    override fun onMapSelected() = presenter.returnToMap()

    // While a street's numbers are listed, the typed number filters them and nothing is searched.
    override fun observeSearchQuery(pickup: Boolean): Observable<String> = query.filter { it.length >= MIN_QUERY_LENGTH && !adapter.isNumberSearch() }

    override fun showSearchResults(results: List<AddressSearchResult>) = adapter.setResults(results.toMutableList())

    override fun showRecentAddresses(results: List<AddressSearchResult>) = adapter.setSavedAddresses(results.toMutableList())

    override fun showNearbyAddresses(addresses: List<Address>) = adapter.setAddresses(addresses.toMutableList())

    override fun showStreetNumbers(street: String, city: String?, numbers: List<String>) {
        // Number mode is set before setText, which fires the text listener; when the new text
        // starts with the picked street, number mode stays on and the emitted query is filtered
        // out.
        adapter.setNumberSearch(true)
        searchField?.setText("$street ")
        // The cursor goes after the trailing space: "Storgatan " puts it at 10.
        searchField?.setSelection(searchField?.length() ?: 0)
        // Each number becomes an ADDRESS result copied from the picked street with that number, an
        // empty id and no address string; without a picked street nothing is listed.
        pickedStreet?.let { s -> adapter.setResults(numbers.mapTo(mutableListOf()) { AddressSearchResult(AddressSearchResult.ResultType.ADDRESS, s.copy(id = "", number = it, addressString = null)) }) }
    }

    override fun showStreetNumbersError(street: String, city: String?, throwable: Throwable) = adapter.showError(throwable.message)

    override fun showSearchError(throwable: Throwable) = adapter.showError(throwable.message)

    override fun showAddressResolveError(address: Address, t: Throwable) = adapter.showError(t.message)

    override fun showEstimatedWaitTime(minutes: Int?) {
        waitTime?.isVisible = minutes != null
        waitTime?.text = minutes?.toString()
    }

    override fun setAddressFlag(pickup: Boolean) {
        searchField?.setHint(if (pickup) R.string.pickup else R.string.destination)
    }

    override fun showAddressSearchUi() {
        adapter.setNumberSearch(false)
        searchField?.text = null
        // Clearing the text also runs the text listener and emits an empty query, which the length
        // filter drops.
        setAddressFlag(true)
    }

    override fun showAddressSearchDestination() {
        showAddressSearchUi()
        // Runs the pickup reset, then overrides its hint, so the field ends with the destination
        // hint.
        setAddressFlag(false)
    }

    override fun hideLoading() {}
    /**
     * Only acts inside a BookingMapFragment; anywhere else the safe cast yields null and nothing
     * happens.
     */
    override fun setStep(step: Step, animate: Boolean) { (parentFragment as? BookingMapFragment)?.showSearchStep(step, animate) }
    override fun showMapStep(step: Step, force: Boolean) {}
    override fun showInitialMap(animate: Boolean) {}
    override fun showAddressSelected(step: Step) {}
    override fun showBookingOptions() {}
    override fun showPickup(address: Address?) { (parentFragment as? BookingMapFragment)?.presenter?.setPickup(address) }
    override fun showDestination(address: Address?) { (parentFragment as? BookingMapFragment)?.presenter?.setDestination(address) }
    override fun clearDestination() {}
    override fun showMapSuggestion(address: Address) {}
    override fun clearMapSuggestions() {}
    override fun showSelectedAddress(address: Address) { pickedStreet = address }
    override fun showResolvingAddress(address: Address, pickup: Boolean) {}

    companion object {
        /**
         * A query of two characters, such as "ab", never reaches the presenter.
         */
        private const val MIN_QUERY_LENGTH = 3
        private const val STATE = "se.belberex.ADDRESS_SEARCH_STATE"
    }
}
