/*
 * Declares the Partner table operations: reads return lazy Query objects, writes return nothing,
 * and Transacter allows grouping them.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PartnerQueries : Transacter {
    /**
     * Mapper receives the row's columns in table order; its result is each row of the Query.
     */
    fun <T : Any> get_by_organisation_id(organisationId: String, mapper: (_id: Long, organisationId: String, name: String?, city: String?, phoneNumber: String?, info: String?, sveaMember: Boolean) -> T): Query<T>

    fun get_by_organisation_id(organisationId: String): Query<Partner>

    fun changes(): Query<Long>

    fun get_id_for_organisation_id(organisationId: String): Query<Long>

    fun insert_partner(
        organisationId: String,
        name: String?,
        city: String?,
        phoneNumber: String?,
        info: String?,
        sveaMember: Boolean
    )

    /**
     * Meaningful only right after insert_partner, as it reads last_insert_rowid().
     */
    fun rowid(): Query<Long>

    fun update_partner(
        organisationId: String,
        name: String?,
        city: String?,
        phoneNumber: String?,
        info: String?,
        sveaMember: Boolean,
        _id: Long
    )
}
