package se.belberex.data.database.database

import db.SqlDriver

import kotlin.reflect.KClass

import se.belberex.data.database.Database

/**
 * Every receiver class yields the same schema.
 */
val KClass<*>.schema: SqlDriver.Schema
    get() {
        return DatabaseImpl.Schema
    }

/**
 * Forwards the driver and each table's adapters to DatabaseImpl. Each adapter converts the
 * custom-typed columns of its table.
 */
fun KClass<*>.newInstance(
    driver: SqlDriver,
    DiscountAdapter: Discount.Adapter,
    StoredAddressAdapter: StoredAddress.Adapter,
    StoredCarTypeStatusAdapter: StoredCarTypeStatus.Adapter,
    StoredPaymentCardAdapter: StoredPaymentCard.Adapter,
    StoredPaymentMethodAdapter: StoredPaymentMethod.Adapter
): Database {
    return DatabaseImpl(driver, DiscountAdapter, StoredAddressAdapter, StoredCarTypeStatusAdapter,
        StoredPaymentCardAdapter, StoredPaymentMethodAdapter)
}
