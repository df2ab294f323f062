package history

import app.booking4.AddressRepository
import se.belberex.entity.Address

/** The last-used addresses (most recent first, as stored) that pass [filter], for the search screens' history tab. */
class GetHistoricAddressesUseCase(private val addressRepository: AddressRepository) {
    suspend operator fun invoke(filter: (Address) -> Boolean): List<Address> =
        addressRepository.getLastUsedAddresses().filter(filter)

    suspend fun load(filter: (Address) -> Boolean): List<Address> = invoke(filter)
}
