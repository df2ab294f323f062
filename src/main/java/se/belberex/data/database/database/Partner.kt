/*
 * Holds one Partner table row as an immutable value whose toString prints every column on its own
 * line.
 */
package se.belberex.data.database.database

/**
 * _id is the key update_partner matches on; sveaMember is decoded from a stored 1 or 0.
 */
data class Partner(
        val _id: Long,
        val organisationId: String,
        val name: String?,
        val city: String?,
        val phoneNumber: String?,
        val info: String?,
        val sveaMember: Boolean
    ) {

        /**
         * @return A string which describes this partner
         */
        override fun toString(): String = """
            |Partner [
            |  _id: $_id
            |  organisationId: $organisationId
            |  name: $name
            |  city: $city
            |  phoneNumber: $phoneNumber
            |  info: $info
            |  sveaMember: $sveaMember
            |]
        """.trimMargin()
    }
