package mapping

import se.belberex.entity.Address
import ui.modal.AddressInfoItem
import util2.firstPropertyValue
import util2.mergeAddresses

/** The address info sheet's lines: each stop that carries departure or redirect information, with that text. */
fun toInfoItems(addresses: List<Address>): List<AddressInfoItem> =
    addresses.mergeAddresses().map { AddressInfoItem(it.displayName, it.firstPropertyValue().orEmpty()) }
