/*
 * Declares the reads and writes for car type status rows. A caller can use get_id_by_car_type to
 * find an existing row's id, then call update_car_type_status with it, or call
 * insert_car_type_status if none is found.
 */
package se.belberex.data.database.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import java.time.Instant
import se.belberex.data.database.entity.StoredCarType

interface StoredCarTypeStatusQueries : Transacter {
    public fun get_all(): Query<StoredCarTypeStatus>

    /**
     * The mapper receives _id, carType, enabled, availability and updatedAt in that order.
     */
    public fun <T : Any> get_all(mapper: Function5<Long, StoredCarType, Boolean, String?, Instant?, T>): Query<T>

    public fun insert_car_type_status(
        carType: StoredCarType,
        enabled: Boolean,
        availability: String?,
        updatedAt: Instant?
    ): Unit

    /**
     * Takes the car type as the domain object; the Adapter converts it to its String column form.
     */
    public fun get_id_by_car_type(carType: StoredCarType): Query<Long>

    /**
     * _id comes after the new values. The row is chosen by _id, even though carType is also
     * passed.
     */
    public fun update_car_type_status(
        carType: StoredCarType,
        enabled: Boolean,
        availability: String?,
        updatedAt: Instant?,
        _id: Long
    ): Unit

    public fun rowid(): Query<Long>

    public fun changes(): Query<Long>

    public override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit)

    public override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturn: TransactionWithReturn<R>.() -> R): R
}
