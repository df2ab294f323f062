/*
 * Declares the database entry point as a SQLDelight Transacter that exposes one generated query
 * object per table, plus a companion that builds instances. Callers create or migrate tables
 * through Schema on a driver, then call Database(driver, adapters) to get an instance. The five
 * adapters convert custom column types for the tables that need them; the partner table takes no
 * adapter.
 */
package se.belberex.data.database

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import se.belberex.data.database.database.Discount
import se.belberex.data.database.database.DiscountQueries
import se.belberex.data.database.database.PartnerQueries
import se.belberex.data.database.database.StoredAddress
import se.belberex.data.database.database.StoredAddressQueries
import se.belberex.data.database.database.StoredCarTypeStatus
import se.belberex.data.database.database.StoredCarTypeStatusQueries
import se.belberex.data.database.database.StoredPaymentCard
import se.belberex.data.database.database.StoredPaymentCardQueries
import se.belberex.data.database.database.StoredPaymentMethod
import se.belberex.data.database.database.StoredPaymentMethodQueries
import se.belberex.data.database.database.schema
import se.belberex.data.database.database.newInstance

/**
 * Extending Transacter lets callers wrap several of these query calls, such as a lookup followed
 * by an insert, in one transaction.
 */
interface Database : Transacter {
  val discountQueries: DiscountQueries

  val partnerQueries: PartnerQueries

  val storedAddressQueries: StoredAddressQueries

  val storedCarTypeStatusQueries: StoredCarTypeStatusQueries

  val storedPaymentCardQueries: StoredPaymentCardQueries

  val storedPaymentMethodQueries: StoredPaymentMethodQueries

  companion object {
    /**
     * A getter rather than a stored value, so the generated schema object is fetched on each
     * access.
     */
    val Schema: SqlDriver.Schema
      get() = Database::class.schema

    /**
     * The invoke operator makes Database(...) read like a constructor. The adapters are forwarded
     * in the same order to the generated newInstance, so changing this order must match the
     * generated signature.
     */
    operator fun invoke(
      driver: SqlDriver,
      DiscountAdapter: Discount.Adapter,
      StoredAddressAdapter: StoredAddress.Adapter,
      StoredCarTypeStatusAdapter: StoredCarTypeStatus.Adapter,
      StoredPaymentCardAdapter: StoredPaymentCard.Adapter,
      StoredPaymentMethodAdapter: StoredPaymentMethod.Adapter
    ): Database = Database::class.newInstance(
      driver,
      DiscountAdapter,
      StoredAddressAdapter,
      StoredCarTypeStatusAdapter,
      StoredPaymentCardAdapter,
      StoredPaymentMethodAdapter
    )
  }
}
