/*
 * Turns an address into its repository location info and wraps every failure in a Result. A
 * non-empty id is looked up directly; otherwise the address text is searched and the chosen hit's
 * id is used.
 */
package address

import app.booking4.AddressRepository
import logging.Logger
import se.belberex.common.exception.AddressValidationNotFoundException
import se.belberex.entity.Address

class AddressValidator(private val addressRepository: AddressRepository) {
    
    suspend fun validateAddress(address: Address): Result<Address> {
        return runCatching {
            Logger.log("validating address[${address.displayName}] ID[${address.id}]")

            val resolvedId = if (address.id.isNotEmpty()) {
                address.id
            } else {
                val locations = addressRepository.searchLocations(address.addressText, false).getOrNull()
                if (locations == null) throw AddressValidationNotFoundException()

                // Prefers a hit whose city matches ignoring case, else the first hit; an empty
                // list or a hit without id throws, and runCatching turns that into a failure.
                val addressLocation = locations.firstOrNull {
                    it.address.city.equals(address.city, true)
                } ?: locations.firstOrNull() ?: throw AddressValidationNotFoundException()

                addressLocation.id ?: throw AddressValidationNotFoundException()
            }

            addressRepository.getLocationInfo(resolvedId)
        }
    }
}
