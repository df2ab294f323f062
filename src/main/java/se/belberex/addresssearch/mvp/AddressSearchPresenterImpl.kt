/*
 * Drives the booking flow's address search and map steps. It holds the current Step, the pickup,
 * the destination, the map suggestion and the map position, and pushes each change to the view.
 * transitionTo is the entry point for step changes: the text-search steps start an Rx pipeline
 * over the view's query, and chosen addresses are resolved and then advance the step through
 * view.setStep. A new pickup, or a map suggestion made while in a pickup step, starts an estimated
 * wait time request. Three Disposable fields each hold the one running search, selection lookup or
 * wait-time request, so a new request cancels the old one, and onStop cancels all three; the other
 * requests are tied to onStopDisposer.
 */
package se.belberex.addresssearch.mvp

import util2.isSimpleBooking
import util2.firstPropertyValue
import addresssearch.AddressSearchPresenter
import address.service.BookingMapPresenterView
import address.service.BookingMapView
import android.os.Parcelable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.regex.Pattern
import kotlin.math.min
import kotlinx.parcelize.Parcelize
import logging.Logger
import app.presenter.ParcelableState
import app.presenter.Presenter
import app.presenter.disposeWith
import app.presenter.installExtension
import app.presenter.onStopDisposer
import app.retry.DisposableHelper
import address.search.AddressSearchResult
import se.belberex.bookingmap.MapStateController.Step
import se.belberex.entity.Address
import se.belberex.entity.CarType
import se.belberex.entity.Position
import app.taxi.AddressUtils.filterBeyondRadius
import app.taxi.AddressUtils.filterWithinRadius
import app.taxi.AddressUtils.sortAddresses

class AddressSearchPresenterImpl : Presenter<BookingMapPresenterView, BookingMapView>, AddressSearchPresenter {
    companion object
    {
        // Matches any text that contains at least one digit, because matches() must cover the
        // whole input and the .* parts absorb the rest; e.g. "12B" and "Main 3" match, while
        // "Main" and "" do not.
        private val digitPattern = Pattern.compile(".*\\d+.*")
    }

    constructor(model: BookingMapPresenterView) : super(model) {
        // onCreateState builds the snapshot under this fixed key, and onRestoreState applies it;
        // street, region and pendingState are not part of it.
        installExtension(ParcelableState("se.belberex.utils.SavedState",
            SavedState::class.java, ::onCreateState, ::onRestoreState))
    }

    private fun onCreateState(): SavedState
    {
        return SavedState(currentState, getPickupAddress(), getDestinationAddress(), getMapSuggestion(),
            currentPosition)
    }

    private fun onRestoreState(savedState: SavedState?)
    {
        // A null snapshot leaves every field at its current value.
        savedState?.let {
            // A saved null step falls back to the initial pickup map step, so currentState never
            // becomes null.
            currentState = savedState.currentState ?: Step.MAP_SEARCH_PICKUP_INITIAL
            pickupAddress = savedState.pickupAddress
            destinationAddress = savedState.destinationAddress
            mapSuggestion = savedState.mapAddressSuggestion
            currentPosition = savedState.currentMapPosition
        }
    }

    @Parcelize
    data class
    /**
     * Every field is nullable; a null step is replaced on restore, and null addresses are restored
     * as null.
     */
    SavedState(val currentState: Step?, val pickupAddress: Address?,
               val destinationAddress: Address?, val mapAddressSuggestion: Address?,
               val currentMapPosition: Position?) : Parcelable

    /**
     * Each holds the single live request of its kind so that starting a new one can dispose the
     * previous one first.
     */
    private var searchDisposable: Disposable? = null
    private var selectDisposable: Disposable? = null
    private var waitTimeDisposable: Disposable? = null

    /*
     * Do not restore
     */
    private var pendingState: Step? = null

    /**
     * Set only by setSearchAddress; isCurrentAddress compares queries against "street region", and
     * the search filter uses both for the street number lookup.
     */
    private var street : String? = null
    private var region : String? = null

    private var currentPosition : Position? = null
    private var pickupAddress: Address? = null
    private var destinationAddress: Address? = null
    private var mapSuggestion: Address? = null

    /*
     * Regular state restore
     */
    private var currentState: Step = Step.MAP_SEARCH_PICKUP_INITIAL

    override fun setSearchAddress(address: Address) {
        // Only an address with both a non-empty street and a non-empty city replaces them;
        // otherwise the previous values stay, so setting pickup to null keeps the old street and
        // region.
        if (!address.street.isNullOrEmpty() && address.city.isNotEmpty()) {
            street = address.street
            region = address.city
        }
    }

