/*
 * Declares the queries on the stored address table together with the Transacter transaction entry
 * points. Reads come back as Query objects that a caller executes later. Writes return Unit and
 * take every column except _id on insert.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import java.time.Instant
import se.belberex.data.database.entity.StoredAddressProperty

interface StoredAddressQueries : Transacter {
    public fun address_by_id(_id: Long): Query<StoredAddress>

    /**
     * The mapper receives the fourteen columns in the same order as the StoredAddress constructor.
     * That lets a caller build its own type instead of StoredAddress.
     */
    public fun <T : Any> address_by_id(_id: Long, mapper: Function14<Long, String?, String?, String?, String?, String, String?, String?, String?, String?, Instant?, List<String>?, List<StoredAddressProperty>?, Boolean, T>): Query<T>

    public fun last_used_addresses(): Query<StoredAddress>

    public fun <T : Any> last_used_addresses(mapper: Function14<Long, String?, String?, String?, String?, String, String?, String?, String?, String?, Instant?, List<String>?, List<StoredAddressProperty>?, Boolean, T>): Query<T>

    /**
     * Only street, number, entrance and city are passed in, so the other fields play no part as
     * arguments when looking up an id.
     */
    public fun find_existing_id(
        street: String?,
        number: String?,
        entrance: String?,
        city: String
    ): Query<Long>

    public fun insert_address(
        addressString: String?,
        street: String?,
        number: String?,
        entrance: String?,
        city: String,
        region: String?,
        zone: String?,
        gpsLat: String?,
        gpsLng: String?,
        lastUsed: Instant?,
        locationTypes: List<String>?,
        addressProperties: List<StoredAddressProperty>?,
        national: Boolean
    ): Unit

    /**
     * The new values come first and _id comes last, so every column must be supplied even when
     * only one changes.
     */
    public fun update_address(
        addressString: String?,
        street: String?,
        number: String?,
        entrance: String?,
        city: String,
        region: String?,
        zone: String?,
        gpsLat: String?,
        gpsLng: String?,
        lastUsed: Instant?,
        locationTypes: List<String>?,
        addressProperties: List<StoredAddressProperty>?,
        national: Boolean,
        _id: Long
    ): Unit

    public fun rowid(): Query<Long>

    public fun changes(): Query<Long>

    /**
     * With noEnclosing set to true, SQLDelight throws if this is called inside another
     * transaction. With false, the body joins the enclosing one.
     */
    public override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    /**
     * Same as transaction, except the body's return value is passed back to the caller once the
     * transaction ends.
     */
    public override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R
}
