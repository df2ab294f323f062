/*
 * Wraps an optional Address with a row type and an optional subtitle; the subtitle carries the
 * error message for ERROR rows.
 */
package address.search

import se.belberex.entity.Address

class AddressSearchResult(val type: ResultType, val address:Address?) {
    fun getSubtitle(): String? {
        return subtitle
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    private var subtitle:String? = null

    /**
     * Only the address is compared, so type and subtitle are ignored, and any two results with
     * null addresses are equal.
     */
    override fun equals(obj: Any?): Boolean {
        return if (this === obj) true
        else obj is AddressSearchResult && address == obj.address
    }

    override fun hashCode(): Int {
        return if (address != null) address.hashCode() else 0
    }

    enum class ResultType {
        RECENT, ADDRESS, SELECT_FROM_MAP, ERROR
    }
}