    override fun onStart() {
        // Restarts the query subscription that onStop disposed, but only while a text-search step
        // is active; map steps have nothing to restart.
        if (currentState == Step.ADDRESS_SEARCH_PICKUP) {
            startAddressSearch(true)
        } else if (currentState == Step.ADDRESS_SEARCH_DESTINATION) {
            startAddressSearch(false)
        }
    }

    override fun onStop() {
        super.onStop()
        disposeSearch()
        cancelAddressLookup()
        cancelWaitTimeRequest()
    }

    override fun getDisplayText(): String? {
        // Null when there is no pickup.
        return getPickupAddress()?.let { it.firstPropertyValue() }
    }

    override fun hasStreetNumber(streetNumber: String?): Boolean {
        // Null is treated as empty text, so it gives false.
        return digitPattern.matcher(streetNumber ?: "").matches()
    }

    override fun getPickupAddress(): Address? {
        return pickupAddress
    }
    override fun setPickupAddress(pickup: Address?) {
        pickupAddress = pickup
        if (pickupAddress != null) {
            pickupAddress?.let {
                setSearchAddress(it)
            }
        }
        // The view is updated even for null, and a null pickup has no position, so
        // loadEstimatedWaitTime clears the wait time shown.
        view.showPickup(pickupAddress)
        view.clearMapSuggestions()
        loadEstimatedWaitTime(pickup, null)
    }

    override fun isCurrentAddress(streetAddress: String?): Boolean {
        // Exact string match, e.g. street "Storgatan" and region "Lund" match only "Storgatan
        // Lund"; before any address is set, the text compared is "null null".
        return streetAddress == "$street $region"
    }

    override fun getDestinationAddress(): Address? {
        return destinationAddress
    }

    override fun setDestinationAddress(destination: Address?) {
        destinationAddress = destination
        view.clearDestination()
        view.showDestination(destinationAddress)
    }

    override fun getMapSuggestion(): Address? {
        return mapSuggestion
    }

    override fun setMapSuggestion(map: Address?) {
        mapSuggestion = map
        view.showMapSuggestion(mapSuggestion)
        // The wait time follows the map suggestion only while the pickup is being chosen on the
        // map; in the destination steps the pickup's wait time stays.
        if (currentState == Step.MAP_SEARCH_PICKUP || currentState == Step.MAP_SEARCH_PICKUP_INITIAL) {
            clearWaitTime()
            loadEstimatedWaitTime(map, null)
        }
    }

    override fun getCurrentState(): Step {
        return currentState
    }

    override fun mapToAddressState(): Step {
        // Map steps map to the matching text-search step; any other step, including
        // MAP_SEARCH_PICKUP_INITIAL, maps to ADDRESS_SELECTED.
        return when (currentState) {
            Step.MAP_SEARCH_PICKUP -> Step.ADDRESS_SEARCH_PICKUP
            Step.MAP_SEARCH_DESTINATION -> Step.ADDRESS_SEARCH_DESTINATION
            else -> Step.ADDRESS_SELECTED
        }
    }

    override fun returnToMap() {
        // Does nothing unless a text-search step is active.
        if (currentState == Step.ADDRESS_SEARCH_PICKUP) {
            view.setStep(Step.MAP_SEARCH_PICKUP, true)
        } else if (currentState == Step.ADDRESS_SEARCH_DESTINATION) {
            view.setStep(Step.MAP_SEARCH_DESTINATION, true)
        }
    }

    override fun transitionTo(newState: Step, force: Boolean, animate: Boolean) {
        // currentState changes only after the branch runs, so branches that read currentState,
        // such as BOOKING_OPTIONS_OVERVIEW, still see the previous step.
        pendingState = newState
        when (newState) {
            Step.MAP_SEARCH_PICKUP, Step.MAP_SEARCH_DESTINATION -> {
                view.showMapStep(newState, force)
            }
            Step.ADDRESS_SEARCH_PICKUP -> {
                startAddressSearch(true)
                loadDefaultSuggestions(Step.ADDRESS_SEARCH_PICKUP)
                // Only the pickup search also loads nearby addresses; the destination search gets
                // default suggestions only.
                updateNearbyAddresses()
                view.showAddressSearchUi()
            }
            Step.ADDRESS_SEARCH_DESTINATION -> {
                startAddressSearch(false)
                loadDefaultSuggestions(Step.ADDRESS_SEARCH_DESTINATION)
                view.showAddressSearchDestination()
            }
            Step.ADDRESS_SELECTED -> {
                view.showAddressSelected(newState)
            }
            Step.MAP_SEARCH_PICKUP_INITIAL -> {
                cancelAddressLookup()
                view.showInitialMap(animate)
            }
            Step.BOOKING_OPTIONS_OVERVIEW -> {
                // The wait time is reloaded only when arriving straight from the pickup text
                // search.
                if (currentState == Step.ADDRESS_SEARCH_PICKUP) {
                    clearWaitTime()
                    loadEstimatedWaitTime(getPickupAddress(), null)
                }
                view.showBookingOptions()
            }
            Step.CONFIRM_BOOKING_DETAILS -> {
                view.showBookingOptions()
            }
            else -> {}
        }
        currentState = newState
        pendingState = null
    }

