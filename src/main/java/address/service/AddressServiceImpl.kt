/*
 * Wraps address lookups from the repository, the nearby loader and the validator as RxJava streams
 * for a map view. Each method except estimatedWaitTime runs its coroutine work on Dispatchers.IO
 * through rxSingle or rxMaybe and delivers the result on the Android main thread. An exception
 * thrown inside a block ends the stream with an error instead of a value.
 */
package address.service

import address.AddressValidator
import address.NearbyAddressLoader
import app.booking4.AddressRepository
import booking.status.ValidationResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.rxMaybe
import kotlinx.coroutines.rx3.rxSingle
import se.belberex.entity.Address
import se.belberex.entity.CarType
import se.belberex.entity.Position

class AddressServiceImpl(
    private val addressRepository: AddressRepository,
    private val getNearbyAddressesUseCase: NearbyAddressLoader,
    private val validateAddressUseCase: AddressValidator
) : BookingMapPresenterView {
    /**
     * getOrThrow turns a failed validation into the Single's error, so subscribers see the failure
     * in onError rather than a result value.
     */
    override fun resolveAddress(address: Address): Single<Address> = rxSingle(Dispatchers.IO) {
        validateAddressUseCase.validateAddress(address).getOrThrow()
    }.observeOn(AndroidSchedulers.mainThread())

    override fun streetNumbers(street: String, region: String): Single<List<String>> = rxSingle(Dispatchers.IO) {
        // Any result other than a success fails this cast, so the Single ends with an
        // error instead of emitting.
        val result = addressRepository.getStreetNumbers(street, region)
        (result as ValidationResult.ValidationSuccess).value
    }.observeOn(AndroidSchedulers.mainThread())

    /**
     * With rxMaybe, a null result from the cache search completes the Maybe without a value, while
     * a list, even an empty one, is emitted.
     */
    override fun geocode(addressText: String): Maybe<List<Address>> = rxMaybe(Dispatchers.IO) {
        addressRepository.searchCachedAddresses(addressText)
    }.observeOn(AndroidSchedulers.mainThread())

    override fun estimatedWaitTime(position: Position, carType: CarType?): Single<Int> {
        return Single.never()
    }

    /**
     * first() takes one emission of the last-used flow and then stops collecting, so the Single
     * emits once; if the flow ends without emitting, first() throws and the Single errors.
     */
    override fun defaultSuggestions(): Single<List<Address>> = rxSingle(Dispatchers.IO) {
        addressRepository.lastUsedAddressesFlow.first()
    }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Every stream here switches to the main thread after the IO work, so subscribers can touch
     * views directly in their callbacks.
     */
    override fun nearbyAddresses(position: Position): Single<List<Address>> = rxSingle(Dispatchers.IO) {
        getNearbyAddressesUseCase.loadNearby(position)
    }.observeOn(AndroidSchedulers.mainThread())

    override fun searchAddresses(
        addressText: String,
        national: Boolean,
        position: Position?
    ): Maybe<List<Address>> = rxMaybe(Dispatchers.IO) {
        // A failed search is rethrown here, so the Maybe errors rather than emitting a list.
        val addresses = addressRepository.searchLocations(addressText, national, position).getOrThrow()
        // Each search result is reduced to its address, so callers get plain Address values.
        addresses.map { it.address }
    }.observeOn(AndroidSchedulers.mainThread())
}
