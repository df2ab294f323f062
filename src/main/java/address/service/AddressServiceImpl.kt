package address.service

import address.AddressValidator
import address.NearbyAddressLoader
import app.booking4.AddressRepository
import booking.status.ValidationResult
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.rxSingle
import se.belberex.entity.Address
import se.belberex.entity.CarType
import se.belberex.entity.Position
import se.belberex.entity.StreetNumbers

class AddressServiceImpl(
    private val addressRepository: AddressRepository,
    private val getNearbyAddressesUseCase: NearbyAddressLoader,
    private val validateAddressUseCase: AddressValidator
) : BookingMapPresenterView {
    /**
     * rxSingle runs this block on Dispatchers.IO only once subscribed, and getOrThrow turns a
     * failed result into the Single's error signal.
     */
    override fun validateAddress(address: Address): Single<ValidationResult> = rxSingle(Dispatchers.IO) {
        validateAddressUseCase.validateAddress(address).getOrThrow()
    }

    override fun getStreetNumbers(street: String, region: String): Single<Either<RuntimeException, List<String>>> = rxSingle(Dispatchers.IO) {
        // Any StreetNumbers value other than Available fails this cast, so the Single ends with an
        // error instead of emitting.
        val result = addressRepository.getStreetNumbers(street, region)
        (result as StreetNumbers.Available).numbers
    }

    override fun findAddresses(addressString: String): Single<Either<RuntimeException, List<Address>>> = rxSingle(Dispatchers.IO) {
        addressRepository.searchCachedAddresses(addressString)
    }

    override fun getAvailableCars(latLng: Position, type: CarType?): Single<Either<RuntimeException, List<Position>>> {
        return Single.never()
    }

    override fun getCurrentPosition(): Single<Address> = rxSingle(Dispatchers.IO) {
        // first() takes one emission and cancels the flow; if the flow completes empty it throws,
        // which errors the Single.
        addressRepository.getLastUsedAddressesFlow().first()
    }

    override fun getNearbyAddresses(latLng: Position): Single<Either<Exception, List<NearbyAddress>>> = rxSingle(Dispatchers.IO) {
        getNearbyAddressesUseCase.loadNearby(latLng)
    }

    override fun searchAddresses(
        addressString: String,
        national: Boolean,
        position: Position?
    ): Single<Either<Exception, List<Address>>> = rxSingle(Dispatchers.IO) {
        // A failed search is rethrown here, so the Single errors rather than emitting a list.
        val addresses = addressRepository.searchLocations(addressString, national, position).getOrThrow()
        addresses.map { it.address }
    }
}