    override fun setCurrentPosition(position: Position?) {
        currentPosition = position
    }

    override fun loadEstimatedWaitTime(address: Address?, carType: CarType?) {
        Logger.debug("getEstimatedWaitTime(%s)", address?.streetLine ?: "null")
        val pos = address?.position
        // Without a position no request is made and the shown wait time is cleared; otherwise the
        // previous request is cancelled so only the latest reply reaches the view, and a failure
        // shows null.
        if (pos == null) {
            clearWaitTime()
        } else {
            cancelWaitTimeRequest()
            model.estimatedWaitTime(pos, carType)
                .subscribe({ waitTime ->
                    view.showEstimatedWaitTime(waitTime)
                }, { error ->
                    Logger.error(error, "Failed to get estimated wait time")
                    view.showEstimatedWaitTime(null)
                })
                .apply {
                    waitTimeDisposable = this
                }
        }
    }

    private fun resolvePosition(): Position? {
        // The pickup's position wins; the map position set through setCurrentPosition is the
        // fallback.
        return getPickupAddress()?.position ?: currentPosition
    }

    fun updateNearbyAddresses() {
        resolvePosition()?.let(::loadNearbyAddresses)
    }

    fun loadNearbyAddresses(latLng: Position) {
        model.nearbyAddresses(latLng).subscribe({ addresses ->
            view.showNearbyAddresses(addresses)
        }, NearbyErrorHandler
        ).disposeWith(onStopDisposer)
    }

    fun loadDefaultSuggestions(nextState: Step) {
        model.defaultSuggestions().subscribe({ suggestions ->
            showNearbySuggestions(nextState, suggestions)
        }, DefaultSuggestionsErrorHandler
        ).disposeWith(onStopDisposer)
    }

    fun showNearbySuggestions(nextState: Step, addresses: List<Address>) {
        val pos = resolvePosition()
        // With a position, pickup keeps addresses within radius 500 capped at 3, and destination
        // keeps those beyond 500 capped at 10; any other step, or no position, gives limit 0, so
        // an empty list is shown.
        val (adjusted, limit) = if (pos != null) {
            when (nextState) {
                Step.ADDRESS_SEARCH_PICKUP -> {
                    addresses.filterWithinRadius(
                        pos.latitude, pos.longitude, 500
                    ) to 3
                }
                Step.ADDRESS_SEARCH_DESTINATION -> {
                    addresses.filterBeyondRadius(
                        pos.latitude, pos.longitude, 500
                    ) to 10
                }
                else -> addresses to 0
            }
        } else {
            addresses to 0
        }
        val sorted = adjusted.sortAddresses()
        // min keeps the end index within range, e.g. 2 filtered addresses with limit 3 show both.
        val actual = sorted.subList(0, min(adjusted.size, limit))
        val results = actual.map { addr ->
            AddressSearchResult(AddressSearchResult.ResultType.RECENT, addr)
        }
        view.showRecentAddresses(results)
    }

    /**
     * street and region are passed back to the view with the result or error so it can match them
     * to this request.
     */
    fun findStreetNumbers(street: String, region: String) {
        model.streetNumbers(street, region)
            .subscribe({ numbers ->
                view.showStreetNumbers(street, region, numbers)
            }, { error ->
                view.showStreetNumbersError(street, region, error)
            }).apply {
                disposeWith(onStopDisposer)
            }
    }

    override fun chooseAddress(address: Address?, pickup: Boolean?) {
        // An explicit flag wins, then the current step's getPickupFlag(); if both are null, or the
        // address is null, nothing happens.
        val resolvedPickup = pickup ?: currentState.getPickupFlag() ?: return
        address?.let { addr ->
            val street = addr.street
            val city = addr.city
            // A simple-booking address with a street is shown at once and goes on to a street
            // number lookup instead of being resolved.
            if (addr.isSimpleBooking() && street != null) {
                view.showSelectedAddress(addr)
                view.setAddressFlag(resolvedPickup)
                findStreetNumbers(street, city)
            } else {
                resolveAddress(addr, resolvedPickup)
            }
        }
    }

    fun resolveAddress(address: Address, pickup: Boolean) {
        // Cancels any earlier lookup so that only the latest selection can advance the step.
        cancelAddressLookup()
        view.showResolvingAddress(address, pickup)
        model.resolveAddress(address).subscribe(
            { resolved ->
                view.hideLoading()
                advanceAfterSelection(resolved, pickup)
            }, { error ->
                view.showAddressResolveError(address, error)
            }).apply {
                selectDisposable = this
            }
    }

    fun advanceAfterSelection(address: Address, pickup: Boolean) {
        if (pickup) {
            setPickupAddress(address)
        } else {
            setDestinationAddress(address)
        }
        // The next step depends on currentState, not on the pickup flag: pickup-phase steps go to
        // the destination search, and destination steps go to ADDRESS_SELECTED.
        when (currentState) {
            Step.MAP_SEARCH_PICKUP, Step.ADDRESS_SEARCH_PICKUP,
            Step.ADDRESS_SELECTED, Step.MAP_SEARCH_PICKUP_INITIAL -> {
                view.setStep(Step.ADDRESS_SEARCH_DESTINATION, true)
            }
            Step.MAP_SEARCH_DESTINATION, Step.ADDRESS_SEARCH_DESTINATION -> {
                view.setStep(Step.ADDRESS_SELECTED, true)
            }
            else -> {}
        }
    }

    override fun clearWaitTime() {
        cancelWaitTimeRequest()
        view.showEstimatedWaitTime(null)
    }

    override fun clearAll() {
        // Clearing the map suggestion in a pickup step and clearing the pickup both end with the
        // wait time display cleared.
        setMapSuggestion(null)
        setPickupAddress(null)
        setDestinationAddress(null)
    }

    override fun swapAddresses() {
        // The old pickup is kept before it is overwritten; setPickupAddress then loads the wait
        // time for the new pickup.
        val oldPickupAddress = getPickupAddress()
        setPickupAddress(getDestinationAddress())
        setDestinationAddress(oldPickupAddress)
    }

    fun startAddressSearch(pickup: Boolean) {
        // Disposes any earlier pipeline so only one query subscription runs.
        disposeSearch()
        // A query equal to the current street and region only triggers the street number lookup
        val searchText = view.observeSearchQuery(pickup)
            .filter { input ->
                if (isCurrentAddress(input)) {
                    findStreetNumbers(street ?: "", region ?: "")
                    false
                } else {
                    true
                }
            }
        val geocoding = searchText.flatMapMaybe(model::geocode)
        val search = searchText.flatMapMaybe { text ->
            model.searchAddresses(text, !digitPattern.matcher(text).matches(),
                currentPosition)
        }
        // combineLatest emits only after both sources have produced a list, then again on each new
        // list from either one; each error is shown, and the pipeline resubscribes while the
        // presenter is started; after that, the error reaches the subscriber.
        searchDisposable = Observable.combineLatest(geocoding, search, ::mergeAddresses)
            .doOnError { error -> view.showSearchError(error) }
            .retry(::shouldRetry)
            .subscribe({ results ->
                view.showSearchResults(results)
            }, { error ->
                view.showSearchError(error)
            })
    }

    private fun cancelAddressLookup() {
        // Hides the indicator that resolveAddress showed, since a disposed lookup will never hide
        // it.
        view.hideLoading()
        selectDisposable = DisposableHelper.disposeSafely(selectDisposable)
    }

    private fun disposeSearch() {
        searchDisposable = DisposableHelper.disposeSafely(searchDisposable)
    }

    /**
     * Geocode results come first as RECENT, then search results as ADDRESS, e.g. 2 plus 3 give 5
     * results, of which the first 2 are RECENT.
     */
    private fun mergeAddresses(historic: List<Address>, api: List<Address>): List<AddressSearchResult> {
        return List(historic.size) { index ->
            AddressSearchResult(AddressSearchResult.ResultType.RECENT, historic[index])
        } + List(api.size) { index ->
            AddressSearchResult(AddressSearchResult.ResultType.ADDRESS, api[index])
        }
    }

    private fun shouldRetry(count: Int, error: Throwable): Boolean {
        // Ignores the retry count and the error type; only the started state decides.
        return isStarted
    }

    private fun cancelWaitTimeRequest() {
        waitTimeDisposable = DisposableHelper.disposeSafely(waitTimeDisposable)
    }
}
